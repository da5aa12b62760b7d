/*
 * Hosts a payment web page in a WebView whose back button and bar color are set by intent extras.
 * After checking that appId and url are present, it registers appId with the IWXAPI, exposes a
 * WxJsBridge as "ReactNativeWebView", and loads the page, a bundled test page or a bundled upgrade
 * page. On every resume and pause, the script receives a synthetic pagevisibilitychange event.
 * onPayComplete hands the result to the PayCallback registered under callbackId and closes the
 * activity; onDestroy releases the WebView, the app registration and the receiver.
 */
package com.tencent.msepay.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import resource.Ids;
import resource.Layouts;

import bridge.WxJsBridge;
import util.BaseWebChromeClient;
import util.BaseWebViewClient;
import util.IntentLauncher;
import util.Logger;

import callback.CallbackRegistry;
import callback.PayCallback;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = WebViewActivity.class.getSimpleName();

    public String appId;
    public String url;
    /**
     * Key looked up in CallbackRegistry when the payment completes.
     */
    public String callbackId;
    public Bitmap navigationIcon;
    /**
     * Color string for Color.parseColor, such as "#FFFFFF" or "#80FFFFFF"; it colors both the back
     * button and the bar.
     */
    public String navigationBackground;

    public IWXAPI wxApi;
    /**
     * Created and registered in regToWx, unregistered in onDestroy.
     */
    public BroadcastReceiver receiver;

    public WebView webView;
    public ImageButton ivBack;
    public FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityWebView);
        // Any exception in setup, such as an unparsable color string, is only logged; the steps
        // after it, including loadUrl, are skipped and the activity stays open.
        try {
            appId = getIntent().getStringExtra("appId");
            url = getIntent().getStringExtra("url");
            callbackId = getIntent().getStringExtra("callbackId");
            navigationIcon = getIntent().getParcelableExtra("navigationIcon");
            navigationBackground = getIntent().getStringExtra("navigationBackground");
            // On missing parameters the activity is already finishing, with webView, wxApi and
            // receiver still null, which the null checks in onDestroy rely on.
            if (!checkParams()) {
                return;
            }

            // Must run before the bridge is created, since WxJsBridge receives wxApi.
            regToWx();
            webView = findViewById(Ids.webView);
            ivBack = findViewById(Ids.backButton);
            container = findViewById(Ids.navigationBar);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setTextZoom(100);
            int version = Build.VERSION.SDK_INT;
            webView.addJavascriptInterface(new WxJsBridge(this, wxApi), "ReactNativeWebView");
            webView.setWebChromeClient(new BaseWebChromeClient());
            webView.setWebViewClient(new BaseWebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Sets document.onpagevisibilitychange to null after each page load, so a
                    // handler assigned through that property is dropped, while listeners added
                    // with addEventListener still receive the events sent in onResume and onPause.
                    webView.evaluateJavascript("document.on" + PageVisibilityEvent.pagevisibilitychange.name() + " = null;", null);
                    super.onPageFinished(view, url);
                }
            });
            if (version >= 23) {
                final Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            if (navigationIcon != null) {
                ivBack.setImageBitmap(navigationIcon);
            }

            if (navigationBackground != null) {
                ivBack.setBackgroundColor(Color.parseColor(navigationBackground));
                container.setBackgroundColor(Color.parseColor(navigationBackground));
            }

            ivBack.setOnClickListener(this);
            loadUrl();
        } catch (Exception e) {
            Logger.error(TAG, e, "WebViewActivity onCreate");
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            final WebView tmpWebView = webView;
            String url = "about:blank";
            tmpWebView.loadUrl(url);
            JSHookAop.loadUrl(tmpWebView, url);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }

        if (wxApi != null) {
            wxApi.unregisterApp();
        }

        // Skipped when checkParams failed, since regToWx never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        WebViewActivity.super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == Ids.backButton) {
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Returns "" when the asset cannot be opened, and null when readStream hits an IOException.
     */
    public final String readAsset(String fileName) {
        String html = "";
        try {
            InputStream stream = getAssets().open(fileName);
            html = readStream(stream);
            stream.close();
        } catch (Exception e) {
            Logger.error(TAG, e, "getHtmlData");
        }
        return html;
    }

    /**
     * Collects every chunk in memory and decodes once at the end, so a UTF-8 character split
     * across two 1024-byte reads still decodes correctly; the stream is left open for the caller.
     */
    public final String readStream(InputStream stream) {
        try {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                builder.write(buffer, 0, count);
            }
            return builder.toString("UTF-8");
        } catch (IOException e) {
            Logger.error(TAG, e, "readFromStream");
        }
        return null;
    }

    /**
     * Its constant's name serves as the JavaScript event name, giving "pagevisibilitychange" and
     * the property "onpagevisibilitychange".
     */
    public enum PageVisibilityEvent {
        pagevisibilitychange
    }

    /**
     * Builds "javascript:" + method + "(" + params + ");", so method "onResult" with params
     * {"code":0} runs onResult({"code":0}); params go in as raw script, so strings must arrive
     * already quoted. Posting to the WebView runs the call on the UI thread, which lets callers
     * use any thread.
     */
    public void callJsMethod(String method, String params) {
        Logger.info(TAG, "callJSMethod, method = " + method + ", params = " + params);
        String finalMethod = method;
        String finalParams = params;
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:" + finalMethod + "(" + finalParams + ")" + ";", null);
                }
            });
        }
    }

    /**
     * Missing keys become empty strings, and the callback always gets RESULT_OK whatever
     * pay_status holds; the activity finishes even when no callback is registered.
     */
    public void onPayComplete(JSONObject data) {
        Logger.info(TAG, "onPayComplete, data = " + data);
        PayCallback callback = CallbackRegistry.get(callbackId);
        if (callback != null) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                // For data {"order_no":"A1"} the map holds order_no "A1" and pay_status "".
                map.put("order_no", data.optString("order_no", ""));
                map.put("pay_status", data.optString("pay_status", ""));
                callback.onResult(Activity.RESULT_OK, map);
            } catch (Exception e) {
                Logger.error(TAG, e, "onPayComplete");
            }
        } else {
            Logger.warn(TAG, "onPayComplete callback is null");
        }
        finish();
    }

    /**
     * When appId or url is null, reports the missing parameters, finishes and returns false;
     * callers must stop setup on false.
     */
    public final boolean checkParams() {
        if (appId == null || url == null) {
            IntentLauncher.handleMissingParams(this);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Three cases in order: the literal url "debug" turns on WebView debugging for the whole
     * process and shows the bundled mse-test.html; below API 23 the bundled mse-upgrade.html
     * replaces the real url; otherwise the url itself is loaded. Assets load with a null base URL.
     */
    public void loadUrl() {
        Logger.info(TAG, "loadUrl, url = " + url);
        String originHtml;
        if (url.equals("debug")) {
            WebView.setWebContentsDebuggingEnabled(true);
            originHtml = readAsset("mse-test.html");
            webView.loadDataWithBaseURL(null, originHtml, "text/html", "UTF-8", null);
            JSHookAop.loadDataWithBaseURL(webView, null, originHtml, "text/html", "UTF-8", null);
        } else if (Build.VERSION.SDK_INT < 23) {
            originHtml = readAsset("mse-upgrade.html");
            webView.loadDataWithBaseURL(null, originHtml, "text/html", "UTF-8", null);
            JSHookAop.loadDataWithBaseURL(webView, null, originHtml, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }
    }

    /**
     * createWXAPI is called with signature checking off, and the app is registered once now and
     * again each time the refresh broadcast arrives.
     */
    public final void regToWx() {
        Logger.debug(TAG, "regToWx, appId = " + appId);
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                wxApi.registerApp(appId);
            }
        };
        // API 33 added the export flag argument; RECEIVER_EXPORTED lets broadcasts sent by other
        // apps reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
            // After the WebView resumes, the page gets a pagevisibilitychange event with hidden
            // set to false; "%s" is filled with the enum name.
            String js = "var event=new Event('%s');event.hidden=false;document.dispatchEvent(event);";
            String event = String.format(js, PageVisibilityEvent.pagevisibilitychange.name());
            webView.evaluateJavascript(event, null);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // Sent with hidden set to true before super.onPause; the WebView itself is not paused
            // here, only in onDestroy.
            String js = "var event=new Event('%s');event.hidden=true;document.dispatchEvent(event);";
            String event = String.format(js, PageVisibilityEvent.pagevisibilitychange.name());
            webView.evaluateJavascript(event, null);
        }
        super.onPause();
    }

}
