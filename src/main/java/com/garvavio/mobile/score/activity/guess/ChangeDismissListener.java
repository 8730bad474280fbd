/*
 * Dialog button handler that dismisses its dialog and then asks the owning ChangeActivity to
 * submitChange.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

class ChangeDismissListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Called after dismiss, so the dialog is already closing when the submission starts.
        activity.submitChange();
    }

    ChangeDismissListener(ChangeActivity changeActivity) {
        activity = changeActivity;
    }
}
