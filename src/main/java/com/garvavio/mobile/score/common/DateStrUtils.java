/*
 * Parses a date string with a caller-given SimpleDateFormat pattern in a fixed zone eight hours
 * ahead of UTC, returning null for null or empty text, a null pattern, or text that fails to
 * parse; also tests a string for null or empty.
 */
package com.garvavio.mobile.score.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateStrUtils {
    public static Date parseDate(String value, String pattern) {
        Date date = null;
        if (value != null && value.length() != 0 && pattern != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // The fixed "GMT+0800" zone makes the same text yield the same instant whatever the
            // device's own time zone is.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
            try {
                date = sdf.parse(value);
            } catch (ParseException e) {
                date = null;
            }
        }
        return date;
    }

    public static boolean isEmpty(String value) {
        if (value == null || value.length() == 0) {
            return true;
        }
        return false;
    }
}
