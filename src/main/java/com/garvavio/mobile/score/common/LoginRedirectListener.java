/*
 * Dialog button handler that closes the dialog and starts LoginActivity from the owning activity,
 * passing null and 9001 to LoginActivity.start.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.LoginActivity;

class LoginRedirectListener
    implements DialogInterface.OnClickListener
{

    final BaseActivity activity;

    LoginRedirectListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        LoginActivity.start(activity, null, 9001);
    }
}
