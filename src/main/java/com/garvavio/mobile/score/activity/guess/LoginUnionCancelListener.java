/*
 * Dialog button handler that finishes LoginUnionActivity, leaving the union login screen; it makes
 * no dismiss call on the dialog itself.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

/**
 * Cancel dialog click listener - finishes activity
 */
class LoginUnionCancelListener implements DialogInterface.OnClickListener {
    final LoginUnionActivity activity;

    LoginUnionCancelListener(LoginUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
