/*
 * Dismisses the dialog, shows loading and asks ApiClient for one of three lists, passing the
 * stored value. The global ScoreApplication.listMode picks the list, and the activity's
 * pendingLevel is set just before each request.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.matchdata.ApiClient;

class OnServerTypeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String value;

    OnServerTypeClickListener(BaseActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each listMode maps to its own pendingLevel: 1 to 28, 2 to 8, 3 to 18. With any other mode
        // loading is shown and nothing is sent.
        dialog.dismiss();
        activity.showLoading();
        // listMode is read when the button is clicked, not when the listener is built. A mode
        // change made between those two moments decides which list is loaded.
        if (ScoreApplication.listMode == 1) {
            activity.pendingLevel = 28;
            new ApiClient().loadListA(activity, value);
        } else if (ScoreApplication.listMode == 2) {
            activity.pendingLevel = 8;
            new ApiClient().loadListB(activity, value);
        } else if (ScoreApplication.listMode == 3) {
            activity.pendingLevel = 18;
            new ApiClient().loadListC(activity, value);
        }
    }

}
