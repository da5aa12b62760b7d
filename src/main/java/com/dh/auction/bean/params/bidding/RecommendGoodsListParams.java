/*
 * Holds the values for a paged, sorted list of recommended goods. The model, condition and grade
 * filters are each kept as a JSONArray, which stays null until it is assigned.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

//猜你喜欢GoodsListParams
public class RecommendGoodsListParams extends BaseParams {
    public int merchandiseRecommendId;
    public int landingPageId;
    public int pageNum;
    public int pageSize;
    public int orderType;
    public JSONArray attributeId; //機型
    public JSONArray finenessCodeList; //成色
    public JSONArray evaluationLevelList; //成色
    public String timestamp;

}
