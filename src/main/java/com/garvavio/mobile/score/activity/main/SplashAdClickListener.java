/*
 * Handles a tap on the splash ad: it cancels the pending timed jump to main, sets pendingMain with
 * a zero delay on the activity, then opens the ad's link.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.DiscoveryItemType;

class SplashAdClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;
    final AdEntry ad;
    SplashAdClickListener(SplashScreenActivity act, AdEntry a) { activity = act; ad = a; }
    @Override
    public void onClick(View view) {
        // remove delayed main message first
        if (activity.handler.hasMessages(1015)) {
            // Without this, the handler's 1015 message could still call gotoMain while the ad link
            // is opening.
            activity.handler.removeMessages(1015);
        }
        activity.pendingMain = true;
        activity.delayMillis = 0;
        CommonUtils.openLink(activity, ad.getDesc(), ad.getTag(), false, null, DiscoveryItemType.广告.getCode(), ad.config);
    }
}
