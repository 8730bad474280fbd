/*
 * Opens the login screen from the More activity on each click, passing no extra data and the code
 * 9001 to the login starter.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;

class MoreLoginClickListener implements View.OnClickListener {
    final MoreActivity activity;
    MoreLoginClickListener(MoreActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        LoginActivity.start(activity, null, 9001);
    }
}
