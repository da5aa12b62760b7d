/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and calendar fields, all in
 * the device's default time zone. Parsing and the pattern-based formatters share static
 * SimpleDateFormat and Date instances, so the methods that touch them are synchronized on the
 * class, while the field getters build a fresh Calendar per call. isToday and isSameYear measure
 * against TimeUtil.getStartTime() instead of the live clock. Most methods treat a timestamp of
 * zero or below as absent and return -1, "" or false.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Created on the first parseMillis call and then reused; it is only touched inside
     * synchronized methods.
     */
    public static SimpleDateFormat format;
    /**
     * Created lazily by formatTime, which re-applies the requested pattern on every call, so its
     * pattern is whatever the last caller set.
     */
    public static SimpleDateFormat formatter;
    public static Date cachedDate;

    /**
     * Blank or unparseable text returns 0, the same value as the epoch itself; formatTimeOnly and
     * the string overloads rely on formatTime turning 0 into "".
     */
    public static synchronized long parseMillis(String dateStr) {

        long time = 0;
        if (TextUtil.isBlankOrNullString(dateStr)) {
            return 0;
        }

        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        Date date = null;
        try {
            date = format.parse(dateStr);
            if (date == null) {
                return 0;
            }

            time = date.getTime();
            LogUtil.debug("DateUtil", "time millis = " + time);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.debug("DateUtil", "Date parse exception !");
        }
        return time;
    }

    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        return sdf.format(new Date());
    }

    public static int getDayOfMonth(long cl) {
        int currentDay = -1;

        if (cl > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(cl);
            currentDay = c.get(Calendar.DAY_OF_MONTH);
        }

        LogUtil.debug("DateUtil", "currentDay = " + currentDay);
        return currentDay;
    }

    /**
     * Gives whole calendar days from today to cl, negative for past days. Both instants are cut to
     * local midnight before subtracting, so the time of day never matters: a cl at 15:00 tomorrow
     * leaves 86,400,000 ms between the two midnights, which is 1.
     */
    public static long getDayDiff(long cl) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        Date date2 = new Date(cl);
        calendar2.setTime(date2);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);

        long diffTime = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
        // Rounding instead of truncating absorbs days that are 23 or 25 hours long at a
        // daylight-saving change: 23/24 is about 0.96 and rounds to 1.
        long day = Math.round(diffTime / (double) (1000 * 60 * 60 * 24));

        LogUtil.debug("DateUtil", "getDifDay = " + day);
        return day;
    }

    public static int getHourOfDay(long cl) {
        int currentHour = -1;

        if (cl > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(cl);
            currentHour = c.get(Calendar.HOUR_OF_DAY);
        }
        LogUtil.debug("DateUtil", "currentHour = " + currentHour);
        return currentHour;
    }

    /**
     * Calendar.MONTH counts from 0 for January, so the result is 0 to 11, or -1 for a non-positive
     * cl.
     */
    public static int getMonth(long cl) {
        int currentHour = -1;

        if (cl > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(cl);
            currentHour = c.get(Calendar.MONTH);
        }
        LogUtil.debug("DateUtil", "currentHour = " + currentHour);
        return currentHour;
    }

    /**
     * Accepts any SimpleDateFormat pattern. Synchronized because the shared formatter's pattern
     * and the shared Date's time are both changed before formatting, and two threads interleaving
     * would mix patterns or instants.
     */
    public static synchronized String formatTime(long cl, String pattern) {

        String dateStr = "";
        if (cl > 0) {
            if (formatter == null) {
                formatter = new SimpleDateFormat();
            }

            if (cachedDate == null) {
                cachedDate = new Date();
            }

            formatter.applyPattern(pattern);
            cachedDate.setTime(cl);
            dateStr = formatter.format(cachedDate);
        }

        LogUtil.debug("DateUtil", "dateStr = " + dateStr);
        return dateStr;
    }

    public static int getYear(long cl) {
        int currentYear = -1;

        if (cl > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(cl);
            currentYear = c.get(Calendar.YEAR);
        }
        LogUtil.debug("DateUtil", "currentHour = " + currentYear);
        return currentYear;
    }

    /**
     * Compares against the server's time kept by TimeUtil (set at each reply), not the local clock.
     */
    public static boolean isSameYear(long cl) {
        // A non-positive cl makes getYear return -1, which cannot equal a real year, so the result
        // is false.
        int messageYear = getYear(cl);
        int currentYear = getYear(TimeUtil.getStartTime());
        LogUtil.debug("DateUtil", "year = " + messageYear + " - currentYear = " + currentYear);
        return messageYear == currentYear;
    }

    /**
     * Today means the same local calendar day as TimeUtil.getStartTime(), the server's time at the
     * last reply.
     */
    public static synchronized boolean isToday(long cl) {

        boolean isToday = false;
        long currentCl = TimeUtil.getStartTime();
        // The single Calendar is read for cl and then reset to the reference time. All three
        // fields must match because the same day number recurs every month.
        if (cl > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(cl);
            int compareDay = c.get(Calendar.DAY_OF_MONTH);
            int compareMonth = c.get(Calendar.MONTH);
            int compareYear = c.get(Calendar.YEAR);

            c.setTimeInMillis(currentCl);
            int currentDay = c.get(Calendar.DAY_OF_MONTH);
            int currentMonth = c.get(Calendar.MONTH);
            int currentYear = c.get(Calendar.YEAR);

            isToday = compareDay == currentDay && compareMonth == currentMonth && compareYear == currentYear;
            LogUtil.debug("DateUtil", "isToday = " + isToday + " - compareDay = " + compareDay + " - compareMonth = " + compareMonth + " - compareYear = " + compareYear);
            LogUtil.debug("DateUtil", "isToday = " + isToday + " - currentDay = " + currentDay + " - currentMonth = " + currentMonth + " - currentYear = " + currentYear);
        }

        // Both instants are formatted only for logging; formatTime takes the same class lock,
        // which this thread already holds.
        LogUtil.debug("DateUtil", "isToday = " + isToday + " - compare = " + formatTime(cl, "MM月dd日HH:mm") + " - current = " + formatTime(currentCl, "MM月dd日HH:mm"));
        return isToday;
    }


    /**
     * Keeps only the time part of a "yyyy-MM-dd HH:mm:ss" string; blank or unparseable input
     * yields "".
     */
    public static String formatTimeOnly(String dateTime) {
        return formatTime(parseMillis(dateTime), "HH:mm:ss");
    }

    /**
     * 日期时间格式化：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long dateTime) {
        return formatTime(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatChineseDateTime(long cl) {
        return formatTime(cl, "yyyy年MM月dd日 HH:mm:ss");
    }

    /**
     * 日期格式化：yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(long dateTime) {
        return formatTime(dateTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * 日期格式化：yyyy/MM/dd HH:mm:ss
     */
    public static String formatSlashDateTime(long dateTime) {
        return formatTime(dateTime, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * The old copy's names, still called: yyyy-MM-dd HH:mm:ss, MM-dd HH:mm and HH:mm:ss of a
     * timestamp or of a "yyyy-MM-dd HH:mm:ss" string.
     */
    public static String timeMillisToDate(String date) {
        // Parses and reformats in the same pattern, so the round trip returns "" for unparseable
        // text.
        return formatDateTime(parseMillis(date));
    }

    public static String timeMillisToDate(long millis) {
        return formatDateTime(millis);
    }

    public static String timeMillisToDay(long millis) {
        return formatTime(millis, "MM-dd HH:mm");
    }

    public static String timeMillisToHours(long millis) {
        return formatTime(millis, "HH:mm:ss");
    }

    public static String timeMillisToHours(String date) {
        return formatTimeOnly(date);
    }

}
