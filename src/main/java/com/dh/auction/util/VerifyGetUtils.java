/*
 * Requests a verification code for a phone number. The number must first be 11 digits. A JSON body
 * with phone, type and timestamp is then posted with an upper-case MD5 signature over the same
 * fields and a fixed key. The reply decides the boolean result and the centred toast, and the
 * server's message is used when the code is not "0000".
 */
package com.dh.auction.util;

import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;

/**
 * 获取验证码工具类
 */
public class VerifyGetUtils {

    private static final String TAG = "VerifyGetUtils";

    /**
     * 获取验证码
     */
    public static boolean getVerifyCode(String phone,int verifyType){
        // This check is looser than TextUtil.checkedPhoneNumber: any 11 digits pass, including
        // "00000000000".
        boolean isPhone = isRealPhoneNumber(phone);
        if (isPhone)
            return getVerifyCodeReal(phone,verifyType);
        else
            ToastUtils.showCenterToast("请确认手机号是否正确");
        return false;
    }

    private static boolean getVerifyCodeReal(String phone, int verifyType) {
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = ""+currentTimeMillis;

        String params = getVerifyParams(phone,timestamp,verifyType);
        // The signature gets the long and the body gets its string form; both print the same
        // digits, so they agree.
        String md5 = getSignMd5UpperForGetVerify(phone,currentTimeMillis,verifyType);

        String urlAddress = "https://www.auction-app.example/api/dh/auction/user/sendmsg";

        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,md5,urlAddress,params);
        LogUtil.debug(TAG,"result Verify Code= "+result);
        return dealWithDataForGetVerifyCode(result);
    }

    /**
     * Returns true only for code "0000". A reply without "code" returns false and is only logged.
     * Any other code shows the server's message when one is present and otherwise shows nothing.
     * Parse errors show an exception toast.
     */
    private static boolean dealWithDataForGetVerifyCode(String result) {
        LogUtil.debug(TAG,"result = "+result);
        if (result == null || result.length() == 0){
            ToastUtils.showCenterToast("获取验证码失败");
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")){
                String code = jsonObject.getString("code");
                if (code.equals("0000")){
                    ToastUtils.showCenterToast("验证码已发送，请查收");
                    return true;
                }else{
                    if (jsonObject.has("message")){
                        ToastUtils.showCenterToast(jsonObject.getString("message"));
                    }
                }
            }else{
                LogUtil.debug(TAG,"验证码获取失败");
                return  false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug(TAG,"验证码获取异常");
            ToastUtils.showCenterToast("验证码获取异常");
        }
        return false;
    }

    private static String getVerifyParams(String phone, String timestamp, int verifyType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("type",verifyType);
            jsonObject.put("timestamp",timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = jsonObject.toString();
        LogUtil.debug(TAG,"params = "+params);
        return params;
    }

    /**
     * 获取 签名
     */
    private static String getSignMd5UpperForGetVerify(String phone,long currentTimeMilli,int verifyType){
        // The keys are in alphabetical order, for example
        // phone=13812345678&timestamp=123&type=1&<key>, and the values must match getVerifyParams.
        StringBuffer buffer = new StringBuffer();
        buffer.append("phone=").append(phone)
                .append("&timestamp=").append(currentTimeMilli)
                .append("&type=").append(verifyType)
                .append("&").append("YOUR_SIGN_KEY");

        String headMd5 = SecurityMD5Util.generateMd5(buffer.toString());
        String headMd5Up = headMd5.toUpperCase();

        LogUtil.debug(TAG,"headMd5 = "+headMd5+" - headMd5Up = "+headMd5Up);

        return headMd5Up;
    }


    /**
     * 检测手机号的真实性
     */
    public static boolean isRealPhoneNumber(String phone){
        if (phone == null)
            return false;

        if (phone.length() != 11)
            return false;

        // Together with the length check, this rejects spaces, "+" and separators, so the number
        // must be sent without formatting.
        if (!android.text.TextUtils.isDigitsOnly(phone))
            return false;


        return true;
    }
}
