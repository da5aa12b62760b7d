/*
 * Requests an SMS verification code. requestVerifyCode checks the phone number, then
 * sendVerifyRequest takes the time from TimeUtil.now. From the same phone, time and type it builds
 * a JSON body and an MD5 signature header, and posts both to ApiUrls.sendMsgUrl through
 * NetRequestTool. parseVerifyResponse then reads the response string, shows a toast for most
 * outcomes and reports true only for code "0000".
 */
package app.util2;

import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;

public class VerifyCodeRequest {

    public static String buildSignHeader(String phone, long timeStamp, int type) {
        // The signed string is fixed-order key=value pairs plus a constant suffix. For example,
        // phone 13800000000, time 1000 and type 2 give "phone=13800000000&timestamp=1000&type=2&"
        // followed by that suffix; the MD5 hex is then uppercased.
        String head = "phone=" + phone + "&" + "timestamp=" + timeStamp + "&" + "type=" + type + "&" + "SIGN_SALT_PLACEHOLDER";
        String headMd5 = HashUtils.md5Hex(head);
        String headMd5Up = headMd5.toUpperCase();
        LogUtil.debug("VerifyGetUtils", "headMd5 = " +
                headMd5 + " - headMd5Up = " + headMd5Up);
        return headMd5Up;
    }

    public static String buildVerifyParams(String phone, String timeStamp, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("type", type);
            // timestamp goes into the body as a string while the header uses the long.
            // sendVerifyRequest derives both from the same value, so the digits match.
            jsonObject.put("timestamp", timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString(); // 转换为字符串
        LogUtil.debug("VerifyGetUtils", "params = " + params);
        return params;
    }

    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        // Length is checked before TextUtil.isMobileNumber, so anything not exactly 11 characters
        // is rejected early.
        if (phone.length() != 11) {
            return false;
        }
        if (!TextUtil.isMobileNumber(phone)) {
            return false;
        }
        return true;
    }

    public static boolean parseVerifyResponse(String result) {
        LogUtil.debug("VerifyGetUtils", "result = " + result);
        if (result == null || result.length() == 0) {
            ToastUtils.showCenterToast("获取验证码失败");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A response without code only logs and returns false, with no toast. A code other
            // than "0000" shows the server message when one is present, and unparseable JSON shows
            // an error toast.
            if (jsonObject.has("code")) {
                String code = jsonObject.getString("code");
                if (code.equals("0000")) {
                    ToastUtils.showCenterToast("验证码已发送，请查收");
                    return true;
                } else {
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        ToastUtils.showCenterToast(msg);
                    }
                }
            } else {
                LogUtil.debug("VerifyGetUtils", "验证码获取失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug("VerifyGetUtils", "验证码获取异常");
            ToastUtils.showCenterToast("验证码获取异常");
        }
        return false;
    }

    public static boolean sendVerifyRequest(String phone, int type) {
        long serverTime = TimeUtil.now();
        String timeStamp = serverTime + "";
        String params = buildVerifyParams(phone, timeStamp, type);
        String headMd5Up = buildSignHeader(phone, serverTime, type);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeStamp, headMd5Up,
                ApiUrls.sendMsgUrl, params);
        LogUtil.debug("VerifyGetUtils", "result Verify Code= " + result);
        return parseVerifyResponse(result);
    }

    public static boolean requestVerifyCode(String phone, int type) {
        if (isValidPhone(phone)) {
            return sendVerifyRequest(phone, type);
        }
        ToastUtils.showCenterToast("请确认手机号是否正确");
        return false;
    }

}
