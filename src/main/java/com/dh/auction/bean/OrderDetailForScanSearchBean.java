/*
 * Result holder for a scan search: a result code, a page of after-sale records with a total and
 * page number, a shipped count, and express and order details. The list and object fields start
 * non-null.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.bean.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描搜索后数据的展示
 */
public class OrderDetailForScanSearchBean {
    public String result_code = "";
    public List<AfterSaleInformationDTOList> dataList = new ArrayList<>();
    public int total = 0;
    public int pageNum = 1;
    public int shippedNum;
    public ExpressInfo.ExpressAddBean mExpressAddBean = new ExpressInfo.ExpressAddBean();
    public OrderInfo orderInfo = new OrderInfo();
}
