/*
 * Provides a JavaScript-bridge WebView that configures itself the same way from all three
 * constructors and then reports page events to the host. init installs the chrome and view
 * clients, enables JavaScript, DOM storage, zoom and third-party cookies, turns off caching and
 * exposes a Native object to page scripts. The chrome client forwards load progress and page
 * titles to at most one listener of each kind. The view client keeps every navigation inside this
 * view, and most other callbacks only log. Hosts call onBackPressed from their own back handling
 * to step back through page history.
 */
package com.dh.auction.view.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gzsll.jsbridge.WVJBWebView;
import app.util2.LogUtil;

public class SimpleWebView extends WVJBWebView {

    private static final String TAG = "SimpleWebView";

    private boolean isOverrideUrlLoading = true;

    public SimpleWebView(Context context) {
        super(context);
        init(context);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The client fields are assigned by their initializers after super() returns and before init
     * runs, so they are already non-null when installed here.
     */
    private void init(Context context) {
        setWebChromeClient(mWebChromeClient);
        setWebViewClient(mWebViewClient);

        setSaveEnabled(true);
        // Third-party cookie acceptance is set per WebView, so this applies to this instance only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        WebSettings webSettings = getSettings();

        // LOAD_NO_CACHE sends every load to the network, so pages are never served from the HTTP
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        //若上面是false，则该WebView不可缩放，这个不管设置什么都不能缩放。
        webSettings.setDomStorageEnabled(true);

        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // instead of blocking all mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件


        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the Native methods through a global object named search, for example
        // search.goodsDetail().
        addJavascriptInterface(new Native(), "search");

        delWithCache();
        LogUtil.debug(TAG, "web create");
    }

    private void delWithCache() {
        this.getSettings();
    }

    public class Native {
        /**
         * JavascriptInterface methods are invoked on a WebView background thread, not the UI
         * thread, so any view work added to them has to be posted to the main thread.
         */
        @JavascriptInterface
        public void _xiaodangCloseWebview() {
            Log.d(TAG, "_xiaodangCloseWebview");
        }

        @JavascriptInterface
        public void _isXiaodang() {
            Log.d(TAG, "_isXiaodang");
        }

        @JavascriptInterface
        public void goodsDetail() {
            Log.d(TAG, "goodsDetail");
        }

        @JavascriptInterface
        public void search() {
            Log.d(TAG, "search");
        }
    }


    /**
     * Returns true when it consumed the back press by moving back one history entry, and false on
     * the first page so the caller can close the screen instead.
     */
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed");
        if (canGoBack()) {
            this.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when no cookie is stored for the URL; the log records only whether a value
     * exists, never the cookie text.
     */
    public String getCookieString(String url) {
        String cookieStr = CookieManager.getInstance().getCookie(url);
        Log.d(TAG, "cookieStr present = " + (cookieStr != null));
        return cookieStr;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // newProgress runs from 0 to 100 and is passed on unchanged, so a host can drive a
            // progress bar directly from it.
            setProgressChanged(newProgress);
            LogUtil.debug(TAG, "onProgressChanged = " + newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            LogUtil.debug(TAG, "title = " + title);
            // The title is forwarded as the page reports it, which may happen more than once per
            // load.
            setTitleReceive(title);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtil.debug(TAG, "onConsoleMessage = " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String string, Bitmap bitmap) {
            super.onPageStarted(webView, string, bitmap);
            LogUtil.debug(TAG, "onPageStarted");
        }

        @Override
        public void onPageFinished(WebView webView, String string) {
            super.onPageFinished(webView, string);
            LogUtil.debug(TAG, "onPageFinished");
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String string, boolean b) {
            super.doUpdateVisitedHistory(webView, string, b);
        }

        @Override
        public void onLoadResource(WebView webView, String string) {
            super.onLoadResource(webView, string);
        }

        @Override
        public void onScaleChanged(WebView webView, float v, float v1) {
            super.onScaleChanged(webView, v, v1);
            LogUtil.debug(TAG, "onScaleChanged");
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            LogUtil.debug(TAG, "shouldOverrideKeyEvent");
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                    WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LogUtil.debug(TAG, "error = " + webResourceError.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String string) {
            return false;
        }
    };


    public interface OnProgressChangedListener {
        void progress(int progress);
    }

    private OnProgressChangedListener mOnProgressChangedListener;

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        mOnProgressChangedListener = onProgressChangedListener;
    }

    /**
     * Progress updates are dropped while no listener is set; the setter keeps only the latest
     * listener, and the title pair below works the same way.
     */
    private void setProgressChanged(int progress) {
        if (null == mOnProgressChangedListener) {
            return;
        }
        mOnProgressChangedListener.progress(progress);
    }


    public interface OnReceivedTitleListener {
        void received(String title);
    }

    private OnReceivedTitleListener mOnReceivedTitleListener;

    public void setOnReceivedTitleListener(OnReceivedTitleListener onReceivedTitleListener) {
        mOnReceivedTitleListener = onReceivedTitleListener;
    }

    private void setTitleReceive(String title) {
        if (null == mOnReceivedTitleListener) {
            return;
        }
        mOnReceivedTitleListener.received(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
