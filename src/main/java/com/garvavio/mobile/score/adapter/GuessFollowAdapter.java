/*
 * Binds DetailItem rows for followed users' guesses in a list built on f_2. getView sends view
 * type 1 to renderItem, which reuses the holder stored on a recycled view or inflates a new one.
 * bindViewHolder then fills the avatar, name, rank badges, recent results, outcome, match line,
 * market and view button. Any other view type gets the inherited ʿ() view. The mode fixed at
 * construction selects the live handicap line (mode 2) and, together with
 * ScoreApplication.clientType, the raw market text (mode 3). It also travels with each click to
 * actionHandler through the two click listeners.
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
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.StateCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.DetailItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import static com.garvavio.mobile.score.model.HtmlColors.ResultColor.draw_g;
import static com.garvavio.mobile.score.model.HtmlColors.ResultColor.gray_999999;
import static com.garvavio.mobile.score.model.HtmlColors.ResultColor.lose_g;
import static com.garvavio.mobile.score.model.HtmlColors.ResultColor.red;
import static com.garvavio.mobile.score.model.HtmlColors.ResultColor.win_g;
import static com.garvavio.mobile.score.model.HtmlColors.toSpanned;
import static com.garvavio.mobile.score.model.HtmlColors.wrapText;

public class GuessFollowAdapter extends f_2<DetailItem> {

    ObjectCallback detailHandler;
    /**
     * Package-private so GuessDetailClickListener and GuessFollowClickListener can call it through
     * their adapter reference.
     */
    StateCallback actionHandler;
    /**
     * Read on every bind and passed as the first argument of both actionHandler calls.
     */
    int mode;

    public GuessFollowAdapter(List<DetailItem> list, Context context, m onPullDownListener, StateCallback actionHandler, ObjectCallback detailHandler, int mode) {
        super(list, context, onPullDownListener);
        this.actionHandler = actionHandler;
        this.detailHandler = detailHandler;
        this.mode = mode;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only view type 1 is bound from a DetailItem; any other type returns the inherited ʿ()
        // view and ignores convertView.
        return this.getItemViewType(position) == 1 ? this.renderItem(position, convertView) : this.ʿ();
    }

    public View renderItem(int position, View convertView) {
        GuessFollowViewHolder viewHolder;
        // A recycled view already carries its holder, so the findViewById lookups run once per
        // inflated row. The cast relies on the list handing back only views of the same view type,
        // which are the ones made by inflateViewHolder.
        if (convertView == null) {
            viewHolder = this.inflateViewHolder();
        } else {
            viewHolder = (GuessFollowViewHolder) ViewHolder.fromView(convertView);
        }
        this.bindViewHolder(viewHolder, position);
        return viewHolder.rootView;
    }

    private GuessFollowViewHolder inflateViewHolder() {
        // Inflating with a null parent attaches nothing and drops the layout root's XML layout
        // params.
        View view = LayoutInflater.from(ˈ).inflate(R.layout.item_guess_follow, null);
        GuessFollowViewHolder holder = new GuessFollowViewHolder(view);

        holder.avatar = (CircleImageView) view.findViewById(R.id.img_user);
        holder.userName = (TextView) view.findViewById(R.id.tv_user);
        holder.rank = (TextView) view.findViewById(R.id.tv_rank);
        holder.trend = (TextView) view.findViewById(R.id.tv_trend);
        holder.zdImage = (ImageView) view.findViewById(R.id.img_zd);
        holder.result = (TextView) view.findViewById(R.id.tv_result);

        holder.teamInfo = (TextView) view.findViewById(R.id.tv_teaminfo);
        holder.betInfo = (TextView) view.findViewById(R.id.tv_betinfo);
        holder.viewButton = (Button) view.findViewById(R.id.btn_view);

        holder.hotImage = (ImageView) view.findViewById(R.id.img_hot);
        holder.kind = (TextView) view.findViewById(R.id.tv_kind);
        holder.handicap = (TextView) view.findViewById(R.id.tv_pankou);

        holder.handicapLine = (LinearLayout) view.findViewById(R.id.line_pankou);
        holder.handicapLiveLine = (LinearLayout) view.findViewById(R.id.line_pankou_going);

        holder.time = (TextView) view.findViewById(R.id.tv_time);
        holder.score = (TextView) view.findViewById(R.id.tv_score);
        holder.upOdds = (TextView) view.findViewById(R.id.tv_up);
        holder.liveHandicap = (TextView) view.findViewById(R.id.tv_pankou_going);
        holder.downOdds = (TextView) view.findViewById(R.id.tv_down);
        return holder;
    }

    /**
     * Visibilities are set in both branches of each choice so a recycled row does not keep the
     * previous item's state.
     */
    private void bindViewHolder(GuessFollowViewHolder holder, int position) {
        DetailItem item = this.ʽ(position);
        if (mode == 2) {
            holder.handicapLine.setVisibility(View.GONE);
            holder.handicapLiveLine.setVisibility(View.VISIBLE);
        } else {
            holder.handicapLine.setVisibility(View.VISIBLE);
            holder.handicapLiveLine.setVisibility(View.GONE);
        }

        // The stored photo path is appended to ServerConfig.getPicUrl(), and the position is
        // passed along with the target view.
        CommonUtils.loadImageWithPlaceholder(holder.avatar, ServerConfig.getPicUrl() + item.userPhoto, position);
        holder.userName.setText(item.userName);
        // A fresh listener on each bind ties the click to this item, not to whatever item the
        // recycled row showed before.
        holder.rootView.setOnClickListener(new GuessFollowClickListener(this, item));

        String strRank = "";
        // Display forms: "0" shows as "-", values above 300 as "300+" and values above 100 as
        // "100+".
        String wRank = formatOdds(item.weekRank);
        String mRank = formatOdds(item.monthRank);
        String tRank = formatOdds(item.seasonRank);
        String fRank = formatOdds(item.prizeRank);

        // These numeric copies drive the choice below, where a rank of 0 counts as absent and is
        // beaten by every real rank.
        int wR = CommonUtils.parseIntSafe(item.weekRank);
        int mR = CommonUtils.parseIntSafe(item.monthRank);
        int tR = CommonUtils.parseIntSafe(item.seasonRank);
        int fR = CommonUtils.parseIntSafe(item.prizeRank);
        // A badge appears when its rank is nonzero and beats at least two of the other three,
        // where beating means the other rank is 0 or strictly larger. With week 5, month 12,
        // season 3 and prize 0, week beats month and prize, season beats all three, and month
        // beats only prize, so the text is 周榜5 季榜3. Distinct nonzero ranks keep the best two, and
        // equal ranks do not beat each other.
        if (wR != 0 && ((mR == 0 || wR < mR) && (tR == 0 || wR < tR) || (mR == 0 || wR < mR) && (fR == 0 || wR < fR) || (tR == 0 || wR < tR) && (fR == 0 || wR < fR)))
            strRank += "周榜" + wrapText(red, wRank) + " ";
        if (mR != 0 && ((wR == 0 || mR < wR) && (tR == 0 || mR < tR) || (wR == 0 || mR < wR) && (fR == 0 || mR < fR) || (tR == 0 || mR < tR) && (fR == 0 || mR < fR)))
            strRank += "月榜" + wrapText(red, mRank) + " ";
        if (tR != 0 && ((wR == 0 || tR < wR) && (mR == 0 || tR < mR) || (wR == 0 || tR < wR) && (fR == 0 || tR < fR) || (mR == 0 || tR < mR) && (fR == 0 || tR < fR)))
            strRank += "季榜" + wrapText(red, tRank) + " ";
        if (fR != 0 && ((wR == 0 || fR < wR) && (mR == 0 || fR < mR) || (wR == 0 || fR < wR) && (tR == 0 || fR < tR) || (mR == 0 || fR < mR) && (tR == 0 || fR < tR)))
            strRank += "奖榜" + wrapText(red, fRank) + " ";

        holder.rank.setText(Html.fromHtml(strRank));
        // strRank is reused for the recent-results string, which must be non-null, and each W, L
        // and D gets its own colour.
        strRank = item.recentResults;
        strRank = strRank.replaceAll("W", wrapText(win_g, "W"));
        strRank = strRank.replaceAll("L", wrapText(lose_g, "L"));
        strRank = strRank.replaceAll("D", wrapText(draw_g, "D"));
        holder.trend.setText(Html.fromHtml(strRank));
        // zdFlag must be non-null; the same "1" test is sent as a boolean by
        // GuessDetailClickListener.
        holder.zdImage.setVisibility(item.zdFlag.equals("1") ? View.VISIBLE : View.GONE);

        // An empty result hides the badge and leaves betInfo black. Otherwise 走 is shown in blue,
        // a result equal to the bet text counts as 赢 in red, and anything else counts as 输 in
        // green. betInfo's text colour follows the badge, and each call passes a pair of resources
        // whose second comes from the skin_yj set.
        if (!item.result.equals("")) {
            holder.result.setVisibility(View.VISIBLE);
            if (item.result.equals("走")) {
                holder.result.setText("走");
                CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_blue, R.drawable.shape_round_blue_skin_yj);
                CommonUtils.setTextColorByTheme(holder.betInfo, R.color.blue, R.color.blue_bg_skin_yj);
            } else if (item.result.equals(item.betInfo)) {
                holder.result.setText("赢");
                CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_red, R.drawable.shape_round_red_skin_yj);
                CommonUtils.setTextColorByTheme(holder.betInfo, R.color.red, R.color.red_skin_yj);
            } else {
                holder.result.setText("输");
                CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_green, R.drawable.shape_round_green_skin_yj);
                CommonUtils.setTextColorByTheme(holder.betInfo, R.color.green, R.color.green_bg_skin_yj);
            }
        } else {
            holder.result.setVisibility(View.GONE);
            CommonUtils.setTextColorByTheme(holder.betInfo, R.color.black, R.color.black_skin_yj);
        }

        // Live fields are filled only in mode 2; kind "1" formats the handicap with formatHandicap
        // and any other kind with formatTotal.
        if (mode == 2) {
            holder.time.setText(item.liveTime);
            holder.score.setText(toSpanned(red, item.liveScore));
            holder.upOdds.setText(item.liveUpOdds);

            String strHandicap = item.kind.equals("1") ? OddsFormatter.formatHandicap(item.handicap) : OddsFormatter.formatTotal(item.handicap);

            holder.liveHandicap.setText(strHandicap);
            holder.downOdds.setText(item.liveDownOdds);
        }

        // A row shows either the bet text or the view button, never both; an empty betInfo shows
        // the button.
        if (!item.betInfo.equals("")) {
            holder.betInfo.setVisibility(View.VISIBLE);
            holder.viewButton.setVisibility(View.GONE);
            holder.betInfo.setText(item.betInfo);
        } else {
            holder.betInfo.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        }

        // An empty homeScore gives " VS ", while homeScore "2" and guestScore "1" give " 2:1 ".
        // The gray match time in MM-dd HH:mm and the team names are placed around it.
        String strScore = item.homeScore.equals("") ? " VS " : " " + item.homeScore + ":" + item.guestScore + " ";
        strScore = wrapText(gray_999999, CommonUtils.reformatDate(item.matchTime, "MM-dd HH:mm")) + " " + item.homeTeam + strScore + item.guestTeam;
        holder.teamInfo.setText(Html.fromHtml(strScore));


        String market = "";
        String handicap = item.handicap;
        // Only client type 2 in mode 3 keeps the raw handicap and the 全场 labels; everywhere else
        // kinds 1 and 2 get short labels and a formatted handicap.
        boolean isJcApp = ScoreApplication.clientType == 2 && mode == 3;
        if (item.kind.equals("1")) {
            market = isJcApp ? "全场让分" : "让球";
            handicap = isJcApp ? handicap : OddsFormatter.formatHandicap(item.handicap);
        } else if (item.kind.equals("2")) {
            market = isJcApp ? "全场大小" : "大小";
            handicap = isJcApp ? handicap : OddsFormatter.formatTotal(item.handicap);
        } else if (item.kind.equals("3")) market = "半场让分";
        else if (item.kind.equals("4")) market = "半场大小";

        // Kinds 3 and 4 and any unknown kind leave the handicap raw, and an unknown kind gets an
        // empty market label.
        holder.kind.setText(market);
        holder.handicap.setText(handicap);

        String btnText = "查看";
        // A view count is appended unless it is empty or "0", so "12" gives 查看(12).
        if (!item.viewCount.equals("") && !item.viewCount.equals("0")) btnText += "(" + item.viewCount + ")";
        holder.viewButton.setText(btnText);

        // viewButton clicks go to onStateChanged through GuessDetailClickListener, separately from
        // the row click set above.
        holder.viewButton.setOnClickListener(new GuessDetailClickListener(this, item));
    }

    /**
     * Null and empty map to "" and "0" maps to "-". The 300 test runs before the 100 test, so
     * "301" gives "300+", "300" and "150" give "100+", and "42" comes back unchanged.
     */
    private String formatOdds(String strOdds) {
        if (strOdds != null && !strOdds.equals("")) {
            if (strOdds.equals("0")) strOdds = "-";
            else if (CommonUtils.parseIntSafe(strOdds) > 300) strOdds = "300+";
            else if (CommonUtils.parseIntSafe(strOdds) > 100) strOdds = "100+";
        } else strOdds = "";
        return strOdds;
    }

    /**
     * Holds the views that inflateViewHolder looks up once per inflated row; the root view is
     * passed to the base ViewHolder.
     */
    class GuessFollowViewHolder extends ViewHolder {
        CircleImageView avatar;
        TextView userName;
        TextView rank;
        TextView trend;
        ImageView zdImage;
        TextView result;

        TextView teamInfo;
        TextView betInfo;
        Button viewButton;

        ImageView hotImage;
        TextView kind;
        TextView handicap;

        /**
         * Only one of these two lines is visible at a time, chosen by mode in bindViewHolder.
         */
        LinearLayout handicapLine;
        LinearLayout handicapLiveLine;

        TextView time;
        TextView score;
        TextView upOdds;
        TextView liveHandicap;
        TextView downOdds;

        public GuessFollowViewHolder(View rootView) {
            super(rootView);
        }
    }
}
