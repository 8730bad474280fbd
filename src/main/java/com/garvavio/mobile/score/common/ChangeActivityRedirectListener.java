/*
 * Dialog button handler that closes the dialog and then opens ChangeActivity through the owning
 * activity's openActivity.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class ChangeActivityRedirectListener
    implements DialogInterface.OnClickListener
{

    final BaseActivity activity;

    ChangeActivityRedirectListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The button index is not looked at, so any button wired to this listener leads to the
        // same screen.
        dialoginterface.dismiss();
        activity.openActivity(ChangeActivity.class);
    }
}
