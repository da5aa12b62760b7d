/*
 * Shows a web page in a MySimpleWebView. The address, a name, an image URL and a show-title flag
 * come from the launch intent, and onCreate wires the views before loading. For the two agreement
 * addresses the title shows a matching string, and back actions close the activity directly. For
 * other pages the back arrow and back key first step back through the web history. Activity
 * results are passed to the web view, and onDestroy tears it down.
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
import com.dh.auction.view.web.MySimpleWebView;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";
    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE_URL = "Image_Url";
    public static final String KEY_WEB_URL = "Web_Url";
    public static final String KEY_IS_SHOW_TITLE = "is_show_title_layout";
    private ActivityWebViewBinding binding;
    private MySimpleWebView simpleWebView;
    private FrameLayout container;

    /**
     * These defaults are replaced in getUrlData. imageUrl is only logged there.
     */
    private String name = "";
    private String imageUrl = "";
    private String webUrl = "";
    private boolean isShowTitle = true;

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
        // goBack decides between web history and closing the activity.
        binding.idWebViewBackImage.setOnClickListener(v -> goBack());

        binding.idWebTitleText.setOnClickListener(v -> {

        });
    }

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        // An existing instance is reused, but every call adds it to the container. In this class
        // it is called only once, from getUrlData.
        if (simpleWebView == null) {
            simpleWebView = new MySimpleWebView(this);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);

        simpleWebView.setLayoutParams(layoutParams);
        container.addView(simpleWebView);

        LogUtil.debug(TAG, " - webUrl - = " + webUrl);
        simpleWebView.loadUrl(webUrl);
    }

    private void getUrlData() {
        Intent intent = getIntent();
        // The local name shadows the field. The field first takes the app name and is replaced
        // only when the extra is non-blank.
        String name = intent.getStringExtra(KEY_NAME);
        this.name = getResources().getString(R.string.app_name);
        imageUrl = intent.getStringExtra(KEY_IMAGE_URL);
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

        // Only the two agreement addresses change the title. Any other address keeps the name set
        // earlier.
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
            // height of 2160 pixels.
            int bottom = getWindowManager().getDefaultDisplay().getHeight();
            int top = container.getTop();
            int height = bottom - top;
            LogUtil.debug(TAG, "bottom = " + bottom + " - top = " + top + " - height = " + height);
            container.getLayoutParams().height = height;
            container.requestLayout();
        });
    }

    private void goBack() {
        // For either agreement address finish is called. The history check below still runs
        // afterward in the same call.
        if (webUrl.equals("https://www.auction.example/static/inapp_h5/index.html#/userPrivateProtocol")
                || webUrl.equals("https://www.auction.example/static/inapp_h5/index.html#/platformServiceProtocol")) {
            LogUtil.debug(TAG, "webUrl = " + webUrl);
            finish();
        }

        // For other pages it goes back one page while history exists, and otherwise closes the
        // activity.
        if (simpleWebView != null && simpleWebView.canGoBack()) {
            simpleWebView.onBackPressed();
        } else if (!simpleWebView.canGoBack()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.debug(TAG, "keyCode = " + keyCode);

        // On the two agreement pages every key goes straight to default handling, so back closes
        // the activity without touching web history.
        if (webUrl.equals("https://www.auction.example/static/inapp_h5/index.html#/userPrivateProtocol")
                || webUrl.equals("https://www.auction.example/static/inapp_h5/index.html#/platformServiceProtocol")) {
            LogUtil.debug(TAG, "webUrl = " + webUrl);
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the web view consumes back, super is skipped, so the activity stays open.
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
