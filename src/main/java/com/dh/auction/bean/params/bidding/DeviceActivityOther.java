package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

/*
获取其他机型信息
 */
public class DeviceActivityOther extends BaseParams {
    public long styleId; // （配置对应的id）(廉价机为 风格styleId)
    public long activitiesNo; // （竞拍编号）
    public int requestType;//0 款式 ，1  配置 ，2 今日优选  ,3 新品预售
    /**
     * timestamp is the only field here that can be null.
     */
    public String timestamp;
}
