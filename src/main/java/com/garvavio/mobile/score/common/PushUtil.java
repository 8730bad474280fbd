/*
 * Helpers for push setup: reading a manifest meta-data value and splitting a tag string.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送相关的小工具
 */
public class PushUtil {
    /**
     * 读取 manifest 中 application 的 meta-data 值，没有时返回 null
     */
    public static String getMetaValue(Context context, String name) {
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                // Bundle.getString returns null when the value is not a String, for example an
                // integer meta-data value.
                return ai.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * 逗号分隔的标签转为列表，空项略过
     */
    public static List<String> toTagList(String tags) {
        // Entries are trimmed and blanks dropped: " a, ,b" → [a, b]. An empty string gives an
        // empty list.
        List<String> list = new ArrayList<>();
        for (String tag : tags.split(",")) {
            if (!tag.trim().equals("")) list.add(tag.trim());
        }
        return list;
    }
}
