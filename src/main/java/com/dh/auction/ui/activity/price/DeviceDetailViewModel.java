/*
 * Drives a fixed-price purchase, wallet lookups and a bid-history request against the auction
 * backend, each sent as a JSON body plus an MD5 signature. Each signing method writes the same
 * fields as its body builder, as key=value pairs joined by '&' and ending with a constant suffix,
 * then upper-cases the digest. The timestamp handed to NetRequestTool is the same value placed in
 * both body and signature. Most response handlers accept only code "0000", and on failure show a
 * toast and return null. onePriceCommit chains the buy call into the payment call, so both run on
 * the caller's thread.
 */
package com.dh.auction.ui.activity.price;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.TsPayResult;
import com.dh.auction.bean.Wallet;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.util2.NumberUtils;

public class DeviceDetailViewModel extends ViewModel {

    private static final String TAG = "DeviceDetailViewModel";

    /**
     * Created lazily by getLiveData; it is declared as LiveData but holds a MutableLiveData.
     */
    private LiveData<JSONObject> mLiveData;

    /**
     * Returns the same instance on every call after the first, so observers registered at
     * different times share one stream.
     */
    public LiveData<JSONObject> getLiveData() {
        if (null == mLiveData) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }


    /**
     * Sends the buy request and, on success, the payment request for the returned order, both on
     * the calling thread because postRequest hands back the response text directly. One commitTime
     * is taken so the body, the signature and the timestamp argument all agree. Returns null when
     * the buy step fails; if only the payment step fails, the result still carries the order
     * number with a null tsPayUrl.
     */
    public TsPayResult onePriceCommit(BidGoodsDataInfo dataInfo, int prodCount) {
        TsPayResult result = null;
        long commitTime = System.currentTimeMillis();
        String params = getCommitParams(commitTime, dataInfo, prodCount);
        String sign = getCommitSign(commitTime, dataInfo, prodCount);

        String bugPriceResult = NetRequestTool.getNetRequestToolInstance().
                postRequest(commitTime + "",
                        sign,
                        "https://www.auction-app.example/api/dh/auction/onePriceMerchandise/buy",
                        params);
        LogUtil.debug(TAG, "result = " + bugPriceResult);
        result = delWithOnePriceOrder(bugPriceResult);
        return result;
    }

    /**
     * A missing code, a code other than "0000", a missing data field or a data object without
     * orderNo each end with a toast and null. A server message, when present, is shown instead of
     * the generic text. A JSONException returns null without a toast.
     */
    private TsPayResult delWithOnePriceOrder(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String tsPayUrl = "";
        TsPayResult tsPayResult = null;
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("订单提交失败");
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                String code = object.getString("code");
                if (code.equals("0000")) {
                    if (object.has("data")) {
                        // getString yields the JSON text of data whether the server sends a nested
                        // object or an encoded string, and that text is then parsed again.
                        String data = object.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        String orderNo = "";

                        if (dataObject.has("orderNo")) {
                            orderNo = dataObject.getString("orderNo");
                        } else {
                            ToastUtils.showCenterToast("获取订单信息失败");
                            return null;
                        }

                        // Makes the second network call from inside the parse, so this handler
                        // takes as long as both requests together.
                        tsPayUrl = TsPay(orderNo);

                        tsPayResult = new TsPayResult();
                        tsPayResult.orderNo = orderNo;
                        tsPayResult.tsPayUrl = tsPayUrl;

                    } else {
                        ToastUtils.showCenterToast("订单提交异常");
                        return null;
                    }
                } else if (object.has("message")) {
                    String message = object.getString("message");
                    ToastUtils.showCenterToast(message);
                    return null;
                } else {
                    ToastUtils.showCenterToast("订单提交失败");
                    return null;
                }
            } else {
                ToastUtils.showCenterToast("订单提交失败");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return tsPayResult;
    }


    /**
     * The fields here must match those in getCommitSign one for one, including the bidPrice
     * conversion, or the digest covers different values than the body carries.
     */
    private String getCommitParams(long commitTime, BidGoodsDataInfo dataInfo, int prodCount) {
        JSONObject object = new JSONObject();
        try {
            object.put("biddingNo", dataInfo.biddingNo);
            // dealPrice goes through divideAndRound with 100 both here and in the signature, so
            // the two always carry the same converted price.
            object.put("bidPrice", NumberUtils.divideAndRound(dataInfo.dealPrice, 100));
            object.put("commitTime", commitTime);
            object.put("submitNum", prodCount);
            object.put("evaluationLevel", dataInfo.evaluationLevel);
            object.put("skuDesc", dataInfo.skuDesc);
            object.put("product", dataInfo.product);
            object.put("specDesc", dataInfo.specDesc);
            // The same instant is sent twice: commitTime as a number and timestamp as its decimal
            // string.
            object.put("timestamp", commitTime + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Keys appear in case-insensitive alphabetical order (biddingNo before bidPrice, skuDesc
     * before specDesc before submitNum), each written as key=value followed by '&', with the
     * constant suffix after the last '&'. With prodCount 2 the string contains
     * ...&submitNum=2&timestamp=<commitTime>&<suffix>.
     */
    private String getCommitSign(long commitTime, BidGoodsDataInfo dataInfo, int prodCount) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("biddingNo=").append(dataInfo.biddingNo).append("&")
                .append("bidPrice=").append(NumberUtils.divideAndRound(dataInfo.dealPrice, 100)).append("&")
                .append("commitTime=").append(commitTime).append("&")
                .append("evaluationLevel=").append(dataInfo.evaluationLevel).append("&")
                .append("product=").append(dataInfo.product).append("&")
                .append("skuDesc=").append(dataInfo.skuDesc).append("&")
                .append("specDesc=").append(dataInfo.specDesc).append("&")
                .append("submitNum=").append(prodCount).append("&")
                .append("timestamp=").append(commitTime + "").append("&")
                .append("YOUR_SIGN_SECRET");

        String sign = SecurityMD5Util.generateMd5(buffer.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + sign);
        return sign;
    }


    /**
     * Requests a payment URL for one order. commitTime here is a fresh clock reading, separate
     * from the one used for the buy request.
     */
    private String TsPay(String orderNo) {
        String payUrl = "";
        long commitTime = System.currentTimeMillis();
        String params = getTsPayParams(commitTime, orderNo);
        String sign = getTsPaySign(commitTime, orderNo);
        String result = NetRequestTool.getNetRequestToolInstance().
                postRequest(commitTime + "",
                        sign,
                        "https://www.auction-app.example/api/dh/auction/order/ts/pay",
                        params);

        LogUtil.debug(TAG, "result = " + result);
        payUrl = delWithTsPayResult(result);
        return payUrl;
    }

    /**
     * Returns the tsPayUrl string on success. Every failure path shows the same toast and returns
     * null, while a JSONException returns null with no toast. The variable starts empty, but only
     * a successful parse reaches the final return.
     */
    private String delWithTsPayResult(String result) {
        String tsPayUrl = "";
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("获取支付信息失败");
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                String code = object.getString("code");
                if (code.equals("0000")) {
                    if (object.has("data")) {
                        String data = object.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        if (dataObject.has("tsPayUrl")) {
                            tsPayUrl = dataObject.getString("tsPayUrl");

                        } else {
                            ToastUtils.showCenterToast("获取支付信息失败");
                            return null;
                        }

                    } else {
                        ToastUtils.showCenterToast("获取支付信息失败");
                        return null;
                    }
                } else {
                    ToastUtils.showCenterToast("获取支付信息失败");
                    return null;
                }
            } else {
                ToastUtils.showCenterToast("获取支付信息失败");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return tsPayUrl;
    }

    /**
     * orderNo is wrapped in a one-element JSONArray under biddingOrderNos. deviceType is fixed at
     * 0, matching getTsPaySign.
     */
    private String getTsPayParams(long commitTime, String orderNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("commitTime", commitTime);
            object.put("deviceType", 0);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(orderNo);
            LogUtil.debug(TAG, "jsonArray = " + jsonArray.toString());
            object.put("biddingOrderNos", jsonArray);
            object.put("timestamp", commitTime + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    private String getTsPaySign(long commitTime, String orderNo) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(orderNo);

        StringBuffer buffer = new StringBuffer();
        // The array is appended through its toString, so an order number A1 contributes
        // biddingOrderNos=["A1"] with brackets and quotes, the same text the body carries for that
        // field.
        buffer.append("biddingOrderNos=").append(jsonArray).append("&")
                .append("commitTime=").append(commitTime).append("&")
                .append("deviceType=").append(0).append("&")
                .append("timestamp=").append(commitTime + "").append("&")
                .append("YOUR_SIGN_SECRET");

        String sign = SecurityMD5Util.generateMd5(buffer.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + sign);
        return sign;
    }


    /**
     * Fetches the balance with a GET request, passing an empty sign and a timestamp from TimeUtil.
     * Gson maps the data field to Wallet. A null mapping shows a toast and falls through to return
     * null; the other failures toast and return early.
     */
    public Wallet getTsBalance() {
        String timestamp = TimeUtil.currentTimeString();
        String result = NetRequestTool.getNetRequestToolInstance().
                getRequest(timestamp,
                        "",
                        "https://www.auction-app.example/api/dh/auction/user/getTsBalance");
        LogUtil.debug(TAG, "result bal = " + result);
        Wallet wallet = null;
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("获取余额信息失败");
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                String code = object.getString("code");
                if (code.equals("0000")) {
                    if (object.has("data")) {
                        String data = object.getString("data");
                        Gson gson = new Gson();
                        wallet = gson.fromJson(data, Wallet.class);
                        if (null == wallet) {
                            ToastUtils.showCenterToast("获取余额信息失败");
                        } else {
                            LogUtil.debug(TAG, " wallet = " + wallet.toString());
                        }
                    } else {
                        ToastUtils.showCenterToast("获取余额信息失败");
                        return null;
                    }
                } else {
                    ToastUtils.showCenterToast("获取余额信息失败");
                    return null;
                }
            } else {
                ToastUtils.showCenterToast("获取余额信息失败");
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("获取余额信息失败");
            return null;
        }

        return wallet;
    }

    /**
     * Static, so it can be called without a ViewModel instance. It runs the request on the calling
     * thread and returns the path string from parseWallet, or an empty string on any failure.
     */
    public static String getTsWallet() {
        String tsWalletUrl = "";
        String timeStamp = TimeUtil.currentTimeString();
        String params = getWalletParams(timeStamp);
        String sign = getWalletSign(timeStamp);
        String result = NetRequestTool.getNetRequestToolInstance().
                postRequest(timeStamp,
                        sign,
                        "https://www.auction-app.example/api/dh/auction/user/tsWallet",
                        params);

        tsWalletUrl = parseWallet(result);
        LogUtil.debug(TAG, "result = " + result + " - path = " + tsWalletUrl);
        return tsWalletUrl;
    }

    /**
     * Succeeds only when code and data are both present and code is "0000"; then data is returned
     * as text. Every other case, including blank input and JSON errors, yields an empty string
     * with no toast, so callers test for emptiness rather than null.
     */
    private static String parseWallet(String result) {
        String resultPath = "";
        if (TextUtil.isBlankOrNullString(result)) {
            return resultPath;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code") && object.has("data")) {
                String code = object.getString("code");
                if (code.equals("0000")) {
                    resultPath = object.getString("data");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultPath;
    }

    private static String getWalletParams(String timestamp) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceType", 0);
            object.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * For timestamp T this produces deviceType=0&timestamp=T& followed by the constant suffix,
     * mirroring the fields of getWalletParams.
     */
    private static String getWalletSign(String timeStamp) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("deviceType=").append(0).append("&")
                .append("timestamp=").append(timeStamp).append("&")
                .append("YOUR_SIGN_SECRET");

        // MD5 digest, upper-cased
        String sign = SecurityMD5Util.generateMd5(buffer.toString()).toUpperCase();
        return sign;
    }


    /**
     * Unlike the other request methods, this one posts on the network executor and returns at
     * once. Params and sign are built on the caller's thread, and the lambda captures that single
     * timestamp.
     */
    public void getPriceHistory(long orderNo, long productId) {

        String timeStamp = TimeUtil.currentTimeString();
        String params = getPriceHistoryParams(orderNo, productId, timeStamp);
        String sign = getHistorySign(orderNo, productId, timeStamp);

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().
                    postRequest(timeStamp,
                            sign,
                            "https://www.auction-app.example/api/dh/auction/getBidPriceHistory",
                            params);
            delWithHistoryResult(result);
        });

    }

    /**
     * Runs on the network executor thread. Blank input returns early, and a body that fails to
     * parse is only logged through printStackTrace.
     */
    private void delWithHistoryResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always asks for the first page of 20 records. The same page number and size are hard-coded
     * in getHistorySign, so both places must change together.
     */
    private String getPriceHistoryParams(long orderNo, long productId, String timeStamp) {
        JSONObject object = new JSONObject();
        try {
            object.put("biddingNo", orderNo);
            object.put("bidMerchandiseDetailId", productId);
            object.put("pageNum", 1);
            object.put("pageSize", 20);
            object.put("timestamp", timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        LogUtil.debug(TAG, "historyParams = " + params);
        return params;
    }

    /**
     * Keys follow the body's order: biddingNo, bidMerchandiseDetailId, pageNum, pageSize,
     * timestamp. For orderNo 7 and productId 9 the string begins
     * biddingNo=7&bidMerchandiseDetailId=9&pageNum=1&pageSize=20&.
     */
    private String getHistorySign(long orderNo, long productId, String timeStamp) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("biddingNo=").append(orderNo).append("&")
                .append("bidMerchandiseDetailId=").append(productId).append("&")
                .append("pageNum=").append(1).append("&")
                .append("pageSize=").append(20).append("&")
                .append("timestamp=").append(timeStamp).append("&")
                .append("YOUR_SIGN_SECRET");
        String sign = SecurityMD5Util.generateMd5(buffer.toString()).toUpperCase();
        return sign;
    }
}
