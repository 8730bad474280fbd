/*
 * Dialog button handler that closes the dialog, calls onPageClose on the activity, and submits a
 * guess with a type code and the leading field of value.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

class UserDoneDialogListener2
    implements DialogInterface.OnClickListener
{

    final BaseActivity activity;
    final String type;
    final String value;

    UserDoneDialogListener2(BaseActivity baseactivity, String type, String value)
    {
        activity = baseactivity;
        this.type = type;
        this.value = value;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.onPageClose();
        // "UserDone_Going" gives 2, "UserDone_Basket" gives 3, and anything else gives 1. A null
        // type throws.
        int resultType = 1;
        if(type.equals("UserDone_Going"))
            resultType = 2;
        else
        if(type.equals("UserDone_Basket"))
            resultType = 3;
        // parts[0] is the text before the first caret, for example "42^x" gives "42". A value with
        // no caret is used whole.
        String parts[] = value.split("\\^", -1);
        activity.submitGuess(resultType, parts[0]);
    }
}
