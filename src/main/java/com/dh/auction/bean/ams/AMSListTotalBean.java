/*
 * Marked deprecated; holds one page of after-sale list items with its total, page number, shipped
 * count, result code and order info.
 */
package com.dh.auction.bean.ams;

import com.dh.auction.bean.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

//售后list中的item列表
@Deprecated
public class AMSListTotalBean {
    public int total;

    public String result_code;

    public int pageNum;

    public int shippedNum;

    public List<AfterSaleInformationDTOList> dataList;

    public OrderInfo orderInfo;

    /**
     * The defaults give an empty list, page 1 and a non-null orderInfo.
     */
    public AMSListTotalBean() {
        result_code = "";
        dataList = new ArrayList<>();
        total = 0;
        pageNum = 1;
        orderInfo = new OrderInfo();
    }
}
