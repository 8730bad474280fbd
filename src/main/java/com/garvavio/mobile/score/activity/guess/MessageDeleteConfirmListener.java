/*
 * Confirm handler for deleting one message. It stores the id as the only entry of
 * activity.removedIds, shows the processing page, and sends that id to ApiClient.deleteMessages.
 * The clear flow uses the same call with a joined list.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.matchdata.ApiClient;

import java.util.ArrayList;

/**
 * Delete confirmation dialog listener - sends delete request for selected message
 */
class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;
    final String messageId;

    MessageDeleteConfirmListener(MessageActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.removedIds = new ArrayList<String>();
        activity.removedIds.add(messageId);
        activity.onPage("正在处理...");
        new ApiClient().deleteMessages(activity, messageId);
    }
}
