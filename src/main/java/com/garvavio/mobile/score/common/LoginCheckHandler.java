/*
 * Self-rescheduling heartbeat handler for message 1021. When a user is logged in, it records the
 * check time in ScoreApplication.wakeStartTime and sends the device UUID from DeviceId through
 * ApiClient.checkLogin. Other message codes are ignored.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.matchdata.ApiClient;

import java.util.Date;
import java.util.UUID;

class LoginCheckHandler extends Handler {
    final BaseActivity activity;

    LoginCheckHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1021:
                if (SessionManager.getCurrentUser() != null) {
                    Logger.debug("ChkLogin Once");
                    ScoreApplication.wakeStartTime = new Date().getTime();
                    DeviceId deviceId = new DeviceId(activity);
                    UUID uuid = deviceId.getDeviceUuid();
                    new ApiClient().checkLogin(activity, uuid.toString());
                }
                // Rescheduling runs whether or not a user is logged in, so the loop keeps ticking
                // every heartbeatMs while logged out and checks again after a later login.
                activity.scheduleLoginCheck(ScoreApplication.heartbeatMs);
                break;
        }
    }
}
