/*
 * Fetches the home page's banner images and goods list over signed JSON POST requests and
 * publishes the parsed results through LiveData. Each public fetch builds the request body and an
 * uppercase MD5 signature on the calling thread from one shared timestamp, then sends and parses
 * on the network executor, so results are delivered with postValue. The LiveData fields are
 * created lazily by their getters, and a fetch delivers only if its getter has already run. A
 * failed goods fetch posts null, while a failed banner fetch posts nothing.
 */
package com.dh.auction.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.BannerImageData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.UserInfo;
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

public class HomeViewModel extends ViewModel {

    private static final String TAG = "HomeViewModel";

    /**
     * Created on first call to its getter; the background parsers check for null before posting.
     */
    private MutableLiveData<List<BannerImageData>> bannerLiveData;
    private MutableLiveData<List<GoodsListData>> goodsListLiveData;

    public LiveData<List<BannerImageData>> getLiveData() {
        if(bannerLiveData == null) {
            bannerLiveData = new MutableLiveData<>();
        }
        return bannerLiveData;
    }

    public LiveData<List<GoodsListData>> getGoodsListLiveData() {
        if(goodsListLiveData == null) {
            goodsListLiveData = new MutableLiveData<>();
        }
        return goodsListLiveData;
    }

    // 获取时间戳
    private String getTimeMillisStr() {
        // Milliseconds as a decimal string; the same string goes into both body and signature so
        // they match.
        return System.currentTimeMillis() + "";
    }

    /******************************* Banner 信息接口 *******************************/
    /**
     * 获取 Banner 轮播图
     */
    public void getBannerData() {
        // 获取登录信息
        UserInfo userInfo = BaseApplication.getUserInfo();

        // 获取时间戳
        final String timestamp = getTimeMillisStr();

        // 获取请求体
        final String postData = getBannerParams(timestamp);

        // 获取签名信息
        final String sign = getBannerSign(timestamp);

        // userInfo is read before the task is queued, so the endpoint reflects login state at call
        // time.
        AppExecutors.getInstance().getNetworkExecutor().execute(
                () -> {
                    String urlStr;
                    if(userInfo == null) {
                        // 未登录
                        urlStr = "https://www.auction.example/api/dh/auction//mobile/pre";
                    } else {
                        // 已登录
                        urlStr = "https://www.auction.example/api/dh/auction/mobile/configures";
                    }
                    String netResult = NetRequestTool.getNetRequestToolInstance()
                            .postRequest(timestamp, sign, urlStr, postData);

                    // Parsing runs on the network thread, which is why results are posted rather
                    // than set.
                    delWithBannerResult(netResult);
                }
        );
    }

    // 获取Banner请求体
    private String getBannerParams(String timestamp) {
        JSONObject jsonObject = new JSONObject();
        String paramsStr = "";

        try {
            // Must match the "&type=1" part of getBannerSign or the signature will not fit the
            // body.
            jsonObject.put("type", 1);
            jsonObject.put("timestamp", timestamp);

            paramsStr = jsonObject.toString();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        LogUtil.debug(TAG, "paramsStr = " + paramsStr);

        return paramsStr;
    }

    /**
     * Signs "timestamp=<ts>&type=1&" plus a fixed suffix, e.g. timestamp 123 gives
     * "timestamp=123&type=1&…", then MD5 and uppercase.
     */
    private String getBannerSign(String timestamp) {
        String head = "timestamp=" +
                timestamp +
                "&type=1" +
                "&YOUR_SIGN_SALT";

        final String headMd5 = SecurityMD5Util.generateMd5(head);
        final String headMd5Up = headMd5.toUpperCase();
        LogUtil.debug(TAG, "headMd5 = " + headMd5 +
                " - headMd5Up = " + headMd5Up);

        return headMd5Up;
    }

    // 处理 Banner 结果
    private void delWithBannerResult(String jsonResult) {
        // A blank or null response posts nothing, so observers keep the previous banner.
        if(TextUtil.isBlankOrNullString(jsonResult)) {
            LogUtil.debug(TAG, "banner data get fail ");
            return;
        }

        LogUtil.debug(TAG, "Banner data result = " + jsonResult);

        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if(jsonObject.has("code")
                    && !TextUtil.isBlankOrNullString(jsonObject.getString("code"))) {

                String code = jsonObject.getString("code");
                // Only "0000" counts as success; other codes are ignored for banners.
                if(code.equals("0000")) {
                    // 获取数据成功
                    String data = jsonObject.getString("data");

                    // An absent "data" key makes the getString above throw, which the outer catch
                    // absorbs; a blank value stops here.
                    if(!jsonObject.has("data")
                            || TextUtil.isBlankOrNullString(data)
                    ) {
                        LogUtil.debug(TAG, "banner data null ");
                        return;
                    }

                    // 解析 Banner 数据
                    try {
                        Gson gson = new Gson();
                        // "data" is a JSON array string; each element is re-serialised and mapped
                        // by Gson to BannerImageData.
                        JSONArray jsonArray = new JSONArray(data);
                        int size = jsonArray.length();

                        List<BannerImageData> bannerImageDataList = new ArrayList<>();
                        for(int i = 0; i < size; i++) {
                            LogUtil.debug(TAG, "jsonArray = " + i + " = " + jsonArray.getString(i));
                            BannerImageData imageData = gson.fromJson(
                                    jsonArray.getString(i),
                                    BannerImageData.class
                            );
                            bannerImageDataList.add(imageData);
                        }

                        // Banner 更新数据
                        if(bannerLiveData != null) bannerLiveData.postValue(bannerImageDataList);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        LogUtil.debug(TAG, "jsonArray data null ");
                    }
                }
            } else {
                LogUtil.debug(TAG, "homeData get fail ");
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }


    /******************************* 商品列表接口 *******************************/
    /**
     * 更新首页列表
     */
    public void getGoodsList() {
        // One timestamp feeds both the body and the signature.
        final String timestamp = getTimeMillisStr();
        final String postData = getGoodsListParams(timestamp);
        final String sign = getGoodsListSign(timestamp);

        AppExecutors.getInstance().getNetworkExecutor().execute(
                () -> {
                    String netResult = NetRequestTool.getNetRequestToolInstance()
                            .postRequest(
                                    timestamp, sign,
                                    "https://www.auction.example/api/dh/auction/biddingList4App",
                                    postData
                            );

                    List<GoodsListData> goodsListData = delWithGoodsListResult(netResult);

                    // Posts null on every failure path so the fragment can still stop its refresh
                    // spinner.
                    if(goodsListLiveData != null) goodsListLiveData.postValue(goodsListData);
                }
        );
    }

    private String getGoodsListParams(String timestamp) {
        JSONObject jsonObject = new JSONObject();
        String paramsStr = "";

        try {
            // Requests statuses 1 and 2, first page only, at most 100 items.
            JSONArray statusArray = new JSONArray();
            statusArray.put(1);
            statusArray.put(2);
            LogUtil.debug(TAG, "statusArray = " + statusArray.toString());

            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 100);
            jsonObject.put("statusList", statusArray);
            jsonObject.put("timestamp", timestamp);

            paramsStr = jsonObject.toString();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        LogUtil.debug(TAG, "paramsStr = " + paramsStr);
        return paramsStr;
    }

    private String getGoodsListSign(String timestamp) {
        // Rebuilt here rather than shared with getGoodsListParams; both must produce the same
        // status list for the signature to match.
        JSONArray statusArray = new JSONArray();
        statusArray.put(1);
        statusArray.put(2);
        LogUtil.debug(TAG, "statusArray = " + statusArray.toString());

        // Keys in alphabetical order. statusArray renders as "[1,2]", giving
        // "pageNum=1&pageSize=100&statusList=[1,2]&timestamp=…" followed by the fixed suffix.
        String head =
                "pageNum=1" +
                "&pageSize=100" +
                "&statusList=" + statusArray +
                "&timestamp=" + timestamp +
                "&YOUR_SIGN_SALT";

        final String headMd5 = SecurityMD5Util.generateMd5(head);
        final String headMd5Up = headMd5.toUpperCase();
        LogUtil.debug(TAG, "headMd5 = " + headMd5 +
                " - headMd5Up = " + headMd5Up);

        return headMd5Up;
    }

    /**
     * Returns null for a blank response, a missing or blank code, missing data or items, a
     * non-"0000" code, or any JSON error; otherwise the parsed list, possibly empty.
     */
    private List<GoodsListData> delWithGoodsListResult(String jsonResult) {
        LogUtil.debug(TAG, "result - = " + jsonResult);

        if(TextUtil.isBlankOrNullString(jsonResult)) {
            LogUtil.debug(TAG, "GoodsList data get fail ");
            return null;
        }

        LogUtil.debug(TAG, "GoodsList data result = " + jsonResult);

        try {
            JSONObject jsonObject = new JSONObject(jsonResult);

            if(!jsonObject.has("code")) {
                LogUtil.debug(TAG, "GoodsList code null ");
                return null;
            }

            String code = jsonObject.getString("code");

            if(TextUtil.isBlankOrNullString(code)) {
                LogUtil.debug(TAG, "code is empty ");
                return null;
            }

            if(code.equals("0000")) {
                // 获取数据成功
                if(!jsonObject.has("data")) {
                    LogUtil.debug(TAG, "data is null");
                    return null;
                }

                // "data" and then "items" are each re-parsed from their string forms.
                JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                if(!dataJsonObject.has("items")) {
                    LogUtil.debug(TAG, "items is null");
                    return null;
                }

                JSONArray jsonArray = new JSONArray(dataJsonObject.getString("items"));
                List<GoodsListData> dataList = new ArrayList<>();

                Gson gson = new Gson();
                for(int i = 0; i < jsonArray.length(); i++) {
                    GoodsListData data = gson.fromJson(jsonArray.getString(i), GoodsListData.class);
                    dataList.add(data);
                }

                LogUtil.debug(TAG, "GoodsList = " + dataList.size());
                return dataList;
            } else {
                // A non-success code shows the server's message, if any, as a centered toast
                // before falling through to return null.
                if(jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return null;
    }
}
