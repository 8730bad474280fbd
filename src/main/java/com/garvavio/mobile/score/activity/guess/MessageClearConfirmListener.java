/*
 * Confirm handler for the clear-messages dialog. It collects the getText1 id of every item in
 * messageData's live list whose isEnabled is true into activity.removedIds. It then sends those
 * ids to ApiClient.deleteMessages as one joined string.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.matchdata.ApiClient;

import java.util.ArrayList;

/**
 * Clear confirmation dialog listener - collects the checked messages and sends delete request to API
 */
class MessageClearConfirmListener implements DialogInterface.OnClickListener {
    final MessageClearListener parent;

    MessageClearConfirmListener(MessageClearListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.removedIds = new ArrayList<String>();
        var list = parent.activity.messageData.getLiveItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isEnabled()) {
                parent.activity.removedIds.add(list.get(i).getText1());
            }
        }
        if (parent.activity.removedIds.size() > 0) {
            String s = parent.activity.removedIds.toString();
            // The brackets are stripped from the list's toString, so [7, 9] becomes "7, 9". With
            // no ids, no request is sent and no processing page is shown.
            s = s.substring(1, s.length() - 1);
            parent.activity.onPage("正在处理...");
            new ApiClient().deleteMessages(parent.activity, s);
        }
    }
}
