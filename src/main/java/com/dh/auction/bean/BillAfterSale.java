/*
 * Plain data holder for one after-sale refund record. It holds order and merchandise keys, the
 * refund amount, type and result, and audit fields, all public and assigned directly.
 */
package com.dh.auction.bean;

/**
 * 售后订单信息
 */
public class BillAfterSale
{

    public long id;

    public String orderNo;

    public String remark;

    public String merchandiseId;

    public String refundAccount;

    public String userCode;

    public int status;

    public long refundMoney;

    public String saleOrderNo;

    public String saleMerchandiseId;

    public int refundType;

    public String rechargeId;

    public long gmtCreated;

    public String creator;

    public long gmtModify;

    public String modifier;

    public int refundResult;

    public String flowNo;
}
