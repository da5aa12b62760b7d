/*
 * Drives phone-number login and SMS verification-code requests for the login screen, and reports
 * results through three lazily created LiveData. Each public entry point checks the phone number
 * first. It then builds a JSON body and an MD5 signature from one shared timestamp and posts them
 * on the disk executor. The response handlers run on that thread: they parse the JSON, show toasts
 * and publish outcomes with postValue. A setter drops its value while its LiveData has not yet
 * been created by its getter, so observers must call the getters before using login or
 * getVerifyCode.
 */
package com.dh.auction.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.UserInfo;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class LoginMainViewModel extends ViewModel {

    private static final String TAG = "LoginMainViewModel";

    /**
     * Created only by getUserInfoLiveData. It receives a decoded UserInfo on success and null on
     * every other login outcome.
     */
    private MutableLiveData<UserInfo> userInfoLiveData;
    private MutableLiveData<String> verifyCodeLiveData;
    /**
     * Receives the raw "code" field of each login response that has one, before the success or
     * failure branch runs.
     */
    private MutableLiveData<String> loginResult;


    /**
     * Posts "0000" only when the response code is "0000". Blank text, any other code and
     * unparsable JSON all end at the final empty-string post; a non-blank server message is shown
     * as a toast first.
     */
    private void dealWithDataForGetVerifyCode(String result) {
        LogUtil.debug(TAG, "result Verify Code= " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            setVerifyResult("");
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code") && object.getString("code").equals("0000")) {
                LogUtil.debug(TAG, "验证码已发送，请注意查收");
                setVerifyResult("0000");
                return;
            } else if (object.has("message")) {
                String messageStr = object.getString("message");
                if (!TextUtil.isBlankOrNullString(messageStr)) {
                    ToastUtils.showTopToast(object.getString("message"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setVerifyResult("");

    }

    /**
     * On code "0000" with a "data" field, this AES-decrypts data, builds UserInfo with Gson, posts
     * it and returns early. Every other path falls through to posting null, including "0000"
     * without data.
     */
    private void dealWithResultOfLogin(String result) {

        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {

            setUserInfo(null);
            return;
        }
        UserInfo userInfo = null;
        try {

            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                // Posted before branching, so an observer of the login callback sees the code even
                // when user info is then posted as null.
                setLoginResult(object.getString("code"));
            }
            if (object.has("code") && object.getString("code").equals("0000")) {

                if (object.has("data")) {

                    Gson gson = new Gson();
                    //data被aes加密
                    String dataEncodeStr = object.getString("data");
                    //aes解密后
                    String dataDecodeStr = AesCipherUtils.decryptAes(dataEncodeStr, "AES_KEY_16_BYTES");
                    LogUtil.debug(TAG, "dataEncodeStr = " + dataEncodeStr + "\n - dataDecodeStr = " + dataDecodeStr);
                    //用json中的字符串填充JavaBean
                    userInfo = gson.fromJson(dataDecodeStr, UserInfo.class);
                    if (userInfo != null) {
                        // Stores the still-encrypted string on the bean, not the decrypted JSON.
                        userInfo.userInfoStrForLocalSave = dataEncodeStr;
                    }
                    setUserInfo(userInfo);
                    return;
                }
            } else {

                // Codes BU0006 and BU0008 get fixed toasts and BU0043 shows nothing. Any other
                // failure shows the server message if there is one.
                int flag = getLoginFailMessage(object);
                if (flag == 1) {
                    ToastUtils.showTopToast("密码错误");
                } else if (flag == 2) {
                    ToastUtils.showTopToast("验证码错误");
                } else {

                    if (object.has("code") && "BU0043".equals(object.getString("code"))) {
                        // BU0043 不提示
                    } else if (object.has("message")) {

                        String message = object.getString("message");
                        LogUtil.debug(TAG, "messageStr = " + message);
                        ToastUtils.showCenterToast(message);

                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "登录异常");
            ToastUtils.showCenterToast("登录异常");
        }
        // Reached by every path except a successful parse, including after a JSONException.
        setUserInfo(null);

    }

    /*
        获取登陆时的失败原因
         */
    private int getLoginFailMessage(JSONObject object) {
        // 0 :无失败原因的请求
        //1: 密码错误
        //2: 验证码错误
        if (object == null) {
            return 0;
        }
        if (!object.has("code")) {
            return 0;
        }
        // A null object, a missing code or an unknown code all yield 0, which the caller handles
        // as a generic failure.
        try {
            String codeStr = object.getString("code");
            LogUtil.debug(TAG, "codeStr = " + codeStr);
            if ("BU0006".equals(codeStr)) {
                return 1;
            } else if ("BU0008".equals(codeStr)) {
                return 2;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 组合按密码登录的参数
     */
    private String getParamsForLoginByPassword(String phoneNumber, String password, String timeStamp) {
        // The password goes out only as lowercase MD5 hex, the same value
        // getSignMd5UpperForLoginByPassword puts in its signed string.
        String passwordMd5 = HashUtils.md5Hex(password).toLowerCase();

        // Stays empty if a put throws, and the empty string is then returned as the body.
        String params = "";
        JSONObject object = new JSONObject();
        try {
            object.put("phone",phoneNumber);
            object.put("password", passwordMd5);
            object.put("timestamp", timeStamp);
            params = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "paramsStr = " + params);
        return params;
    }

    /**
     * 组合按验证码登录的参数
     */
    private String getParamsForLoginByVerify(String phoneNumber, String verifyCode, String timeStamp) {

        String params = "";
        JSONObject object = new JSONObject();
        try {
            object.put("code", verifyCode);
            object.put("phone",phoneNumber);
            object.put("timestamp", timeStamp);
            params = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "paramsStr = " + params);
        return params;
    }

    /**
     * 生成请求签名
     */
    private String getSignMd5UpperForGetVerify(String phoneNumber, String timeStamp) {

        // Keys are joined in alphabetical order as key=value pairs with &, and the constant suffix
        // is appended. The uppercase MD5 hex of that text is the sign. For phone P and timestamp
        // T, the hashed text is "phone=P&timestamp=T&type=1&" followed by the suffix.
        String head = "phone=" + phoneNumber +
                "&timestamp=" + timeStamp + "&type=1&"+
                "SIGN_KEY_PLACEHOLDER";
        String headMd5 = HashUtils.md5Hex(head);
        String headMd5Up = headMd5.toUpperCase();
        LogUtil.debug(TAG, "head = " +head + "- headMd5 = " + headMd5+" - headMd5Up = "+headMd5Up);

        return headMd5Up;
    }

    /**
     * 组合密码登录的md5数字签名
     */
    private String getSignMd5UpperForLoginByPassword(String phoneNumber, String password, String timeStamp) {
        String passwordMd5 = HashUtils.md5Hex(password).toLowerCase();

        // Signs the hashed password, not the raw one. For password x, phone P and timestamp T, the
        // hashed text is "password=<md5 of x>&phone=P&timestamp=T&" plus the suffix, and the hex
        // result is uppercased.
        String head = "password=" + passwordMd5 +
                "&phone=" + phoneNumber +
                "&timestamp=" + timeStamp
                + "&"+"SIGN_KEY_PLACEHOLDER";
        String headMd5 = HashUtils.md5Hex(head);
        String headMd5Up = headMd5.toUpperCase();
        LogUtil.debug(TAG, "head = " +head + " - headMd5 = " + headMd5+" - headMd5Up = "+headMd5Up);

        return headMd5Up;
    }

    /**
     * Signs the code-login body the same way: code, phone and timestamp in alphabetical order,
     * then the constant suffix, then uppercase MD5 hex.
     */
    private String getSignMd5UpperForLoginByVerify(String phoneNumber, String verifyCode, String timeStamp) {

        String head = "code=" + verifyCode +
                "&phone=" + phoneNumber +
                "&timestamp=" + timeStamp + "&"+
                "SIGN_KEY_PLACEHOLDER";
        String headMd5 = HashUtils.md5Hex(head);
        String headMd5Up = headMd5.toUpperCase();
        LogUtil.debug(TAG, "head = " +head + "- headMd5 = " + headMd5+" - headMd5Up = "+headMd5Up);

        return headMd5Up;
    }

    /**
     * 真实去获取验证码的网络请求
     */
    private void getVerifyCodeReal(String number) {
        // One timestamp feeds the body, the signature and the request call. This keeps the signed
        // string covering the same value that is sent.
        String timeStamp = TimeUtil.currentTimeString();
        String params = getVerifyParams(number, timeStamp);
        String sign = getSignMd5UpperForGetVerify(number,timeStamp);

        // The blocking POST and the response handling both run on the executor thread, which is
        // why results are posted rather than set.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeStamp,sign, ApiUrls.sendMsgUrl,params);
            dealWithDataForGetVerifyCode(result);
        });
    }

    private String getVerifyParams(String number, String timeStamp) {

        JSONObject object = new JSONObject();
        try {

            object.put("phone",number);
            // Must stay equal to the type=1 in the string signed by getSignMd5UpperForGetVerify.
            object.put("type", "1");
            object.put("timestamp", timeStamp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        LogUtil.debug(TAG, "params = " + params);

        return params;
    }

    /**
     * 判断手机号是否是11位的合法手机号
     */
    private boolean isRealPhoneNumber(String phoneNumber) {
        // Rejects null and any length other than 11, then leaves the format rule to
        // TextUtil.isMobileNumber.
        if (phoneNumber == null) {
            return false;
        } else if (phoneNumber.length() != 11) {
            return false;
        } else if (!TextUtil.isMobileNumber(phoneNumber)) {
            return false;
        }

        return true;
    }

    /**
     * 密码登录
     */
    private void loginByPassword(String phoneNumber, String password) {
        String timeStamp = TimeUtil.currentTimeString();
        String params = getParamsForLoginByPassword(phoneNumber, password, timeStamp);
        String sign = getSignMd5UpperForLoginByPassword(phoneNumber,password,timeStamp);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // Login bodies are wrapped by AesCipherUtils.buildSecureParams before posting, unlike
            // the verify-code body. The sign is still computed over the plain parameters.
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeStamp,sign,ApiUrls.loginByPasswordUrl, AesCipherUtils.buildSecureParams(params));
            dealWithResultOfLogin(result);
        });

    }

    /**
     * 验证码登录
     */
    private void loginByVerify(String phoneNumber, String verifyCode) {
        String timeStamp = TimeUtil.currentTimeString();
        String params = getParamsForLoginByVerify(phoneNumber, verifyCode, timeStamp);
        String sign = getSignMd5UpperForLoginByVerify(phoneNumber,verifyCode,timeStamp);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeStamp,sign,ApiUrls.loginByCodeUrl,  AesCipherUtils.buildSecureParams(params));
            LogUtil.debug(TAG, "result By Verify= " + result);
            dealWithResultOfLogin(result);
        });
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(UserInfo userInfo) {
        // Posts are dropped until getUserInfoLiveData has created the LiveData. setLoginResult and
        // setVerifyResult follow the same rule.
        if (userInfoLiveData == null) {
            return;
        }
        userInfoLiveData.postValue(userInfo);
    }

    private void setLoginResult(String error) {
        if (loginResult == null) {
            return;
        }
        loginResult.postValue(error);
    }

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards.
     */
    public LiveData<UserInfo> getUserInfoLiveData() {
        if (userInfoLiveData == null) {
            userInfoLiveData = new MutableLiveData<>();
        }
        return userInfoLiveData;
    }

    /**
     * Exposes the raw login response code, whatever the setter's parameter name suggests.
     */
    public LiveData<String> getLoginCallBack() {
        if (loginResult == null) {
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }

    /**
     * Emits "0000" after a "0000" response and an empty string otherwise.
     */
    public LiveData<String> getVerifyLiveData() {
        if (verifyCodeLiveData == null) {
            verifyCodeLiveData = new MutableLiveData<>();
        }
        return verifyCodeLiveData;
    }

    private void setVerifyResult(String error) {
        if (verifyCodeLiveData == null) {
            return;
        }
        verifyCodeLiveData.postValue(error);
    }

    /**
     * An invalid number only shows a toast; nothing is posted to the verify LiveData.
     */
    public void getVerifyCode(String phoneNumber) {
        if (isRealPhoneNumber(phoneNumber)) {
            getVerifyCodeReal(phoneNumber);
        } else {
            LogUtil.debug(TAG, "请输入正确手机号");
            ToastUtils.showCenterToast("请输入正确手机号");
        }

    }

    /**
     * 登录方法
     */
    public void login(String phoneNumber, String codeOrPassword, boolean isLoginByVerifyCode) {
        // Validation failures here show a toast and return without posting to any LiveData, so
        // observers see no change.
        if (isRealPhoneNumber(phoneNumber) == false) {
            LogUtil.debug(TAG, "请输入正确手机号");
            ToastUtils.showCenterToast("请输入正确手机号");
            return;
        }
        if (isLoginByVerifyCode) {
            // Only emptiness is checked for the code or password; any non-empty value is sent.
            if (codeOrPassword == null || codeOrPassword.length() == 0) {
                LogUtil.debug(TAG, "请正确输入验证码");
                ToastUtils.showCenterToast("请正确输入验证码");
                return;
            } else {
                loginByVerify(phoneNumber, codeOrPassword);
            }

        } else {
            if (codeOrPassword == null || codeOrPassword.length() == 0) {
                LogUtil.debug(TAG, "请正确输入密码");
                ToastUtils.showCenterToast("请输入8~16位密码且至少包含数字/字母/特殊字符两种组合");
                return;
            } else {
                loginByPassword(phoneNumber, codeOrPassword);
            }
        }


    }


}
