/*
 * Carries a batch result over ids or selectAll, filtered only by the model and grade JSONArrays,
 * with no range fields.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussAllWithParamsWithoutSpace extends BaseParams {
    public JSONArray ids;
    public int result;
    public boolean selectAll;
    public JSONArray models; //機型
    public JSONArray evaluationLevels; //商品等級
    public String timestamp;
}
