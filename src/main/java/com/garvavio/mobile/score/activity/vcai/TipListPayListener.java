/*
 * Handles the confirm button of a pay dialog for the tip list screen. It closes the dialog, shows
 * the list activity's loading state, and starts a "DoPayView" task for the kind-15 URL of the tip
 * id captured at construction.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class TipListPayListener implements DialogInterface.OnClickListener {
    final TipListActivity activity;
    final String tipId;

    TipListPayListener(TipListActivity activity, String tipId) {
        this.activity = activity; this.tipId = tipId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        // The same tipId is used to build the URL and is also handed to the task as its own
        // argument.
        String payUrl = ApiUrls.getWqInfoKind15Url(tipId);
        new CachedTextNetworkTask(activity, 0, "DoPayView", tipId, payUrl).execute();
    }
}
