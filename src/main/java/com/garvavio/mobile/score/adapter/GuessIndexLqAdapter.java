/*
 * Renders a list of Lq_Match rows, binding each item's league, status, countdown, kickoff time,
 * teams, scores, handicap, hot mark and user count into a recycled LqGuessViewHolder. getView
 * sends view type 1 to getItemView and returns ʿ() for any other type. When a score changed less
 * than 10 seconds ago, bindViewHolder paints the scoring side's background and calls
 * scheduleHighlightReset. That posts a message that GuessIndexHandler handles 3 seconds later by
 * clearing scoreChanged and refreshing the list. The adapter and its handler share the
 * scoreChanged flags on the items, and row clicks reach guessListener through
 * GuessIndexClickListener2.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.Lq_Match;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.Date;
import java.util.List;

public class GuessIndexLqAdapter extends f_2<Lq_Match> {

    class LqGuessViewHolder extends ViewHolder {
        public LqGuessViewHolder(View v) {super(v);}
        TextView leagueName;
        TextView status;
        TextView leftTime;
        TextView matchTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView homeInfo;
        TextView guestInfo;
        TextView homeScore;
        TextView guestScore;
        TextView userCount;
        LinearLayout userCountLine;
        TextView hot;
    }

    /**
     * GuessIndexHandler calls Handler's no-argument constructor, so its messages run on the looper
     * of the thread that builds this adapter. That thread must have a Looper.
     */
    final Handler uiHandler = new GuessIndexHandler(this);

    /**
     * Package-private so that GuessIndexClickListener2 can call it when a row is clicked.
     */
    ObjectCallback guessListener;

    public GuessIndexLqAdapter(List<Lq_Match> data, Context context, ObjectCallback guessListener, k onPullListener) {
        super(data, context, onPullListener);
        this.guessListener = guessListener;
    }


    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns. getView treats type 1 as a match row and
        // every other type as the view from ʿ().
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        if (type == 1) {
            return getItemView(position, convertView);
        } else {
            return ʿ();
        }
    }


    public View getItemView(int position, View convertView) {

        LqGuessViewHolder holder = null;
        // A null convertView means there is nothing to recycle. Otherwise the holder that
        // ViewHolder stored on the recycled view is reused, which assumes every recycled type-1
        // view came from createViewHolder.
        if (convertView == null) {
            holder = createViewHolder();
        } else {
            holder = (LqGuessViewHolder) ViewHolder.fromView(convertView);
        }

        bindViewHolder(holder, position);

        return holder.rootView;
    }

    private LqGuessViewHolder createViewHolder() {
        // The layout is inflated with a null parent, so the root's layout_ attributes from the XML
        // are not applied until the list attaches the view.
        View view = LayoutInflater.from(ˈ).inflate(R.layout.guess_index_item_lq_new, null);
        LqGuessViewHolder holder = new LqGuessViewHolder(view);
        holder.leagueName = (TextView) view.findViewById(R.id.leagueName2);
        holder.status = (TextView) view.findViewById(R.id.status2);
        holder.leftTime = (TextView) view.findViewById(R.id.leftTime2);
        holder.matchTime = (TextView) view.findViewById(R.id.matchTime2);

        holder.homeInfo = (TextView) view.findViewById(R.id.homeInfo);
        holder.guestInfo = (TextView) view.findViewById(R.id.guestInfo);

        holder.homeTeam = (TextView) view.findViewById(R.id.hometeam);
        holder.guestTeam = (TextView) view.findViewById(R.id.guestteam);
        holder.homeScore = (TextView) view.findViewById(R.id.homescore);
        holder.guestScore = (TextView) view.findViewById(R.id.guestscore);
        holder.userCount = (TextView)view.findViewById(R.id.tv_usercount);
        holder.userCountLine = (LinearLayout) view.findViewById(R.id.line_usercount);
        holder.hot = (TextView) view.findViewById(R.id.tv_hot);

        return holder;
    }

    private void bindViewHolder(LqGuessViewHolder holder, int position) {
        Lq_Match match = ʽ(position);

        // A null item leaves the holder showing whatever it last displayed.
        if (match == null)
            return;

        holder.userCount.setText(match.userCount);
        // A user count that parses to 0 hides the text view; any other value shows it.
        if(CommonUtils.parseIntSafe(match.userCount)==0){

            holder.userCount.setVisibility(View.GONE);

        }else
            holder.userCount.setVisibility(View.VISIBLE);

        // Picks one of four colours, by highlight and by extra mode. For example, a highlighted
        // count with extra mode off gives #9FCFDD, and a plain count with extra mode on gives
        // #1D1D1D.
        holder.userCountLine.setBackgroundColor(Color.parseColor((match.userCountHighlighted?ClientSettings.isExtraModeOn()?"#132D2F":"#9FCFDD":ClientSettings.isExtraModeOn()?"#1D1D1D":"#BFBFBF")));

        holder.leagueName.setText(match.leagueName);
        String status = Lq_Match.getStatusText(match.statusKind, match.status);
        holder.status.setText(status);

        // 倒计时
        holder.leftTime.setText(match.leftTime);

        // Only the hour and minute of matchTime are shown.
        holder.matchTime.setText(CommonUtils.reformatDate(match.matchTime, "HH:mm"));

        holder.homeTeam.setText(match.homeTeam);
        holder.guestTeam.setText(match.guestTeam);
        holder.homeScore.setText(match.homeScore);

        holder.guestScore.setText(match.guestScore);
        holder.homeScore.setTextColor(match.getScoreColor());
        holder.guestScore.setTextColor(match.getScoreColor());
        holder.hot.setVisibility(match.isHot ? View.VISIBLE : View.GONE);

        String handicapInfo = match.handicap;
        // The sign of the handicap picks the side. "-5.5" shows "5.5" under the guest and leaves
        // the home side blank, while "3.5" shows under the home side with the guest blank.
        // handicap must not be null, or startsWith throws.
        holder.homeInfo.setText(handicapInfo.startsWith("-") ? "" : handicapInfo);
        holder.guestInfo.setText(handicapInfo.startsWith("-") ? handicapInfo.substring(1) : "");

        // 标记比分变化
        if (match.scoreChanged) {
            // The highlight window is 10000 ms from scoreChangeTime. A change recorded 4000 ms ago
            // is still painted; one recorded 12000 ms ago falls to the else branch and is cleared.
            if (new Date().getTime() - match.scoreChangeTime < 10000) {
                // With status -1 the flag and the reset timer still apply, but no background is
                // painted.
                if (match.status != -1) {// != -1 要改变颜色
                    View v = match.homeScored ? holder.homeScore : holder.guestScore;
                    CommonUtils.setBackgroundByTheme(v, R.color.yellow, R.color.yellowcard_color_skin_yj);
                }

                // Each bind inside the window posts its own reset. The first to arrive, 3 seconds
                // after it was posted, clears scoreChanged; later ones set it false again and
                // refresh once more.
                scheduleHighlightReset(CommonUtils.parseIntSafe(match.matchId));
            } else {
                // Once the window has passed, the flag is cleared on the model itself, so later
                // binds take the outer else branch.
                match.scoreChanged = false;
                View v = match.homeScored ? holder.homeScore : holder.guestScore;
                CommonUtils.setBackgroundByTheme(v, 0, 0);
            }
        } else {
            // Both backgrounds are reset because a recycled view may still carry the highlight of
            // another match.
            CommonUtils.setBackgroundByTheme(holder.homeScore, 0, 0);
            CommonUtils.setBackgroundByTheme(holder.guestScore, 0, 0);
        }

        // A new listener on each bind ties the click to this position's match, not to the match
        // the recycled view showed before.
        holder.rootView.setOnClickListener(new GuessIndexClickListener2(this, match));

    }

    /**
     * The message carries what = Lq_GuessIndexAdapter_1 and arg1 = matchID, and reaches
     * GuessIndexHandler after 3000 ms. There, matchID is compared with each item's parsed matchId.
     */
    public void scheduleHighlightReset(int matchID) {
        Message msg = new Message();
        msg.what = R.id.Lq_GuessIndexAdapter_1;
        msg.arg1 = matchID;
        uiHandler.sendMessageDelayed(msg, 3000);
    }

}
