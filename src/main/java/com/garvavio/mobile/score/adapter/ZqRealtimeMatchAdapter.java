/*
 * Builds the rows of a live football match list from Zq_Match items. Type 1 rows are ad views made
 * by CommonUtils.createAdView from the match's adEntry, type 2 rows are match rows, and any other
 * type comes from ʿ. A match row is inflated once into a MatchHolder and filled by bindMatch on
 * every getView call. A row whose isFavorite flag is set gets a highlighted background, and
 * scheduleClear posts a delayed message to RealtimeClearHandler, which unsets the flag and
 * refreshes the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ErrorCallback;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DashedLine;
import com.garvavio.mobile.score.widget.TeamView;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.Date;
import java.util.List;

public class ZqRealtimeMatchAdapter extends f_2<Zq_Match> implements RefreshCallback {
    /**
     * Receives the match id through onError when a row's code text is tapped (see
     * ZqMatchSelectListener).
     */
    ErrorCallback listener;
    /**
     * Selects the time shown after the league name: getDisplayTime when true, getShortTime when
     * false.
     */
    boolean isCompact = false;

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that creates the adapter.
     */
    final Handler handler = new RealtimeClearHandler(this);

    @Override
    public void createHolder() {
        notifyDataSetChanged();
    }

    public ZqRealtimeMatchAdapter(List<Zq_Match> itemList, Context context, ErrorCallback errorListener, boolean isCompact, k listener) {
        super(itemList, context, listener);
        this.listener = errorListener;
        this.isCompact = isCompact;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        // Ad rows are built again on every call and never reuse convertView.
        if (type == 1) {
            Zq_Match model = ʽ(position);
            return CommonUtils.createAdView(ˈ, model.adEntry, this);
        } else if (type == 2) {
            return getMatchView(position, convertView);
        } else {
            return this.ʿ();
        }
    }

    public View getMatchView(int position, View convertView) {
        MatchHolder holder;
        if (convertView == null) {
            holder = createViewHolder();
        } else {
            // The framework hands back only views of the same view type, so a recycled view here
            // came from a match row and holds a MatchHolder.
            holder = (MatchHolder) ViewHolder.fromView(convertView);
        }
        bindMatch(holder, position);
        return holder.rootView;
    }

    private MatchHolder createViewHolder() {
        // Inflated with a null parent, so the layout params on the layout's root are not applied.
        View convertView = LayoutInflater.from(ˈ).inflate(R.layout.realtime_match_item_zq, null);
        MatchHolder holder = new MatchHolder(convertView);

        holder.homeTeam = (TeamView) convertView.findViewById(R.id.hometeam_name);
        holder.awayTeam = (TeamView) convertView.findViewById(R.id.awayteam_name);

        holder.cornerText = (TextView) convertView.findViewById(R.id.tv_corner);
        holder.leagueName = (TextView) convertView.findViewById(R.id.match_league_name);
        holder.halfScore = (TextView) convertView.findViewById(R.id.match_half_score);
        holder.handicapText = (TextView) convertView.findViewById(R.id.tv_pankou);
        holder.scoreText = (TextView) convertView.findViewById(R.id.match_score);
        holder.minuteText = (TextView) convertView.findViewById(R.id.tv_minute);

        holder.matchCodeText = (TextView) convertView.findViewById(R.id.match_codeString);
        holder.spanLine = (DashedLine) convertView.findViewById(R.id.img_span);
        holder.addTimeMsg = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);
        holder.videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
        holder.linkIcon = (ImageView) convertView.findViewById(R.id.img_link);
        holder.reviewIcon = (ImageView) convertView.findViewById(R.id.img_review);

        return holder;
    }

    /**
     * Holds the views of one match row. They are found once in createViewHolder and recovered by
     * ViewHolder.fromView when a row is reused.
     */
    class MatchHolder extends ViewHolder {
        TeamView homeTeam;
        TeamView awayTeam;
        TextView cornerText;
        TextView leagueName;
        TextView halfScore;
        TextView handicapText;
        TextView scoreText;
        TextView minuteText;
        TextView matchCodeText;
        DashedLine spanLine;
        TextView addTimeMsg;
        ImageView videoIcon;
        ImageView linkIcon;
        ImageView reviewIcon;

        public MatchHolder(View root) {
            super(root);
        }
    }

    private void bindMatch(MatchHolder holder, final int position) {
        final Zq_Match match = ʽ(position);
        // A null item leaves the recycled view showing whatever was bound to it before.
        if (match == null) return;

        // The status text is awayFormation, or oddsSource when awayFormation is empty. When both
        // are empty the dashed line and the message are hidden.
        String statusName = match.awayFormation;
        if (statusName.equals(""))
            statusName = match.oddsSource;

        if (!statusName.equals("")) {
            holder.spanLine.setVisibility(View.VISIBLE);
            holder.addTimeMsg.setVisibility(View.VISIBLE);
            holder.addTimeMsg.setText(statusName);
        } else {
            holder.spanLine.setVisibility(View.GONE);
            holder.addTimeMsg.setVisibility(View.GONE);
        }

        // Shows homeRank-awayRank, e.g. "2-5", only for an active match whose homeCorners is "1".
        // INVISIBLE rather than GONE keeps its space in the row.
        if (Zq_Match.isActive(match.status) && match.homeCorners != null && match.homeCorners.equals("1")) {
            holder.cornerText.setText(String.format("%s-%s", match.homeRank, match.awayRank));
            holder.cornerText.setVisibility(View.VISIBLE);
        } else {
            holder.cornerText.setVisibility(View.INVISIBLE);
        }

        // Only one of the three icons shows. Video shows for a match that has video and is not
        // over, review for a finished match with analysis, and the link icon otherwise.
        if (match.hasVideo && !match.isOver()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.reviewIcon.setVisibility(View.GONE);
            holder.linkIcon.setVisibility(View.GONE);
        } else if (match.hasAnalysis && match.isOver()) {
            holder.videoIcon.setVisibility(View.GONE);
            holder.reviewIcon.setVisibility(View.VISIBLE);
            holder.linkIcon.setVisibility(View.GONE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
            holder.reviewIcon.setVisibility(View.GONE);
            holder.linkIcon.setVisibility(View.VISIBLE);
        }

        // Non-empty text gets 5 dp above and below, and empty text gets 11 dp on top only.
        if (!match.homeLogoUrl.equals("")) {
            holder.matchCodeText.setPadding(0, CommonUtils.dpToPx(ˈ, 5), 0, CommonUtils.dpToPx(ˈ, 5));
        } else {
            holder.matchCodeText.setPadding(0, CommonUtils.dpToPx(ˈ, 11), 0, 0);
        }

        holder.matchCodeText.setText(match.homeLogoUrl);
        // A new listener on each bind ties the tap to the match now in this row.
        holder.matchCodeText.setOnClickListener(new ZqMatchSelectListener(this, match, holder));
        // Reset from isFollowed on every bind, so a toggle made by a click lasts only until
        // the row is rebound.
        holder.matchCodeText.setSelected(match.isFollowed);

        // Both settings are read on every bind, so a change shows up as rows are bound again.
        boolean showWeatherReferee = ClientSettings.isShowRank(ˈ);
        boolean showCards = ClientSettings.isShowYellow(ˈ);

        // The home team gets the referee and the away team the weather, each in brackets such as
        // "[Rain]". Each appears only when the rank setting is on and the value is non-empty, and
        // yellow cards count as 0 when the yellow setting is off.
        holder.homeTeam.setNameWithCards(match.homeName, CommonUtils.parseIntSafe(match.homeRedCards), showCards ? CommonUtils.parseIntSafe(match.homeYellowCards) : 0, showWeatherReferee && !match.referee.equals("") ? "[" + match.referee + "]" : "", false);
        holder.awayTeam.setNameWithCards(match.awayName, CommonUtils.parseIntSafe(match.awayRedCards), showCards ? CommonUtils.parseIntSafe(match.awayYellowCards) : 0, showWeatherReferee && !match.weather.equals("") ? "[" + match.weather + "]" : "", true);

        // The league name plus three spaces takes match.getColor(), and the time after it takes
        // the "matchtime" colour. For a four-letter league name the first span covers 0 to 7 and
        // the second runs from 7 to the end.
        SpannableStringBuilder league = new SpannableStringBuilder();
        int lb1 = league.length();
        league.append(match.leagueName + "   ");
        int lb2 = league.length();
        league.append(isCompact ? match.getDisplayTime() : match.getShortTime());
        int lb3 = league.length();
        league.setSpan(new ForegroundColorSpan(match.getColor()), lb1, lb2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        league.setSpan(new ForegroundColorSpan(CommonUtils.getColorByName("matchtime")), lb2, lb3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.leagueName.setText(league);

        String handicap = OddsFormatter.formatHandicap(match.homeTeamId);
        holder.handicapText.setText(handicap);

        // The half-time score, e.g. "(1:0)", shows only while isInProgress is true. Otherwise the
        // text is set empty, which clears it on a reused row.
        String halfScore1 = match.isInProgress() ? "(" + match.homeHalfScore + ":" + match.awayHalfScore + ")" : "";
        holder.halfScore.setText(halfScore1);

        // Active matches show the minute and a bold 14 dp score in the status colour. Other states
        // hide the minute and put a label in the score field.
        if (Zq_Match.isActive(match.status)) {
            holder.minuteText.setVisibility(View.VISIBLE);

            String matchTime = match.getDisplayStatus();
            SpannableStringBuilder timeBuilder = new SpannableStringBuilder();
            int timeB1 = timeBuilder.length();
            timeBuilder.append(matchTime);
            int timeB2 = timeBuilder.length();
            timeBuilder.setSpan(new ForegroundColorSpan(Zq_Match.textColorForStatus(match.status)), timeB1, timeB2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.minuteText.setText(timeBuilder);

            String score = match.homeScore + ":" + match.awayScore;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int b1 = builder.length();
            builder.append(score);
            int b2 = builder.length();
            builder.setSpan(new ForegroundColorSpan(Zq_Match.statusColor(match.status)), b1, b2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan takes pixels by default, hence the conversion from dp.
            builder.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(ˈ, 14)), b1, b2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), b1, b2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.scoreText.setText(builder);
        } else {
            holder.minuteText.setVisibility(View.GONE);
            // Status 0 with hasLineup shows the lineup label in blue. Status 0 without it shows
            // "VS", which replaces the status text set just before.
            if (match.status == 0 && match.hasLineup) {
                holder.scoreText.setText(ResourceUtils.getString(R.string.Lineup));
                holder.scoreText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.blue));
            } else {
                holder.scoreText.setText(match.getStatusText());
                if (match.status == 0) {
                    holder.scoreText.setText("VS");
                }
                holder.scoreText.setTextColor(Zq_Match.textColorForStatus(match.status));
            }
        }
        // Rows flagged within the last 10 seconds stay highlighted until the handler clears the flag
        if (match.isFavorite) {
            Date now = new Date();
            // If updatedAt was 3000 ms ago, that is inside the 10000 ms window, so the row is
            // highlighted and a clear is posted. If it was 12000 ms ago, the plain background is
            // set and the flag is dropped here without a message.
            if ((now.getTime() - match.updatedAt) < 10000) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.kive_li2, R.drawable.kive_li2_skin_yj);
                // Each bind inside the window posts one more delayed message. The first one to
                // arrive clears the flag, and later ones set it false again and refresh the list
                // again.
                scheduleClear(CommonUtils.parseIntSafe(match.matchId));
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
                match.isFavorite = false;
            }
        } else {
            CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
        }
    }

    public void scheduleClear(int matchId) {
        // The 9000 ms delay is shorter than bindMatch's 10000 ms window, so the clear arrives
        // while the row is still highlighted. The match id travels in arg1, and what is the id
        // RealtimeClearHandler checks for.
        Message msg = new Message();
        msg.what = R.id.Zq_RealtimeMatchListAdapter_1;
        msg.arg1 = matchId;
        handler.sendMessageDelayed(msg, 9000);
    }
}
