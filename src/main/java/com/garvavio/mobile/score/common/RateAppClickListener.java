/*
 * Dialog button handler that opens the app's own store page by package name when
 * CommonUtils.isGooglePlay() is true. Otherwise it passes the app name, together with the stored
 * title and message, to activity.onResult.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.R;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String message;
    final String title;

    RateAppClickListener(BaseActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (CommonUtils.isGooglePlay()) {
            CommonUtils.openMarket(activity, activity.getPackageName(), true);
        } else {
            activity.onResult(ResourceUtils.getString(R.string.app_name), title, message);
        }
    }
}
