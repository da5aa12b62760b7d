/*
 * Carries a paged, status-filtered list request narrowed only by a JSONArray of grade levels,
 * which is null until it is assigned.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussWithLevels extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0報價中，1議價中，2成交
    public JSONArray evaluationLevels; //商品等級
    public String timestamp;
}
