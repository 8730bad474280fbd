// Stands in for Baidu push (PushManager): the push service is not rebuilt, so nothing binds.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }

    /**
     * Nothing ever reports a tag result, unlike Baidu push.
     */
    public static void setTags(Context context, List<String> tags) {
    }
}
