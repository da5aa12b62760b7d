/*
 * Carries a batch result over the ids JSONArray or the selectAll flag, together with a merchandise
 * id kept as a String.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class DiscussAllWithID extends BaseParams {
    public JSONArray ids;
    public int result;
    public boolean selectAll;
    public String merchandiseId;
    public String timestamp;
}
