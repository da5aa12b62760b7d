/*
 * Wraps one AuctionEntryBean as the data of a BaseBean response; the data is set at construction
 * and cannot be replaced afterward.
 */
package com.dh.auction.bean;

public final class BidAreaDetail extends BaseBean {
    private final AuctionAreaListBean.AuctionEntryBean data;

    public BidAreaDetail(AuctionAreaListBean.AuctionEntryBean auctionEntryBean) {
        this.data = auctionEntryBean;
    }

    public final AuctionAreaListBean.AuctionEntryBean getData() {
        return this.data;
    }
}
