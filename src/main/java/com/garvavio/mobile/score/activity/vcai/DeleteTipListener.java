/*
 * Handles a dialog button by closing the dialog, showing the activity's loading state, and then
 * starting a "DoDelTip" network task against the kind-21 URL for the activity's tip.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class DeleteTipListener implements DialogInterface.OnClickListener {
    final TipDetailActivity activity;

    DeleteTipListener(TipDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        // The tipId is read from the activity when the button is pressed, not captured when the
        // listener is built.
        String url = ApiUrls.getWqInfoKind21Url(activity.tipId);
        new CachedTextNetworkTask(activity, 0, "DoDelTip", activity.tipId, url).execute();
    }
}
