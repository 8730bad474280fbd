/*
 * Base for image cache keys. Public fields describe the source and an optional size, tile offset
 * and level, two flags say whether memory and disk caching are allowed, and each subclass builds
 * its own key string.
 */
package com.garvavio.mobile.score.image.key;

public abstract class CacheKey {

    public String source;
    public int width = 0;
    public int height = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int level = -1;
    public int type;

    private boolean memoryCacheable = true;
    private boolean diskCacheable = true;

    public boolean getMemoryCacheable() {
        return memoryCacheable;
    }

    public void setMemoryCacheable(boolean memoryCacheable) {
        this.memoryCacheable = memoryCacheable;
    }

    public boolean getDiskCacheable() {
        return diskCacheable;
    }

    public void setDiskCacheable(boolean diskCacheable) {
        this.diskCacheable = diskCacheable;
    }

    public abstract String getCacheKey();

}
