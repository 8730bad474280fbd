/*
 * Skips the splash wait: the queued 1015 message is removed so that gotoMain runs only once, from
 * this click.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;
    SplashSkipClickListener(SplashScreenActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        if (activity.handler.hasMessages(1015)) {
            activity.handler.removeMessages(1015);
        }
        activity.gotoMain(null);
    }
}
