/*
 * Handles the pay button on MoreActivity as three cases. With no current user it starts
 * LoginActivity with request code 9001. A hideAdCost of 0 shows a loading page and fetches the pay
 * configuration. Any other cost asks for confirmation, and MorePayConfirmListener carries out the
 * payment.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.CommonUtils;

class MorePayClickListener implements android.view.View.OnClickListener {
    final MoreActivity activity;

    MorePayClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.getCurrentUser() == null) {
            LoginActivity.start(activity, null, 9001);
        } else if (activity.hideAdCost == 0) {
            activity.onPage("数据加载中...");
            activity.loadPayConfig();
        } else {
            CommonUtils.showConfirmDialog(
                    activity,
                    "支付" + activity.hideAdCost + "球币？",
                    new MorePayConfirmListener(this));
        }
    }
}
