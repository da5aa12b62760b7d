/*
 * Holds the network calls behind the margin-password screen. getVerify hands off to
 * VerifyGetUtils. verifyOrigPhone takes one timestamp, builds a JSON body of phone, verifyCode and
 * timestamp, and signs the same three values plus a fixed key as an uppercase MD5. It posts
 * through NetRequestTool and turns the reply into a boolean. The reply string comes back directly
 * from postRequest, so callers run these methods off the main thread.
 */
package com.dh.auction.ui.personalcenter.user.margin;

import androidx.lifecycle.ViewModel;

import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;
import com.dh.auction.util.VerifyGetUtils;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class UpdateMarginViewModel extends ViewModel {

    private static final String TAG = "UpdateMarginViewModel";

    public boolean getVerify(String phone, int mailType) {
        return VerifyGetUtils.getVerifyCode(phone, mailType);
    }

    /**
     * 校验当前手机号和验证码能否匹配
     */
    public boolean verifyOrigPhone(String phone, String code) {
        String verifyPhoneUrl = "https://www.auction-service.example/api/dh/auction/user/verifyUpdateBind";
        // The same timestamp goes into the body, the sign and the request call, so all three carry
        // one value.
        String timestamp = TimeUtil.currentTimeString();
        String params = getParamsVerify(phone, code, timestamp);
        String sign = getSignMd5UpperVerify(phone, code, timestamp);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, verifyPhoneUrl, params);
        return dealWithResultOfLogin(result);
    }

    /**
     * Returns true only when the reply has a "code" of exactly "0000". A null or empty reply, a
     * missing code, or any other code gives false. A non-blank "message" is shown as a centred
     * toast. A missing "message" makes getString throw, and the catch turns that into false with
     * no toast.
     */
    private boolean dealWithResultOfLogin(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (result == null || result.length() == 0) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                return false;
            }
            if (jsonObject.getString("code").equals("0000")) {
                return true;
            }
            if (!TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If building the JSON fails, the body falls back to an empty string and the request is still
     * sent.
     */
    private String getParamsVerify(String phone, String code, String timestamp) {
        JSONObject jsonObject = new JSONObject();
        String paramsStr;
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verifyCode", code);
            jsonObject.put("timestamp", timestamp);
            paramsStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            paramsStr = "";
        }
        LogUtil.debug(TAG, "paramsStr = " + paramsStr);
        return paramsStr;
    }

    /**
     * Builds "phone=P&timestamp=T&verifyCode=C&" followed by the key, with the fields in
     * alphabetical order of their names, then hashes it with MD5 and upper-cases the hex.
     */
    private String getSignMd5UpperVerify(String phone, String code, String timestamp) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("phone=");
        stringBuffer.append(phone);
        stringBuffer.append("&");
        stringBuffer.append("timestamp=");
        stringBuffer.append(timestamp);
        stringBuffer.append("&");
        stringBuffer.append("verifyCode=");
        stringBuffer.append(code);
        stringBuffer.append("&");
        stringBuffer.append("YOUR_SIGN_KEY");
        String sign = stringBuffer.toString();
        String md5 = SecurityMD5Util.generateMd5(sign).toUpperCase();
        LogUtil.debug(TAG, "headMd5 = " + md5);
        return md5;
    }
}
