/*
 * Renders the child rows of an expandable stats list, choosing a view for each row from its item's
 * itemType: an ad view, a shared stats-row layout for header and data rows, a plain message row,
 * or an empty layout. Stats rows are built by the inner LqStatDelegate, which inflates the row
 * layout into an LqStatHolder and fills it from the LqStatItem at the given group and child
 * position. Data rows are striped by child position, while header rows get their own colour. The
 * adapter passes itself as the RefreshCallback when it builds ad views.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableGroupTitleAdapter;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.handmark.pulltorefresh.library.d_2;

import java.util.List;

class LqStatAdapter extends ExpandableGroupTitleAdapter<LqStatItem> implements RefreshCallback {
    public LqStatAdapter(Context ctx, List<d_2<LqStatItem>> groups) {
        super(ctx, groups, null);
    }

    /**
     * Android expects each child view type to be below this count; the itemType values handled in
     * getChildView run from 1 to 4, so 5 leaves room for all of them.
     */
    @Override
    public int getChildTypeCount() {
        return 5;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The item is fetched first because its itemType alone decides which kind of view is
        // built; only the stats branch passes convertView on, and the other branches build a new
        // view on every call.
        LqStatItem item = getChildItem(groupPosition, childPosition);
        if (item.itemType == 1) {
            return CommonUtils.createAdView(context, item.model, this);
        }
        // Types 2 (header row) and 3 (data row) share the stats layout.
        if (item.itemType == 2 || item.itemType == 3) {
            // A new delegate is made per call and binds through bindHolder below, so header and
            // data rows differ only in how bindHolder colours them.
            return new LqStatDelegate().getView2(groupPosition, childPosition, convertView);
        }
        if (item.itemType == 4) {
            // Only headerText is set on type 4 items (see the String constructor of LqStatItem),
            // so this branch reads nothing else from the item.
            return createMessageView(item.headerText, ViewEnums.LineStyle.细无, null, ViewEnums.LineColor.无, null);
        }
        // Any itemType outside 1 to 4 gets the empty layout instead of failing.
        return inflateView(R.layout.empty);
    }

    @Override
    public void createHolder() {
        // Re-renders all rows by telling the list its data changed.
        notifyDataSetChanged();
    }

    class LqStatDelegate extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((LqStatHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createHolder8();
        }

        public LqStatHolder createHolder8() {
            // Inflated with a null parent, so the row root's XML layout parameters are not applied
            // at inflation time.
            View view = LayoutInflater.from(LqStatAdapter.this.context).inflate(R.layout.fenxi_lq_tj_item, null);
            LqStatHolder holder = new LqStatHolder(view);
            // Every view the binder touches is looked up once here, so bindHolder makes no
            // findViewById calls.
            holder.lineLayout = (LinearLayout) view.findViewById(R.id.line_lq_tj_item);
            holder.teamText = (TextView) view.findViewById(R.id.fx_lq_tj_qy);
            holder.scoreText = (TextView) view.findViewById(R.id.fx_lq_tj_sc);
            holder.stealText = (TextView) view.findViewById(R.id.fx_lq_tj_tl);
            holder.threePointText = (TextView) view.findViewById(R.id.fx_lq_tj_3f);
            holder.foulText = (TextView) view.findViewById(R.id.fx_lq_tj_fq);
            holder.reboundText = (TextView) view.findViewById(R.id.fx_lq_tj_lb);
            holder.assistText = (TextView) view.findViewById(R.id.fx_lq_tj_zg);
            holder.blockText = (TextView) view.findViewById(R.id.fx_lq_tj_fg);
            holder.pointsText = (TextView) view.findViewById(R.id.fx_lq_tj_df);
            return holder;
        }

        public void bindHolder(LqStatHolder holder, int groupPosition, int childPosition) {
            LqStatItem item = LqStatAdapter.this.getChildItem(groupPosition, childPosition);
            // Type 2 rows take the header colour pair; all other rows alternate by childPosition,
            // e.g. child 0 gets white and child 1 white2, each passed with its matching skin
            // colour.
            if (item.itemType == 2) {
                CommonUtils.setBackgroundByTheme(holder.lineLayout, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.lineLayout, childPosition % 2 == 0 ? R.color.white : R.color.white2, childPosition % 2 == 0 ? R.color.fx_item_skin_yj : R.color.fx_item_skin_yj2);
            }
            holder.teamText.setText(item.teamName);
            // The colour is set to black on every bind before the flag check, so a holder bound
            // again for a row whose flag is not "1" does not keep an earlier orange.
            holder.teamText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            // flag must be non-null for types 2 and 3 because it is trimmed; surrounding spaces
            // are ignored, so " 1 " also highlights.
            if (item.flag.trim().equals("1")) {
                holder.teamText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.orange));
            }
            // All stat values are shown exactly as given; no parsing or formatting happens here.
            holder.scoreText.setText(item.score);
            holder.stealText.setText(item.steal);
            holder.threePointText.setText(item.threePoint);
            holder.foulText.setText(item.foul);
            holder.reboundText.setText(item.rebound);
            holder.assistText.setText(item.assist);
            holder.blockText.setText(item.block);
            holder.pointsText.setText(item.points);
        }
    }

    class LqStatHolder extends ViewHolder {
        TextView assistText;
        TextView blockText;
        TextView foulText;
        LinearLayout lineLayout;
        TextView pointsText;
        TextView reboundText;
        TextView scoreText;
        TextView stealText;
        TextView teamText;
        TextView threePointText;

        public LqStatHolder(View rootView) {
            super(rootView);
        }
    }
}
