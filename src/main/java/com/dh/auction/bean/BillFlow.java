/*
 * Carries one billing flow entry as public fields and renders it as a JSON string. toString copies
 * every field into a JSONObject under a key equal to the field name. It then writes the result to
 * LogUtil.debug and returns it, so each call to toString also produces a debug log line.
 */
package com.dh.auction.bean;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;

public class BillFlow
{

    public int id;

    public String transactionId;

    public long transactionPrice;

    public int paySource;

    public int status;

    public String creator;

    public String remark;

    public long gmtCreated;

    public long gmtModify;

    public String outerTransactionId;

    public int payType;

    public int businessType;

    public int flowType;

    public int marginType;

    public String orderNo;

    public String merchandiseId;

    public long detectionPrice;

    public long storageFee;

    public long serviceFee;

    public String saleOrderNo;

    public String saleMerchandiseId;

    public int afterSaleStatus;

    public String payAccount;

    public double showTransactionPrice;

    public String rechargeId;

    public String payAccountBankName;

    public String payAccountBankNo;

    @Override
    public String toString()
    {
        // JSONObject.put with a null value removes the key, so any null String field is missing
        // from the output rather than printed as null.
        JSONObject object = new JSONObject();
        try
        {
            object.put("id",id);
            object.put("transactionId",transactionId);
            object.put("transactionPrice",transactionPrice);
            object.put("paySource",paySource);
            object.put("status",status);
            object.put("creator",creator);
            object.put("remark",remark);
            object.put("gmtCreated",gmtCreated);
            object.put("gmtModify",gmtModify);
            object.put("outerTransactionId",outerTransactionId);
            object.put("payType",payType);
            object.put("businessType",businessType);
            object.put("flowType",flowType);
            object.put("marginType",marginType);
            object.put("orderNo",orderNo);
            object.put("merchandiseId",merchandiseId);
            object.put("detectionPrice",detectionPrice);
            object.put("storageFee",storageFee);
            object.put("serviceFee",serviceFee);
            object.put("saleOrderNo",saleOrderNo);
            object.put("saleMerchandiseId",saleMerchandiseId);
            object.put("afterSaleStatus",afterSaleStatus);
            object.put("payAccount",payAccount);
            // put with a double throws JSONException for NaN or infinite values. When that
            // happens, the keys after this one are never added.
            object.put("showTransactionPrice",showTransactionPrice);
            object.put("rechargeId",rechargeId);
            object.put("payAccountBankName",payAccountBankName);
            object.put("payAccountBankNo",payAccountBankNo);
        } catch (JSONException e)
        {
            // A failure is only printed. The method still returns the object built up to the
            // failing put.
            e.printStackTrace();
        }
        String strBillFlow = object.toString();
        // This runs on every toString call, including the implicit calls made by string
        // concatenation.
        LogUtil.debug("BillFlow", "BillFlow = " + strBillFlow);
        return strBillFlow;
    }
}
