/*
 * Binds a list of MatchRecord snapshots into rows, inflating one of two layouts depending on
 * oddsType and caching each row's views in a ChangeRowHolder kept as the view's tag. Each row's
 * time is reformatted from label4 and its background alternates by position. Its three odds
 * columns are drawn by comparing the row with the one after it. When oddsType is 3 the row also
 * shows label5 and the values from labels 6 to 8, and showAll decides whether the middle columns
 * appear.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

class OddsChangeAdapter extends ListBaseAdapter<MatchRecord> {

    /**
     * When false and oddsType is 3, the second odds column and the second kl column are hidden;
     * with oddsType 1 or 2 it turns on the extra colour flag passed to bindCompareText.
     */
    boolean showAll;
    int oddsType;

    public OddsChangeAdapter(List<MatchRecord> items, Context context, boolean showAll, int oddsType) {
        super(items, context);
        this.showAll = showAll;
        this.oddsType = oddsType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ChangeRowHolder tag = null;
        if (convertView != null) {
            tag = (ChangeRowHolder) convertView.getTag();
        } else {
            tag = new ChangeRowHolder();

            // oddsType 3 uses the oupei layout and every other value the yapei one; both must
            // contain the view IDs looked up below, since the lookups do not depend on the type.
            int layoutMark = oddsType == 3 ? R.layout.fenxi_zq_oupei_change_item : R.layout.fenxi_zq_yapei_change_item;
            convertView = LayoutInflater.from(context).inflate(layoutMark, null);
            tag.lineLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_yapei_change_item);


            tag.odds1View = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
            tag.odds2View = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
            tag.odds3View = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
            tag.timeView = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_time);
            tag.backPercentView = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_backpercent);

            tag.kl1View = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl1);
            tag.kl2View = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl2);
            tag.kl3View = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl3);

            convertView.setTag(tag);
        }

        MatchRecord item = items.get(position);

        // The oupei layout gets a two-line time with the date above the hour, the other layout a
        // single line.
        tag.timeView.setText(CommonUtils.reformatDate(item.getLabel4(), oddsType == 3 ? "MM-dd\nHH:mm" : "MM-dd HH:mm"));

        // Alternate row backgrounds
        if (position % 2 != 0) {
            CommonUtils.setBackgroundByTheme(tag.lineLayout, R.color.white2, R.color.fx_item_skin_yj2);
        } else {
            CommonUtils.setBackgroundByTheme(tag.lineLayout, R.color.white, R.color.fx_item_skin_yj);
        }

        boolean useColor2 = (oddsType == 1 || oddsType == 2) && showAll;

        // Each row is compared with the next one; the last row with itself
        MatchRecord nextItem = position < items.size() - 1 ? items.get(position + 1) : item;
        // With five items, position 4 takes itself as nextItem, so the last row compares each
        // value with itself.
        CommonUtils.setCompareText(tag.odds1View, item.getLabel1(), nextItem.getLabel1());
        if (!showAll && oddsType == 3) {
            tag.odds2View.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because a recycled view may arrive with this
            // column hidden by an earlier bind.
            tag.odds2View.setVisibility(View.VISIBLE);
            CommonUtils.bindCompareText(tag.odds2View, item.getLabel2(), nextItem.getLabel2(), false, useColor2);
        }
        CommonUtils.setCompareText(tag.odds3View, item.getLabel3(), nextItem.getLabel3());
        // For other types the back-percent and kl views are never written.
        if (oddsType == 3) {
            tag.backPercentView.setText(item.getLabel5());

            CommonUtils.bindOddsText(tag.kl1View, item.getLabel6());

            if (!showAll) {
                tag.kl2View.setVisibility(View.GONE);
            } else {
                tag.kl2View.setVisibility(View.VISIBLE);
                CommonUtils.bindOddsText(tag.kl2View, item.getLabel7());
            }

            CommonUtils.bindOddsText(tag.kl3View, item.getLabel8());
        }
        return convertView;

    }

    class ChangeRowHolder {
        TextView odds1View;
        TextView odds2View;
        TextView odds3View;
        TextView kl1View;
        TextView kl2View;
        TextView kl3View;
        TextView timeView;
        TextView backPercentView;
        LinearLayout lineLayout;
    }
}
