/*
 * Binds Zq_Match rows in a list built on f_2: view types 1 and 2 go through renderItem and
 * bindViewHolder, and other types get the inherited ʿ() view. Binding colours the count bar from
 * the starred flag and ClientSettings.isExtraModeOn(), builds spannable half-score, status and
 * score text, and picks either an active-match layout or a plain status layout. A favourite
 * changed under ten seconds ago gets a highlight background and makes scheduleRefresh post a
 * delayed message to refreshHandler. A row click passes the match to resultHandler through
 * GuessIndexClickListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.TeamView;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.Date;
import java.util.List;

public class GuessIndexAdapter extends f_2<Zq_Match> {

    /**
     * Package-private so GuessIndexClickListener can pass the clicked match to it.
     */
    ObjectCallback resultHandler;

    /**
     * One handler per adapter, built with this adapter; scheduleRefresh posts to it.
     */
    final Handler refreshHandler = new MatchReadHandler(this);

    public GuessIndexAdapter(List<Zq_Match> list, Context context, ObjectCallback resultHandler, k onPullDownListener) {
        super(list, context, onPullDownListener);
        this.resultHandler = resultHandler;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        // View types 1 and 2 share one layout and binding; any other type returns the inherited
        // ʿ() view.
        if (type != 1 && type != 2) return this.ʿ();
        return this.renderItem(position, convertView);
    }

    public View renderItem(int position, View convertView) {
        GuessIndexViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = this.inflateViewHolder();
        } else {
            // A recycled view carries its holder, so the view lookups happen once per inflated
            // row.
            viewHolder = (GuessIndexViewHolder) ViewHolder.fromView(convertView);
        }
        this.bindViewHolder(viewHolder, position);
        return viewHolder.rootView;
    }

    private GuessIndexViewHolder inflateViewHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.guess_index_item, null);
        GuessIndexViewHolder holder = new GuessIndexViewHolder(view);

        holder.userCountLine = (LinearLayout) view.findViewById(R.id.line_usercount);

        holder.league = (TextView) view.findViewById(R.id.tv_league);

        holder.score = (TextView) view.findViewById(R.id.tv_score);

        holder.leftTime = (TextView) view.findViewById(R.id.tv_lefttime);
        holder.halfScore = (TextView) view.findViewById(R.id.tv_halfScore);
        holder.homeTeam = (TeamView) view.findViewById(R.id.tev_hometeam);
        holder.guestTeam = (TeamView) view.findViewById(R.id.tev_guestteam);
        holder.userCount = (TextView) view.findViewById(R.id.tv_usercount);

        holder.hotImage = (ImageView) view.findViewById(R.id.img_hot);
        holder.hotText = (TextView) view.findViewById(R.id.tv_hot);
        return holder;
    }

    private void bindViewHolder(GuessIndexViewHolder holder, int position) {
        Zq_Match item = this.ʽ(position);
        // A null item returns before any binding, so a recycled row keeps the previous item's
        // content.
        if (item == null) return;

        // Four fixed colours are picked by whether the match is starred and whether extra mode is
        // on.
        holder.userCountLine.setBackgroundColor(Color.parseColor(item.isStarred ? (ClientSettings.isExtraModeOn() ? "#132D2F" : "#9FCFDD") : (ClientSettings.isExtraModeOn() ? "#1D1D1D" : "#BFBFBF")));

        holder.league.setText(item.getDisplayTime() + " " + item.leagueName);

        boolean isShowRank = ClientSettings.isShowRank(ˈ);

        // When ranks are shown and the field is non-empty, item.referee is added to the home name
        // and item.weather to the guest name in brackets, such as "[5]". Card counts are passed as
        // 0.
        holder.homeTeam.setNameWithCards(item.homeName, 0, 0, isShowRank && !item.referee.equals("") ? "[" + item.referee + "]" : "", false);
        holder.guestTeam.setNameWithCards(item.awayName, 0, 0, isShowRank && !item.weather.equals("") ? "[" + item.weather + "]" : "", true);

        holder.userCount.setText(item.note);
        // note is both shown and parsed, and a value that parses to 0, such as "0", hides the
        // count.
        if (CommonUtils.parseIntSafe(item.note) == 0) holder.userCount.setVisibility(View.GONE);
        else holder.userCount.setVisibility(View.VISIBLE);

        holder.hotImage.setVisibility(View.GONE);
        holder.hotText.setVisibility(item.hasStats ? View.VISIBLE : View.GONE);

        String strStatus;

        // hasLiveText replaces the home name with 封 in green; otherwise the name uses the
        // matchtime colour. A half score such as "(1:0)" follows only while the match is in
        // progress.
        String home = item.hasLiveText ? "封" : item.getHomeTeamName();
        strStatus = item.isInProgress() ? "(" + item.homeHalfScore + ":" + item.awayHalfScore + ")" : "";

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // Offsets recorded around each append let each colour span cover exactly its own text.
        int startHome = spanBuilder.length();
        spanBuilder.append(home);

        int endHome = spanBuilder.length();
        spanBuilder.append(strStatus);

        int endStatus = spanBuilder.length();
        spanBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getColorByName(item.hasLiveText ? "green" : "matchtime")), startHome, endHome, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getColorByName("halfscore")), endHome, endStatus, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.halfScore.setText(spanBuilder);

        // Active matches show the status text in leftTime and a bold "home:away" score such as
        // "2:0" at 16dp. AbsoluteSizeSpan with an int takes pixels, hence dpToPx.
        if (Zq_Match.isActive(item.status)) {
            strStatus = item.getDisplayStatus();
            String strScore = item.homeScore + ":" + item.awayScore;

            spanBuilder = new SpannableStringBuilder();
            int start = spanBuilder.length();
            spanBuilder.append(strStatus);
            int end = spanBuilder.length();
            spanBuilder.setSpan(new ForegroundColorSpan(Zq_Match.textColorForStatus(item.status)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.leftTime.setText(spanBuilder);

            spanBuilder = new SpannableStringBuilder();
            start = spanBuilder.length();
            spanBuilder.append(strScore);
            end = spanBuilder.length();
            spanBuilder.setSpan(new ForegroundColorSpan(Zq_Match.statusColor(item.status)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(ˈ, 16f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.score.setText(spanBuilder);
        } else {
            // Other states clear leftTime so a recycled row shows no stale status, and they put
            // the plain status text in score.
            holder.leftTime.setText("");
            holder.score.setText(item.getStatusText());
            holder.score.setTextColor(Zq_Match.textColorForStatus(item.status));
        }

        // highlight a recently changed match for ten seconds
        if (item.isFavorite) {
            // updatedAt is compared with epoch milliseconds. A match updated 4 s ago is
            // highlighted and schedules a refresh. At 10 s or more the background returns to
            // normal and isFavorite is cleared, so later binds take the plain branch.
            if (new Date().getTime() - item.updatedAt < 10 * 1000) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.kive_li2, R.drawable.kive_li2_skin_yj);
                // Each bind inside the window queues another message, so several can be pending
                // for one match.
                this.scheduleRefresh(CommonUtils.parseIntSafe(item.matchId));
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
                item.isFavorite = false;
            }
        } else {
            CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
        }

        holder.rootView.setOnClickListener(new GuessIndexClickListener(this, item));
    }

    /**
     * Posts a message whose what is R.id.GuessIndexAdapter_1 and whose arg1 is the match number,
     * delivered to refreshHandler after 9000 ms.
     */
    public void scheduleRefresh(int matchNum) {
        Message msg = new Message();
        msg.what = R.id.GuessIndexAdapter_1;
        msg.arg1 = matchNum;
        refreshHandler.sendMessageDelayed(msg, 9 * 1000);
    }

    class GuessIndexViewHolder extends ViewHolder {
        LinearLayout userCountLine;
        TextView league;

        TextView score;
        TextView leftTime;
        TextView halfScore;

        TeamView homeTeam;
        TeamView guestTeam;

        TextView userCount;
        ImageView hotImage;
        TextView hotText;

        public GuessIndexViewHolder(View rootView) {
            super(rootView);
        }
    }

}
