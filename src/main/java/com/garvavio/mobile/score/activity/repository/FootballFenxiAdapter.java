/*
 * Renders the football match rows of an expandable list, while GroupedExpandableAdapter draws the
 * group headings. A child is a placeholder, a header row that labels the columns, or a match row
 * with date, time, status, teams and score. Placeholders are inflated fresh in a Cantonese or a
 * standard layout. Match rows get an ItemClickListener that hands the tapped item to the navigator
 * passed to the constructor.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class FootballFenxiAdapter extends GroupedExpandableAdapter<FootballMatchItem> {
    /**
     * ItemClickListener reads this through the adapter when a match row is tapped.
     */
    ObjectCallback navigator;
    public FootballFenxiAdapter(List<ExpandableGroup<FootballMatchItem>> groups, Context context, ObjectCallback navigator){
        super(groups, context);
        this.navigator = navigator;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FootballRowHolder vh;
        FootballMatchItem item = groups.get(groupPosition).children.get(childPosition);
        // Placeholder rows skip the holder: they are inflated on every call with no tag, so
        // nothing below runs for them.
        if (item.isPlaceholder) {
            if (ClientSettings.isCantonese()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else {
            // A recycled view is assumed to carry the FootballRowHolder that was put in its tag
            // when it was first inflated below.
            if (convertView != null) {
                vh = (FootballRowHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_sc_item, null);
                vh = new FootballRowHolder();
                vh.rowLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_sc_item);
                vh.dateText = (TextView) convertView.findViewById(R.id.tv_repository_sc_time1);
                vh.timeText = (TextView) convertView.findViewById(R.id.tv_repository_sc_time2);
                vh.statusText = (TextView) convertView.findViewById(R.id.tv_repository_sc_status);
                vh.homeText = (TextView) convertView.findViewById(R.id.tv_repository_sc_home);
                vh.scoreText = (TextView) convertView.findViewById(R.id.tv_repository_sc_score);
                vh.guestText = (TextView) convertView.findViewById(R.id.tv_repository_sc_guest);
                vh.extraLayout = (LinearLayout) convertView.findViewById(R.id.line_addTimeMsg);
                vh.extraText = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);
            }
            convertView.setTag(vh);

            // Header rows hide the time column, show fixed column titles in traditional or
            // simplified characters, and get no click listener.
            if (item.isHeader()) {
                CommonUtils.setBackgroundByTheme(vh.rowLayout, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                vh.timeText.setVisibility(View.GONE);
                if (ClientSettings.isCantonese()) {
                    vh.dateText.setText("時間");
                    vh.statusText.setText("狀態");
                    vh.homeText.setText("主隊");
                    vh.guestText.setText("客隊");
                } else {
                    vh.dateText.setText("时间");
                    vh.statusText.setText("状态");
                    vh.homeText.setText("主队");
                    vh.guestText.setText("客队");
                }
            } else {
                vh.timeText.setVisibility(View.VISIBLE);

                // Row backgrounds alternate by position within the group: children 0, 2 and 4 use
                // the first selector, and children 1, 3 and 5 use the second.
                if (childPosition % 2 == 0) {
                    CommonUtils.setBackgroundByTheme(vh.rowLayout, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
                } else {
                    CommonUtils.setBackgroundByTheme(vh.rowLayout, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
                }

                // The same date string fills both cells, formatted with the patterns MM-dd and
                // HH:mm, so one value yields, for example, 03-05 and 19:30.
                vh.dateText.setText(CommonUtils.reformatDate(item.getDate(), "MM-dd"));
                vh.timeText.setText(CommonUtils.reformatDate(item.getDate(), "HH:mm"));
                vh.statusText.setText(Zq_Match.statusTextFor(CommonUtils.parseIntSafe(item.getStatus())));
                vh.statusText.setTextColor(Zq_Match.statusColor(CommonUtils.parseIntSafe(item.getStatus())));

                String scoreMsg;
                // Status 0 shows vs with no score. Status -1 shows the full score in red and the
                // half-time score in blue, rendered as HTML. Any other status shows the same text
                // without colour. For example, home 2, away 1, half-time 1 and 0 gives 2:1(1:0).
                if (CommonUtils.parseIntSafe(item.getStatus()) == 0) {
                    scoreMsg = "vs";
                    vh.scoreText.setText(scoreMsg);
                } else {
                    if (CommonUtils.parseIntSafe(item.getStatus()) == -1) {
                        scoreMsg = HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getHomeScore() + ":" + item.getAwayScore());
                        // The half-time part is left out when halfHome is empty. halfHome must not
                        // be null, because equals is called on it.
                        scoreMsg += item.getHalfHome().equals("") ? "" : HtmlColors.wrapText(HtmlColors.ResultColor.blue, "(" + item.getHalfHome() + ":" + item.getHalfAway() + ")");
                        vh.scoreText.setText(Html.fromHtml(scoreMsg));
                    } else {
                        scoreMsg = item.getHomeScore() + ":" + item.getAwayScore();
                        scoreMsg += item.getHalfHome().equals("") ? "" : "(" + item.getHalfHome() + ":" + item.getHalfAway() + ")";

                        vh.scoreText.setText(scoreMsg);
                    }
                }

                String homeMsg = item.getHomeName();
                String guestMsg = item.getGuestName();
                // The prefix goes in brackets before the home name and the suffix after the guest
                // name, so prefix 3 gives [3]Home and suffix 5 gives Guest[5]. Both must be
                // non-null.
                homeMsg = item.getPrefix().equals("") ? homeMsg : "[" + item.getPrefix() + "]" + homeMsg;
                guestMsg = item.getSuffix().equals("") ? guestMsg : guestMsg + "[" + item.getSuffix() + "]";
                vh.homeText.setText(homeMsg);
                vh.guestText.setText(guestMsg);

                // The extra message bar is hidden when the message is null or empty, so a recycled
                // row does not keep an earlier message.
                if (item.getExtraMessage() != null && item.getExtraMessage().length() > 0) {
                    vh.extraLayout.setVisibility(View.VISIBLE);
                    vh.extraText.setText(item.getExtraMessage());
                } else {
                    vh.extraLayout.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind, so a tap refers to the item the row
                // currently shows.
                vh.rowLayout.setOnClickListener(new ItemClickListener(this, item));
            }
        }

        return convertView;
    }
    /**
     * Caches the row's views in the tag of the inflated layout, so recycled rows avoid repeated
     * findViewById lookups.
     */
    class FootballRowHolder {
        LinearLayout rowLayout;
        TextView dateText;
        TextView timeText;
        TextView statusText;
        TextView homeText;
        TextView scoreText;
        TextView guestText;
        LinearLayout extraLayout;
        TextView extraText;
    }
}
