/*
 * Same paging as CancelPayParams, but it filters by a JSON array of statuses instead of one
 * status.
 */
package com.dh.auction.bean.params.ams;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class CancelPayParamsWithStatusList extends BaseParams {

    public int pageSize;
    public int pageNum;
    public JSONArray statusList;

}
