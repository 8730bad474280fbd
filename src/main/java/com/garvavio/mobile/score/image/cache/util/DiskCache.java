/*
 * Stores bitmaps on disk by compressing them to bytes and handing those to a FileCache under the
 * app cache's "image" folder, and reads them back by decoding the stored bytes. Format and quality
 * are fixed when the cache is opened and apply to every put.
 */
package com.garvavio.mobile.score.image.cache.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmaps on disk, stored compressed with the given format and quality.
 */
public class DiskCache {

    private final FileCache files;
    private final Bitmap.CompressFormat compressFormat;
    private final int quality;

    private DiskCache(FileCache files, Bitmap.CompressFormat compressFormat, int quality) {
        this.files = files;
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    public static DiskCache open(Context context, int maxSize, Bitmap.CompressFormat compressFormat, int quality) {
        return new DiskCache(new FileCache(new File(context.getCacheDir(), "image"), maxSize), compressFormat, quality);
    }

    public Bitmap get(String key) {
        byte[] data = files.get(key);
        // A missing entry gives null, and so do stored bytes that BitmapFactory cannot decode.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public void put(String key, Bitmap bitmap) {
        if (bitmap == null)
            return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Nothing is stored when compression fails, so an earlier entry under the same key stays
        // as it was.
        if (bitmap.compress(compressFormat, quality, out))
            files.put(key, out.toByteArray());
    }
}
