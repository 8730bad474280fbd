/*
 * Dialog button handler that closes the dialog and then finishes the owning activity, whichever
 * button was pressed.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

class FinishActivityListener
    implements DialogInterface.OnClickListener
{

    final BaseActivity activity;

    FinishActivityListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
