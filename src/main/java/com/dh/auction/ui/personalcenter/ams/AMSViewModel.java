/*
 * Fetches one page of after-sale records on the network executor and publishes the parsed result
 * through LiveData. getAmsList builds a JSON body from the status filter and paging values, signs
 * those same three values with an MD5 digest, posts both with a timestamp, then parses the reply
 * and stamps the requested page number on the result. A caller must obtain getLiveData before a
 * request finishes, since results are dropped while the LiveData is unset. Blank or non-success
 * replies yield an empty bean.
 */
package com.dh.auction.ui.personalcenter.ams;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.HashUtils;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class AMSViewModel extends ViewModel {
    private static final String TAG = "AMSViewModel";
    /**
     * Created lazily by getLiveData; setListData treats null as "nobody is listening".
     */
    private MutableLiveData<AMSListTotalBean> mLiveData;

    public LiveData<AMSListTotalBean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    private void setListData(AMSListTotalBean bean) {
        // If getLiveData was never called, there is nowhere to post, so the result is discarded.
        if (mLiveData == null) {
            return;
        }
        LogUtil.debug(TAG, "bean = " + bean.total + " - pageNum = " + bean.pageNum);
        // postValue rather than setValue, because this runs on the network thread.
        mLiveData.postValue(bean);
    }

    public void getAmsList(int[] statusList, int pageSize, int pageNum) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            String netWorkUrl = "https://www.auction-app.example/api/dh/auction/afterSale/list";
            String params = getAmsParams(statusList, pageSize, pageNum);
            // The sign is built from the same inputs as the body, in its own fixed key order, so a
            // change to the request fields must be made in both methods.
            String sign = getSign(statusList, pageSize, pageNum);

            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, netWorkUrl, params);
            AMSListTotalBean bean = parseResult(result);
            // parseResult does not know the page, so it is attached here to let observers tell
            // which page the list belongs to.
            bean.pageNum = pageNum;
            setListData(bean);
        });
    }

    /**
     * An empty array gives [], and {1,3} gives [1,3]; that text form is what both the body and the
     * sign string contain.
     */
    private JSONArray getStatusList(int[] statusList) {
        JSONArray jsonArray = new JSONArray();
        int length = statusList.length;
        for (int i = 0; i < length; i++) {
            jsonArray.put(statusList[i]);
        }
        LogUtil.debug(TAG, "statusList = " + jsonArray.toString());
        return jsonArray;
    }

    private AMSListTotalBean parseResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        AMSListTotalBean bean = new AMSListTotalBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return bean;
            }

            // Only code "0000" counts as success; any other code shows the server message as a
            // toast and returns the empty bean.
            if (jsonObject.getString("code").equals("0000")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (!dataObject.has("items")) {
                    return bean;
                }
                JSONArray jsonArray = dataObject.getJSONArray("items");
                int length = jsonArray.length();
                Gson gson = new Gson();
                for (int i = 0; i < length; i++) {
                    // Each item is turned back into JSON text and parsed by Gson into the DTO
                    // type.
                    AfterSaleInformationDTOList item = gson.fromJson(jsonArray.get(i).toString(), AfterSaleInformationDTOList.class);
                    bean.dataList.add(item);
                }

                // When total is absent, it keeps the bean's default value.
                if (dataObject.has("total")) {
                    bean.total = dataObject.getInt("total");
                }
            } else {
                if (jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }

    private String getAmsParams(int[] statusList, int pageSize, int pageNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusList", getStatusList(statusList));
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Keys go in alphabetical order and the sign key is appended last. For example, statusList
     * {1,3}, pageSize 20 and pageNum 2 give "pageNum=2&pageSize=20&statusList=[1,3]&" followed by
     * the key, and the MD5 of that text is sent.
     */
    private String getSign(int[] statusList, int pageSize, int pageNum) {
        StringBuffer sb = new StringBuffer();
        sb.append("pageNum=");
        sb.append(pageNum);
        sb.append("&pageSize=");
        sb.append(pageSize);
        sb.append("&statusList=");
        sb.append(getStatusList(statusList));
        sb.append("&");
        sb.append("YOUR_SIGN_KEY");

        return HashUtils.md5Hex(sb.toString());
    }
}
