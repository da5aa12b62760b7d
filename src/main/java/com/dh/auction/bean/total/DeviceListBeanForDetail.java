/*
 * Detail-page BidGoodsInfo rows paired with a long total count.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.BidGoodsInfo;

import java.util.List;

public class DeviceListBeanForDetail {
    public List<BidGoodsInfo> dataList;
    public long total;
}
