/*
 * Reports a tap on a picked image to the PostImageAdapter's listener as an "image_click" event
 * that carries this ImagePicker and an empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ImagePicker;

class ImageClickListener implements View.OnClickListener {
    final PostImageAdapter adapter;
    final ImagePicker image;
    ImageClickListener(PostImageAdapter adapter, ImagePicker image) {
        this.adapter=adapter;
        this.image=image;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyObject(image, "image_click", "");
    }
}
