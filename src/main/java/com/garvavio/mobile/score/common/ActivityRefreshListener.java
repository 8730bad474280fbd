/*
 * Turns CountCallback ticks into ClearCallback calls: each onCount call, whatever its type
 * argument, becomes exactly one listener.onClear() call.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.callback.ClearCallback;
import com.garvavio.mobile.score.callback.CountCallback;

class ActivityRefreshListener implements CountCallback {
    final BaseActivity activity;
    final ClearCallback listener;

    ActivityRefreshListener(BaseActivity activity, ClearCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCount(int type) {
        listener.onClear();
    }
}
