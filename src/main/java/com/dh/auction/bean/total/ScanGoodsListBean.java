/*
 * One order's page of OrderGoodsDetailInfo rows, with its id, bid type, status, sign-off and
 * after-sale deadline times, and paging counts; resultCode starts empty.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.order.OrderGoodsDetailInfo;

import java.util.List;

public class ScanGoodsListBean {

    public String resultCode = "";
    public long receiptTime;//签收时间
    public long afterSaleTime;//售后截止时间
    public long total;
    public List<OrderGoodsDetailInfo> dataList;
    public long pageNum;
    public long id;
    public int bidType; // 出价类型
    public int status; // 订单状态
    public long pageSize;
}
