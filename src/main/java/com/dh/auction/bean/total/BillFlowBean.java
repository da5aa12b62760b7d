/*
 * One page of BillFlow rows; the result code starts empty and the total starts at zero.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.BillFlow;

import java.util.List;

public class BillFlowBean {
    public List<BillFlow> dataList;
    public String result_code = "";
    public int total = 0;
    public int pageNum;
}
