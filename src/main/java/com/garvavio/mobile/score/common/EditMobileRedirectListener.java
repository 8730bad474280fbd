/*
 * Dialog button handler that closes the dialog and then opens EditMobileActivity through the
 * owning activity's openActivity.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.EditMobileActivity;

class EditMobileRedirectListener
    implements DialogInterface.OnClickListener
{

    final BaseActivity activity;

    EditMobileRedirectListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The button index is not looked at, so every button wired here behaves the same.
        dialoginterface.dismiss();
        activity.openActivity(EditMobileActivity.class);
    }
}
