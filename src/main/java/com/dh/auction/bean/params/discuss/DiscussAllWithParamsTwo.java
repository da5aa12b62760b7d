/*
 * Carries a batch result over ids or selectAll with model and grade filters. Its section range
 * uses float bounds, which can hold fractions such as 0.5.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussAllWithParamsTwo extends BaseParams {
    public JSONArray ids;
    public int result;
    public boolean selectAll;
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    public float sectionMinValue;
    public float sectionMaxValue;
    public String timestamp;
}
