/*
 * Opens football analysis for a tapped realtime row.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.Zq_Match;

class RealtimeMatchItemClickListener3 implements AdapterView.OnItemClickListener {
	final Zq_RealtimeMatchActivity activity;
	RealtimeMatchItemClickListener3(Zq_RealtimeMatchActivity activity) { this.activity = activity; }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted down by one before lookup, so list row 1 reads adapter item 0.
		Zq_Match match = activity.adapter.getItem(position - 1);
		// Rows with a null match or an itemType other than 2 are ignored.
		if (match == null || match.itemType != 2) return;
		activity.openZqAnalysis(match, "");
	}
}
