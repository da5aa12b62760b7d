/*
 * Performs the two network calls of account deletion on a background executor and publishes their
 * outcomes through LiveData. Each request builds a JSON body with a timestamp and an uppercase MD5
 * signature over the same fields in alphabetical key order plus a fixed suffix, then posts both
 * through NetRequestTool. The check response is parsed into a CheckLogoffResult holding a result
 * code and a failure list, and the commit response becomes a boolean. Each LiveData is created by
 * its getter, and a result is posted only if that getter has already been called, so observers
 * must be attached before requests are sent.
 */
package com.dh.auction.ui.personalcenter.user.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dh.auction.bean.CheckLogoffResult;
import com.dh.auction.retrofit.NetRequestTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.VerifyCodeRequest;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class LogOffViewModel extends ViewModel {
    private static final String TAG = "LogOffViewModel";

    /**
     * Both stay null until their getter runs; until then the setters drop results.
     */
    private MutableLiveData<CheckLogoffResult> checkLogoffConditionLiveData;
    private MutableLiveData<Boolean> commitLiveData;

    /**
     * Returns true only for JSON whose code is "0000". A blank, malformed or code-less response
     * gives false. A non-"0000" code gives false too and toasts the server message when one is
     * present.
     */
    private boolean dealWithLogOff(String logOffResult) {
        LogUtil.debug(TAG, "result = " + logOffResult);
        if (TextUtil.isBlankOrNullString(logOffResult)) {
            return false;
        }
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(logOffResult);
            if (!jsonObject.has("code")) {
                return false;
            }
            String code = jsonObject.getString("code");
            if (!"0000".equals(code)) {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            } else {
                success = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Request body for the commit, holding the timestamp and userId; the same currentTime string
     * is used here and in the signature.
     */
    private String getLogOffParams(String userID, String currentTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timestamp", currentTime);
            jsonObject.put("userId", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Signs "timestamp=<t>&userId=<id>&" followed by the fixed suffix string, as uppercase MD5
     * hex. The key order and format must match what the body carries, or the hash changes.
     */
    private String getLogOffSign(String userID, String currentTime) {
        StringBuffer head = new StringBuffer();
        head.append("timestamp=");
        head.append(currentTime);

        head.append("&userId=");
        head.append(userID);
        head.append("&");
        head.append("SIGN_SECRET_PLACEHOLDER");
        String headMd5 = HashUtils.md5Hex(head.toString()).toUpperCase();
        LogUtil.debug(TAG, "headMd5 = " + headMd5);
        return headMd5;
    }

    /**
     * Request body for the check. It returns "" if building fails, and the log records only
     * whether a body was built, never the phone or code.
     */
    private String getParamsVerify(String phone, String verifyCode, String currentTime) {
        String data = "";
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("verifyCode", verifyCode);
            json.put("timestamp", currentTime);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "paramsStr built = " + !data.isEmpty());
        return data;
    }

    /**
     * Keys are joined in alphabetical order (phone, timestamp, verifyCode), e.g.
     * "phone=P&timestamp=T&verifyCode=C&" followed by the fixed suffix, then hashed to uppercase
     * MD5 hex.
     */
    private String getSignMd5UpperVerify(String phone, String verifyCode, String currentTime) {
        StringBuffer head = new StringBuffer();
        head.append("phone=");
        head.append(phone);

        head.append("&timestamp=");
        head.append(currentTime);

        head.append("&verifyCode=");
        head.append(verifyCode);
        head.append("&");
        head.append("SIGN_SECRET_PLACEHOLDER");
        String headMd5 = HashUtils.md5Hex(head.toString()).toUpperCase();
        LogUtil.debug(TAG, "headMd5 = " + headMd5);
        return headMd5;
    }

    /**
     * Always returns a non-null bean. For a blank response, a missing or blank code, or a
     * JSONException, the bean comes back with no code set by this method, which the activity reads
     * as a failed request.
     */
    private CheckLogoffResult parseCheckResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        CheckLogoffResult dataBean = new CheckLogoffResult();
        if (TextUtil.isBlankOrNullString(result)) {
            return dataBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                return dataBean;
            }
            String code = jsonObject.getString("code");
            if (TextUtil.isBlankOrNullString(code)) {
                return dataBean;
            }
            // Most known codes put the code itself into failedCodeList for the activity to map to
            // text. An unknown code adds the raw message instead, which mapSourceCodeToText passes
            // through unchanged unless it contains "0158".
            switch (code) {
                case "0000":
                    //校验成功
                    dataBean.resultCode = "0000";
                    break;
                case "BU0102":
                    //钱包余额不为0
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                case "BU0008":
                    //验证码错误
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                case "CB0151":
                    //提示用户账号存在未完成的订单
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                case "CB0152":
                    //保证金不为0
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                case "CB0153":
                    //存在保证金提现申请
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                case "BU0103":
                    //关联商家账户未失效
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                // BU0104 carries several failures: message is parsed as a JSON array string such
                // as ["CB0151","CB0152"], giving one reason per element.
                case "BU0104":
                    dataBean.resultCode = "BU0104";
                    dataBean.failedCodeList.addAll(getCheckFailList(jsonObject));
                    break;
                case "CB0154":
                    //售后订单未结束
                    dataBean.resultCode = code;
                    dataBean.failedCodeList.add(code);
                    break;
                default:
                    dataBean.resultCode = code;
                    if (jsonObject.has("message")) {
                        dataBean.failedCodeList.add(jsonObject.getString("message"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBean;
    }

    private void setCheckResult(CheckLogoffResult dataBean) {
        if (checkLogoffConditionLiveData == null) {
            return;
        }
        checkLogoffConditionLiveData.postValue(dataBean);
    }

    /**
     * Returns an empty list for a null object or a missing or blank message. On a parse error it
     * keeps any elements added before the exception.
     */
    private List<String> getCheckFailList(JSONObject jsonObject) {
        List<String> failList = new ArrayList<>();
        if (jsonObject == null) {
            return failList;
        }
        if (!jsonObject.has("message")) {
            return failList;
        }
        try {
            String message = jsonObject.getString("message");
            if (TextUtil.isBlankOrNullString(message)) {
                return failList;
            }
            JSONArray reasonArray = new JSONArray(message);
            for (int i = 0; i < reasonArray.length(); i++) {
                failList.add(reasonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return failList;
    }

    private void setCommitResult(boolean success) {
        if (commitLiveData == null) {
            return;
        }
        commitLiveData.postValue(success);
    }

    /**
     * The activity calls this in observeViewModel before any request, which is what lets
     * setCheckResult deliver.
     */
    public LiveData<CheckLogoffResult> getCheckLogoffResultLiveData() {
        if (checkLogoffConditionLiveData == null) {
            checkLogoffConditionLiveData = new MutableLiveData<>();
        }
        return checkLogoffConditionLiveData;
    }

    public LiveData<Boolean> getCommitLiveData() {
        if (commitLiveData == null) {
            commitLiveData = new MutableLiveData<>();
        }
        return commitLiveData;
    }

    /**
     * Runs on the disk executor. One timestamp feeds the body, the signature and the request
     * header so that they match. postValue hands the parsed result to main-thread observers.
     */
    public void checkLogoffConfirm(String phoneNumber, String verifyCode) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String currentTime = TimeUtil.currentTimeString();
            String params = getParamsVerify(phoneNumber, verifyCode, currentTime);
            String headMd5 = getSignMd5UpperVerify(phoneNumber, verifyCode, currentTime);
            String tempResult = NetRequestTool.getNetRequestToolInstance().postRequest(currentTime, headMd5,
                    ApiUrls.verifyLogoffUrl, params);
            CheckLogoffResult resultState = parseCheckResult(tempResult);
            LogUtil.debug(TAG, "dataBean = " + resultState.resultCode);
            setCheckResult(resultState);
        });
    }

    /**
     * Requests a new verification code for the phone in the background. The 6 is passed to
     * VerifyCodeRequest as is, and no outcome is reported back.
     */
    public void getVerify(String phoneNumber) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            VerifyCodeRequest.requestVerifyCode(phoneNumber, 6);
        });
    }

    /**
     * Follows the same pattern as checkLogoffConfirm with the userId body and signature, and the
     * boolean from dealWithLogOff goes to commitLiveData.
     */
    public void logOffCommit(String userID) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String currentTime = TimeUtil.currentTimeString();
            String params = getLogOffParams(userID, currentTime);
            String headMd5 = getLogOffSign(userID, currentTime);
            String logOffResult = NetRequestTool.getNetRequestToolInstance().postRequest(currentTime, headMd5,
                    ApiUrls.logoffUrl,
                    params);
            boolean success = dealWithLogOff(logOffResult);
            LogUtil.debug(TAG, "success = " + success);
            setCommitResult(success);
        });
    }

}
