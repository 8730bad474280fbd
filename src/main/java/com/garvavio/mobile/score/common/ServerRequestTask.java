/*
 * Background task base: doInBackground passes its arguments to doRequest, and onPostExecute hands
 * the returned string to showError. doRequest returns null here, so an instance that does not
 * override it always ends with the timeout toast.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

public class ServerRequestTask extends AsyncTask {
    @Override
    protected Object doInBackground(Object[] args) { return doRequest((String[])args); }

    @Override
    protected void onPostExecute(Object result) {
        showError((String)result);
    }

    protected String doRequest(String... args) { return null; }

    protected void showError(String errorCode) {
        // A null or empty result shows the fixed timeout toast. NETWORK_ERROR and SERVER_ERROR
        // show the text NetworkErrorCodes maps them to, and any other string shows nothing.
        if (errorCode != null && !errorCode.equals("")) {
            if (errorCode.equals("NETWORK_ERROR") || errorCode.equals("SERVER_ERROR")) {
                ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(errorCode));
            }
        } else {
            ToastUtils.showLong(ScoreApplication.getAppContext(), "连接网络超时");
        }
    }
}
