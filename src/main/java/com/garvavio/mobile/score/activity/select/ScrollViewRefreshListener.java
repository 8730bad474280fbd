/*
 * Reloads the league list when the scroll view is pulled. It chooses the loader from the
 * activity's leagueFrom page type: home scores, odds index, or results and schedule.
 */
package com.garvavio.mobile.score.activity.select;

import android.widget.ScrollView;

import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * `ScrollView` 拉动刷新回调监听器。
 *
 * 支持根据所在页面加载比分、即时
 * 指数、赛果或者筛选后的联赛列表。
 */
class ScrollViewRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final SelectLeagueActivity activity;

    ScrollViewRefreshListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks the loader from leagueFrom, read at pull time, so one listener serves every page
     * type.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        com.garvavio.mobile.score.common.Logger.debug("scrollView.setOnRefreshListener");
        if (activity.leagueFrom == ViewEnums.PageType.首页比分) {
            activity.loadHomeLeagues();
        } else if (activity.leagueFrom == ViewEnums.PageType.即时指数) {
            activity.loadOddsIndexLeagues();
        } else if (activity.leagueFrom == ViewEnums.PageType.赛果 || activity.leagueFrom == ViewEnums.PageType.赛程) {
            activity.loadFinalScoreLeagues();
        } else {
            // Any other page type loads nothing and only makes this call on pullRefreshSV.
            activity.pullRefreshSV.ˆ();
        }
    }
}
