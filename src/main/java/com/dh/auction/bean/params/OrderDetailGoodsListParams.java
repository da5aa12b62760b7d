/*
 * Paged request for the goods of one won order. jhVersion defaults to true, the simplified form
 * used by the order list page.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailGoodsListParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String biddingOrderNo = "";

    /**
     * 是否为简化版本 true-代表订单列表页面调用
     */
    public boolean jhVersion = true;

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页码大小
     */
    public int pageSize;

    /**
     * 随机数
     */
    public String timestamp = "";
}
