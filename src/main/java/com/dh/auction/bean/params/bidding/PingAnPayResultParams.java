/*
 * One transaction id string and a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * 根据交易号获取支付结果信息
 */
public class PingAnPayResultParams extends BaseParams {

    public String transactionId;
    public String timestamp;

}
