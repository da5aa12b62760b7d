package app.util2;

public class TimeUtil {

    /**
     * Set once at class load. DateUtil.isToday and isSameYear compare against this value rather
     * than the live clock.
     */
    public static long startTime = System.currentTimeMillis();


    public static String currentTimeString() {
        return System.currentTimeMillis() + "";
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void setStartTime(long newTime) {
        startTime = newTime;
    }
}
