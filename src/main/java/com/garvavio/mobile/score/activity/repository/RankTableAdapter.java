/*
 * Renders a table of up to ten text columns per row from StatListItem entries. getView sends view
 * types 1 and 2 to SimpleRowBinder and returns ʿ() for any other type. In bindHolder, an item's
 * rowId decides how many leading cells are filled and shown, its itemType 1 marks a header row
 * painted with the theme's header color, and a rowId above 10 hides the whole row.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.listitem.StatListItem;
import com.handmark.pulltorefresh.library.f_2;

import java.util.List;

class RankTableAdapter extends f_2<StatListItem> {
    public RankTableAdapter(List<StatListItem> items, Context context) {
        super(items, context);
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns; types 1 and 2 share one layout and
        // binder.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 1 || itemType == 2) {
            // Both row types use the same binder; header styling is decided later from the item's
            // own itemType field.
            return new SimpleRowBinder().getView2(0, position, convertView);
        }
        return ʿ();
    }

    class SimpleRowBinder extends ZebraRowRenderer {
        public ViewHolder newHolder() {
            return createHolder();
        }

        /**
         * Inflates list_simple_item through ʾ and caches tv_0 to tv_9 in order, so cell N always
         * takes value N+1 when it is shown.
         */
        public SimpleRowHolder createHolder() {
            View view = RankTableAdapter.this.ʾ(R.layout.list_simple_item);
            SimpleRowHolder holder = new SimpleRowHolder(view);
            holder.cell0 = (TextView) view.findViewById(R.id.tv_0);
            holder.cell1 = (TextView) view.findViewById(R.id.tv_1);
            holder.cell2 = (TextView) view.findViewById(R.id.tv_2);
            holder.cell3 = (TextView) view.findViewById(R.id.tv_3);
            holder.cell4 = (TextView) view.findViewById(R.id.tv_4);
            holder.cell5 = (TextView) view.findViewById(R.id.tv_5);
            holder.cell6 = (TextView) view.findViewById(R.id.tv_6);
            holder.cell7 = (TextView) view.findViewById(R.id.tv_7);
            holder.cell8 = (TextView) view.findViewById(R.id.tv_8);
            holder.cell9 = (TextView) view.findViewById(R.id.tv_9);
            return holder;
        }

        @Override
        public void bindView(ViewHolder holder, int groupPos, int childPos) {
            bindHolder((SimpleRowHolder) holder, groupPos, childPos);
        }

        public void bindHolder(SimpleRowHolder holder, int groupPos, int position) {
            StatListItem item = RankTableAdapter.this.ʽ(position);
            // A rowId above 10 has no matching case, so the whole row is hidden with GONE.
            // Otherwise visibility is reset to VISIBLE, because a reused view may have been hidden
            // for an earlier item. A rowId of 0 or less stays visible, reaches the default case
            // and leaves every cell's text and visibility as they were.
            if (item.rowId > 10) {
                holder.rootView.setVisibility(View.GONE);
            } else {
                holder.rootView.setVisibility(View.VISIBLE);
            }
            // Header rows (itemType 1) get fx_head_color or its skin variant through
            // setBackgroundByTheme; other rows get the position-based row style instead.
            if (item.itemType == 1) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                applyRowStyle(holder, position, false);
            }
            // Each case fills the first rowId cells from value1 onward and hides the rest with
            // GONE; for example rowId 3 shows cell0 to cell2 with value1 to value3 and hides cell3
            // to cell9. Every case sets the visibility of all ten cells, so a reused row that
            // showed more columns loses them, and hidden cells take no width in the layout.
            switch (item.rowId) {
                // One column: value1 alone goes into cell0, and cell1 to cell9 are hidden; hidden
                // cells keep their old text, but it is not displayed.
                case 1:
                    holder.cell0.setText(item.value1);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.GONE);
                    holder.cell2.setVisibility(View.GONE);
                    holder.cell3.setVisibility(View.GONE);
                    holder.cell4.setVisibility(View.GONE);
                    holder.cell5.setVisibility(View.GONE);
                    holder.cell6.setVisibility(View.GONE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Two columns: value1 and value2 fill cell0 and cell1, and the eight cells from
                // cell2 to cell9 are hidden.
                case 2:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.GONE);
                    holder.cell3.setVisibility(View.GONE);
                    holder.cell4.setVisibility(View.GONE);
                    holder.cell5.setVisibility(View.GONE);
                    holder.cell6.setVisibility(View.GONE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Three columns: value1 to value3 fill cell0 to cell2, and seven cells from cell3
                // onward are hidden.
                case 3:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.GONE);
                    holder.cell4.setVisibility(View.GONE);
                    holder.cell5.setVisibility(View.GONE);
                    holder.cell6.setVisibility(View.GONE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Four columns: value1 to value4 fill cell0 to cell3, and the six cells cell4 to
                // cell9 are hidden.
                case 4:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.GONE);
                    holder.cell5.setVisibility(View.GONE);
                    holder.cell6.setVisibility(View.GONE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Five columns: value1 to value5 fill cell0 to cell4, and the remaining five cells
                // cell5 to cell9 are hidden.
                case 5:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell4.setText(item.value5);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.VISIBLE);
                    holder.cell5.setVisibility(View.GONE);
                    holder.cell6.setVisibility(View.GONE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Six columns: value1 to value6 fill cell0 to cell5, and the four cells cell6 to
                // cell9 are hidden.
                case 6:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell4.setText(item.value5);
                    holder.cell5.setText(item.value6);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.VISIBLE);
                    holder.cell5.setVisibility(View.VISIBLE);
                    holder.cell6.setVisibility(View.GONE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Seven columns: value1 to value7 fill cell0 to cell6, and the three cells cell7
                // to cell9 are hidden.
                case 7:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell4.setText(item.value5);
                    holder.cell5.setText(item.value6);
                    holder.cell6.setText(item.value7);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.VISIBLE);
                    holder.cell5.setVisibility(View.VISIBLE);
                    holder.cell6.setVisibility(View.VISIBLE);
                    holder.cell7.setVisibility(View.GONE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Eight columns: value1 to value8 fill cell0 to cell7, and only cell8 and cell9
                // are hidden.
                case 8:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell4.setText(item.value5);
                    holder.cell5.setText(item.value6);
                    holder.cell6.setText(item.value7);
                    holder.cell7.setText(item.value8);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.VISIBLE);
                    holder.cell5.setVisibility(View.VISIBLE);
                    holder.cell6.setVisibility(View.VISIBLE);
                    holder.cell7.setVisibility(View.VISIBLE);
                    holder.cell8.setVisibility(View.GONE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Nine columns: value1 to value9 fill cell0 to cell8, and only cell9 is hidden.
                case 9:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell4.setText(item.value5);
                    holder.cell5.setText(item.value6);
                    holder.cell6.setText(item.value7);
                    holder.cell7.setText(item.value8);
                    holder.cell8.setText(item.value9);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.VISIBLE);
                    holder.cell5.setVisibility(View.VISIBLE);
                    holder.cell6.setVisibility(View.VISIBLE);
                    holder.cell7.setVisibility(View.VISIBLE);
                    holder.cell8.setVisibility(View.VISIBLE);
                    holder.cell9.setVisibility(View.GONE);
                    return;
                // Ten columns, the widest row: value1 to value10 fill every cell and all ten are
                // shown, so value N always lands in cell N-1.
                case 10:
                    holder.cell0.setText(item.value1);
                    holder.cell1.setText(item.value2);
                    holder.cell2.setText(item.value3);
                    holder.cell3.setText(item.value4);
                    holder.cell4.setText(item.value5);
                    holder.cell5.setText(item.value6);
                    holder.cell6.setText(item.value7);
                    holder.cell7.setText(item.value8);
                    holder.cell8.setText(item.value9);
                    holder.cell9.setText(item.value10);
                    holder.cell0.setVisibility(View.VISIBLE);
                    holder.cell1.setVisibility(View.VISIBLE);
                    holder.cell2.setVisibility(View.VISIBLE);
                    holder.cell3.setVisibility(View.VISIBLE);
                    holder.cell4.setVisibility(View.VISIBLE);
                    holder.cell5.setVisibility(View.VISIBLE);
                    holder.cell6.setVisibility(View.VISIBLE);
                    holder.cell7.setVisibility(View.VISIBLE);
                    holder.cell8.setVisibility(View.VISIBLE);
                    holder.cell9.setVisibility(View.VISIBLE);
                    return;
                // Reached only for rowId 0 or less, since values above 10 return here as well but
                // their row was already hidden; nothing in the row is changed.
                default:
                    return;
            }
        }
    }

    /**
     * Ten cells in layout order; bindHolder decides for each item how many of them are filled and
     * visible.
     */
    class SimpleRowHolder extends ViewHolder {
        TextView cell0;
        TextView cell1;
        TextView cell2;
        TextView cell3;
        TextView cell4;
        TextView cell5;
        TextView cell6;
        TextView cell7;
        TextView cell8;
        TextView cell9;

        public SimpleRowHolder(View rootView) {
            super(rootView);
        }
    }
}
