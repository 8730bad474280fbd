/*
 * View click handler that closes the dialog it was built with, whichever view was clicked.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{

    final BaseActivity activity;
    final Dialog dialog;

    DismissDialogListener(BaseActivity baseactivity, Dialog dialog)
    {
        activity = baseactivity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
