/*
 * Click handler that only forwards the click to the WeeklyScheduleActivity's moveToPrevDay and
 * holds no state of its own.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class ScheduleRefreshClickListener implements View.OnClickListener {
    final WeeklyScheduleActivity activity;

    ScheduleRefreshClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.moveToPrevDay();
    }
}
