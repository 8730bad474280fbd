/*
 * Clears the highlight of one match in the adapter it holds. For the message code sent by
 * scheduleMatchReset, it scans the adapter's items for the first one whose parsed matchId equals
 * arg1. It then sets that item's isFavorite to false and calls notifyDataSetChanged so bindMatch
 * redraws the plain background; other codes are ignored.
 */
package com.garvavio.mobile.score.adapter.list;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

class RealtimeMatchHandler extends Handler{
	final RealtimeMatchAdapter adapter;

	RealtimeMatchHandler(RealtimeMatchAdapter adapter){
		this.adapter = adapter;
	}

@Override
	public void handleMessage(Message message){
		switch(message.what){
		case R.id.Zq_RealtimeMatchListAdapter_1:{
			int matchId = message.arg1;
			// The scan stops at the first match; when none matches, nothing changes and the list
			// is not refreshed.
			for(int i = 0; i < adapter.ˆ.size(); ++i){
				if(adapter.ʽ(i) != null &&
						CommonUtils.parseIntSafe(adapter.ʽ(i).matchId) == matchId){
					adapter.ʽ(i).isFavorite = false;
					adapter.notifyDataSetChanged();
					break;
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
