/*
 * Holds one list record with IDs, product descriptions, a deal price, status codes and timestamps
 * as public fields. toString builds a JSON object holding every field under its own name, logs it
 * at debug level and returns it, so any implicit string conversion of an item also writes a log
 * line.
 */
package com.dh.auction.bean.ams;


import org.json.JSONException;
import org.json.JSONObject;
import app.util2.LogUtil;

public class AMSListItem {
    public long id;
    public String merchandiseId;
    public long biddingNo;
    public String evaluationLevel;
    public String skuDesc;
    public String brand;
    public String product;
    public String specDesc;
    public String biddingOrderNo;
    public long dealPrice;
    public int status;
    public int merchandiseType;
    public long gmtDeal;
    public long bidder;
    public long gmtCreated;
    public long gmtModify;
    public String additionalDesc;

    @Override
    public String toString() {
        // Android's JSONObject removes a key when put receives null, so null string fields are
        // absent from the output rather than written as null.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("merchandiseId", merchandiseId);
            json.put("biddingNo", biddingNo);
            json.put("evaluationLevel", evaluationLevel);
            json.put("skuDesc", skuDesc);
            json.put("brand", brand);
            json.put("product", product);
            json.put("specDesc", specDesc);
            json.put("biddingOrderNo", biddingOrderNo);
            json.put("dealPrice", dealPrice);
            json.put("status", status);
            json.put("merchandiseType", merchandiseType);
            json.put("gmtDeal", gmtDeal);
            json.put("bidder", bidder);
            json.put("gmtCreated", gmtCreated);
            json.put("gmtModify", gmtModify);
            json.put("additionalDesc", additionalDesc);
        } catch (JSONException e) {
            // If a put fails, the remaining fields are skipped but the partial JSON is still
            // returned.
            e.printStackTrace();
        }
        String params = json.toString();
        LogUtil.debug("AMSListItem", "params = " + params);
        return params;
    }
}
