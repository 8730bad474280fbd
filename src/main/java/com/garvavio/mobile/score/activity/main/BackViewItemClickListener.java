/*
 * Opens the analysis screen for a tapped back-view row, with an empty string as the second
 * argument. The match is read from the basketball or football adapter, as the activity's
 * isBasketball flag says.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

class BackViewItemClickListener implements AdapterView.OnItemClickListener {
	final BackViewActivity activity;
	BackViewItemClickListener(BackViewActivity activity) { this.activity = activity; }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.isBasketball) {
			Lq_Match match = activity.lqAdapter.getItem(position);
			// A null item opens nothing.
			if (match != null)
				activity.openLqAnalysis(match, "");
		} else {
			Zq_Match match = activity.zqAdapter.getItem(position);
			if (match != null)
				activity.openZqAnalysis(match, "");
		}
	}
}
