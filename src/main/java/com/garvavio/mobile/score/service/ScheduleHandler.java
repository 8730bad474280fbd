/*
 * Drives the periodic refresh loop: each message with what 1017 starts an UpdateTask on the
 * service and posts the next 1017 message.
 */
package com.garvavio.mobile.score.service;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;

class ScheduleHandler extends Handler {

    final ScoreUpdateService service;

    ScheduleHandler(ScoreUpdateService service) {
        this.service = service;
    }

    public void scheduleNext() {
        Message message = new Message();
        message.what = 1017;

        // Settings give the delay in seconds; with new data pending it is raised to at least 30,
        // so a setting of 10 waits 30,000 ms.
        int interval = ClientSettings.getRefreshInterval(ScoreApplication.getAppContext());
        if (ScoreApplication.hasNewData && interval < 30){
            interval = 30;
        }

        // service.handler is this same handler, so the loop keeps itself going until the service
        // removes message 1017.
        service.handler.sendMessageDelayed(message, interval * DateUtils.SECOND_IN_MILLIS);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 1017) {
            service.new UpdateTask().execute("");
            scheduleNext();
        }
    }
}
