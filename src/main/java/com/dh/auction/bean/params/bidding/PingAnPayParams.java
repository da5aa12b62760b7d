/*
 * A JSON array of bidding order numbers plus a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

/*
平安支付下单需要的参数
 */
public class PingAnPayParams extends BaseParams {

    //竞拍单号集合
    public JSONArray biddingOrderNos;
    public String timestamp;

}
