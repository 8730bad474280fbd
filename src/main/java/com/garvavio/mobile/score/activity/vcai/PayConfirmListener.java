/*
 * Handles the confirm button of a pay dialog for a single tip. It dismisses the dialog, puts the
 * detail activity into its loading state, and starts a "DoPayView" network task against the
 * kind-15 URL built from the tip id fixed at construction.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class PayConfirmListener implements DialogInterface.OnClickListener {
    final TipDetailActivity activity;
    final String tipId;

    PayConfirmListener(TipDetailActivity activity, String tipId) {
        this.activity = activity; this.tipId = tipId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The loading state is shown before the task starts, so it is already visible while the
        // request runs.
        activity.showLoading();
        String payUrl = ApiUrls.getWqInfoKind15Url(tipId);
        new CachedTextNetworkTask(activity, 0, "DoPayView", tipId, payUrl).execute();
    }
}
