/*
 * Paged request for the goods of one won order, filtered by a goods status code.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailGoodsListWithStatusParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String biddingOrderNo = "";

    /**
     * 商品状态
     */
    public int orderMerchandiseStatus;

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页码大小
     */
    public int pageSize;

    public String timestamp = "";
}
