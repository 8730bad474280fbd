/*
 * Handles the cancel button of the password-change prompt. It calls onShareCancel on the
 * activity's share callback when one is set, and does nothing when none is set.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

class OnCancelClickListener implements DialogInterface.OnClickListener {
    final UnionLoginCallback parent;

    OnCancelClickListener(UnionLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.activity.shareCallback != null) {
            parent.activity.shareCallback.onShareCancel();
        }
    }

}
