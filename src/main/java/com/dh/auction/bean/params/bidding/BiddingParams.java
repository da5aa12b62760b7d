/*
 * Paged query for one bidding number and a single bidType, with the app version and a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class BiddingParams extends BaseParams {

    public int pageNum;
    public int pageSize;
    public String appVersion;
    public String biddingNo;
    public int bidType;
    public String timestamp;

}
