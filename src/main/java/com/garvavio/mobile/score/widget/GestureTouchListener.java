/*
 * Forwards every touch on a GestureImageView to that view's detector and returns the detector's
 * result as whether the event was consumed.
 */
package com.garvavio.mobile.score.widget;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final GestureImageView imageView;

    GestureTouchListener(GestureImageView view) {
        super();
        imageView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return imageView.gestureDetector.onTouchEvent(event);
    }
}
