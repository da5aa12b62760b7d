/*
 * Keys detail by a bidding order number plus a merchandise id and a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class BiddingGoodsDetailParamsOrder extends BaseParams {

    public String biddingOrderNo;
    public String merchandiseId;
    public String timestamp;

//竞拍中添加merchandiseId代表一组数据，待竞拍不添加
}
