/*
 * Dialog button handler that, when pressed, ends the login flow by calling onShareCancel on the
 * login fragment's share listener.
 */
package com.garvavio.mobile.score.fragment.common;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Login login;

    CancelDialogListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        login.shareListener.onShareCancel();
    }
}
