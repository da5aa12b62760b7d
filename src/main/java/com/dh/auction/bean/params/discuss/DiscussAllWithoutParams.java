/*
 * Carries a batch result over the ids JSONArray or the selectAll flag, and has no filter fields.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussAllWithoutParams extends BaseParams {
    public JSONArray ids;
    public int result;
    public boolean selectAll;
    public String timestamp;
}
