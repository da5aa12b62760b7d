/*
 * Pairs a total count, starting at 0, with a list of DeviceDetailData; dataList stays null until
 * assigned.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.DeviceDetailData;

import java.util.List;

public class AuctionListBean {
    public int total = 0;
    public List<DeviceDetailData> dataList;
}
