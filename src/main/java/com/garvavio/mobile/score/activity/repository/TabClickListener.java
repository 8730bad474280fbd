/*
 * Switches the standings between the full, half, home and away tables, then shows the loading text
 * and reloads.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;

/**
 * 积分榜的全场 / 半场 / 主场 / 客场切换：filter 依次为 0~3，切换后重新加载。
 */
class TabClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    TabClickListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Maps the clicked id to a filter code; for example, tv_home gives 2, and any unmatched id
        // falls back to 0.
        activity.filter = id == R.id.tv_half ? 1 : id == R.id.tv_home ? 2 : id == R.id.tv_guest ? 3 : 0;
        // Exactly one tab ends up checked when the id is one of the four.
        activity.totalTab.setChecked(id == R.id.tv_total);
        activity.halfTab.setChecked(id == R.id.tv_half);
        activity.homeTab.setChecked(id == R.id.tv_home);
        activity.guestTab.setChecked(id == R.id.tv_guest);
        activity.showLoadingText();
        activity.loadData();
    }
}
