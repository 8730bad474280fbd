/*
 * Dialog button handler that closes the dialog and then opens ManagerActivity from EditActivity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;

class OpenManagerClickListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    OpenManagerClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ManagerActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing ManagerActivity in the task and
        // clears the activities above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
