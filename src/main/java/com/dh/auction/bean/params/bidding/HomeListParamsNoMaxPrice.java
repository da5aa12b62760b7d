/*
 * Home list filters with only a lower price bound. Leaving maxPrice out matters: a primitive long
 * field would always serialize, as 0, even through the NonNull methods.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class HomeListParamsNoMaxPrice extends BaseParams {

    public int pageNum;
    public int pageSize;
    public JSONArray categoryIdList;
    public JSONArray modelIdList;
    public JSONArray evaluationLevelList;
    public JSONArray finenessCodeList;
    public JSONArray activitiesNos;
    public JSONArray attributeId;
    public JSONArray brandIdList;

    public long minPrice;

    public int orderType;

    public boolean needHomeSort;

    public String timestamp;

}
