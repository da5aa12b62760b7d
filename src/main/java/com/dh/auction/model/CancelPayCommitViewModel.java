/*
 * Sends the cancel request for a cancel-payment application, identified by its apply number, on a
 * background executor and reports the outcome as a Boolean through LiveData. cancelCommit builds
 * the params and signature via ParamsCreator, posts them, and passes the response to parseResult.
 * parseResult yields true only for code "0000" and otherwise shows the server message as a toast
 * when one is given.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.params.ams.CancelCommitParams;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class CancelPayCommitViewModel extends ViewModel {

    private static final String TAG = "CancelPayCommitViewModel";

    /**
     * Lazily created by getLiveData. Results posted while it is null are discarded.
     */
    private MutableLiveData<Boolean> mLiveData;

    /**
     * Success means the top-level code is exactly "0000". A blank response, any other code or a
     * parse error all return false. If code is absent, the getString in the else branch throws, is
     * caught, and false is returned without a toast.
     */
    private boolean parseResult(String resultJson){
        LogUtil.debug(TAG, "result = " + resultJson);
        if(TextUtil.isBlankOrNullString(resultJson)){
            return false;
        }
        try {
            JSONObject resultObject = new JSONObject(resultJson);
            if(resultObject.has("code") && resultObject.getString("code").equals("0000")){
                return true;
            }else if(!resultObject.getString("code").equals("0000") && resultObject.has("message") && !TextUtil.isBlankOrNullString(resultObject.getString("message"))){
                ToastUtils.showCenterToast(resultObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setResult(boolean isSuccess){
        if(mLiveData == null){
            return;
        }
        mLiveData.postValue(isSuccess);
    }

    public LiveData<Boolean> getLiveData(){
        if(mLiveData == null){
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }


    /**
     * Observers receive false both for server rejections and for empty or unparsable responses,
     * and cannot tell these cases apart from the value.
     */
    public void cancelCommit(final String applyNo) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            CancelCommitParams commitParams = new CancelCommitParams();
            commitParams.applyNo = applyNo;
            String params = ParamsCreator.getObjectParams(commitParams);
            String sign = ParamsCreator.getObjectSign(commitParams);
            String resultJson = NetRequestTool.getNetRequestToolInstance().postRequestWithTimeStr("api/dh/auction/cancelPayApply/cancel", params, sign);
            boolean isSuccess = parseResult(resultJson);
            setResult(isSuccess);
        });
    }

}
