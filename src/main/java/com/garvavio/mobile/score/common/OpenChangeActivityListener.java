/*
 * Dialog button handler that closes the dialog and then opens ChangeActivity through the
 * activity's openActivity helper, whichever button was pressed.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class OpenChangeActivityListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    OpenChangeActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openActivity(ChangeActivity.class);
    }
}
