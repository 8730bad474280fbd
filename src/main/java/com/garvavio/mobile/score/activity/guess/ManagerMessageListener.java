package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Message button listener for ManagerActivity - clears message count and opens MessageActivity
 */
class ManagerMessageListener implements View.OnClickListener {
    final ManagerActivity activity;

    ManagerMessageListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is cleared and the badge refreshed before MessageActivity opens.
        activity.msgCount = 0;
        activity.updateMsgCount();
        activity.openActivity(MessageActivity.class);
    }
}
