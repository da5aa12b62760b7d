/*
 * Paged scan lookup within one order, matched by goods number (merchandiseId).
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailScanOneParams extends BaseParams {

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
     * 商品编号
     */
    public String merchandiseId;

    public String timestamp;
}
