/*
 * Groups an order's user, express, payment, order and goods parts with a result code and a list of
 * item status codes that starts empty.
 */
package com.dh.auction.bean.order;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailInfo {
    public OrderUserInfo orderUserInfo;
    public ExpressInfo expressInfo;
    public PayInfo payInfo;
    public OrderInfo orderInfo;
    public GoodsInfo goodsInfo;
    public String result_code = "";
    public List<Integer> orderMerchandiseStatusList = new ArrayList<>();//订单商品状态
}
