/*
 * Loads the user's profile, sales figures and unread news total, and publishes each through its
 * own lazily created LiveData. The static helpers make blocking requests and parse the responses,
 * so they can be called without a ViewModel instance. The instance methods run them on the disk
 * executor or, for the news count, directly on the caller's thread. Each private setter drops its
 * result when the matching LiveData getter has not been called yet, so observers must be attached
 * before a load starts.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.NewsTotalBean;
import com.dh.auction.bean.SaleNumBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.news.NewsListViewModel;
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

public class GetUserInfoViewModel extends ViewModel {

    private static final String TAG = "GetUserInfoViewModel";

    private MutableLiveData<UserInfo> mUserInfoLiveData;
    private MutableLiveData<SaleNumBean> saleNumLiveData;
    private MutableLiveData<NewsTotalBean> newsCenterLiveData;


    /**
     * Returns null for empty input, missing "code" or "data", a blank or non-"0000" code, or
     * malformed JSON. When the code is accepted, "data" is AES-decrypted and parsed into UserInfo,
     * and the still-encrypted string is kept in userInfoStrForLocalSave.
     */
    private static UserInfo dealWithResultOfLogin(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (result == null || result.length() == 0) {
            return null;
        }
        UserInfo accountBean = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.has("data")) {
                String code = jsonObject.getString("code");
                if (!TextUtil.isBlankOrNullString(code)) {
                    if (code.equals("0000")) {
                        Gson gson = new Gson();
                        String enCodeDataStr = jsonObject.getString("data");
                        String decodeDataStr = AesCipherUtils.decryptAes(enCodeDataStr, "AES_KEY_16_BYTES");
                        accountBean = gson.fromJson(decodeDataStr, UserInfo.class);
                        if (accountBean != null) {
                            accountBean.userInfoStrForLocalSave = enCodeDataStr;
                            LogUtil.debug(TAG, "userInfo = " + accountBean.toString() + "\n decodeDataStr = " + decodeDataStr);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountBean;
    }

    /**
     * Blocking: posts an empty JSON object to transactionDataUrl with an empty sign on the
     * caller's thread, and returns whatever bean parseSaleData builds.
     */
    public static SaleNumBean getSaleNumBean() {
        String timeStampStr = TimeUtil.currentTimeString();
        NetRequestTool instance = NetRequestTool.getNetRequestToolInstance();
        String result = instance.postRequestWithToast(timeStampStr, "", ApiUrls.transactionDataUrl, "{}", false);
        return parseSaleData(result);
    }

    /**
     * The timestamp is generated once and passed both to getUserInfoSign and to the request, so
     * the sign is computed over the exact value that is sent.
     */
    public static UserInfo getUserInfoBean() {
        //拼接时间戳
        String timeStampStr = TimeUtil.currentTimeString();
        //拼接需要进行MD5加密的字符串并生成新的sign
        String newSign = getUserInfoSign(timeStampStr);
        //网络请求获取结果
        NetRequestTool instance = NetRequestTool.getNetRequestToolInstance();
        String result = instance.postRequestWithToast(timeStampStr, newSign, ApiUrls.profileUrl, "{}", false);
        return dealWithResultOfLogin(result);
    }

    /**
     * Builds "timestamp=<ts>&" followed by the fixed salt and returns its MD5 hex digest in upper
     * case, so each new timestamp gives a different sign.
     */
    private static String getUserInfoSign(String timeStampStr) {
        StringBuffer sbContent = new StringBuffer();
        sbContent.append("timestamp=").append(timeStampStr).append("&").append("SIGN_SALT_PLACEHOLDER");
        String newSign = HashUtils.md5Hex(sbContent.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + newSign);
        return newSign;
    }

    /**
     * Always returns a bean; result_code stays unset when the extracted data string is blank or
     * not a JSON object, and absent fields keep their defaults. A JSON error part-way keeps fields
     * assigned before it: a non-numeric whetherBusiness, for example, leaves orderCount,
     * orderAmount, result_code and companyId set.
     */
    private static SaleNumBean parseSaleData(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String dataStr = JsonParser.parseJson(result);
        LogUtil.debug(TAG, "dataStr = " + dataStr);
        SaleNumBean saleNumBean = new SaleNumBean();
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return saleNumBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            if (jsonObject.has("orderCount")) {
                int orderCount = jsonObject.getInt("orderCount");
                saleNumBean.orderCount = orderCount;
            }

            if (jsonObject.has("orderAmount")) {
                long orderAmount = jsonObject.getLong("orderAmount");
                saleNumBean.orderAmount = orderAmount;
            }
            // Set as soon as the data parses as an object, whether or not the count fields were
            // present.
            saleNumBean.result_code = "0000";
            if (jsonObject.has("companyId")) {
                String companyId = jsonObject.getString("companyId");
                saleNumBean.companyId = companyId;
            }

            if (jsonObject.has("whetherBusiness")) {
                // Read as a string first so a blank value is skipped; it is then read again as an
                // int, which throws and is caught if the text is not numeric.
                String isBusiness = jsonObject.getString("whetherBusiness");
                if (!TextUtil.isBlankOrNullString(isBusiness)) {
                    saleNumBean.whetherBusiness = jsonObject.getInt("whetherBusiness");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "JSONException = " + e.getMessage());
        }
        return saleNumBean;
    }

    private void setNewsCenterStatus(NewsTotalBean unReadCount) {
        MutableLiveData<NewsTotalBean> liveData = newsCenterLiveData;
        if (liveData == null) {
            return;
        }
        liveData.postValue(unReadCount);
    }

    /**
     * postValue lets the executor thread publish; the value is delivered on the main thread.
     */
    private void setSaleData(SaleNumBean saleNumBean) {
        MutableLiveData<SaleNumBean> liveData = saleNumLiveData;
        if (liveData == null) {
            return;
        }
        liveData.postValue(saleNumBean);
    }

    private void setUserInfo(UserInfo userInfo) {
        MutableLiveData<UserInfo> liveData = mUserInfoLiveData;
        if (liveData == null) {
            return;
        }
        liveData.postValue(userInfo);
    }

    /**
     * Returns MutableLiveData, unlike the other getters, so callers can also write to it directly.
     */
    public MutableLiveData<NewsTotalBean> getNewsCenterLiveData() {
        if (newsCenterLiveData == null) {
            newsCenterLiveData = new MutableLiveData<>();
        }
        return newsCenterLiveData;
    }

    public LiveData<SaleNumBean> getSaleNumLiveData() {
        if (saleNumLiveData == null) {
            saleNumLiveData = new MutableLiveData<>();
        }
        return saleNumLiveData;
    }

    /**
     * 提供给UI层的LiveData
     */
    public LiveData<UserInfo> getUserInfoLiveData() {
        if (mUserInfoLiveData == null) {
            mUserInfoLiveData = new MutableLiveData<>();
        }
        return mUserInfoLiveData;
    }

    /**
     * 获取在售在拍信息
     */
    public void getDirecSaleNum() {
        // Posts on every call, even after a failed request, in which case observers receive a bean
        // with default values.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            SaleNumBean bean = getSaleNumBean();
            setSaleData(bean);
        });
    }

    /**
     * 开启子线程请求网络
     */
    public void getNewUserInfo() {
        //异步获取结果
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            UserInfo userInfo = getUserInfoBean();
            // A failed request or rejected response posts nothing, so observers keep the last user
            // info they received.
            if (userInfo == null) {
                //网络请求异常或者请求结果异常
                return;
            }
            setUserInfo(userInfo);
        });
    }

    /**
     * Calls NewsListViewModel.getNewsTitleAnTotalSynchronized directly on the calling thread
     * rather than on the executor; the result is published with postValue, so this can be called
     * from a worker thread.
     */
    public void getNewsCenterCount(int payStatus) {
        NewsTotalBean unReadCount = NewsListViewModel.getNewsTitleAnTotalSynchronized(payStatus);
        setNewsCenterStatus(unReadCount);
    }
}
