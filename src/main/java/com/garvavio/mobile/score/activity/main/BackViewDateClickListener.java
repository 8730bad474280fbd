/*
 * Shows a single-choice dialog of the back-view date options from the match manager. The
 * activity's current index is pre-selected, and the activity itself receives the choice.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.List;

class BackViewDateClickListener implements View.OnClickListener {
	final BackViewActivity activity;
	BackViewDateClickListener(BackViewActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		List list = activity.matchManager.getDateOptions();
		// Short lists keep height 0 and longer ones get the dropdown height. For example, 6
		// options give 0, while 7 or more use DisplaySizes.getDropdownHeight.
		int dpHeight = list.size() < 7 ? 0 : DisplaySizes.getDropdownHeight(activity);
		new SimpleDialogBuilder(activity).setCustomViewHeight(dpHeight)
				.setSingleChoiceItems(new ArrayAdapter(activity, R.layout.index_dropdown_item, list), activity.selectedIndex, activity)
				.setTitle(activity.getResString(R.string.dpSelectDate)).create().show();
	}
}
