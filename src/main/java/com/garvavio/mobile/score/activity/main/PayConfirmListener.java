/*
 * Finishes the confirmed branch of MorePayClickListener2: it closes the dialog, shows loading on
 * the parent's activity and sends the payment request with false.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.matchdata.ApiClient;

class PayConfirmListener implements DialogInterface.OnClickListener {
    final MorePayClickListener2 parent;
    PayConfirmListener(MorePayClickListener2 p) { parent = p; }
    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        dialogInterface.dismiss();
        parent.activity.showLoading();
        new ApiClient().sendPayRequest(parent.activity, false);
    }
}
