/*
 * Confirm handler for a purchase dialog in ManagerActivity. With no current user it opens
 * LoginActivity. Otherwise it checks the balance tied to the chosen checkbox and, when that
 * balance is short, shows a recharge prompt or a message instead of buying. Then it sends the
 * purchase through the ApiClient call chosen by ScoreApplication.listMode. ManagerRechargeListener
 * reaches the activity through this object's activity field.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

/**
 * Purchase confirmation dialog listener - validates balance/points, prompts recharge if needed, and initiates purchase
 */
class ManagerPurchaseConfirmListener implements DialogInterface.OnClickListener {
    final ManagerActivity activity;
    final CheckedTextView checkbox;
    final String label;
    final CheckedTextView otherCheckbox;

    ManagerPurchaseConfirmListener(ManagerActivity activity, CheckedTextView checkbox, String label, CheckedTextView otherCheckbox) {
        this.activity = activity;
        this.checkbox = checkbox;
        this.label = label;
        this.otherCheckbox = otherCheckbox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.getCurrentUser() == null) {
            activity.openActivity(LoginActivity.class);
        } else {
            if (checkbox.isChecked()) {
                var extra = "\n（剩余" + activity.getCurrentUser().getRatingText() + "球币）";
                // The 球币 balance from getRating is compared with
                // ScoreApplication.maxConcurrentLoads. If it is lower, a recharge prompt opens and
                // the purchase is skipped.
                if (activity.getCurrentUser().getRating() < ScoreApplication.maxConcurrentLoads) {
                    var builder = new SimpleDialogBuilder(activity);
                    builder.setMessage("您的球币不足，马上充值？" + extra)
                        .addButton(activity.getResString(R.string.ok), new ManagerRechargeListener(this))
                        .addButton(activity.getResString(R.string.cancl), null).create().show();
                    return;
                }
            } else {
                // With checkbox unchecked, the balance starts as getStage. It is replaced by
                // getHomeGoals when clientType is 2, or else by getAwayGoals when listMode is 2.
                // clientType wins when both match. It must reach ScoreApplication.pushDelayMs.
                int point = activity.getCurrentUser().getStage();
                if (ScoreApplication.clientType == 2) {
                    point = activity.getCurrentUser().getHomeGoals();
                } else if (ScoreApplication.listMode == 2) {
                    point = activity.getCurrentUser().getAwayGoals();
                }
                if (point < ScoreApplication.pushDelayMs) {
                    activity.showMessage("您的" + label + "不足");
                    return;
                }
            }
            // The purchase type is "2" when otherCheckbox is checked and "1" otherwise.
            String type = "1";
            if (otherCheckbox.isChecked()) {
                type = "2";
            }
            // pendingLevel stays 17 for listModes 1 and 3, but listMode 2 overwrites it with 7
            // before its call.
            activity.pendingLevel = 17;
            activity.showLoading();
            if (ScoreApplication.listMode == 1) {
                (new ApiClient()).purchaseMode1(activity, type);
            } else if (ScoreApplication.listMode == 2) {
                activity.pendingLevel = 7;
                (new ApiClient()).purchaseMode2(activity, type);
            } else if (ScoreApplication.listMode == 3) {
                (new ApiClient()).purchaseMode3(activity, type);
            }
        }
    }
}
