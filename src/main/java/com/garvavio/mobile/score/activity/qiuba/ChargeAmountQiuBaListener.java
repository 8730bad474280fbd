/*
 * Checks the charge amount typed into a dialog for EditActivity_QiuBa against priceMin and
 * priceMax and stores it in payAmount. On success it labels the pay checkbox and shows the
 * paid-state views.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garvavio.mobile.score.common.CommonUtils;

class ChargeAmountQiuBaListener implements DialogInterface.OnClickListener {
    final EditActivity_QiuBa activity;
    final EditText editText;

    ChargeAmountQiuBaListener(EditActivity_QiuBa activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        String payMoneyStr = editText.getText().toString().trim();
        if (payMoneyStr.trim().equals("")) {
            activity.showToast("请输入收费金额");
        } else {
            // payAmount keeps the parsed value even when the range check below rejects it, and the
            // dialog then stays open.
            activity.payAmount = CommonUtils.parseIntSafe(payMoneyStr);

            // A bound of zero disables that side: with priceMin 0 and priceMax 100, an amount of
            // 150 is rejected and 50 is accepted.
            if ((activity.priceMin != 0 && activity.payAmount < activity.priceMin) ||
                    (activity.priceMax != 0 && activity.payAmount > activity.priceMax)) {
                activity.showToast("收费金额为" + activity.priceMin + "-" + activity.priceMax);
            } else {
                activity.payCheckBox.setText("收费 " + activity.payAmount + " 球币");
                // The paid-state views are switched through setSideViewsVisible(true).
                activity.setSideViewsVisible(true);
                d.dismiss();
            }
        }
    }
}
