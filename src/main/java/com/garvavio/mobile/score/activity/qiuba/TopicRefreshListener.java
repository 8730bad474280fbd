/*
 * Dialog button handler that closes the dialog, shows loading and asks the topic presenter's
 * requestByType to load data for the activity's topicId.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

class TopicRefreshListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;

    TopicRefreshListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        activity.presenter.requestByType(activity, activity.topicId);
    }
}
