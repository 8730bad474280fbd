/*
 * LRU cache of decoded GIFs, sized in estimated bytes.
 */
package com.garvavio.mobile.score.image.cache.memory;

import android.util.LruCache;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Decoded GIFs in memory, bounded by an estimate of one ARGB frame each.
 */
public class GifMemoryCache extends LruCache<String, GifDrawable> {

    public GifMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, GifDrawable value) {
        // Width × height × 4 bytes per GIF: 100×50 counts as 20000. At least 1, so an empty
        // drawable still takes a slot. maxBytes must use the same unit.
        return Math.max(1, value.getIntrinsicWidth() * value.getIntrinsicHeight() * 4);
    }
}
