package com.garvavio.mobile.score.common;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupOnTouchListener implements View.OnTouchListener {
    final BaseActivity activity;

    DismissPopupOnTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false so the touch still reaches the view's own handling. realtimePopup must be
     * non-null here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.realtimePopup.isShowing()) {
            activity.realtimePopup.dismiss();
        }
        return false;
    }
}
