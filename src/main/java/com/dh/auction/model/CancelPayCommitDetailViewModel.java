/*
 * Fetches the detail of one cancel-payment application on a background executor and publishes it
 * as a CancelReasonBean through LiveData. getCancelPayReason builds a JSON body and an MD5
 * signature from the apply number, posts them, and hands the raw response to parseJson. parseJson
 * fills the bean from the cancelPayApplyInfo, saleOrderInfo and operationRecordList sections. Both
 * the blank-response path and the parsed path post a bean, but only once getLiveData has been
 * called. getOrderStatusStr lets the view derive a status label from the parsed progress records.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.ams.second.CancelPayProgressItem;
import com.dh.auction.bean.ams.second.CancelReasonBean;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class CancelPayCommitDetailViewModel extends ViewModel {

    private static final String TAG = "CancelPayCommitDetail";

    /**
     * Created lazily by getLiveData and null until then. While it is null, setData silently drops
     * results, so observers must call getLiveData before starting a request.
     */
    private MutableLiveData<CancelReasonBean> mLiveData;

    /**
     * Builds the request body {"applyNo": value}. If put threw, the empty object would be sent as
     * is.
     */
    private String getParams(String applyNo){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyNo", applyNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * The signature is the MD5 hex of "applyNo=" plus the value plus a fixed suffix, built by hand
     * here rather than through ParamsCreator as the other requests do.
     */
    private String getSign(String applyNo){
        String sign = "applyNo=" + applyNo + "&YOUR_SIGN_SECRET";
        String signMd5 = HashUtils.md5Hex(sign);
        LogUtil.debug(TAG, "md5 = " + signMd5);
        return signMd5;
    }

    private void parseJson(String resultJson) {
        LogUtil.debug(TAG, "result = " + resultJson);
        // The payload comes from JsonParser.parseJson. A blank or null payload still posts an
        // empty bean, so observers always get an answer for this path.
        String result = JsonParser.parseJson(resultJson);
        if(TextUtil.isBlankOrNullString(result)){
            setData(new CancelReasonBean());
            return;
        }
        // Each field is set only when its key is present, so absent keys keep the bean's defaults.
        // A JSONException part-way keeps the fields already filled, and the bean is still posted
        // below.
        CancelReasonBean cancelReasonBean = new CancelReasonBean();
        try {
            JSONObject resultObject = new JSONObject(result);
            if(resultObject.has("cancelPayApplyInfo")){
                JSONObject applyInfo = resultObject.getJSONObject("cancelPayApplyInfo");
                if(applyInfo.has("reason")){
                    cancelReasonBean.reason = applyInfo.getString("reason");
                }
                if(applyInfo.has("remark")){
                    cancelReasonBean.remark = applyInfo.getString("remark");
                }
                // applyTime, and bidPrice further down, are read as long only when their string
                // form is non-blank, which skips empty values that getLong could not convert.
                if(applyInfo.has("applyTime") && !TextUtil.isBlankOrNullString(applyInfo.getString("applyTime"))){
                    cancelReasonBean.applyTime = applyInfo.getLong("applyTime");
                }
            }
            // If saleOrderInfo is present and non-blank but not an object, getJSONObject throws
            // and the rest of parsing, including the records, is skipped.
            if(resultObject.has("saleOrderInfo") && !TextUtil.isBlankOrNullString(resultObject.getString("saleOrderInfo"))){
                JSONObject orderInfo = resultObject.getJSONObject("saleOrderInfo");
                if(orderInfo.has("saleOrderNo")){
                    cancelReasonBean.saleOrderNo = orderInfo.getString("saleOrderNo");
                }
                if(orderInfo.has("bidPrice") && !TextUtil.isBlankOrNullString(orderInfo.getString("bidPrice"))){
                    cancelReasonBean.bidPrice = orderInfo.getLong("bidPrice");
                }
            }
            if(resultObject.has("operationRecordList")){
                JSONArray itemsArray = resultObject.getJSONArray("operationRecordList");
                Gson gson = new Gson();
                for(int i = 0; i < itemsArray.length(); i++){
                    // Each record is re-serialized and mapped by Gson onto CancelPayProgressItem,
                    // then appended in array order, which getOrderStatusStr relies on when it
                    // reads the last entry.
                    CancelPayProgressItem item = gson.fromJson(itemsArray.get(i).toString(), CancelPayProgressItem.class);
                    cancelReasonBean.dataList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setData(cancelReasonBean);
    }

    /**
     * postValue allows this call from the executor thread, and observers receive the value on the
     * main thread.
     */
    private void setData(CancelReasonBean cancelReasonBean){
        if(mLiveData == null){
            return;
        }
        mLiveData.postValue(cancelReasonBean);
    }

    public LiveData<CancelReasonBean> getLiveData(){
        if(mLiveData == null){
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * The label is the record text of the last progress item; for example, three records yield
     * dataList.get(2).record. A null or empty list yields the fixed default label.
     */
    public String getOrderStatusStr(List<CancelPayProgressItem> dataList){
        String statusStr;
        if (dataList != null && dataList.size() > 0) {
            statusStr = dataList.get(dataList.size() - 1).record;
        } else {
            statusStr = "取消支付申请";
        }
        LogUtil.debug(TAG, "statusStr = " + statusStr);
        return statusStr;
    }

    /**
     * The whole request-and-parse sequence runs off the main thread, and the result arrives only
     * through getLiveData.
     */
    public void getCancelPayReason(final String applyNo) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String params = getParams(applyNo);
            String sign = getSign(applyNo);
            String resultJson = NetRequestTool.getNetRequestToolInstance().postRequestWithTimeStr("api/dh/auction/cancelPayApply/detail", params, sign);
            parseJson(resultJson);
        });
    }


}
