/*
 * Marks the listed message IDs as read within one type: 0 bidding, 1 order and mall, 2 activity.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class NewsReadListWithTypeParams extends BaseParams {

    /**
     * 读取的消息ID列表
     */
    public JSONArray ids;

    /**
     * 消息类型 0-竟价消息 1-订单与商城消息 2-活动消息
     */
    public int type;

    public String timestamp;
}
