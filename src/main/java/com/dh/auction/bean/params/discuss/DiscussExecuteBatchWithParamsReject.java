/*
 * Parameter bean holding JSON arrays of model and evaluation-level ids and a timestamp, with no
 * price.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussExecuteBatchWithParamsReject extends BaseParams {
    //机型id数组
    public JSONArray models;
    //成色id数组
    public JSONArray evaluationLevels;
    //时间戳
    public String timestamp;
}
