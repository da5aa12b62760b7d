/*
 * Handles logout and a wallet-account check. logout signs a timestamp-only payload, posts an empty
 * JSON body on the calling thread, and turns the response into a boolean while toasting the
 * outcome. checkPingAnAccountOpen runs the wallet lookup on a background executor and posts the
 * result to LiveData created by its getter; the result is dropped if the getter has not been
 * called first.
 */
package com.dh.auction.ui.personalcenter.user.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dh.auction.bean.NewWallet;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class UserInfoViewModel extends ViewModel {
    private static final String TAG = "UserInfoViewModel";

    private MutableLiveData<Boolean> pingAnAccountOpenLiveData;


    /**
     * True only when code is "0000". A blank response or another code toasts the server message or
     * a generic failure text, while malformed JSON returns false without a toast.
     */
    private boolean delWithLogoutResult(String logoutResult) {
        LogUtil.debug(TAG, "result = " + logoutResult);
        if (TextUtil.isBlankOrNullString(logoutResult)) {
            ToastUtils.showCenterToast("退出失败");
            return false;
        }
        boolean success = false;
        try {
            JSONObject resultJsonObject = new JSONObject(logoutResult);
            if (resultJsonObject.has("code") && resultJsonObject.getString("code").equals("0000")) {
                success = true;
                ToastUtils.showCenterToast("已退出登录");
            } else {
                if (resultJsonObject.has("message")) {
                    ToastUtils.showCenterToast(resultJsonObject.getString("message"));
                }else{
                    ToastUtils.showCenterToast("退出失败");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }


    /**
     * Signs "timestamp=<t>&" followed by the fixed suffix string, as uppercase MD5 hex; the body
     * is "{}", so the timestamp is the only signed field.
     */
    private String getLogoutSign(String currentTime) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("timestamp=");
        buffer.append(currentTime);
        buffer.append("&");
        buffer.append("SIGN_SECRET_PLACEHOLDER");
        String md5 = HashUtils.md5Hex(buffer.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }

    /**
     * Fills a NewWallet through OrderPayViewModel.getPingAnWallet and reports the account as not
     * open only when the lookup returned "0000" with openStatus false. A blank or other result
     * code therefore also counts as open.
     */
    private boolean isOpenPingAnAccount() {
        boolean open = false;
        NewWallet wallet = new NewWallet();
        OrderPayViewModel.getPingAnWallet(wallet);
        if (TextUtil.isBlankOrNullString(wallet.pingAnResultCode)
                || !wallet.pingAnResultCode.equals("0000")
                || wallet.openStatus) {
            open = true;
        }
        return open;
    }

    private void setPingAnAccountOpen(boolean open) {
        if (pingAnAccountOpenLiveData == null) {
            return;
        }
        pingAnAccountOpenLiveData.postValue(open);
    }

    public LiveData<Boolean> getPingAnAccountLiveData() {
        if (pingAnAccountOpenLiveData == null) {
            pingAnAccountOpenLiveData = new MutableLiveData<>();
        }
        return pingAnAccountOpenLiveData;
    }

    /**
     * The request runs on the caller's thread, with no executor, and the call waits for the reply
     * before returning.
     */
    public boolean logout() {
        String currentTime = TimeUtil.currentTimeString();
        String headMd5 = getLogoutSign(currentTime);
        String logoutResult = NetRequestTool.getNetRequestToolInstance().postRequest(currentTime, headMd5,
                ApiUrls.logoutUrl, "{}");
        return delWithLogoutResult(logoutResult);
    }

    /**
     * The lookup runs on the disk executor, and postValue hands the boolean to main-thread
     * observers.
     */
    public void checkPingAnAccountOpen() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean open = isOpenPingAnAccount();
            LogUtil.debug(TAG, "open = " + open);
            setPingAnAccountOpen(open);
        });
    }
}
