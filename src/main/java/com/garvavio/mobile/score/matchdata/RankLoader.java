/*
 * Runs a ranking query in the background and returns code, message and data to an
 * UploadInfoCallback, with queryType as its int argument. launchFetch hands the listener, a
 * Context, queryType and pointsType to a ContextRankTask. Types 11 and 13 go out as a per-user
 * request, which needs the Context to read the encrypted user id; every other type goes to
 * requestExchange. A reply with fewer than three "#" fields is reported as code "999" with a
 * format-error message.
 */
package com.garvavio.mobile.score.matchdata;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.network.ApiUrls;

// async query loader by type
public class RankLoader extends DataCache {

    public void launchFetch(UploadInfoCallback listener, Context context, int queryType, int pointsType) {
        new ContextRankTask(listener, context, queryType, pointsType).execute();
    }

    private class ContextRankTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        /**
         * The Context is read on the background thread for the user id, so the task holds it until
         * the request finishes.
         */
        Context context;
        int intParam1;
        int intParam2;

        public ContextRankTask(UploadInfoCallback listener, Context context, int intParam1, int intParam2) {
            this.listener = listener;
            this.context = context;
            this.intParam1 = intParam1;
            this.intParam2 = intParam2;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", intParam1, "", "");
            } else {
                String data = parts[2];
                // Result code, message, data, queryType,
                listener.onUploadInfo(parts[0], parts[1], data, intParam1, "", "");
            }
        }

        protected String fetchInBackground(String... params) {
            String result;
            // For example, 11 is sent to requestDeposit as 1 and 13 as 3, but the listener still
            // receives 11 or 13, because handleResult passes intParam1 unchanged.
            if (intParam1 == 11 || intParam1 == 13) {
                // types 11 and 13 are sent per user, as 1 and 3
                result = ApiUrls.requestDeposit(SessionManager.getEncryptedUserId(context), (intParam1 - 10), intParam2);
            } else {
                result = ApiUrls.requestExchange(intParam1, intParam2);
            }
            return result;
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

}
