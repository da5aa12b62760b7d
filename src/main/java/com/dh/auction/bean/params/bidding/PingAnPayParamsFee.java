/*
 * A JSON array of merchandise ids plus a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class PingAnPayParamsFee extends BaseParams {

    //竞拍单号集合
    public JSONArray merchandiseIdList;
    public String timestamp;

}
