/*
 * Formats dates and turns timestamps into short Chinese "how long ago" labels. formatRelativeTime
 * picks the parse pattern using isDateTime14.
 */
package com.garvavio.mobile.score.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期的格式化与判断
 */
public class DateUtil {
    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, with the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 是否为 14 位的 yyyyMMddHHmmss 时间
     */
    public static boolean isDateTime14(String value) {
        // The digit check runs first, so only 14-digit strings reach the parser.
        return value != null && value.matches("\\d{14}") && DateStrUtils.parseDate(value, "yyyyMMddHHmmss") != null;
    }

    /**
     * 距今的时间：刚刚、N分钟前、N小时前，再早显示月日时分。时间为 yyyyMMddHHmmss 或 yyyy-MM-dd HH:mm:ss，
     * 其他格式原样返回。
     */
    public static String formatRelativeTime(String time) {
        Date date = DateStrUtils.parseDate(time, isDateTime14(time) ? "yyyyMMddHHmmss" : "yyyy-MM-dd HH:mm:ss");
        if (date == null) return time;
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        // A time in the future gives negative minutes and also reads as "刚刚".
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        // Hours are truncated: 90 minutes gives "1小时前", and 1439 minutes gives "23小时前".
        if (minutes < 24 * 60) return (minutes / 60) + "小时前";
        return formatDate(date, "MM-dd HH:mm");
    }
}
