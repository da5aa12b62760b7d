/*
 * One bid record, with ids, times, price and count as public fields; getAllBidPrice unboxes the
 * optional total.
 */
package com.dh.auction.bean;

public class AuctionPriceHistory {
    public Long bidCountPrice;
    public long bidMerchandiseDetailId;
    public long bidNo;
    public long bidPrice;
    public long biddingNo;
    public long gmtCreated;
    public long num;
    public long userid;

    /**
     * Returns 0 for a null bidCountPrice, otherwise the stored value as it is. Unlike
     * BidGoodsDataInfo.getAllBidPrice, it does not divide by 100.
     */
    public long getAllBidPrice() {
        Long countPrice = this.bidCountPrice;
        if (countPrice == null) {
            return 0L;
        }
        return countPrice.longValue();
    }
}
