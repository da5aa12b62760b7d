/*
 * Paged scan lookup within one order, matched by logistics express number.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailScanTwoParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String orderNo;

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
    public String expressNo;

    public String timestamp;
}
