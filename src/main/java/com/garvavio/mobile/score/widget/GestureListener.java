/*
 * Gesture callbacks for GestureImageView. Claiming every down event lets the detector go on to
 * recognise taps. A confirmed single tap, one that is not part of a double tap, forwards the view,
 * the picker and the picker's key and label to the ImageLoader.
 */
package com.garvavio.mobile.score.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garvavio.mobile.score.callback.ImageLoader;
import com.garvavio.mobile.score.model.ImagePicker;

/**
 * A tap on the image hands the view and its picture to the loader.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureImageView imageView;
    final ImageLoader loader;
    final ImagePicker picker;

    GestureListener(GestureImageView imageView, ImageLoader loader, ImagePicker picker) {
        this.imageView = imageView;
        this.loader = loader;
        this.picker = picker;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here would make GestureDetector ignore the rest of the gesture, so
        // onSingleTapConfirmed would never fire.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Without a loader the tap is reported as unhandled.
        if (loader == null)
            return false;
        // A null picker is still passed on, with a null key and label, rather than skipping the
        // load.
        loader.loadImage(imageView, picker, picker == null ? null : picker.key, picker == null ? null : picker.label);
        return true;
    }
}
