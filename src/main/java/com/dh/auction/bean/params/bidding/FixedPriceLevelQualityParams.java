/*
 * The category id is boxed, so unlike an int it can be null and be omitted by NonNull
 * serialization.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class FixedPriceLevelQualityParams extends BaseParams {

    public Integer categoryId;
    public JSONArray modelIdList;
    public String dataSource;
    public String timestamp;

}
