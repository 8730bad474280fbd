/*
 * Runs one network query off the UI thread and reports the outcome through an UploadInfoCallback.
 * launchFetch builds an ExtraQueryTask that holds the callback, an int code and five strings. Its
 * doInBackground passes them to ApiUrls.requestForgetPassword. onPostExecute then splits the reply
 * on "#" into code, message and data. The int code is echoed back to the callback with every
 * reply, and a reply with fewer than three fields is reported as code "999" with a format-error
 * message.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.network.ApiUrls;

// async loader for an extra query by type (int code + 5 string params)
public class ExtraFetchLauncher extends DataCache {

    private class ExtraQueryTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        int intParam;
        String param1;
        String param2;
        String param3;
        String param4;
        String param5;

        public ExtraQueryTask(UploadInfoCallback listener, int intParam, String param1, String param2, String param3, String param4, String param5) {
            this.listener = listener;
            this.intParam = intParam;
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            // Limit -1 keeps trailing empty fields, so "100#ok#" gives three parts with empty data
            // rather than two parts.
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", intParam, "", "");
            } else {
                // Only the first three fields are used; anything after a third "#" is dropped.
                String data = parts[2];
                listener.onUploadInfo(parts[0], parts[1], data, intParam, "", "");
            }
        }

        protected String fetchInBackground(String... params) {
            return ApiUrls.requestForgetPassword(intParam, param1, param2, param3, param4, param5);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    /**
     * Each call creates and executes a new task; the int code is the only value that comes back to
     * tell one reply from another.
     */
    public void launchFetch(UploadInfoCallback listener, int intParam, String param1, String param2, String param3, String param4, String param5) {
        new ExtraQueryTask(listener, intParam, param1, param2, param3, param4, param5).execute();
    }

}
