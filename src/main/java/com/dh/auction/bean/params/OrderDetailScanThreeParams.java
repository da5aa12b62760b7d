/*
 * Paged scan lookup within one order, matched by the goods IMEI code.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailScanThreeParams extends BaseParams {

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
     * 商品串码
     */
    public String imei;

    public String timestamp;
}
