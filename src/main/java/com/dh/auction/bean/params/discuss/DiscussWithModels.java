/*
 * Carries a paged, status-filtered list request narrowed only by a JSONArray of models, which is
 * null until it is assigned.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussWithModels extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0报价中，1议价中，2成交
    public JSONArray models; //機型
    public String timestamp;
}
