/*
 * Submits a transfer of a given amount and queries its status, publishing each parsed response
 * through its own LiveData. confirmTransfer POSTs a JSON body with the amount. queryTransferResult
 * GETs the result endpoint with the transaction id appended to its URL. Both run the blocking
 * network call on the disk executor and hand results over with postValue. A setter drops its value
 * if the matching getter has not yet created the LiveData.
 */
package com.dh.auction.ui.issue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.MutualTransferQueryResultBean;
import com.dh.auction.bean.MutualTransferResultBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class MutualTransferResultViewModel extends ViewModel {

    private static final String TAG ="MutualTransferResultViewModel";

    /**
     * Carries the submit response; the activity reads outTransactionId from its data.
     */
    private MutableLiveData<MutualTransferResultBean> transferResultBeanMutableLiveData;
    private MutableLiveData<MutualTransferQueryResultBean> transferQueryResultBeanMutableLiveData;

    private void setMutualTransferResult(MutualTransferResultBean transferResultBean){
        if (transferResultBeanMutableLiveData==null) return;
        transferResultBeanMutableLiveData.postValue(transferResultBean);
    }

    private void setMutualTransferQueryResult(MutualTransferQueryResultBean transferQueryResultBean){
        if (transferQueryResultBeanMutableLiveData==null) return;;
        transferQueryResultBeanMutableLiveData.postValue(transferQueryResultBean);
    }

    public LiveData<MutualTransferResultBean> getMutualTransferResultLiveData(){
        if (transferResultBeanMutableLiveData==null){
            transferResultBeanMutableLiveData=new MutableLiveData<>();
        }
        return transferResultBeanMutableLiveData;
    }

    public LiveData<MutualTransferQueryResultBean> getMutualTransferQueryResultLiveData(){
        if (transferQueryResultBeanMutableLiveData==null){
            transferQueryResultBeanMutableLiveData =new MutableLiveData<>();
        }
        return transferQueryResultBeanMutableLiveData;
    }

    /**
     * Example: 1500 produces {"payAmount":1500}. The request id is the current time string, taken
     * before the task is queued.
     */
    public void confirmTransfer(long transferMoney){
        String requestId= TimeUtil.currentTimeString();
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("payAmount", transferMoney);
            String params=jsonObject.toString();
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                String result= NetRequestTool.getNetRequestToolInstance().postRequest(requestId,"", ApiUrls.mutualFundToSellerUrl,params);
                setMutualTransferResult(new Gson().fromJson(result, MutualTransferResultBean.class));
            });
        } catch (JSONException e) {
            // A JSON building error is rethrown unchecked to the caller, and no request is sent.
            throw new RuntimeException(e);
        }

    }

    public void queryTransferResult(String outTransactionId){
        String requestId= TimeUtil.currentTimeString();
        // The id is appended as is; for "ab12" the URL is mutualFundResultUrl followed by "ab12".
        String queryUrl= ApiUrls.mutualFundResultUrl+outTransactionId;
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result= NetRequestTool.getNetRequestToolInstance().getRequest(requestId,"",queryUrl);
            // A null or empty response becomes a null bean, which the activity's query handler
            // ignores.
            setMutualTransferQueryResult(new Gson().fromJson(result, MutualTransferQueryResultBean.class));
        });
    }

}
