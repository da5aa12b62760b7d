/*
 * Submits company join details on a background executor and reports the outcomes through LiveData
 * that is created lazily. JoinByCompany can upload the credit file first and store the returned
 * path on the UploadFileInfo. delWithCommit then builds a JSON body and a matching MD5 sign from
 * one shared timestamp, posts them to the submit or modify URL, and parses the reply. A reply
 * whose code is "0000" counts as success, and on the modify path its data string is kept for
 * getModifyAuthenticUrl. Each set* helper posts only if the matching getter has already created
 * its LiveData, so observers must call that getter before starting any work.
 */
package com.dh.auction.ui.join;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.UploadFileInfo;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.OKHttpUploadUtil;
import app.util2.AesCipherUtils;

import app.net.ApiUrls;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.util2.HashUtils;

public class CompanyJoinViewModel extends ViewModel {

    private static final String TAG = "CompanyJoinViewModel";
    private static final String PIC_MEDIA_TYPE = "image/jpeg";
    /**
     * Created only by getLiveData. Until then, setDataCallBack drops every result.
     */
    private MutableLiveData<Boolean> liveData;
    private MutableLiveData<String> identifyConfirmLiveData;
    /**
     * Written by delWithCommitResult on the background executor and read through
     * getModifyAuthenticUrl. It stays null until a successful modify reply carries a data field,
     * and keeps its old value when a later one does not.
     */
    private String modifyAuthenticUrl;
    private MutableLiveData<Boolean> pingAnAccountOpenLiveData;

    /**
     * Runs the whole submit on the calling thread, so in this file it is called only from
     * JoinByCompany's background lambda. The params and the sign are both built from the same
     * timestamp, which keeps the signed string equal to the fields that are sent. upDate picks
     * modifyInfoUrl over submitUserUrl and also tells the parser whether to keep the returned
     * data.
     */
    private boolean delWithCommit(UploadFileInfo info, boolean upDate, int fddVerifyType) {
        String timestamp = TimeUtil.currentTimeString();
        String paramsJson = getCommitParams(timestamp, info, fddVerifyType);
        String sign = getCommitSign(timestamp, info, fddVerifyType);
        String url = upDate ? ApiUrls.modifyInfoUrl : ApiUrls.submitUserUrl;
        // The JSON body goes through AesCipherUtils.buildSecureParams, while the timestamp and the
        // sign are passed to postRequest as separate arguments.
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, url, AesCipherUtils.buildSecureParams(paramsJson));
        boolean isSuccess = delWithCommitResult(result, upDate);
        LogUtil.debug(TAG, "isSuccess = " + isSuccess);
        return isSuccess;
    }

    /**
     * @param result   结果
     * @param isModify 是否为更新返回 true 为更新
     * @return 返回是否提交成功
     */
    private boolean delWithCommitResult(String result, boolean isModify) {

        LogUtil.debug(TAG, "result = " + result);
        // A blank or null reply counts as a failure and shows no toast.
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success needs code to be exactly "0000". A missing code or any other value falls to
            // the else branch, which toasts the server message or a fallback text.
            if (jsonObject.has("code") && jsonObject.getString("code").equals("0000")) {
                if (isModify) {
                    if (jsonObject.has("data")) {
                        modifyAuthenticUrl = jsonObject.getString("data");
                    }
                }
                return true;
            } else {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                } else {
                    ToastUtils.showCenterToast("入驻信息提交失败");
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The fixed type of 2 and inviteCode, which is added only when referrer is non-blank, must
     * stay in step with the sign string in getCommitSign. If a put throws, the exception is
     * printed and an empty string is returned as the body.
     */
    private String getCommitParams(String timestamp, UploadFileInfo info, int fddVerifyType) {
        JSONObject jsonObject = new JSONObject();
        String paramsJson = "";
        try {
            jsonObject.put("fddVerifyType", fddVerifyType);
            jsonObject.put("name", info.realName);
            jsonObject.put("idCard", info.idCard);
            if (!TextUtil.isBlankOrNullString(info.referrer)) {
                jsonObject.put("inviteCode", info.referrer);
            }
            jsonObject.put("license", info.uploadedCreditPath);
            jsonObject.put("creditCode", info.creditCarNum);
            jsonObject.put("company", info.companyName);
            jsonObject.put("registerRegion", info.registerRegion);
            jsonObject.put("indivBusinessFlag", info.indivBusinessFlag);
            jsonObject.put("type", 2);
            jsonObject.put("phone", info.phone);
            jsonObject.put("timestamp", timestamp);
            paramsJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + paramsJson);
        return paramsJson;
    }

    /**
     * Keys are appended in ascending alphabetical order, then "&" and the secret, and the MD5 is
     * upper-cased. The first branch differs only by "inviteCode" between indivBusinessFlag and
     * license, matching getCommitParams, which omits it when the referrer is empty. Example tail:
     * "...&timestamp=<ts>&type=2&<secret>".
     */
    private String getCommitSign(String timestamp, UploadFileInfo info, int fddVerifyType) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtil.isBlankOrNullString(info.referrer)) {
            sb.append("company=");
            sb.append(info.companyName);
            sb.append("&creditCode=");
            sb.append(info.creditCarNum);
            sb.append("&fddVerifyType=");
            sb.append(fddVerifyType);
            sb.append("&idCard=");
            sb.append(info.idCard);
            sb.append("&indivBusinessFlag=");
            sb.append(info.indivBusinessFlag);
            sb.append("&inviteCode=");
            sb.append(info.referrer);
            sb.append("&license=");
            sb.append(info.uploadedCreditPath);
            sb.append("&name=");
            sb.append(info.realName);
            sb.append("&phone=");
            sb.append(info.phone);
            sb.append("&registerRegion=");
            sb.append(info.registerRegion);
            sb.append("&timestamp=");
            sb.append(timestamp);
            sb.append("&type=");
            sb.append(2);
            sb.append("&");
            sb.append("YOUR_SIGN_SECRET");
        } else {
            sb.append("company=");
            sb.append(info.companyName);
            sb.append("&creditCode=");
            sb.append(info.creditCarNum);
            sb.append("&fddVerifyType=");
            sb.append(fddVerifyType);
            sb.append("&idCard=");
            sb.append(info.idCard);
            sb.append("&indivBusinessFlag=");
            sb.append(info.indivBusinessFlag);
            sb.append("&license=");
            sb.append(info.uploadedCreditPath);
            sb.append("&name=");
            sb.append(info.realName);
            sb.append("&phone=");
            sb.append(info.phone);
            sb.append("&registerRegion=");
            sb.append(info.registerRegion);
            sb.append("&timestamp=");
            sb.append(timestamp);
            sb.append("&type=");
            sb.append(2);
            sb.append("&");
            sb.append("YOUR_SIGN_SECRET");
        }
        String sign = HashUtils.md5Hex(sb.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + sign);
        return sign;
    }

    /**
     * Uses postValue because it runs on the background executor. It does nothing if getLiveData
     * has not been called yet.
     */
    private void setDataCallBack(boolean data) {
        if (liveData == null) return;
        liveData.postValue(data);
    }

    /**
     * Because the LiveData is created here rather than in a constructor, any result posted before
     * this first call is lost.
     */
    public LiveData<Boolean> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }

    private void setPath(String path) {
        if (identifyConfirmLiveData == null) {
            return;
        }
        identifyConfirmLiveData.postValue(path);
    }

    public LiveData<String> getPathLiveData() {
        if (identifyConfirmLiveData == null) {
            identifyConfirmLiveData = new MutableLiveData<>();
        }
        return identifyConfirmLiveData;
    }

    private void setPingAnAccountOpen(boolean isOpen) {
        if (pingAnAccountOpenLiveData == null) {
            return;
        }
        pingAnAccountOpenLiveData.postValue(isOpen);
    }

    public LiveData<Boolean> getPingAnAccountLiveData() {
        if (pingAnAccountOpenLiveData == null) {
            pingAnAccountOpenLiveData = new MutableLiveData<>();
        }
        return pingAnAccountOpenLiveData;
    }


    /**
     * Fills a NewWallet through OrderPayViewModel.getPingAnWallet off the main thread. A blank or
     * non-"0000" result code reports true, so false can be reported only when the query succeeds
     * and openStatus is false.
     */
    public void checkPingAnAccountOpen() {
        AppExecutors.getInstance().backgroundExecutor.execute(() -> {
            NewWallet newWallet = new NewWallet();
            OrderPayViewModel.getPingAnWallet(newWallet);
            boolean isOpen;
            if (TextUtil.isBlankOrNullString(newWallet.pingAnResultCode) || !newWallet.pingAnResultCode.equals("0000")) {
                isOpen = true;
            } else {
                isOpen = newWallet.openStatus;
            }
            LogUtil.debug(TAG, "open = " + isOpen);
            setPingAnAccountOpen(isOpen);
        });
    }

    /**
     * Fetches the URL through the static JoinHomeViewModel.getIdentifyConfirmH5Url on the
     * background executor. The value is posted whatever it is, including null or blank.
     */
    public void getIdentifyConfirmUrl() {
        AppExecutors.getInstance().backgroundExecutor.execute(() -> {
            String url = JoinHomeViewModel.getIdentifyConfirmH5Url();
            setPath(url);
        });
    }

    /**
     * With no creditUri, this commits with whatever uploadedCreditPath info already holds.
     * Otherwise it uploads the file first and reports false if the returned path is blank. On
     * success the path replaces uploadedCreditPath before the commit, so the body and the sign
     * both carry the new path. info is mutated on the background thread.
     */
    public void JoinByCompany(UploadFileInfo info, boolean update, int fddVerifyType) {

        AppExecutors.getInstance().backgroundExecutor.execute(() -> {
            if (info.creditUri == null) {
                setDataCallBack(delWithCommit(info, update, fddVerifyType));
                return;
            }

            OKHttpUploadUtil fileUploadHelper = new OKHttpUploadUtil();
            File creditFile = info.creditUri;
            if (creditFile != null) {
                String mediaPath = fileUploadHelper.uploadFile(creditFile, 0, 3, null);
                if (TextUtil.isBlankOrNullString(mediaPath)) {
                    setDataCallBack(false);
                    return;
                }
                info.uploadedCreditPath = mediaPath;
            }
            setDataCallBack(delWithCommit(info, update, fddVerifyType));
        });
    }

    public String getModifyAuthenticUrl() {
        return modifyAuthenticUrl;
    }
}
