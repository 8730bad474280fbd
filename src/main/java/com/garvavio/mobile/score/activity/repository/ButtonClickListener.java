/*
 * One instance can serve all five buttons, because the clicked view's id is stored as
 * selectedTabId.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

/**
 * 积分榜、赛程、让球、大小、射手榜五个按钮：选中被点的一个并加载对应数据。
 */
class ButtonClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    ButtonClickListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTabId = v.getId();
        // Clearing runs before setSelected, so the clicked button is left selected.
        activity.clearButtonSelection();
        v.setSelected(true);
        activity.showLoadingText();
        activity.loadData();
    }
}
