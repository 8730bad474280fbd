/*
 * Keeps a language code per client type in shared storage and in ScoreApplication.errorCount, and
 * applies the matching Chinese locale to resources. init loads the saved code and changeLanguage
 * saves a new one; both then call applyLocale, so errorCount and the resources change together.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.Locale;

/**
 * 按当前客户端所选的语言（简体/繁体/皇冠）取字符串资源。
 */
public class ResourceUtils {

    static String getLanguageKey() {
        // Same clientType split as the refresh interval: 2 is Lq, 3 is Wq, any other value is Zq.
        if (ScoreApplication.clientType == 2) return "ShareKey_ClientSet_More_Lang_Lq";
        if (ScoreApplication.clientType == 3) return "ShareKey_ClientSet_More_Lang_Wq";
        return "ShareKey_ClientSet_More_Lang_Zq";
    }

    /**
     * 读取当前客户端保存的语言并应用到资源
     */
    public static void init(Context context) {
        ScoreApplication.errorCount = ScoreApplication.getSharedInt(context, getLanguageKey(), 0);
        applyLocale(context);
    }

    public static void changeLanguage(Context context, int language) {
        ScoreApplication.putSharedInt(context, getLanguageKey(), language);
        // The static is set before applyLocale, which reads it.
        ScoreApplication.errorCount = language;
        applyLocale(context);
    }

    @SuppressWarnings("deprecation")
    static void applyLocale(Context context) {
        // Only code 1 gives Traditional Chinese; every other code gives Simplified.
        Locale locale = ScoreApplication.errorCount == 1 ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
        // Both the given context and the application context are updated, so strings read through
        // either one are in the same language. A null context is skipped.
        Context[] contexts = {context, ScoreApplication.getAppContext()};
        for (Context c : contexts) {
            if (c == null) continue;
            Resources res = c.getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static String getString(int id) {
        // Always reads through the application context.
        return getString(ScoreApplication.getAppContext(), id);
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static String[] getStringArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }
}
