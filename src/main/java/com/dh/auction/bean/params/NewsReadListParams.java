/*
 * Request body marking specific messages as read by their IDs, given as a JSONArray.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class NewsReadListParams extends BaseParams {

    /**
     * 消息ID列表
     */
    public JSONArray ids;

    public String timestamp;
}
