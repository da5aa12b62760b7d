/*
 * Carries the same paged, status, model and grade list shape as the float section variant, but
 * with only the float upper bound.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussListWithScaleParamsMax extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0 報價中，1 議價中，2 成交，不穿不查bid
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    public float sectionMaxValue;
    public String timestamp;
}
