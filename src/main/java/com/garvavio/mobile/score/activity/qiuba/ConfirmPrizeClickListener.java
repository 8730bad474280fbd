/*
 * Confirmation button handler for PrizeListActivity that closes the dialog and then passes the
 * activity's qiubaId and the argument stored at construction to prizeLoader.sendCommand.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

class ConfirmPrizeClickListener implements DialogInterface.OnClickListener {
    final PrizeListActivity activity;
    final String argument;

    ConfirmPrizeClickListener(PrizeListActivity activity, String argument) {
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.prizeLoader.sendCommand(activity, activity.qiubaId, argument);
    }
}
