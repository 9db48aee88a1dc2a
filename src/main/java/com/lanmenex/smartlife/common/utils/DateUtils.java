package com.lanmenex.smartlife.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类。所有日期都按设备当前时区计算。
 */
public class DateUtils {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_HMS = "HH:mm:ss";

    private DateUtils() {
    }

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-03-05".
     */
    public static String getCurrentData() {
        return format(PATTERN_DATE, new Date());
    }

    /**
     * The current year, e.g. "2024".
     */
    public static String getYear() {
        return format("yyyy", new Date());
    }

    /**
     * The current month as two digits, "01" to "12".
     */
    public static String getMonth() {
        return format("MM", new Date());
    }

    /**
     * The current day of the month as two digits, "01" to "31".
     */
    public static String getDay() {
        return format("dd", new Date());
    }

    /**
     * Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time, e.g. "2024-03-05 00:00:00".
     * Single-digit months and days ("2024-3-5 ...") are read too. Text that cannot be read gives 0.
     */
    public static long dataToTimestamp(String time) {
        try {
            Date date = new SimpleDateFormat(PATTERN_DATE_TIME, Locale.US).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The time of day of a timestamp in milliseconds as "HH:mm:ss".
     */
    public static String getHMS(long millis) {
        return format(PATTERN_HMS, new Date(millis));
    }

    /**
     * A duration in milliseconds as "HH:mm:ss", e.g. 65000 gives "00:01:05". Hours are not
     * wrapped at 24.
     */
    public static String formatDuring(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
