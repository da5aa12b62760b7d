/*
 * One page of order-list results: total count, page number and size, and the order items, with
 * resultCode defaulting to "" rather than null.
 */
package com.dh.auction.bean.order;

import java.util.List;

public class OrderListBean {
    public long total;
    public long pageNum;
    public long pageSize;
    public List<GoodsListInOrderInfo> orderList;
    public String resultCode = "";
}
