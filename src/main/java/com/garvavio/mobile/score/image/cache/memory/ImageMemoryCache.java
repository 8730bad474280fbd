/*
 * Holds decoded bitmaps in an LruCache measured in bytes: the least recently used entries go once
 * their pixel bytes together pass maxBytes.
 */
package com.garvavio.mobile.score.image.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps in memory, bounded by their byte count.
 */
public class ImageMemoryCache extends LruCache<String, Bitmap> {

    public ImageMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
