/*
 * Dialog button handler that undoes the paid setting in EditActivity. It unchecks payCheck, resets
 * payMoney to 0, hides openCheck and viewpointEdit, and restores the content hint: the viewpoint
 * hint for postType "4" and empty otherwise.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.view.View;

class ResetChargeClickListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    ResetChargeClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.payCheck.setChecked(false);
        activity.payMoney = 0;
        activity.openCheck.setVisibility(View.GONE);
        activity.viewpointEdit.setVisibility(View.GONE);
        activity.contentEdit.setHint(activity.postType.equals("4") ? "请输入观点内容" : "");
        dialog.dismiss();
    }
}
