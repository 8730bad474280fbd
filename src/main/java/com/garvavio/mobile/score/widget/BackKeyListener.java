/*
 * Consumes back-key events whose repeat count is zero and returns true, so back does not cancel
 * the dialog. SimpleDialogBuilder installs it when touch-outside cancelling is off.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final SimpleDialogBuilder owner;
    BackKeyListener(SimpleDialogBuilder owner) {
        this.owner = owner;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode
                && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
