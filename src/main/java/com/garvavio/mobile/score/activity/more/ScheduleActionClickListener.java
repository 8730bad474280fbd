/*
 * Click handler that only forwards the click to the WeeklyScheduleActivity's showDatePicker and
 * holds no state of its own.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class ScheduleActionClickListener implements View.OnClickListener {
    final WeeklyScheduleActivity activity;

    ScheduleActionClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDatePicker();
    }
}
