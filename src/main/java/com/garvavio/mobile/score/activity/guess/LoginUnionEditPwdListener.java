/*
 * Dialog button handler that starts EditPwdActivity and then finishes LoginUnionActivity. Going
 * back from the password editor therefore does not return to the union login screen.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

/**
 * Edit password dialog click listener - navigates to password edit activity
 */
class LoginUnionEditPwdListener implements DialogInterface.OnClickListener {
    final LoginUnionActivity activity;

    LoginUnionEditPwdListener(LoginUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openActivity(EditPwdActivity.class);
        activity.finish();
    }
}
