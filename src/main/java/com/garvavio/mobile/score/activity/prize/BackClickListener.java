/*
 * Closes the personal record screen when the attached view is tapped, by finishing the activity it
 * was built with.
 */
package com.garvavio.mobile.score.activity.prize;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
    final PersonanlRecordActivity activity;

    BackClickListener(PersonanlRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
