/*
 * Handler bound to the creating thread's looper. A message whose what is R.id.GuessIndexAdapter_1
 * carries a match id in arg1. The matching Zq_Match gets isFavorite cleared, and the list is
 * redrawn.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.Zq_Match;

class MatchReadHandler extends Handler {
	
	final GuessIndexAdapter adapter;

	MatchReadHandler(GuessIndexAdapter guessIndexAdapter) {
		super();
		adapter = guessIndexAdapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.GuessIndexAdapter_1:
			int matchId = msg.arg1;
		
			// clear the flag on the first match whose id equals arg1
			for (int i = 0; i < adapter.ˆ.size(); i++) {
				// Null entries are skipped, and matchId is stored as text, so it is parsed before
				// comparing with arg1.
				if (adapter.ʽ(i)!=null &&
							CommonUtils.parseIntSafe(((Zq_Match) adapter.ʽ(i)).matchId) == matchId) {
					((Zq_Match) adapter.ʽ(i)).isFavorite = false;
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
