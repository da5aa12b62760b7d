/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text, epoch milliseconds and shorter display forms, using
 * the default locale and time zone. Three SimpleDateFormat instances are created lazily and shared
 * by every caller. Every method is static synchronized, so only one thread at a time uses these
 * formatters, which are not thread-safe.
 */
package com.dh.auction.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String TAG = "DateUtil";
    private static SimpleDateFormat mSimpleDateFormat;
    private static SimpleDateFormat monthFormat;
    private static SimpleDateFormat dayFormat;

    /**
     * Returns 0 for empty input and for text that fails to parse, so a caller cannot tell the
     * epoch apart from a failure.
     */
    public static synchronized long dateToTimeMillis(String date) {
        if (TextUtil.isEmpty(date)) {
            return 0;
        }
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        try {
            Date dateDate = mSimpleDateFormat.parse(date);
            long millis = dateDate.getTime();
            LogUtil.printLog(TAG, "time millis = " + millis);
            return millis;
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.printLog(TAG, "Date parse exception !");
            return 0;
        }
    }

    /**
     * Parses and then formats again, which rewrites the input in the full pattern. Lenient parsing
     * rolls out-of-range fields forward, and a failed parse gives the epoch instant in the local
     * zone.
     */
    public static synchronized String timeMillisToDate(String date) {
        long dateLong = dateToTimeMillis(date);
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        Date dateDate = new Date(dateLong);
        return mSimpleDateFormat.format(dateDate);
    }

    public static synchronized String timeMillisToDate(long millis) {
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        Date dateDate = new Date(millis);
        return mSimpleDateFormat.format(dateDate);
    }

    /**
     * Formats month-day and hour:minute only, with no year or seconds, despite the method name.
     */
    public static synchronized String timeMillisToDay(long millis) {
        if (monthFormat == null) {
            monthFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        Date dateDate = new Date(millis);
        return monthFormat.format(dateDate);
    }

    public static synchronized String timeMillisToHours(long millis) {
        if (dayFormat == null) {
            dayFormat = new SimpleDateFormat("HH:mm:ss");
        }
        Date dateDate = new Date(millis);
        return dayFormat.format(dateDate);
    }

    /**
     * Keeps only the time of day of the parsed text; blank or unparsable input gives the local
     * time of the epoch.
     */
    public static synchronized String timeMillisToHours(String date) {
        long hours = dateToTimeMillis(date);
        if (dayFormat == null) {
            dayFormat = new SimpleDateFormat("HH:mm:ss");
        }
        Date dateDate = new Date(hours);
        return dayFormat.format(dateDate);
    }
}
