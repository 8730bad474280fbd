/*
 * Click handler that moves FinalScoreActivity to the previous day through moveToPrevDay.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class PrevDayClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    PrevDayClickListener(FinalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moveToPrevDay();
    }
}
