/*
 * Carries a paged list request filtered by status and by the model and grade JSONArrays. It is
 * bounded by both a minimum and a maximum long value.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussListWithRegularParams extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0报价中，1议价中，2成交
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    public long fixedMaxValue;
    public long fixedMinValue;
    public String timestamp;
}

/*
* Max + Min
* */
