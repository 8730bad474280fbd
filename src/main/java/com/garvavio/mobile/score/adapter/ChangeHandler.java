/*
 * Runs the delayed step that follows an odds change highlight. OddsChangeAdapter posts a message
 * with a match id and the summed up and down values, and this handler passes those values to
 * removeFlag on every matching row and redraws the list.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.CachedListItem;

class ChangeHandler extends Handler {
    final OddsChangeAdapter owner;

    ChangeHandler(OddsChangeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case R.id.Zq_RealtimeIndexOddsListAdapter_1:
                Bundle bundle = msg.getData();
                int matchId = bundle.getInt("matchId");
                int upvalue = bundle.getInt("upValue");
                int downValue = bundle.getInt("downValue");
                for (int i = 0; i < owner.groups.size(); i++) {
                    for (int j = 0; j < owner.groups.get(i).ʾ.size(); j++) {
                        CachedListItem c = owner.groups.get(i).ʾ.get(j);
                        // Rows in all groups are checked by parsing the title as a match id. Each
                        // matching row gets its own redraw.
                        if (CommonUtils.parseIntSafe(c.getTitle()) == matchId) {
                            c.removeFlag(upvalue, true);
                            c.removeFlag(downValue, false);
                            owner.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
};
