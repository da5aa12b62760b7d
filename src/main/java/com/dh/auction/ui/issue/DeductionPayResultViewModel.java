/*
 * Sends batch-deduction requests, and queries their outcome, for a list of record numbers, then
 * publishes each parsed response through LiveData. pay and queryPayResult build the same JSON body
 * and post it to different endpoints on the disk executor. Each response is deserialized with Gson
 * and handed over with postValue, because the callback runs off the main thread. A response
 * reaches observers only if the matching getter was called first; until then the LiveData is null
 * and the setter drops the value.
 */
package com.dh.auction.ui.issue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.DeductionPayBean;
import com.dh.auction.bean.DeductionPayResultBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class DeductionPayResultViewModel extends ViewModel {

    private static final String TAG="DeductionPayResultViewModel";

    /**
     * Created lazily by getGoPayResult; stays null until then, so results posted earlier are lost.
     */
    private MutableLiveData<DeductionPayBean> payBeanMutableLiveData;

    private MutableLiveData<DeductionPayResultBean> payResultBeanMutableLiveData;


    private void setGoPayResult(DeductionPayBean payBean){
        if (payBeanMutableLiveData==null)return;

        payBeanMutableLiveData.postValue(payBean);
    }

    private void setPayResult(DeductionPayResultBean payResultBean){
        if (payResultBeanMutableLiveData==null) return;;
        payResultBeanMutableLiveData.postValue(payResultBean);
    }


    /**
     * Call this before pay, otherwise the response of that call is discarded by setGoPayResult.
     */
    public LiveData<DeductionPayBean> getGoPayResult(){
       if (payBeanMutableLiveData==null){
           payBeanMutableLiveData=new MutableLiveData<>();
       }
        return payBeanMutableLiveData;
    }

    public LiveData<DeductionPayResultBean> getPayResult(){
        if (payResultBeanMutableLiveData==null){
            payResultBeanMutableLiveData=new MutableLiveData<>();
        }
        return payResultBeanMutableLiveData;
    }

    /**
     * Example: ["A1","B2"] becomes {"recordNoList":["A1","B2"]}. The request id is the current
     * time string, taken on the caller's thread before the task is queued.
     */
    public void pay(List<String> recordNoList){
        String requestId= TimeUtil.currentTimeString();
        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            for (int i = 0; i < recordNoList.size(); i++) {
                jsonArray.put(recordNoList.get(i));
            }
            jsonObject.put("recordNoList",jsonArray);

            // The body is fully built before queuing, so the task does not read recordNoList on
            // the background thread.
            String params=jsonObject.toString();
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                String result= NetRequestTool.getNetRequestToolInstance().postRequest(requestId,"", ApiUrls.startBatchDeductUrl,params);
                // A null or empty response makes Gson return null, so observers can receive null
                // and must check for it.
                setGoPayResult(new Gson().fromJson(result, DeductionPayBean.class));
            });
        } catch (JSONException e) {
            // Any JSON building error is rethrown unchecked on the caller's thread; nothing is
            // posted in that case.
            throw new RuntimeException(e);
        }

    }

    /**
     * Same request body as pay, but sent to the result endpoint; the parsed response goes to
     * getPayResult observers.
     */
    public void queryPayResult(List<String> recordNoList){
        String requestId= TimeUtil.currentTimeString();
        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            for (int i = 0; i < recordNoList.size(); i++) {
                jsonArray.put(recordNoList.get(i));
            }
            jsonObject.put("recordNoList",jsonArray);

            String params=jsonObject.toString();
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                String result= NetRequestTool.getNetRequestToolInstance().postRequest(requestId,"", ApiUrls.uniformDeductionResultUrl,params);
                setPayResult(new Gson().fromJson(result, DeductionPayResultBean.class));
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

}
