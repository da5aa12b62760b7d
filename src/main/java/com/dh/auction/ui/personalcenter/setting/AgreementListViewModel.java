/*
 * Fetches the contract list, a contract sign page path and the current user on a background
 * executor, and publishes each through its own LiveData. Each getter creates its MutableLiveData
 * on first call. The matching setter drops a result while that LiveData is still null, so
 * observers must be attached through the getters before any request starts. Both network responses
 * use one envelope: code 0000 means success and data holds the payload. Any other code shows the
 * server message, if present, as a toast.
 */
package com.dh.auction.ui.personalcenter.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.ProtocolResultBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.params.ProtocolPathGetParams;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.model.GetUserInfoViewModel;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class AgreementListViewModel extends ViewModel {
    private static final String TAG = "AgreementListViewModel";
    private MutableLiveData<List<ProtocolResultBean>> protocolLiveData;
    private MutableLiveData<String> pathGetLiveData;
    private MutableLiveData<UserInfo> mUserInfoLiveData;

    private List<ProtocolResultBean> parseProtocolListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<ProtocolResultBean> list = new ArrayList<>();
        // Blank input, a missing code or data key, or a code other than 0000 all return the empty
        // list.
        if (TextUtil.isBlankOrNullString(result)) return list;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) return list;
            String code = jsonObject.getString("code");
            if (!"0000".equals(code)) {
                if (jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return list;
            }
            String data = jsonObject.getString("data");
            // data is first read as a string only to reject blank values; the same key is then
            // read as an array.
            if (TextUtil.isBlankOrNullString(data)) return list;
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is turned back into JSON text and mapped onto
                // ProtocolResultBean by Gson, so field names come from that class.
                list.add(gson.fromJson(jsonArray.getString(i), ProtocolResultBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private String parseProtocolPath(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) return "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) return "";
            String code = jsonObject.getString("code");
            if (!"0000".equals(code)) {
                if (jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return "";
            }
            String data = jsonObject.getString("data");
            if (TextUtil.isBlankOrNullString(data)) return "";
            // On success, the data value itself is the sign page path.
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setList(List<ProtocolResultBean> list) {
        if (protocolLiveData == null) return;
        // postValue is needed because these setters run on the executor thread; observers receive
        // the value on the main thread.
        protocolLiveData.postValue(list);
    }

    private void setProtocolSignPath(String path) {
        if (pathGetLiveData == null) return;
        pathGetLiveData.postValue(path);
    }

    private void setUserInfo(UserInfo userInfo) {
        if (mUserInfoLiveData == null) return;
        mUserInfoLiveData.postValue(userInfo);
    }

    public LiveData<String> getPathLiveData() {
        if (pathGetLiveData == null) {
            pathGetLiveData = new MutableLiveData<>();
        }
        return pathGetLiveData;
    }

    public LiveData<List<ProtocolResultBean>> getProtocolLiveData() {
        if (protocolLiveData == null) {
            protocolLiveData = new MutableLiveData<>();
        }
        return protocolLiveData;
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        if (mUserInfoLiveData == null) {
            mUserInfoLiveData = new MutableLiveData<>();
        }
        return mUserInfoLiveData;
    }

    public void getNewUserInfo() {
        AppExecutors.getInstance()
                .getDiskExecutor()
                .execute(
                        () -> {
                            // Fetched synchronously on the executor thread. A null result is still
                            // posted; AgreementActivity then skips saving but still hides its
                            // progress overlay.
                            UserInfo userInfo = GetUserInfoViewModel.getUserInfoBean();
                            setUserInfo(userInfo);
                        });
    }

    // 获取协议目录列表
    public void getProtocolList() {
        AppExecutors.getInstance()
                .getDiskExecutor()
                .execute(
                        () -> {
                            String timestamp = TimeUtil.currentTimeString();
                            String result =
                                    NetRequestTool.getNetRequestToolInstance()
                                            .getRequest(timestamp, "", ApiUrls.contractListUrl);
                            List<ProtocolResultBean> protocolResultBeans =
                                    parseProtocolListResult(result);
                            setList(protocolResultBeans);
                        });
    }

    // 获取合约签署页面地址
    public void getProtocolSignPath(String templateId) {
        AppExecutors.getInstance()
                .getDiskExecutor()
                .execute(
                        () -> {
                            String timestamp = TimeUtil.currentTimeString();
                            ProtocolPathGetParams params = new ProtocolPathGetParams();
                            params.templateId = templateId;
                            params.timestamp = timestamp;
                            // The body and its signature are both built from templateId and
                            // timestamp, so both fields must be set before these two calls.
                            String paramsString = ParamsCreator.getObjectParams(params);
                            String validString = ParamsCreator.getObjectSign(params);
                            String result =
                                    NetRequestTool.getNetRequestToolInstance()
                                            .postRequest(
                                                    timestamp, validString, ApiUrls.signContractUrl, paramsString);
                            String path = parseProtocolPath(result);
                            LogUtil.debug(TAG, "path = " + path);
                            // An empty path is posted too, which lets the activity hide its
                            // progress overlay.
                            setProtocolSignPath(path);
                        });
    }
}
