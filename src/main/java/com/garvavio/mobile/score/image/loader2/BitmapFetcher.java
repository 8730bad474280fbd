/*
 * Downloads an image URL into memory with HttpURLConnection, then decodes it with the cache's
 * bitmap config, choosing a power-of-two sample size from the key's ImageSize so large images
 * shrink while decoding. A failed download, a non-200 reply, an empty body or an OutOfMemoryError
 * all yield null.
 */
package com.garvavio.mobile.score.image.loader2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.key.UrlCacheKey;
import com.garvavio.mobile.score.image.util.ImageDebugUtils;
import com.garvavio.mobile.score.image.util.ImageLog;
import com.garvavio.mobile.score.image.util.ImageSize;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a bitmap and decodes it, sampled down to the key's size when one is given.
 */
public class BitmapFetcher extends AbstractBitmapLoader<UrlCacheKey> {

    public BitmapFetcher(ImageCache cache) {
        super(cache);
    }

    @Override
    public Bitmap fetchBitmap(UrlCacheKey key) {
        ImageLog.d("Downloading bitmap: " + ImageDebugUtils.describe(key.getSource(), key.getOptions()));
        byte[] data = download(key.getSource());
        if (data == null || data.length == 0)
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = cache.bitmapConfig;
        ImageSize size = key.getOptions();
        if (size != null && (size.width > 0 || size.height > 0)) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills bounds.outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            int sample = 1;
            // The sample doubles while the halved result would still reach the target: width 1000
            // with target 200 goes 1, 2, 4 and stops because 1000/8 = 125 is below 200, giving a
            // 250-pixel-wide bitmap. Height is checked only when no width is set.
            while ((size.width > 0 && bounds.outWidth / (sample * 2) >= size.width)
                    || (size.width <= 0 && bounds.outHeight / (sample * 2) >= size.height))
                sample *= 2;
            options.inSampleSize = sample;
        }
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            ImageLog.e("OutOfMemory decoding " + key.getSource(), e);
            // Clearing the memory cache frees the bitmaps it holds; the decode is not retried, so
            // this request still returns null.
            cache.memoryCache.evictAll();
            return null;
        }
    }

    private byte[] download(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The whole body is held in memory before decoding, since both the bounds pass and the
            // real decode read the same array.
            while ((n = in.read(buffer)) > 0)
                bos.write(buffer, 0, n);
            in.close();
            return bos.toByteArray();
        } catch (Exception e) {
            ImageLog.e("Error in downloadBitmap - " + e.getMessage(), e);
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
