/*
 * Public-field record naming an item within a bidding, together with filter and recommendation
 * strings; every field is null or zero until set.
 */
package com.dh.auction.bean;

public class BidGoodsInfo{
    public long biddingNo;
    public String goodsId;
    public String merchandiseId;
    public String filter;
    public String filterOption;
    public String experimentId;
    public String predictId;
    public String recommendItemInfo;
    public long subjectId;
}
