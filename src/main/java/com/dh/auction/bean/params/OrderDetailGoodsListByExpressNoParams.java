/*
 * Paged request for the goods in one order that shipped under one express number; both strings
 * default to "".
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailGoodsListByExpressNoParams extends BaseParams {

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页码大小
     */
    public int pageSize;

    /**
     * 物流单号
     */
    public String expressNo = "";

    /**
     * 订单编号
     */
    public String orderNo = "";

    public String timestamp;
}
