/*
 * One page of BidOrder rows with bid status, afterSale value and a bidding number;
 * getArrayDataList hands callers an ArrayList copy of the rows.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.BidOrder;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionTotalBean {
    public List<BidOrder> dataList;
    public String result_code = "";
    public long total = 0;
    public int pageNum;
    public int afterSale = 0;
    public int bidStatus;
    public long biddingNoForRecord;

    /**
     * Builds a new list on each call, empty when dataList is null, so changing the copy never
     * changes dataList.
     */
    public ArrayList<BidOrder> getArrayDataList() {
        ArrayList<BidOrder> listCopy = new ArrayList<>();
        if (dataList != null) {
            listCopy.addAll(dataList);
        }
        return listCopy;
    }
}
