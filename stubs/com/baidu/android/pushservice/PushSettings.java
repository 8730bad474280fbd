// Stands in for Baidu push settings (PushSettings): a plain stand-in.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    /**
     * Empty here, while the Baidu push SDK's method turns on its debug logging.
     */
    public static void enableDebugMode(Context context, boolean on) {
    }
}
