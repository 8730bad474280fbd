/*
 * Button handler on UserViewActivity that shows loading and sets pendingLevel to 4. It then sends
 * the viewed userId alone as the batch, with action code 4, through the ApiClient batch call
 * picked by guessType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.matchdata.ApiClient;

/**
 * Approve button click listener for UserViewActivity - calls batchProcess API with action code 4
 */
class UserViewApproveListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewApproveListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showLoading();
        activity.pendingLevel = 4;
        // guessType chooses the mode here, whereas ManagerBatchProcessListener uses
        // ScoreApplication.listMode. userId becomes its decimal string.
        if (activity.guessType == 1) {
            (new ApiClient()).batchProcessMode1(activity, 4, String.valueOf(activity.userId));
        } else if (activity.guessType == 2) {
            (new ApiClient()).batchProcessMode2(activity, 4, String.valueOf(activity.userId));
        } else if (activity.guessType == 3) {
            (new ApiClient()).batchProcessMode3(activity, 4, String.valueOf(activity.userId));
        }

    }
}
