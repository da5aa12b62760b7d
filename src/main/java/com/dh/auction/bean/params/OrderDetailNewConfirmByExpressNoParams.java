/*
 * Confirms receipt for the goods of one order that arrived under one express number.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailNewConfirmByExpressNoParams extends BaseParams {

    /**
     * 订单编号
     */
    public String biddingOrderNo;

    /**
     * 快递单号
     */
    public String expressNo;

    public String timestamp = "";
}
