/*
 * Forwards each pull-to-refresh gesture on a ScrollView to activity.loadDetail(), so the detail
 * screen's own loading code runs for every pull.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TipRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TipDetailActivity activity;

    TipRefreshListener(TipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadDetail();
    }
}
