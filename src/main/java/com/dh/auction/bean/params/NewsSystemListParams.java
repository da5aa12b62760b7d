/*
 * Paged system-message request with version fixed at 2 by default.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import java.util.List;

public class NewsSystemListParams extends BaseParams {

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页数
     */
    public int pageSize;

    /**
     * 2目前的版本号
     */
    public int version = 2;

    /**
     * Types to include, as a List<Integer>, where sibling requests use a JSONArray.
     */
    public List<Integer> typeList;

    public String timestamp;
}
