/*
 * Same as BiddingGoodsDetailParamsBidding minus goodsId: bidding and merchandise ids with a
 * timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class BiddingGoodsDetailParamsBiddingOne extends BaseParams {

    public String biddingNo;
    public String merchandiseId;
    public String timestamp;

}
