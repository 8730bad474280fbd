/*
 * Shows a grid of same-size face icons, one for each entry in FaceParser.FACE_IMAGES, and reports
 * taps to the ObjectCallback given at construction. getView reuses a passed-in ImageView when
 * there is one and otherwise builds a square one. It then sets the icon for the position and
 * attaches a new FaceClickListener that carries the position as text.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.FaceParser;

public class FaceAdapter extends BaseAdapter {
    Context context;
    ObjectCallback listener;
    int faceSize;

    public FaceAdapter(Context context, ObjectCallback listener) {
        this.context = context;
        this.listener = listener;
        // 30 dp is converted to pixels once here, so every cell gets the same width and height.
        faceSize = CommonUtils.dpToPx(context, 30);
    }

    @Override
    public int getCount() {
        return FaceParser.FACE_IMAGES.length;
    }

    @Override
    public Object getItem(int position) {
        return FaceParser.FACE_IMAGES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position as a string, e.g. "7" for the eighth icon, is what the click listener
        // passes on as the face text.
        String tag = String.valueOf(position);

        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(faceSize, faceSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(FaceParser.FACE_IMAGES[position]);

        imageView.setOnClickListener(new FaceClickListener(this, tag));
        return imageView;
    }
}
