/*
 * Holds an activity name together with a time value and its format code.
 */
package com.dh.auction.bean.home.space;

public class NewDeviceDetailOther {


    public String activitiesName;// 活动名称

    public int timeFormat;  // 时间格式
    public String time; //  时间戳

}
