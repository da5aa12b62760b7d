package perf;

import app.util2.LogUtil;
import app.util2.TimeUtil;

/**
 * Times the search result page: when the page started and how long the last goods or session
 * request took, with the result code it ended with. The filter tracking reads start time and
 * duration from here.
 */
public final class PerfMonitor {

    private static long pageStartTime = 0L;
    private static long requestStartTime = 0L;
    private static long requestEndTime = 0L;

    private PerfMonitor() {
    }

    public static void onPageStart() {
        pageStartTime = TimeUtil.now();
    }

    /**
     * Each call overwrites the earlier start, so the duration always belongs to the latest request.
     */
    public static void onRequestStart() {
        requestStartTime = TimeUtil.now();
        requestEndTime = 0L;
    }

    public static void onRequestEnd(String code) {
        requestEndTime = TimeUtil.now();
        LogUtil.debug("PerfMonitor", "request end code = " + code + " duration = " + getDuration());
    }

    /**
     * The start of the latest request; before any request, the page start.
     */
    public static long getStartTime() {
        return requestStartTime > 0L ? requestStartTime : pageStartTime;
    }

    /**
     * 0 while the latest request has not ended.
     */
    public static long getDuration() {
        if (requestEndTime <= 0L || requestEndTime < getStartTime()) {
            return 0L;
        }
        return requestEndTime - getStartTime();
    }
}
