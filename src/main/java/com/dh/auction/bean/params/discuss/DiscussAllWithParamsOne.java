/*
 * Carries a batch result over ids or selectAll, with model and grade JSONArray filters and a value
 * range held as two long bounds.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussAllWithParamsOne extends BaseParams {
    public JSONArray ids;
    public int result;
    public boolean selectAll;
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    /**
     * Because the range is held as long values, fractions cannot be stored here, so a bound such
     * as 9.5 would have to be rounded first.
     */
    public long fixedMaxValue;
    public long fixedMinValue;
    public String timestamp;
}
