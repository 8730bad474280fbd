/*
 * Runs after the user confirms a back-view delete. It closes the dialog, removes the checked
 * matches of the current sport through the match manager, and pushes the remaining selected list
 * into that sport's adapter. It then reloads the selection from the filtered list and switches
 * between the list and the empty view.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class BackViewDeleteConfirmListener implements DialogInterface.OnClickListener {
	final BackViewDeleteClickListener parent;
	BackViewDeleteConfirmListener(BackViewDeleteClickListener parent) { this.parent = parent; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (parent.activity.isBasketball) {
			parent.activity.matchManager.deleteCheckedBasketball(parent.activity.matchQuery);
			List<Lq_Match> list = parent.activity.matchManager.getBasketballSelected();
			// The adapter gets the freshly fetched list before notifyDataSetChanged, so the redraw
			// shows the rows left after the delete.
			parent.activity.lqAdapter.ˆ = list;
			parent.activity.lqAdapter.notifyDataSetChanged();
			parent.activity.matchManager.getSelection().loadLqMatches(parent.activity.matchManager.getBasketballFiltered());
			// An empty remainder, such as deleting all 3 of 3 rows, shows the no-data view
			// instead.
			if (list.size() > 0)
				parent.activity.showList();
			else
				parent.activity.showNoData(true);
		} else {
			parent.activity.matchManager.deleteCheckedFootball(parent.activity.matchQuery);
			List<Zq_Match> list = parent.activity.matchManager.getFootballSelected();
			parent.activity.zqAdapter.ˆ = list;
			parent.activity.zqAdapter.notifyDataSetChanged();
			parent.activity.matchManager.getSelection().loadZqMatches(parent.activity.matchManager.getFootballFiltered());
			if (list.size() > 0)
				parent.activity.showList();
			else
				parent.activity.showNoData(true);
		}
	}
}
