/*
 * Reads calendar fields from a millisecond time, builds a time back from fields, and formats times
 * or dates as strings, all in the default time zone and locale. Each call uses its own Calendar or
 * SimpleDateFormat, so no state is shared between calls.
 */
package com.velravik.video.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar fields of a time in milliseconds; months are 0-based as in {@link Calendar}, except in
 * {@link #formatDate}, which takes the month as shown (1-12).
 */
public class DateTimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static int get(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    public static int getYear(long millis) {
        return get(millis, Calendar.YEAR);
    }

    public static int getMonth(long millis) {
        return get(millis, Calendar.MONTH);
    }

    public static int getDayOfMonth(long millis) {
        return get(millis, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long millis) {
        return get(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return get(millis, Calendar.MINUTE);
    }

    public static String getTimeString(long millis, String pattern) {
        // The pattern is applied with the default locale, so month and day names follow the device
        // language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getTimeStringDefaultPattern(long millis) {
        return getTimeString(millis, DEFAULT_PATTERN);
    }

    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's leftover fields, milliseconds included, so the result
        // depends only on the arguments; month 0 means January here.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(int year, int month, int day) {
        // Each field is zero-padded: year 7, month 3, day 9 gives "00070309". Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
