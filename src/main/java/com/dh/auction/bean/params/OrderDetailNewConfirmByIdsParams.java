/*
 * Confirms receipt of chosen goods in one won order, listed by their IDs in a JSONArray.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class OrderDetailNewConfirmByIdsParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String biddingOrderNo;

    /**
     * 中标订单商品ID
     */
    public JSONArray ids;

    /**
     * 随机数，毫秒时间戳
     */
    public String timestamp = "";
}
