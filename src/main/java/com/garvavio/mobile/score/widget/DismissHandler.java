/*
 * Dismisses its TipPopup when it receives a message whose what equals the popup's dismissWhat; it
 * ignores all other messages.
 */
package com.garvavio.mobile.score.widget;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final TipPopup owner;
    DismissHandler(TipPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == owner.dismissWhat) {
            owner.dismiss();
        }
    }
}
