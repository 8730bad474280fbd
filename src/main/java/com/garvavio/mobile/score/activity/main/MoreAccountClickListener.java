/*
 * Click handler for MoreActivity that opens AccountActivity through the activity's openActivity
 * helper; it keeps only the activity reference.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.AccountActivity;

class MoreAccountClickListener implements android.view.View.OnClickListener {
    final MoreActivity activity;

    MoreAccountClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openActivity(AccountActivity.class);
    }
}
