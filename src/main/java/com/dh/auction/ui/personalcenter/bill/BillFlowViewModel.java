/*
 * Loads one page of bill flow records on a background executor and publishes it through a LiveData
 * that observers must first obtain with getBeanLiveData. getFlowDataList maps billType to an
 * endpoint. Each request sends the paging and date filter as a JSON body, together with a
 * timestamp and an MD5 signature built from the same timestamp and values. Plain flow endpoints
 * are parsed straight into BillFlow items, while the refund endpoint returns BillAfterSale items
 * that are copied into BillFlow form with paySource -1. Every parse path returns a bean with a
 * non-null list.
 */
package com.dh.auction.ui.personalcenter.bill;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.BillAfterSale;
import com.dh.auction.bean.BillFlow;
import com.dh.auction.bean.total.BillAfterSaleBean;
import com.dh.auction.bean.total.BillFlowBean;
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

/**
 * 流水列表ViewModel
 */
public class BillFlowViewModel extends ViewModel {
    private static final String TAG = BillFlowViewModel.class.getSimpleName();

    /**
     * Created lazily by getBeanLiveData; until then setData discards results.
     */
    private MutableLiveData<BillFlowBean> beanLiveData;

    /**
     * Returns a bean with an empty list when the body is blank, lacks code or data, or carries a
     * code other than "0000"; in the last case any non-blank message is toasted first. A
     * JSONException partway through keeps the items added so far, and result_code may already be
     * "0000" by then.
     */
    private BillAfterSaleBean delWithAfterResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<BillAfterSale> list = new ArrayList<>();
        BillAfterSaleBean dataBean = new BillAfterSaleBean();
        dataBean.dataList = list;

        if (TextUtil.isBlankOrNullString(result)) {
            return dataBean;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return dataBean;
            }
            if (!jsonObject.getString("code").equals("0000")) {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return dataBean;
            }

            dataBean.result_code = "0000";

            JSONObject data = jsonObject.getJSONObject("data");
            if (data.has("total")) {
                // When "total" is absent, total keeps the bean's default.
                dataBean.total = data.getInt("total") ;
            }
            LogUtil.debug(TAG, "flow total = " + dataBean.total);

            if (!data.has("items")) {
                return dataBean;
            }

            JSONArray dataArray = data.getJSONArray("items");
            Gson gson = new Gson();
            for (int i = 0; i < dataArray.length(); i++) {
                BillAfterSale message = gson.fromJson(dataArray.get(i).toString(), BillAfterSale.class);
                list.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBean;
    }

    /**
     * Handles the response the same way as delWithAfterResult, but items become BillFlow objects
     * directly.
     */
    private BillFlowBean delWithFlowResult(String url, String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<BillFlow> list = new ArrayList<>();
        BillFlowBean dataBean = new BillFlowBean();
        dataBean.dataList = list;

        if (TextUtil.isBlankOrNullString(result)) {
            return dataBean;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return dataBean;
            }
            if (!jsonObject.getString("code").equals("0000")) {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return dataBean;
            }

            dataBean.result_code = "0000";
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.has("total")) {
                dataBean.total = data.getInt("total");
            }
            if (!data.has("items")) {
                return dataBean;
            }
            JSONArray dataArray = data.getJSONArray("items");
            Gson gson = new Gson();
            for (int i = 0; i < dataArray.length(); i++) {
                BillFlow message = gson.fromJson(dataArray.get(i).toString(), BillFlow.class);
                // Service-fee rows get paySource -2, so the detail screen shows serviceFee divided
                // by 100 as a deduction.
                if (ApiUrls.serviceFeeFlowUrl.equals(url)) {
                    message.paySource = -2;
                }
                list.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBean;
    }

    /**
     * Key order in the body does not matter, unlike in the signature text, but body and signature
     * must use the same timestamp string.
     */
    private String getBillParams(String timestamp,int pageNum, int pageSize, String gmtCreatedBegin,
                                 String gmtCreatedEnd, int status) {
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("pageSize", pageSize);
            bodyObject.put("pageNum", pageNum);
            bodyObject.put("timestamp", timestamp);
            bodyObject.put("gmtCreatedBegin", gmtCreatedBegin);
            bodyObject.put("gmtCreatedEnd", gmtCreatedEnd);
            bodyObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = bodyObject.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * The field order and the "&" separators are part of the signed text, so changing either
     * changes the hash. Example with pageNum 1, pageSize 20 and status 0:
     * "pageNum=1&pageSize=20&timestamp=<t>&gmtCreatedBegin=<b>&gmtCreatedEnd=<e>&status=0&" plus
     * the trailing segment. The result is then MD5 hex.
     */
    private String getBillSign(String timestamp,int pageNum, int pageSize, String gmtCreatedBegin, String gmtCreatedEnd,
                               int status) {
        StringBuffer sb = new StringBuffer();
        sb.append("pageNum=").append(pageNum).append("&").append("pageSize=").append(pageSize).append("&")
                .append("timestamp=").append(timestamp).append("&").append("gmtCreatedBegin=").append(gmtCreatedBegin)
                .append("&").append("gmtCreatedEnd=").append(gmtCreatedEnd).append("&").append("status=")
                .append(status).append("&").append("YOUR_SIGN_SECRET");

        String sbSrc = sb.toString();
        String sign = HashUtils.md5Hex(sbSrc);

        LogUtil.debug(TAG, "sign MD5 = " + sign);
        return sign;
    }

    /**
     * Uses postValue because it runs on the executor thread. A null bean from an unknown billType
     * is posted as well.
     */
    private void setData(final BillFlowBean dataBean) {
        MutableLiveData<BillFlowBean> data = beanLiveData;
        if (data == null) {
            return;
        }
        data.postValue(dataBean);
    }

    /**
     * Blocking call, so the caller must be off the main thread. result_code is copied even when no
     * items came back, but total is copied only when the list is non-empty, so an empty successful
     * page keeps total at the bean's default.
     */
    public BillFlowBean getAfterSaleFlow(String url,int pageNum, int pageSize, String gmtCreatedBegin,
                                         String gmtCreatedEnd, int status) {
        String timestamp = TimeUtil.currentTimeString();
        String params = getBillParams(timestamp,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
        String sign = getBillSign(timestamp, pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        // 退款列表获取售后流水
        String result = netRequestTool.postRequest(timestamp,sign, url, params);

        BillAfterSaleBean afterSaleBean = delWithAfterResult(result);

        BillFlowBean billFlowBean = new BillFlowBean() ;
        billFlowBean.dataList = new ArrayList<>() ;

        if (afterSaleBean == null) {
            return billFlowBean;
        }
        billFlowBean.result_code = afterSaleBean.result_code ;

        List<BillAfterSale> saleList = afterSaleBean.dataList ;

        if (saleList == null || saleList.size() == 0) {
            return billFlowBean ;
        }

        billFlowBean.total = afterSaleBean.total ;

        for (BillAfterSale saleInfo : afterSaleBean.dataList) {
            BillFlow billFlow = new BillFlow() ;

            billFlow.gmtCreated = saleInfo.gmtCreated ;
            // -1 makes formatPrice print transactionPrice, here refundMoney, unchanged with a plus
            // sign. status takes refundResult so getStatusText labels the refund outcome, while
            // afterSaleStatus keeps the after-sale status separately.
            billFlow.paySource = -1 ;
            billFlow.transactionPrice = saleInfo.refundMoney ;
            billFlow.transactionId = saleInfo.flowNo ;
            billFlow.status = saleInfo.refundResult ;
            billFlow.saleOrderNo = saleInfo.saleOrderNo ;
            billFlow.saleMerchandiseId = saleInfo.saleMerchandiseId ;
            billFlow.afterSaleStatus = saleInfo.status ;
            billFlow.orderNo = saleInfo.orderNo ;
            billFlow.merchandiseId = saleInfo.merchandiseId ;

            billFlowBean.dataList.add(billFlow) ;
        }
        return billFlowBean ;
    }

    /**
     * Lazily creates the shared LiveData. Call it before getFlowDataList, or results are dropped.
     */
    public LiveData<BillFlowBean> getBeanLiveData() {
        if (beanLiveData == null) {
            beanLiveData = new MutableLiveData<>();
        }
        return beanLiveData;
    }

    /**
     * Blocking request to a flow endpoint. The url also decides in delWithFlowResult whether rows
     * are tagged as service fees.
     */
    public BillFlowBean getBillFlow(String url, int pageNum, int pageSize, String gmtCreatedBegin,
                                          String gmtCreatedEnd, int status) {
        String timestamp = TimeUtil.currentTimeString();
        String params = getBillParams(timestamp,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
        String sign = getBillSign(timestamp,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequest(timestamp,sign, url, params);
        return delWithFlowResult(url, result) ;
    }

    /**
     * synchronized only covers handing the task to the disk executor; the request and parsing run
     * later on that thread. billType 0, 1 and 3 hit the order, margin and service-fee flow
     * endpoints, 2 hits the refund list, and any other value posts null. Example: billType 3 with
     * pageNum 2 posts a bean with pageNum 2 whose items all have paySource -2.
     */
    public synchronized void getFlowDataList(int billType, int pageNum, int pageSize,
                                                    String gmtCreatedBegin, String gmtCreatedEnd, int status) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            BillFlowBean dataBean = null ;

            switch (billType) {
                case 0:
                    dataBean = getBillFlow(ApiUrls.orderFlowUrl,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
                    break;

                case 1:
                    dataBean = getBillFlow(ApiUrls.marginFlowUrl,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
                    break;

                case 2: // 售后退款流水
                    dataBean = getAfterSaleFlow(ApiUrls.reRefundListUrl,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
                    break;

                case 3:
                    dataBean = getBillFlow(ApiUrls.serviceFeeFlowUrl,pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd, status);
                    break;

                default:
                    break;
            }

            BillFlowBean data = dataBean ;

            if (data != null) {
                // pageNum is stamped here because the parsers do not set it, so observers can tell
                // which page arrived.
                data.pageNum = pageNum ;
                LogUtil.debug(TAG, "flowType = " + billType + " - pageNum = " + pageNum + " - total = " + data.total);
            }
            LogUtil.debug(TAG," dataBean == null = " + (dataBean == null));
            setData(dataBean);
        });
    }
}
