/*
 * Sends the two wallet top-up requests: fetching the receiving account and submitting an amount.
 * Each request takes a timestamp, computes an uppercase MD5 signature over the request fields plus
 * a fixed key, and calls NetRequestTool synchronously, so callers must run it off the main thread.
 * A response counts as successful only when its JSON has code "0000" and a data field. Any other
 * code shows the server's message as a toast, and every failure path returns null.
 */
package com.dh.auction.ui.invest;

import androidx.lifecycle.ViewModel;

import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class WalletInvestViewModel extends ViewModel {
    private static final String TAG = "WalletInvestViewModel";


    /**
     * GET request with the timestamp as its only query parameter; the signature is built from that
     * same timestamp.
     */
    public AccountBean getAccountInfo() {
        String timestamp = TimeUtil.currentTimeString();
        String url = "https://www.auction-host.example/api/dh/auction/user/getTsRechargeAccount";
        String param = "?timestamp=" + timestamp;
        String sign = getAccountSign(timestamp);

        String data = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, sign, url + param);

        return delWithAccountInfo(data);

    }

    private AccountBean delWithAccountInfo(String data) {
        LogUtil.debug(TAG, "result = " + data);
        if (TextUtil.isBlankOrNullString(data)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            // A response missing either code or data returns null without showing any toast.
            if (object.has("code") && object.has("data")) {
                String responseCode = object.getString("code");
                if (responseCode.equals("0000")) {
                    Gson gson = new Gson();
                    // The data field holds a JSON object whose accountName and accountNo keys Gson
                    // maps onto AccountBean by field name.
                    return gson.fromJson(object.getString("data"), AccountBean.class);
                } else {
                    if (object.has("message")) {
                        ToastUtils.showCenterToast(object.getString("message"));
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed body falls through to the null return below.
            e.printStackTrace();

        }


        return null;
    }

    public class AccountBean {
        public String accountName;// 开户人姓名
        public String accountNo;// 账号
    }

    private String getAccountSign(String timestamp) {
        // Signs the string "timestamp=<ts>&" followed by the key, then uppercases the MD5 hex.
        StringBuffer signSource = new StringBuffer();
        signSource.append("timestamp=").append(timestamp).append("&");
        signSource.append("YOUR_SIGN_KEY");
        String md5 = SecurityMD5Util.generateMd5(signSource.toString()).toUpperCase();

        LogUtil.debug(TAG, "md5 = " + md5);

        return md5;
    }

    public String accountInvest(float source) {
        // Converts the entered value to whole hundredths. For example 12.34 becomes 1234, and
        // 0.29f * 100 gives 28.999998, which rounds to 29 and absorbs the float error.
        long amount = Math.round(source * 100);
        LogUtil.debug(TAG, "source = " + source + " - num = " + amount);
        String timestamp = TimeUtil.currentTimeString();
        String url = "https://www.auction-host.example/api/dh/auction/user/tsRecharge";
        // The body and the signature must be built from the same amount and timestamp, so both are
        // computed from these locals.
        String params = getInvestParams(amount, timestamp);
        String sign = getInvestSign(amount, timestamp);
        String data = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, url, params);
        return delWithInvestInfo(data);
    }

    private String delWithInvestInfo(String data) {
        LogUtil.debug(TAG, "result = " + data);
        if (TextUtil.isBlankOrNullString(data)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code") && object.has("data")) {
                String responseCode = object.getString("code");
                if (responseCode.equals("0000")) {
                    // Returned as a raw string; the activity treats it as a URL only if it
                    // contains "http".
                    return object.getString("data");
                } else {
                    if (object.has("message")) {
                        ToastUtils.showCenterToast(object.getString("message"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return null;
    }

    private String getInvestParams(long amount, String timestamp) {
        JSONObject object = new JSONObject();
        try {
            object.put("amount", amount);
            // deviceType 0 is fixed here and must match the 0 used in getInvestSign.
            object.put("deviceType", 0);
            object.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = object.toString();
        LogUtil.debug(TAG, "params = " + param);
        return param;
    }


    /**
     * Signs "amount=<amount>&deviceType=0&timestamp=<ts>&" plus the key, so a request with amount
     * 1234 signs "amount=1234&deviceType=0&timestamp=<ts>&" followed by the key.
     */
    private String getInvestSign(long amount, String timestamp) {
        StringBuffer signSource = new StringBuffer();
        signSource.append("amount=").append(amount);
        signSource.append("&").append("deviceType=").append(0);
        signSource.append("&").append("timestamp=").append(timestamp);
        signSource.append("&").append("YOUR_SIGN_KEY");
        String md5 = SecurityMD5Util.generateMd5(signSource.toString()).toUpperCase();

        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }
}
