/*
 * Renders each cup group's rows as expandable children. Placeholders get a simple layout, the
 * header row gets fixed column titles, and data rows copy nine of their cols into the nine cells.
 * Cantonese mode switches the placeholder layout and the header wording, and picks the traditional
 * team name.
 */
package com.garvavio.mobile.score.activity.repository;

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
 * 杯赛小组积分：每组一个分组，首行为表头。
 */
class CupGroupAdapter extends GroupedExpandableAdapter<CupRowItem> {

    public CupGroupAdapter(List<ExpandableGroup<CupRowItem>> groups, Context context) {
        super(groups, context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every call inflates a fresh view for the item at this group and child position;
        // convertView is not reused.
        CupRowItem item = groups.get(groupPosition).children.get(childPosition);
        boolean isF = ClientSettings.isCantonese();
        if (item.isPlaceholder) {
            return LayoutInflater.from(context).inflate(isF ? R.layout.fenxi_zq_simplerow_item2 : R.layout.fenxi_zq_simplerow_item, null);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.repository_zq_cup_jfpm_item, null);
        // The cell order here must match the texts arrays below, since the loop pairs them by
        // index and both hold nine entries.
        TextView[] cells = {
                (TextView) view.findViewById(R.id.tv_repository_jfpm_rank),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_team),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_totalcount),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_wincount),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_pingcount),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_losecount),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_getscore),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_losescore),
                (TextView) view.findViewById(R.id.tv_repository_jfpm_totalscore)};
        String[] texts;
        if (item.header) {
            CommonUtils.setBackgroundByTheme(view, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            texts = isF ? new String[]{"排名", "球隊", "賽", "勝", "平", "負", "得", "失", "積分"}
                    : new String[]{"排名", "球队", "赛", "胜", "平", "负", "得", "失", "积分"};
        } else {
            CommonUtils.setBackgroundByTheme(view, R.color.white, R.color.fx_item_skin_yj);
            String[] c = item.cols;
            // Skips index 1 (team id) and index 10 (net), so a data row needs at least 12 cols.
            // With c[4]..c[9] = 3,2,1,0,5,2 and c[11] = 7, the cells read rank, team, 3, 2, 1, 0,
            // 5, 2, 7.
            texts = new String[]{c[0], isF ? c[3] : c[2], c[4], c[5], c[6], c[7], c[8], c[9], c[11]};
        }
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(texts[i]);
        }
        return view;
    }
}
