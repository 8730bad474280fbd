/*
 * Runs the splash screen's delayed step: a message with code 1015 calls gotoMain with null, and
 * other codes are ignored.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

class SplashScreenHandler extends Handler {
    final SplashScreenActivity activity;

    SplashScreenHandler(SplashScreenActivity act) { activity = act; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1015:
                activity.gotoMain(null);
                break;
        }
    }
}
