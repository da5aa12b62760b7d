/*
 * BillAfterSale rows with a result code that starts empty and a total that starts at zero.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.BillAfterSale;

import java.util.List;

public class BillAfterSaleBean {
    public List<BillAfterSale> dataList;
    public String result_code = "";
    public int total = 0;
}
