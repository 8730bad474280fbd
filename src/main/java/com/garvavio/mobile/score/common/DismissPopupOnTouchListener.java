package com.garvavio.mobile.score.common;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupOnTouchListener implements View.OnTouchListener {
    final BaseActivity activity;

    DismissPopupOnTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false so the touch still reaches the view's own handling. popupWindow must be
     * non-null here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        return false;
    }
}
