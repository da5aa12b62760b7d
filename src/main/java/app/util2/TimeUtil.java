package app.util2;

public class TimeUtil {

    /**
     * The server's time: the local clock at class load, then the time of each reply, which the
     * network client (RetrofitInstance) sets from its Date header. DateUtil.isToday and isSameYear
     * compare against this value rather than the live clock.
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

    /**
     * 获取当前竞拍状态
     * @param currentTimeMill 当前时间的毫秒时间
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 2 拍卖结束  1 拍卖中  0 即将拍卖
     */
    public static int getBidStatusInt(long currentTimeMill, String startTime, String endTime) {
        long startTimeMillis = DateUtil.parseMillis(startTime);
        long endTimeMillis = DateUtil.parseMillis(endTime);
        if (currentTimeMill < startTimeMillis)
            return 0;
        else if (currentTimeMill < endTimeMillis)
            return 1;
        else
            return 2;
    }
}
