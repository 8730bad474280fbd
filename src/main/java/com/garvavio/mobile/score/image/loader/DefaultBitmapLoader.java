/*
 * Provides one shared BitmapLoader for URL keys, loading enabled, backed by the shared ImageCache
 * and a BitmapFetcher that reads into it.
 */
package com.garvavio.mobile.score.image.loader;

import android.widget.ImageView;

import com.garvavio.mobile.score.async.AsyncLoader;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.loader2.BitmapFetcher;
import com.garvavio.mobile.score.image.util.ImageSize;
import com.garvavio.mobile.score.image.key.UrlCacheKey;

public class DefaultBitmapLoader extends BitmapLoader<UrlCacheKey> {

    private static DefaultBitmapLoader instance;

    /**
     * Built on the first call; createInstance is synchronized and checks the field again before
     * creating.
     */
    public static DefaultBitmapLoader getInstance() {
        if(instance == null)
            createInstance();

        return instance;
    }


    private static synchronized void createInstance() {
        if(instance == null)
            instance = new DefaultBitmapLoader(ImageCache.getInstance(),false);
    }

    private DefaultBitmapLoader(ImageCache cache,boolean disabled) {
        super(new AsyncLoader<>(new BitmapFetcher(cache)),cache,disabled);
    }

    /**
     * exactSize sizes the key from the view through ImageSize.compute and the cache's imageSize;
     * otherwise ImageSize.defaultSize is used.
     */
    public void displayUrl(ImageView view, String url, boolean exactSize, int defaultImage) {
        display(view,new UrlCacheKey(url,exactSize ?  ImageSize.compute(view,cache.imageSize) : ImageSize.defaultSize),defaultImage);
    }
}
