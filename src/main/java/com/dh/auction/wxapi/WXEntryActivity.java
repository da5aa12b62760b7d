/*
 * Receives WeChat SDK callbacks for this app, and also offers static helpers that build the shared
 * IWXAPI, start an authorization request and share a webpage link. The static wxApi must be
 * created through getWxApi or initWxApi before this activity is launched, or handleWxIntent drops
 * the intent and no callback arrives. onResp passes only successful responses of type 1 on: the
 * login state sends the code to WeChartLoginViewModel, whose listener brings the parsed reply back
 * here on the main thread, and the bind state opens BindAccountActivity. A "BU0021" login result
 * restarts authorization with the bind state, so the next callback takes the bind branch.
 */
package com.dh.auction.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.LoginByWeChartBean;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.BitmapUtil;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.LogUtil;
import app.util2.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public final String tag = getClass().getSimpleName();
    /**
     * Shared by every instance and by the static helpers; set lazily by getWxApi and replaced on
     * each initWxApi call.
     */
    public static IWXAPI wxApi;  // 微信事件监听相关

    /**
     * Created in onCreate before the intent is handled, because onResp calls it for login-state
     * codes.
     */
    public WeChartLoginViewModel loginViewModel;

    /**
     * 获取微信接口对象
     */
    public static IWXAPI getWxApi(Context context) {
        // Builds the API on first use; later calls return the same instance until initWxApi
        // replaces it.
        if (wxApi == null) {
            initWxApi(context);
        }
        return wxApi;
    }

    /**
     * 返回加密处理后的用户ID
     */
    public static String getEncryptedUserId() {
        // With no current user this returns an empty string, so the share link is then the base
        // URL alone.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user != null) {
            String userIdStr = String.valueOf(user.id);
            String pwd = "AES_KEY_16_BYTES";
            // The numeric id is turned into decimal text and encrypted in URL-safe form, so it can
            // be appended straight to the share URL.
            return AesCipherUtils.encryptAesUrlSafe(userIdStr, pwd);
        }
        return "";
    }

    /**
     * 初始化微信接口对象
     */
    public static void initWxApi(Context context) {

        wxApi = createWxApi(context);
    }

    /**
     * 创建微信操作对象
     */
    public static IWXAPI createWxApi(Context context) {

        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            ToastUtils.showCenterToast("app id is null");
        }

        // The third argument asks the SDK to check the app signature; registerApp then registers
        // the id with WeChat before any request is sent.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        return wxApi;
    }

    /**
     * 请求登录授权
     */
    public static void sendWxAuthRequest(String state) {
        // Unlike shareWebpage, this does not create the API, so it fails with a toast if nothing
        // has set wxApi yet.
        if (wxApi == null) {
            ToastUtils.showTopToast("暂未能获取微信信息");
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showTopToast("您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        //应用针对用户微信基础授权
        req.scope = "snsapi_userinfo";
        // The state comes back unchanged in SendAuth.Resp and is how onResp tells a login from a
        // bind.
        req.state = state;
        wxApi.sendReq(req);
    }

    /**
     * 请求分享
     */
    public static boolean shareWebpage(Context context) {

        // If the icon cannot be decoded, thumbData stays null and the message goes out without a
        // thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_auction);
        byte[] bitmapBytes = null;
        if (bitmap != null) {
            bitmapBytes = BitmapUtil.toBytes(bitmap);
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = ApiUrls.userFissionRegistrationUrl + getEncryptedUserId();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "《示例平台》一站式二手优品交易平台";
        msg.description = "《示例平台》APP是专注于二手商家交易的B2B平台，由示例公司独立自研运营，" +
                "拥有主流品牌的一手货源，品类齐全丰富。";
        msg.thumbData = bitmapBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        // Sends the link to a WeChat chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Returns false with a toast when the API is missing or WeChat is not installed; true only
        // means the request was handed to the SDK.
        IWXAPI wxApi = getWxApi(context);
        if (wxApi == null) {
            ToastUtils.showTopToast("暂未能获取微信信息");
            return false;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showTopToast("您还未安装微信客户端");
            return false;
        }
        wxApi.sendReq(req);
        return true;
    }

    public static String buildTransactionId(String type) {
        // A null type gives the milliseconds alone; otherwise the type is prefixed, e.g. type
        // "webpage" at millis 12345 gives "webpage12345".
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis());
    }

    /**
     * Must run before handleWxIntent so a login response finds the view model and its listener in
     * place.
     */
    public final void initViewModel() {
        loginViewModel = new WeChartLoginViewModel();
        bindLoginListener();
    }

    public void setTransparentStatusBar(boolean isDarkContent) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View mDecorView = window.getDecorView();
        if (mDecorView == null) {
            return;
        }
        if (isDarkContent) {
            // Dark content adds the light-status-bar flag so icons draw dark; both branches let
            // the layout extend under the status bar.
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The draws-background flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar(true);
        initViewModel();
        handleWxIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reports the new intent to the analytics SDK before the normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A reused instance gets later WeChat callbacks here, so each new intent is routed through
        // the SDK as well.
        handleWxIntent(intent);
    }

    public final void handleWxIntent(Intent intent) {
        // With no shared API the intent is ignored and the activity stays open with no result.
        if (wxApi == null) {
            return;
        }
        // The SDK parses the intent and calls back onReq or onResp on this activity.
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtil.debug(tag, "baseResp == null" + (baseResp == null));

        if (baseResp == null) {
            finish();
            return;
        }

        final int errorCode = baseResp.errCode;
        final int respType = baseResp.getType();

        LogUtil.debug(tag, "errorCode = " + errorCode + " - respType = " + respType);

        // Any non-zero error code ends the flow with a toast.
        if (errorCode != 0) {
            ToastUtils.showTopToast("微信授权失败，请重试");
            // 授权失败
            // 回到授权页
            finish();
            return;
        }

        // 这里只针对 登录授权 的逻辑处理
        // 分享等逻辑自行处理
        if (respType != 1) {
            finish();
            return;
        }

        // Only type 1 reaches this point, which is what allows the cast to SendAuth.Resp.
        final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        final String weChartCode = resp.code;
        final String state = resp.state;

        LogUtil.debug(tag, "weChartCode received - state = " + state);

        // In the login branch the activity stays open until dispatchLoginResult handles the server
        // reply.
        if ("dh_auction_app_wx_state_login".equals(state)) {
            loginViewModel.loginByWeChartCode(weChartCode);
        }else if ("dh_auction_app_wx_state_bind".equals(state)) {
            Intent intent = new Intent(this, BindAccountActivity.class);
            intent.putExtra("key_bind_we_chart_code",weChartCode);
            startActivity(intent);
            finish();
        }else {
            // 授权失败
            // 回到授权页
            finish();
        }
    }

    /**
     * 监听微信登录结果。
     */
    public final void bindLoginListener() {
        // The method reference makes this activity the view model's only listener; results reach
        // it on the main thread through setData.
        loginViewModel.setOnLoginByWeChartListener(this::dispatchLoginResult);
    }

    private void dispatchLoginResult(LoginByWeChartBean bean) {
        // Results arriving after the activity began finishing are dropped, so there is no second
        // broadcast or finish.
        if (isFinishing()) {
            return;
        }
        handleLoginResult(bean);
    }

    public final void handleLoginResult(LoginByWeChartBean bean) {
        // An empty code covers a blank or unparsable reply, where the parser sets no code.
        if (TextUtils.isEmpty(bean.resultCode)) {
            finish();
            return;
        }
        switch (bean.resultCode) {
            case "0000":
                Intent intent = new Intent();
                intent.setAction("we_chart_login_action");
                // userInfo holds the raw data string from the reply; receivers of
                // we_chart_login_action read it under login_by_we_chart_success.
                intent.putExtra("login_by_we_chart_success", bean.userInfo);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            case "BU0021":
                // 未绑定，需要绑定
                sendWxAuthRequest("dh_auction_app_wx_state_bind");
                break;
            default:
                // Other codes end the flow; any server message was already shown as a toast by the
                // parser.
                finish();
                break;
        }
    }
}
