/*
 * Clears the score highlight flags that RealtimeMatchAdapter posts with a delay. For a matching
 * message, it finds the first row whose match id equals the message's, calls removeFlag with the
 * posted bits, redraws once and stops. Null rows are skipped, and when no row matches, nothing is
 * redrawn.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

class RefreshHandler extends Handler {
    final RealtimeMatchAdapter adapter;

    RefreshHandler(RealtimeMatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.Wq_RealtimeMatchListAdapter_1:
                int matchId = msg.getData().getInt("matchId");
                int flag = msg.getData().getInt("upValue");
                for (int i = 0; i < adapter.ˆ.size(); i++) {
                    if (adapter.ʽ(i) == null) {
                        continue;
                    }
                    if (CommonUtils.parseIntSafe(adapter.ʽ(i).getMatchId()) == matchId) {
                        adapter.ʽ(i).removeFlag(flag);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

}
