/*
 * Clears the mark on every match in the current sport's selected list and rebinds the list so rows
 * redraw. This is the inverse of the select-all listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class BackViewSelectNoneClickListener implements View.OnClickListener {
	final BackViewActivity activity;
	BackViewSelectNoneClickListener(BackViewActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		if (activity.isBasketball) {
			List<Lq_Match> list = activity.matchManager.getBasketballSelected();
			for (int i = 0; i < list.size(); i++)
				list.get(i).isChecked = false;
			activity.lqAdapter.ˆ = list;
			activity.lqAdapter.notifyDataSetChanged();
		} else {
			List<Zq_Match> list = activity.matchManager.getFootballSelected();
			// Football rows are cleared through isFollowed and basketball rows through isChecked,
			// matching the fields the select-all listener sets.
			for (int i = 0; i < list.size(); i++)
				list.get(i).isFollowed = false;
			// Assigning the list and then notifying makes the adapter redraw with the cleared
			// marks.
			activity.zqAdapter.ˆ = list;
			activity.zqAdapter.notifyDataSetChanged();
		}
	}
}
