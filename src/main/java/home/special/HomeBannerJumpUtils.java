/*
 * Routes home-screen taps to their destination screens. Banner clicks are dispatched by
 * forwardType to a WebView, an auction, or an article page. Helpers build the qualification URL,
 * open the device detail page, and choose between the login, join and live-auction pages based on
 * the current user. Web pages open through openWebPage or openWebNoTitle, both gated by
 * ClickFilter.isClickAllowed, and the live-auction path appends the shared H5 parameters from
 * PayParamsCreator as a query string.
 */
package home.special;

import android.content.Context;
import android.content.Intent;

import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.NewHomeConfig;
import com.dh.auction.model.ListDataViewModel;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.dh.auction.ui.join.JoinAc;

import app.net.ApiUrls;

import app.util2.ClickFilter;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;
import app.util2.ToastUtils;

import enums.BuyWay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home Banner跳转、H5路径与详情入口。
 */
public class HomeBannerJumpUtils {

    /**
     * Banner 点击跳转（含登录态、竞拍页与 H5）。
     */
    public void handleBannerClick(NewHomeConfig.NewBannerBean bannerBean, MainActivity activity) {
        if (activity == null || bannerBean == null) return;
        LogUtil.debug("HomeFragmentPageHolder", "bannerBean = " + bannerBean.toString());

        // Only forwardType 2, 3, 4 and 5 do anything, and each of these also needs its parameter
        // to be non-blank; any other value falls through with no action.
        switch (bannerBean.forwardType) {
            case 2: //跳转H5
                if (!TextUtil.isBlankOrNullString(bannerBean.jumpParam)) {
                    // A jumpParam that points at the bidding H5 page is not opened directly.
                    // openAuctionOrLogin decides instead between the login, join and live auction
                    // pages.
                    if (bannerBean.jumpParam.contains("static/bidding_h5/index.html#/")) {
                        openAuctionOrLogin(activity);
                    } else {
                        openWebPage(bannerBean.jumpParam, activity);
                    }
                }
                break;
            case 3:
                // Type 3 reads jumpParamUrl rather than jumpParam.
                if (!TextUtil.isBlankOrNullString(bannerBean.jumpParamUrl)) {
                    openWebPage(bannerBean.jumpParamUrl, activity);
                }
                break;
            case 4://竞拍场次
                if (!TextUtil.isBlankOrNullString(bannerBean.jumpParam)) {
                    // A bidStatus of 1 shows a toast and opens nothing; any other status opens the
                    // auction whose number is jumpParam.
                    if (bannerBean.bidStatus == 1) {
                        ToastUtils.showCenterToast("火速备货中，先逛逛其它场次");
                    } else {
                        activity.openAuctionByNo(bannerBean.jumpParam);
                        LogUtil.debug("HomeFragmentPageHolder", "bannerBean.jumpParam = " + bannerBean.jumpParam);
                    }
                }
                break;
            case 5:
                if (!TextUtil.isBlankOrNullString(bannerBean.jumpParam)) {
                    Intent intent = new Intent(activity, TsNoTitleWebViewActivity.class);
                    // The article URL is the fixed article base with jumpParam appended, and the
                    // page is shown with no title bar and no status bar.
                    intent.putExtra("Web_Url", ApiUrls.articleDetailsFromAppUrl + bannerBean.jumpParam);
                    intent.putExtra("is_show_status_bar", false);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 资质页的完整 URL（已拼接 query 参数）。
     */
    public static String buildQualityPagePath() {
        JSONObject jsonObject = new JSONObject();
        // A missing token becomes an empty string, so the token key is still written.
        String tokenValue = TokenUtil.TokenUtilHolder.getInstance().getToken();
        if (tokenValue == null) {
            tokenValue = "";
        }
        try {
            jsonObject.put("token", tokenValue);
            jsonObject.put("statusHeight", 39);
            jsonObject.put("timeMillis", TimeUtil.now());
            jsonObject.put("fromApp", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query built from the JSON object is appended directly to the qualification base URL.
        String params = PayParamsCreator.toQueryString(jsonObject);
        String finalUrl = ApiUrls.corporateQualificationsUrl + params;
        // the query carries the token, so only the base URL is logged
        LogUtil.debug("HomeFragmentPageHolder", "onQualityPage path = " + ApiUrls.corporateQualificationsUrl);
        return finalUrl;
    }

    /**
     * 跳转设备详情页
     */
    public void openDeviceDetail(int detailId, String hotZoneId, MainActivity activity,
                                 String passValue, boolean isAgv, String ifFilterLabel) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DeviceDetailActivityTwo.class);
        intent.putExtra("price_key_is_recommended", isAgv);
        // hotZoneId is handed to ListDataViewModel together with the intent, rather than being put
        // here as a plain extra.
        ListDataViewModel.Companion.setPriceListData(intent, hotZoneId);
        intent.putExtra("buyWay", BuyWay.DEFAULT_HOME.code);
        intent.putExtra("key_intent_price_detail_from", 0);
        intent.putExtra("key_filtering", passValue);
        intent.putExtra("key_if_filter_label", ifFilterLabel);
        activity.startActivity(intent);
    }

    public final void openAuctionOrLogin(Context context) {
        if (context == null) {
            return;
        }
        UserInfo user = BaseApplication.getCurrentUser();

        // With no logged-in user the login page opens. A user whose status is anything other than
        // 1 goes to the join page, and only status 1 reaches the live auction page.
        if (user == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (user.status != 1) {
                openJoinPage(context);
            } else {
                openAuctionRealTime(context);
            }
        }
    }

    /**
     * 跳转竞拍实时
     */
    public final void openAuctionRealTime(Context context) {
        JSONObject objParams = PayParamsCreator.getPublicH5Object();
        String finalParams = PayParamsCreator.toQueryString(objParams);
        // Unlike buildQualityPagePath, this inserts a '?' between the bidding base URL and the
        // query.
        String auctionPath = ApiUrls.biddingH5Url + "?" + finalParams;
        LogUtil.debug("HomeFragmentPageHolder", "auction real time = " + auctionPath);
        openWebNoTitle(auctionPath, context);
    }

    /**
     * 跳转加入页面
     */
    public final void openJoinPage(Context context) {
        JoinAc.Companion.start(context);
    }

    /**
     * 跳转 WebView
     */
    public void openWebPage(String url, MainActivity activity) {
        // The click filter is consulted before the null and blank checks, so it is asked even when
        // nothing will open.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (activity != null && !TextUtil.isBlankOrNullString(url)) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("Web_Url", url);
            LogUtil.debug("HomeFragmentPageHolder", "url = " + url);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转不带标题 WebView
     */
    public void openWebNoTitle(String url, Context context) {
        // Because of short-circuit evaluation, ClickFilter is consulted only after the URL is
        // found non-blank and the context non-null.
        if (!TextUtil.isBlankOrNullString(url) && context != null && ClickFilter.isClickAllowed()) {
            Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
            intent.putExtra("Web_Url", url);
            intent.putExtra("is_show_status_bar", false);
            context.startActivity(intent);
        }
    }
}
