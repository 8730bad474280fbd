/*
 * Holds an immutable width and height used as a decode target and as part of cache keys; compute
 * derives one from a view, falling back to its layout params and capping by a maximum. equals,
 * hashCode and toString all go by the two numbers only.
 */
package com.garvavio.mobile.score.image.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Target size for decoding an image; 0 means no limit on that side.
 */
public class ImageSize {

    public static final ImageSize DEFAULT = new ImageSize(0, 0);
    public static final ImageSize defaultSize = DEFAULT;

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The view's measured or layout size, capped by max where max gives a limit.
     */
    public static ImageSize compute(View view, ImageSize max) {
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params can hold negative constants such as MATCH_PARENT or WRAP_CONTENT; fit
        // treats any value at or below zero as unknown.
        if (width <= 0 && params != null)
            width = params.width;
        if (height <= 0 && params != null)
            height = params.height;
        width = fit(width, max == null ? 0 : max.width);
        height = fit(height, max == null ? 0 : max.height);
        return new ImageSize(width, height);
    }

    private static int fit(int size, int max) {
        if (size <= 0)
            return Math.max(max, 0);
        return max > 0 ? Math.min(size, max) : size;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageSize))
            return false;
        ImageSize other = (ImageSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
