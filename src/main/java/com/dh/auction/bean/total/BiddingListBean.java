/*
 * One page of GoodsListData rows with total and page number, a result code that starts empty, and
 * arrays of status and bid-type values.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.GoodsListData;

import java.util.List;

public class BiddingListBean {
    public List<GoodsListData> dataList;
    public String result_code = "";
    public int total;
    public int pageNum;
    public int[] statusList;
    public int[] bidTypes;

}
