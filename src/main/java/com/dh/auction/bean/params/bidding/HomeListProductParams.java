package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class HomeListProductParams extends BaseParams {

    /**
     * pageNum : Integer 页码
     * pageSize : Integer
     * activitiesNos : String 竞拍id集合
     * product:搜索关键字
     */

    public int pageNum;
    public int pageSize;
    /**
     * Keyword search; the filter arrays and price bounds of HomeListParams are absent.
     */
    public String product;
    public JSONArray activitiesNos;

    public boolean needHomeSort;

    public String timestamp;

}
