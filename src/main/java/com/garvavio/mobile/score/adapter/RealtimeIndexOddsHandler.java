/*
 * Handles one message id for the odds list adapter. It finds the first group whose MatchOdds
 * record has the given match id, reduces that record's up and down values by the amounts in the
 * message bundle, then redraws the list.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.MatchOdds;
import com.garvavio.mobile.score.model.OddsRecord;

class RealtimeIndexOddsHandler extends Handler {
	
	final RealtimeIndexOddsListAdapter owner;
	
	RealtimeIndexOddsHandler(RealtimeIndexOddsListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case R.id.Lq_RealtimeIndexOddsListAdapter_1 :
				// Bundle.getInt returns 0 for a missing key, so an absent entry reads as 0.
				int matchId = msg.getData().getInt("matchId");
				int subupValue = msg.getData().getInt("upValue");
				int subdownValue = msg.getData().getInt("downValue");
				// Every group is cast to MatchOdds, and the scan stops at the first equal match
				// id. notifyDataSetChanged runs even when no group matches.
				for (int i = 0; i < owner.groups.size(); i++) {
					MatchOdds matchodds = (MatchOdds) owner.groups.get(i);
					OddsRecord odds = matchodds.odds;
					int id = CommonUtils.parseIntSafe(odds.getMatchId());
					if (id == matchId) {
						odds.reduceValue(subupValue, true);
						odds.reduceValue(subdownValue, false);
						break;
					}
				}
				owner.notifyDataSetChanged();
				break;
			default :
				break;
		}
	}
}
