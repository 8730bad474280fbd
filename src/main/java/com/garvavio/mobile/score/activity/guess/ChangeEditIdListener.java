/*
 * Dialog button handler for ChangeActivity that closes the dialog and then opens
 * EditIDNumberActivity through the activity's openActivity helper.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

/**
 * Edit ID dialog listener - opens EditIDNumberActivity
 */
class ChangeEditIdListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    ChangeEditIdListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openActivity(EditIDNumberActivity.class);
    }
}
