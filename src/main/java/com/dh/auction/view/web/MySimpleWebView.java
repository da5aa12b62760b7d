/*
 * A WebView subclass that hosts H5 pages and reports page events and JavaScript calls to a single
 * ActionListener as integer codes from BaseAction, each with a string payload. The one-argument
 * constructor runs initWebView, which attaches the two clients, applies the settings, registers a
 * JsBridge under the name "Native", and then sets progress shown and error page hidden. The
 * progress bar and the error text need a parent, so they are built on the first global layout
 * after the view is attached. Bridge methods and several client callbacks report through
 * callAction, which posts the listener call to the main-thread executor. File picks run from
 * onShowFileChooser through openFileChooser to the listener, and the host hands the result back
 * through handleActivityResult or onFileChosen.
 */
package com.dh.auction.view.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.auction.R;
import com.dh.auction.ui.activity.video.VideoUploadLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.PaymentStats;
import app.util2.SensorsUtils;
import app.util2.StepSensorTwoUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import androidx.appcompat.content.res.AppCompatResources;

@SuppressLint("JavascriptInterface")
public class MySimpleWebView extends BaseIdentifyWebView {

    /**
     * handleActivityResult only acts on results whose requestCode equals this value, so the host
     * must launch its picker with the same code.
     */
    public int fileRequestCode = 0x7f;
    /**
     * Height in pixels of the progress bar. While a page loads inside an absolute layout, the
     * view's top margin is set to this plus 4, which is 16 with the default of 12.
     */
    public int progressHeight = 12;
    public String acceptType = "*/*";

    /**
     * Captured in initProgressBar on the first layout; its type decides whether the bar goes into
     * the parent or into this view.
     */
    public ViewParent parentView;
    /**
     * The only receiver of action codes; while it is null, callAction drops every event.
     */
    public ActionListener actionListener;

    /**
     * Built lazily by initErrorView and added to the parent as a full-size overlay; it stays null
     * until the first layout, and showErrorView does nothing until then.
     */
    public TextView errorView;
    public JsBridge jsBridge;
    /**
     * When true, a failed load is only logged. initDefaults sets it to true, so the overlay needs
     * setHideErrorPage(false) after init.
     */
    public boolean hideErrorPage;
    /**
     * Gates every progress bar update in onProgressChanged, the stats reporting done at 100, and
     * the bar's scroll tracking.
     */
    public boolean progressEnabled;
    public PageResultListener pageResultListener;

    /**
     * Set when the parent is neither a RelativeLayout nor a FrameLayout; the bar then lives inside
     * this view and has to follow scrolling.
     */
    public boolean absoluteLayout;
    public ProgressBar progressBar;

    /**
     * Pending callback for the single-Uri path. Each delivery clears it, so a later result cannot
     * reach the same callback twice.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback for the Uri[] path, filled by onShowFileChooser through openFileChooser.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * Set only when the context is itself an Activity; held weakly so the view does not keep the
     * Activity alive.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;
    public WeakReference<androidx.fragment.app.Fragment> supportFragmentRef;

    /**
     * Selects the face-identify action code in openFileChooser instead of the plain file chooser
     * code.
     */
    public boolean faceIdentify = false;

    /**
     * Only this constructor initialises the view; code that uses the two-argument constructor,
     * such as layout inflation, must call initWebView itself.
     */
    public MySimpleWebView(Context context) {
        this(context, null);
        initWebView();
    }

    /**
     * Receives 1 when a page starts and 0 when it finishes; with no listener set it does nothing.
     */
    private void setPageResult(int result) {
        if (pageResultListener == null) {
            return;
        }
        pageResultListener.onResult(result);
    }

    public void setHideErrorPage(boolean hide) {
        hideErrorPage = hide;
    }

    /**
     * LOAD_NO_CACHE stays in force for later loads until initSettings sets LOAD_DEFAULT again.
     * clearCache(true) also removes the disk cache files, not just the memory cache.
     */
    public void clearWebCache() {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        clearCache(true);
        clearHistory();
        clearFormData();
        LogUtil.debug("MySimpleWebView", "clearWebCache");
    }


    /**
     * Must run before the first load. It attaches both clients and exposes the bridge as
     * window.Native to page scripts. A second call reuses the existing jsBridge and adds another
     * layout listener, which builds another bar.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        setClients();
        setSaveEnabled(true);

        // 支持第三方cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // Lets this view keep cookies set by frames or requests from other domains, on top of
        // first-party cookies.
        cookieManager.setAcceptThirdPartyCookies(this, true);

        WebSettings settings = this.getSettings();

        // 网页请求缓存加载机制
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);

        // File and content URLs are closed to pages, so only network and in-page resources load.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowContentAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 允许http
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // getParent() is null until the view is laid out, so the bar and the error view are
        // created here. The listener removes itself after one run so they are built once per
        // registration.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initProgressBar();
                initErrorView();
                MySimpleWebView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 启用js
        settings.setJavaScriptEnabled(true);

        if (jsBridge == null) {
            jsBridge = new JsBridge();
        }
        // The interface becomes visible to page scripts from the next page load onward.
        addJavascriptInterface(jsBridge, "Native");
    }

    /**
     * web view client
     */
    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("MySimpleWebView", "onPageFinished = " + url);
            // Reports 0 on every finished page, including redirects and frames the WebView reports
            // as finished.
            setPageResult(0);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("MySimpleWebView", "onPageStarted = " + url);
            // A new load first reports 1, then hides any error overlay left from the previous
            // page.
            setPageResult(1);
            showErrorView(false);
        }

        // Passes straight to super; this client drives the overlay only from the errorCode
        // overload below.
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.i("MySimpleWebView", "Page load error");
            Log.i("MySimpleWebView", "Error Code: " + errorCode);
            Log.i("MySimpleWebView", "Error Description: " + description);
            Log.i("MySimpleWebView", "Error Url: " + failingUrl);
            Log.i("MySimpleWebView", "hideErrorPage = " + hideErrorPage);
            // The overlay appears only when hideErrorPage is false; errors are logged either way.
            if (!hideErrorPage) {
                showErrorView(true);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        // Sends the renderer loss to two logging sinks. The crash and priority details exist only
        // from API 26, so older devices report the URL alone. Exceptions are caught so that
        // logging cannot break the callback.
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            try {
                JSONObject jsonObject = new JSONObject();
                final List<String> logGoList = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    jsonObject.put("exception_did_crash", detail.didCrash());
                    jsonObject.put("exception_at_exit", detail.rendererPriorityAtExit());
                    logGoList.add("exception_did_crash:" + detail.didCrash());
                    logGoList.add("exception_at_exit:" + detail.rendererPriorityAtExit());
                }
                jsonObject.put("exception_web_path", getUrl());
                logGoList.add("exception_web_path:" + getUrl());
                SensorsUtils.trackEventWithProperties("B2B_APP_Auction_Web_Exception", jsonObject);
                VideoUploadLog.helper.upload("MySimpleWebView", "", logGoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value follows the default client behaviour.
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL the page navigates to reaches the listener as ACTION_H5_OPEN_PAY with the
            // URL as payload, the same code openPay uses. Returning false lets the WebView load
            // the URL itself.
            callAction(BaseAction.ACTION_H5_OPEN_PAY, url);
            LogUtil.debug("MySimpleWebView", "shouldOverrideUrlLoading = " + url);
            return false;
        }
    };

    /**
     * 解析Json
     *
     * @param jsonBody json
     * @param key      key
     * @return value
     */
    public final String getJsonParam(String jsonBody, String key) {
        // Returns "" when the body is null, is not JSON, or lacks the key, because getString
        // throws in each case. For example, body {"expressNo":"SF1"} with key expressNo gives
        // "SF1", and numeric values come back as text.
        try {
            LogUtil.debug("MySimpleWebView", "getObjSingleParams = " + jsonBody + " - " + key);
            JSONObject jsonObject = new JSONObject(jsonBody);
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解析orderNo
     *
     * @param params json str
     * @return order no
     */
    public final String getOrderNo(String params) {
        // Same rules as getJsonParam with the fixed key orderNo; {"orderNo":"D12","h5ScrollTop":3}
        // yields "D12", and a bad body yields "".
        try {
            JSONObject jsonObject = new JSONObject(params);
            return jsonObject.getString("orderNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * web chrome client
     */
    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            LogUtil.debug("MySimpleWebView", "onConsoleMessage = " + message.message());
            return super.onConsoleMessage(message);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtil.debug("MySimpleWebView", "onProgressChanged = " + newProgress + " - " + progressEnabled + " - " + (progressBar == null));
            // Progress that is disabled, or a bar not yet built before the first layout, skips
            // both the bar updates and the reporters below.
            if (progressEnabled && progressBar != null) {
                // At 100 the bar hides and, for the in-view bar, the view's margins return to
                // zero.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                    if (absoluteLayout) {
                        ((MarginLayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                    // These reporters run on each progress-100 event while the bar is active; the
                    // first call stamps the current time as the page start.
                    StepSensorTwoUtil.Reporter reporter = StepSensorTwoUtil.reporter;
                    reporter.recordIdentifyPageStart(TimeUtil.now());
                    reporter.dealWithIdentify();
                    reporter.dealWithSignStepTwo();
                    PaymentStats.reporter.reportTransPayStepOne();
                } else {

                    // The visibility check avoids re-setting VISIBLE on every progress tick.
                    if (progressBar.getVisibility() != VISIBLE) {
                        progressBar.setVisibility(VISIBLE);
                    }

                    // The margin is written only when it differs. With the default height the view
                    // shifts 16 pixels down in its parent while loading, and it is reset at 100.
                    if (absoluteLayout && ((MarginLayoutParams) getLayoutParams()).topMargin != progressHeight + 4) {
                        ((MarginLayoutParams) getLayoutParams()).topMargin = progressHeight + 4;
                    }
                    progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.debug("MySimpleWebView", "onReceivedTitle = " + title);
            // The page title reaches the listener as ACTION_RECEIVED_TITLE with the title text as
            // payload.
            callAction(BaseAction.ACTION_RECEIVED_TITLE, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.debug("MySimpleWebView", "onShowFileChooser");
            // Stored in fields inherited from BaseIdentifyWebView, in addition to
            // uploadCallbackArray, which openFileChooser sets.
            MySimpleWebView.this.filePathCallback = filePathCallback;
            MySimpleWebView.this.fileChooserParams = fileChooserParams;
            // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE. Returning true tells the WebView
            // that the result will arrive later through filePathCallback.
            boolean allowMultiple = fileChooserParams.getMode() == 1;
            MySimpleWebView.this.openFileChooser(null, filePathCallback, allowMultiple);
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Camera and microphone requests from pages are handed to the inherited permission
            // handling.
            handlePermissionRequest(request);
        }
    };

    public MySimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * initDefaults runs last, so its flag values override any that were set before initialisation.
     */
    public final void initWebView() {
        // 初始化
        LogUtil.debug("MySimpleWebView", "init");
        initActivityRef();
        initSettings();
        initDefaults();
    }

    /**
     * Bridge methods run on a WebView background thread, so the listener call is posted to the
     * main-thread executor. The listener is checked for null here and read again when the task
     * runs.
     */
    public final void callAction(final int action, final String params) {
        if (actionListener == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> notifyActionListener(action, params));
    }

    private void notifyActionListener(int action, String params) {
        actionListener.onAction(action, params);
    }

    /**
     * A context wrapped in a ContextWrapper fails the instanceof check and leaves activityRef
     * null.
     */
    public final void initActivityRef() {
        Context context = getContext();
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
    }

    /**
     * Built only once. If the parent is null or not a ViewGroup, adding it throws; the error is
     * caught and the view exists but is never attached or seen.
     */
    public final void initErrorView() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setBackgroundColor(Color.WHITE);
            errorView.setText("加载错误，请稍候重试...");
            errorView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Size in scaled pixels, as setTextSize with a single float uses.
            errorView.setTextSize(26);
            errorView.setVisibility(GONE);
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            try {
                ((ViewGroup) getParent()).addView(errorView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is no null check here, unlike initErrorView, so each call creates and adds a new bar;
     * initSettings' layout listener normally calls it once.
     */
    public final void initProgressBar() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.shape_progress_drawable));
        parentView = getParent();
        if (parentView instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) parentView;
            // Added last to the parent, so it draws over the WebView along the parent's top edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressHeight);
            progressBar.setLayoutParams(layoutParams);
            parent.addView(progressBar);
        } else if (parentView instanceof FrameLayout) {
            FrameLayout parent = (FrameLayout) parentView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressHeight);
            progressBar.setLayoutParams(layoutParams);
            parent.addView(progressBar);
        } else {
            // Any other parent, including none, puts the bar inside this WebView, which is an
            // AbsoluteLayout, at x 0 and y 0; onScrollChanged then keeps it in view.
            absoluteLayout = true;
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressHeight, 0, 0);
            progressBar.setLayoutParams(layoutParams);
            addView(progressBar);
        }
        // Starts hidden; onProgressChanged shows it for values below 100.
        progressBar.setVisibility(GONE);
    }

    public void setSupportFragment(androidx.fragment.app.Fragment fragment) {
        // Held weakly, like the other host references.
        this.supportFragmentRef = new WeakReference<>(fragment);
    }

    public void setProgressEnabled(boolean enabled) {
        progressEnabled = enabled;
    }

    // 安卓检测是否包含此字符串
    public final boolean containsScrollTop(String scrollTopJson) {
        // A plain substring test, not a JSON parse, so the word anywhere in the string counts. A
        // null input throws, is caught, and gives false.
        try {
            String h5ScrollTop = "h5ScrollTop";
            return scrollTopJson.contains(h5ScrollTop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Receives 1 on page start and 0 on page finish from setPageResult.
     */
    public interface PageResultListener {
        void onResult(int faceIdentify);
    }

    /**
     * JsBridge
     */
    @SuppressLint("JavascriptInterface")
    public class JsBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public boolean _isXiaodang() {
            Log.d("MySimpleWebView", "_isXiaodang");
            callAction(BaseAction.ACTION_YEAR, "");
            return true;
        }

        // 追加共通的关闭
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void _xiaodangCloseWebview() {
            Log.d("MySimpleWebView", "_xiaodangCloseWebview");
            // Uses the same ACTION_BACK code as both backApp variants, with an empty payload.
            callAction(BaseAction.ACTION_BACK, "");
        }

        /**
         * 隐藏导航栏
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void _xiaodangHideNavbar() {
            Log.d("MySimpleWebView", "_xiaodangHideNavbar");
            callAction(BaseAction.ACTION_HIDE_HEADER, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void _xiaodangPaymentBack(String data) {
            // 处理支付返回逻辑业务
            Log.d("MySimpleWebView", "_xiaodangPaymentBack = " + data);
            // The payment result string is forwarded unparsed.
            callAction(BaseAction.ACTION_PAYMENT_BACK, data);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openTsReg(String params) {
            // Only the url field of the JSON payload is forwarded: {"url":"u1"} sends "u1", and a
            // missing field or bad JSON sends "".
            String payUrl = getUrlFromJson(params);
            Log.d("MySimpleWebView", "openTsReg = " + params + " - payUrl = " + payUrl);
            callAction(BaseAction.ACTION_OPEN_TSLINK, payUrl);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void copy(String params) {
            Log.d("MySimpleWebView", "copyStr" + params);
            callAction(BaseAction.ACTION_H5_COPY_ACTION, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void scan() {
            Log.d("MySimpleWebView", "scan");
            callAction(BaseAction.ACTION_SCAN, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openLink(String params) {
            Log.d("MySimpleWebView", "openLink = " + params);
            callAction(BaseAction.ACTION_H5_OPEN_ACTION, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openPay(String params) {
            Log.d("MySimpleWebView", "openPay");
            // Shares ACTION_H5_OPEN_PAY with shouldOverrideUrlLoading; the listener tells them
            // apart only by payload.
            callAction(BaseAction.ACTION_H5_OPEN_PAY, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getPosition() {
            Log.d("MySimpleWebView", "getPosition");
            callAction(BaseAction.ACTION_POSITION, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openTsCharge() {
            Log.d("MySimpleWebView", "openTsCharge");
            callAction(BaseAction.ACTION_H5_OPEN_TSCHARGE, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openAppCustomerService(String params) {
            Log.d("MySimpleWebView", "openAppCustomerService");
            callAction(BaseAction.ACTION_OPEN_APP_CUSTOMER_SERVICE, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void publishComplete() {
            Log.d("MySimpleWebView", "publishComplete");
            callAction(BaseAction.ACTION_PUBLISH_COMPLETE, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openAfterSalesDetail(String params) {
            Log.d("MySimpleWebView", "openAfterSalesDetail");
            callAction(BaseAction.ACTION_AFTER_SALES_DETAIL, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void publishSave() {
            Log.d("MySimpleWebView", "publishSave");
            callAction(BaseAction.ACTION_PUBLISH_SAVE, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getPhotoGraphList(String params) {
            Log.d("MySimpleWebView", "getPhotoGraphList = " + params);
            callAction(BaseAction.ACTION_GET_PHOTO_GRAPH_LIST, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void merchandisePhotograph(String params) {
            Log.d("MySimpleWebView", "params = " + params);
            callAction(BaseAction.ACTION_MERCHANDISE_PHOTO_GRAPH, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void clearUpload() {
            Log.d("MySimpleWebView", "clearUpload");
            callAction(BaseAction.ACTION_CLEAR_UPLOAD, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void scanImei() {
            Log.d("MySimpleWebView", "scanImei");
            callAction(BaseAction.ACTION_SCAN_IMEI, "");
        }

        @JavascriptInterface
        public void openChargePriceAccount() {
            Log.d("MySimpleWebView", "openChargePriceAccount = ");
            callAction(BaseAction.ACTION_OPEN_CHARGE_PRICE_ACCOUNT, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void scanImeiWithName(String params) {
            Log.d("MySimpleWebView", "scanImeiWithName = " + params);
            callAction(BaseAction.ACTION_SCAN_IMEI_WITH_NAME, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void onPhotoUploadResult(String params) {
            Log.d("MySimpleWebView", "onPhotoUploadResult = " + params);
            callAction(BaseAction.ACTION_ON_PHOTO_UPLOAD_RESULT, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void pictureViolation(String params) {
            Log.d("MySimpleWebView", "pictureViolation = " + params);
            callAction(BaseAction.ACTION_PICTURE_VIOLATION, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getPhotoListUploadStatus() {
            Log.d("MySimpleWebView", "getPhotoListUploadStatus");
            callAction(BaseAction.ACTION_GET_PHOTO_LIST_UPLOAD_STATUS, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void orderBroadcast() {
            Log.d("MySimpleWebView", "orderBroadcast");
            callAction(BaseAction.ACTION_ORDER_BROADCAST, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void backApp() {
            Log.d("MySimpleWebView", "backApp");
            callAction(BaseAction.ACTION_BACK, "");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void addAddress(String params) {
            Log.d("MySimpleWebView", "addAddress");
            callAction(BaseAction.ACTION_ADD_ADDRESS, params);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void orederDetail(String params) {
            Log.d("MySimpleWebView", "orderInfo = " + params);
            // A payload whose isMerge is "1" sends ACTION_ORDER_INFO with an empty payload and
            // stops; getString also turns a numeric 1 into "1". A missing isMerge throws, is
            // caught, and falls through.
            try {
                JSONObject jsonObject = new JSONObject(params);
                String isMerge = jsonObject.getString("isMerge");
                if ("1".equals(isMerge)) {
                    callAction(BaseAction.ACTION_ORDER_INFO, "");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Otherwise the biddingOrderNo value is sent, so {"biddingOrderNo":"B9"} sends "B9"; a
            // blank or missing value sends nothing at all.
            String no = getBiddingOrderNo(params);
            LogUtil.debug("MySimpleWebView", "orderInfo =  no = " + no);
            if (TextUtil.isBlankOrNullString(no)) {
                return;
            }
            callAction(BaseAction.ACTION_ORDER_INFO, no);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void backApp(int status) {
            Log.d("MySimpleWebView", "backApp");
            // The int is forwarded as its decimal text, so a status of 2 becomes "2", while the
            // no-argument variant sends "".
            callAction(BaseAction.ACTION_BACK, "" + status);
        }

        // seller order detail
        @JavascriptInterface
        public void sellerOrderDetail(String params) {
            Log.d("MySimpleWebView", "sellerOrderDetail");
            callAction(BaseAction.ACTION_JS_SELER_ORDER_DETAIL, params);
        }

        @JavascriptInterface
        public void scanForUnion(String params) {
            Log.d("MySimpleWebView", "scanForUnion");
            callAction(BaseAction.ACTION_H5_PEOPLE_FACE, params);
        }

        @JavascriptInterface
        public void onVerifyResult(String params) {
            Log.d("MySimpleWebView", "onVerifyResult = " + params);
            callAction(BaseAction.ACTION_H5_UNION_FACE, params);
        }

        @JavascriptInterface
        public void scanForOCRPublic(String params) {
            Log.d("MySimpleWebView", "scanForOCRPublic = " + params);
            callAction(BaseAction.ACTION_H5_AUCTION_OCR, params);
        }

        // 跳转快递路线
        @JavascriptInterface
        public void goToCheckExpressPath(String orderNo) {
            Log.d("MySimpleWebView", "goToCheckExpressPath = " + orderNo);
            // The argument is parsed as JSON and only its expressNo value goes out, or "" if that
            // value is absent.
            callAction(BaseAction.ACTION_DIRECT_EXPRESS_PATH, getJsonParam(orderNo, "expressNo"));

        }

        // 直采订单列表跳转订单详情
        @JavascriptInterface
        public void goToDirectOrderDetail(String orderNo) {
            Log.d("MySimpleWebView", "goToDirectOrderDetail = " + orderNo);
            // {"orderNo":"D1","h5ScrollTop":80} contains the marker, so action 34 is sent with
            // "D1"; without the marker the same order number goes out under action 35.
            int action = containsScrollTop(orderNo) ? BaseAction.ACTION_DIRECT_ORDER_DETAIL_PARAMS : BaseAction.ACTION_DIRECT_ORDER_DETAIL_WITHOUT_PARAMS;
            callAction(action, getOrderNo(orderNo));
        }

        // 直采订单详情跳转物流详情
        @JavascriptInterface
        public void goToDirectOrderDelivery(String deliveryCompanyName) {
            Log.d("MySimpleWebView", "goToDirectOrderDelivery = " + deliveryCompanyName);
            // The raw string is forwarded without any parsing.
            callAction(BaseAction.ACTION_DIRECT_ORDER_DETAIL_DELIVERY, deliveryCompanyName);
        }

        @JavascriptInterface
        public void goToDeductionList(String ignored) {
            Log.d("MySimpleWebView", "goToDeductionList = " + ignored);
            // The argument is only logged; the listener always receives "".
            callAction(BaseAction.ACTION_DEDUCTION_LIST, "");
        }

        @JavascriptInterface
        public void h5GoToFlutterMerchandiseDetail(String goodsId) {
            Log.d("MySimpleWebView", "h5GoToFlutterMerchandiseDetail = " + goodsId);
            callAction(BaseAction.ACTION_FLUTTER_MERCHANDISE_DETAIL, goodsId);
        }

        @JavascriptInterface
        public void openServiceStoppedModal(String params) {
            Log.d("MySimpleWebView", "openServiceStoppedModal = ");
            callAction(BaseAction.ACTION_OPEN_SERVICESTOPPED_MODAL, params);
        }

        @JavascriptInterface
        public void downloadImageByBase64Url(String base64Str) {
            Log.d("MySimpleWebView", "downloadImageByBase64Url = " + base64Str);
            callAction(BaseAction.ACTION_DOWNLOAD_IMAGE_BASE64_URL, base64Str);
        }

        @JavascriptInterface
        public void downloadPdfFileByUrl(String pdfUrl) {
            Log.d("MySimpleWebView", "downloadPdfFileByUrl = " + pdfUrl);
            callAction(BaseAction.ACTION_DOWNLOAD_PDF_URL, pdfUrl);
        }

        @JavascriptInterface
        public void ocrForBankCard() {
            Log.d("MySimpleWebView", "ocrForBankCard = ");
            callAction(BaseAction.ACTION_H5_OCR_BANK_CARD, "");
        }

        @JavascriptInterface
        public void h5ApplyRecheck(String applyRecheckInfo) {
            Log.d("MySimpleWebView", "h5ApplyRecheck = " + applyRecheckInfo);
            callAction(BaseAction.ACTION_H5_APPLY_RECHECK, applyRecheckInfo);
        }

        @JavascriptInterface
        public void h5ClickAtag(String params) {
            Log.d("MySimpleWebView", "h5ClickAtag = " + params);
            callAction(BaseAction.ACTION_H5_CLICK_ATAG, params);
        }

        @JavascriptInterface
        public void goToCommonFlutterPage(String params) {
            Log.d("MySimpleWebView", "goToCommonFlutterPage = " + params);
            callAction(BaseAction.ACTION_GO_TO_COMMON_FLUTTER_PAGE, params);
        }

        @JavascriptInterface
        public void openSellerAfterSalesDetail(String params) {
            Log.d("MySimpleWebView", "openSellerAfterSalesDetail = " + params);
            callAction(BaseAction.ACTION_OPEN_SELLER_AFTER_SALES_DETAIL, params);
        }

        @JavascriptInterface
        public void transPayHandleButton(String params) {
            Log.d("MySimpleWebView", "transPayHandleButton = " + params);
            callAction(BaseAction.ACTION_TRANSPAY_HANDLE_BUTTON, params);
        }

        @JavascriptInterface
        public void chargePriceHandleButton(String params) {
            Log.d("MySimpleWebView", "chargePriceHandleButton = " + params);
            callAction(BaseAction.ACTION_CHARGE_PRICE_HANDLE_BUTTON, params);
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void changeStatusBarColorWhite(String white) {
            // {"isWhite":true} selects ACTION_CHANGE_STATUS_BAR_COLOR_WHITE; blank input, bad
            // JSON, a missing key or false select BLACK.
            boolean whiteStatus = getWhiteFromJson(white);
            Log.d("MySimpleWebView", "white = " + white + " - isWhite = " + whiteStatus);
            if (whiteStatus) {
                callAction(BaseAction.ACTION_CHANGE_STATUS_BAR_COLOR_WHITE, "");
            } else {
                callAction(BaseAction.ACTION_CHANGE_STATUS_BAR_COLOR_BLACK, "");
            }
        }
    }

    // 解析Url
    public final String getUrlFromJson(String json) {
        // Blank or null input returns "" without parsing, and parse errors are dropped without
        // logging.
        if (TextUtil.isBlankOrNullString(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("url")) {
                return jsonObject.getString("url");
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Follows the getUrlFromJson pattern for biddingOrderNo, except that parse failures print a
     * stack trace.
     */
    public final String getBiddingOrderNo(String json) {
        if (TextUtil.isBlankOrNullString(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("biddingOrderNo")) {
                return jsonObject.getString("biddingOrderNo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 解析是否是状态栏字体颜色是否是白色
    public final boolean getWhiteFromJson(String json) {
        // Returns false for blank input, bad JSON, a missing key, or a value getBoolean cannot
        // convert.
        if (TextUtil.isBlankOrNullString(json)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("isWhite")) {
                return jsonObject.getBoolean("isWhite");
            }
        } catch (Exception e) {
        }
        return false;
    }

    public class BaseAction {
        /**
         * Listeners match these codes by value, so each must stay distinct; they are not in
         * numeric order, and ACTION_RECEIVED_TITLE is negative.
         */
        public static final int ACTION_BACK = 0;
        public static final int ACTION_HIDE_HEADER = 2;
        public static final int ACTION_YEAR = 1;
        public static final int ACTION_OPEN_TSLINK = 8;
        public static final int ACTION_H5_COPY_ACTION = 5;
        public static final int ACTION_JS_SELER_ORDER_DETAIL = 30;

        public static final int ACTION_SCAN = 4;
        public static final int ACTION_H5_OPEN_ACTION = 9;
        public static final int ACTION_H5_OPEN_PAY = 12;
        public static final int ACTION_POSITION = 13;
        public static final int ACTION_H5_OPEN_TSCHARGE = 10;

        // 文件选择
        public static final int ACTION_FACE_FILE_CHOOSER = 11;
        /**
         * openFileChooser sends ACTION_FACE_FILE_CHOOSER (11) when faceIdentify is set and this
         * code otherwise.
         */
        public static final int ACTION_FILE_CHOOSER = 28;

        // 直采订单 跳转物流路线
        public static final int ACTION_DIRECT_EXPRESS_PATH = 38;
        // 直采订单 跳转订单详情
        public static final int ACTION_DIRECT_ORDER_DETAIL_WITHOUT_PARAMS = 35;
        public static final int ACTION_DIRECT_ORDER_DETAIL_PARAMS = 34;
        public static final int ACTION_DIRECT_ORDER_DETAIL_DELIVERY = 36;
        public static final int ACTION_DEDUCTION_LIST = 37;


        public static final int ACTION_PUBLISH_COMPLETE = 19;
        public static final int ACTION_PUBLISH_SAVE = 22;
        public static final int ACTION_OPEN_APP_CUSTOMER_SERVICE = 20;
        public static final int ACTION_GET_PHOTO_GRAPH_LIST = 23;
        public static final int ACTION_MERCHANDISE_PHOTO_GRAPH = 16;
        public static final int ACTION_CLEAR_UPLOAD = 17;
        public static final int ACTION_SCAN_IMEI = 18;
        public static final int ACTION_OPEN_CHARGE_PRICE_ACCOUNT = 50;
        public static final int ACTION_PAYMENT_BACK = 3;
        public static final int ACTION_ORDER_BROADCAST = 29;
        public static final int ACTION_GET_PHOTO_LIST_UPLOAD_STATUS = 27;
        public static final int ACTION_ADD_ADDRESS = 14;
        public static final int ACTION_ORDER_INFO = 15;

        public static final int ACTION_SCAN_IMEI_WITH_NAME = 25;
        public static final int ACTION_ON_PHOTO_UPLOAD_RESULT = 26;
        public static final int ACTION_PICTURE_VIOLATION = 24;
        public static final int ACTION_AFTER_SALES_DETAIL = 21;
        public static final int ACTION_RECEIVED_TITLE = -66;
        public static final int ACTION_H5_PEOPLE_FACE = 31;
        public static final int ACTION_H5_UNION_FACE = 33;
        public static final int ACTION_H5_AUCTION_OCR = 32;
        public static final int ACTION_OPEN_SERVICESTOPPED_MODAL = 42;

        public static final int ACTION_DOWNLOAD_IMAGE_BASE64_URL = 39;
        public static final int ACTION_DOWNLOAD_PDF_URL = 40;

        public static final int ACTION_H5_OCR_BANK_CARD = 41;
        public static final int ACTION_H5_APPLY_RECHECK = 45;

        public static final int ACTION_H5_CLICK_ATAG = 46;
        public static final int ACTION_FLUTTER_MERCHANDISE_DETAIL = 43;

        public static final int ACTION_GO_TO_COMMON_FLUTTER_PAGE = 48; // Flutter页面的通用跳转

        public static final int ACTION_OPEN_SELLER_AFTER_SALES_DETAIL = 49; // 打开商家售后详情页

        public static final int ACTION_TRANSPAY_HANDLE_BUTTON = 47;
        public static final int ACTION_CHARGE_PRICE_HANDLE_BUTTON = 51;

        public static final int ACTION_CHANGE_STATUS_BAR_COLOR_WHITE = 6;
        public static final int ACTION_CHANGE_STATUS_BAR_COLOR_BLACK = 7;

    }

    public MySimpleWebView setActionListener(ActionListener actionListener) {
        // Returns this for chaining. Tasks already posted by callAction read the field when they
        // run, so they reach the new listener.
        this.actionListener = actionListener;
        return this;
    }

    public interface ActionListener {
        void onAction(int action, String params);
    }

    // 监听屏幕滑动调整跟随
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the in-view bar needs this. Pinning its x and y to the scroll offset keeps it at
        // the visible top-left; scrolled to y 300, it is placed at y 300.
        if (progressEnabled && absoluteLayout && progressBar != null) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
            params.x = l;
            params.y = t;
            progressBar.setLayoutParams(params);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void destroyWebView() {
        // The inherited cleanup runs first, then child views (including an in-view bar) are
        // removed and the bridge reference dropped. stopLoading and destroy follow inside a try,
        // and the view must not be used after this.
        freeMemory();
        removeAllViews();
        jsBridge = null;
        releasePermissionState();
        try {
            stopLoading();
            destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClients() {
        // Reattaches the built-in clients; a client set later replaces their page-result,
        // progress, error and chooser handling.
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

    public final void showErrorView(boolean isShow) {
        if (errorView == null) {
            return;
        }
        // The visible overlay is also made clickable, so it takes taps meant for the page beneath
        // it.
        if (isShow) {
            errorView.setVisibility(VISIBLE);
            errorView.setClickable(true);
        } else {
            errorView.setVisibility(GONE);
            errorView.setClickable(false);
        }
    }

    public final void initDefaults() {
        // With these defaults the progress bar is active and load errors stay hidden.
        setProgressEnabled(true);
        setHideErrorPage(true);
    }

    public void setFaceIdentify(boolean faceIdentify) {
        // Read by openFileChooser when the next chooser opens, so it must be set before the page
        // requests a file.
        this.faceIdentify = faceIdentify;
    }

    public void setFragment(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @SuppressLint("NewApi")
    public void openFileChooser(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> filePathCallback, boolean allowMultiple) {
        // Any callback still pending from an earlier chooser is answered with null first, so the
        // page is released before the new callback replaces it. Then a single action asks the host
        // to show a picker.
        Log.d("MySimpleWebView", "openFileInput allowMultiple = " + allowMultiple);
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
        }
        this.uploadCallback = uploadFile;
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
        }
        uploadCallbackArray = filePathCallback;
        // allowMultiple reaches the listener only in face mode, as the payload "allowMultiple".
        if (faceIdentify) {
            if (allowMultiple) {
                callAction(BaseAction.ACTION_FACE_FILE_CHOOSER, "allowMultiple");
            } else {
                callAction(BaseAction.ACTION_FACE_FILE_CHOOSER, "");
            }
        } else {
            callAction(BaseAction.ACTION_FILE_CHOOSER, "");
        }
    }

    /**
     * The single-Uri callback wins if both are set. Each callback is cleared after delivery, so a
     * second call with no new chooser does nothing.
     */
    public void onFileChosen(Uri uri) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        } else if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[]{uri});
            uploadCallbackArray = null;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored here.
        if (requestCode == fileRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with null data delivers nothing, and the callback stays pending
                // until the next openFileChooser answers it with null.
                if (data != null) {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(data.getData());
                        uploadCallback = null;
                    } else if (uploadCallbackArray != null) {
                        Uri[] uris = null;
                        try {
                            // A data string means one item. Otherwise ClipData gives one Uri per
                            // item, so three picked files yield a three-element array. With
                            // neither, null goes back, which the page sees as a cancel.
                            if (data.getDataString() != null) {
                                uris = new Uri[]{Uri.parse(data.getDataString())};
                            } else if (data.getClipData() != null) {
                                final int numSelectedFiles = data.getClipData().getItemCount();
                                uris = new Uri[numSelectedFiles];
                                for (int i = 0; i < numSelectedFiles; i++) {
                                    uris[i] = data.getClipData().getItemAt(i).getUri();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        uploadCallbackArray.onReceiveValue(uris);
                        uploadCallbackArray = null;
                    }
                }
            } else {
                // Cancel or any other non-OK result answers the pending callback with null and
                // clears it.
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                } else if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
            }
        }
    }

    // 可后退且当前页不是初始页时后退
    public boolean onBackPressed(String originalUrl) {
        // Goes back only when there is history and originalUrl is non-blank and differs from the
        // current URL, and then returns true. A blank originalUrl always returns false, so the
        // caller handles the back press itself.
        String currentUrl = getUrl();
        Log.d("MySimpleWebView", "onBackPressed = " + canGoBack() + " - currentUrl = " + currentUrl + " - original = " + originalUrl);
        if (canGoBack() && !TextUtil.isBlankOrNullString(originalUrl) && !originalUrl.equals(currentUrl)) {
            goBack();
            return true;
        }
        return false;
    }

}
