/*
 * Handles a tap on a match row's code cell. It first passes the match id to the adapter's
 * ErrorCallback, then flips the selected state of the code view in the holder captured at bind
 * time.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Lq_Match;

class MatchSelectClickListener implements View.OnClickListener {
	
	final LqRealtimeMatchAdapter owner;
	final Lq_Match match;
	final LqRealtimeMatchAdapter.MatchViewHolder holder;

	MatchSelectClickListener(LqRealtimeMatchAdapter owner, Lq_Match match, LqRealtimeMatchAdapter.MatchViewHolder holder) {
		this.owner = owner;
		this.match = match;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onError(match.matchId);

		holder.codeText.setSelected(!holder.codeText.isSelected());
	}

}
