package com.garvavio.mobile.score.activity.more;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

/**
 * On a long press, sets the global ScoreApplication.isLoginDone flag to true and shows a
 * confirmation toast.
 */
class FeedbackLongClickListener implements View.OnLongClickListener {
    final FeedbackActivity activity;

    FeedbackLongClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ScoreApplication.isLoginDone = true;
        activity.showToast("设置成功");
        // True marks the long press as handled.
        return true;
    }
}
