/*
 * When the dialog is cancelled, calls the wrapped first-button listener with which 0. Cancelling
 * therefore acts exactly like tapping the dialog's first button.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnCancelListener {
    final SimpleDialogBuilder owner;
    final DialogInterface.OnClickListener listener;
    CancelClickListener(SimpleDialogBuilder owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        this.listener.onClick(dialog, 0);
    }
}
