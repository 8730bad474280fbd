/*
 * Receives the delayed messages that GuessIndexLqAdapter.scheduleHighlightReset posts. It clears
 * the scoreChanged flag on the row whose matchId equals the message's arg1, then redraws the list
 * so the score highlight goes away.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.Lq_Match;

class GuessIndexHandler extends Handler {

    private final GuessIndexLqAdapter adapter;
    GuessIndexHandler(GuessIndexLqAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.Lq_GuessIndexAdapter_1:
                int matchID = msg.arg1;

                // Only the first item whose matchId parses to msg.arg1 is changed. The inner break
                // leaves the loop, so notifyDataSetChanged runs at most once per message. Null
                // items are skipped, and if no id matches, nothing changes.
                for (int idx = 0; idx < adapter.ˆ.size(); ++idx)
                    if (adapter.ʽ(idx) != null) {
                        if(CommonUtils.parseIntSafe(((Lq_Match) adapter.ʽ(idx)).matchId)==matchID){
                            ((Lq_Match) adapter.ʽ(idx)).scoreChanged=false;
                            adapter.notifyDataSetChanged();
                            break;
                        }

                    }
                break;
            default:
                break;
        }
    }

}
