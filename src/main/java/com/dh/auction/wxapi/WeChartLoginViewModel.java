/*
 * Runs the WeChat login and account-bind network calls off the main thread and returns each parsed
 * result to a single listener. loginByWeChartCode and bindAccountByWeChartCode build signed
 * parameters with a fresh timestamp, post them on the disk executor, parse the JSON reply into a
 * LoginByWeChartBean and pass it to setData, which calls the listener on the main thread.
 * getVerifyCode requests a verify code the same way and reports success through verifyLiveData,
 * which exists only once getVerifyLiveData has been called. The listener must be set before a
 * reply arrives, or the result is dropped.
 */
package com.dh.auction.wxapi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.LoginByWeChartBean;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.login.BindAccountByWxCode;
import com.dh.auction.bean.params.login.LoginByWxParams;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.VerifyCodeRequest;
import app.util2.ToastUtils;

public class WeChartLoginViewModel extends ViewModel {

    private final String TAG = getClass().getSimpleName();

    /**
     * Only one listener is kept; setting a new one replaces the old, and null means results are
     * discarded.
     */
    private LoginByWeChartListener mOnLoginByWeChartListener;

    /**
     * Created lazily by getVerifyLiveData; until then setSuccess drops results.
     */
    private MutableLiveData<Boolean> verifyLiveData;


    /**
     * Parses the same reply shape as parseLoginResult: a toasted message, a code, and data kept
     * only for "0000".
     */
    private LoginByWeChartBean parseBindAccountResult(String result) {
        LogUtil.debug(TAG, "parseBindAccountResult result = " + result);

        LoginByWeChartBean bean = new LoginByWeChartBean();
        // A blank reply returns an empty bean, which the activity treats as failure.
        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }

        // A parse error midway keeps the fields already set; malformed JSON yields an empty bean.
        try {
            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            }

            if (jsonObject.has("code")) {
                bean.resultCode = jsonObject.getString("code");
                // Only code "0000" carries data; any other code leaves userInfo unset.
                if (bean.resultCode.equals("0000")) {
                    if (jsonObject.has("data") && !TextUtil.isBlankOrNullString(jsonObject.getString("data"))) {
                        bean.userInfo = jsonObject.getString("data");
                    }
                }
            }

        } catch (Exception ignored) {
        }

        return bean;
    }

    /**
     * Expects JSON with optional message, code and data keys; data is kept as a string, not parsed
     * further.
     */
    private LoginByWeChartBean parseLoginResult(String result) {
        LogUtil.debug(TAG, "result = " + result);

        LoginByWeChartBean bean = new LoginByWeChartBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);

            // A non-blank message is shown whatever the code is.
            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            }

            if (jsonObject.has("code")) {
                bean.resultCode = jsonObject.getString("code");
                if (bean.resultCode.equals("0000")) {
                    if (jsonObject.has("data") && !TextUtil.isBlankOrNullString(jsonObject.getString("data"))) {
                        bean.userInfo = jsonObject.getString("data");
                    }
                }
            }

        } catch (Exception ignored) {
        }

        return bean;
    }


    /**
     * The field is read again when the posted task runs on the main thread, so the listener must
     * still be set then.
     */
    private synchronized void setData(final LoginByWeChartBean bean) {
        if (mOnLoginByWeChartListener == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> mOnLoginByWeChartListener.onLoginResult(bean));
    }


    /**
     * synchronized covers only queuing the task; the request and parsing run later on the disk
     * executor.
     */
    public synchronized void bindAccountByWeChartCode(String weChartCode, String phone, String verifyCode) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // The same timestamp goes inside the signed object and to postRequest.
            String timestamp = TimeUtil.currentTimeString();

            BindAccountByWxCode bind = new BindAccountByWxCode();
            bind.jsCode = weChartCode;
            bind.phone = phone;
            bind.verifyCode = verifyCode;
            bind.timestamp = timestamp;

            String params = ParamsCreator.getObjectParams(bind);
            // The signature is computed over the same object as params, so every field must be set
            // before these two calls.
            String signature = ParamsCreator.getObjectSign(bind);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, signature, "api/dh/auction/user/app/bindwx", params);

            // Bind replies go to the same listener as login replies.
            setData(parseBindAccountResult(result));
        });

    }

    public synchronized void getVerifyCode(String phone) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean isSuccess = VerifyCodeRequest.requestVerifyCode(phone, 2);
            LogUtil.debug(TAG, "isSuccess = " + isSuccess);
            setSuccess(isSuccess);
        });
    }

    private void setSuccess(boolean isSuccess) {
        MutableLiveData<Boolean> verifyLiveData = this.verifyLiveData;
        if (verifyLiveData == null) {
            return;
        }
        // postValue is used because this runs on the disk executor, not the main thread.
        verifyLiveData.postValue(isSuccess);
    }

    public MutableLiveData<Boolean> getVerifyLiveData() {
        // Call from the main thread before getVerifyCode so the result has somewhere to go.
        if (verifyLiveData == null) {
            verifyLiveData = new MutableLiveData<>();
        }
        return verifyLiveData;
    }

    public synchronized void loginByWeChartCode(String weChartCode) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();

            LoginByWxParams loginByWxParams = new LoginByWxParams();
            loginByWxParams.wxCode = weChartCode;
            loginByWxParams.timestamp = timestamp;

            String params = ParamsCreator.getObjectParams(loginByWxParams);
            String signature = ParamsCreator.getObjectSign(loginByWxParams);
            String result = NetRequestTool.getNetRequestToolInstance().
                    postRequest(timestamp, signature, "api/dh/auction/user/app/loginByWX", params);

            // An empty or failed request still reaches the listener, as a bean with no code.
            setData(parseLoginResult(result));
        });

    }

    /**
     * The activity sets this once in initViewModel, before any request is queued.
     */
    public void setOnLoginByWeChartListener(LoginByWeChartListener listener) {
        mOnLoginByWeChartListener = listener;
    }

    public interface LoginByWeChartListener {
        void onLoginResult(LoginByWeChartBean bean);
    }
}
