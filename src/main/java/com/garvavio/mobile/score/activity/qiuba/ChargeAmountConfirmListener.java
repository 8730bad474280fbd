/*
 * Confirms the charge amount typed into a dialog's EditText for EditActivity. It parses the amount
 * and checks it against the activity's minimum and maximum, and on success it moves focus to the
 * post button, shows the paid state and closes the dialog.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.garvavio.mobile.score.common.CommonUtils;

class ChargeAmountConfirmListener implements DialogInterface.OnClickListener {
    final EditActivity activity;
    final EditText editText;

    ChargeAmountConfirmListener(EditActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String amountStr = editText.getText().toString().trim();
        // An empty entry only shows a toast, and the dialog stays open; it is dismissed only when
        // an amount passes the range check below.
        if (amountStr.trim().equals("")) {
            activity.showToast("请输入收费金额");
        } else {
            // payMoney is written before the range check, so a rejected amount still stays in the
            // field.
            activity.payMoney = CommonUtils.parseIntSafe(amountStr);

            // A bound of 0 means no limit on that side: with minPayMoney 10 and maxPayMoney 0, an
            // amount of 5 is rejected and 500 is accepted.
            if ((activity.minPayMoney != 0 && activity.payMoney < activity.minPayMoney)
                    || (activity.maxPayMoney != 0 && activity.payMoney > activity.maxPayMoney)) {
                activity.showToast("收费金额为" + activity.minPayMoney + "-" + activity.maxPayMoney);
            } else {
                activity.postButton.setFocusable(true);
                activity.postButton.setFocusableInTouchMode(true);
                activity.postButton.requestFocus();
                activity.payCheck.setText("收费 " + activity.payMoney + " 球币");
                // Only postType "4" also shows openCheck and viewpointEdit and switches the
                // content hint to the paid one.
                if (activity.postType.equals("4")) {
                    activity.openCheck.setVisibility(View.VISIBLE);
                    activity.viewpointEdit.setVisibility(View.VISIBLE);
                    activity.contentEdit.setHint("请输入付费观点内容（用户需付费查看）");
                }
                dialog.dismiss();
            }
        }
    }
}
