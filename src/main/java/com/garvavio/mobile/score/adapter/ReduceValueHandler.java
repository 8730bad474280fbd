/*
 * Handles one message id for RealIndexOddsAdapter. It walks the records nested in each group to
 * find the first one with the given match id, reduces its up and down values by the bundle's
 * amounts, logs the new values, then redraws the list.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.model.OddsRecord;

class ReduceValueHandler extends Handler {
	
	final RealIndexOddsAdapter owner;
	
	ReduceValueHandler(RealIndexOddsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case R.id.BaseOddsListAdapter_1 :
				// Bundle.getInt returns 0 for a missing key, so an absent entry reads as 0.
				int matchId = msg.getData().getInt("matchId");
				int subupValue = msg.getData().getInt("upValue");
				int subdownValue = msg.getData().getInt("downValue");
				for (int i = 0; i < owner.groups.size(); i++) {
					// The found flag lets the outer loop stop once the inner loop has matched, so
					// only the first record with that id is reduced.
					boolean found = false;
					for (int j = 0; j < owner.groups.get(i).ʾ.size(); j++) {
						OddsRecord odds = owner.groups
								.get(i).ʾ.get(j);
						int id = CommonUtils.parseIntSafe(odds.getMatchId());
						if (id == matchId) {
							odds.reduceValue(subupValue, true);
							odds.reduceValue(subdownValue, false);
							Logger.debug("after handler ReduceIntValue, subUpValue: "
									+ subupValue
									+ ", subDownValue: "
									+ subdownValue
									+ ", UpValue: "
									+ odds.getUpValue()
									+ ", DownValue: " + odds.getDownValue());
							found = true;
							break;
						}
					}
					if (found) {
						break;
					}
				}
				// The list is redrawn even when no record matched.
				owner.notifyDataSetChanged();
				break;
			default :
				break;
		}
	}
}
