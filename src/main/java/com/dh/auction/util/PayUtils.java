/*
 * Wraps the auction server's wallet and order calls: reading a balance, starting a payment for a
 * list of bid orders, cancelling a payment or a fixed-price order, and confirming receipt. Each
 * request takes one millisecond timestamp and uses it in both the JSON body and an MD5 signature.
 * The signature is built from the same fields in alphabetical key order, followed by a fixed key,
 * and the request goes through the shared NetRequestTool instance. A reply succeeds only when its
 * "code" is "0000". The payment, cancel and receipt paths show toasts themselves, so callers only
 * get back a URL, a boolean or null.
 */
package com.dh.auction.util;

import com.dh.auction.bean.Wallet;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class PayUtils {

    private static final String TAG = "PayUtils";

    /**
     * Sends a GET with an empty sign. Returns the "data" object mapped onto Wallet by Gson, or
     * null when the reply is empty or "null", has no code or data, or has any code other than
     * "0000". This path never shows a toast.
     */
    public static Wallet getTsBalance(){
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        String urlStr = "https://www.auction-app.example/api/dh/auction/user/getTsBalance";
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp,"", urlStr);
        LogUtil.printLog(TAG,"result bal = "+result);
        if (TextUtil.isEmpty(result))
            return null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code"))
                return null;

            String code = jsonObject.getString("code");
            if (!code.equals("0000"))
                return null;

            if (!jsonObject.has("data"))
                return null;

            // getString on a nested object returns its JSON text, which is why Gson parses a
            // string here rather than the JSONObject.
            String dataStr = jsonObject.getString("data");

            Gson gson = new Gson();
            Wallet wallet = gson.fromJson(dataStr,Wallet.class);

            return wallet;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String TsPay(List<String> bidOrderNumList){
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        // Params and sign must take the same millisecond value. Calling currentTimeMillis again
        // for one of them would make the signed commitTime and timestamp differ from the ones
        // sent.
        String params = getTsPayParams(currentTimeMillis,bidOrderNumList);
        String sign = getTsPaySign(currentTimeMillis,bidOrderNumList);


        String urlStr = "https://www.auction-app.example/api/dh/auction/order/ts/pay";
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,sign,urlStr,params);
        LogUtil.printLog(TAG,"result = "+result);
        return  delWithTsPayResult(result);
    }

    /**
     * Returns data.tsPayUrl only when code is "0000" and both data and tsPayUrl are present; each
     * other checked branch shows the same failure toast and returns null. A JSONException is only
     * printed, and null is returned with no toast.
     */
    private static String delWithTsPayResult(String result){
        LogUtil.printLog(TAG,"result = "+result);
        if (TextUtil.isEmpty(result)){
            ToastUtils.showToast("获取支付信息失败");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")){
                ToastUtils.showToast("获取支付信息失败");
                return null;
            }

            String code = jsonObject.getString("code");
            if (code.equals("0000")){
                if (!jsonObject.has("data")){
                    ToastUtils.showToast("获取支付信息失败");
                    return null;
                }

                String data = jsonObject.getString("data");

                // data is read as text and parsed again, so it must itself be a JSON object. A
                // plain string value throws here and falls into the catch.
                JSONObject payInfoDataJson = new JSONObject(data);
                if (!payInfoDataJson.has("tsPayUrl")){
                    ToastUtils.showToast("获取支付信息失败");
                    return null;
                }

                return payInfoDataJson.getString("tsPayUrl");
            }else {
                ToastUtils.showToast("获取支付信息失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * commitTime goes in as a number and timestamp as a string of the same value, deviceType is
     * fixed at 0, and the order numbers keep list order. For example, ["A1","B2"] at 123 gives
     * commitTime 123, deviceType 0, biddingOrderNos ["A1","B2"] and timestamp "123". A null list
     * throws NullPointerException, which the JSONException catch does not cover.
     */
    private static String getTsPayParams(long currentTimeMillis,List<String> bidOrderNumList){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commitTime",currentTimeMillis);
            jsonObject.put("deviceType",0);

            JSONArray jsonArray = new JSONArray();
            for (String orderNum : bidOrderNumList){
                jsonArray.put(orderNum);
            }

            LogUtil.printLog(TAG,"jsonArray = "+jsonArray.toString());
            jsonObject.put("biddingOrderNos",jsonArray);
            jsonObject.put("timestamp",""+currentTimeMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = jsonObject.toString();
        LogUtil.printLog(TAG,"params = "+params);
        return params;
    }

    /**
     * Signs the keys in alphabetical order, then "&" and the fixed key, and upper-cases the MD5.
     * The array is appended through its toString, so with the example above the signed text starts
     * biddingOrderNos=["A1","B2"]&commitTime=123&deviceType=0&timestamp=123&. Its values must stay
     * in step with getTsPayParams.
     */
    private static String getTsPaySign(long currentTimeMillis,List<String> bidOrderNumList){
        JSONArray jsonArray = new JSONArray();
        for (String orderNum : bidOrderNumList){
            jsonArray.put(orderNum);
        }
        StringBuffer stringBuffer = new StringBuffer()
                .append("biddingOrderNos=").append(jsonArray)
                .append("&commitTime=").append(currentTimeMillis)
                .append("&deviceType=").append(0)
                .append("&timestamp=").append(""+currentTimeMillis)
                .append("&")
                .append("YOUR_SIGN_KEY");

        String md5 = SecurityMD5Util.generateMd5(stringBuffer.toString()).toUpperCase();
        LogUtil.printLog(TAG,"md5 = "+md5);
        return md5;
    }


    /**
     * Only the URL differs from cancelOrder; cancelPayOrCancelOrder also uses it to choose the
     * toast text.
     */
    public static boolean TsCancelPay(String bidOrderNum){
        String urlStr = "https://www.auction-app.example/api/dh/auction/order/ts/cancelPay";
        return cancelPayOrCancelOrder(bidOrderNum,urlStr);
    }

    public static boolean cancelOrder(String priceOrderNum){
        String urlStr = "https://www.auction-app.example/api/dh/auction/order/onePrice/cancelOrder";
        return cancelPayOrCancelOrder(priceOrderNum,urlStr);
    }

    /**
     * Posts orderNo and timestamp signed with the same timestamp string, and returns true only for
     * code "0000". The toast is chosen by comparing urlStr with the two known endpoints, so any
     * other URL still returns a result but shows no toast.
     */
    public static boolean cancelPayOrCancelOrder(String orderNum,String urlStr){
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        String params = getCancelPayParams(timestamp,orderNum);
        String sign = getCancelPaySign(timestamp,orderNum);


        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,sign,urlStr,params);
        boolean isCancel = delWithCancelPayResult(result);
        if (isCancel){
            if (urlStr.equals("https://www.auction-app.example/api/dh/auction/order/ts/cancelPay")){
                ToastUtils.showToast("已取消支付");
            }else if (urlStr.equals("https://www.auction-app.example/api/dh/auction/order/onePrice/cancelOrder")){
                ToastUtils.showToast("已取消订单");
            }
        }else {
            if (urlStr.equals("https://www.auction-app.example/api/dh/auction/order/ts/cancelPay")){
                ToastUtils.showToast("取消支付失败");
            }else if (urlStr.equals("https://www.auction-app.example/api/dh/auction/order/onePrice/cancelOrder")){
                ToastUtils.showToast("取消支付订单");
            }
        }
        return isCancel;
    }

    /**
     * Returns true only when code is exactly "0000". Empty or "null" text, a missing code, any
     * other code and unparsable JSON all give false with no toast here, so the caller does the
     * messaging.
     */
    private static boolean delWithCancelPayResult(String result){
        LogUtil.printLog(TAG,"result = "+result);
        if (TextUtil.isEmpty(result))
            return false;

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")){
                String code = jsonObject.getString("code");
                if (code.equals("0000"))
                    return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String getCancelPayParams(String timestamp,String bidOrderNum){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo",bidOrderNum);
            jsonObject.put("timestamp",timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.printLog(TAG,"params = "+params);
        return params;
    }

    /**
     * The signed text is orderNo=<num>&timestamp=<ts>&<key>, for example
     * orderNo=X9&timestamp=123&. Its names and values mirror getCancelPayParams.
     */
    private static String getCancelPaySign(String timestamp,String bidOrderNum){
        StringBuffer stringBuffer = new StringBuffer()
                .append("orderNo=").append(bidOrderNum)
                .append("&timestamp=").append(timestamp)
                .append("&")
                .append("YOUR_SIGN_KEY");

        String md5 = SecurityMD5Util.generateMd5(stringBuffer.toString()).toUpperCase();
        LogUtil.printLog(TAG,"md5 = "+md5);
        return md5;
    }

    /**
     * 确认收货
     */
    public static boolean orderConfirmReceive(int orderId){
        // One timestamp feeds both the body and the signature, as in the other signed calls.
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        String params = getConfirmOrderReceiveParams(timestamp,orderId);
        String sign = getConfirmOrderReceiveSign(timestamp,orderId);

        String urlStr = "https://www.auction-app.example/api/dh/auction/order/receive";
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,sign,urlStr,params);
        return delWithConfirmResult(result);
    }

    /**
     * On code "0000" it shows a success toast and returns true. Otherwise the server's "message"
     * becomes the toast text, and the generic failure toast is used when there is no message or
     * the JSON fails to parse.
     */
    private static boolean delWithConfirmResult(String result) {
        LogUtil.printLog(TAG,"result = "+result);
        if (TextUtil.isEmpty(result)){
            ToastUtils.showToast("确认收货失败");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")){
                String code = jsonObject.getString("code");
                if (code.equals("0000")){
                    ToastUtils.showToast("已确认收货");
                    return true;
                }
            }

            if (jsonObject.has("message")){
                ToastUtils.showToast(jsonObject.getString("message"));
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.showToast("确认收货失败");
        return false;
    }

    private static String getConfirmOrderReceiveParams(String timestamp, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("timestamp",timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.printLog(TAG,"params = "+params);
        return params;
    }

    /**
     * Signs id=<id>&timestamp=<ts>&<key>. There is no toUpperCase here, but generateMd5 already
     * formats each byte with %02X, so the digest is upper-case hex either way.
     */
    private static String getConfirmOrderReceiveSign(String timestamp, int id) {
        StringBuffer stringBuffer = new StringBuffer()
                .append("id=").append(id)
                .append("&timestamp=").append(timestamp)
                .append("&")
                .append("YOUR_SIGN_KEY");

        String md5 = SecurityMD5Util.generateMd5(stringBuffer.toString());
        LogUtil.printLog(TAG,"md5 = "+md5);
        return md5;
    }
}
