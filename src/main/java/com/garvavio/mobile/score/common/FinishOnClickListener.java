/*
 * Click handler that finishes the owning activity when the view it is attached to is clicked.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
