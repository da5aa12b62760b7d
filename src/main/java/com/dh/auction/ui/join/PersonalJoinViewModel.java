/*
 * Submits a personal join form to the server and reports the results to the UI through LiveData.
 * Each public action hands its work to the network executor, and results come back through
 * postValue on lazily created LiveData. An observer must therefore fetch the matching getter's
 * LiveData before starting the action, or the result is never posted. A commit builds a JSON body
 * and an MD5 signature from the same fields and timestamp, encrypts the body, posts it to one of
 * two endpoints and parses the reply. The wallet check and the confirm-URL fetch call static
 * methods of other view models.
 */
package com.dh.auction.ui.join;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.UploadFileInfo;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AesCipherUtils;

import app.net.ApiUrls;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.util2.HashUtils;

public class PersonalJoinViewModel extends ViewModel {
    private final static String TAG = "PersonalJoinViewModel";
    private final static String PIC_MEDIA_TYPE = "image/jpeg";

    /**
     * Holds the "data" string from a successful modify commit. It stays unchanged for plain
     * submissions, failures, or replies without "data", and it is written on the network thread.
     */
    private String modifyAuthenticUrl;

    private MutableLiveData<Boolean> liveData;
    private MutableLiveData<String> identifyConfirmLiveData;
    private MutableLiveData<Boolean> pingAnAccountOpenLiveData;

    /**
     * One timestamp feeds both the body and the signature so the two match. isModifyAuthentic
     * picks the modify endpoint over the submit endpoint. The request blocks, so this runs only
     * from the executor.
     */
    private boolean delWithCommit(UploadFileInfo fileInfo, boolean isModifyAuthentic) {
        String timeStamp = TimeUtil.currentTimeString();
        String params = getCommitParams(timeStamp, fileInfo);
        String sign = getCommitSign(timeStamp, fileInfo);
        String commitUrl;
        if (isModifyAuthentic) {
            commitUrl = ApiUrls.modifyInfoUrl;
        } else {
            commitUrl = ApiUrls.authSubmitUrl;
        }
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeStamp,
                sign, commitUrl,
                AesCipherUtils.buildSecureParams(params));
        boolean isSuccess = delWithCommitResult(result, isModifyAuthentic);
        LogUtil.debug(TAG, "isSuccess = " + isSuccess);
        return isSuccess;
    }

    private boolean delWithCommitResult(String result, boolean isModifyAuthentic) {
        LogUtil.debug(TAG, "result = " + result);
        // A blank or null reply counts as failure and shows no toast.
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(result);
            // Only the code "0000" counts as success. Any other code shows the server's message,
            // or a fixed fallback message when that message is missing or blank.
            if (obj.has("code") && obj.getString("code").equals("0000")) {
                if (isModifyAuthentic && obj.has("data")) {
                    modifyAuthenticUrl = obj.getString("data");
                }
                return true;
            }
            if (obj.has("message") && !TextUtil.isBlankOrNullString(obj.getString("message"))) {
                ToastUtils.showCenterToast(obj.getString("message"));
            } else {
                ToastUtils.showCenterToast("入驻信息提交失败");
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getCommitParams(String timeStamp, UploadFileInfo fileInfo) {
        JSONObject obj;
        String result = "";
        try {
            obj = new JSONObject();
            obj.put("name", fileInfo.realName);
            obj.put("idCard", fileInfo.idCard);
            // inviteCode is left out when referrer is blank. getCommitSign makes the same choice,
            // so the signed field set matches the body.
            if (!TextUtil.isBlankOrNullString(fileInfo.referrer)) {
                obj.put("inviteCode", fileInfo.referrer);
            }
            // type is always 1 here, and the signature string hard-codes the same value.
            obj.put("type", 1);
            obj.put("registerRegion", fileInfo.registerRegion);
            obj.put("phone", fileInfo.phone);
            obj.put("timestamp", timeStamp);
            result = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + result);
        return result;
    }

    // Sign: alphabetically ordered key=value pairs plus the secret, MD5 in upper case
    private String getCommitSign(String timeStamp, UploadFileInfo fileInfo) {
        StringBuffer sb = new StringBuffer();
        // Keys go in alphabetical order, so inviteCode sits between idCard and name. For example,
        // with referrer "R1" the string begins idCard=…&inviteCode=R1&name=…, and the secret is
        // appended after a trailing "&".
        if (!TextUtil.isBlankOrNullString(fileInfo.referrer)) {
            sb.append("idCard=").append(fileInfo.idCard)
                    .append("&inviteCode=").append(fileInfo.referrer)
                    .append("&name=").append(fileInfo.realName)
                    .append("&phone=").append(fileInfo.phone)
                    .append("&registerRegion=").append(fileInfo.registerRegion)
                    .append("&timestamp=").append(timeStamp)
                    .append("&type=").append(1)
                    .append("&")
                    .append("SIGN_SECRET_PLACEHOLDER");
        } else {
            sb.append("idCard=").append(fileInfo.idCard)
                    .append("&name=").append(fileInfo.realName)
                    .append("&phone=").append(fileInfo.phone)
                    .append("&registerRegion=").append(fileInfo.registerRegion)
                    .append("&timestamp=").append(timeStamp)
                    .append("&type=").append(1)
                    .append("&")
                    .append("SIGN_SECRET_PLACEHOLDER");
        }
        String originalData = sb.toString();
        // The digest is hex, then upper-cased, so the signature always uses capital letters A–F.
        String sign = HashUtils.md5Hex(originalData).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + sign);
        return sign;
    }

    private boolean isOpenPingAnAccount() {
        NewWallet wallet = new NewWallet();
        OrderPayViewModel.getPingAnWallet(wallet);
        // This returns false only when the result code is exactly "0000" and openStatus is false.
        // A blank code or a code such as "1001" gives true, whatever openStatus is.
        return TextUtil.isBlankOrNullString(wallet.pingAnResultCode) || !wallet.pingAnResultCode.equals("0000") || wallet.openStatus;
    }

    private void setDataCallBack(boolean isCompleted) {
        // Nothing is posted unless getLiveData has created the LiveData. postValue is used because
        // this is called from the executor thread.
        if (liveData == null) {
            return;
        }
        liveData.postValue(isCompleted);
    }

    private void setPath(String path) {
        if (identifyConfirmLiveData == null) {
            return;
        }
        identifyConfirmLiveData.postValue(path);
    }

    private void setPingAnAccountOpen(boolean isOpen) {
        if (pingAnAccountOpenLiveData == null) {
            return;
        }
        pingAnAccountOpenLiveData.postValue(isOpen);
    }

    /**
     * Creates the LiveData lazily. Call this before getUploadInformationInViewModel so the result
     * has somewhere to go.
     */
    public LiveData<Boolean> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }

    public LiveData<String> getPathLiveData() {
        if (identifyConfirmLiveData == null) {
            identifyConfirmLiveData = new MutableLiveData<>();
        }
        return identifyConfirmLiveData;
    }

    public LiveData<Boolean> getPingAnAccountLiveData() {
        if (pingAnAccountOpenLiveData == null) {
            pingAnAccountOpenLiveData = new MutableLiveData<>();
        }
        return pingAnAccountOpenLiveData;
    }

    /**
     * The posted value comes from isOpenPingAnAccount, so true also covers a failed or unknown
     * check.
     */
    public void checkPingAnAccountOpen() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            boolean open = isOpenPingAnAccount();
            LogUtil.debug(TAG, "open = " + open);
            setPingAnAccountOpen(open);
        });
    }

    public void getIdentifyConfirmUrl() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> setPath(JoinHomeViewModel.getIdentifyConfirmH5Url()));
    }

    /**
     * Read this after getLiveData reports true for a modify commit. Otherwise it may be null or
     * left over from an earlier commit.
     */
    public String getModifyAuthenticUrl() {
        return modifyAuthenticUrl;
    }

    /**
     * fileInfo is read later on the executor thread, so changing it after this call can alter what
     * is sent.
     */
    public void getUploadInformationInViewModel(UploadFileInfo fileInfo, boolean isModifyAuthentic) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            boolean isSuccess = delWithCommit(fileInfo, isModifyAuthentic);
            setDataCallBack(isSuccess);
        });
    }

}
