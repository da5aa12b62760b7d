/*
 * Holds a total count and a list of AuctionPriceHistory entries.
 */
package com.dh.auction.bean;

import java.util.List;

public class HistoryListBean {
    public int total;
    public List<AuctionPriceHistory> list;
}
