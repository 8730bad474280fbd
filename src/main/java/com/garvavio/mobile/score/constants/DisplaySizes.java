/*
 * Computes screen-based pixel sizes and stores each one as a string in one shared MemoryCache for
 * five hours. Each method builds a key and returns the parsed cached value when
 * CommonUtils.isValidResponse accepts it. Otherwise it measures the default display, stores the
 * result as text and returns it. Values can become stale during the five hours if the display size
 * changes.
 */
package com.garvavio.mobile.score.constants;

import android.app.Activity;

import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.concurrent.TimeUnit;

/**
 * 手机界面显示像素相关信息
 *
 */
public class DisplaySizes {
    /**
     * Static, so every Activity shares one cache and one cleanup daemon, created when this class
     * loads.
     */
    final static MemoryCache<String, String> cache = new MemoryCache<>();

    /**
     * 判断给定参数减去内边距参数后的内容区域宽
     *
     * @param act          Activity实例
     * @param paddingRight 内边距参数
     * @return 内容区域宽
     */
    public static int getContentWidth(Activity act, int paddingRight) {
        // The padding is part of the key, so each padding gets its own entry: padding 10 uses
        // "GetContentWidth_10".
        String key = "GetContentWidth" + "_" + paddingRight;
        String s = cache.get(key);
        if (CommonUtils.isValidResponse(s)) {
            return CommonUtils.parseIntSafe(s);
        } else {
            // paddingRight is given in dp and converted to pixels before it is subtracted from the
            // display width.
            int result = act.getWindowManager().getDefaultDisplay().getWidth() -
                    CommonUtils.dpToPx(act, paddingRight);
            // 60 * 5 * 60 seconds is 18000 s, which is five hours.
            cache.put(key, String.valueOf(result), 60 * 5 * 60, TimeUnit.SECONDS);
            return result;
        }
    }

    /**
     * 判断下拉列表显示时的高度
     *
     * @param act Activity实例
     * @return 下拉列表的高度(像素)
     */
    public static int getDropdownHeight(Activity act) {
        String key = "GetDropdownHeight";
        String s = cache.get(key);
        if (CommonUtils.isValidResponse(s)) {
            return CommonUtils.parseIntSafe(s);
        } else {
            // The dropdown height is half the display height, using integer division: 1921 px
            // gives 960.
            int result = act.getWindowManager().getDefaultDisplay().getHeight() / 2;
            cache.put(key, String.valueOf(result), 60 * 5 * 60, TimeUnit.SECONDS);
            return result;
        }
    }

    /**
     * 获取手机屏幕宽
     *
     * @param act activity实例
     * @return 手机屏幕宽
     */
    public static int getScreenWidth(Activity act) {
        String key = "GetScreenWidth";
        String s = cache.get(key);
        if (CommonUtils.isValidResponse(s)) {
            return CommonUtils.parseIntSafe(s);
        } else {
            int result = act.getWindowManager().getDefaultDisplay().getWidth();
            cache.put(key, String.valueOf(result), 60 * 5 * 60, TimeUnit.SECONDS);
            return result;
        }
    }

    /**
     * 获取热门话题小图显示宽度
     *
     * @param act activity实例
     * @return 热门话题图片显示宽度
     */
    public static int getHotTopicImageWidth(Activity act) {
        String key = "GetHotTopicImageWidth";
        String s = cache.get(key);
        if (CommonUtils.isValidResponse(s)) {
            return CommonUtils.parseIntSafe(s);
        } else {
            // Reuses the cached screen width. If dpToPx(36) returned 108 on a 1080 px screen, the
            // result would be (1080 - 108) / 4 = 243.
            int result = (DisplaySizes.getScreenWidth(act) - CommonUtils.dpToPx(act, 36f)) / 4;
            cache.put(key, String.valueOf(result), 60 * 5 * 60, TimeUnit.SECONDS);
            return result;
        }
    }
}
