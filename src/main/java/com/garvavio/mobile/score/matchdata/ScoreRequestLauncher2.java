/*
 * Runs background requests through ApiUrls and passes each reply to an UploadInfoCallback when the
 * request completes. Each public request method builds a new AsyncTask subclass that holds its
 * arguments and the listener, then executes it with no parameters. doInBackground delegates to
 * runRequest, which calls one ApiUrls method, and onPostExecute delegates to handleResult. Every
 * handleResult splits the reply on '#' and forwards the first three parts, or a "999" format-error
 * result when there are fewer than three. The int and the two trailing strings passed to the
 * callback are set per task, as noted below.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.network.ApiUrls;

public class ScoreRequestLauncher2 extends DataCache {

    /**
     * Starts a SingleTask; code is returned to the listener unchanged, both on success and on a
     * format error.
     */
    public void requestSingle(UploadInfoCallback listener, String id, int code) {
        new SingleTask(listener, id, code).execute();
    }

    /**
     * A parsed reply reports count to the listener, while a malformed reply reports 0 instead.
     */
    public void requestPair(UploadInfoCallback listener, String firstArg, String secondArg, int count) {
        new PairTask(listener, firstArg, secondArg, count).execute();
    }

    /**
     * The six fields go to ApiUrls.requestRegisterStep3 in the same order; count is echoed as in
     * requestPair.
     */
    public void requestFull(UploadInfoCallback listener, String field1, String field2, String field3, String field4,
                            String field5, String field6, int count) {
        new FullTask(listener, field1, field2, field3, field4, field5, field6, count).execute();
    }

    /**
     * extra is not sent with the request; it is only handed back to the listener, and only when
     * the reply parses.
     */
    public void requestLogin(UploadInfoCallback listener, String userId, String userName, String password, String extra) {
        new LoginTask(listener, userId, userName, password, extra).execute();
    }

    /**
     * Takes no arguments; the reply is reported with 555 when it parses and with 5 when it does
     * not.
     */
    public void requestDefault(UploadInfoCallback listener) {
        new DefaultTask(listener).execute();
    }

    private class DefaultTask extends AsyncTask<String, String, String> {
        UploadInfoCallback listener;

        public DefaultTask(UploadInfoCallback listener) {
            this.listener = listener;

        }

        @Override
        protected String doInBackground(String... urls) {
            // AsyncTask runs this on a worker thread, so the ApiUrls call stays off the main
            // thread; the returned String is delivered to onPostExecute.
            return runRequest(urls);
        }

        @Override
        protected void onPostExecute(String value) {
            // onPostExecute runs on the main thread, so the listener is invoked there.
            handleResult(value);
        }

        /**
         * urls is always empty because execute() is called without parameters, and it is ignored
         * here; the same holds for every task below.
         */
        protected String runRequest(String... urls) {
            return ApiUrls.requestLogout();
        }

        /**
         * The -1 limit keeps trailing empty parts, so "0#ok#" yields ["0","ok",""] and counts as
         * valid, whereas the default limit would drop the empty part and report a format error.
         * Parts after the third, as in "a#b#c#d", are ignored.
         */
        protected void handleResult(String value) {
            String[] arr = value.split("#", -1);
            if (arr.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", 5, "", "");
            } else {
                listener.onUploadInfo(arr[0], arr[1], arr[2], 555, "", "");
            }
        }

    }

    private class LoginTask extends AsyncTask<String, String, String> {
        UploadInfoCallback listener;
        String userId, userName, password, extra;

        public LoginTask(UploadInfoCallback listener, String userId, String userName, String password, String extra) {
            this.listener = listener;
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.extra = extra;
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
            return ApiUrls.requestLogin(userId, userName, password);
        }

        /**
         * Both branches tag the result "DoLogin" with 0 as the int; on a malformed reply the last
         * argument is empty rather than extra.
         */
        protected void handleResult(String value) {
            String[] arr = value.split("#", -1);
            if (arr.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", 0, "DoLogin", "");
            } else {
                listener.onUploadInfo(arr[0], arr[1], arr[2], 0, "DoLogin", extra);
            }
        }

    }

    private class FullTask extends AsyncTask<String, String, String> {
        UploadInfoCallback listener;
        String field1, field2, field3, field4, field5, field6;
        int count;

        public FullTask(UploadInfoCallback listener, String field1, String field2, String field3, String field4, String field5, String field6, int count) {
            this.listener = listener;
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
            this.field4 = field4;
            this.field5 = field5;
            this.field6 = field6;
            this.count = count;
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
            return ApiUrls.requestRegisterStep3(field1, field2, field3, field4, field5, field6);
        }

        /**
         * Unlike SingleTask, the failure branch passes 0 instead of count.
         */
        protected void handleResult(String value) {
            String[] arr = value.split("#", -1);
            if (arr.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", 0, "", "");
            } else {
                listener.onUploadInfo(arr[0], arr[1], arr[2], count, "", "");
            }
        }
    }

    private class PairTask extends AsyncTask<String, String, String> {
        UploadInfoCallback listener;
        String firstArg, secondArg;
        int count;

        public PairTask(UploadInfoCallback listener, String firstArg, String secondArg, int count) {
            this.listener = listener;
            this.firstArg = firstArg;
            this.secondArg = secondArg;
            this.count = count;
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
            return ApiUrls.requestRegisterStep2(firstArg, secondArg);
        }

        /**
         * Parses the same way as FullTask; count reaches the listener only for a reply with at
         * least three parts.
         */
        protected void handleResult(String value) {
            String[] arr = value.split("#", -1);
            if (arr.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", 0, "", "");
            } else {
                listener.onUploadInfo(arr[0], arr[1], arr[2], count, "", "");
            }
        }
    }

    private class SingleTask extends AsyncTask<String, String, String> {
        UploadInfoCallback listener;
        String id;
        int code;

        public SingleTask(UploadInfoCallback listener, String id, int code) {
            this.listener = listener;
            this.id = id;
            this.code = code;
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
            return ApiUrls.requestRegisterStep1(id);
        }

        /**
         * code is passed in both branches, so the listener receives it even with a "999" result.
         */
        protected void handleResult(String value) {
            String[] arr = value.split("#", -1);
            if (arr.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", code, "", "");
            } else {
                listener.onUploadInfo(arr[0], arr[1], arr[2], code, "", "");
            }
        }
    }

}
