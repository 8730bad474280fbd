/*
 * Builds the rows of a list of top guessing users. A row takes one of three forms: a fixed "no
 * expert guesses" message when the item is selected, an HTML title when the item has a non-empty
 * key, or a user row. A user row uses one of three layouts, chosen by item kind and by mode. It is
 * filled with profile, win-rate or profit text, ranks, bet detail and a result badge. For kinds 3
 * and 4 it also shows match time, score and odds line. The view button and the whole row hand
 * clicks to the shared StateCallback through two listener classes, both of which read this
 * adapter's callback and mode.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.StateCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class TopUserAdapter extends f_2<ScoreListItem> {

    /**
     * Receives both click kinds. onStateChanged comes from the view button and onStateText from a
     * tap on the row.
     */
    StateCallback callback;
    /**
     * Value 1 turns on several things: the item_fenxi_guess_user layout for every kind, the W/L/D
     * trend line, the red best-rank summary and theme-aware badge colours. The same value is also
     * passed to the callback on every click.
     */
    int mode;

    /**
     * Views are looked up once per inflation and cached here. tjTag and total are null-checked
     * before use, because findViewById returns null when the inflated layout has no such id.
     */
    class TopUserViewHolder {
        ImageView userImage;
        ImageView zdImage;
        ImageView hotImage;
        TextView userName;
        TextView total;
        TextView rank;
        TextView trend;
        TextView betInfo;
        TextView result;
        TextView tjTag;
        Button viewButton;
        LinearLayout infoTitle;
        TextView guessTime;
        TextView goalTime;
        TextView goingScore;
        TextView pankou;
    }

    public TopUserAdapter(List<ScoreListItem> items, Context context, StateCallback callback, int mode, k listener) {
        super(items, context, listener);
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreListItem item = ʽ(position);
        // Kinds 3 and 4 are the "going" rows. They show profit rates and a live match line in
        // place of win rates and season ranks.
        int type = item.getItemKind();

        // Placeholder and title rows are inflated fresh each time and are not given a layout id.
        // This means the id check below does not reuse them for a user row.
        if (item.isSelected()) {
            convertView = LayoutInflater.from(ˈ).inflate(R.layout.guess_record_null, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_msg);
            tv.setText("暂无高手竞猜");
        } else if (item.getKey() != null && !item.getKey().equals("")) {
            convertView = LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_guess_title, null);
            TextView tvtitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvtitle.setText(Html.fromHtml(item.getKey()));
        } else {
            // The going layout applies outside mode 1. In mode 1 it is overridden on the next
            // lines, but isGoing still decides which text is filled in.
            boolean isGoing = type == 3 || type == 4;
            int layoutId = isGoing ? R.layout.guess_topuser_item_going : R.layout.guess_topuser_item;
            if (mode == 1)
                layoutId = R.layout.item_fenxi_guess_user;
            TopUserViewHolder holder;

            // The layout id is stored as the view's id at inflation. A recycled view is reused
            // only if it was built from the same layout, so the holder's fields match the views
            // actually present.
            if (convertView != null && convertView.getId() == layoutId) {
                holder = (TopUserViewHolder) convertView.getTag();
            } else {
                holder = new TopUserViewHolder();
                convertView = LayoutInflater.from(ˈ).inflate(layoutId, null);

                holder.tjTag = (TextView) convertView.findViewById(R.id.tv_tj_tag);
                holder.userImage = (ImageView) convertView.findViewById(R.id.img_user);
                holder.zdImage = (ImageView) convertView.findViewById(R.id.img_zd);
                holder.hotImage = (ImageView) convertView.findViewById(R.id.img_hot);
                holder.userName = (TextView) convertView.findViewById(R.id.tv_user);
                holder.total = (TextView) convertView.findViewById(R.id.tv_total);
                holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
                holder.trend = (TextView) convertView.findViewById(R.id.tv_trend);
                holder.betInfo = (TextView) convertView.findViewById(R.id.tv_betinfo);
                holder.result = (TextView) convertView.findViewById(R.id.tv_result);
                holder.viewButton = (Button) convertView.findViewById(R.id.btn_view);
                holder.infoTitle = (LinearLayout) convertView.findViewById(R.id.line_infotitle);
                holder.guessTime = (TextView) convertView.findViewById(R.id.tv_guesstime);
                holder.goalTime = (TextView) convertView.findViewById(R.id.tv_goaltime);
                holder.goingScore = (TextView) convertView.findViewById(R.id.tv_goingscore);
                holder.pankou = (TextView) convertView.findViewById(R.id.tv_pankou);

                convertView.setId(layoutId);
                convertView.setTag(holder);
            }

            // A non-empty note on the item replaces the configured server URL as the prefix. The
            // image address is that prefix followed by the item's venue value.
            String baseUrl = ServerConfig.getConfiguredDataUrl();
            if (item.getNote() != null && !item.getNote().equals(""))
                baseUrl = item.getNote();
            CommonUtils.loadImage(holder.userImage, baseUrl + item.getVenue());
            holder.userName.setText(item.getCity());
            if (holder.tjTag != null)
                holder.tjTag.setVisibility(item.isLive() ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between rows with and without the flag.
            holder.zdImage.setVisibility(item.isFavorite() ? View.VISIBLE
                    : View.INVISIBLE);

            if (isGoing) {
                String incomeString;
                // A value that already starts with "-" is shown as it is, in the losing colour.
                if (item.getHomeLogo().startsWith("-")) {
                    incomeString = "周盈利率:"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.lose_g,
                            item.getHomeLogo());
                } else {
                    // For a positive rate, "12%" becomes "+12%" in the winning colour. An empty
                    // value shows a lone "-", because the ternary picks "-" before the "+" is
                    // added.
                    incomeString = "周盈利率:"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.win_g,
                            item.getHomeLogo().equals("") ? "-" : "+"
                                    + item.getHomeLogo());
                }
                // Same rule as the weekly value, applied to the monthly profit rate held in
                // awayLogo.
                String totalIncome;
                if (item.getAwayLogo().startsWith("-")) {
                    totalIncome = "月盈利率:"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.lose_g,
                            item.getAwayLogo());
                } else {
                    totalIncome = "月盈利率:"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.win_g,
                            item.getAwayLogo().equals("") ? "-" : "+"
                                    + item.getAwayLogo());
                }
                String combined = incomeString + " " + totalIncome;
                holder.total.setText(Html.fromHtml(combined));
            } else {
                // Non-going rows reuse the same three fields as week, month and season win rates,
                // all in the winning colour.
                String winRateContent = "周胜率:" + HtmlColors.wrapText(HtmlColors.ResultColor.win_g, item.getHomeLogo()) + " 月胜率:" + HtmlColors.wrapText(HtmlColors.ResultColor.win_g, item.getAwayLogo()) + " 季胜率:" + HtmlColors.wrapText(HtmlColors.ResultColor.win_g, item.getThumbUrl());
                if (holder.total != null)
                    holder.total.setText(Html.fromHtml(winRateContent));
            }
            // Each W, L and D letter in the extra-info string is wrapped in its own colour, in
            // that order, before the string is parsed as HTML.
            if (mode == 1) {
                holder.trend.setVisibility(View.VISIBLE);
                String trendText = item.getExtraInfo().replaceAll("W", HtmlColors.wrapText(HtmlColors.ResultColor.win_g, "W"));
                trendText = trendText.replaceAll("L", HtmlColors.wrapText(HtmlColors.ResultColor.lose_g, "L"));
                trendText = trendText.replaceAll("D", HtmlColors.wrapText(HtmlColors.ResultColor.draw_g, "D"));
                holder.trend.setText(Html.fromHtml(trendText));
            }

            // Each rank is shortened for display: "0" becomes "-", above 100 becomes "100+" and
            // above 300 becomes "300+". Going rows drop the season and prize ranks entirely.
            String rankWeek = formatCapped(item.getReferee());
            String rankMonth = formatCapped(item.getWeather());
            String rankSeason = isGoing ? "" : formatCapped(item.getMatchId());
            String rankWin = isGoing ? "" : formatCapped(item.getDate());
            String rankResult = "周榜" + rankWeek + " 月榜" + rankMonth
                    + (isGoing ? "" : (" 季榜" + rankSeason + " 奖榜" + rankWin));

            // Mode 1 replaces the rank line with the best ranks in red and the highest win rate
            if (mode == 1) {
                String redRank = "";
                int weekNum = CommonUtils.parseIntSafe(item.getReferee());
                int monthNum = CommonUtils.parseIntSafe(item.getWeather());
                int seasonNum = CommonUtils.parseIntSafe(item.getMatchId());
                int winNum = CommonUtils.parseIntSafe(item.getDate());

                // A rank is shown in red when it is non-zero and beats at least two of the other
                // three. Here "beats" means lower, or the other rank is 0. For example, week 5,
                // month 10, season 0 and prize 3 mark week (beats month and the zero season) and
                // prize (beats week and month). Month 10 fails, since it only beats the zero
                // season.
                boolean isWeekGreatest = weekNum != 0
                        && ((monthNum == 0 || weekNum < monthNum)
                        && (seasonNum == 0 || weekNum < seasonNum)
                        || (monthNum == 0 || weekNum < monthNum)
                        && (winNum == 0 || weekNum < winNum) || (seasonNum == 0 || weekNum < seasonNum)
                        && (winNum == 0 || weekNum < winNum));

                boolean isMonthGreatest = monthNum != 0
                        && ((weekNum == 0 || monthNum < weekNum)
                        && (seasonNum == 0 || monthNum < seasonNum)
                        || (weekNum == 0 || monthNum < weekNum)
                        && (winNum == 0 || monthNum < winNum) || (seasonNum == 0 || monthNum < seasonNum)
                        && (winNum == 0 || monthNum < winNum));

                boolean isSeasonGreatest = seasonNum != 0
                        && ((weekNum == 0 || seasonNum < weekNum)
                        && (monthNum == 0 || seasonNum < monthNum)
                        || (weekNum == 0 || seasonNum < weekNum)
                        && (winNum == 0 || seasonNum < winNum) || (monthNum == 0 || seasonNum < monthNum)
                        && (winNum == 0 || seasonNum < winNum));

                boolean isWinGreatest = winNum != 0
                        && ((weekNum == 0 || winNum < weekNum)
                        && (monthNum == 0 || winNum < monthNum)
                        || (weekNum == 0 || winNum < weekNum)
                        && (seasonNum == 0 || winNum < seasonNum) || (monthNum == 0 || winNum < monthNum)
                        && (seasonNum == 0 || winNum < seasonNum));

                if (isWeekGreatest) {
                    redRank += "周榜"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, rankWeek) + " ";
                }
                if (isMonthGreatest) {
                    redRank += "月榜"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, rankMonth) + " ";
                }
                if (isSeasonGreatest) {
                    redRank += "季榜"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, rankSeason) + " ";
                }
                if (isWinGreatest) {
                    redRank += "奖榜"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, rankWin) + " ";
                }
                // Every "榜" is removed, so "周榜5 奖榜3 " becomes "周5 奖3 ". This must run before the
                // win-rate part is appended, because that label does not contain the character.
                redRank = redRank.replace("榜", "");

                // The percent sign is stripped so the rates compare as numbers. The label still
                // shows the original text.
                float weekWinRate = CommonUtils.parseFloatSafe(item.getHomeLogo().replace("%", ""));
                float monthWinRate = CommonUtils.parseFloatSafe(item.getAwayLogo().replace("%", ""));
                float seasonWinRate = CommonUtils.parseFloatSafe(item.getThumbUrl().replace("%", ""));

                // Only a strictly highest rate is added. For example, 60%, 55% and 60% give a tie
                // between week and season, so no win-rate label is appended.
                if (weekWinRate > monthWinRate && weekWinRate > seasonWinRate) {
                    redRank += "周胜率"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, item.getHomeLogo());
                } else if (monthWinRate > weekWinRate && monthWinRate > seasonWinRate) {
                    redRank += "月胜率"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, item.getAwayLogo());
                } else if (seasonWinRate > weekWinRate && seasonWinRate > monthWinRate) {
                    redRank += "季胜率"
                            + HtmlColors.wrapText(
                            HtmlColors.ResultColor.red, item.getThumbUrl());
                }
                // In mode 1 the plain rank line is discarded completely. If no rank and no rate
                // qualifies, the rank view ends up empty.
                rankResult = redRank;
            }
            holder.rank.setText(Html.fromHtml(rankResult));

            // A row with bet detail shows the bet text in place of the view button. The hot icon
            // is toggled only on non-going rows, where it depends on the marked flag when no
            // detail exists.
            if (!item.getDetail().equals("")) {
                holder.betInfo.setVisibility(View.VISIBLE);
                holder.viewButton.setVisibility(View.GONE);
                holder.betInfo.setText(item.getDetail());
                if (!isGoing)
                    holder.hotImage.setVisibility(View.GONE);
            } else {
                holder.betInfo.setVisibility(View.GONE);
                holder.viewButton.setVisibility(View.VISIBLE);
                if (!isGoing)
                    holder.hotImage.setVisibility(item.isMarked() ? View.VISIBLE
                            : View.GONE);
            }

            // The badge value is compared with the detail text. "走" shows a blue badge. A value
            // equal to the detail counts as a win (red), and anything else as a loss (green).
            if (!item.getBadgeUrl().equals("")) {
                holder.result.setVisibility(View.VISIBLE);
                if (item.getBadgeUrl().equals("走")) {
                    holder.result.setText("走");
                    holder.result
                            .setBackgroundResource(R.color.blue_guess_num);
                    if (mode == 1) {
                        CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_blue, R.drawable.shape_round_blue_skin_yj);
                        CommonUtils.setTextColorByTheme(holder.betInfo, R.color.blue, R.color.blue_bg_skin_yj);
                    }
                } else {
                    if (item.getBadgeUrl().equals(item.getDetail())) {
                        holder.result.setText("赢");
                        holder.result
                                .setBackgroundResource(R.color.red_guess_num);
                        if (mode == 1) {
                            CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_red, R.drawable.shape_round_red_skin_yj);
                            CommonUtils.setTextColorByTheme(holder.betInfo, R.color.red, R.color.red_skin_yj);
                        }
                    } else {
                        holder.result.setText("输");
                        holder.result
                                .setBackgroundResource(R.color.green_guess_num);
                        if (mode == 1) {
                            CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_green, R.drawable.shape_round_green_skin_yj);
                            CommonUtils.setTextColorByTheme(holder.betInfo, R.color.green, R.color.green_bg_skin_yj);
                        }
                    }
                }
            } else {
                holder.result.setVisibility(View.GONE);
            }

            // For going rows, the info title follows the item's expanded flag. The line below it
            // shows time, odds line and round separated by two spaces.
            if (isGoing) {
                holder.infoTitle
                        .setVisibility(item.isExpanded() ? View.VISIBLE
                                : View.GONE);
                holder.guessTime.setText(item.getLeagueName());
                holder.goalTime.setText(item.getTeamName());
                holder.goingScore.setText(HtmlColors.toSpanned(
                        HtmlColors.ResultColor.red, item.getScore()));

                // Kind 3 shows a handicap line, and kind 4 an over/under line.
                String pankou = type == 3 ? OddsFormatter
                        .formatHandicap(item.getStatus()) : OddsFormatter
                        .formatTotal(item.getStatus());
                holder.pankou.setText(item.getTime() + "  " + pankou + "  "
                        + item.getRound());
            }

            // Listeners are replaced on every bind because a recycled view now shows a different
            // item. Keeping the old ones would report the previous row.
            holder.viewButton
                    .setOnClickListener(new TopUserDetailClickListener(this, item));
            convertView
                    .setOnClickListener(new TopUserItemClickListener(this, item));
        }
        return convertView;
    }

    /**
     * Maps a rank string to its display form, with the larger cap checked first. "0" gives "-",
     * "150" gives "100+", "301" gives "300+" and "42" is returned unchanged.
     */
    private String formatCapped(String value) {
        String result = value;
        if (result.equals("0")) {
            result = "-";
        } else if (CommonUtils.parseIntSafe(result) > 300) {
            result = "300+";
        } else if (CommonUtils.parseIntSafe(result) > 100) {
            result = "100+";
        }
        return result;
    }


}
