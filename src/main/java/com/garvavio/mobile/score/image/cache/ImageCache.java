/*
 * Holds one process-wide set of image caches (bitmap memory, GIF memory, disk and file) plus the
 * encoding settings they share. The first getInstance call runs the private Builder with its
 * defaults against ScoreApplication's instance. Builder.build then creates every cache not already
 * set, and the constructor copies the results into final public fields that callers read directly.
 * Once made, the instance is never replaced.
 */
package com.garvavio.mobile.score.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.image.cache.memory.GifMemoryCache;
import com.garvavio.mobile.score.image.cache.memory.ImageMemoryCache;
import com.garvavio.mobile.score.image.cache.util.DiskCache;
import com.garvavio.mobile.score.image.cache.util.FileCache;
import com.garvavio.mobile.score.image.util.ImageSize;

public class ImageCache {

    public final Context context;
    public final ImageSize imageSize;
    public final ImageMemoryCache memoryCache;
    public final GifMemoryCache gifMemoryCache;
    public final DiskCache diskCache;
    public final FileCache fileCache;
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;
    public final Bitmap.Config bitmapConfig;

    /**
     * Stays null until the first getInstance call.
     */
    private static ImageCache instance;


    /**
     * Private, so the defaults used by initInstance are the only configuration ever applied; each
     * setter returns the builder for chaining.
     */
    private static class Builder {

        private ImageSize imageSize;
        private ImageMemoryCache memoryCache;
        private int memoryCacheSize;
        private DiskCache diskCache;
        private int diskCacheSize;
        private Bitmap.CompressFormat compressFormat;
        private int quality;
        private Bitmap.Config bitmapConfig;
        private GifMemoryCache gifMemoryCache;
        private int gifMemoryCacheSize;
        private FileCache fileCache;
        private int fileCacheSize;


        /**
         * Defaults are a 0 by 0 ImageSize, PNG at quality 100 and RGB_565. The GIF and file caches
         * get larger limits than the bitmap and disk caches.
         */
        public Builder() {
            this.imageSize = new ImageSize(0, 0);
            this.memoryCacheSize = 0x0A00000;
            this.diskCacheSize = 0x0A00000;
            // Android's PNG encoder is lossless and ignores the quality hint.
            this.compressFormat = Bitmap.CompressFormat.PNG;
            this.quality = 100;
            this.bitmapConfig = Bitmap.Config.RGB_565;
            this.gifMemoryCacheSize = 0x01E00000;
            this.fileCacheSize = 0x01E00000;
        }

        /**
         * Creates only the caches still null, so a cache given to a setter overrides its size
         * field. The disk cache takes compressFormat and quality here, so those must be set before
         * build.
         */
        private ImageCache build(Context context) {
            if (null == memoryCache) {
                memoryCache = new ImageMemoryCache(memoryCacheSize);
            }
            if (null == gifMemoryCache) {
                gifMemoryCache = new GifMemoryCache(gifMemoryCacheSize);
            }
            if (null == diskCache) {
                diskCache = DiskCache.open(context, diskCacheSize, compressFormat, quality);
            }
            if (null == fileCache) {
                fileCache = FileCache.open(context, fileCacheSize);
            }
            return new ImageCache(context, this);
        }

        public Builder setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
            return this;
        }

        public Builder setMemoryCache(ImageMemoryCache memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        public Builder setMemoryCacheSize(int memoryCacheSize) {
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

        public Builder setDiskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public Builder setDiskCacheSize(int diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

    }

    public static ImageCache getInstance() {
        if (null == instance) {
            initInstance();
        }
        return instance;
    }

    /**
     * Synchronized and re-checks null, so two threads that both saw null in getInstance still
     * build only one instance.
     */
    private static synchronized void initInstance() {
        if (null == instance) {
            instance = new Builder().build(ScoreApplication.getInstance());
        }
    }

    /**
     * The size fields are not copied; they only matter while build creates the caches.
     */
    private ImageCache(Context context, Builder builder) {
        this.context = context;
        imageSize = builder.imageSize;
        memoryCache = builder.memoryCache;
        gifMemoryCache = builder.gifMemoryCache;
        diskCache = builder.diskCache;
        fileCache = builder.fileCache;
        compressFormat = builder.compressFormat;
        quality = builder.quality;
        bitmapConfig = builder.bitmapConfig;
    }

}
