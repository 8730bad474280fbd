/*
 * Renders the tennis overview rows held in GkRow. A row with flag set becomes a no-data
 * placeholder whose layout depends on the Cantonese setting. Every other row fills its home, type
 * and guest texts into one three-column layout. Header rows paint both the whole row and the
 * middle type cell in the team colour. Ordinary rows get a white row with a separate middle-column
 * colour, so the centre column stays distinct.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

/**
 * 网球概况列表：主队 / 项目 / 客队三列，表头行用队伍底色。
 */
class GkAdapter extends ListBaseAdapter<GkRow> {

    public GkAdapter(List<GkRow> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GkRow item = items.get(position);
        // The flag check comes first, so a placeholder row never reads its text fields.
        if (item.flag) {
            return LayoutInflater.from(context).inflate(ClientSettings.isCantonese()
                    ? R.layout.fenxi_zq_simplerow_item2 : R.layout.fenxi_zq_simplerow_item, null);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_gk_item, null);
        View row = view.findViewById(R.id.line_lq_gk_item);
        TextView typeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_type);
        ((TextView) view.findViewById(R.id.tv_fenxi_lq_gk_home)).setText(item.homeText);
        typeText.setText(item.typeText);
        ((TextView) view.findViewById(R.id.tv_fenxi_lq_gk_guest)).setText(item.guestText);
        if (item.header) {
            CommonUtils.setBackgroundByTheme(row, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
            CommonUtils.setBackgroundByTheme(typeText, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme(row, R.color.white, R.color.fx_item_skin_yj);
            CommonUtils.setBackgroundByTheme(typeText, R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
        }
        return view;
    }
}
