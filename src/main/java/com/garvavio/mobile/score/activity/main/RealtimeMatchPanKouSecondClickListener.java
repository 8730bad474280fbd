/*
 * Opens SelectPanKouActivity for a result with the filter's Lq pankou ids and kind 2. It mirrors
 * the first pankou listener, which sends Zq ids and kind 1.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;

import java.util.ArrayList;

class RealtimeMatchPanKouSecondClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;
	RealtimeMatchPanKouSecondClickListener(Zq_RealtimeMatchActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectPanKouActivity.class);
		Bundle bundle = new Bundle();
		// Copying into a fresh ArrayList gives the bundle its own list of the type
		// putStringArrayList takes.
		ArrayList<String> selected = new ArrayList<String>();
		selected.addAll(activity.matchFilter.getSelectedLqPankouIds());
		bundle.putStringArrayList(SelectPanKouActivity.SELECTED_PANKOU_KEY, selected);
		bundle.putInt("KEY_PANKOU_KIND", 2);
		intent.putExtras(bundle);
		// The reply returns under requestCodePanKouAlt, not the requestCodePanKou used by the
		// kind-1 picker.
		activity.startActivityForResult(intent, activity.requestCodePanKouAlt);
	}
}
