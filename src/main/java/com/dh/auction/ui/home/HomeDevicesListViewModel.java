/*
 * Fetches one page of devices for a product from the server on the network executor, turns the
 * JSON reply into a DeviceListTotal, and posts it through LiveData. getLiveData must be called
 * before a request finishes, because setData drops results while mLiveData is still null. Callers
 * pass their own JSONArray, which goes out as activitiesNos. Each result carries the page number
 * it was requested for, which parseResult itself never sets. Failures show up in the result
 * instead of as exceptions: a blank reply sets result_code "-1", and every result gets a non-null
 * list.
 */
package com.dh.auction.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.home.DeviceListTotal;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.bidding.HomeListProductParams;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class HomeDevicesListViewModel extends ViewModel {
    private static final String TAG = "HomeDevicesListViewModel";

    private MutableLiveData<DeviceListTotal> mLiveData;

    /**
     * Copies each integer into a new JSONArray in list order. A null or empty list gives an empty
     * array, never null.
     */
    private JSONArray listToArrayInt(List<Integer> list) {
        JSONArray activitiesArr = new JSONArray();
        if (list != null && list.size() != 0) {
            for (Integer item : list) {
                activitiesArr.put(item);
            }
        }
        return activitiesArr;
    }

    /**
     * Same as listToArrayInt, but for strings.
     */
    private JSONArray listToArrayStr(List<String> list) {
        JSONArray activitiesArr = new JSONArray();
        if (list != null && list.size() != 0) {
            for (String item : list) {
                activitiesArr.put(item);
            }
        }
        return activitiesArr;
    }

    /**
     * Keeps only each element's brandId, in list order and with duplicates kept. A null or empty
     * list gives an empty array.
     */
    private JSONArray brandBeanListToArray(List<BrandWithModel> list) {
        JSONArray brandIds = new JSONArray();
        if (list == null || list.size() == 0) {
            return brandIds;
        }
        for (BrandWithModel item : list) {
            brandIds.put(item.brandId);
        }
        return brandIds;
    }

    /**
     * Unwraps the payload with JsonParser, reads the "items" array into DevicesList beans with
     * Gson, and reads "total" if it is present.
     */
    private DeviceListTotal parseResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String dataStr = JsonParser.parseJson(result);
        LogUtil.debug(TAG, "dataStr = " + dataStr);
        DeviceListTotal deviceListTotal = new DeviceListTotal();
        deviceListTotal.dataList = new ArrayList<>();
        // dataList is already an empty list at this point, so callers can read its size even after
        // a failure.
        if (TextUtil.isBlankOrNullString(dataStr)) {
            deviceListTotal.result_code = "-1";
            return deviceListTotal;
        }
        JSONObject dataObject;
        try {
            dataObject = new JSONObject(dataStr);
            // With no "items" key the result has an empty list, and result_code and total are left
            // unset. This differs from the blank case, which sets "-1".
            if (!dataObject.has("items")) {
                return deviceListTotal;
            }
            JSONArray productArray = dataObject.getJSONArray("items");
            Gson gson = new Gson();
            for (int i = 0; i < productArray.length(); i++) {
                // Each element is turned back into JSON text with getString and then mapped to
                // DevicesList.
                DevicesList device = gson.fromJson(productArray.getString(i), DevicesList.class);
                deviceListTotal.dataList.add(device);
            }
            if (dataObject.has("total")) {
                deviceListTotal.total = dataObject.getLong("total");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceListTotal;
    }

    private void setData(DeviceListTotal deviceListTotal) {
        if (mLiveData == null) {
            return;
        }
        // postValue is needed because this runs on the network thread. LiveData delivers the value
        // on the main thread, and if several posts arrive before that thread runs, only the latest
        // is delivered.
        mLiveData.postValue(deviceListTotal);
    }

    /**
     * synchronized only covers handing the task to the executor. The requests themselves run
     * later, so two calls can finish in either order.
     */
    public synchronized void getListByProduct(int pageNum,
                                              int pageSize, JSONArray brandBeanList, String product, boolean needHomeSort) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // The same timestamp goes into the params object and into the postRequest call.
            String timestamp = TimeUtil.currentTimeString();
            HomeListProductParams homeListProductParams = new HomeListProductParams();
            homeListProductParams.pageNum = pageNum;
            homeListProductParams.pageSize = pageSize;
            homeListProductParams.activitiesNos = brandBeanList;
            homeListProductParams.product = product;
            homeListProductParams.timestamp = timestamp;
            homeListProductParams.needHomeSort = needHomeSort;
            String params = ParamsCreator.getObjectParams(homeListProductParams);
            String sign = ParamsCreator.getObjectSign(homeListProductParams);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign,
                    "api/dh/auction/activities/goods/singleListZone/merchandise", params);
            DeviceListTotal deviceListTotal = parseResult(result);
            // pageNum is set after parsing, so it is present on failed results too.
            deviceListTotal.pageNum = pageNum;
            LogUtil.debug(TAG, "pageNum = " + deviceListTotal.pageNum + "dataList.size = " + deviceListTotal.dataList.size()
                    + " - total = " + deviceListTotal.total);
            setData(deviceListTotal);
        });
    }


    /**
     * Created lazily and without locking. Call this on the main thread before the first
     * getListByProduct.
     */
    public LiveData<DeviceListTotal> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }


}
