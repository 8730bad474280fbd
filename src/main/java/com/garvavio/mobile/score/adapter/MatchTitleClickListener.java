/*
 * Forwards a tap on a match title to the odds list adapter's match listener. It passes the match
 * captured when the listener was built, tagged "title".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Lq_Match;

class MatchTitleClickListener implements View.OnClickListener {

	final RealtimeIndexOddsListAdapter owner;
	final Lq_Match match;

	MatchTitleClickListener(RealtimeIndexOddsListAdapter owner, Lq_Match match) {
		this.owner = owner;
		this.match = match;
	}

	@Override
	public void onClick(View v) {
		owner.matchListener.notifyObject(match, "title", "");

	}
}
