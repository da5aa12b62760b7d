/*
 * Paged goods list for one landing page. JSON arrays of attribute, category, level, model,
 * fineness and brand ids filter it, and orderType sets the sort.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class FixedPriceGoodsListParams extends BaseParams {

//    landingPageId	SPU父类型 1:科技洋淘房/代买,2:拍潮来/代卖
    public int pageSize;
    public int pageNum;
    public int landingPageId;
    public JSONArray attributeId;
    public JSONArray categoryIdList;
    public JSONArray evaluationLevelList;
    public JSONArray modelIdList;
    public JSONArray finenessCodeList;
    public JSONArray brandIdList;
    public int orderType;
    public String timestamp;

}
