/*
 * Click handler that shows a single-choice dialog of the dates from rankRepository.getTokens. The
 * item at activity.selectedIndex is preselected, and RankDatePrizeActivity itself is passed as the
 * listener for the choice.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

/**
 * Date picker dropdown listener for RankDatePrizeActivity
 */
class RankDatePickListener implements View.OnClickListener {
    final RankDatePrizeActivity activity;

    RankDatePickListener(RankDatePrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        var datesList = activity.rankRepository.getTokens();
        int h = 0;
        // Fewer than seven dates pass a height of 0, so six dates give 0. Seven or more use
        // DisplaySizes.getDropdownHeight.
        if (datesList.size() < 7) {
            h = 0;
        } else {
            h = DisplaySizes.getDropdownHeight(activity);
        }

        var builder = new SimpleDialogBuilder(activity);
        var adapter = new ArrayAdapter<>(activity, R.layout.index_dropdown_item, datesList);
        builder.setCustomViewHeight(h).setSingleChoiceItems(adapter, activity.selectedIndex, activity)
            .setTitle((CharSequence) activity.getResString(R.string.dpSelectDate)).create().show();
    }
}
