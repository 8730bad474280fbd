/*
 * Retries pushing the stored tags to the push service about once a minute. A message 1016 triggers
 * one setTags call and schedules the next. The chain stops when the stored "Key_NeedPush_Tag"
 * value is empty or the application's try counter reaches 20.
 */
package com.garvavio.mobile.score.app;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.pushservice.PushManager;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.PushUtil;

class PushTagHandler extends Handler {
    final ScoreApplication app;

    PushTagHandler(ScoreApplication app) {
        super();
        this.app = app;
    }

    public void scheduleRetry() {
        Message msg = new Message();
        msg.what = 1016;
        // The application's pushTagHandler field holds this same handler, created in its field
        // initializer, so the retry comes back here after 60000 ms.
        app.pushTagHandler.sendMessageDelayed(msg, 1000 * 60);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1016) {
            String pushTags = ScoreApplication.getSharedString(ScoreApplication.getAppContext(), "Key_NeedPush_Tag", "");
            // The check runs before the increment. With tags always present, sends happen at 0
            // through 19 minutes (20 in all), and the 21st message stops the chain.
            if (pushTags.equals("") || app.pushTryCount >= 20) return;
            app.pushTryCount++;
            Logger.debug("setPushTag tryCount: " + app.pushTryCount + ", pushTags:" + pushTags);
            PushManager.setTags(ScoreApplication.getAppContext(), PushUtil.toTagList(pushTags));
            scheduleRetry();
        }
    }
}
