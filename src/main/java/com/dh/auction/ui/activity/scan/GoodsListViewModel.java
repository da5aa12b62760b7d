/*
 * Wraps the scan-related server calls: lookup by express number (paged), lookup by goods number,
 * goods of an order (paged), and receipt of one device or of a whole express number. Each call
 * builds a body and a sign, posts them with NetRequestTool on the disk executor, parses the reply
 * into a bean and posts that bean to a LiveData. The LiveData objects are created lazily by their
 * getters, and the setters drop results while the matching getter has not been called yet, so
 * observers must be registered before requests are made. Parse failures return empty beans or
 * false instead of throwing.
 */
package com.dh.auction.ui.activity.scan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.order.ScanExpressNoResult;
import com.dh.auction.bean.order.ScanProductNoResult;
import com.dh.auction.bean.params.DeviceReceiveParams;
import com.dh.auction.bean.params.ScanDeliveryGoodsParams;
import com.dh.auction.bean.params.ScanGoodsNumParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.total.ScanGoodsListBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class GoodsListViewModel extends ViewModel {
    private static final String TAG = "GoodsListViewModel";

    /**
     * Appended to each hand-built sign string before uppercasing.
     */
    private static final String SIGN_SECRET_COMMON = "&SIGN_SECRET_PLACEHOLDER";

    /**
     * The reply code parseReceiveResult accepts as success; parseGoodsList also stamps it on
     * goods-list beans that parsed.
     */
    private static final String CODE_SUCCESS = "0000";

    /**
     * Each of these stays null until its public getter is first called; the private setters check
     * for that.
     */
    private MutableLiveData<ScanExpressNoResult> expressNoResultLiveData;
    private MutableLiveData<ScanGoodsListBean> goodsListLiveData;
    private MutableLiveData<ScanProductNoResult> productCodeResultLiveData;
    private MutableLiveData<Boolean> receiveResult;

    /**
     * Request body for expressReceive; it carries the same two values that createSign(timestamp,
     * numStr) signs.
     */
    private String createParams(String timestamp, String numStr) {
        JSONObject params = new JSONObject();
        try {
            params.put("expressNo", numStr);
            params.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Keys follow a fixed order, then the common suffix, all uppercased. Example: expressNo "sf12"
     * with timestamp "1700" starts "EXPRESSNO=SF12&TIMESTAMP=1700". Uppercasing uses the root
     * locale, independent of the device's default locale.
     */
    private String createSign(String timestamp, String numStr) {
        String signStr = "expressNo=" + numStr + "&timestamp=" + timestamp + SIGN_SECRET_COMMON;
        return signStr.toUpperCase(Locale.ROOT);
    }

    /**
     * Blocking network call that runs on the disk executor. The posted bean carries the requested
     * page number even when the reply failed and parseData returned its fallback.
     */
    private void getListResult(String content, String sign, String timeStamp,final long pageSize, final long pageNo) {
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timeStamp, sign, ApiUrls.buyerExpressNoUrl, content);
        ScanExpressNoResult bean = parseData(result);
        bean.setPageNum(pageNo);

        LogUtil.debug(TAG, "result = " + result);
        setExpressNoResultData(bean);
    }

    /**
     * A failed request reaches the activity as ScanProductNoResult(null, null), which
     * onScanProductResult treats as having no data.
     */
    private void getListByNumResult(String content, String sign, String timeStamp) {
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timeStamp, sign, ApiUrls.buyerByMerchandiseUrl, content);
        LogUtil.debug(TAG, "result = " + result);
        ScanProductNoResult bean = getOrderBean(result);

        setScanProductNoResultData(bean);
    }

    /**
     * The reply is first unwrapped by JsonParser.parseJsonShowToast; a blank value from it counts
     * as failure. All three failure paths return the same empty result.
     */
    private ScanProductNoResult getOrderBean(String result) {
        if (TextUtil.isBlankOrNullString(result)) {
            return new ScanProductNoResult(null,null);
        }
        String backRes = JsonParser.parseJsonShowToast(result, false);
        if (TextUtil.isBlankOrNullString(backRes)) {
            return new ScanProductNoResult(null,null);
        }
        try {
            ScanProductNoResult bean = new Gson().fromJson(backRes, ScanProductNoResult.class);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return new ScanProductNoResult(null,null);
        }
    }

    /**
     * Same flow as getOrderBean; every failure path returns the same fallback, built with 0L and
     * 1L.
     */
    private ScanExpressNoResult parseData(String result) {
        if (TextUtil.isBlankOrNullString(result)) {
            return new ScanExpressNoResult(null,null,0L,1L);
        }

        String backRes = JsonParser.parseJsonShowToast(result, false);
        if (TextUtil.isBlankOrNullString(backRes)) {
            return new ScanExpressNoResult(null,null,0L,1L);
        }
        try {
            ScanExpressNoResult bean = new Gson().fromJson(backRes, ScanExpressNoResult.class);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return new ScanExpressNoResult(null,null,0L,1L);
        }
    }

    /**
     * Returns true only when code is "0000" and data is boolean true. For example,
     * {"code":"0000","data":false} gives false, and a missing data field throws JSONException,
     * which is caught and gives false.
     */
    private boolean parseReceiveResult(String result) {
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }

        try {
            JSONObject backRes = new JSONObject(result);
            String code = backRes.getString("code");
            if (CODE_SUCCESS.equals(code)) {
                return backRes.getBoolean("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * postValue lets the disk-executor thread deliver results; the value is dropped if
     * getExpressNoResultLiveData was never called.
     */
    private void setExpressNoResultData(ScanExpressNoResult expressNoResult) {
        if (expressNoResultLiveData == null) {
            return;
        }
        expressNoResultLiveData.postValue(expressNoResult);
    }

    public LiveData<ScanExpressNoResult> getExpressNoResultLiveData() {
        if (expressNoResultLiveData == null) {
            expressNoResultLiveData = new MutableLiveData<>();
        }
        return expressNoResultLiveData;
    }

    /**
     * Parameters and sign are built on the calling thread and only the request runs on the disk
     * executor. The same timestamp string goes into the body, the sign and postRequest.
     */
    public void getGoodsListByDeliveryNum(String numStr,final long pageSize, final long pageNo) {
        final String timeStamp = TimeUtil.currentTimeString();
        ScanDeliveryGoodsParams scanDeliveryGoodsParams = new ScanDeliveryGoodsParams();

        scanDeliveryGoodsParams.expressNo = numStr;
        scanDeliveryGoodsParams.timestamp = timeStamp;
        scanDeliveryGoodsParams.pageNum = pageNo;
        scanDeliveryGoodsParams.pageSize = pageSize;

        final String content = ParamsCreator.getObjectParams(scanDeliveryGoodsParams);
        final String sign = ParamsCreator.getObjectSign(scanDeliveryGoodsParams);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> getListResult(content, sign, timeStamp,pageSize,pageNo));
    }

    /**
     * Same flow as the express lookup but keyed by merchandiseId and not paged; the reply reaches
     * getScanProductNoResultData observers.
     */
    public void getGoodsListByGoodsNum(String numStr) {
        final String timeStamp = TimeUtil.currentTimeString();
        ScanGoodsNumParams scanGoodsNumParams = new ScanGoodsNumParams();

        scanGoodsNumParams.timestamp = timeStamp;
        scanGoodsNumParams.merchandiseId = numStr;

        final String content = ParamsCreator.getObjectParams(scanGoodsNumParams);
        final String sign = ParamsCreator.getObjectSign(scanGoodsNumParams);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> getListByNumResult(content, sign, timeStamp));
    }

    public LiveData<ScanGoodsListBean> getGoodsListLiveData() {
        if (goodsListLiveData == null) {
            goodsListLiveData = new MutableLiveData<>();
        }
        return goodsListLiveData;
    }

    /**
     * One page of the goods of an order. The bean always carries the requested page; its
     * resultCode is "0000" only when the reply parsed.
     */
    public void getDataListByOrderNo(final String orderNo, final String orderKey, final long pageSize, final long pageNo) {
        // Builds the timestamp and parameters inside the task and sends an empty sign. The bean is
        // posted only if getGoodsListLiveData was called.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            final String timeStamp = TimeUtil.currentTimeString();
            JSONObject params = new JSONObject();
            try {
                params.put("orderNo", orderNo);
                params.put("orderKey", orderKey);
                params.put("pageNum", pageNo);
                params.put("pageSize", pageSize);
                params.put("timestamp", timeStamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStamp, "", ApiUrls.goodsListByOrderNoUrl, params.toString());
            LogUtil.debug(TAG, "result = " + result);
            ScanGoodsListBean bean = parseGoodsList(result);
            bean.pageNum = pageNo;
            if (goodsListLiveData != null) {
                goodsListLiveData.postValue(bean);
            }
        });
    }

    /**
     * Gson can return null for an empty body, so that case also becomes a fresh bean without a
     * result code.
     */
    private ScanGoodsListBean parseGoodsList(String result) {
        if (TextUtil.isBlankOrNullString(result)) {
            return new ScanGoodsListBean();
        }
        String backRes = JsonParser.parseJsonShowToast(result, false);
        if (TextUtil.isBlankOrNullString(backRes)) {
            return new ScanGoodsListBean();
        }
        try {
            ScanGoodsListBean bean = new Gson().fromJson(backRes, ScanGoodsListBean.class);
            if (bean == null) {
                return new ScanGoodsListBean();
            }
            bean.resultCode = CODE_SUCCESS;
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return new ScanGoodsListBean();
        }
    }

    public LiveData<Boolean> getReceiveResultLiveData() {
        if (receiveResult == null) {
            receiveResult = new MutableLiveData<>();
        }
        return receiveResult;
    }

    /**
     * Observing through this getter is what lets setScanProductNoResultData deliver results.
     */
    public LiveData<ScanProductNoResult> getScanProductNoResultData() {
        if (productCodeResultLiveData == null) {
            productCodeResultLiveData = new MutableLiveData<>();
        }
        return productCodeResultLiveData;
    }

    private void setScanProductNoResultData(ScanProductNoResult productNoResult) {
        if (productCodeResultLiveData == null) {
            return;
        }
        productCodeResultLiveData.postValue(productNoResult);
    }

    /**
     * Same scheme as the express sign: ids, biddingOrderNo, timestamp in that order, plus the
     * common suffix, uppercased with the root locale.
     */
    private String createSign(DeviceReceiveParams params) {
        String signStr = "ids=" + params.getIds() + "&biddingOrderNo=" + params.getBiddingOrderNo() + "&timestamp=" + params.getTimeStamp() + SIGN_SECRET_COMMON;
        return signStr.toUpperCase(Locale.ROOT);
    }

    /**
     * Receipt for one device: the id is wrapped in a one-element list. The body is the Gson form
     * of the same params object that createSign reads, so body and sign share one timestamp.
     */
    public void deviceReceive(final int ids, final long biddingOrderNo) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            final String timeStamp = TimeUtil.currentTimeString();

            DeviceReceiveParams params = new DeviceReceiveParams(Collections.singletonList(ids),biddingOrderNo,timeStamp);
            final String content = new Gson().toJson(params);
            final String sign = createSign(params);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStamp, sign, ApiUrls.receiveMerchandiseOrderUrl, content);
            boolean success = parseReceiveResult(result);
            setReceiveResult(success);
        });
    }

    /**
     * Posts to the same receipt LiveData as deviceReceive, so an observer cannot tell which call a
     * value answers.
     */
    public void expressReceive(final String expressNo) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            final String timeStamp = TimeUtil.currentTimeString();

            final String content = createParams(timeStamp, expressNo);
            final String sign = createSign(timeStamp, expressNo);

            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStamp, sign, ApiUrls.receiveScanOrderUrl, content);
            boolean success = parseReceiveResult(result);
            setReceiveResult(success);
        });
    }

    /**
     * The value is dropped if getReceiveResultLiveData was never called.
     */
    private void setReceiveResult(boolean receiveSuccess) {
        if (receiveResult == null) {
            return;
        }
        receiveResult.postValue(receiveSuccess);
    }
}
