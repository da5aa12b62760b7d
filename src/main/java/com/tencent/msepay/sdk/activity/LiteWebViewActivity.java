/*
 * Shows the single web page given by the "url" extra in a WebView, with its own title bar and back
 * button. The page can call into a LiteJsBridge exposed as "ReactNativeWebView", and its document
 * title replaces the bar text. Links whose scheme falls outside the handled prefixes become
 * ACTION_VIEW intents for other apps, after which the activity may finish. onDestroy empties and
 * destroys the WebView, and onResume restarts it.
 */
package com.tencent.msepay.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import resource.Ids;
import resource.Layouts;

import bridge.LiteJsBridge;
import model.LaunchResult;
import util.BaseWebChromeClient;
import util.BaseWebViewClient;
import util.IntentLauncher;
import util.Logger;

public class LiteWebViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LiteWebViewActivity.class.getSimpleName();

    public String url;

    public WebView webView;

    public TextView titleView;

    public ImageButton ivBack;

    /**
     * Set from the "isFinish" extra, which defaults to true; when true, a successful external
     * launch closes this activity.
     */
    public boolean shouldFinishAfterNavigation = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityLiteWebView);
        url = getIntent().getStringExtra("url");
        shouldFinishAfterNavigation = getIntent().getBooleanExtra("isFinish", true);
        webView = findViewById(Ids.liteWebView);
        titleView = findViewById(Ids.liteTitle);
        ivBack = findViewById(Ids.liteBackButton);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A fixed 100 percent text zoom keeps page text from scaling with the system font size
        // setting.
        webSettings.setTextZoom(100);
        int version = Build.VERSION.SDK_INT;
        webView.addJavascriptInterface(new LiteJsBridge(this), "ReactNativeWebView");
        webView.setWebChromeClient(new BaseWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are skipped, so the bar keeps its last text.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        webView.setWebViewClient(new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with these prefixes go to the base client; anything else, such as
                // "tel:123", is opened as an external intent.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("jsbridge") || url.startsWith("intent://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    LaunchResult result = IntentLauncher.launch(LiteWebViewActivity.this, intent);
                    // Finishes only when the flag is set and the launch reported success, so a
                    // failed launch leaves the page open.
                    if (shouldFinishAfterNavigation && result.getStatus() == LaunchResult.LaunchStatus.success) {
                        LiteWebViewActivity.this.finish();
                    }
                    Logger.info(TAG, "shouldOverrideUrlLoading, url = " + url);
                } catch (Exception e) {
                    Logger.error(TAG, e, "shouldOverrideUrlLoading exception, url = " + url);
                }
                // Returns true in every case, including a thrown exception, so the WebView never
                // tries to load such a URL itself.
                return true;
            }
        });
        // API 23 is the first level with dark status bar icons, so the bar is drawn white with
        // dark icons only there.
        if (version >= 23) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack.setOnClickListener(this);
        WebView tmpWebView = webView;
        String tmpUrl = url;
        tmpWebView.loadUrl(tmpUrl);
        
        // The analytics JS hook is told about the same load after it starts.
        JSHookAop.loadUrl(tmpWebView, tmpUrl);
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy, and loading about:blank with
        // JavaScript off drops the page content first; the field is cleared afterwards so onResume
        // skips it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            WebView tmpWebView = webView;
            String about_blank = "about:blank";
            tmpWebView.loadUrl(about_blank);
            JSHookAop.loadUrl(tmpWebView, about_blank);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
        LiteWebViewActivity.super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button finishes; every click is still passed to the click tracker.
        if (v.getId() == Ids.liteBackButton) {
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent replaces the value getIntent returns, but url is read only in onCreate,
        // so the page shown does not change.
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers applies to all WebViews in the process, not only this one.
            webView.resumeTimers();
            webView.onResume();
        }
    }

}
