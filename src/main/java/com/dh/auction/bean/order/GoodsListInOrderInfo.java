/*
 * Holds one order's header data (recipient, address, bid and timing fields, status and counts)
 * with its items as OrderGoodsDetailInfo entries. It has no logic, and goodsList stays null unless
 * it is set.
 */
package com.dh.auction.bean.order;

import java.util.List;

/**
 * 订单商品详情
 */
public class GoodsListInOrderInfo {
    public long id;                 // 订单ID
    public String orderNo;          // 订单号
    public String bidNo;
    public String recipient;            // 收件人
    public String customerAddress;      // 详细地址
    public String customerCounty;       // 收货地址
    public String phone;                // 电话号码
    public String transactionId;
    public String rechargeId;           // 充值id
    public String bidPrice;
    public long bidder;
    public long biddingNo;            // 竞价号
    public int bidType;// 竞价类型
    public long afterSaleTime;
    public long deliveryTime;      // 发货时间 毫秒
    public int status;                   // 订单状态
    public int submitNum;
    public int subOrderNum;
    public long total;
    public long receiptTime;
    public List<OrderGoodsDetailInfo> goodsList;
}
