/*
 * Draws each tennis handicap row from YpRow.values by index, with stripe selectors alternating by
 * list position. The live home and guest values go through setCompareText against the opening
 * values at indexes 1 and 3. The live line at index 5 is shown as plain text.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

/**
 * 网球让盘列表：公司、初盘、即时（即时值与初盘比较着色）。
 */
class YpAdapter extends ListBaseAdapter<YpRow> {

    public YpAdapter(List<YpRow> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // values must hold at least seven entries, because indexes 0 to 6 are read; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] v = items.get(position).values;
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_wq_yapei_item, null);
        // Even positions get selector_bg_fx_item and odd ones selector_bg_fx_item2, so row 3 uses
        // the second.
        if (position % 2 == 0) {
            CommonUtils.setBackgroundByTheme(view, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme(view, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        ((TextView) view.findViewById(R.id.tv_company)).setText(v[0]);
        ((TextView) view.findViewById(R.id.tv_cp_home)).setText(v[1]);
        ((TextView) view.findViewById(R.id.tv_cp_pankou)).setText(v[2]);
        ((TextView) view.findViewById(R.id.tv_cp_guest)).setText(v[3]);
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_js_home), v[4], v[1]);
        ((TextView) view.findViewById(R.id.tv_js_pankou)).setText(v[5]);
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_js_guest), v[6], v[3]);
        return view;
    }
}
