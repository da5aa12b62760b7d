/*
 * Same fields as MyAuctionListParams, plus a bidding number string that narrows the paged list.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class MyAuctionListForSearchParams extends BaseParams {

    //1：竞拍中列表 2：待交保证金竞拍 3：历史竞拍
    public int bidType;
    public String biddingNo;
    public int pageNum;
    public int pageSize;
    public String timestamp;

}
