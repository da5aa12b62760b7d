package com.dh.auction.util;

/**
 * 获取时间相关工具类
 */
public class TimeUtil {


    /**
     * 获取系统当前毫秒时间
     */
    public static String getTimeMillisString(){
        return ""+System.currentTimeMillis();
    }

    /**
     * 获取当前竞拍状态
     * @param currentTimeMill 当前时间的毫秒时间
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 2 拍卖结束  1 拍卖中  0 即将拍卖
     */
    public static int getBidStatusInt(long currentTimeMill,String startTime,String endTime){
        long startTimeMillis = DateUtil.dateToTimeMillis(startTime);
        long endTimeMillis = DateUtil.dateToTimeMillis(endTime);
        if (currentTimeMill < startTimeMillis)
            return 0;
        else if (currentTimeMill < endTimeMillis)
            return 1;
        else
            return 2;
    }
}
