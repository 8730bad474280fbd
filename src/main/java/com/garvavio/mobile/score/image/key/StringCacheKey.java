/*
 * Keys an image by a plain string; equality, hashing and the cache key string all depend on text
 * alone.
 */
package com.garvavio.mobile.score.image.key;

import com.garvavio.mobile.score.image.util.ImageDebugUtils;

public class StringCacheKey extends CacheKey {

    private final String text;


    public StringCacheKey(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // A null text hashes to 31.
        return null == text ? 31 : text.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (null != o && o instanceof StringCacheKey) {
            StringCacheKey stringCacheKey = (StringCacheKey) o;
            // Inherited fields such as source and the cacheable flags play no part in equality.
            isEqual = text.equals(stringCacheKey.text);
        }
        return isEqual;
    }

    @Override
    public String getCacheKey() {
        // Passes null in place of size options, so the key string comes from text alone.
        return ImageDebugUtils.generateCacheKey(text, null);
    }

}
