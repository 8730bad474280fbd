/*
 * Provides one shared GifLoader for URL keys, loading enabled, fetching through NetGifLoader into
 * the shared ImageCache.
 */
package com.garvavio.mobile.score.image.loader;

import com.garvavio.mobile.score.async.AsyncLoader;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.key.UrlCacheKey;
import com.garvavio.mobile.score.image.loader2.NetGifLoader;

public class DefaultGifLoader extends GifLoader<UrlCacheKey> {

    private static DefaultGifLoader instance;

    /**
     * Built on the first call; the synchronized createInstance checks the field again before
     * creating.
     */
    public static DefaultGifLoader getInstance() {
        if(instance == null)
            createInstance();

        return instance;
    }


    private static synchronized void createInstance() {
        if(instance == null)
            instance = new DefaultGifLoader(ImageCache.getInstance(),false);
    }

    private DefaultGifLoader(ImageCache cache, boolean disabled) {
        super(new AsyncLoader<>(new NetGifLoader(cache)),cache,disabled);
    }
}
