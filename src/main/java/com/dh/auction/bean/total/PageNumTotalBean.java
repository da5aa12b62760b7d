/*
 * One page of OrderData in list, with total, page number and a result code that starts empty.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.OrderData;

import java.util.List;

public class PageNumTotalBean {
    public int total;
    public int pageNum;
    public List<OrderData> list;
    public String result_code = "";
}
