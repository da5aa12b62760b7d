/*
 * Parameter bean holding JSON arrays of model and evaluation-level ids, a quoted price and a
 * timestamp.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussExecuteBatchWithParams extends BaseParams {
    //机型id数组
    public JSONArray models;
    //成色id数组
    public JSONArray evaluationLevels;
    //报价价格
    public long expectedPrice;
    //时间戳
    public String timestamp;
}
