// Stands in for Umeng share's platform keys (PlatformConfig): a plain stand-in, the keys go nowhere.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setSinaWeibo(String key, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
