/*
 * Bundles list type, auction ids, search text, filter arrays and a top price, and renders them as
 * JSON in toString. It does not extend BaseParams, so ParamsCreator's methods do not accept it.
 */
package com.dh.auction.bean.params.bidding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;

/**
 * Adapter的参数传递类
 */

public class AuctionTransferParams {

    public int paramsType;//参数类型：0 首页  1 我的竞拍
    public int myAuctionType;//我的竞价tab类型：0 逛拍 1 定拍

    public long biddingNo;//竞拍ID
    public String productForSearch;//搜索文本
    public String biddingNoStr;//多个竞拍ID

    public JSONArray typeList;//品类
    public JSONArray modelList;//型号
    public JSONArray levelList;//机况，评估等级

    public long total;//录入最高价

    /**
     * Each field goes under its own name, so a reader can recover it with the same keys. A
     * JSONException is only printed; the string built from whatever was put so far is still logged
     * and returned.
     */
    @Override
    public String toString() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("paramsType", paramsType);
            jsonObj.put("myAuctionType", myAuctionType);
            jsonObj.put("biddingNo", biddingNo);
            jsonObj.put("productForSearch", productForSearch);
            jsonObj.put("biddingNoStr", biddingNoStr);

            jsonObj.put("typeList", typeList);
            jsonObj.put("modelList", modelList);
            jsonObj.put("levelList", levelList);

            jsonObj.put("total", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObj.toString();
        LogUtil.debug("AuctionTransferParams", json);
        return json;
    }

}
