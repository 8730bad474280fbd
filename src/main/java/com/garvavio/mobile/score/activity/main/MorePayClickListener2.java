/*
 * Starts a payment from the More screen, choosing a path from the current user and the activity's
 * cost; the confirmed path finishes in PayConfirmListener.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.matchdata.ApiClient;

class MorePayClickListener2 implements View.OnClickListener {
    final MoreActivity activity;
    MorePayClickListener2(MoreActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        MatchInfo userInfo = activity.getCurrentUser();
        if (userInfo != null) {
            // A cost of zero reloads the pay config instead of paying, so the user must click
            // again to pay.
            if (activity.oddsCost == 0) {
                activity.onPage("数据加载中...");
                activity.loadPayConfig();
            } else if (userInfo.getSourceId() == -1) {
                activity.showLoading();
                new ApiClient().sendPayRequest(activity, true);
            } else {
                CommonUtils.showConfirmDialog(activity, "支付" + activity.oddsCost + "球币？", new PayConfirmListener(this));
            }
        } else {
            LoginActivity.start(activity, null, 9001);
        }

    }
}
