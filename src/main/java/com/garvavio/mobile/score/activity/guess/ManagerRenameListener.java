/*
 * OK handler for a name-entry dialog in ManagerActivity. It normalises the entered text and
 * refuses names longer than 20 characters. Otherwise it sends the text through
 * dataManager.fetchHistory, with pendingLevel set to 888.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.ToastUtils;

/**
 * Rename dialog listener for ManagerActivity - validates input, dismisses dialog, and calls rename API
 */
class ManagerRenameListener implements DialogInterface.OnClickListener {
    final ManagerActivity activity;
    final android.widget.EditText input;

    ManagerRenameListener(ManagerActivity activity, android.widget.EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed first, then its newlines become spaces. A 20-character name passes;
        // 21 characters shows the toast, and this code does not dismiss the dialog.
        var nick = input.getText().toString().trim().replace("\n", " ");
        if (nick.length() > 20) {
            ToastUtils.show(activity, "长度不能超过20");
        } else {
            dialog.dismiss();
            activity.showLoading();
            activity.pendingLevel = 888;
            activity.dataManager.fetchHistory(activity, nick);
        }
    }
}
