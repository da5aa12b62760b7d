/*
 * Holds the after-sale order part of the detail: its number, times, status, process method, count,
 * return express and money values, and the urge-review flag with its allowed time.
 */
package com.dh.auction.bean.ams;

public class AfterSaleOrderDTO {
    public String orderNo; //售后编号
    public long gmtCreated; //创建时间
    public int urgeReviewFlag;

    public long allowUrgeReviewTime; //接收售后截止时间
    public int status; //售后上次处理方式
    public int afterSaleCount; //售后总次数
    public int reasonFlag;
    public String oldMerchandiseId;
    public int processMethod;//售后流程
    public String saleCategory;
    public String remark;

    public long overTime;

    public long saleBiddingNo;

    public long  afterSaleType;
    public String expressNo;
    public long returnMoney;
    public String saleBiddingOrderNo;

    public String expressPhone;
}
