package com.dh.auction.bean;

/**
 * @Description: 商品详情和出价信息封装类
 */
public class DeviceDetailDataWrapper {
    //商品详情
    public DeviceDetailData dataBean;

    //出价信息
    public BidOrder mBidOrder;

    //认证状态：0 未认证 1 已认证
    public int identifyStatus;

}
