/*
 * Performs the logout call synchronously on the calling thread, which is why SettingActivity runs
 * it on an io scheduler. It takes a timestamp, signs it, posts an empty JSON object to the logout
 * endpoint, and turns the response into a boolean while toasting the outcome.
 */
package com.dh.auction.ui.personalcenter.setting;

import androidx.lifecycle.ViewModel;

import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class SettingViewModel extends ViewModel {
    private static final String TAG = "SettingViewModel";

    public boolean logout() {
        String timestamp = TimeUtil.currentTimeString();
        String sign = getLogoutSign(timestamp);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                sign,
                ApiUrls.logoutUrl,
                "{}"
        );

        return delWithLogoutResult(result);
    }

    private String getLogoutSign(String timestamp) {
        // The signed text is timestamp=<ts>& followed by the secret string, and the sign sent is
        // its MD5 hex digest upper-cased.
        String key = "timestamp";
        StringBuffer input = new StringBuffer();
        input.append(key);
        input.append("=");
        input.append(timestamp);
        input.append("&");
        input.append("YOUR_SIGN_SECRET");

        String md5 = HashUtils.md5Hex(input.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + md5);

        return md5;
    }

    private boolean delWithLogoutResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        // Only a response whose code is the string "0000" counts as success. A blank response or
        // any other code toasts the server message or a generic failure, and unparseable JSON
        // returns false with no toast.
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("退出失败");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.getString("code").equals("0000")) {
                ToastUtils.showCenterToast("已退出登录");
                return true;
            }
            if (jsonObject.has("message")) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            } else {
                ToastUtils.showCenterToast("退出失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
