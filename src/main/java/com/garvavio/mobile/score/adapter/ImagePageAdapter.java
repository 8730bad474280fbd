/*
 * Supplies a ViewPager with one zoomable GestureImageView per ImagePicker entry, building a new
 * view each time a page is requested. The page view itself is the key object returned to the
 * pager, so isViewFromObject compares by identity and destroyItem removes that same view from the
 * container.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavio.mobile.score.callback.ImageLoader;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.widget.GestureImageView;

import java.util.List;

public class ImagePageAdapter extends PagerAdapter {

    Context context;
    List<ImagePicker> images;
    ImageLoader imageLoader;

    public ImagePageAdapter(Context context, List<ImagePicker> images,ImageLoader imageLoader) {
        this.context = context;
        this.images = images;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImagePicker imageInfo = images.get(position);
        GestureImageView imageView = new GestureImageView(context, imageLoader, imageInfo);

        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // If the bitmap runs out of memory, the error is only logged; the page is still added,
        // just without its image.
        try {
            imageView.setImageBitmap(imageInfo.bitmap);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The child is inserted at index 0; the pager finds pages through the returned object, not
        // through their child order.
        container.addView(imageView, 0);
        return imageView;
    }
}
