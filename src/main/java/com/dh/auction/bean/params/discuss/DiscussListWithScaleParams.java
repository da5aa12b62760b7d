/*
 * Carries a paged list request filtered by status, model and grade. Its float section bounds can
 * hold fractions such as 0.5.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussListWithScaleParams extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0 報價中，1 議價中，2 成交，不穿不查bid
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    public float sectionMinValue;
    public float sectionMaxValue;
    public String timestamp;
}

/*
* Max + Min
* */
