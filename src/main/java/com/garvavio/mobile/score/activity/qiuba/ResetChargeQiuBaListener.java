package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.view.View;

/**
 * Undoes the charge setup: clears the checkbox and resets the amount to 0.
 */
class ResetChargeQiuBaListener implements DialogInterface.OnClickListener {
    final EditActivity_QiuBa activity;

    ResetChargeQiuBaListener(EditActivity_QiuBa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        activity.payCheckBox.setChecked(false);
        activity.payAmount = 0;
        activity.openCheckBox.setVisibility(View.GONE);
        // The views that depend on the paid state are left to setSideViewsVisible rather than toggled
        // here.
        activity.setSideViewsVisible(false);
        d.dismiss();
    }
}
