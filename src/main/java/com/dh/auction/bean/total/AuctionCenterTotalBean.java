/*
 * One page of GoodsListData rows, with its page number, total count and status.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.GoodsListData;

import java.util.List;

public class AuctionCenterTotalBean {
    public int pageNum;
    public int total;
    public int status;
    public List<GoodsListData> dataList;
}
