/*
 * Request body carrying a JSONArray of IMEI codes to look up together, plus a timestamp used for
 * signing.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class IdentifyListParams extends BaseParams {

    /**
     * 串码List
     */
    public JSONArray imeiList;

    /**
     * 随机数用于验证签名
     */
    public String timestamp;
}
