/*
 * Fetches order and listing counters from the server and publishes them through LiveData, plus a
 * flag that tells the UI to show a price-adjustment dialog. Requests go through NetRequestTool
 * either on the caller's thread or on the disk executor. The JSON envelope is accepted only when
 * its "code" equals "0000", and the "data" part is parsed with Gson into OrderCountBean. The
 * LiveData fields are created by their getters, and the private setters drop any value posted
 * before the matching getter has run, so observers must subscribe before a request is started.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class CornerCountModel extends ViewModel {

    private static final String TAG = "CornerCountModel";

    /**
     * Created lazily by getLiveData; while it is null, setResult discards results.
     */
    private MutableLiveData<OrderCountBean> mLiveData;
    /**
     * Created lazily by getShowAdjustPriceDialogLiveData; posts made before that are dropped, and
     * this class only ever posts true to it.
     */
    private MutableLiveData<Boolean> showAdjustPriceDialogLiveData;
    /**
     * Held only in memory for the ViewModel's lifetime; nothing here reads it except its getter,
     * so callers decide when to set and check it.
     */
    private boolean isShowedAdjustPriceDialog = false;

    /**
     * Returns the raw "data" string of an envelope whose "code" is "0000", or "" for blank input,
     * missing keys, another code or malformed JSON; callers decrypt the string themselves.
     */
    private String getDataStr(String result) {
        String dataStr = "";
        if (TextUtil.isBlankOrNullString(result)) {
            return dataStr;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.has("data")) {
                String code = jsonObject.getString("code");
                if (code.equals("0000")) {
                    dataStr = jsonObject.getString("data");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataStr;
    }

    /**
     * Blank input, another code or a JSON error all yield an empty OrderCountBean with default
     * fields. Gson can still return null, for example when "data" holds JSON null, which is why
     * callers check the result.
     */
    private OrderCountBean getResult(String result) {
        OrderCountBean orderCountBean = new OrderCountBean();
        LogUtil.debug("CornerCountModel", "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return orderCountBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.has("data")) {
                String code = jsonObject.getString("code");
                if (code.equals("0000")) {
                    Gson gson = new Gson();
                    orderCountBean = gson.fromJson(jsonObject.getString("data"), OrderCountBean.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderCountBean;
    }

    /**
     * Uses postValue so it can be called from executor threads; the value is delivered on the main
     * thread.
     */
    private void setResult(OrderCountBean orderCountBean) {
        MutableLiveData<OrderCountBean> liveData = mLiveData;
        if (liveData == null) {
            return;
        }
        liveData.postValue(orderCountBean);
    }

    private void updateShowAdjustPriceDialogLiveData(boolean result) {
        MutableLiveData<Boolean> liveData = showAdjustPriceDialogLiveData;
        if (liveData == null) {
            return;
        }
        liveData.postValue(result);
    }

    /**
     * 提供给UI层的LiveData
     */
    public LiveData<OrderCountBean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Blocking variant: the request runs on the calling thread. isChange false appends
     * "?sellerType=2" to the URL, true requests the unfiltered counts. Unlike
     * getOrderCountAsynchronous it never fetches the union or after-sale counts, but it still
     * posts to the LiveData and also returns the bean.
     */
    public OrderCountBean getOrderCount(boolean isChange) {
        String time = TimeUtil.currentTimeString();
        String url = ApiUrls.orderCountV2Url + (isChange ? "" : "?sellerType=2");
        String response = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(time, "", url, false);
        LogUtil.debug(TAG, "result = " + response);
        OrderCountBean result = getResult(response);
        // Fallback for a Gson null, so the copy below and the caller never see null.
        if (result == null) {
            result = new OrderCountBean();
        }
        // The server's amountOfWaitConfirmPrice is copied into waitConfirmNum_ before the bean is
        // published.
        result.waitConfirmNum_ = result.amountOfWaitConfirmPrice;
        setResult(result);
        return result;
    }

    public LiveData<Boolean> getShowAdjustPriceDialogLiveData() {
        if (showAdjustPriceDialogLiveData == null) {
            showAdjustPriceDialogLiveData = new MutableLiveData<>();
        }
        return showAdjustPriceDialogLiveData;
    }

    /**
     * Runs on the disk executor and posts true only when data.priceUpdateNum is greater than 0.
     * Zero, a blank response, another code or a missing "data" object (getJSONObject throws and is
     * caught) post nothing, so this method never sets the flag back to false.
     */
    public void getAdjustmentPriceNumber() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String time = TimeUtil.currentTimeString();
            String result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(time, "", ApiUrls.directMerchandiseTotalUrl, false);
            if (TextUtil.isBlankOrNullString(result)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    if (code.equals("0000")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object.getInt("priceUpdateNum") > 0) {
                            updateShowAdjustPriceDialogLiveData(true);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the base counts and, when isChange is true, fetches two more endpoints in turn,
     * merging selected fields into the same bean before a single post. If Gson returns null here,
     * result stays null, both merges are skipped and null is posted to observers.
     */
    public void getOrderCountAsynchronous(boolean isChange) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String time = TimeUtil.currentTimeString();
            String url = ApiUrls.orderCountV2Url + (isChange ? "" : "?sellerType=2");
            String response = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(time, "", url, false);
            LogUtil.debug(TAG, "result = " + response);
            OrderCountBean result = getResult(response);
            if (result != null) {
                result.waitConfirmNum_ = result.amountOfWaitConfirmPrice;
            }
            if (isChange) {
                String d5Result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(time, "", ApiUrls.unionCountV2Url, false);
                String d5Str = getDataStr(d5Result);
                // The union endpoint's "data" is AES-decrypted before Gson parsing; a blank or
                // non-"0000" response leaves the base counts untouched.
                if (!TextUtil.isBlankOrNullString(d5Str) && result != null) {
                    Gson gson = new Gson();
                    String d5 = AesCipherUtils.decryptAes(d5Str, "AES_KEY_16_BYTES");
                    OrderCountBean bean = gson.fromJson(d5, OrderCountBean.class);
                    result.toDeliveredOrderCount = bean.toDeliveredOrderCount;
                    result.freezeOrderCount = bean.freezeOrderCount;
                    result.canceledOrderCount = bean.canceledOrderCount;
                    result.forSaleMerCount = bean.forSaleMerCount;
                    result.dealMerCount = bean.dealMerCount;
                    result.soldMerCount = bean.soldMerCount;
                    result.onShelveMerCount = bean.onShelveMerCount;
                    // The union's amountOfWaitConfirmPrice goes into waitOnShelfNum_, while
                    // waitConfirmNum_ keeps the value from the first request.
                    result.waitOnShelfNum_ = bean.amountOfWaitConfirmPrice;
                    //拍品讨价 - 已同意 + 售后管理
                    result.bargainAgreeCount = bean.bargainAgreeCount;
                    result.afterSalePendingCount = bean.afterSalePendingCount;
                    result.afterSaleRecordsCount = bean.afterSaleRecordsCount;
                }
                // Runs after the union merge, so when it returns data its after-sale counts
                // overwrite the ones just copied. For example, if the union says 3 pending and
                // this endpoint says 5, the bean ends with 5.
                String aftersaleCount = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(time, "", ApiUrls.sellerAftersaleCountUrl, false);
                String afterSaleCountStr = getDataStr(aftersaleCount);
                if (!TextUtil.isBlankOrNullString(afterSaleCountStr) && result != null) {
                    Gson gson = new Gson();
                    String afterSaleCount = AesCipherUtils.decryptAes(afterSaleCountStr, "AES_KEY_16_BYTES");
                    OrderCountBean bean = gson.fromJson(afterSaleCount, OrderCountBean.class);
                    //售后管理
                    result.afterSalePendingCount = bean.afterSalePendingCount;
                    result.afterSaleRecordsCount = bean.afterSaleRecordsCount;
                }
            }
            // One post after all merges, so observers never receive a partly merged bean.
            setResult(result);
        });
    }

    public boolean isShowedAdjustPriceDialog() {
        return isShowedAdjustPriceDialog;
    }

    public void setShowedAdjustPriceDialog(boolean showedAdjustPriceDialog) {
        isShowedAdjustPriceDialog = showedAdjustPriceDialog;
    }
}
