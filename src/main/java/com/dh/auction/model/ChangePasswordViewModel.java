/*
 * Resets a password using a phone number and verification code on a background executor and
 * reports success as a Boolean through LiveData. changePassword hashes the new password with MD5,
 * builds a signed CheckPhoneNumber object with a timestamp, and posts it. parseResult posts true
 * only for code "0000"; otherwise it shows any server message and posts false.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.password.CheckPhoneNumber;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

/**
 * 更改密码
 */
public class ChangePasswordViewModel extends ViewModel {

    private static final String TAG = "VerifyCodeModel";

    /**
     * Lazily created by getLiveData. Results posted while it is null are discarded.
     */
    private MutableLiveData<Boolean> mLiveData;

    /**
     * Here parseResult posts the outcome itself on every path: a blank response, a parse error and
     * a non-success code all end in setResult(false).
     */
    private void parseResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            setResult(false);
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.has("code") && resultObject.getString("code").equals("0000")) {
                setResult(true);
                return;
            } else {
                if (resultObject.has("message") && !TextUtil.isBlankOrNullString(resultObject.getString("message"))) {
                    ToastUtils.showCenterToast(resultObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResult(false);
    }

    private void setResult(boolean isSuccess) {
        if (mLiveData == null) {
            return;
        }
        mLiveData.postValue(isSuccess);
    }

    public LiveData<Boolean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    public void changePassword(final String mobile, final String code, final String password) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // One timestamp string goes both into the signed object and into postRequest, so the
            // signed fields and the request carry the same time.
            String timeStamp = TimeUtil.currentTimeString();
            String pwdMd5 = HashUtils.md5Hex(password);
            // The hash is lower-cased before sending, so the password field is lowercase hex
            // whatever case md5Hex returns.
            pwdMd5 = pwdMd5.toLowerCase();
            CheckPhoneNumber phoneNumber = new CheckPhoneNumber();
            phoneNumber.phone = mobile;
            phoneNumber.code = code;
            phoneNumber.password = pwdMd5;
            phoneNumber.timestamp = timeStamp;
            String params = ParamsCreator.getObjectParams(phoneNumber);
            String sign = ParamsCreator.getObjectSign(phoneNumber);
            String resultJson = NetRequestTool.getNetRequestToolInstance().postRequest(timeStamp, sign, "api/dh/auction/user/app/auctionForgetPassword", params);
            parseResult(resultJson);
        });
    }

}
