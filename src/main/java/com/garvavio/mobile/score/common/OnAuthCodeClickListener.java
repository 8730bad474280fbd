/*
 * Dismisses the dialog, shows loading and asks ApiClient to send a code, picking the flow by type:
 * 1 bind, 2 reset, 3 verify. The activity's pendingLevel is set before each request.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.matchdata.ApiClient;

class OnAuthCodeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final int type;
    final String value;

    OnAuthCodeClickListener(BaseActivity activity, int type, String value) {
        this.activity = activity;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.pendingLevel = 16;
        activity.showLoading();
        if (type == 1) {
            new ApiClient().sendBindCode(activity, value);
        } else if (type == 2) {
            // Type 2 replaces the default level 16 with 6 before the reset request goes out.
            activity.pendingLevel = 6;
            new ApiClient().sendResetCode(activity, value);
        } else if (type == 3) {
            new ApiClient().sendVerifyCode(activity, value);
        }
    }

}
