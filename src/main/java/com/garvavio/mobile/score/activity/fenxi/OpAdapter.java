/*
 * Draws the tennis European odds rows in one layout, filling the name, win and lose columns. Title
 * rows take the team colour and other rows white, themed through CommonUtils. Every call inflates
 * a new view, so nothing carries over from a recycled row.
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
 * 网球欧赔列表：每家公司一行标题，下接初盘、即时两行。
 */
class OpAdapter extends ListBaseAdapter<OpRow> {

    public OpAdapter(List<OpRow> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpRow item = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_wq_oupei_item, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.tv_win)).setText(item.win);
        ((TextView) view.findViewById(R.id.tv_lose)).setText(item.lose);
        // Only the title flag picks the background; the texts are filled the same way for both
        // kinds of row.
        if (item.title) {
            CommonUtils.setBackgroundByTheme(view, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme(view, R.color.white, R.color.fx_item_skin_yj);
        }
        return view;
    }
}
