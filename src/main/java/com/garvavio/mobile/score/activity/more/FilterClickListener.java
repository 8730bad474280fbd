/*
 * Click handler that asks FinalScoreActivity to show its date picker; it holds only the activity
 * reference.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    FilterClickListener(FinalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
