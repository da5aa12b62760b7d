package com.dh.auction.bean.order;

/**
 * 订单商品详情信息
 */
public class GoodsInfo {
}
