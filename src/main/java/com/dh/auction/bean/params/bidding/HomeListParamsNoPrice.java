/*
 * Home list filters with no price fields at all. Primitive long bounds would otherwise serialize
 * as 0, so neither bound is sent.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class HomeListParamsNoPrice extends BaseParams {

    public int pageNum;
    public int pageSize;
    public JSONArray categoryIdList;
    public JSONArray modelIdList;
    public JSONArray evaluationLevelList;
    public JSONArray finenessCodeList;
    public JSONArray activitiesNos;
    public JSONArray attributeId;
    public JSONArray brandIdList;

    public int orderType;

    public boolean needHomeSort;

    public String timestamp;

}
