/*
 * Opens in-app web pages for auction rules and deposit payment. buildUrl and openDepositPage each
 * produce a URL and pass it to openWebPage, which puts the URL and a status-bar flag into intent
 * extras and launches the no-title web view activity.
 */
package app.auction;

import android.app.Activity;
import android.content.Intent;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;

import app.net.ApiUrls;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;
import app.util2.TokenUtil;

public class AuctionNavigator {

    private static final String TAG = "AuctionPageHolder";

    /**
     * Concatenates the rules detail base URL with id, title and a fromApp flag, appending the
     * title as given; rulesId 16 yields the base followed by id=16&title=<title>&fromApp=1.
     */
    public final String buildUrl(int rulesId, String title) {
        String finalStr = ApiUrls.rulesDetailUrl
                + "id=" + rulesId
                + "&title=" + title
                + "&fromApp=1";
        LogUtil.debug(TAG, "finalStr = " + finalStr);
        return finalStr;
    }

    public void openGuaranteeDetail(Activity activity) {
        String url = buildUrl(16, "保证金详情");
        openWebPage(activity, url, false);
    }

    public void openDepositPage(Activity activity) {
        // Both the token and the current user's phone must be non-blank, or a toast is shown and
        // nothing opens. The phone is used as the member id in the payment parameters, together
        // with the current time.
        String token = TokenUtil.Companion.getInstance().getToken();
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null
                || TextUtil.isBlankOrNullString(userInfo.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        String memId = userInfo.phone;
        long time = TimeUtil.now();
        String payParams = PayParamsCreator.buildPinganParams(token, 39, memId, time);
        String path = ApiUrls.depositUrl + payParams;
        LogUtil.debug(TAG, "deposit path = " + path);
        openWebPage(activity, path, false);
    }

    public void openWebPage(Activity activity, String url, boolean isShowStatusBar) {
        // A null activity makes this a no-op, because the intent needs it as context.
        if (activity == null) {
            return;
        }
        Intent in = new Intent(activity, TsNoTitleWebViewActivity.class);
        in.putExtra("Web_Url", url);
        in.putExtra("is_show_status_bar", isShowStatusBar);
        activity.startActivity(in);
    }
}
