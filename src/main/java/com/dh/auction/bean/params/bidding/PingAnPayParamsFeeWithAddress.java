/*
 * Same merchandise id list as PingAnPayParamsFee, with a return address held as a nested JSON
 * object.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class PingAnPayParamsFeeWithAddress extends BaseParams {

    //竞拍单号集合
    public JSONArray merchandiseIdList;
    public JSONObject directSellerReturnAddressDTO;
    public String timestamp;

}
