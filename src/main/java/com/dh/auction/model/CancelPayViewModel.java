/*
 * Submits a new cancel-payment application on a background executor and publishes the apply number
 * returned by the server through LiveData. cancelPayApplyCommit converts the merchandise id and
 * sale order number to long, adds the reason and remark, signs the object via ParamsCreator and
 * posts it. parseResult returns the data field on code "0000" and an empty string in every other
 * case, showing the server message as a toast when one is given.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.params.ams.CancelPayApplyCommit;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

/**
 * 取消支付申请提交
 */
public class CancelPayViewModel extends ViewModel {

    private static final String TAG = "CancelPayViewModel";

    /**
     * Holds the returned apply number, where an empty string means no number was obtained. It is
     * lazily created, and results are dropped while it is null.
     */
    private MutableLiveData<String> mLiveData;

    private String parseResult(String resultJson) {
        LogUtil.debug(TAG, "result = " + resultJson);
        if(TextUtil.isBlankOrNullString(resultJson)){
            return "";
        }
        try {
            JSONObject resultObject = new JSONObject(resultJson);
            // With code "0000" but no data key, the method falls through and returns an empty
            // string, just as on failure.
            if(resultObject.has("code") && resultObject.getString("code").equals("0000")){
                if(resultObject.has("data")) {
                    String applyNo = resultObject.getString("data");
                    LogUtil.debug(TAG, "applyNo = " + applyNo);
                    return applyNo;
                }
            }else if(!resultObject.getString("code").equals("0000") && resultObject.has("message") && !TextUtil.isBlankOrNullString(resultObject.getString("message"))){
                ToastUtils.showCenterToast(resultObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setData(String applyNo){
        if(mLiveData == null){
            return;
        }
        mLiveData.postValue(applyNo);
    }

    public LiveData<String> getLiveData(){
        if(mLiveData == null){
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    public void cancelPayApplyCommit(final String merchandiseId, final String saleOrderNo, final String reason, final String remark) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            CancelPayApplyCommit applyCommit = new CancelPayApplyCommit();
            try {
                // Both parses share one try, so when merchandiseId fails, saleOrderNo is not
                // parsed either. For example, merchandiseId "12a" leaves both fields at their
                // defaults even when saleOrderNo is numeric.
                applyCommit.merchandiseId = Long.parseLong(merchandiseId);
                applyCommit.saleOrderNo = Long.parseLong(saleOrderNo);
            } catch (Exception e) {
                // non-numeric ids keep their default values
            }
            applyCommit.reason = reason;
            applyCommit.remark = remark;
            String params = ParamsCreator.getObjectParams(applyCommit);
            String sign = ParamsCreator.getObjectSign(applyCommit);
            String resultJson = NetRequestTool.getNetRequestToolInstance().postRequestWithTimeStr(ApiUrls.cancelPayApplySubmitUrl, params, sign);
            String applyNo = parseResult(resultJson);
            setData(applyNo);
        });
    }

}
