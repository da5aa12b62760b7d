/*
 * Paged free-text search within one order, where param may be a goods name, IMEI or attribute.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailSearchParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String orderNo = "";

    /**
     * 商品名称， 商品串码， 商品属性
     */
    public String param = "";

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页码大小
     */
    public int pageSize;

    public String timestamp;
}
