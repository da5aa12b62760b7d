/*
 * Fetches the after-sale progress records of one order on a background executor and publishes them
 * through LiveData as a list of ProgressListItem. getProgressList builds a JSON body and an MD5
 * sign over orderNo plus a salt. It posts both with a timestamp to the record URL and turns the
 * reply into items with parseResult. getLiveData must be called first; otherwise the reply is
 * discarded after the request has been sent.
 */
package com.dh.auction.ui.personalcenter.ams;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.ams.ProgressItem;
import com.dh.auction.bean.ams.ProgressListItem;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class AMSProgressDetailViewModel extends ViewModel {

    private static final String TAG = "AMSProgressDetailViewModel";

    private MutableLiveData<List<ProgressListItem>> mLiveData;

    /**
     * Any exception here is swallowed and the body is sent as built; a null orderNo leaves the key
     * out because JSONObject.put removes the key for a null value.
     */
    private String getParams(String orderNo) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("orderNo", orderNo);
            LogUtil.debug(TAG, "orderNo = " + orderNo);
        } catch (Exception e) {

        }
        String params = paramsObj.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Signs the string orderNo=<number>&<salt>, e.g. order A7 gives orderNo=A7& followed by the
     * salt, and returns its MD5 hex.
     */
    private String getSign(String orderNo) {
        StringBuffer sb = new StringBuffer();
        sb.append("orderNo=").append(orderNo);
        sb.append("&").append("YOUR_SIGN_SALT");
        String sign = sb.toString();
        String md5 = HashUtils.md5Hex(sign);
        LogUtil.debug(TAG, "sign md5 = " + md5);
        return md5;
    }

    /**
     * Never returns null: blank input, a missing code or data key, or a code other than 0000 give
     * an empty list.
     */
    private List<ProgressListItem> parseResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<ProgressListItem> dataList = new ArrayList<>();

        if (TextUtil.isBlankOrNullString(result)) {
            return dataList;
        }
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any non-blank message is toasted before the code is checked, so messages that come
            // with a success code are shown too.
            if (jsonObject.has("message")) {
                if (!TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
            if (jsonObject.has("code") && jsonObject.has("data")) {
                String code = jsonObject.getString("code");

                if (!code.equals("0000")) {
                    return dataList;
                }

                // data must be an array; any other value makes getJSONArray throw, and the catch
                // below then returns the list as built so far, which is empty at this point.
                JSONArray dataArr = jsonObject.getJSONArray("data");
                if (dataArr == null || dataArr.length() == 0) {
                    return dataList;
                }

                for (int i = 0; i < dataArr.length(); i++) {

                    JSONObject item = dataArr.getJSONObject(i);

                    ProgressListItem listItem = new ProgressListItem();
                    // The item is added before its fields are read, so an order with no orderNo or
                    // no records still appears as an entry with an empty dataList.
                    dataList.add(listItem);

                    if (item.has("orderNo")) {
                        listItem.orderNo = item.getString("orderNo");
                    }

                    if (item.has("afterSaleOrderRecordDTOList")) {
                        JSONArray listArr = item.getJSONArray("afterSaleOrderRecordDTOList");
                        if (listArr == null || listArr.length() == 0) {
                            continue;
                        }

                        for (int j = 0; j < listArr.length(); j++) {
                            // Each record is mapped by Gson from its string form, keeping server
                            // order within the order's dataList.
                            ProgressItem progressItem = gson.fromJson(listArr.getString(j), ProgressItem.class);

                            listItem.dataList.add(progressItem);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException ends parsing, and the method returns the orders built up to that
            // point.
            e.printStackTrace();
        }
        return dataList;
    }

    public LiveData<List<ProgressListItem>> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    public void getProgressList(final String orderNo) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String time = TimeUtil.currentTimeString();
            String params = getParams(orderNo);
            String sign = getSign(orderNo);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.afterSaleOrderRecordUrl, params);
            // Checked only after the network call, so the request is made even when there is no
            // LiveData to post to.
            if (mLiveData == null) {
                return;
            }
            mLiveData.postValue(parseResult(result));
        });
    }
}
