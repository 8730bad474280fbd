/*
 * Dialog button handler for EditActivity_QiuBa that starts a CachedTextNetworkTask named
 * DoApplyCharges against the URL built from the activity's qiubaId.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class ApplyChargesQiuBaListener implements DialogInterface.OnClickListener {
    final EditActivity_QiuBa activity;

    ApplyChargesQiuBaListener(EditActivity_QiuBa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        new CachedTextNetworkTask(activity, 0, "DoApplyCharges",
                "", ApiUrls.getPubQt21Url(activity.qiubaId)).execute();
        // The dialog closes as soon as execute() has been called, whatever the outcome of the
        // request.
        d.dismiss();
    }
}
