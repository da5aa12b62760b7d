package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class HomeListParams extends BaseParams {

    /**
     * pageNum : Integer 页码
     * pageSize : Integer
     * categoryIdList : String 品类id 集合
     * modelIdList : String 型号id集合
     * evaluationLevelList : String ，分隔
     * finenessCodeList : String 成色ID集合
     * activitiesNos : String 竞拍id集合
     * maxPrice : 最高价
     * minPrice : Integer 最低价 / BigDecimal
     */

    public int pageNum;
    public int pageSize;
    public JSONArray categoryIdList;
    public JSONArray modelIdList;
    public JSONArray evaluationLevelList;
    public JSONArray finenessCodeList;
    public JSONArray activitiesNos;
    public JSONArray attributeId;
    public JSONArray brandIdList;

    /**
     * Both bounds are longs and always serialized, as 0 when unset. The NoMinPrice, NoMaxPrice and
     * NoPrice types exist to leave a bound out entirely.
     */
    public long minPrice;
    public long maxPrice;

    public int orderType;

    public boolean needHomeSort;

    public String timestamp;

}
