/*
 * Holds a keyword search within one activity number, with a price range kept as long bounds, a
 * sort type, paging and a JSONArray of grade levels.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

//一口价search商品GoodsListParams
public class SearchFixedPriceGoodsListParams extends BaseParams {
    public long activitiesNo;
    public String keyword;
    public long minPrice;
    public long maxPrice;
    public int orderType;
    public int pageNum;
    public int pageSize;
    public JSONArray evaluationLevelList;//成色
    public String timestamp;

}
