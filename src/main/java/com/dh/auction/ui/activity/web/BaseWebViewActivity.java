/*
 * Hosts a MySimpleWebView inside a container under an optional title bar, set up from intent
 * extras. onCreate runs inflate, bindInitView, getIntentData, initRes, loadWebView and
 * setViewListener in that order, because later steps read the views and fields the earlier ones
 * set. The back key and the back icon both ask shouldFinishActivity, which lets the web view
 * handle back before the activity finishes. Activity results are forwarded to the web view, and
 * onDestroy destroys it and empties the container.
 */
package com.dh.auction.ui.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.view.web.MySimpleWebView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.binding.ActivityBaseWebViewBinding;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class BaseWebViewActivity extends BaseStatusActivity {
    public FrameLayout webContainer;
    public MySimpleWebView webView;
    public ActivityBaseWebViewBinding binding;
    public ConstraintLayout rootLayout, titleLayout;

    public ImageView backIcon;
    public TextView titleText;
    public TextView actionText;
    
    /**
     * Defaults stay only when there is no intent; getStringExtra returns null for an absent extra,
     * so these can become null.
     */
    public String webUrl = "";
    public String webTitle = "";
    public boolean showTitleLayout = true;
    public boolean goBackOnes = false;
    /**
     * 0 keeps the layout's own icon; only a positive id replaces it.
     */
    public int backIconRes = 0;

    public String getLogTag() {
        Class<? extends BaseWebViewActivity> cls = getClass();
        String simpleName = cls.getSimpleName();
        LogUtil.debug("BaseWebViewActivity", "TAG = " + simpleName);
        return simpleName;
    }

    /**
     * Reuses a web view a subclass assigned earlier and only creates one when null; webContainer
     * must already be bound.
     */
    public final void loadWebView(){
        if(webView == null){
            webView = new MySimpleWebView(this);
        }
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        webView.setLayoutParams(webParams);
        webContainer.addView(webView);
        webView.loadUrl(webUrl);
        JSHookAop.loadUrl(webView,webUrl);
        // Every web event is forwarded to the static onWebEvent, which does nothing here.
        webView.setActionListener((event, msg) -> {
            onWebEvent(event,msg);
        });
    }

    public static void onWebEvent(int event, String msg) {

    }

    public boolean shouldFinishActivity() {
        // 针对H5网页点击返回时给予业务逻辑处理，
        // 若return false，则代表由业务处理，框架直接return 继续处理
        // 若return true，则代表不处理，框架走正常逻辑
        if (webView == null || TextUtil.isBlankOrNullString(webUrl)) {
            // With no web view or a blank URL, back always finishes.
            return true;
        }

        //goBackOnce为true时，点击返回直接退出页面
        if (goBackOnes) {
            return true;
        }

        // Finishes only when webView.onBackPressed(webUrl) returns false, meaning the web view did
        // not handle back itself.
        return !webView.onBackPressed(webUrl);
    }

    public void goBackOrFinish() {
        // Holds the shouldFinishActivity answer; false leaves the activity open.
        boolean goBackOne = shouldFinishActivity();
        LogUtil.debug(getLogTag(), "goBackOnes = " + goBackOne);
        if (!goBackOne) {
            return;
        }
        finish();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView == null) {
            return;
        }
        webView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindInitView();
        getIntentData();
        initRes();
        loadWebView();
        setViewListener();
    }

    public final void bindInitView(){
        rootLayout =binding.contentLayout;
        webContainer = binding.webViewContainer;

        titleLayout = binding.titleLayout.titleContainer;
        backIcon = binding.titleLayout.titleBackImage;
        actionText = binding.titleLayout.backText;
        titleText = binding.titleLayout.titleText;

    }

    public final void getIntentData() {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }

        webUrl = intent.getStringExtra("key_web_view_url");
        webTitle = intent.getStringExtra("key_web_view_title");
        showTitleLayout = intent.getBooleanExtra("key_web_view_show_title_layout", true);
        goBackOnes = intent.getBooleanExtra("key_is_web_view_go_back_ones", false);
        backIconRes = intent.getIntExtra("key_web_view_back_icon_res", 0);

        LogUtil.debug(getLogTag(), "webUrl = " + webUrl + " - \n webTitle = " + webTitle + " \n isShowTitleLayout = " + showTitleLayout);
        LogUtil.debug(getLogTag(), "webUrl = " + webUrl + " - \n isGoBackOnes = " + goBackOnes + " \n backImageIcon = " + backIconRes);
    }

    public void initRes() {
        titleText.setText(webTitle);
        if (backIconRes > 0) {
            backIcon.setImageResource(backIconRes);
            ViewGroup.LayoutParams layoutParams = backIcon.getLayoutParams();
            // Only the height is fixed, at 22dp, and only for a custom icon; the width is
            // unchanged.
            layoutParams.height = (int) DimenUtils.dpToPx(22);
            backIcon.requestLayout();
        }
        if (!showTitleLayout) {
            // INVISIBLE keeps the bar's layout space, while the container's padding is cleared.
            titleLayout.setVisibility(View.INVISIBLE);
            webContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setViewListener(){
        backIcon.setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        goBackOrFinish();
        // Click tracking runs after the back handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean shouldFinish = shouldFinishActivity();
            LogUtil.debug(getLogTag(), "goBackOne = " + shouldFinish);
            // Returning false consumes the back key so super cannot finish the activity; other
            // keys always reach super.
            if (!shouldFinish) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before the container is emptied. Nulling it afterwards makes
        // later dispatchActivityResult and shouldFinishActivity calls see no web view.
        if(webView != null){
            webView.destroyWebView();
        }
        
        webContainer.removeAllViews();
        webView = null;
    }
}
