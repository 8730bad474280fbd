/*
 * Reports a tap on an image's close button to the PostImageAdapter's listener as an "image_close"
 * event with this ImagePicker; the listener decides what happens next.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ImagePicker;

class ImageCloseListener implements View.OnClickListener {
    final PostImageAdapter adapter;
    final ImagePicker image;
    ImageCloseListener(PostImageAdapter adapter, ImagePicker image) {
        this.adapter=adapter;
        this.image=image;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyObject(image, "image_close", "");
    }
}
