/*
 * Dialog button handler that closes the dialog and then sends one ApiClient request for target,
 * picked by actionType: 1 calls requestZq, 2 requestLq and 3 requestWq.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.matchdata.ApiClient;

class ActionDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final int actionType;
    final String target;

    ActionDialogClickListener(BaseActivity activity, int actionType, String target) {
        this.activity = activity;
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The loading indicator is shown before the branch, so an actionType other than 1, 2 or 3
        // leaves it showing with no request sent.
        activity.showLoading();
        if (actionType == 1) {
            new ApiClient().requestZq(activity, target);
        } else if (actionType == 2) {
            new ApiClient().requestLq(activity, target);
        } else if (actionType == 3) {
            new ApiClient().requestWq(activity, target);
        }
    }
}
