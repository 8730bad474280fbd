/*
 * Binds live match rows for a scores list and briefly highlights scores that just changed. getView
 * sends type 1 positions to an ad view, type 2 positions to a match row and anything else to ʿ().
 * A match row shows each side's name, five set scores with tiebreak superscripts, a point column
 * and a total. Cells named in the row's flags are redrawn in red, and the sum of those flag bits
 * is posted to a RefreshHandler. About 8 seconds later that handler removes the bits from the
 * matching row and redraws the list, which returns the cells to their plain look.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ErrorCallback;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.MatchInfo2;
import com.garvavio.mobile.score.model.MatchInfo2.MatchFlag;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class RealtimeMatchAdapter extends f_2<MatchInfo2> implements RefreshCallback {
    /**
     * Receives follow taps from FollowClickListener3 as onError calls carrying the match id.
     */
    ErrorCallback listener;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * adapter, so the delayed flag-clearing messages are handled on that thread.
     */
    final Handler handler = new RefreshHandler(this);

    @Override
    public void createHolder() {
        notifyDataSetChanged();
    }

    public RealtimeMatchAdapter(List<MatchInfo2> items, Context context, ErrorCallback listener, k pullListener) {
        super(items, context, pullListener);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 1 gets an ad view from CommonUtils.createAdView with this adapter as its callback,
        // type 2 gets a match row, and any other type goes to ʿ().
        return getItemViewType(position) == 1 ? CommonUtils.createAdView(ˈ, ʽ(position).getAdEntry(), this) : getItemViewType(position) == 2 ? getItemView(position, convertView) : ʿ();
    }

    public View getItemView(int position, View view) {
        RealtimeViewHolder viewHolder;
        // A recycled view must hold a RealtimeViewHolder, because the cast fails for a view
        // inflated from another layout.
        if (view == null) viewHolder = createViewHolder();
        else viewHolder = (RealtimeViewHolder) ViewHolder.fromView(view);
        bindItem(viewHolder, position);
        return viewHolder.rootView;
    }

    private RealtimeViewHolder createViewHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.wq_realtime_match_item, null);
        RealtimeViewHolder viewHolder = new RealtimeViewHolder(view);
        viewHolder.roundText = (TextView) view.findViewById(R.id.tv_round);
        viewHolder.leagueText = (TextView) view.findViewById(R.id.tv_league);
        viewHolder.matchTimeText = (TextView) view.findViewById(R.id.tv_matchTime);
        viewHolder.statusText = (TextView) view.findViewById(R.id.tv_status);
        viewHolder.followButton = (Button) view.findViewById(R.id.btn_follow);
        viewHolder.homeLogo = (ImageView) view.findViewById(R.id.img_hometeam);
        viewHolder.homeTeamText = (TextView) view.findViewById(R.id.tv_hometeam);
        viewHolder.homeScore1Text = (TextView) view.findViewById(R.id.tv_hscore1);
        viewHolder.homeScore2Text = (TextView) view.findViewById(R.id.tv_hscore2);
        viewHolder.homeScore3Text = (TextView) view.findViewById(R.id.tv_hscore3);
        viewHolder.homeScore4Text = (TextView) view.findViewById(R.id.tv_hscore4);
        viewHolder.homeScore5Text = (TextView) view.findViewById(R.id.tv_hscore5);
        viewHolder.homeScore6Text = (TextView) view.findViewById(R.id.tv_hscore6);
        viewHolder.homeScore7Text = (TextView) view.findViewById(R.id.tv_hscore7);
        viewHolder.guestLogo = (ImageView) view.findViewById(R.id.img_guestteam);
        viewHolder.guestTeamText = (TextView) view.findViewById(R.id.tv_guestteam);
        viewHolder.guestScore1Text = (TextView) view.findViewById(R.id.tv_gscore1);
        viewHolder.guestScore2Text = (TextView) view.findViewById(R.id.tv_gscore2);
        viewHolder.guestScore3Text = (TextView) view.findViewById(R.id.tv_gscore3);
        viewHolder.guestScore4Text = (TextView) view.findViewById(R.id.tv_gscore4);
        viewHolder.guestScore5Text = (TextView) view.findViewById(R.id.tv_gscore5);
        viewHolder.guestScore6Text = (TextView) view.findViewById(R.id.tv_gscore6);
        viewHolder.guestScore7Text = (TextView) view.findViewById(R.id.tv_gscore7);
        return viewHolder;
    }

    private void bindItem(RealtimeViewHolder viewHolder, int position) {
        MatchInfo2 item = ʽ(position);
        // A new listener is set on every bind, so a recycled button always reports the match it
        // currently shows.
        viewHolder.followButton.setOnClickListener(new FollowClickListener3(this, item, viewHolder));
        if (item.isFinished()) {
            //完场，不显示标识
            viewHolder.homeLogo.setVisibility(View.INVISIBLE);
            viewHolder.guestLogo.setVisibility(View.INVISIBLE);
        } else {
            // Only the side named by the side flag shows its marker, "1" for home and "2" for
            // guest; INVISIBLE keeps the column's width.
            viewHolder.homeLogo.setVisibility(item.getSideFlag().equals("1") ? View.VISIBLE : View.INVISIBLE);
            viewHolder.guestLogo.setVisibility(item.getSideFlag().equals("2") ? View.VISIBLE : View.INVISIBLE);
        }
        // Selection follows isSticky on every bind, which overwrites any local toggle made by
        // FollowClickListener3.
        viewHolder.followButton.setSelected(item.isSticky());
        String round = item.getRoundName();
        // Swaps three simplified characters in the round name for their traditional forms; league
        // and team names have separate traditional fields instead.
        if (ClientSettings.isCantonese()) {
            round = round.replace("轮", "輪");
            round = round.replace("赛", "賽");
            round = round.replace("强", "強");
        }
        viewHolder.roundText.setText(round);
        viewHolder.leagueText.setText(ClientSettings.isCantonese() ? item.getLeagueTrad() : item.getLeagueSimp());
        viewHolder.matchTimeText.setText(CommonUtils.reformatDate(item.getTime(), "HH:mm"));
        viewHolder.statusText.setText(MatchInfo2.statusText(item.getStatus()));
        if (ClientSettings.isCantonese()) {
            String hometeam = item.getHomeNameTrad();
            // A non-empty hint goes on a second line under the team name.
            hometeam = item.getHomeHint().equals("") ? hometeam : hometeam + "\n" + item.getHomeHint();
            viewHolder.homeTeamText.setText(hometeam);
        } else {
            String hometeam = item.getHomeNameSimp();
            hometeam = item.getHomeHint().equals("") ? hometeam : hometeam + "\n" + item.getHomeHint();
            viewHolder.homeTeamText.setText(hometeam);
        }
        // Set columns 1 to 5 show the set score with the tiebreak as a superscript; column 6 shows
        // the point value and column 7 the total.
        setScoreText(viewHolder.homeScore1Text, item.getHomeTiebreak1(), item.getHomeSet1());
        setScoreText(viewHolder.homeScore2Text, item.getHomeTiebreak2(), item.getHomeSet2());
        setScoreText(viewHolder.homeScore3Text, item.getHomeTiebreak3(), item.getHomeSet3());
        setScoreText(viewHolder.homeScore4Text, item.getHomeTiebreak4(), item.getHomeSet4());
        setScoreText(viewHolder.homeScore5Text, item.getHomeTiebreak5(), item.getHomeSet5());
        viewHolder.homeScore6Text.setText(item.getHomePoint());
        viewHolder.homeScore7Text.setText(item.getHomeScore());
        if (ClientSettings.isCantonese()) {
            String guestTeam = item.getAwayNameTrad();
            guestTeam = item.getAwayHint().equals("") ? guestTeam : guestTeam + "\n" + item.getAwayHint();
            viewHolder.guestTeamText.setText(guestTeam);
        } else {
            String guestTeam = item.getAwayNameSimp();
            guestTeam = item.getAwayHint().equals("") ? guestTeam : guestTeam + "\n" + item.getAwayHint();
            viewHolder.guestTeamText.setText(guestTeam);
        }


        setScoreText(viewHolder.guestScore1Text, item.getGuestTiebreak1(), item.getGuestSet1());
        setScoreText(viewHolder.guestScore2Text, item.getGuestTiebreak2(), item.getGuestSet2());
        setScoreText(viewHolder.guestScore3Text, item.getGuestTiebreak3(), item.getGuestSet3());
        setScoreText(viewHolder.guestScore4Text, item.getGuestTiebreak4(), item.getGuestSet4());
        setScoreText(viewHolder.guestScore5Text, item.getGuestTiebreak5(), item.getGuestSet5());
        viewHolder.guestScore6Text.setText(item.getGuestPoint());
        viewHolder.guestScore7Text.setText(item.getAwayScore());
        // Finished matches hide the point column and colour the status and totals red, while live
        // matches show it and use blue. Both branches set every property so that recycled rows are
        // reset.
        if (item.isFinished()) {
            viewHolder.homeScore6Text.setVisibility(View.INVISIBLE);
            viewHolder.guestScore6Text.setVisibility(View.INVISIBLE);
            viewHolder.statusText.setTextColor(HtmlColors.getColorInt(ResultColor.red));
            viewHolder.homeScore7Text.setTextColor(HtmlColors.getColorInt(ResultColor.red));
            viewHolder.guestScore7Text.setTextColor(HtmlColors.getColorInt(ResultColor.red));
        } else {
            viewHolder.homeScore6Text.setVisibility(View.VISIBLE);
            viewHolder.guestScore6Text.setVisibility(View.VISIBLE);
            viewHolder.statusText.setTextColor(HtmlColors.getColorInt(ResultColor.blue));
            viewHolder.homeScore7Text.setTextColor(HtmlColors.getColorInt(ResultColor.blue));
            viewHolder.guestScore7Text.setTextColor(HtmlColors.getColorInt(ResultColor.blue));
        }
        // This block runs after all the plain text is set, because the highlight rewrites those
        // cells in red; if it ran earlier, the plain text would overwrite the highlight.
        int flags = item.getFlags();
        // Zero flags means nothing changed, so no cell is highlighted and nothing is scheduled.
        if (flags != 0) {
            int sum = 0;
            // Each call adds the bits it found for one cell. For example, if only h1 and h3 are
            // present, sum ends as h1 + h3 and only those two cells turn red.
            sum += sumScoreBits(flags, MatchFlag.h1.getValue(), MatchFlag.h12.getValue(), viewHolder.homeScore1Text, item.getHomeSet1(), item.getHomeTiebreak1());
            sum += sumScoreBits(flags, MatchFlag.h2.getValue(), MatchFlag.h22.getValue(), viewHolder.homeScore2Text, item.getHomeSet2(), item.getHomeTiebreak2());
            sum += sumScoreBits(flags, MatchFlag.h3.getValue(), MatchFlag.h32.getValue(), viewHolder.homeScore3Text, item.getHomeSet3(), item.getHomeTiebreak3());
            sum += sumScoreBits(flags, MatchFlag.h4.getValue(), MatchFlag.h42.getValue(), viewHolder.homeScore4Text, item.getHomeSet4(), item.getHomeTiebreak4());
            sum += sumScoreBits(flags, MatchFlag.h5.getValue(), MatchFlag.h52.getValue(), viewHolder.homeScore5Text, item.getHomeSet5(), item.getHomeTiebreak5());
            sum += sumScoreBits(flags, MatchFlag.g1.getValue(), MatchFlag.g12.getValue(), viewHolder.guestScore1Text, item.getGuestSet1(), item.getGuestTiebreak1());
            sum += sumScoreBits(flags, MatchFlag.g2.getValue(), MatchFlag.g22.getValue(), viewHolder.guestScore2Text, item.getGuestSet2(), item.getGuestTiebreak2());
            sum += sumScoreBits(flags, MatchFlag.g3.getValue(), MatchFlag.g32.getValue(), viewHolder.guestScore3Text, item.getGuestSet3(), item.getGuestTiebreak3());
            sum += sumScoreBits(flags, MatchFlag.g4.getValue(), MatchFlag.g42.getValue(), viewHolder.guestScore4Text, item.getGuestSet4(), item.getGuestTiebreak4());
            sum += sumScoreBits(flags, MatchFlag.g5.getValue(), MatchFlag.g52.getValue(), viewHolder.guestScore5Text, item.getGuestSet5(), item.getGuestTiebreak5());

            sum += applyScoreBit(flags, MatchFlag.h6.getValue(), viewHolder.homeScore6Text, item.getHomePoint());
            sum += applyScoreBit(flags, MatchFlag.h.getValue(), viewHolder.homeScore7Text, item.getHomeScore());
            sum += applyScoreBit(flags, MatchFlag.g6.getValue(), viewHolder.guestScore6Text, item.getGuestPoint());
            sum += applyScoreBit(flags, MatchFlag.g.getValue(), viewHolder.guestScore7Text, item.getAwayScore());

            // Every bind of a row with flags present posts its own delayed message, so a row
            // redrawn several times within 8 seconds gets several clear requests.
            if (sum != 0) {
                scheduleUpdate(CommonUtils.parseIntSafe(item.getMatchId()), sum);
            }
        }
    }

    /**
     * score2 is the tiebreak. When it is empty only the score shows; otherwise a score of "7" with
     * a tiebreak of "5" renders as 7 with a blue superscript 5.
     */
    private void setScoreText(TextView textView, String score2, String score) {
        if (score2.equals("")) {
            textView.setText(score);
        } else {
            textView.setText(Html.fromHtml(score + "<font  color=\""
                    + HtmlColors.getColorHex(ResultColor.blue) + "\"><sup>" + score2
                    + "</sup></font>"));
        }
    }

    /**
     * Returns the bits of oldFlag and newFlag found in flags and rewrites the cell in red, and
     * each test needs every bit of its mask to be present. With oldFlag 4, newFlag 8 and flags 12
     * it returns 12 and colours the whole score; with flags 8 it returns 8 and colours only the
     * superscript; with flags 0 it returns 0 and leaves the text alone. In bindItem, score1 is the
     * set and score2 the tiebreak, the reverse of setScoreText's order.
     */
    private int sumScoreBits(int flags, int oldFlag, int newFlag, TextView textView, String score1, String score2) {
        int sum = 0;
        if ((oldFlag & flags) == oldFlag) {
            //有旧标识记录，不管有无新标识，旧标识都保存
            sum += oldFlag;
            //有新标识，则新标识生效
            if ((newFlag & flags) == newFlag) {
                sum += newFlag;
            }
            textView.setText(HtmlColors.toSpanned(ResultColor.red, score1 + "<sup>" + score2 + "</sup>"));
        } else if ((newFlag & flags) == newFlag) {
            //有新标识，而无旧标识，新标识生效
            sum += newFlag;
            textView.setText(Html.fromHtml(score1 + HtmlColors.wrapText(ResultColor.red, "<sup>" + score2 + "</sup>")));
        }
        return sum;
    }

    /**
     * Runs the same test for a cell with no tiebreak: when every bit of scoreFlag is present, the
     * whole value turns red and scoreFlag is returned; otherwise it returns 0.
     */
    private int applyScoreBit(int flags, int scoreFlag, TextView textView, String score) {
        int sum = 0;
        if ((scoreFlag & flags) == scoreFlag) {
            sum += scoreFlag;
            textView.setText(HtmlColors.toSpanned(ResultColor.red, score));
        }
        return sum;
    }

    /**
     * Posts matchId and the summed bits under the key "upValue" to RefreshHandler with an 8000 ms
     * delay, which sets how long a highlight stays visible.
     */
    public void scheduleUpdate(int matchId, int flag) {
        Message message = new Message();
        message.what = R.id.Wq_RealtimeMatchListAdapter_1;
        final Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("upValue", flag);
        message.setData(bundle);
        handler.sendMessageDelayed(message, 8000);
    }

    /**
     * Holds the row's views, looked up once at inflation; for each side, columns 1 to 5 are the
     * sets, 6 is the point value and 7 is the total.
     */
    class RealtimeViewHolder extends ViewHolder {

        TextView roundText;
        TextView leagueText;
        TextView matchTimeText;
        TextView statusText;
        Button followButton;

        ImageView homeLogo;
        TextView homeTeamText;
        TextView homeScore1Text;
        TextView homeScore2Text;
        TextView homeScore3Text;
        TextView homeScore4Text;
        TextView homeScore5Text;
        TextView homeScore6Text;
        TextView homeScore7Text;

        ImageView guestLogo;
        TextView guestTeamText;
        TextView guestScore1Text;
        TextView guestScore2Text;
        TextView guestScore3Text;
        TextView guestScore4Text;
        TextView guestScore5Text;
        TextView guestScore6Text;
        TextView guestScore7Text;

        public RealtimeViewHolder(View rootView) {
            super(rootView);
        }
    }

}
