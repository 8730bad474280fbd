/*
 * Clears a match row's isFavorite flag after a delay. ZqRealtimeMatchAdapter.scheduleClear posts a
 * message with the match id in arg1. This handler then finds the row whose parsed matchId equals
 * it, unsets the flag and refreshes the list.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

class RealtimeClearHandler extends Handler {
    final ZqRealtimeMatchAdapter adapter;

    RealtimeClearHandler(ZqRealtimeMatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.Zq_RealtimeMatchListAdapter_1:
                int matchId = msg.arg1;
                for (int i = 0; i < adapter.ˆ.size(); i++) {
                    // Null rows are skipped and the loop stops at the first match. Only that row
                    // is cleared, and if no row has the id nothing changes.
                    if (adapter.ʽ(i) != null && CommonUtils.parseIntSafe(adapter.ʽ(i).matchId) == matchId) {
                        adapter.ʽ(i).isFavorite = false;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
