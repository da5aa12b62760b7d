/*
 * Fetches the account's deposit balance in one blocking sequence. It takes the current millisecond
 * timestamp, signs it, POSTs an empty JSON object with both to the margin endpoint, and turns the
 * reply into a DepositBalance or null. Failures other than a blank reply or malformed JSON are
 * reported to the user through a centred toast before null is returned.
 */
package app.util2;

import com.dh.auction.bean.DepositBalance;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;

/**
 * 保证金查询
 */
public class DepositBalanceUtil {

    /**
     * 查询保证金
     */
    public static DepositBalance fetchDepositBalance() {
        String dateTime = TimeUtil.currentTimeString();
        // The same timestamp string is both signed and sent with the request, so the signature and
        // the request describe one instant.
        String sign = signTimestamp(dateTime);
        String response = NetRequestTool.getNetRequestToolInstance().postRequest(dateTime, sign, ApiUrls.getMarginUrl, "{}");
        LogUtil.debug("DepositBalanceUtil", "result = " + response);
       return parseDepositBalance(response);
    }

    // 签名：对 "timestamp=时间戳&密钥" 取 MD5 并转大写
    public static String signTimestamp(String time) {
        StringBuffer sb = new StringBuffer();
        sb.append("timestamp=").append(time).append("&").append("YOUR_SIGN_KEY");
        String sign = HashUtils.md5Hex(sb.toString()).toUpperCase();
        LogUtil.debug("DepositBalanceUtil", "md5 = " + sign);
        return sign;
    }

    /**
     * Returns null unless the reply is JSON with code "0000" and a data field. A non-success code
     * shows the server's message when one is present, otherwise a generic notice.
     */
    public static DepositBalance parseDepositBalance(String result) {
        LogUtil.debug("DepositBalanceUtil", "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(result);
            if (!json.has("code")) {
                ToastUtils.showCenterToast("暂查询不到保证金信息");
                return null;
            } else {
                if (!json.getString("code").equals("0000")) {
                    if (json.has("message")) {
                        ToastUtils.showCenterToast(json.getString("message"));
                    } else {
                        ToastUtils.showCenterToast("暂查询不到保证金信息");
                    }
                    return null;
                }

                if (!json.has("data")) {
                    ToastUtils.showCenterToast("暂查询不到保证金信息");
                    return null;
                }

                // Gson maps the data field's JSON text onto DepositBalance; fields absent from the
                // reply keep their defaults.
                DepositBalance depositBalance = new Gson().fromJson(json.getString("data"), DepositBalance.class);
                LogUtil.debug("DepositBalanceUtil", "depositBalance = " + depositBalance);
                return depositBalance;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug("DepositBalanceUtil", "printStackTrace = " + e.getMessage());
            return null;
        }
    }

}
