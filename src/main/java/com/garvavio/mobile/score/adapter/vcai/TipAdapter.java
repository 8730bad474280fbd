/*
 * Feeds a list of tips, as WideRow items, to a list view, and fits a match title beside a kickoff
 * countdown. getView sends view type 1 to a new TipItemProvider: it inflates vcai_tip_item into a
 * TipViewHolder and binds it from the row at childPosition. Other types return ʿ(). Binding shows
 * the author, promotion state, match line, free or paid content, rating and up to three
 * thumbnails, and it wires listeners that report taps through actionListener. itemWidth and
 * itemMargin, fixed at construction, size every thumbnail.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.row.WideRow;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.m;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TipAdapter extends f_2<WideRow> {
    ObjectCallback actionListener;
    /**
     * Square edge and side margin for each thumbnail, given straight to LinearLayout.LayoutParams,
     * so they are in pixels.
     */
    int itemWidth, itemMargin;

    public TipAdapter(List<WideRow> data, Context context,
                      ObjectCallback listener, m pageListener,
                      k pullListener,
                      int itemWidth, int itemMargin) {
        super(data, context);
        this.ˉ = pageListener;
        this.ˊ = pullListener;
        this.actionListener = listener;
        this.itemWidth = itemWidth;
        this.itemMargin = itemMargin;
    }

    @Override
    public int getViewTypeCount() { return 2; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Two view types are declared: type 1 becomes a tip row, and any other type returns ʿ().
        switch (getItemViewType(position)) {
            case 1:
                TipItemProvider provider = new TipItemProvider();
                return provider.getView2(0, position, convertView);
            default:
                return ʿ();
        }
    }

    class TipItemProvider extends ZebraRowRenderer {
        // Lets the click listeners reach the outer adapter.
        final TipAdapter adapter = TipAdapter.this;

        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            // The cast holds only for holders made by createHolder below; any other ViewHolder
            // subclass throws ClassCastException.
            bindTipItem((TipViewHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return inflateViewHolder();
        }

        public TipViewHolder inflateViewHolder() {
            View view = LayoutInflater.from(TipAdapter.this.ˈ).inflate(R.layout.vcai_tip_item, null);
            // Every id looked up here must exist in vcai_tip_item with the matching type, or
            // bindTipItem fails on a null or mistyped field.
            TipViewHolder holder = new TipViewHolder(view);
            holder.avatarView = view.findViewById(R.id.img_user);
            holder.userTypeView = view.findViewById(R.id.img_userType);
            holder.promoteView = view.findViewById(R.id.img_tuiguang);
            holder.badge24hView = view.findViewById(R.id.img_24h);
            holder.usernameView = view.findViewById(R.id.tv_username);
            holder.goodRateView = view.findViewById(R.id.tv_goodrate);
            holder.addTimeView = view.findViewById(R.id.tv_addtime);
            holder.promoteApplyView = view.findViewById(R.id.tv_sqtg);
            holder.replyCountView = view.findViewById(R.id.tv_plcount);
            holder.matchView = view.findViewById(R.id.tv_match);
            holder.statusTimeView = view.findViewById(R.id.tv_status_time);
            holder.contentView = view.findViewById(R.id.tv_content);
            holder.payTagView = view.findViewById(R.id.tv_paytag);
            holder.rightMsgView = view.findViewById(R.id.tv_right_msg);
            holder.ratingBar = view.findViewById(R.id.ratingbar);
            holder.imageLine = view.findViewById(R.id.line_image);
            holder.rightLine = view.findViewById(R.id.line_right);
            holder.titleLine = view.findViewById(R.id.line_title);
            return holder;
        }

        /**
         * Visibility is set in both directions for each optional part, so this row does not
         * inherit an earlier row's shown or hidden state. The text fields read here must not be
         * null, since equals and trim are called on them.
         */
        public void bindTipItem(TipViewHolder vh, int groupPosition, int childPosition) {
            final WideRow item = TipAdapter.this.ʽ(childPosition);

            CommonUtils.loadImage(vh.avatarView, item.text4);
            vh.avatarView.setOnClickListener(new TipAvatarClickListener(this, item));

            // Badge type "0" hides the badge, "1" sets the yellow icon and "2" the blue one. Any
            // value other than "0" shows it.
            if (item.text5.equals("0")) vh.userTypeView.setVisibility(View.GONE);
            else {
                if (item.text5.equals("1")) vh.userTypeView.setBackgroundResource(R.drawable.icon_vcai_v_yellow);
                else if (item.text5.equals("2")) vh.userTypeView.setBackgroundResource(R.drawable.icon_vcai_v_blue);
                vh.userTypeView.setVisibility(View.VISIBLE);
            }

            // text13 "1" shows the promotion icon; any other value hides it.
            vh.promoteView.setVisibility(item.text13.equals("1") ? View.VISIBLE : View.GONE);

            vh.usernameView.setText(item.text3);
            vh.usernameView.setOnClickListener(new TipNameClickListener(this, item));

            vh.goodRateView.setText(item.text6);
            vh.addTimeView.setText(DateUtil.formatRelativeTime(item.text22));

            // Clearing the listener and clickability first matters because setOnClickListener
            // makes a view clickable. Only state "0" attaches a listener again, so the other
            // states stay inert.
            vh.promoteApplyView.setOnClickListener(null);
            vh.promoteApplyView.setClickable(false);
            // text21 "0" offers 申请推广 and "1" shows 申请中 (pending). "2" shows the remaining minutes
            // only while text24 parses above zero: for example, "15" gives 剩余推广时间15分钟 with 15 in
            // red. Any other case, including "2" with "0", hides the label.
            if (item.text21.equals("0")) {
                vh.promoteApplyView.setVisibility(View.VISIBLE);
                vh.promoteApplyView.setText(Html.fromHtml("申请推广 " + HtmlColors.wrapText(HtmlColors.ResultColor.sep_line, "|") + " "));
                vh.promoteApplyView.setOnClickListener(new ApplyTipClickListener(this, item));
            } else if (item.text21.equals("1")) {
                vh.promoteApplyView.setVisibility(View.VISIBLE);
                vh.promoteApplyView.setText(Html.fromHtml("申请中 " + HtmlColors.wrapText(HtmlColors.ResultColor.sep_line, "|") + " "));
            } else if (item.text21.equals("2") && CommonUtils.parseIntSafe(item.text24) > 0) {
                vh.promoteApplyView.setVisibility(View.VISIBLE);
                vh.promoteApplyView.setText(Html.fromHtml("剩余推广时间" + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.text24) + "分钟 " + HtmlColors.wrapText(HtmlColors.ResultColor.sep_line, "|") + " "));
            } else {
                vh.promoteApplyView.setVisibility(View.GONE);
            }

            // A blank or whitespace-only text11 hides the whole match line. Otherwise text11 is
            // the title and text12 the minutes to kickoff.
            if (item.text11.trim().equals("")) {
                vh.titleLine.setVisibility(View.GONE);
            } else {
                vh.titleLine.setVisibility(View.VISIBLE);
                setTitleAndCountdown(vh.matchView, item.text11, vh.statusTimeView, item.text12);
            }

            // Cleared before the RichTextRenderer call writes this row's content into it.
            vh.contentView.setText("");

            // A paid tip shows text7 and the price panel in rightLine. Any other text14 shows
            // text8 and hides rightLine.
            if (item.text14.equals("1")) {
                // 付费贴
                String content = RichTextRenderer.normalizeHtml(item.text7);
                new RichTextRenderer().appendText(TipAdapter.this.ˈ, vh.contentView, content, 14);
                vh.rightLine.setVisibility(View.VISIBLE);

                // The tag is payable only when text17 is "0" and text18 is not "1". Otherwise it
                // is disabled, with its listener removed, and reads 已公开 (public) when text18 is
                // "1", 球币查看 for text17 "2", or 已付费 (paid) for "1". So text18 "1" takes priority
                // over text17.
                if (item.text17.equals("0") && !item.text18.equals("1")) {
                    vh.payTagView.setText("付费查看");
                    CommonUtils.setTextColorByTheme(vh.payTagView, R.color.white, R.color.white_skin_yj);
                    CommonUtils.setBackgroundByTheme(vh.payTagView, R.drawable.shape_qiuba_tag_money, R.drawable.selector_bg_button_skin_yj);
                    vh.payTagView.setEnabled(true);
                    vh.payTagView.setOnClickListener(new PayViewClickListener(this, item));
                } else {
                    if (item.text18.equals("1")) vh.payTagView.setText("已公开");
                    else if (item.text17.equals("2")) vh.payTagView.setText("球币查看");
                    else if (item.text17.equals("1")) vh.payTagView.setText("已付费");
                    CommonUtils.setTextColorByTheme(vh.payTagView, R.color.red_ff3300, R.color.red_skin_yj);
                    CommonUtils.setBackgroundByTheme(vh.payTagView, R.drawable.shape_rect_white_red, R.drawable.selector_bg_button_skin_yj);
                    vh.payTagView.setEnabled(false);
                    vh.payTagView.setOnClickListener(null);
                }

                // With text15 "10" and text16 "3", this reads 支付10球币浏览完整内容，已有3人查看 (pay 10 coins
                // for the full content; 3 people have viewed), with both numbers in red.
                vh.rightMsgView.setText(Html.fromHtml("支付" + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.text15) + "球币浏览完整内容，已有" + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.text16) + "人查看"));
            } else {
                String content = RichTextRenderer.normalizeHtml(item.text8);
                new RichTextRenderer().appendText(TipAdapter.this.ˈ, vh.contentView, content, 14);
                vh.rightLine.setVisibility(View.GONE);
            }

            vh.badge24hView.setVisibility(item.text26.equals("1") ? View.VISIBLE : View.GONE);
            // text20 is scaled to five stars, so "0.8" gives 4.0 and "0.5" gives 2.5.
            vh.ratingBar.setRating(CommonUtils.parseFloatSafe(item.text20) * 5.0F);
            // The reply count is bracketed, so "12" shows as (12).
            vh.replyCountView.setText("(" + item.text19 + ")");

            // text23 is a comma-separated image list; an empty string hides the image line.
            if (!item.text23.equals("")) {
                vh.imageLine.setVisibility(View.VISIBLE);
                // Removes children from any earlier bind before adding this row's, so the line
                // holds at most three images after binding.
                vh.imageLine.removeAllViews();

                // One LayoutParams instance is shared by all thumbnails: square at itemWidth, with
                // itemMargin on the left and right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                params.setMargins(itemMargin, 0, itemMargin, 0);

                // The -1 limit keeps trailing empty parts, so "a.jpg,b.jpg," yields three entries,
                // the last one empty. Only the first three entries are used.
                String[] imgs = item.text23.split(",", -1);
                if (imgs.length > 0) {
                    vh.imageLine.addView(RichTextRenderer.createImageView(TipAdapter.this.ˈ, imgs[0], ServerConfig.getConfiguredBaUrl(), childPosition, params));
                }
                if (imgs.length > 1) {
                    vh.imageLine.addView(RichTextRenderer.createImageView(TipAdapter.this.ˈ, imgs[1], ServerConfig.getConfiguredBaUrl(), childPosition, params));
                }
                if (imgs.length > 2) {
                    vh.imageLine.addView(RichTextRenderer.createImageView(TipAdapter.this.ˈ, imgs[2], ServerConfig.getConfiguredBaUrl(), childPosition, params));
                }
            } else {
                vh.imageLine.setVisibility(View.GONE);
            }

            // A tap on the row root reports ToTipDetail with text1; the avatar and name taps were
            // wired to ToUserCenter above.
            vh.rootView.setOnClickListener(new TipDetailClickListener(this, item));
        }
    }

    /**
     * Sets the countdown in timeView, then fits the title into the width left beside it. The
     * budget is the screen width minus dpToPx(20), minus the suffix width.
     */
    public void setTitleAndCountdown(TextView titleView, String title, TextView timeView, String minStr) {
        Resources res = ˈ.getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels - CommonUtils.dpToPx(ˈ, 20.0F);

        // The suffix is measured as plain text, so the budget matches the drawn characters and not
        // the HTML tags. For example, a 1080 px screen, 60 px from dpToPx and a 200 px suffix
        // leave 820 px.
        String suffix = CommonUtils.parseIntSafe(minStr) > 0 ? minStr + "分钟后开赛" : "已开赛";
        Paint paint = timeView.getPaint();
        int remaining = screenWidth - (int) paint.measureText(suffix);

        String timeText;
        // Minutes that parse to zero or less show 已开赛 (started). Under 30 the number is red, so
        // "25" is red and "45" is plain, followed by 分钟后开赛 (minutes to kickoff).
        if (CommonUtils.parseIntSafe(minStr) <= 0) timeText = "已开赛";
        else {
            String colorMin = minStr;
            if (CommonUtils.parseIntSafe(minStr) < 30)
                colorMin = HtmlColors.wrapText(HtmlColors.ResultColor.red, minStr);
            timeText = colorMin + "分钟后开赛";
        }
        timeView.setText(Html.fromHtml(timeText));

        // Shorten the title with "..." so it fits beside the time text.
        Paint titlePaint = titleView.getPaint();
        // The ellipsis width is taken from the budget first. len then drops one character at a
        // time from length-1 until the prefix fits or len hits 0. For example, ten 40 px
        // characters (400 px) against 300 px: after a 30 px "..." the budget is 270, len falls
        // from 9 to 6 (240 px), and the result is six characters plus "...".
        if (titlePaint.measureText(title) > remaining) {
            remaining = (int) (remaining - titlePaint.measureText("..."));
            int len = title.length() - 1;
            while (titlePaint.measureText(title, 0, len) > remaining && len > 0) len--;
            title = title.substring(0, len) + "...";
        }
        titleView.setText(title);
    }

    /**
     * Holds the row's child views and is filled only by inflateViewHolder.
     */
    class TipViewHolder extends ViewHolder {
        CircleImageView avatarView;
        ImageView userTypeView, promoteView, badge24hView;
        TextView usernameView, goodRateView, addTimeView, promoteApplyView, replyCountView;
        TextView matchView, statusTimeView, contentView, payTagView, rightMsgView;
        RatingBar ratingBar;
        LinearLayout titleLine, imageLine;
        RelativeLayout rightLine;

        public TipViewHolder(View root) { super(root); }
    }
}
