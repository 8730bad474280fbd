/*
 * Message handler that closes the activity's realtimePopup on message 1018 and then clears the
 * field, so a repeated 1018 finds null and does nothing; other codes are ignored.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

class DismissDialogHandler extends Handler {
    final BaseActivity activity;

    DismissDialogHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1018)
            try {
                if (activity.realtimePopup != null) {
                    activity.realtimePopup.dismiss();
                    activity.realtimePopup = null;
                }
            } catch (Exception exception) {
            }
    }
}
