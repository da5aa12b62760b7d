/*
 * Paged device list query for one bidding number. JSON arrays filter by category, model, level,
 * tags, fineness and spec options, and orderType sets the sort.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

/**
 * Price bounds live only in the Min, Max and MinMax subclasses, so an instance of this class sends
 * neither bound.
 */
public class DeviceListParams extends BaseParams {

    public int pageNum;
    public int pageSize;
    public long biddingNo;
    public String requestId;
    public String incrFlag;
    public int sourceType;//搜索来源 1:科技洋淘房 ,2:拍潮来
    public JSONArray attributeId;
    public JSONArray categoryIdList;
    public JSONArray evaluationLevels;
    public JSONArray modelIdList;
    public JSONArray searchTagIdList;
    public JSONArray finenessCodeList;
    public int orderType;

    public JSONArray specSearchOptionIdList;//特定的筛选字段可多选，json格式 [1,2,3] (参数使用以下字段时必传此字段)
    public String timestamp;


    //    searchTagIdList
    //售后 ID集合(1领新选品,2福利长尾机,3整机轻微使用,4整机轻微破损,5面板轻微划痕,6电池轻微老化,7极品备选,8特色机型,9不太喜欢爱情机,10创建编号,11赠送耳机,12一次性机套)
}
