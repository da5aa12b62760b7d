/*
 * Cancel-payment reason details for one sale order, with its progress entries in dataList, which
 * starts as an empty list.
 */
package com.dh.auction.bean.ams.second;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消付款原因
 */
public class CancelReasonBean {

    public long applyTime;

    public String saleOrderNo;

    public long bidPrice;

    public String reason;

    public String remark;

    public List<CancelPayProgressItem> dataList = new ArrayList<>();
}
