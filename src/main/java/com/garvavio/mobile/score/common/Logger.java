/*
 * Thin wrappers over android.util.Log under the tag "score" or a given tag.
 */
package com.garvavio.mobile.score.common;

import android.util.Log;

/**
 * Log output to logcat under one app tag, or under the tag given.
 */
public class Logger {
    static final String TAG = "score";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String message) {
        // Same level and tag as log(message).
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
