/*
 * Fetches an auction's goods list and its filter options from the bidding service, and hands the
 * results to the UI. Three entry points run the list request on the network executor and pass the
 * parsed "data" object to the one registered DeviceListDataListener on the main thread. search()
 * instead posts a DeviceListBean to LiveData, and getDeviceListWithPage returns an AuctionListBean
 * directly. Every list request goes through the same params builder and sign builder with one
 * shared timestamp, so the two must list the same fields. The filter-options response is split by
 * getLevelList, getBrandAndModelMap and getCategory.
 */
package com.dh.auction.ui.activity.auction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.DeviceModelCheck;
import com.dh.auction.bean.total.AuctionListBean;
import com.dh.auction.bean.total.DeviceListBean;
import com.dh.auction.ui.auctioncenter.AuctionViewModel;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;
import com.google.gson.Gson;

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

public class AuctionDevicesListViewModel extends ViewModel {

    /**
     * Passed to the listener as the type, so one callback can tell a goods-list result from a
     * filter-options result.
     */
    public static final int TYPE_DEVICE_LIST = 0;
    public static final int TYPE_DEVICE_LEVEL = 1;
    private static final String TAG = "AuctionDevicesListViewModel";

    /**
     * Only one listener is kept; a later call replaces the earlier one, and results that arrive
     * while it is null are dropped by setData.
     */
    private DeviceListDataListener mDeviceListDataListener;

    public void setDeviceListDataListener(DeviceListDataListener deviceListDataListener) {
        mDeviceListDataListener = deviceListDataListener;
    }

    private void setData(int type, JSONObject data) {
        if (mDeviceListDataListener == null) return;
        mDeviceListDataListener.onDataListener(type, data);
    }

    public void getDeviceList(long biddingNO) {
        getDeviceListWithProduct(biddingNO, null);
    }
    //获取拍品列表数据
    public void getDeviceListWithProduct(long biddingNO, String product) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // Passing -1 for both prices leaves the price range out of the request, since params
            // and sign add it only when both are above zero; the list starts at page 1 with 10
            // items.
            JSONObject data = getDeviceListWithProductAndLevel(biddingNO, product, null,
                    null, null, -1, -1, 1, 10);
            // A failed or empty response reaches the listener as a null data object, after the
            // toast that the response handler shows.
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setData(TYPE_DEVICE_LIST, data));
        });
    }
    //获取拍品列表数据
    public void getDeviceListWithLevel(long biddingNO, List<String> categoryList,
            List<String> evaluationLevels, List<String> model, float startPrice, float endPrice) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // The float prices are cut to whole numbers, so 99.9 becomes 99, and a start price
            // below 1 becomes 0, which drops the whole price range from the request.
            JSONObject data = getDeviceListWithProductAndLevel(biddingNO, "",
                    categoryList, evaluationLevels, model, (long) startPrice, (long) endPrice, 1, 10);
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setData(TYPE_DEVICE_LIST, data));
        });
    }
    //获取拍品列表数据
    public AuctionListBean getDeviceListWithPage(long biddingNO, List<String> categoryList,
            List<String> evaluationLevels, List<String> model, int curPage, int size) {
        // Unlike the other list calls, this one runs the request on the caller's thread and blocks
        // until the response is handled.
        JSONObject data = getDeviceListWithProductAndLevel(biddingNO, "",
                categoryList, evaluationLevels, model, -1, -1, curPage, size);
        List<DeviceDetailData> dataList = new ArrayList<>();
        AuctionListBean auctionListBean = new AuctionListBean();
        auctionListBean.dataList = dataList;
        // A null result still returns a bean with an empty list and the default total, so callers
        // never get null.
        if (data == null) return auctionListBean;
        try {
            // A non-null data object has already been checked to hold "items" and a positive
            // "total". A JSONException while reading an item stops the loop, and the items read
            // before it are kept.
            JSONArray itemsArray = data.getJSONArray("items");
            if (data.has("total")) {
                auctionListBean.total = data.getInt("total");
            }
            LogUtil.debug(TAG, "total = " + auctionListBean.total + " - pageNum = " + curPage + " - pageSize = " + size);
            Gson gson = new Gson();
            for (int i = 0; i < itemsArray.length(); i++) {
                dataList.add(gson.fromJson(itemsArray.get(i).toString(), DeviceDetailData.class));
            }
            return auctionListBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return auctionListBean;
    }

    private static final String DEVICE_LIST_URL = "https://www.bid-market.example/api/dh/auction/bid/bidMerchandise/list";

    /**
     * Created lazily by getDeviceList(). search() posts into it from the network thread.
     */
    private MutableLiveData<DeviceListBean> mSearchLiveData;

    public LiveData<DeviceListBean> getDeviceList() {
        if (mSearchLiveData == null) {
            mSearchLiveData = new MutableLiveData<>();
        }
        return mSearchLiveData;
    }

    /**
     * Searches one auction's goods by keyword, one page at a time. The result goes to
     * getDeviceList() with the requested page number; a failed request gives result_code "-1".
     */
    public void search(long biddingNO, String product, int curPage, int size) {
        // Makes sure the LiveData exists before the background task posts to it; without this
        // call, postValue could run on a null field.
        getDeviceList();
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            // The same empty list serves as category, level and model filter for both params and
            // sign, so a keyword search sends no filters and no price range.
            List<String> none = new ArrayList<>();
            String params = getDeviceListParams(biddingNO, timestamp, product, none, none, none, -1, -1, curPage, size);
            String sign = getDeviceListSign(biddingNO, timestamp, product, none, none, none, -1, -1, curPage, size);
            String dataResult = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, DEVICE_LIST_URL, params);
            DeviceListBean bean = AuctionViewModel.parseDeviceListResult(dataResult);
            if (!"0000".equals(bean.result_code)) {
                bean.result_code = "-1";
            }
            // The requested page is stamped on the bean, even on failure, so an observer can tell
            // the first page from a later one.
            bean.pageNum = curPage;
            // postValue is used because this runs on the network executor; setValue there would
            // throw.
            mSearchLiveData.postValue(bean);
        });
    }

    //获取拍品列表数据，private方法
    private JSONObject getDeviceListWithProductAndLevel(long biddingNO, String product,
            List<String> categoryList, List<String> evaluationLevels, List<String> model,
            long startPrice, long endPrice, int curPage, int size) {
        // Nulls become empty values so the JSONArray builders get lists and product is never null.
        // The request then sends empty arrays "[]" and an empty product instead of leaving the
        // fields out.
        if (product == null) product = "";
        if (categoryList == null) categoryList = new ArrayList<>();
        if (evaluationLevels == null) evaluationLevels = new ArrayList<>();
        if (model == null) model = new ArrayList<>();
        // The params body, the sign and the request all use this one timestamp. Reading it twice
        // could give two different values and make the sign fail to match.
        String timestamp = TimeUtil.currentTimeString();
        String url = DEVICE_LIST_URL;

        String params = getDeviceListParams(biddingNO, timestamp, product, categoryList,
                evaluationLevels, model, startPrice, endPrice, curPage, size);
        String sign = getDeviceListSign(biddingNO, timestamp, product, categoryList,
                evaluationLevels, model, startPrice, endPrice, curPage, size);
        String dataResult = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, url, params);
        return delWithDeviceListData(dataResult);
    }

    /**
     * Returns the parsed "data" object only when code is "0000", "data" and "items" exist and
     * total is above 0. Every other case shows a toast and returns null, and a JSON error returns
     * null with no toast.
     */
    private JSONObject delWithDeviceListData(String dataResult) {
        LogUtil.debug(TAG, "result = " + dataResult);
        if (TextUtil.isBlankOrNullString(dataResult)) {
            ToastUtils.showCenterToast("获取列表数据失败");
            return null;
        }
        try {
            JSONObject result = new JSONObject(dataResult);
            if (!result.has("code") || !result.has("data")) {
                ToastUtils.showCenterToast("获取列表数据失败");
                return null;
            }
            if (result.getString("code").equals("0000")) {
                // "data" is read as a string and parsed again into a new JSONObject.
                JSONObject data = new JSONObject(result.getString("data"));
                if (!data.has("total")) {
                    ToastUtils.showCenterToast("暂无数据");
                    return null;
                }
                int total = data.getInt("total");
                LogUtil.debug(TAG, "total = " + total);
                if (total <= 0) {
                    ToastUtils.showCenterToast("暂无相关物品");
                    return null;
                }
                if (!data.has("items")) {
                    ToastUtils.showCenterToast("暂无相关物品");
                    return null;
                }
                return data;
            } else {
                // A non-empty server message is shown instead of the generic failure toast;
                // without one, the generic toast is shown.
                if (result.has("message")) {
                    String message = result.getString("message");
                    if (!TextUtil.isBlankOrNullString(message)) {
                        ToastUtils.showCenterToast(message);
                        return null;
                    }
                }
                ToastUtils.showCenterToast("获取列表数据失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getDeviceListParams(long biddingNO, String timestamp, String product,
            List<String> categoryList, List<String> evaluationLevels, List<String> modelList,
            long startPrice, long endPrice, int curPage, int size) {
        JSONObject jsonObjectParams = new JSONObject();
        JSONArray categoryArray = new JSONArray(categoryList);
        JSONArray evaluationArray = new JSONArray(evaluationLevels);
        JSONArray modelArray = new JSONArray(modelList);
        try {
            // Both bounds must be above zero, so a range with only one bound is not sent.
            // getDeviceListSign repeats this test so that signed and sent fields match.
            if (startPrice > 0 && endPrice > 0) {
                jsonObjectParams.put("minReferPrice", startPrice);
                jsonObjectParams.put("maxReferPrice", endPrice);
            }
            jsonObjectParams.put("modelList", modelArray);
            jsonObjectParams.put("evaluationLevels", evaluationArray);
            jsonObjectParams.put("categoryList", categoryArray);
            jsonObjectParams.put("product", product);
            jsonObjectParams.put("biddingNo", biddingNO);
            jsonObjectParams.put("pageNum", curPage);
            jsonObjectParams.put("pageSize", size);
            jsonObjectParams.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body holds the same fields as the sign string, but lists appear as arrays and
        // product as a quoted JSON string.
        String params = jsonObjectParams.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * 	获取拍卖会物品列表Sign值
     */
    private String getDeviceListSign(long biddingNO, String timestamp, String product,
            List<String> categoryList, List<String> evaluationLevels, List<String> modelList,
            long startPrice, long endPrice, int curPage, int size) {
        // Fields are joined as name=value with "&" in alphabetical order, the key string is
        // appended, and the MD5 is upper-cased. For example, biddingNo 5, empty lists, page 1,
        // size 10, empty product and timestamp T give
        // "biddingNo=5&categoryList=[]&evaluationLevels=[]&modelList=[]&pageNum=1&pageSize=10&product=&timestamp=T&"
        // plus the key.
        StringBuffer sign = new StringBuffer();
        sign.append("biddingNo=");
        sign.append(biddingNO);
        sign.append("&");
        sign.append("categoryList=");
        JSONArray categoryArray = new JSONArray(categoryList);
        sign.append(categoryArray);
        sign.append("&");
        sign.append("evaluationLevels=");
        JSONArray evaluationArray = new JSONArray(evaluationLevels);
        sign.append(evaluationArray);
        // maxReferPrice comes before minReferPrice here to keep the alphabetical order, and both
        // are skipped under the same rule as in the params body.
        if (startPrice > 0 && endPrice > 0) {
            sign.append("&");
            sign.append("maxReferPrice=");
            sign.append(endPrice);
            sign.append("&");
            sign.append("minReferPrice=");
            sign.append(startPrice);
        }
        sign.append("&");
        sign.append("modelList=");
        JSONArray modelArray = new JSONArray(modelList);
        sign.append(modelArray);
        sign.append("&");
        sign.append("pageNum=");
        sign.append(curPage);
        sign.append("&");
        sign.append("pageSize=");
        sign.append(size);
        sign.append("&");
        sign.append("product=");
        // Product is appended as raw text, not JSON-quoted as in the body. A null product would
        // add "null", which is why the private list method replaces null with "".
        sign.append(product);
        sign.append("&");
        sign.append("timestamp=");
        sign.append(timestamp);
        sign.append("&");
        sign.append("YOUR_SIGN_KEY");
        String str = SecurityMD5Util.generateMd5(sign.toString()).toUpperCase();
        LogUtil.debug(TAG, "signMd5 = " + str);
        return str;
    }

    /**
     * 获取机型等级列表数据
     */
    // 获取筛选条件数据
    public void getDeviceLevelData(long biddingNO) {
        // The timestamp, path and sign are built on the caller's thread, and only the GET request
        // runs on the network executor. The path and sign share the one timestamp.
        String timestamp = TimeUtil.currentTimeString();
        String path = getLevelPath(biddingNO, timestamp);
        String sign = getLevelDataSign(biddingNO, timestamp);
        AppExecutors.getInstance().getNetworkExecutor().execute(() ->
            delWithDeviceLevelData(NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, sign, path)));

    }

    private void delWithDeviceLevelData(String result) {
        LogUtil.debug(TAG, "result = " + result);
        // Parsing moves to the main thread, so the listener is always called there. Any failure,
        // such as a blank body, a non-"0000" code or a missing "data", is dropped without a toast
        // or callback.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            if (TextUtil.isBlankOrNullString(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.has("code") || !jsonObject.getString("code").equals("0000")) return;
                if (!jsonObject.has("data")) return;
                setData(TYPE_DEVICE_LEVEL, new JSONObject(jsonObject.getString("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * biddingNo and timestamp go into the query string in the same order and with the same values
     * that getLevelDataSign signs.
     */
    private String getLevelPath(long biddingNO, String timestamp) {
        StringBuffer sign = new StringBuffer();
        sign.append("https://www.bid-market.example");
        sign.append("/api/dh/auction/bid/categoryAndBrandAndModelAndEvaluationLevel/list");
        sign.append("?biddingNo=");
        sign.append(biddingNO);
        sign.append("&");
        sign.append("timestamp=");
        sign.append(timestamp);
        LogUtil.debug(TAG, "path = " + sign.toString());
        return sign.toString();
    }

    /**
     * 获取筛选条件Sign值
     */
    private String getLevelDataSign(long biddingNO, String timestamp) {
        // Same scheme as the list sign, with only two fields: "biddingNo=5&timestamp=T&" plus the
        // key, hashed by MD5 and upper-cased.
        StringBuffer sign = new StringBuffer();
        sign.append("biddingNo=");
        sign.append(biddingNO);
        sign.append("&");
        sign.append("timestamp=");
        sign.append(timestamp);
        sign.append("&");
        sign.append("YOUR_SIGN_KEY");
        String str = SecurityMD5Util.generateMd5(sign.toString()).toUpperCase();
        LogUtil.debug(TAG, "signMd5 = " + str);
        return str;
    }

    /**
     * Takes the data object from a TYPE_DEVICE_LEVEL callback. It returns an empty list for null
     * or a missing key, and on a JSON error it keeps the levels read so far.
     */
    public List<String> getLevelList(JSONObject data) {
        List<String> level = new ArrayList<>();
        if (data == null) return level;
        if (data.has("evalutionLevelList")) {
            try {
                JSONArray levelArray = data.getJSONArray("evalutionLevelList");
                for (int i = 0; i < levelArray.length(); i++) {
                    level.add(levelArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug(TAG, "hasNext = " + Arrays.toString(level.toArray()));
        return level;
    }

    /**
     * Maps each key of "brandAndModelMap" to its model strings, each wrapped unchecked for the
     * filter UI. HashMap does not keep the server's key order, and a key whose value is not an
     * array stops the loop, so only the keys added before it are returned.
     */
    public Map<String, List<DeviceModelCheck>> getBrandAndModelMap(JSONObject data) {
        Map<String, List<DeviceModelCheck>> brandAndModelMap = new HashMap<>();
        if (data == null) return brandAndModelMap;
        if (data.has("brandAndModelMap")) {
            try {
                JSONObject brandAndModelObject = data.getJSONObject("brandAndModelMap");
                Iterator<String> keys = brandAndModelObject.keys();
                while (keys.hasNext()) {
                    String brAndMo = keys.next();
                    if (brandAndModelObject.has(brAndMo)) {
                        JSONArray modesArray = brandAndModelObject.getJSONArray(brAndMo);
                        List<DeviceModelCheck> listModes = new ArrayList<>();
                        for (int i = 0; i < modesArray.length(); i++) {
                            DeviceModelCheck model = new DeviceModelCheck();
                            model.model = modesArray.getString(i);
                            model.isCheck = false;
                            listModes.add(model);
                        }
						brandAndModelMap.put(brAndMo, listModes);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug(TAG, "hasNext = " + brandAndModelMap.toString());
        return brandAndModelMap;
    }

    public List<String> getCategory(JSONObject data) {
        List<String> category = new ArrayList<>();
        if (data == null) return category;
        try {
            // There is no has() check, so a missing "categoryList" throws, is caught, and yields
            // an empty list. Entries without a "name" are skipped.
            JSONArray categoryArray = data.getJSONArray("categoryList");
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject jsonObject = categoryArray.getJSONObject(i);
                if (jsonObject.has("name")) {
                    category.add(jsonObject.getString("name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "name = " + Arrays.toString(category.toArray()));
        return category;
    }

    /**
     * Called on the main thread, with TYPE_DEVICE_LIST and the list data object, which may be
     * null, or with TYPE_DEVICE_LEVEL and a non-null filter data object.
     */
    public interface DeviceListDataListener {
        void onDataListener(int type, JSONObject data);
    }
}
