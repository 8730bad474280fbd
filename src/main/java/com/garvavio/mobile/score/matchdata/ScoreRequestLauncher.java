/*
 * Offers four launch methods. Each creates its own AsyncTask, which calls one ApiUrls request on a
 * background thread and reports the reply to an UploadInfoCallback. All four tasks handle replies
 * the same way: split on "#" keeping empty fields and require at least three parts, or else report
 * code "999" with a format-error message. Each task passes a fixed int tag: 21 for
 * requestApplyToken, 22 for requestSendCode, 23 for the eight-string requestAuthorize and 24 for
 * requestVerifyName. The two string arguments are always empty, so the tag is the only way a
 * shared listener can tell the replies apart. The launcher keeps no state between calls.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.network.ApiUrls;

// Launches secondary score-detail query tasks against the API.
public class ScoreRequestLauncher {

    /**
     * queryId and queryText go to requestApplyToken in that order, and the reply is tagged 21.
     */
    public void launchPairFetch(UploadInfoCallback listener, String queryId, String queryText) {
        new PairQueryTask(listener, queryId, queryText).execute();
    }

    private class PairQueryTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        String queryId;
        String queryText;

        public PairQueryTask(UploadInfoCallback listener, String queryId, String queryText) {
            this.listener = listener;
            this.queryId = queryId;
            this.queryText = queryText;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            // Limit -1 keeps trailing empty fields, so "0#msg#" still gives three parts with empty
            // data; fields after the third are dropped.
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", 21, "", "");
            } else {
                // Result code, message, data, type=21
                listener.onUploadInfo(parts[0], parts[1], parts[2], 21, "", "");
            }
        }

        protected String fetchInBackground(String... params) {
            return ApiUrls.requestApplyToken(queryId, queryText);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    // async task for the type 22 query
    private class SecondaryQueryTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        String queryText;

        public SecondaryQueryTask(UploadInfoCallback listener, String queryText) {
            this.listener = listener;
            this.queryText = queryText;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", 22, "", "");
            } else {
                // Result code, message, data, type=22
                listener.onUploadInfo(parts[0], parts[1], parts[2], 22, "", "");
            }
        }

        protected String fetchInBackground(String... params) {
            return ApiUrls.requestSendCode(queryText);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    // async task for the eight-parameter query (type 23)
    private class ExtendedQueryTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        String param1;
        String param2;
        String param3;
        String param4;
        String param5;
        String param6;
        String param7;
        String param8;

        /**
         * The eight strings reach requestAuthorize in constructor order; swapping two arguments at
         * a call site still compiles but sends them to the wrong positions.
         */
        public ExtendedQueryTask(UploadInfoCallback listener, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8) {
            this.listener = listener;
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
            this.param6 = param6;
            this.param7 = param7;
            this.param8 = param8;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", 23, "", "");
            } else {
                listener.onUploadInfo(parts[0], parts[1], parts[2], 23, "", "");
            }
        }

        protected String fetchInBackground(String... params) {
            return ApiUrls.requestAuthorize(param1, param2, param3, param4, param5, param6, param7, param8);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    /**
     * Launches the type 23 query; the arguments are forwarded unchanged, in order.
     */
    public void launchExtendedFetch(UploadInfoCallback listener, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8) {
        new ExtendedQueryTask(listener, param1, param2, param3, param4, param5, param6, param7, param8).execute();
    }

    // launches the type 22 query
    public void launchQueryFetch(UploadInfoCallback listener, String queryText) {
        new SecondaryQueryTask(listener, queryText).execute();
    }

    // async task for the type 24 query
    private class PrimaryQueryTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        String queryText;

        public PrimaryQueryTask(UploadInfoCallback listener, String queryText) {
            this.listener = listener;
            this.queryText = queryText;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", 24, "", "");
            } else {
                // Result code, message, data, type=24
                listener.onUploadInfo(parts[0], parts[1], parts[2], 24, "", "");
            }
        }

        protected String fetchInBackground(String... params) {
            return ApiUrls.requestVerifyName(queryText);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    // launches the type 24 query
    public void launchConfigFetch(UploadInfoCallback listener, String queryText) {
        // Runs requestVerifyName with queryText on a new task each call; the reply arrives tagged
        // 24.
        new PrimaryQueryTask(listener, queryText).execute();
    }
}
