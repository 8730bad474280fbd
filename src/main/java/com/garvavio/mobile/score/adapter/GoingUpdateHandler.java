/*
 * Applies a flag update message to the rows of a GoingOddsAdapter on the handler's thread. A
 * message picks rows by match id or, when the match id is 0, by the pair of odds ids compared with
 * each row's two info fields. Each matched row gets setFlagBit with upValue true and downValue
 * false, and the list then redraws once.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.MatchRow;

class GoingUpdateHandler extends Handler {
    final GoingOddsAdapter adapter;

    GoingUpdateHandler(GoingOddsAdapter goingOddsAdapter) {
        this.adapter = goingOddsAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.Zq_GoingNewAdapter_1:
                int matchId = msg.getData().getInt("matchId");
                int cId = msg.getData().getInt("oddsId_h");
                int nId = msg.getData().getInt("oddsId_a");
                int upValue = msg.getData().getInt("upValue");
                int downValue = msg.getData().getInt("downValue");
                for (int i = 0; i < adapter.items.size(); i++) {
                    MatchRow od = adapter.getItem(i);
                    // A null row ends the handling at once, so later rows stay unchanged and no
                    // redraw is requested.
                    if (od == null) {
                        return;
                    }
                    if (!(matchId == 0)) {
                        if (CommonUtils.parseIntSafe(od.getMatchId()) == matchId) {
                            od.setFlagBit(upValue, true);
                            od.setFlagBit(downValue, false);
                        }
                    } else if (CommonUtils.parseIntSafe(od.getInfoA()) == cId
                            && CommonUtils.parseIntSafe(od.getInfoB()) == nId) {
                        od.setFlagBit(upValue, true);
                        od.setFlagBit(downValue, false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
