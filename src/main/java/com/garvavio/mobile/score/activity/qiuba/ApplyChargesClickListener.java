/*
 * Dialog button handler that starts a CachedTextNetworkTask named DoApplyCharges, using the URL
 * built from the activity's qiubaId, and then closes the dialog.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class ApplyChargesClickListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    ApplyChargesClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CachedTextNetworkTask(
                activity, 0, "DoApplyCharges", "",
                ApiUrls.getPubQt21Url(activity.qiubaId)).execute();
        // The dialog is dismissed right after execute() is called and does not wait for any reply.
        dialog.dismiss();
    }
}
