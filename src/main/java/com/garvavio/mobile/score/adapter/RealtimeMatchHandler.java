/*
 * Handles the delayed highlight message from LqRealtimeMatchAdapter. It finds the first item whose
 * parsed matchId equals msg.arg1, clears its scoreChanged flag and redraws the list, so the next
 * bind drops the score highlight.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.Lq_Match;

class RealtimeMatchHandler extends Handler {
	
	final LqRealtimeMatchAdapter owner;
	
	RealtimeMatchHandler(LqRealtimeMatchAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case R.id.Lq_RealtimeMatchListAdapter_1 :
				int matchId = msg.arg1;
				for (int i = 0; i < owner.ˆ.size(); i++) {
					// Null items are skipped, and the list is redrawn only when a matching item is
					// found.
					if (owner.ʽ(i) != null
							&& CommonUtils.parseIntSafe(((Lq_Match) owner
									.ʽ(i)).matchId) == matchId) {
							((Lq_Match) owner.ʽ(i)).scoreChanged = false;
						owner.notifyDataSetChanged();
						break;
					}
				}
				break;
			default :
				break;
		}
	}
}
