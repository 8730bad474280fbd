/*
 * Confirm handler that closes the dialog and hands the value captured at construction, together
 * with the activity, to the topic presenter's payActivity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

class TopicConfirmListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;
    final String value;

    TopicConfirmListener(TopicDetailActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.presenter.payActivity(activity, value);
    }
}
