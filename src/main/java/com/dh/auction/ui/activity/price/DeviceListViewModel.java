/*
 * Fetches an auction session's item list and its filter options (categories, brands with models,
 * evaluation levels) from a signed HTTP API, then turns the filter response into lists and maps
 * for the screen. Each request builds its parameters and an MD5 sign from the same timestamp,
 * sends the request on the network executor and hands the parsed JSON to the single registered
 * listener on the main thread, tagged with TYPE_DEVICE_LIST or TYPE_DEVICE_LEVEL. The listener
 * must be set before a request finishes, or that result is dropped. The public getLevelList,
 * getBrandAndModelMap, getCategory and getBranchList helpers read the object delivered for
 * TYPE_DEVICE_LEVEL.
 */
package com.dh.auction.ui.activity.price;

import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.DeviceModelCheck;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class DeviceListViewModel extends ViewModel {
    private static final String TAG = "DeviceListViewModel";
    /**
     * Type tags passed to the listener so one callback can tell which request produced the JSON.
     */
    public static final int TYPE_DEVICE_LIST = 0;
    public static final int TYPE_DEVICE_LEVEL = 1;

    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    private DeviceListDataListener mDeviceListDataListener;

    //访问数据变化
    public interface DeviceListDataListener {
        void onDataListener(int type, JSONObject jsonObject);
    }

    public void setDeviceListDataListener(DeviceListDataListener deviceListDataListener) {
        this.mDeviceListDataListener = deviceListDataListener;
    }

    /**
     * Results arriving while no listener is set are discarded, not queued.
     */
    private void setData(int type, JSONObject jsonObject) {
        if (mDeviceListDataListener == null) {
            return;
        }
        mDeviceListDataListener.onDataListener(type, jsonObject);
    }

    //获取竞拍场内所有的商品
    public void getDeviceList(long biddingNo) {
        getDeviceListWithProduct(biddingNo, null);
    }

    /**
     * A null product and the empty string end up the same, because both the params and the sign
     * builders turn null into "".
     */
    public void getDeviceListWithProduct(long biddingNo, String product) {
        getDeviceListWithProductAndLevel(biddingNo, product, null, null);
    }

    public void getDeviceListWithLevel(long biddingNo, List<String> evalutionLevels, List<String> modelList) {
        getDeviceListWithProductAndLevel(biddingNo, "", evalutionLevels, modelList);
    }

    /**
     * The same time string feeds the body, the sign and the request, so all three carry one
     * timestamp. Only the first page, of up to 100 items, is ever requested.
     */
    public void getDeviceListWithProductAndLevel(long biddingNo, String product, List<String> evalutionLevels, List<String> modelList) {
        String time = TimeUtil.currentTimeString();
        String params = getDeviceListParams(biddingNo, time, product, evalutionLevels, modelList);
        //获取网络请求的 sign
        String sign = getDeviceListSign(biddingNo, time, product, evalutionLevels, modelList);

        //访问网络
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, "https://www.auction-api.example/api/dh/auction/bid/bidMerchandise/list", params);

            // Parsing runs on the main thread, so the toasts inside it are shown from the UI
            // thread. The listener is called even when parsing yields null, which lets the screen
            // clear an old list.
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setData(TYPE_DEVICE_LIST, delWithDeviceListData(result)));
        });
    }

    /**
     * Returns the "data" object only when code is "0000", "data" exists, total is above 0 and
     * "items" exists. Every other branch shows a toast and returns null; a server "message" is
     * shown when it is non-blank. A JSONException returns null with no toast.
     */
    private JSONObject delWithDeviceListData(String result) {
        LogUtil.debug(TAG, "result = " + result);

        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("获取列表数据失败");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                ToastUtils.showCenterToast("获取列表数据失败");
                return null;
            }

            //获取数据 code
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                if (jsonObject.has("data")) {
                    //获取数据
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                    if (jsonObject1.has("total")) {
                        //数据数目
                        int total = jsonObject1.getInt("total");
                        if (total > 0) {
                            if (jsonObject1.has("items")) {
                                return jsonObject1;
                            } else {
                                ToastUtils.showCenterToast("暂无相关物品");
                            }
                        } else {
                            ToastUtils.showCenterToast("暂无相关物品");
                        }
                    } else {
                        ToastUtils.showCenterToast("暂无数据");
                    }
                } else {
                    ToastUtils.showCenterToast("暂无数据");
                }
            } else {
                //获取错误信息
                if (jsonObject.has("message")) {
                    String msg = jsonObject.getString("message");
                    if (!TextUtil.isBlankOrNullString(msg)) {
                        ToastUtils.showCenterToast(msg);
                    } else {
                        ToastUtils.showCenterToast("获取列表数据失败");
                    }
                } else {
                    ToastUtils.showCenterToast("获取列表数据失败");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Null product and lists become "" and empty arrays, so the body always carries all seven
     * keys. These defaults must stay in step with getDeviceListSign or the sign will not match the
     * body.
     */
    private String getDeviceListParams(long biddingNo, String time, String product, List<String> evaluationLevels, List<String> modelList) {
        JSONObject jsonObject = new JSONObject();

        if (product == null) {
            product = "";
        }

        if (evaluationLevels == null) {
            evaluationLevels = new ArrayList<>();
        }

        if (modelList == null) {
            modelList = new ArrayList<>();
        }
        try {
            jsonObject.put("modelList", new JSONArray(modelList));
            jsonObject.put("evaluationLevels", new JSONArray(evaluationLevels));
            jsonObject.put("product", product);
            jsonObject.put("biddingNo", biddingNo);
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 100);
            jsonObject.put("timestamp", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    //获取请求获取物品列表的 sign
    private String getDeviceListSign(long biddingNo, String time, String product, List<String> evaluationLevels, List<String> modelList) {
        StringBuffer signString = new StringBuffer();

        if (product == null) {
            product = "";
        }

        if (evaluationLevels == null) {
            evaluationLevels = new ArrayList<>();
        }

        if (modelList == null) {
            modelList = new ArrayList<>();
        }

        String sign = signString
                .append("biddingNo=").append(biddingNo)
                .append("&")
                .append("evaluationLevels=").append(new JSONArray(evaluationLevels))
                .append("&")
                .append("modelList=").append(new JSONArray(modelList))
                .append("&")
                .append("pageNum=").append(1)
                .append("&")
                .append("pageSize=").append(100)
                .append("&")
                .append("product=").append(product)
                .append("&")
                .append("timestamp=").append(time)
                .append("&")
                .append("YOUR_SIGN_KEY")
                .toString();
        // Upper-casing is part of the sign; changing case changes the string the server receives.
        String signMd5 = SecurityMD5Util.generateMd5(sign).toUpperCase();
        LogUtil.debug(TAG, "signMd5 = " + signMd5);

        return signMd5;
    }

    /**
     * Sends a GET whose query carries biddingNo and the timestamp, with a sign built from those
     * same two values.
     */
    public void getDeviceLevelData(long biddingNo) { //访问网络 获取数据 在使用数据
        String time = TimeUtil.currentTimeString();
        String path = getLevelPath(biddingNo, time);
        //获取网络请求的 sign
        String sign = getLevelDataSign(biddingNo, time);

        //访问网络
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().getRequest(time, sign, path);

            delWithDeviceLevelData(result);
        });
    }

    /**
     * Called on the network thread; all parsing is posted to the main thread. Unlike the list
     * request, failures are silent: a blank reply, a non-"0000" code, a missing "data" or bad JSON
     * never reaches the listener.
     */
    private void delWithDeviceLevelData(String result) {
        LogUtil.debug(TAG, "result = " + result);

        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            if (TextUtil.isBlankOrNullString(result)) {
                return;
            }

            try {
                JSONObject data = new JSONObject(result);
                if (data.has("code")) {
                    String code = data.getString("code");
                    if (code.equals("0000")) {
                        if (data.has("data")) {
                            JSONObject data1 = new JSONObject(data.getString("data"));

                            setData(TYPE_DEVICE_LEVEL, data1);
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The query holds the same two fields as getLevelDataSign, in the same order.
     */
    private String getLevelPath(long biddingNo, String time) {
        StringBuffer pathBuffer = new StringBuffer();
        String path = pathBuffer
                .append("https://www.auction-api.example/api/dh/auction/bid/categoryAndBrandAndModelAndEvaluationLevel/list")
                .append("?biddingNo=").append(biddingNo).append("&")
                .append("timestamp=").append(time)
                .toString();
        LogUtil.debug(TAG, "path = " + path);
        return path;
    }

    //获取获取物品型号等级列表的 sign
    private String getLevelDataSign(long biddingNo, String time) {
        StringBuffer signString = new StringBuffer();
        String sign = signString
                .append("biddingNo=").append(biddingNo)
                .append("&")
                .append("timestamp=").append(time)
                .append("&")
                .append("YOUR_SIGN_KEY")
                .toString();

        String signMd5 = SecurityMD5Util.generateMd5(sign).toUpperCase();
        LogUtil.debug(TAG, "signMd5 = " + signMd5);

        return signMd5;
    }

    /**
     * Reads the "evalutionLevelList" array (spelled so) as strings. A null input or missing key
     * gives an empty list; if a JSONException occurs partway, the entries read before it are kept.
     */
    public List<String> getLevelList(JSONObject data1) {
        List<String> evalutionLevelStringList = new ArrayList<>();

        if (data1 == null) {
            return evalutionLevelStringList;
        }

        if (data1.has("evalutionLevelList")) {
            try {
                JSONArray evalutionLevelJsonArray = data1.getJSONArray("evalutionLevelList");
                for (int i = 0; i < evalutionLevelJsonArray.length(); i++) {
                    evalutionLevelStringList.add(evalutionLevelJsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.debug(TAG, "hasNext = " + Arrays.toString(evalutionLevelStringList.toArray()));

        return evalutionLevelStringList;
    }

    /**
     * Builds brand → models, wrapping each model name in a DeviceModelCheck that starts unchecked.
     * A HashMap is used, so brand order is not kept. If one brand's value is not an array, the
     * exception ends the loop and only brands read before it remain.
     */
    public Map<String, List<DeviceModelCheck>> getBrandAndModelMap(JSONObject jsonObject1) {
        //获取品牌 型号
        Map<String, List<DeviceModelCheck>> brandAndModelMap = new HashMap<>();

        if (jsonObject1 == null) {
            return brandAndModelMap;
        }

        if (jsonObject1.has("brandAndModelMap")) {
            try {
                //获取品牌 型号 对象
                JSONObject brandAndModelOj = jsonObject1.getJSONObject("brandAndModelMap");
                //获取 品牌
                Iterator<String> brandAndModelKeys = brandAndModelOj.keys();
                //遍历
                while (brandAndModelKeys.hasNext()) {
                    String brand = brandAndModelKeys.next();
                    //获取数组
                    if (brandAndModelOj.has(brand)) {
                        JSONArray modelJsonArray = brandAndModelOj.getJSONArray(brand);
                        List<DeviceModelCheck> modelStringList = new ArrayList<>();
                        for (int j = 0; j < modelJsonArray.length(); j++) {
                            DeviceModelCheck modelCheck = new DeviceModelCheck();
                            modelCheck.model = modelJsonArray.getString(j);
                            modelCheck.isCheck = false;
                            modelStringList.add(modelCheck);
                        }
                        brandAndModelMap.put(brand, modelStringList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.debug(TAG, "hasNext = " + brandAndModelMap.toString());

        return brandAndModelMap;
    }

    /**
     * Collects "name" from each object in "categoryList", skipping objects without it. A missing
     * "categoryList" throws inside the try and gives an empty list.
     */
    public List<String> getCategory(JSONObject jsonObject1) {
        //获取分类列表
        List<String> modelNameList = new ArrayList<>();

        if (jsonObject1 == null) {
            return modelNameList;
        }

        try {
            JSONArray categoryJsonArray = jsonObject1.getJSONArray("categoryList");
            for (int i = 0; i < categoryJsonArray.length(); i++) {
                JSONObject model = categoryJsonArray.getJSONObject(i);
                if (model.has("name")) {
                    modelNameList.add(model.getString("name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(TAG, "name = " + Arrays.toString(modelNameList.toArray()));

        return modelNameList;
    }

    /**
     * Brand order follows the map's key-set iteration, which for a HashMap is unspecified.
     */
    public List<String> getBranchList(Map<String, List<DeviceModelCheck>> brandAndModelMap) {
        List<String> brandList = new ArrayList<>();
        for (String it : brandAndModelMap.keySet()) {
            brandList.add(it);
        }

        return brandList;
    }
}
