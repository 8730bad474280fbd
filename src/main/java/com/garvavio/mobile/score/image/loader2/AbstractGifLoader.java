/*
 * Builds a GifDrawable for a cache key from bytes in the file cache, or from bytes fetched by the
 * subclass's fetchBytes when the cache holds nothing or an empty array. Freshly fetched bytes are
 * written back to the file cache only when the key allows disk caching and the bytes decoded.
 */
package com.garvavio.mobile.score.image.loader2;

import java.io.IOException;

import com.garvavio.mobile.score.async.LoadTask;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.util.ImageLog;
import com.garvavio.mobile.score.image.key.CacheKey;

import pl.droidsonroids.gif.GifDrawable;

public abstract class AbstractGifLoader<T extends CacheKey> implements LoadTask<T,GifDrawable> {

    protected final ImageCache cache;

    public AbstractGifLoader(ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public GifDrawable load(T t) {
        GifDrawable drawable = null;

        byte[] result = cache.fileCache.get(t.getCacheKey());
        // An empty cached array counts as a miss, so the bytes are fetched again instead of being
        // decoded.
        if (result == null || result.length == 0) {
            ImageLog.d("try get gif from net");
            result = fetchBytes(t);
            try {
                drawable = new GifDrawable(result);
            } catch (IOException e) {
                ImageLog.d("try get gif from net exp: "+e);
                e.printStackTrace();
            }
            // Bytes are stored only when non-empty and the GifDrawable constructor did not throw, so data
            // that failed there is never written to the file cache.
            if (t.getDiskCacheable() && result.length != 0 && drawable != null) {
                ImageLog.d("get gif from net success");
                cache.fileCache.put(t.getCacheKey(), result);
            }
        } else {
            ImageLog.d("try get gif from disk");
            try {
                // A decode failure of cached bytes is only logged, and the cached entry is left in
                // place.
                drawable = new GifDrawable(result);
            } catch (IOException e) {
                ImageLog.d("try get gif from disk exp: "+e);
                e.printStackTrace();
            }
        }

        ImageLog.d("get gif from disk success");
        // Null when the GifDrawable constructor threw IOException.
        return drawable;
    }

    public abstract byte[] fetchBytes(T t);
}
