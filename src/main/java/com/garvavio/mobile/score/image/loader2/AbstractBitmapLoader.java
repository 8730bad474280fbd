/*
 * Loads a bitmap for a cache key from the disk cache first and otherwise calls the subclass's
 * fetchBitmap, writing a fetched bitmap back only when the key allows disk caching.
 */
package com.garvavio.mobile.score.image.loader2;

import android.graphics.Bitmap;

import com.garvavio.mobile.score.async.LoadTask;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.key.CacheKey;

public abstract class AbstractBitmapLoader<T extends CacheKey> implements LoadTask<T,Bitmap> {
    protected final ImageCache cache;

    public AbstractBitmapLoader(ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public Bitmap load(T t) {
        Bitmap result = cache.diskCache.get(t.getCacheKey());
        if (result == null) {
            result = fetchBitmap(t);

            // A null fetch result is returned as is and never stored.
            if (t.getDiskCacheable() && result != null) {
                cache.diskCache.put(t.getCacheKey(), result);
            }
        }

        return result;
    }

    public abstract Bitmap fetchBitmap(T t);
}
