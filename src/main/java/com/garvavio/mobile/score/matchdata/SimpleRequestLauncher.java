/*
 * Runs a single ApiUrls.requestTimeRange call in the background with two arguments and reports the
 * '#'-separated reply to an UploadInfoCallback. It uses the same three-part parsing as
 * ScoreRequestLauncher2, with a fixed 2 as the callback's int argument.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.network.ApiUrls;

public class SimpleRequestLauncher {

    /**
     * Each call creates and executes a new task, so each call reports back to its own listener
     * separately.
     */
    public void requestTwo(UploadInfoCallback listener, String firstArg, String secondArg) {
        new SimpleTask(listener, firstArg, secondArg).execute();
    }

    private class SimpleTask extends AsyncTask<String, String, String> {
        UploadInfoCallback listener;
        String firstArg, secondArg;

        public SimpleTask(UploadInfoCallback listener, String firstArg, String secondArg) {
            this.listener = listener;
            this.firstArg = firstArg;
            this.secondArg = secondArg;
        }

        @Override
        protected String doInBackground(String... urls) {
            return runRequest(urls);
        }

        @Override
        protected void onPostExecute(String value) {
            handleResult(value);
        }

        protected String runRequest(String... urls) {
            return ApiUrls.requestTimeRange(firstArg, secondArg);
        }

        /**
         * A reply such as "0#msg#" still has three parts because of the -1 limit. Fewer parts
         * yield "999" with the format-error text, and both outcomes pass 2.
         */
        protected void handleResult(String value) {
            String[] arr = value.split("#", -1);
            if (arr.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", 2, "", "");
            } else {
                listener.onUploadInfo(arr[0], arr[1], arr[2], 2, "", "");
            }
        }

    }

}
