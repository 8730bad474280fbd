/*
 * Static helpers for bitmap size, the app's version code, debug logging, URL encoding, count
 * formatting, and install or uninstall intents. They do not depend on one another. Only
 * getVersionCode and encodeUrl report failures, and they do so through logDebug. PACKAGE_NAME is
 * read from the ScoreApplication instance when the class first loads, so that instance must exist
 * before any member here is used.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppUtil
{
    public static final int BUFFER_SIZE = 8192;
    private static final String TAG = AppUtil.class.getSimpleName();
    private static final String PACKAGE_NAME = ScoreApplication.getInstance().getPackageName();

    private AppUtil()
    {
    }

    public static int getBitmapByteCount(Bitmap bitmap)
    {
        // Bytes per row times row count: a bitmap 100 pixels high with 400-byte rows gives 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static int getVersionCode(Context context)
    {
        try
        {
            int i = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionCode;
            return i;
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            logDebug(TAG, (new StringBuilder()).append("Pacakge not found: ").append(PACKAGE_NAME).toString());
        }
        // Integer.MAX_VALUE is returned when the package lookup fails, so callers comparing
        // versions see the largest possible code.
        return 0x7fffffff;
    }

    // The tag argument is ignored; messages are always logged under this class's tag.
    public static void logDebug(String tag, String message)
    {
        Log.d(TAG, message);
    }

    public static String encodeUrl(Object value, String charset)
    {
        String text = String.valueOf(value);
        String encoded;
        try
        {
            // Every asterisk is dropped before encoding, so "a*b" encodes the same as "ab". A null
            // value becomes the text "null".
            encoded = URLEncoder.encode(text.replace("*", ""), charset);
        }
        catch(UnsupportedEncodingException e)
        {
            logDebug(TAG, "Can not encode the url");
            // An unsupported charset name yields null, which callers must handle.
            encoded = null;
        }
        return encoded;
    }

    public static String formatCount(int i)
    {
        // Values of 10000 or more are shown in units of 10000, rounded, with a suffix character:
        // 25000 gives 2.5, which rounds to 3. 9999 and every negative number are printed
        // unchanged.
        if(i / 10000 > 0)
            return (new StringBuilder()).append(Math.round((double)i / 10000D)).append("\u4E07").toString();
        else
            return String.valueOf(i);
    }

    public static Intent createInstallIntent(File file)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(0x10000000);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        return intent;
    }

    public static Intent createUninstallIntent(String packageName)
    {
        return (new Intent("android.intent.action.DELETE")).setFlags(0x10000000).setData(Uri.parse((new StringBuilder()).append("package:").append(packageName).toString()));
    }

}
