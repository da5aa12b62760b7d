/*
 * Paged scan listing for one won order, narrowed by express number.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class ScanListByOrderNo extends BaseParams {

    /**
     * 中标订单编号
     */
    public String biddingOrderNo;
    /**
     * 页码
     */
    public long pageNum;
    /**
     * 页码大小
     */
    public long pageSize;
    /**
     * 快递单号
     */
    public String expressNo;

    public String timestamp;
}
