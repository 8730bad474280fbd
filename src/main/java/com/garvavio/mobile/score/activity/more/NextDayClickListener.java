/*
 * Click handler that moves FinalScoreActivity to the following day through moveToNextDay.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class NextDayClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    NextDayClickListener(FinalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moveToNextDay();
    }
}
