/*
 * Fills a list of guess records, turning each MatchItem into one of four row kinds chosen by
 * getItemViewType: a title row with totals, a regular record row, an in-play record row, or an
 * empty placeholder. Each row kind follows one create/bind pattern. A create method inflates a
 * layout and caches its children in a ViewHolder subclass. A bind method then fills those views
 * for the position, so recycled rows are only rebound. Record rows hand clicks to the small
 * listener classes in this package, which read guessNavigator, analysisNavigator and recordType
 * from the adapter when clicked.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.StateCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.MatchItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class GuessRecordAdapter extends f_2<MatchItem> {

    /**
     * True only when ScoreApplication.clientType is 2 and recordType is 3; it switches the labels
     * for itemType 2 and 3 to "全场让分" and "全场大小".
     */
    private boolean isBasketball;
    /**
     * Package-private so the listeners can reach it: the two guess listeners call onStateChanged
     * with state 1 or 2, and UserClickListener calls onStateText.
     */
    StateCallback guessNavigator;
    /**
     * Receives the tapped record from both analysis listeners, together with a tag string.
     */
    ObjectCallback analysisNavigator;
    /**
     * Selects the title summary format (2 adds profit figures) and is passed on when a viewer name
     * is clicked; with clientType 2, the value 3 also sets isBasketball.
     */
    int recordType;

    public GuessRecordAdapter(List<MatchItem> dataSource, Context context, StateCallback guessNavigator, m listener, ObjectCallback analysisNavigator, int recordType) {
        super(dataSource, context, listener);
        this.guessNavigator = guessNavigator;
        // Computed only here, so a later change to clientType or recordType does not relabel rows
        // of this adapter.
        this.isBasketball = ScoreApplication.clientType == 2 && recordType == 3;
        this.analysisNavigator = analysisNavigator;
        this.recordType = recordType;
    }

    /**
     * Android requires every getItemViewType result to lie between 0 and getViewTypeCount() - 1;
     * the types handled below go up to 8, so 9 covers them all.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    // View types: 1 title, 2/3/7/8 record, 4 empty, 5/6 in-play record
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Android passes back a convertView only from a row of the same view type, which is what
        // lets each get...View method cast the recycled holder to its own class.
        int type = getItemViewType(position);

        if (type == 1) {
            return getTitleView(position, convertView);
        } else if (type == 2 || type == 3 || type == 7 || type == 8) {
            return getItemView(position, convertView);
        } else if (type == 4) {
            return getNullView(convertView);
        } else if (type == 5 || type == 6) {
            return getGoingView(position, convertView);
        } else {
            return ʿ();
        }
    }

    /**
     * Each child is looked up once here, so later binds of a recycled row skip findViewById.
     */
    private ItemHolder createItemHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.guess_record_item, null);
        ItemHolder itemHolder = new ItemHolder(view);
        itemHolder.zdImage = (ImageView) view.findViewById(R.id.img_zd);
        itemHolder.teamInfoView = (TextView) view.findViewById(R.id.tv_teaminfo);
        itemHolder.betInfoView = (TextView) view.findViewById(R.id.tv_betinfo);
        itemHolder.handicapView = (TextView) view.findViewById(R.id.tv_pankou);
        itemHolder.resultView = (TextView) view.findViewById(R.id.tv_result);
        itemHolder.viewCountView = (TextView) view.findViewById(R.id.tv_viewcout);
        itemHolder.viewButton = (Button) view.findViewById(R.id.btn_view);
        itemHolder.viewLineLayout = (RelativeLayout) view.findViewById(R.id.line_view);
        itemHolder.viewUserView = (TextView) view.findViewById(R.id.tv_viewuser);
        itemHolder.viewTimeView = (TextView) view.findViewById(R.id.tv_viewtime);
        return itemHolder;
    }

    private void bindItemHolder(ItemHolder itemHolder, int position) {
        MatchItem guessRecord = ʽ(position);

        // Row prefix: awayRank reformatted with the pattern MM-dd HH:mm, a space, then extraInfo.
        String ts = CommonUtils.reformatDate(guessRecord.awayRank, "MM-dd HH:mm") + " " + guessRecord.extraInfo;
        // A non-empty homeRank shows both team names, passed through Html.fromHtml so markup in
        // them is rendered as styling, plus a result badge; an empty one shows matchId VS
        // leagueName as plain text and hides the badge.
        if (!guessRecord.homeRank.equals("")) {
            String info = ts + " " + guessRecord.matchId + " " + guessRecord.homeTeam + "-" + guessRecord.awayTeam + " " + guessRecord.leagueName;
            itemHolder.teamInfoView.setText(Html.fromHtml(info));
            itemHolder.resultView.setVisibility(View.VISIBLE);
            // Badge rule: "走" is checked first, then homeRank equal to awayLogo (the text
            // betInfoView shows) gives "赢", and anything else gives "输". Example: homeRank "2"
            // with awayLogo "2" gives "赢"; with awayLogo "1" it gives "输".
            if (guessRecord.homeRank.equals("走")) {
                itemHolder.resultView.setText("走");
                CommonUtils.setBackgroundByTheme((View) itemHolder.resultView, R.color.blue_guess_num, R.color.blue_bg_skin_yj);
            } else if (guessRecord.homeRank.equals(guessRecord.awayLogo)) {
                itemHolder.resultView.setText("赢");
                CommonUtils.setBackgroundByTheme((View) itemHolder.resultView, R.color.red_guess_num, R.color.red_bg_skin_yj);
            } else {
                itemHolder.resultView.setText("输");
                CommonUtils.setBackgroundByTheme((View) itemHolder.resultView, R.color.green_guess_num, R.color.green_bg_skin_yj);
            }
        } else {
            String info = ts + " " + guessRecord.matchId + " VS " + guessRecord.leagueName;
            itemHolder.teamInfoView.setText(info);
            itemHolder.resultView.setVisibility(View.GONE);
        }

        String name = "";
        // Handicap label by itemType. Example: itemType 2 with isBasketball false gives "让球". Any
        // itemType other than 2, 3, 7 or 8 leaves the label empty, so only the formatted homeLogo
        // shows.
        if (guessRecord.itemType == 2) {
            name = isBasketball ? "全场让分" : "让球";
        } else if (guessRecord.itemType == 3) {
            name = isBasketball ? "全场大小" : "大小";
        } else if (guessRecord.itemType == 7) {
            name = "半场让分";
        } else if (guessRecord.itemType == 8) {
            name = "半场大小";
        }
        String betInfo = guessRecord.awayLogo;
        // startTime "1" blanks the bet text; the same flag later shows viewButton on non-header
        // rows.
        if (guessRecord.startTime != null && guessRecord.startTime.equals("1")) {
            betInfo = "";
        }
        itemHolder.handicapView.setText(Html.fromHtml(name + " " + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, OddsFormatter.formatHandicap(guessRecord.homeLogo))));
        itemHolder.betInfoView.setText(betInfo);
        // Each visibility is set in both states on every bind because a recycled row keeps
        // whatever the previous record left in it.
        itemHolder.zdImage.setVisibility(guessRecord.isLive ? View.VISIBLE : View.GONE);

        // hasDetail shows the viewer line: videoUrl as the clickable name, and remark reformatted
        // as the view time.
        if (guessRecord.hasDetail) {
            itemHolder.viewLineLayout.setVisibility(View.VISIBLE);
            itemHolder.viewUserView.setText(guessRecord.videoUrl);
            // A new listener on every bind keeps a recycled row's clicks tied to the record it now
            // shows.
            itemHolder.viewUserView.setOnClickListener(new UserClickListener(this, guessRecord));
            itemHolder.viewTimeView.setText("查看时间：" + CommonUtils.reformatDate(guessRecord.remark, "MM-dd HH:mm"));
        } else {
            itemHolder.viewLineLayout.setVisibility(View.GONE);
        }

        // Header records show the oddsInfo count in blue followed by "人查看" and never show the
        // button; other records show the button only when startTime is "1".
        if (guessRecord.isHeader) {
            itemHolder.viewCountView.setVisibility(View.VISIBLE);
            itemHolder.viewCountView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.blue, guessRecord.oddsInfo) + "人查看"));
            itemHolder.viewButton.setVisibility(View.GONE);
        } else {
            itemHolder.viewCountView.setVisibility(View.GONE);
            if (guessRecord.startTime != null && guessRecord.startTime.equals("1")) {
                itemHolder.viewButton.setVisibility(View.VISIBLE);
                itemHolder.viewButton.setOnClickListener(new FirstGuessClickListener(this, guessRecord));
            } else {
                itemHolder.viewButton.setVisibility(View.GONE);
            }
        }

        // The whole row forwards its record to analysis; child views with their own listeners,
        // such as the viewer name and button, take their own clicks instead.
        itemHolder.rootView.setOnClickListener(new ItemAnalysisClickListener(this, guessRecord));
    }

    /**
     * A holder is built only when there is nothing to recycle; either way the row is fully
     * rebound, so the bind method must set every view state it touches.
     */
    public View getItemView(int position, View convertView) {
        ItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = createItemHolder();
        } else {
            itemHolder = (ItemHolder) ViewHolder.fromView(convertView);
        }

        bindItemHolder(itemHolder, position);

        return itemHolder.rootView;
    }

    /**
     * Same pattern as createItemHolder but with the in-play layout, which adds validity, guess
     * time, goal time and score views and has no viewer line.
     */
    private GoingHolder createGoingHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.guess_record_item_going, null);
        GoingHolder goingHolder = new GoingHolder(view);
        goingHolder.zdImage = (ImageView) view.findViewById(R.id.img_zd);
        goingHolder.teamInfoView = (TextView) view.findViewById(R.id.tv_teaminfo);
        goingHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
        goingHolder.goalTimeView = (TextView) view.findViewById(R.id.tv_goaltime);
        goingHolder.scoreView = (TextView) view.findViewById(R.id.tv_score);
        goingHolder.betInfoView = (TextView) view.findViewById(R.id.tv_betinfo);
        goingHolder.handicapView = (TextView) view.findViewById(R.id.tv_pankou);
        goingHolder.resultView = (TextView) view.findViewById(R.id.tv_result);
        goingHolder.availableView = (TextView) view.findViewById(R.id.tv_available);
        goingHolder.viewCountView = (TextView) view.findViewById(R.id.tv_viewcout);
        goingHolder.viewButton = (Button) view.findViewById(R.id.btn_view);
        return goingHolder;
    }

    /**
     * Follows bindItemHolder for itemType 5 and 6, with two differences: venue "无效" swaps the
     * result badge for availableView, and the two colours passed for the badge are the same.
     */
    private void bindGoingHolder(GoingHolder goingHolder, int position) {
        MatchItem guessRecord = ʽ(position);

        String ts = CommonUtils.reformatDate(guessRecord.awayRank, "MM-dd HH:mm") + " " + guessRecord.extraInfo;
        // This pair is set first; below, the badge is only re-shown when venue is not "无效", and
        // the VS branch hides it, so an invalid record never shows a badge even though its text is
        // still set.
        if (guessRecord.venue.equals("无效")) {
            goingHolder.availableView.setVisibility(View.VISIBLE);
            goingHolder.resultView.setVisibility(View.GONE);
        } else {
            goingHolder.availableView.setVisibility(View.GONE);
            goingHolder.resultView.setVisibility(View.VISIBLE);
        }
        if (!guessRecord.homeRank.equals("")) {
            String info = ts + " " + guessRecord.matchId + " " + guessRecord.homeTeam + "-" + guessRecord.awayTeam + " " + guessRecord.leagueName;
            goingHolder.teamInfoView.setText(Html.fromHtml(info));
            if (!guessRecord.venue.equals("无效")) {
                goingHolder.resultView.setVisibility(View.VISIBLE);
            }
            if (guessRecord.homeRank.equals("走")) {
                goingHolder.resultView.setText("走");
                CommonUtils.setBackgroundByTheme((View) goingHolder.resultView, R.color.blue_guess_num, R.color.blue_guess_num);
            } else if (guessRecord.homeRank.equals(guessRecord.awayLogo)) {
                goingHolder.resultView.setText("赢");
                CommonUtils.setBackgroundByTheme((View) goingHolder.resultView, R.color.red_guess_num, R.color.red_guess_num);
            } else {
                goingHolder.resultView.setText("输");
                CommonUtils.setBackgroundByTheme((View) goingHolder.resultView, R.color.green_guess_num, R.color.green_guess_num);
            }
        } else {
            String info = ts + " " + guessRecord.matchId + " VS " + guessRecord.leagueName;
            goingHolder.teamInfoView.setText(info);
            goingHolder.resultView.setVisibility(View.GONE);
        }

        String name = "";
        // Only itemType 5 and 6 get labels here; isBasketball plays no part in in-play rows.
        if (guessRecord.itemType == 5) {
            name = "让球";
        } else if (guessRecord.itemType == 6) {
            name = "大小";
        }
        String betInfo = guessRecord.awayLogo;
        if (guessRecord.startTime != null && guessRecord.startTime.equals("1")) {
            betInfo = "";
        }
        goingHolder.handicapView.setText(Html.fromHtml(name + " " + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, OddsFormatter.formatHandicap(guessRecord.homeLogo))));
        goingHolder.betInfoView.setText(betInfo);
        goingHolder.zdImage.setVisibility(guessRecord.isLive ? View.VISIBLE : View.GONE);
        // stage, group and round fill the guess time, goal time and score at guess time; round is
        // the only value wrapped in red.
        goingHolder.timeView.setText("竞猜时间:" + guessRecord.stage);
        goingHolder.goalTimeView.setText("入球时间:" + guessRecord.group);
        goingHolder.scoreView.setText(Html.fromHtml("当时比分:" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, guessRecord.round)));

        if (guessRecord.isHeader) {
            goingHolder.viewCountView.setVisibility(View.VISIBLE);
            goingHolder.viewCountView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.blue, guessRecord.oddsInfo) + "人查看"));
            goingHolder.viewButton.setVisibility(View.GONE);
        } else {
            goingHolder.viewCountView.setVisibility(View.GONE);
            // Same startTime "1" rule as regular rows, but the button reports state 2 through
            // SecondGuessClickListener.
            if (guessRecord.startTime != null && guessRecord.startTime.equals("1")) {
                goingHolder.viewButton.setVisibility(View.VISIBLE);
                goingHolder.viewButton.setOnClickListener(new SecondGuessClickListener(this, guessRecord));
            } else {
                goingHolder.viewButton.setVisibility(View.GONE);
            }
        }

        // In-play rows use GoingAnalysisClickListener, which sends the same tags as the
        // regular-row listener.
        goingHolder.rootView.setOnClickListener(new GoingAnalysisClickListener(this, guessRecord));
    }

    public View getGoingView(int position, View convertView) {
        GoingHolder goingHolder;
        if (convertView == null) {
            goingHolder = createGoingHolder();
        } else {
            goingHolder = (GoingHolder) ViewHolder.fromView(convertView);
        }

        bindGoingHolder(goingHolder, position);

        return goingHolder.rootView;
    }

    /**
     * The title layout holds only the section title and the summary line.
     */
    private TitleHolder createTitleHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.guess_record_title, null);
        TitleHolder titleHolder = new TitleHolder(view);
        titleHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
        titleHolder.countView = (TextView) view.findViewById(R.id.tv_count);
        return titleHolder;
    }

    private void bindTitleHolder(TitleHolder titleHolder, int position) {
        MatchItem guessTime = ʽ(position);

        titleHolder.titleView.setText(guessTime.title);

        // recordType 2 builds the extended summary: total, wins, then draws and losses only when
        // isHeader is true, win rate, profit and profit rate. Any other recordType shows total,
        // wins, draws, losses and win rate.
        if (recordType == 2) {
            // Profit and profit rate are coloured lose_g when their text starts with "-" and win_g
            // otherwise; profit rate also gains a "+" when not negative, so awayScore "12.5" shows
            // as +12.5 and "-3" as -3.
            titleHolder.countView.setText(Html.fromHtml("总" + guessTime.subtitle
                    + " 胜" + HtmlColors.wrapObject(HtmlColors.ResultColor.win_g, guessTime.time)
                    + " " + (guessTime.isHeader ? "走" + HtmlColors.wrapObject(HtmlColors.ResultColor.draw_g, guessTime.homeName) + " 负"
                    + HtmlColors.wrapObject(HtmlColors.ResultColor.lose_g, guessTime.awayName) + " " : "")
                    + "胜率" + HtmlColors.wrapObject(HtmlColors.ResultColor.win_g, guessTime.homeScore)
                    + " 盈利" + HtmlColors.wrapText(guessTime.status.startsWith("-") ? HtmlColors.ResultColor.lose_g : HtmlColors.ResultColor.win_g, guessTime.status)
                    + " 盈利率" + HtmlColors.wrapText(guessTime.awayScore.startsWith("-") ? HtmlColors.ResultColor.lose_g : HtmlColors.ResultColor.win_g, (guessTime.awayScore.startsWith("-") ? "" : "+") + guessTime.awayScore)));
        } else {
            titleHolder.countView.setText(Html.fromHtml("总" + guessTime.subtitle
                    + " 胜" + HtmlColors.wrapObject(HtmlColors.ResultColor.win_g, guessTime.time)
                    + " 走" + HtmlColors.wrapObject(HtmlColors.ResultColor.draw_g, guessTime.homeName)
                    + " 负" + HtmlColors.wrapObject(HtmlColors.ResultColor.lose_g, guessTime.awayName)
                    + " 胜率" + HtmlColors.wrapObject(HtmlColors.ResultColor.win_g, guessTime.homeScore)));
        }
    }

    public View getTitleView(int position, View convertView) {
        TitleHolder titleHolder;
        if (convertView == null) {
            titleHolder = createTitleHolder();
        } else {
            titleHolder = (TitleHolder) ViewHolder.fromView(convertView);
        }

        bindTitleHolder(titleHolder, position);

        return titleHolder.rootView;
    }

    /**
     * The placeholder row has nothing to bind, so a recycled view is returned unchanged.
     */
    public View getNullView(View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ˈ).inflate(R.layout.guess_record_null, null);
        }
        return convertView;
    }

    /**
     * These fields are package-private and are assigned only in createItemHolder, then read on
     * every bind of the row.
     */
    class ItemHolder extends ViewHolder {
        ImageView zdImage;
        TextView teamInfoView;
        TextView betInfoView;
        TextView handicapView;
        TextView resultView;
        TextView viewCountView;
        Button viewButton;
        RelativeLayout viewLineLayout;
        TextView viewUserView;
        TextView viewTimeView;

        public ItemHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Holds the in-play layout's children, assigned only in createGoingHolder.
     */
    class GoingHolder extends ViewHolder {
        ImageView zdImage;
        TextView teamInfoView;
        TextView handicapView;
        TextView betInfoView;
        TextView resultView;
        TextView availableView;
        TextView timeView;
        TextView goalTimeView;
        TextView scoreView;
        TextView viewCountView;
        Button viewButton;

        public GoingHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Holds the section title and summary views for type 1 rows.
     */
    class TitleHolder extends ViewHolder {
        TextView titleView;
        TextView countView;

        public TitleHolder(View rootView) {
            super(rootView);
        }
    }
}
