/*
 * Recharge button handler created by ManagerPurchaseConfirmListener. It closes the prompt and
 * starts ChangeActivity from the activity held by that listener, so it keeps no activity reference
 * of its own.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Recharge dialog listener - starts ChangeActivity for recharge
 */
class ManagerRechargeListener implements DialogInterface.OnClickListener {
    final ManagerPurchaseConfirmListener dialogListener;

    ManagerRechargeListener(ManagerPurchaseConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(dialogListener.activity, ChangeActivity.class);
        dialogListener.activity.startActivity(intent);
    }
}
