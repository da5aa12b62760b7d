/*
 * Response shape with a code, a message and a DataBean holding two prices, a bargaining flag and a
 * reference price source, all public fields.
 */
package com.dh.auction.bean;

public class AuctionBidPriceGuideBean {
    public String code;
    public DataBean data;
    public Object message;

    public static class DataBean {
        public int bargaining;
        public long priceA;
        public long priceB;
        public int referencePriceSource;
    }
}
