/*
 * Dismisses the dialog before finishing EditActivity, so the notice does not outlive the activity
 * that showed it.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Closes the "shared" notice and leaves the editor; the result was already set to OK.
 */
class SubmitDoneClickListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    SubmitDoneClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
