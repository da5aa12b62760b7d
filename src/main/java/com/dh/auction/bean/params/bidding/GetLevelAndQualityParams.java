/*
 * A category, a model list and a type switch; there is no timestamp field.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class GetLevelAndQualityParams extends BaseParams {

    public int categoryId;
    public JSONArray modelIdList;
    public int type;//（0.获取机器等级，1.获取成色）

}
