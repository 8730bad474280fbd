/*
 * Click handler for MoreActivity that opens ChangeActivity through the activity's openActivity
 * helper; it keeps only the activity reference.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class MoreChangeClickListener implements android.view.View.OnClickListener {
    final MoreActivity activity;

    MoreChangeClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openActivity(ChangeActivity.class);
    }
}
