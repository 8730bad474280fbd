/*
 * Dialog button handler that closes the dialog and calls cancel(true) on the DownloadTask it was
 * built with, whichever button was pressed.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.network.DownloadTask;

class CancelTaskClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final DownloadTask task;

    CancelTaskClickListener(BaseActivity activity, DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.cancel(true);
    }
}
