/*
 * Started-only service that keeps score data refreshing while it runs. onCreate sets the shared
 * running flags and posts the first 1017 message after 10 seconds; ScheduleHandler then repeats
 * the fetch at the configured interval. Each UpdateTask chooses a request by client type on a
 * background thread and passes the raw result to ScoreApplication.handleScoreUpdate on the UI
 * thread. onDestroy clears the flags and pending messages, which ends the loop.
 */
package com.garvavio.mobile.score.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateUtils;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.network.ApiUrls;

public class ScoreUpdateService extends Service {

    final Handler handler = new ScheduleHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("ScoreUpdateService onCreate");

        // 开启数据刷新
        ScoreApplication.isServiceDisabled = true;
        ScoreApplication.putSharedBoolean(null, "Key_Service_Running", true);

        // Skips scheduling when a 1017 message is already queued, so a repeated onCreate does not
        // start a second loop.
        if(!handler.hasMessages(1017)){
            scheduleUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("ScoreUpdateService onDestroy");

        // 关闭数据刷新
        ScoreApplication.isServiceDisabled = false;
        ScoreApplication.putSharedBoolean(null, "Key_Service_Running", false);

        if(handler.hasMessages(1017)){
            // Removing queued messages stops future fetches; a task already running still finishes
            // and delivers its result.
            handler.removeMessages(1017);
        }
    }

    public void scheduleUpdate() {
        Message message = new Message();
        message.what = 1017;
        handler.sendMessageDelayed(message, 10 * DateUtils.SECOND_IN_MILLIS);
    }

    class UpdateTask extends AsyncTask<String, Integer, String> {

        public UpdateTask() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... sParam) {
            String result;
            // Client type 2 requests basketball changes and 3 tennis changes; every other value
            // falls back to the live change request.
            if (ScoreApplication.clientType == 2) {
                result = ApiUrls.requestBasketLiveChange();
            } else if (ScoreApplication.clientType == 3) {
                result = ApiUrls.requestTennisChange();
            } else {
                result = ApiUrls.requestLiveChange();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            applyResult(s);
        }

        protected void applyResult(String payload) {
            ScoreApplication.getInstance().handleScoreUpdate(payload);
        }

    }

}
