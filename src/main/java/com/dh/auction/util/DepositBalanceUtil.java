/*
 * Fetches the user's margin deposit balance with one signed POST of an empty JSON object, then
 * turns the reply into a DepositBalance. Each failure path returns null, and all but a JSON parse
 * error also show a toast.
 */
package com.dh.auction.util;

import com.dh.auction.bean.DepositBalance;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositBalanceUtil {

    private static final String TAG = "DepositBalanceUtil";

    public static DepositBalance getDepositBalance() {
        String url = "https://www.auction-service.example/api/dh/auction/bid/get/margin";
        // The same timestamp string is used for the sign and for the request, so both carry one
        // value.
        String timestamp = TimeUtil.getTimeMillisString();
        String sign = getDepositSign(timestamp);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, url, "{}");
        LogUtil.printLog(TAG, "result = " + result);
        DepositBalance depositBalance = delWithDepositBalanceResult(result);
        return depositBalance;
    }

    /**
     * Returns null after a toast when the reply is empty, has no "code", has a code other than
     * "0000" (the toast shows "message" if present), has no "data", or Gson yields null. A
     * JSONException returns null with only a stack trace.
     */
    private static DepositBalance delWithDepositBalanceResult(String result) {
        LogUtil.printLog(TAG, "result = " + result);
        if (TextUtil.isEmpty(result)) {
            ToastUtils.showToast("获取保证金余额失败");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                ToastUtils.showToast("获取保证金余额失败");
                return null;
            }

            if (!jsonObject.getString("code").equals("0000")) {
                if (jsonObject.has("message")) {
                    ToastUtils.showToast(jsonObject.getString("message"));
                } else {
                    ToastUtils.showToast("获取保证金余额失败");
                }
                return null;
            }

            if (!jsonObject.has("data")) {
                ToastUtils.showToast("获取保证金余额失败");
                return null;
            }

            Gson gson = new Gson();
            // "data" is read back as text and handed to Gson, so nested JSON maps onto
            // DepositBalance fields.
            DepositBalance depositBalance = gson.fromJson(jsonObject.getString("data"), DepositBalance.class);
            if (depositBalance == null) {
                ToastUtils.showToast("获取保证金余额失败");
                return null;
            }

            LogUtil.printLog(TAG, "depositBalance = " + depositBalance.toString());
            return depositBalance;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Signs "timestamp=T&" followed by the fixed key, as an uppercase MD5 hex string.
     */
    private static String getDepositSign(String time) {
        StringBuffer signBuff = new StringBuffer();
        signBuff.append("timestamp=");
        signBuff.append(time);
        signBuff.append("&");
        signBuff.append("YOUR_SIGN_KEY");
        String md5 = SecurityMD5Util.generateMd5(signBuff.toString()).toUpperCase();
        LogUtil.printLog(TAG, "md5 = " + md5);
        return md5;
    }
}
