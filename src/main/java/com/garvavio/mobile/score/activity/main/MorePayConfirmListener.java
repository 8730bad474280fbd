/*
 * Positive action of the hide-ad payment dialog. It dismisses the dialog, shows loading on the
 * MoreActivity reached through the parent listener, and sends the payHideAd request.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.matchdata.ApiClient;

class MorePayConfirmListener implements android.content.DialogInterface.OnClickListener {
    final MorePayClickListener parent;

    MorePayConfirmListener(MorePayClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.showLoading();
        // A new ApiClient is created on each confirmation, with the activity passed in.
        new ApiClient().payHideAd(parent.activity);
    }
}
