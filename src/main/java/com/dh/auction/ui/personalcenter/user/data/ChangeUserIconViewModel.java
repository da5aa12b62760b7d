/*
 * Uploads a new avatar image and then records the returned URL on the user's profile with a signed
 * request, showing a toast with the outcome. The upload and the profile call run one after the
 * other on the calling thread, and a URL is returned only when both succeed.
 */
package com.dh.auction.ui.personalcenter.user.data;

import androidx.lifecycle.ViewModel;

import com.dh.auction.retrofit.NetRequestTool;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.OKHttpUploadUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class ChangeUserIconViewModel extends ViewModel {
    private static final String TAG = "ChangeUserIconViewModel";
    private static final String PIC_MEDIA_TYPE = "image/jpeg";

    /**
     * Returns the uploaded image URL on success and null otherwise. A blank upload result stops
     * before the profile update is attempted.
     */
    public String getUploadInformationInViewModel(File iconFile) {
        OKHttpUploadUtil okHttpUploadUtil = new OKHttpUploadUtil();
        String status = okHttpUploadUtil.uploadFile(iconFile, 0, 4, null);
        if (TextUtil.isBlankOrNullString(status)) {
            ToastUtils.showCenterToast("更改失败");
            return null;
        }
        if (changeUserIcon(status)) {
            ToastUtils.showCenterToast("更改成功");
            return status;
        }
        return null;
    }

    private boolean changeUserIcon(String url) {
        String timestamp = TimeUtil.currentTimeString();
        String params = getChangeUserParams(url, timestamp);
        String sign = getChangeUserSign(url, timestamp);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.baseInfoUpdateUrl, params);
        return delWithChangeUserInfoResult(result);
    }

    /**
     * Success means a code field exactly equal to "0000". Any other reply shows its message field,
     * if present, and returns false, as do blank or malformed replies.
     */
    private boolean delWithChangeUserInfoResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                String code = jsonObject.getString("code");
                if (code.equals("0000")) {
                    return true;
                }
            }
            if (jsonObject.has("message")) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getChangeUserParams(String avatar, String timeStamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", avatar);
            jsonObject.put("timestamp", timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + result);
        return result;
    }

    /**
     * The sign is the uppercase MD5 hex of avatar=<url>&timestamp=<ts>& followed by the key. Its
     * values and field order must match getChangeUserParams, and both use the one timestamp taken
     * in changeUserIcon.
     */
    private String getChangeUserSign(String avatar, String timeStamp) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("avatar=").append(avatar).append("&timestamp=").append(timeStamp).append("&").append("YOUR_SIGN_KEY");
        String result = HashUtils.md5Hex(stringBuffer.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + result);
        return result;
    }
}
