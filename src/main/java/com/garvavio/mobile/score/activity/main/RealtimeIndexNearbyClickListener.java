/*
 * Offers past dates for the realtime index in a single-choice dialog, but only when the odds level
 * is ALL or ALL_Top. Any other level gets a toast and no dialog.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.DropdownAdapter2;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class RealtimeIndexNearbyClickListener implements View.OnClickListener {
	final Zq_RealtimeIndexActivity activity;
	RealtimeIndexNearbyClickListener(Zq_RealtimeIndexActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		if (activity.oddsManager.getSelectedType() != LevelType.ALL
		&& activity.oddsManager.getSelectedType() != LevelType.ALL_Top) {
			ToastUtils.show(activity, activity.getResString(R.string.not_support_lookback));
			return;
		}
		// Unlike the back-view date dialog, this height is the dropdown height whatever the number
		// of dates.
		int dpHeight = DisplaySizes.getDropdownHeight(activity);
		DropdownAdapter2 adapter = new DropdownAdapter2(activity.getDateOptions(), activity, 6);
		// The activity is the choice listener, and selectedDateIndex marks the current row.
		new SimpleDialogBuilder(activity)
				.setSingleChoiceItems(adapter, activity.selectedDateIndex, activity)
				.setTitle(activity.getResString(R.string.dpNearBy))
				.setCustomViewHeight(dpHeight)
				.create()
				.show();
	}
}
