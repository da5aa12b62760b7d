/*
 * Holds the auction center's filter selection along with the network helpers around it.
 * getParamsData turns a ToSearchDetailParams and an area id into JSON with getObjStr, reads that
 * JSON back into a SynchronizedData with getIntentData, and stores the request body built by
 * createParams in it. The getters return defaults until that has run. Static helpers parse
 * area-list and device-list responses, and they check the deposit balance and default address to
 * produce one status code. Property lists load on the disk executor and reach observers through
 * LiveData, which must exist before getPropertyList or the result is dropped.
 */
package com.dh.auction.ui.auctioncenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.AuctionAreaListBean;
import com.dh.auction.bean.AuctionBidPriceGuideBean;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.home.PropertyListBean;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.bidding.DeviceListParams;
import com.dh.auction.bean.search.ToSearchDetailParams;
import com.dh.auction.bean.total.DeviceListBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceVM;
import com.dh.auction.ui.home.NewUserCheckViewModel;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.DepositBalanceUtil;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import app.net.ApiUrls;
import app.net.NetworkUtils2;

import retrofit2.Call;

public class AuctionViewModel extends ViewModel {

    private static final String TAG = "AuctionViewModel";

    /**
     * Created lazily by getPropertyLiveData; setPropertyList posts nothing while it is still null.
     */
    private MutableLiveData<PropertyListBean> mPropertyLiveData;

    /**
     * Current filter selection, shared by the getters and createParams. An id of -1 means nothing
     * chosen. The lists are final, so clearing empties them in place and never replaces them, and
     * references handed out by the getters stay valid.
     */
    public static class SynchronizedData {

        public long areaId = -1L;
        public long categoryId = -1L;
        public final List<String> levelList = new ArrayList<>();
        public final List<BrandWithModel> brandList = new ArrayList<>();
        public final List<Integer> qualityList = new ArrayList<>();
        /**
         * Request body from createParams, set once in getParamsData; later edits made through the
         * list getters do not refresh it.
         */
        public String paramsStr = "";

        /**
         * 是否同步，默认是true
         */
        public boolean enableSynchronized = true;
    }

    /**
     * Null until getParamsData runs; every accessor below checks for null and then returns a
     * default (empty list, "", -1 or false).
     */
    private SynchronizedData mSynchronizedData;

    // 创建同步数据参数
    private String createParams() {
        if (null == mSynchronizedData) {
            return "";
        }
        JSONObject result = new JSONObject();
        try {
            result.put("entranceId", mSynchronizedData.areaId);
            result.put("levelSelectAll", false);

            // evaluationLevelList
            JSONArray evaluationLevelList = new JSONArray();
            for (String level : mSynchronizedData.levelList) {
                evaluationLevelList.put(level);
            }
            result.put("evaluationLevelList", evaluationLevelList);

            // finenessCodeList;
            JSONArray finenessCodeList = new JSONArray();
            for (Integer finenessCode : mSynchronizedData.qualityList) {
                finenessCodeList.put(finenessCode);
            }
            result.put("finenessCodeList", finenessCodeList);

            // appHomeModelSearchDTOS
            JSONArray appHomeModelSearchDTOS = new JSONArray();
            for (BrandWithModel brand : mSynchronizedData.brandList) {
                JSONObject appHomeModelSearchDTO = new JSONObject();
                appHomeModelSearchDTO.put("brandId", brand.brandId);
                appHomeModelSearchDTO.put("categoryId", mSynchronizedData.categoryId);
                appHomeModelSearchDTO.put("productSelectAll", brand.checkAllMode);
                JSONArray productIdList = new JSONArray();
                List<BrandWithModel.ModelBean> modelList = brand.mModelList;
                // A brand with a null model list still gets an empty id array.
                if (modelList != null) {
                    for (BrandWithModel.ModelBean modelBean : modelList) {
                        productIdList.put(modelBean.modelId);
                    }
                }
                if (brand.checkAllMode) {
                    appHomeModelSearchDTO.put("removerProductIdList", productIdList);
                } else {
                    appHomeModelSearchDTO.put("productIdList", productIdList);
                }
                appHomeModelSearchDTOS.put(appHomeModelSearchDTO);
            }
            result.put("appHomeModelSearchDTOS", appHomeModelSearchDTOS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Returns the live list inside SynchronizedData, so the caller's changes alter the stored
     * selection. Before getParamsData a fresh empty list comes back, and changes to it are lost.
     */
    public List<String> getLevelList() {
        if (null == mSynchronizedData) {
            return new ArrayList<>();
        }

        return mSynchronizedData.levelList;
    }

    public List<BrandWithModel> getBrandList() {
        if (null == mSynchronizedData) {
            return new ArrayList<>();
        }

        return mSynchronizedData.brandList;
    }

    public List<Integer> getQualityList() {
        if (null == mSynchronizedData) {
            return new ArrayList<>();
        }

        return mSynchronizedData.qualityList;
    }

    public String getParamsStr() {
        if (null == mSynchronizedData) {
            return "";
        }

        return mSynchronizedData.paramsStr;
    }

    public long getCheckedAreaId() {
        if (null == mSynchronizedData) {
            return -1;
        }

        return mSynchronizedData.areaId;
    }

    public long getCheckedCategoryId() {
        if (null == mSynchronizedData) {
            return -1;
        }

        return mSynchronizedData.categoryId;
    }

    /**
     * Needs stored data and a category id of zero or more. After clearSynchronizedData sets the id
     * to -1, this returns false whatever the flag holds.
     */
    public boolean isEnableSynchronized() {
        if (null == mSynchronizedData) {
            return false;
        }

        if (mSynchronizedData.categoryId < 0) {
            return false;
        }

        return mSynchronizedData.enableSynchronized;
    }

    /**
     * Does nothing before getParamsData, so a value set then is not kept.
     */
    public void setEnableSynchronized(boolean enableSynchronized) {
        if (null == mSynchronizedData) {
            return;
        }

        mSynchronizedData.enableSynchronized = enableSynchronized;
    }

    /**
     * 清空同步数据
     */
    public void clearSynchronizedData() {
        if (null == mSynchronizedData) {
            return;
        }

        mSynchronizedData.categoryId = -1;
        mSynchronizedData.levelList.clear();
        mSynchronizedData.brandList.clear();
        mSynchronizedData.enableSynchronized = false;
    }

    /**
     * Posts the bidding number, merchandise id and reference price to the price guide URL and maps
     * the returned JSON to the bean with Gson. On a JSONException the empty bean made up front is
     * returned. A null response string makes Gson return null.
     */
    public AuctionBidPriceGuideBean getAuctionBidPriceGuide(long biddingNo, long id, long referencePrice) {
        String currentTime = TimeUtil.currentTimeString();
        AuctionBidPriceGuideBean result = new AuctionBidPriceGuideBean();
        try {
            JSONObject params = new JSONObject();
            params.put("biddingNo", biddingNo);
            params.put("merchandiseId", id);
            params.put("referencePrice", referencePrice);
            String key = "";
            String json = NetRequestTool.getNetRequestToolInstance().postRequest(currentTime, key, ApiUrls.priceGuideUrl, params.toString());
            result = new Gson().fromJson(json, AuctionBidPriceGuideBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Replaces any earlier selection: the search params go to JSON and back into a new
     * SynchronizedData, and then createParams builds paramsStr from it. With null search params
     * only the area id is set, categoryId stays -1, and isEnableSynchronized then returns false.
     */
    public void getParamsData(long finalAreaId, ToSearchDetailParams finalSearchDetailParams) {
        String objStr = getObjStr(finalSearchDetailParams, finalAreaId);
        mSynchronizedData = getIntentData(objStr);
        String paramsStr = createParams();
        LogUtil.debug(TAG, "paramsStr = " + paramsStr);
        if (null != mSynchronizedData) {
            mSynchronizedData.paramsStr = paramsStr;
        }
    }

    /**
     * Serialises the search params into the shape getIntentData reads: areaId, categoryId, level
     * and fineness arrays, and brands with their models, each model marked isChecked true. The
     * params' lists are iterated directly, so they are expected to be non-null; only JSONException
     * is caught. A null brand or model name is not written, because org.json's put removes the key
     * for a null value, so getIntentData later drops that brand or model.
     */
    private String getObjStr(ToSearchDetailParams toSearchDetailParams, long finalAreaId) {
        JSONObject result = new JSONObject();
        try {
            result.put("areaId", finalAreaId);
            // areaId is written before this check, so even null params yield an object holding
            // just the area id.
            if (null == toSearchDetailParams) {
                return result.toString();
            }

            long categoryId = toSearchDetailParams.getCategoryId();
            result.put("categoryId", categoryId);
            List<String> evaluationLevel = toSearchDetailParams.getEvaluationLevelList();
            JSONArray evaluationLevelList = new JSONArray();
            for (String level : evaluationLevel) {
                evaluationLevelList.put(level);
            }
            result.put("evaluationLevelList", evaluationLevelList);

            List<Integer> fineness = toSearchDetailParams.getQualityList();
            JSONArray finenessCodeList = new JSONArray();
            for (Integer code : fineness) {
                finenessCodeList.put(code);
            }

            result.put("finenessCodeList", finenessCodeList);

            List<ToSearchDetailParams.BrandData> brand = toSearchDetailParams.getBrandList();
            JSONArray brandList = new JSONArray();
            for (ToSearchDetailParams.BrandData item : brand) {
                JSONObject brandItem = new JSONObject();
                boolean checkAllMode = item.getCheckAllMode();
                brandItem.put("checkAllMode", checkAllMode);

                String brandStr = item.getBrand();
                brandItem.put("brand", brandStr);

                long brandId = item.getBrandId();
                brandItem.put("brandId", brandId);

                List<ToSearchDetailParams.ModelData> model = item.getModelList();
                JSONArray modelList = new JSONArray();
                for (ToSearchDetailParams.ModelData modelItem : model) {
                    JSONObject modelObj = new JSONObject();
                    String modelStr = modelItem.getModel();
                    modelObj.put("model", modelStr);

                    long modelId = modelItem.getModelId();
                    modelObj.put("modelId", modelId);

                    boolean checkedModel = true;
                    modelObj.put("isChecked", checkedModel);
                    modelList.put(modelObj);
                }
                brandItem.put("modelList", modelList);
                brandList.put(brandItem);
            }
            result.put("brandList", brandList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Parses the area-list response. JsonParser.parseJsonShowToastNew yields the data string, and
     * a blank one leaves the bean with its defaults. Otherwise result_code becomes "0000" and each
     * non-blank array entry is read with Gson, then getBiddingList parses its biddings and appends
     * them. An area is kept only when its bidding list ends up non-empty. A JSONException stops
     * the loop and returns the areas gathered so far.
     */
    private static AuctionAreaListBean parseAreaListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        AuctionAreaListBean bean = new AuctionAreaListBean();
        String areaStr = JsonParser.parseJsonShowToastNew(result, false);

        if (TextUtil.isBlankOrNullString(areaStr)) {
            return bean;
        }

        try {
            bean.result_code = "0000";
            JSONArray array = new JSONArray(areaStr);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                areaStr = array.getString(i);

                LogUtil.debug(TAG, "areaStr = " + areaStr + "\n - " + i);
                if (TextUtil.isBlankOrNullString(areaStr)) {
                    continue;
                }

                AuctionAreaListBean.AuctionEntryBean dataBean = gson.fromJson(areaStr, AuctionAreaListBean.AuctionEntryBean.class);
                List<AuctionAreaListBean.AuctionBiddingBean> biddingList = getBiddingList(areaStr);
                dataBean.biddingArrayList.addAll(biddingList);

                if (null != dataBean.biddingArrayList && dataBean.biddingArrayList.size() > 0) {
                    bean.areaList.add(dataBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Reads the "biddingList" array of one area entry. A missing or blank key skips parsing, blank
     * entries are skipped, and a JSON error stops the loop; in every case the list collected so
     * far is returned, possibly empty but never null.
     */
    private static List<AuctionAreaListBean.AuctionBiddingBean> getBiddingList(String areaStr) {
        List<AuctionAreaListBean.AuctionBiddingBean> biddingList = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(areaStr)) {
            return biddingList;
        }

        try {
            JSONObject dataItem = new JSONObject(areaStr);
            if (!dataItem.has("biddingList")) {
                return biddingList;
            }

            String biddings = dataItem.getString("biddingList");
            if (TextUtil.isBlankOrNullString(biddings)) {
                return biddingList;
            }

            JSONArray biddingArray = new JSONArray(biddings);
            Gson gson = new Gson();

            for (int j = 0; j < biddingArray.length(); j++) {
                String bidding = biddingArray.getString(j);

                if (TextUtil.isBlankOrNullString(bidding)) {
                    continue;
                }

                AuctionAreaListBean.AuctionBiddingBean biddingDataBean = gson.fromJson(bidding, AuctionAreaListBean.AuctionBiddingBean.class);
                biddingList.add(biddingDataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return biddingList;
    }

    /**
     * Reads an envelope of code, message and data. A missing or blank code returns the default
     * bean. A code other than "0000" shows the message as a toast when there is one and returns a
     * bean holding only that code. "0000" without data returns a bean with just the code.
     */
    public static DeviceListBean parseDeviceListResult(String result) {
        LogUtil.debug(TAG, "parseDeviceListResult result = " + result);
        DeviceListBean bean = new DeviceListBean();

        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || TextUtil.isBlankOrNullString(jsonObject.getString("code"))) {
                return bean;
            }

            String code = jsonObject.getString("code");
            bean.result_code = code;

            if (!code.equals("0000")) {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return bean;
            } else {
                if (!jsonObject.has("data")) {
                    return bean;
                }
                Gson gson = new Gson();
                // Gson builds a new bean here, so the code set above is lost and is set again on
                // the next line.
                bean = gson.fromJson(jsonObject.getString("data"), DeviceListBean.class);
                bean.result_code = code;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Tags each item with its page, a 1-based slot that wraps every 30 items, and a filter string.
     * Example: items at index 0, 29 and 30 get positions 1, 30 and 1. With levelList ["A","B"] the
     * filter is ["A","B"], then "---", then the string form of params.evaluationLevels. A null
     * item list becomes empty so callers can iterate it. params is read only when there are items.
     */
    public static DeviceListBean parseDeviceListResultAfter(String result, int page, DeviceListParams params, List<String> levelList, long loadStartTime) {
        DeviceListBean bean = parseDeviceListResult(result);
        if (null == bean.items) {
            bean.items = new ArrayList<>();
        }

        int position = 0;
        for (DeviceDetailData data : bean.items) {
            data.page = page;
            data.position = position % 30 + 1;
            JSONArray filter = new JSONArray(levelList);
            data.filter = filter.toString() + "---" + params.evaluationLevels.toString();
            position++;
        }
        bean.pageNum = page;
        bean.loadStartTime = loadStartTime;

        return bean;
    }

    /**
     * 是否有默认地址
     *
     * @return 0:有默认地址, 1:请求异常, 2:没有默认地址
     */
    public static int getAddressIdentifyStatus() {
        AddressListDataBean listDataBean = getAddressListDataBean();
        if ((listDataBean != null && "0000".equals(listDataBean.result_code))) {
            if (null == listDataBean.dataList || listDataBean.dataList.size() == 0) {
                return 2;
            }

            for (AddressInfo addressInfo : listDataBean.dataList) {
                if (addressInfo != null && addressInfo.isPrimary) {
                    return 0;
                }
            }
            return 2;
        }

        if (NetworkUtils2.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.showCenterToast("服务器异常，请稍后再试~");
        } else {
            ToastUtils.showCenterToast("网络异常，请稍后再试~");
        }

        return 1;
    }

    public static AddressListDataBean getAddressListDataBean() {
        return AddressListViewModel.getListStatic();
    }

    /**
     * @return 0:网络异常, 1:保证金不足, 2:保证金充足
     */
    public static int getDepositStatus() {
        DepositBalance depositBalance = getDepositBalance();
        if (null == depositBalance) {
            if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getAppContext())) {
                ToastUtils.showCenterToast("网络请求异常，请稍后再试~");
            }
            return 0;
        }

        long availableAmount = depositBalance.availableAmount;
        if (availableAmount < 500) {
            return 1;
        }

        return 2;
    }

    private static DepositBalance getDepositBalance() {
        return DepositBalanceUtil.fetchDepositBalance();
    }

    /**
     * 检测保证金和地址
     * 0:都没有问题， 1：保证金不足， 2：没有默认地址， 3：请求异常
     *
     * @return int
     */
    public static int getIdentifyCode() {
        int depositStatus = getDepositStatus();
        LogUtil.debug(TAG, "depositStatus = " + depositStatus);

        if (depositStatus == 0) {
            return 3;
        }

        // 先判断保证金，如果保证金不足，看看新用户权益还可否领取
        if (depositStatus == 1) {
            boolean getANewUserRight = NewUserCheckViewModel.Companion.fetchCheck(true).isGetANewUserRight();
            if (!getANewUserRight) {
                return 1;
            }
        }

        int addressStatus = getAddressIdentifyStatus();
        LogUtil.debug(TAG, "addressStatus = " + addressStatus);
        if (addressStatus == 1) {
            return 3;
        }

        if (addressStatus == 2) {
            return 2;
        }

        return 0;
    }

    @Deprecated
    private SynchronizedData getIntentData(String objectStr) {
        SynchronizedData returnData = new SynchronizedData();
        LogUtil.debug(TAG, "getIntentData = " + objectStr);
        if (TextUtil.isBlankOrNullString(objectStr)) {
            return returnData;
        }

        try {
            JSONObject obj = new JSONObject(objectStr);
            if (obj.has("areaId")) {
                long tempAreaId = obj.getLong("areaId");
                returnData.areaId = tempAreaId;
            }

            if (obj.has("categoryId")) {
                long tempCategoryId = obj.getLong("categoryId");
                returnData.categoryId = tempCategoryId;
            }

            if (obj.has("evaluationLevelList") && !TextUtil.isBlankOrNullString(obj.getString("evaluationLevelList"))) {
                JSONArray list = obj.getJSONArray("evaluationLevelList");
                for (int i = 0; i < list.length(); ++i) {
                    returnData.levelList.add(list.getString(i));
                }
            }

            if (obj.has("finenessCodeList") && !TextUtil.isBlankOrNullString(obj.getString("finenessCodeList"))) {
                JSONArray list = obj.getJSONArray("finenessCodeList");
                for (int i = 0; i < list.length(); ++i) {
                    returnData.qualityList.add(list.getInt(i));
                }
            }

            if (obj.has("brandList") && !TextUtil.isBlankOrNullString(obj.getString("brandList"))) {
                JSONArray list = obj.getJSONArray("brandList");
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject item = list.getJSONObject(i);
                    BrandWithModel brandData = new BrandWithModel();
                    //初始化
                    brandData.mModelList = new ArrayList<>();
                    if (item.has("brandId") && !TextUtil.isBlankOrNullString(item.getString("brandId"))) {
                        brandData.brandId = item.getLong("brandId");
                    }

                    if (item.has("brand")) {
                        brandData.brand = item.getString("brand");
                        returnData.brandList.add(brandData);
                    }

                    if (item.has("checkAllMode")) {
                        brandData.checkAllMode = item.getBoolean("checkAllMode");
                    }

                    if (item.has("modelList") && !TextUtil.isBlankOrNullString(item.getString("modelList"))) {
                        JSONArray modelList = item.getJSONArray("modelList");
                        for (int j = 0; j < modelList.length(); ++j) {
                            JSONObject model = modelList.getJSONObject(j);
                            BrandWithModel.ModelBean modelData = new BrandWithModel.ModelBean();
                            modelData.isChecked = true;
                            if (model.has("modelId") && !TextUtil.isBlankOrNullString(model.getString("modelId"))) {
                                modelData.modelId = model.getLong("modelId");
                            }

                            if (model.has("model") && !TextUtil.isBlankOrNullString(model.getString("model"))) {
                                modelData.model = model.getString("model");
                                // A model is kept only when it has a non-blank "model" field.
                                // A model without one is dropped even if it has an id.
                                brandData.mModelList.add(modelData);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.debug(TAG, "getIntentData = " + exception.getMessage());
        }

        return returnData;
    }

    /**
     * Null or empty input gives an empty array; otherwise the elements are appended in list order.
     */
    public JSONArray listToArrayInt(List<Integer> list) {
        JSONArray array = new JSONArray();
        if (null == list || list.isEmpty()) {
            return array;
        }

        for (Integer id : list) {
            array.put(id);
        }

        return array;
    }

    /**
     * Same as listToArrayInt, for strings: null or empty input gives an empty array.
     */
    public JSONArray listToArrayString(List<String> list) {
        JSONArray array = new JSONArray();
        if (null == list || list.isEmpty()) {
            return array;
        }

        for (String id : list) {
            array.put(id);
        }

        return array;
    }

    /**
     * Creates the LiveData on first call. Call this before getPropertyList, since setPropertyList
     * drops results while the LiveData is missing.
     */
    public MutableLiveData<PropertyListBean> getPropertyLiveData() {
        if (null == mPropertyLiveData) {
            mPropertyLiveData = new MutableLiveData<>();
        }

        return mPropertyLiveData;
    }

    /**
     * Fetches the property list for the category on the disk executor and hands it to
     * setPropertyList, so the fetch stays off the calling thread.
     */
    public void getPropertyList(int categoryId) {
        Executor diskExecutor = AppExecutors.getInstance().getDiskExecutor();
        diskExecutor.execute(() -> {
            PropertyListBean listBean = SearchByFixedPriceVM.Companion.getPropertyListStatic(categoryId);
            setPropertyList(listBean);
        });
    }

    /**
     * postValue hands the value to the main thread, which lets the background fetch publish it;
     * null results are posted as well.
     */
    private void setPropertyList(PropertyListBean propertyList) {
        if (null == mPropertyLiveData) {
            return;
        }

        mPropertyLiveData.postValue(propertyList);
    }

    /**
     * Builds the device-list call for the given params. The body and its signature both come from
     * ParamsCreator over the same params, and currentTime is passed as a decimal string alongside
     * them.
     */
    public static Call<ResponseBody> getAuctionDeviceListCall(DeviceListParams params, long currentTime) {
        String objectParamsNonNull = ParamsCreator.getObjectParamsNonNull(params, false);
        String objectSignNonNull = ParamsCreator.getObjectSignNonNull(params, false);
        return NetRequestTool.getNetRequestToolInstance().postRequestWithToastCall("" + currentTime, objectSignNonNull, ApiUrls.bidMerchandiseListUrl, objectParamsNonNull, true);
    }
}
