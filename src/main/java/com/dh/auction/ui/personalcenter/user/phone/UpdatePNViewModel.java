/*
 * Network side of the new-number step, called from background threads by UpdatePNCommitActivity.
 * Each request carries a timestamp and an upper-case MD5 signature built from key=value pairs in a
 * fixed order plus a fixed suffix. The JSON reply is reduced to a plain string: the data field on
 * code "0000", "loading" for code BU0108 in the result query, or "false" otherwise. Server
 * messages for other codes are shown as toasts. The class also holds the user's answer to the
 * authentication dialog across configuration changes.
 */
package com.dh.auction.ui.personalcenter.user.phone;

import androidx.lifecycle.ViewModel;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.VerifyCodeRequest;
import app.util2.ToastUtils;

public class UpdatePNViewModel extends ViewModel {
    private static final String TAG = "UpdatePNViewModel";
    /**
     * Written by the activity's dialog listener and read when a "loading" result comes back.
     */
    private boolean isAuthenticDone = false;


    public String getFddResult() {
        String time = TimeUtil.currentTimeString();
        // Only the timestamp is signed. The body carries the current user's id, so a user must be
        // logged in before this is called.
        String sign = HashUtils.md5Hex("timestamp=" + time + "&SIGN_KEY_PLACEHOLDER").toUpperCase();
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.fddResultUrl, "{\"id\":\"" + BaseApplication.getCurrentUser().id + "\"}");
        return dealWithResultOfFdd(result);
    }

    public String verifyOrigPhone(String phone, String code) {
        String time = TimeUtil.currentTimeString();
        String paramsStr = getParamsVerify(phone, code, time);
        String sign = getSignMd5UpperVerify(phone, code, time);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.modifyBind2Url, paramsStr);
        return dealWithResultOfLogin(result);
    }

    /**
     * Returns "false" for an empty reply, a parse error, a missing code or any other code. For
     * example, {"code":"BU0108"} yields "loading", and {"code":"0000","data":""} yields the empty
     * string.
     */
    private String dealWithResultOfFdd(String result) {
        String useResult = "false";
        if (result == null || result.length() == 0) {
            return useResult;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                if (jsonObject.getString("code").equals("0000")) {
                    useResult = jsonObject.getString("data");
                } else if (jsonObject.getString("code").equals("BU0108")) {
                    useResult = "loading";
                } else {
                    if (!TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                        ToastUtils.showCenterToast(jsonObject.getString("message"));
                    }
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return useResult;
    }


    /**
     * Works like dealWithResultOfFdd but without the loading case. An empty data field on success
     * is what the activity treats as a finished rebind.
     */
    private String dealWithResultOfLogin(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String useResult = "false";
        if (result == null || result.length() == 0) {
            return useResult;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                if (jsonObject.getString("code").equals("0000")) {
                    useResult = jsonObject.getString("data");
                } else {
                    if (!TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                        ToastUtils.showCenterToast(jsonObject.getString("message"));
                    }
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return useResult;
    }

    /**
     * The body fields match the signed pairs: code, phone and timestamp. A JSON error leaves the
     * empty string.
     */
    private String getParamsVerify(String phoneStr, String verifyCode, String timestamp) {
        JSONObject params = new JSONObject();
        String paramsStr = "";
        try {
            params.put("code", verifyCode);
            params.put("phone", phoneStr);
            params.put("timestamp", timestamp);
            paramsStr = params.toString();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        LogUtil.debug(TAG, "paramsStr = " + paramsStr);
        return paramsStr;
    }

    /**
     * Keys are joined in alphabetical order, e.g. code=C&phone=P&timestamp=T&, and the suffix is
     * appended before hashing. Changing the order or a value changes the signature.
     */
    private String getSignMd5UpperVerify(String phoneStr, String verifyCode, String timestamp) {
        StringBuffer sb = new StringBuffer();
        sb.append("code=").append(verifyCode).append("&");
        sb.append("phone=").append(phoneStr).append("&");
        sb.append("timestamp=").append(timestamp).append("&");
        sb.append("SIGN_KEY_PLACEHOLDER");
        String head = sb.toString();
        String headMd5 = HashUtils.md5Hex(head).toUpperCase();
        LogUtil.debug(TAG, "headMd5 = " + headMd5);
        return headMd5;
    }

    /**
     * Delegates to VerifyCodeRequest; the activity calls this from the disk executor, not the main
     * thread.
     */
    public boolean getVerify(String phone, int type) {
        return VerifyCodeRequest.requestVerifyCode(phone, type);
    }

    public boolean isAuthenticDone() {
        return isAuthenticDone;
    }

    public void setAuthenticDone(boolean authenticDone) {
        isAuthenticDone = authenticDone;
    }
}
