/*
 * Applies up/down change flags to odds rows on the Handler's thread, then refreshes the owning
 * adapter. A Zq_FenXiAdapter_1 message targets the first group whose itemType matches
 * groupItemType and flags only rows whose InfoB parses to oddsId_a; a Zq_FenXiAdapter_2 message
 * targets the first group of type 4 and flags every corner entry in it.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.model.json.Json_Event;

import java.util.ArrayList;
import java.util.List;

class OddsUpdateHandler extends Handler {
    final FenxiAdapter2 owner;

    OddsUpdateHandler(FenxiAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.Zq_FenXiAdapter_1:
                int groupId = msg.getData().getInt("groupItemType");
                int oddId = msg.getData().getInt("oddsId_a");
                int bitUp = msg.getData().getInt("upValue");
                int bitDown = msg.getData().getInt("downValue");

                // Starts empty, so when no group matches, the loop below runs zero times and only
                // the refresh happens.
                List<MatchEventItem> rows = new ArrayList<>();
                for (int i = 0; i < owner.groups.size(); i++) {
                    if (owner.groups.get(i).itemType == groupId) {
                        rows = owner.groups.get(i).ʾ;
                        break;
                    }
                }
                MatchRow row;
                for (int i = 0; i < rows.size(); i++) {
                    row = rows.get(i).odds;
                    if (row != null && row.getInfoB() != null && CommonUtils.parseIntSafe(row.getInfoB()) == oddId) {
                        // The flag named by upValue is set true before the one named by downValue
                        // is set false, so if both extras carry the same value that flag ends
                        // false.
                        row.setFlagBit(bitUp, true);
                        row.setFlagBit(bitDown, false);
                    }
                }
                owner.notifyDataSetChanged();
                break;
            case R.id.Zq_FenXiAdapter_2:
                int cornerBitUp = msg.getData().getInt("upValue");
                int cornerBitDown = msg.getData().getInt("downValue");
                List<MatchEventItem> cornerRows = new ArrayList<>();
                for (int i = 0; i < owner.groups.size(); i++) {
                    if (owner.groups.get(i).itemType == 4) {
                        cornerRows = owner.groups.get(i).ʾ;
                        break;
                    }
                }
                for (int i = 0; i < cornerRows.size(); i++) {
                    Json_Event.CornerOddsCls item = cornerRows.get(i).cornerOdds;
                    if (item != null) {
                        // Same set-then-clear order as above, applied to every non-null corner
                        // entry without an id filter.
                        item.ReduceIntValue(cornerBitUp, true);
                        item.ReduceIntValue(cornerBitDown, false);
                    }
                }
                owner.notifyDataSetChanged();
                break;
        }
    }
}
