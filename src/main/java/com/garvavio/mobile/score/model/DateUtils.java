/*
 * Formats the current time, shifted field by field, with a pattern in the default locale.
 */
package com.garvavio.mobile.score.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class DateUtils {

    /**
     * Formats the current time moved by the given offsets (years, months, days, hours, minutes,
     * seconds; negative goes back).
     */
    public static String formatCurrentDate(String pattern, int years, int months, int days, int hours, int minutes, int seconds) {
        Calendar cal = Calendar.getInstance();
        // Fields are added largest first and each add settles overflow at once, so the 31st plus
        // one month moves to the last day of a shorter month before days are added.
        cal.add(Calendar.YEAR, years);
        cal.add(Calendar.MONTH, months);
        cal.add(Calendar.DAY_OF_MONTH, days);
        cal.add(Calendar.HOUR_OF_DAY, hours);
        cal.add(Calendar.MINUTE, minutes);
        cal.add(Calendar.SECOND, seconds);
        // A new SimpleDateFormat per call keeps instances from being shared between threads; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(cal.getTime());
    }
}
