/*
 * Downloads the raw bytes of a GIF from the URL in a UrlCacheKey, for the file-caching GIF loader
 * it extends. downloadGif percent-encodes the last path segment, reads the whole response into
 * memory, and retries only when memory runs out, freeing memory between tries. Any other failure
 * ends the download, and an empty array is returned.
 */
package com.garvavio.mobile.score.image.loader2;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.util.ImageDebugUtils;
import com.garvavio.mobile.score.image.util.ImageLog;
import com.garvavio.mobile.score.image.key.CacheKey;
import com.garvavio.mobile.score.image.key.UrlCacheKey;

public class NetGifLoader extends AbstractGifLoader{

    /**
     * Attempts are counted from 1, and an OutOfMemoryError on the third attempt is rethrown
     * instead of retried.
     */
    private static final int MAX_ATTEMPTS = 3;
    private static final int BUFFER_SIZE = 1024 * 8;

    public NetGifLoader(ImageCache cache) {
        super(cache);
    }

    @Override
    public byte[] fetchBytes(CacheKey key) {
        return downloadGif(((UrlCacheKey)key));
    }

    public byte[] downloadGif(UrlCacheKey task) {
        final String source = task.getSource();
        ImageLog.d("Downloading gif: " + ImageDebugUtils.describe(source, task.getOptions()));
        // Stays empty unless a read finishes with data, so every failure path returns a
        // zero-length array, which the base loader does not cache.
        byte[] result = new byte[0];
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream bos = null;
        try {
            // Encode only the file name part of the URL
            final int queryStart = source.indexOf('?');
            final String path = queryStart < 0 ? source : source.substring(0, queryStart);
            final String query = queryStart < 0 ? "" : source.substring(queryStart);
            final String fileName = path.substring(path.lastIndexOf("/") + 1);
            // For example, ".../a/b c.gif" becomes ".../a/b%20c.gif"; any query string is kept
            // as is. A source with no "/" throws here and yields an empty array.
            final String reUrl = path.substring(0, path.lastIndexOf("/")) + "/"
                    + URLEncoder.encode(fileName).replace("+", "%20") + query;
            final URL url = new URL(reUrl);
            // The connection is opened here and reopened for every further attempt.
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only OutOfMemoryError is caught inside the loop, so an IOException from connecting
            // or reading goes to the outer catch and is not retried.
            for (int attempts = 1; attempts <= MAX_ATTEMPTS; attempts++) {
                try {
                    if (attempts > 1) {
                        urlConnection.disconnect();
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    inputStream = new BufferedInputStream(urlConnection.getInputStream(), BUFFER_SIZE);
                    bos = new ByteArrayOutputStream();
                    byte[] temp = new byte[1024];
                    int i;
                    while((i = inputStream.read(temp, 0 ,1024)) > 0) {
                        bos.write(temp,0,i);
                    }
                    result = bos.toByteArray();
                    // An empty body ends the loop without retrying, leaving result empty.
                    if (result == null || result.length == 0) {
                        break;
                    }
                    return result;
                } catch (OutOfMemoryError e) {
                    ImageLog.e(attempts + ": OutOfMemory.", e);

                    // Attempt 1 only requests garbage collection, attempt 2 also clears the
                    // in-memory cache first, and attempt 3 rethrows; the sleep below then waits 1
                    // s after the first attempt and 2 s after the second.
                    switch (attempts) {
                        case 1:
                            System.gc();
                            break;
                        case 2:
                            cache.memoryCache.evictAll();
                            System.gc();
                            break;
                        case 3:
                            throw e;
                    }

                    // Wait some time and try again
                    SystemClock.sleep(attempts * 1000);
                }
            }
        } catch (Throwable e) {
            // This also catches the OutOfMemoryError rethrown on the third attempt, so it does not
            // escape this method.
            ImageLog.e("Error in downloadBitmap - " + e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ImageLog.e("Cannot close InputStream.", e);
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    ImageLog.e("Cannot close ByteArrayOutputStream.", e);
                }
            }
            // The connection is disconnected whether the method returns bytes or fails.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }
}
