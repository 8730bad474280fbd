/*
 * Clears the change arrows of odds rows after a delay. Messages posted by
 * LqFenxiAdapter.sendReduceValue arrive here. The flagged bits are subtracted from each matching
 * OddsRecord, and the adapter is told to redraw so the cleared cells lose their highlight.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.analysislanguage.OddsType;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.model.OddsRecord;

class AdapterHandler extends Handler {

    final LqFenxiAdapter adapter;

    AdapterHandler(LqFenxiAdapter fenxiAdapter) {
        adapter = fenxiAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the message id set by sendReduceValue is acted on; any other what value is ignored.
        switch (msg.what) {
            case R.id.Lq_FenXiAdapter_1: {
                // sendReduceValue stores the OddsType with putSerializable, and an enum keeps its
                // constant identity, so == works below.
                OddsType oddsType = (OddsType) msg.getData().getSerializable("kind");
                int subUpValue = msg.getData().getInt("upValue");
                int subDownValue = msg.getData().getInt("downValue");

                // Every element with itemType 2 whose OddsRecord has the message's odds type is
                // reduced, not only the row that posted the message.
                for (int i = 0; i < adapter.ˆ.size(); i++) {
                    if (adapter.ˆ.get(i).itemType != 2) {
                        continue;
                    }
                    OddsRecord status = adapter.ˆ.get(i).matchStatus;
                    if (status != null && status.oddsType == oddsType) {
                        // Up bits are reduced with true and down bits with false, matching the two
                        // sums built in bindOddsHolder.
                        status.reduceValue(subUpValue, true);
                        status.reduceValue(subDownValue, false);
                        Logger.debug("after handler ReduceIntValue, subUpValue: " + subUpValue + ", subDownValue: " + subDownValue + ", UpValue: " + status.getUpValue() + ", DownValue: " + status.getDownValue());
                    }
                }
                // Called once after the loop, even when no record matched.
                adapter.notifyDataSetChanged();
            }
            break;
            default:
                break;
        }
    }
}
