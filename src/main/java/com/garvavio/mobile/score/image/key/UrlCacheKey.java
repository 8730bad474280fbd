/*
 * Keys an image by URL and ImageSize options, and its four constructors pick the variant through
 * type. Type 0 is a plain or level-only key, 1 a sized key with width and height, and 2 a tile key
 * with level and offsets. Equality, hashing and the cache key string use only source and options,
 * so two keys for the same URL and options match even when their type, size, level or offsets
 * differ.
 */
package com.garvavio.mobile.score.image.key;

import com.garvavio.mobile.score.image.util.ImageDebugUtils;
import com.garvavio.mobile.score.image.util.ImageSize;

public class UrlCacheKey extends CacheKey {

    private final ImageSize options;


    public UrlCacheKey(String url, ImageSize options) {
        this.source = url;
        this.options = options;
    }

    public UrlCacheKey(String url, ImageSize options, int level) {
        this.source = url;
        this.options = options;
        this.level = level;
    }

    public UrlCacheKey(String url, ImageSize options, int width, int height) {
        this.type = 1;
        this.source = url;
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public UrlCacheKey(String url, ImageSize options, int level, int offsetX, int offsetY) {
        this.type = 2;
        this.source = url;
        this.options = options;
        this.level = level;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public String getSource() {
        return source;
    }

    public ImageSize getOptions() {
        return options;
    }

    @Override
    public int hashCode() {
        // Sums the two parts, using 31 for a null source and 32 for null options; a key with null
        // options hashes to source.hashCode() + 32.
        int result = 0;
        result += null == source ? 31 : source.hashCode();
        result += null == options ? 32 : options.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (null != o && o instanceof UrlCacheKey) {
            if (null != source) {
                UrlCacheKey urlCacheKey = (UrlCacheKey) o;
                isEqual = source.equals(urlCacheKey.source) && (null != options ? options.equals(urlCacheKey.options) : null == urlCacheKey.options);
            }
        }
        return isEqual;
    }

    @Override
    public String getCacheKey() {
        return ImageDebugUtils.generateCacheKey(source, options);
    }

}
