/*
 * Connects the pull-to-refresh gesture on the realtime index list to the activity's reload, so
 * each pull triggers one reload.
 */
package com.garvavio.mobile.score.activity.main;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RealtimeIndexRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    final Wq_RealtimeIndexActivity activity;

    RealtimeIndexRefreshListener(Wq_RealtimeIndexActivity act) { activity = act; }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        activity.reload();
    }
}
