/*
 * Carries the same paged, filtered list shape but with only an upper long bound. It has no minimum
 * field, so only a ceiling can be sent.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussListWithRegularParamsMax extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0报价中，1议价中，2成交
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    public long fixedMaxValue;
    public String timestamp;
}
