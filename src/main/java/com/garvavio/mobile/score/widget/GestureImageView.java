/*
 * An ImageView that sends every touch to a GestureDetector built from a GestureListener, which is
 * given this view, the loader and the picker. GestureTouchListener reads gestureDetector directly,
 * so the field has package visibility.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.ImageView;

import com.garvavio.mobile.score.callback.ImageLoader;
import com.garvavio.mobile.score.model.ImagePicker;

public class GestureImageView extends ImageView {
    GestureDetector gestureDetector;

    public GestureImageView(Context context, ImageLoader loader, ImagePicker picker) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this, loader, picker));

        this.setLongClickable(true);
        this.setOnTouchListener(new GestureTouchListener(this));
    }
}
