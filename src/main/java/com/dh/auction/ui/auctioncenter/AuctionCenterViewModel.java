/*
 * Loads one page of auction sessions from a remote endpoint and publishes it as an
 * AuctionCenterTotalBean. The public single-argument getAuctionList runs the paged variant for
 * page 1 on the network executor and posts the bean to the LiveData. The paged variant builds a
 * JSON request body and an upper-case MD5 signature from the same timestamp, status list, page
 * number and page size. It sends both, waits for the reply and parses it into a bean whose list is
 * never null. Results are delivered only if getLiveData was called beforehand, because that call
 * is what creates the LiveData.
 */
package com.dh.auction.ui.auctioncenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.total.AuctionCenterTotalBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class AuctionCenterViewModel extends ViewModel {

    private static final String TAG = "AuctionCenterViewModel";

    /**
     * Created lazily by getLiveData; while it is still null, results fetched by
     * getAuctionList(int[]) are discarded.
     */
    private MutableLiveData<AuctionCenterTotalBean> mLiveData;

    public LiveData<AuctionCenterTotalBean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Always requests page 1; later pages come only from calling the paged variant directly.
     */
    public void getAuctionList(int[] status) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {

            AuctionCenterTotalBean bean = getAuctionList(status, 1);

            // postValue is used because this runs on the network executor rather than the main
            // thread.
            if (mLiveData != null) mLiveData.postValue(bean);
        });
    }


    public AuctionCenterTotalBean getAuctionList(int[] status, int pageNum) {
        // The same timestamp string goes into both the body and the signature string, so the two
        // describe one request.
        final String timestamp = TimeUtil.currentTimeString();
        final int pageSize = 10;

        // Codes keep their array order, e.g. {1, 2} becomes the JSON array [1,2].
        JSONArray statusList = getStatusList(status);

        String params = getGoodsListParams(timestamp, statusList, pageNum, pageSize);

        String sign = getGoodsListSign(timestamp, statusList, pageNum, pageSize);

        String data = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, sign, "https://www.auction-host.example/api/dh/auction/biddingList4App", params);

        AuctionCenterTotalBean bean = delWithGoodsListResult(data);

        // The parse step leaves pageNum and status unset, so they are filled in here from the
        // request.
        bean.pageNum = pageNum;

        // Stores the sum of the codes rather than the codes themselves, e.g. {1, 2} gives 3; a set
        // such as {3} gives the same value.
        bean.status = getSum(status);
        return bean;
    }

    private int getSum(int[] status) {
        int sum = 0;
        for (int s : status) {
            sum += s;
        }
        return sum;
    }

    private JSONArray getStatusList(int[] status) {
        JSONArray statusList = new JSONArray();
        for (int code : status) {
            statusList.put(code);
        }
        return statusList;
    }

    /**
     * Body keys are bidType (fixed at 1), pageNum, pageSize, statusList and timestamp; if building
     * fails the body is an empty string.
     */
    private String getGoodsListParams(String timestamp, JSONArray statusList, int pageNum, int pageSize) {
        JSONObject json = new JSONObject();
        String params;
        try {
            json.put("bidType", 1);
            json.put("pageNum", pageNum);
            json.put("pageSize", pageSize);
            json.put("statusList", statusList);
            json.put("timestamp", timestamp);
            params = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            params = "";
        }

        LogUtil.debug(TAG, "paramsStr = " + params);

        return params;
    }

    // Signature: the request parameters followed by the sign key, MD5 in upper case
    private String getGoodsListSign(String timestamp, JSONArray statusList, int pageNum, int pageSize) {
        // Same values as the body, in alphabetical key order, joined with '&' and ending in '&'
        // before the key. The status array is appended as its JSON text, so page 1 with statuses
        // {1, 2} yields "bidType=1&pageNum=1&pageSize=10&statusList=[1,2]&timestamp=<ts>&" and
        // then the key.
        StringBuffer buffer = new StringBuffer();

        buffer.append("bidType=").append(1)
                .append("&pageNum=").append(pageNum)
                .append("&pageSize=").append(pageSize)
                .append("&statusList=").append(statusList)
                .append("&timestamp=" + timestamp + "&")
                .append("SIGN_KEY_PLACEHOLDER");

        String str = buffer.toString();
        String token = SecurityMD5Util.generateMd5(str);
        String upToken = token.toUpperCase();

        LogUtil.debug(TAG, "headMd5 = " + upToken + " - headMd5Up = " + upToken);

        return upToken;

    }

    /**
     * Every early return hands back the bean with an empty list and total left at its default. A
     * JSONException partway through the items loop keeps the items parsed before it.
     */
    private AuctionCenterTotalBean delWithGoodsListResult(String result) {
        List<GoodsListData> goodsListData = new ArrayList<>();

        AuctionCenterTotalBean bean = new AuctionCenterTotalBean();
        bean.dataList = goodsListData;

        if (TextUtil.isBlankOrNullString(result)) {
            LogUtil.debug(TAG, "GoodsList data get fail ");
            return bean;
        }
        LogUtil.debug(TAG, "GoodsList data result = " + result);

        try {

            JSONObject jsonObject = new JSONObject(result);

            if (!jsonObject.has("code")) {
                LogUtil.debug(TAG, "GoodsList code null ");
                return bean;
            }
            final String code = jsonObject.getString("code");

            if (TextUtil.isBlankOrNullString(code)) {
                LogUtil.debug(TAG, "code is empty ");
                return bean;
            }

            // Any code other than "0000" shows a toast and returns an empty result.
            if (!code.equals("0000")) {
                ToastUtils.showCenterToast("获取场次列表失败");
                return bean;
            }

            if (!jsonObject.has("data")) {
                LogUtil.debug(TAG, "data is null");
                return bean;
            }
            // Reading data as a string and parsing it again works whether the server sends a
            // nested object or an encoded JSON string.
            JSONObject dataJson = new JSONObject(jsonObject.getString("data"));

            // total is recorded before the items check, so a reply with a total but no items still
            // reports the total.
            if (dataJson.has("total"))
                bean.total = dataJson.getInt("total");

            if (!dataJson.has("items")) {
                LogUtil.debug(TAG, "items is null");
                return bean;
            }
            JSONArray datas = new JSONArray(dataJson.getString("items"));

            Gson gson = new Gson();
            for (int i = 0; i < datas.length(); i++) {
                // Each element is converted back to JSON text and mapped to GoodsListData by Gson.
                GoodsListData data = gson.fromJson(datas.getString(i), GoodsListData.class);
                goodsListData.add(data);
            }


            LogUtil.debug(TAG, "GoodsList = " + goodsListData.size());


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return bean;
    }

}
