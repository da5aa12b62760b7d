/*
 * Fetches, on the network executor, the H5 path for identity confirmation and the current user
 * info, and publishes each to its own LiveData. getIdentifyConfirmH5 runs the blocking request and
 * parse through getIdentifyConfirmH5Url and parseConfirm, recording load start and end times
 * around them. getNewUserInfo does the same with the user info bean. Both LiveData are created
 * lazily by their getters, and a result is posted only if the matching getter was called first;
 * otherwise it is dropped.
 */
package com.dh.auction.ui.join;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.UserInfo;
import com.dh.auction.model.GetUserInfoViewModel;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.TimeUtil;
import app.util2.StepSensorTwoUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;

public class JoinHomeViewModel extends ViewModel {
    private static final String TAG = "JoinHomeViewModel";
    private MutableLiveData<String> mConfirmH5PathLiveData;
    private MutableLiveData<UserInfo> mUserInfoLiveData;

    /**
     * Blocks on the network request, so it is run off the main thread by getIdentifyConfirmH5. On
     * a failed request it returns an empty string, because parseConfirm returns "" rather than
     * null.
     */
    public static String getIdentifyConfirmH5Url() {
        //记录请求开始时间
        StepSensorTwoUtil.setIdentifyLoadStart(TimeUtil.now());
        String url = TimeUtil.currentTimeString();
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(url, "", ApiUrls.CONFIRM_H5);
        String path = parseConfirm(result);
        LogUtil.debug(TAG, "h5Path = " + path);
        //记录请求结束时间
        StepSensorTwoUtil.setIdentifyLoadEnd(TimeUtil.now());
        return path;
    }

    /**
     * Accepts only a JSON object that has both code and data and whose code is the string 0000.
     * For example, {"code":"0001","data":"","message":"x"} shows x as a toast and yields "". Input
     * with no data key yields "" with no toast, as do blank input and invalid JSON.
     */
    private static String parseConfirm(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return "";
            }
            if (!"0000".equals(jsonObject.getString("code"))) {
                if (jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return "";
            }
            String h5Path = jsonObject.getString("data");
            LogUtil.debug(TAG, "h5Path = " + h5Path);
            return h5Path;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * postValue is used because this runs on the executor thread. If getConfirmH5LiveData was
     * never called, the URL is discarded.
     */
    private void setConfirmH5(String url) {
        if (mConfirmH5PathLiveData == null) {
            return;
        }
        mConfirmH5PathLiveData.postValue(url);
    }

    private void setUserInfo(UserInfo userInfo) {
        if (mUserInfoLiveData == null) {
            return;
        }
        mUserInfoLiveData.postValue(userInfo);
    }

    /**
     * Creates the LiveData on first call. Observe it before calling getIdentifyConfirmH5, or the
     * posted result has nowhere to go.
     */
    public LiveData<String> getConfirmH5LiveData() {
        if (mConfirmH5PathLiveData == null) {
            mConfirmH5PathLiveData = new MutableLiveData<>();
        }
        return mConfirmH5PathLiveData;
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        if (mUserInfoLiveData == null) {
            mUserInfoLiveData = new MutableLiveData<>();
        }
        return mUserInfoLiveData;
    }

    public void getIdentifyConfirmH5() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String url = getIdentifyConfirmH5Url();
            setConfirmH5(url);
        });
    }

    public void getNewUserInfo() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            UserInfo userInfo = GetUserInfoViewModel.getUserInfoBean();
            setUserInfo(userInfo);
        });
    }

}
