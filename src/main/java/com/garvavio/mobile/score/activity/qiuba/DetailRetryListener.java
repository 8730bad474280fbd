/*
 * Dialog button handler that closes the dialog, shows loading and passes the detail activity's
 * current qiubaId and joined values to repository.joinOrLeave as a retry.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

class DetailRetryListener implements DialogInterface.OnClickListener {
    final QiuBaDetailActivity activity;

    DetailRetryListener(QiuBaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        activity.repository.joinOrLeave(activity, activity.qiubaId, activity.joined);
    }
}
