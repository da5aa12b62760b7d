/*
 * A web page screen. It reads a name, image URL, web URL and show-title flag from the intent, then
 * puts a SimpleWebView into the container and loads the web URL. A JS bridge handler is registered
 * that only logs its string data. Tapping the title loads a fixed page instead. The back arrow and
 * the back key step back through the web history before closing the activity. Activity results are
 * passed to the web view, and onDestroy tears it down.
 */
package com.dh.auction.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dh.auction.R;
import com.dh.auction.databinding.ActivityWebViewBinding;
import com.dh.auction.view.web.SimpleWebView;
import com.gzsll.jsbridge.WVJBWebView;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class TestWebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";
    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE_URL = "Image_Url";
    public static final String KEY_WEB_URL = "Web_Url";
    public static final String KEY_IS_SHOW_TITLE = "is_show_title_layout";
    private ActivityWebViewBinding binding;
    private SimpleWebView simpleWebView;
    private FrameLayout container;

    /**
     * These defaults are replaced in getUrlData. imageUrl is only logged there.
     */
    private String name = "";
    private String imageUrl = "";
    private String webUrl = "";
    private boolean isShowTitle = true;

    public static String walletUrl = "https://wallet.example/#/YOUR_APP_ID";
    public static String localUrl = "file:///android_asset/html.html";
    /**
     * Built once when the class is initialized, so its timestamp is fixed then. Every tap on the
     * title reloads the same string.
     */
    public static String onePrice =
            "http://staging.example/static/inapp_h5/index.html#/OnePrice?biddingNo=1121110632&token=YOUR_TOKEN" +
                    "&timestamp=" + TimeUtil.currentTimeString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Assigned before getUrlData, because initWebView and initContainerHeight both use the
        // container.
        container = binding.idWebViewContainer;
        getUrlData();
        setListener();
    }

    private void setListener() {
        // Goes back one page in the web history while there is one. Otherwise it closes the
        // activity.
        binding.idWebViewBackImage.setOnClickListener(v -> {
            if (simpleWebView != null && simpleWebView.canGoBack()) {
                simpleWebView.onBackPressed();
            } else if (!simpleWebView.canGoBack()) {
                finish();
            }
        });

        binding.idWebTitleText.setOnClickListener(v -> onePrice());
    }

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        // An existing instance is reused, but every call adds it to the container. In this class
        // it is called only once, from getUrlData.
        if (simpleWebView == null) {
            simpleWebView = new SimpleWebView(this);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);

        simpleWebView.setLayoutParams(layoutParams);
        container.addView(simpleWebView);

        LogUtil.debug(TAG, " - webUrl - = " + webUrl);
        // The handler casts the bridge data to String and logs it. It never calls jsCallback, so
        // the page gets no reply.
        simpleWebView.registerHandler("_isXiaodang", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                String BWInfo = (String) data;
                LogUtil.debug(TAG, "SimpleWebView = " + BWInfo);
            }
        });

        simpleWebView.loadUrl(webUrl);
    }

    private void onePrice() {
        simpleWebView.loadUrl(onePrice);
    }

    private void getUrlData() {
        Intent intent = getIntent();
        // The local name shadows the field. The field first takes the app name and is replaced
        // only when the extra is non-blank.
        String name = intent.getStringExtra(KEY_NAME);
        this.name = getResources().getString(R.string.app_name);
        imageUrl = intent.getStringExtra(KEY_IMAGE_URL);
        // webUrl has no default here. It holds whatever the intent carries.
        webUrl = intent.getStringExtra(KEY_WEB_URL);
        isShowTitle = intent.getBooleanExtra(KEY_IS_SHOW_TITLE, true);

        LogUtil.debug(TAG, "name = " + this.name + " - imageUrl = " + imageUrl + " - webUrl = " + webUrl);

        if (!TextUtil.isBlankOrNullString(name)) {
            this.name = name;
        }

        // The app name or intent name is set first. showTitle may then replace it for the two
        // agreement pages.
        binding.idWebTitleText.setText(this.name);
        initWebView();
        // 显示 title
        showTitle(webUrl);
        // When the title is hidden, showTitle has already queued one height pass, so the height is
        // computed twice with the same inputs after layout.
        initContainerHeight();
    }

    private void showTitle(String webUrl) {
        // 如果默认不显示 title
        if (!isShowTitle) {
            // GONE takes the title bar out of layout, so the container's top moves up. The height
            // pass queued next measures that new top.
            binding.idWebViewTitleLayout.setVisibility(View.GONE);
            initContainerHeight();
            return;
        }

        // Only the two agreement addresses change the title, each to its own string resource. Any
        // other address keeps the name set earlier.
        switch (webUrl) {
            case "https://www.auction.example/static/inapp_h5/index.html#/userPrivateProtocol":
                binding.idWebViewTitleLayout.setVisibility(View.VISIBLE);
                binding.idWebTitleText.setText(getResources().getString(R.string.string_31_2));
                break;

            case "https://www.auction.example/static/inapp_h5/index.html#/platformServiceProtocol":
                binding.idWebViewTitleLayout.setVisibility(View.VISIBLE);
                binding.idWebTitleText.setText(getResources().getString(R.string.string_31_1));
                break;
        }
    }

    private void initContainerHeight() {
        container.post(() -> {
            // For example, a display height of 2340 and a container top of 180 give a container
            // height of 2160, so the web view fills down to the display's bottom.
            int bottom = getWindowManager().getDefaultDisplay().getHeight();
            int top = container.getTop();
            int height = bottom - top;
            LogUtil.debug(TAG, "bottom = " + bottom + " - top = " + top + " - height = " + height);
            container.getLayoutParams().height = height;
            container.requestLayout();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.debug(TAG, "keyCode = " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the web view consumes back, super is skipped, so the activity does not start
            // its own back handling and stays open.
            if (simpleWebView != null && simpleWebView.onBackPressed()) {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The web view's cache and memory are released and it is detached from the container. Only
        // then is destroy called on it.
        if (simpleWebView != null) {
            simpleWebView.clearCache(true);
            simpleWebView.clearCache(true);
            simpleWebView.freeMemory();
            simpleWebView.removeAllViews();
        }
        container.removeAllViews();
        if (simpleWebView != null) {
            simpleWebView.destroy();
        }
        simpleWebView = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results arrive only while the web view exists. Each one is handed to it for pages that
        // started another activity.
        if (simpleWebView == null) {
            return;
        }
        simpleWebView.onActivityResult(requestCode, resultCode, data);
    }
}
