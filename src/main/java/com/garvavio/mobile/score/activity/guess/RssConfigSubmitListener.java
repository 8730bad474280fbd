/*
 * Submit handler that shows the submitting page and sends startHour and spanHours to
 * SimpleRequestLauncher.requestTwo as decimal strings.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.matchdata.SimpleRequestLauncher;

/**
 * Submit button listener - sends RSS configuration to server
 */
class RssConfigSubmitListener implements View.OnClickListener {
    final RssConfigActivity activity;

    RssConfigSubmitListener(RssConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPage("正在提交...");
        var launcher = new SimpleRequestLauncher();
        // A new launcher is made per click. The values sent are whatever the two seek-bar
        // listeners last stored.
        launcher.requestTwo(activity, String.valueOf(activity.startHour), String.valueOf(activity.spanHours));
    }
}
