/*
 * Thin wrappers over android.util.Log that put every image-loader message under the tag "image";
 * log writes at info level.
 */
package com.garvavio.mobile.score.image.util;

import android.util.Log;

/**
 * Log output of the image loaders.
 */
public class ImageLog {

    private static final String TAG = "image";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
