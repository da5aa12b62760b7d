/*
 * Carries the same landing page, paging, filter arrays and orderType as FixedPriceGoodsListParams,
 * plus an activityRecommendId, all sent with a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class RecommendFixedPriceListParams extends BaseParams {

    public int landingPageId;
    //    descriptions: 1为classify接口中归属tab
//              recommendIds ，2为recommendIds接口中tab
    public int activityRecommendId;
    public int pageSize;
    public int pageNum;
    public JSONArray attributeId;
    public JSONArray categoryIdList;
    public JSONArray evaluationLevelList;
    public JSONArray modelIdList;
    public JSONArray finenessCodeList;
    public JSONArray brandIdList;
    public int orderType;
    public String timestamp;

}
