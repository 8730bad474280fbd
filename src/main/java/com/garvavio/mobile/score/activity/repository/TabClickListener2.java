/*
 * Switches the league screen to this listener's tab. It stores tabIndex as currentTabId, then
 * updates the tab selection, hides the filter views and refreshes the tab view, in that order.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

/**
 * 标签选择项点击事件监听
 */
class TabClickListener2 implements View.OnClickListener
{
    final Lq_LeagueInfoActivity activity;
    final int tabIndex;

    TabClickListener2(Lq_LeagueInfoActivity activity, final int tabIndex)
    {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v)
    {
        activity.currentTabId = this.tabIndex;
        activity.updateTabSelection();
        activity.hideFilterViews();
        activity.refreshTabView();
    }
}
