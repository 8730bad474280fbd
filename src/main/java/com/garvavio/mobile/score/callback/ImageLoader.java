package com.garvavio.mobile.score.callback;

import android.widget.ImageView;

/**
 * 自定义图片加载接口
 */
public interface ImageLoader {

    /**
     * 将图片加载到指定的 ImageView
     */
    void loadImage(ImageView imageView, Object object, String info, String info2);
}
