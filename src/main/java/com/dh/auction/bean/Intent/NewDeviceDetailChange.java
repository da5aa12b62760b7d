package com.dh.auction.bean.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;

//新机skuId  实验id  第一次筛选
public class NewDeviceDetailChange {

    public long id;

    public String goodsId;

    //实验id
    public String experimentId;

    //筛选
    public String filter;

    //筛选参数
    public String filterOption;

    //相关推荐项信息
    public String recommendItemInfo;

    private JSONObject jsonObject;

    @Override
    public String toString() {
        // The JSON is built anew on every call, so fields changed afterwards
        // show in later results.
        jsonObject = new JSONObject();

        try {
            // Keys match the field names, so Gson in NewDeviceDetailChangeList.parseArray can
            // read this text back. Null string fields are left out, because org.json drops a
            // key put with null.
            jsonObject.put("id", id);

            jsonObject.put("goodsId", goodsId);

            jsonObject.put("experimentId", experimentId);

            jsonObject.put("filter", filter);

            jsonObject.put("filterOption", filterOption);

            jsonObject.put("recommendItemInfo", recommendItemInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = jsonObject.toString();

        LogUtil.debug("NewDeviceDetailChange", result);

        return result;
    }
}
