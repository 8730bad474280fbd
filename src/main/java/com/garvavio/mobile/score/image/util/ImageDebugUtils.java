/*
 * Builds cache-key and log text from an image source and its ImageSize.
 */
package com.garvavio.mobile.score.image.util;

/**
 * Builds the cache key strings for an image source and its size.
 */
public class ImageDebugUtils {

    public static String generateCacheKey(String source, ImageSize size) {
        if (size == null || size.equals(ImageSize.DEFAULT))
            return source;
        // A null size and DEFAULT share the bare source as key; any other size is appended, so
        // "a.png" with 100x50 becomes "a.png#100x50".
        return source + "#" + size;
    }

    public static String buildKey(String source, ImageSize size) {
        return generateCacheKey(source, size);
    }

    public static String describe(String source, ImageSize size) {
        return source + " (" + (size == null ? "original" : size.toString()) + ")";
    }
}
