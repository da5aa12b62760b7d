/*
 * Loads one page of cancel-payment applications on a background executor and publishes it as a
 * CancelPayListBean through LiveData. getList filters by a single status and getListStatusList by
 * an array of statuses. Both post to the same list endpoint with params and a signature from
 * ParamsCreator, and both pass the response and the requested page number to parseResult.
 * parseResult maps each item with Gson, then overlays merchandise fields read by hand from each
 * item's nested merchandise object. The requested page number is copied into the bean even when
 * the response is empty.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.ams.second.CancelPayItem;
import com.dh.auction.bean.ams.second.CancelPayListBean;
import com.dh.auction.bean.params.ams.CancelPayParams;
import com.dh.auction.bean.params.ams.CancelPayParamsWithStatusList;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * 数据列表
 */
public class CancelPayListModel extends ViewModel {

    private static final String TAG = "CancelPayListModel";

    /**
     * Lazily created by getLiveData. While it is null, parsed pages are dropped by setData.
     */
    private MutableLiveData<CancelPayListBean> mLiveData;

    /**
     * Converts the status array into a JSONArray for the params object; for example, {1, 3}
     * becomes [1,3]. A null array yields an empty JSONArray.
     */
    private JSONArray getJSONArray(int[] statusList){
        JSONArray jsonArray = new JSONArray();
        if(statusList != null){
            for (int i = 0; i < statusList.length; i++) {
                jsonArray.put(statusList[i]);
            }
        }
        return jsonArray;
    }

    /**
     * pageNum is set before any parsing, so even an empty or failed response reports which page it
     * answers.
     */
    private void parseResult(String resultJson, int pageNum) {
        String result = JsonParser.parseJson(resultJson);
        CancelPayListBean dataBean = new CancelPayListBean();
        dataBean.pageNum = pageNum;
        if(TextUtil.isBlankOrNullString(result)){
            setData(dataBean);
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(result);
            // total is read when present and is independent of how many items this page holds.
            if(resultObject.has("total")) {
                dataBean.total = resultObject.getInt("total");
            }
            if(resultObject.has("items")){
                // result_code is set to "0000" only when an items array is present. A payload
                // without items leaves it at the bean's default even if total was read.
                dataBean.result_code = "0000";
                JSONArray itemsArray = resultObject.getJSONArray("items");
                Gson gson = new Gson();
                LogUtil.debug(TAG, "itemsArray size = "+ itemsArray.length() +  " - dataBean.total = " + dataBean.total);
                for(int i = 0; i < itemsArray.length(); i++){
                    // Gson fills the item's matching top-level fields first. The merchandise
                    // fields below then overwrite or add values on the same object, which is
                    // already in dataList, so the list sees those changes.
                    CancelPayItem item = gson.fromJson(itemsArray.get(i).toString(), CancelPayItem.class);
                    dataBean.dataList.add(item);
                    JSONObject itemObject = itemsArray.getJSONObject(i);
                    // The blank check skips an empty merchandise value. A non-blank value that is
                    // not an object makes getJSONObject throw, which ends parsing of the remaining
                    // items, though items added so far are still posted.
                    if(itemObject.has("merchandise") && !TextUtil.isBlankOrNullString(itemObject.getString("merchandise"))){
                        JSONObject merchandiseObject = itemObject.getJSONObject("merchandise");
                        if (merchandiseObject.has("id") && !TextUtil.isBlankOrNullString(merchandiseObject.getString("id"))) {
                            // The id read has its own catch, so a non-numeric id leaves item.id
                            // unchanged and the other merchandise fields are still read.
                            try {
                                item.id = merchandiseObject.getLong("id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if(merchandiseObject.has("evaluationLevel")){
                            item.evaluationLevel = merchandiseObject.getString("evaluationLevel");
                        }
                        if(merchandiseObject.has("skuDesc")){
                            item.skuDesc = merchandiseObject.getString("skuDesc");
                        }
                        if(merchandiseObject.has("dealPrice")){
                            item.dealPrice = merchandiseObject.getString("dealPrice");
                        }
                        if(merchandiseObject.has("model")){
                            item.model = merchandiseObject.getString("model");
                        }
                        if(merchandiseObject.has("brand")){
                            item.brand = merchandiseObject.getString("brand");
                        }
                        if(merchandiseObject.has("showEvaluationLevel")){
                            // showEvaluationLevel, showFineness and finenessCode use typed
                            // getters. A value that cannot be converted throws JSONException and
                            // stops parsing of the rest of the page.
                            item.showEvaluationLevel = merchandiseObject.getBoolean("showEvaluationLevel");
                        }
                        if(merchandiseObject.has("showFineness")){
                            item.showFineness = merchandiseObject.getBoolean("showFineness");
                        }
                        if(merchandiseObject.has("fineness")){
                            item.fineness = merchandiseObject.getString("fineness");
                        }
                        if(merchandiseObject.has("finenessCode")){
                            item.finenessCode = merchandiseObject.getInt("finenessCode");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "JSONException - " + e.getMessage());
        }
        // Posted after the catch, so a partially parsed page is still delivered.
        setData(dataBean);
    }

    private void setData(CancelPayListBean cancelPayListBean){
        if(mLiveData == null){
            return;
        }
        mLiveData.postValue(cancelPayListBean);
    }

    public LiveData<CancelPayListBean> getLiveData(){
        if(mLiveData == null){
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Queries a single status. currentPage is passed to parseResult as captured, not read back
     * from the response.
     */
    public void getList(int status, int currentPage, int pageSize){
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            CancelPayParams payParams = new CancelPayParams();
            payParams.pageNum = currentPage;
            payParams.pageSize = pageSize;
            payParams.status = status;
            String params = ParamsCreator.getObjectParams(payParams);
            String sign = ParamsCreator.getObjectSign(payParams);
            String resultJson = NetRequestTool.getNetRequestToolInstance().postRequestWithTimeStr("api/dh/auction/cancelPayApply/list", params, sign);
            parseResult(resultJson, currentPage);
        });
    }

    /**
     * Uses the same endpoint as getList but sends statusList instead of status. A null array sends
     * an empty list.
     */
    public void getListStatusList(int[] statusList, int currentPage, int pageSize){
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            CancelPayParamsWithStatusList payParams = new CancelPayParamsWithStatusList();
            payParams.pageNum = currentPage;
            payParams.pageSize = pageSize;
            payParams.statusList= getJSONArray(statusList);
            String params = ParamsCreator.getObjectParams(payParams);
            String sign = ParamsCreator.getObjectSign(payParams);
            String resultJson = NetRequestTool.getNetRequestToolInstance().postRequestWithTimeStr("api/dh/auction/cancelPayApply/list", params, sign);
            parseResult(resultJson, currentPage);
        });
    }
}
