/*
 * Forwards a tap to the owning odds list adapter's item listener as a DAXIAO source request,
 * passing the adapter's current search text and the key stored when this listener was built.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.constants.OddsType;

class DaxiaoClickListener implements View.OnClickListener {

	final RealtimeIndexOddsListAdapter owner;
	final String key;

	DaxiaoClickListener(RealtimeIndexOddsListAdapter owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		owner.itemListener.onSource(OddsType.DAXIAO, owner.searchText, key);

	}
}
