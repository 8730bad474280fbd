/*
 * Button handler on UserViewActivity that shows loading and sets pendingLevel to 3. It then sends
 * the viewed userId alone as the batch, with action code 3, through the ApiClient batch call
 * picked by guessType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.matchdata.ApiClient;

/**
 * Reject button click listener for UserViewActivity - calls batchProcess API with action code 3
 */
class UserViewRejectListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewRejectListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showLoading();
        activity.pendingLevel = 3;
        // guessType 1, 2 or 3 chooses the batch call; userId is passed as its decimal string, the
        // same form used by the approve handler.
        if (activity.guessType == 1) {
            (new ApiClient()).batchProcessMode1(activity, 3, String.valueOf(activity.userId));
        } else if (activity.guessType == 2) {
            (new ApiClient()).batchProcessMode2(activity, 3, String.valueOf(activity.userId));
        } else if (activity.guessType == 3) {
            (new ApiClient()).batchProcessMode3(activity, 3, String.valueOf(activity.userId));
        }
    }
}
