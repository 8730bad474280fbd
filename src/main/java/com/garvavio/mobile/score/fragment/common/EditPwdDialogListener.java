/*
 * Dialog button handler that opens EditPwdActivity from the login fragment and then ends the flow
 * through the share listener's onShareCancel, the same final call that CancelDialogListener makes.
 */
package com.garvavio.mobile.score.fragment.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.EditPwdActivity;

class EditPwdDialogListener implements DialogInterface.OnClickListener {
    final Login login;

    EditPwdDialogListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        login.openActivity(EditPwdActivity.class);
        login.shareListener.onShareCancel();
    }
}
