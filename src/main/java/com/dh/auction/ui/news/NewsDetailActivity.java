/*
 * Shows one in-app message by building an HTML page from the static currentBanner and loading it
 * into a WebView; SystemNewsListActivity sets that field before starting this screen. The page
 * holds the title, the formatted send time and the body, plus an optional "查看更多" button whose
 * onclick calls back into this activity through the "Native" JavaScript bridge. onMoreButtonClick
 * then opens the forward URL, then the rich-text article, or else posts a HomeEvent on EventBus
 * and finishes with result 1. The list screen reads that result and finishes too. A message with
 * status 1 is reported as read through the view model when it loads.
 */
package com.dh.auction.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.NewsCenterBannerBean;
import com.dh.auction.bean.event.HomeEvent;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.binding.ActivityNewsDetailBinding;
import app.net.ApiUrls;
import app.util2.DateUtil;
import app.util2.TextUtil;

import org.greenrobot.eventbus.EventBus;
import app.util2.ToastUtils;

/**
 * 站内信消息详情
 */
public class NewsDetailActivity extends BaseStatusActivity {
    public ActivityNewsDetailBinding binding;

    public NewsListViewModel viewModel;
    //当前选中的消息标题详情信息
    public static NewsCenterBannerBean.BannerBean currentBanner;
    public int[] screenLocation = new int[2];
    //顶部布局
    public ConstraintLayout topLayout;
    //详情内容显示布局
    public ConstraintLayout contentLayout;
    //返回按钮
    public ImageView backButton;
    //消息标题
    public TextView titleView;
    //富文本显示
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initView assigns the view fields that initRes and its loadNewsDetail call
        // write to, so running initRes first would dereference null views.
        super.onCreate(savedInstanceState);
        //绑定视图
        initView();
        //初始化资源
        initRes();
        //设置监听事件
        setViewListener();
    }

    @Override
    public void onDestroy() {
        // isFinishing is false when the activity is destroyed only to be recreated, for example on
        // rotation, so the static banner survives for the new instance and is cleared only on a
        // real exit.
        if (isFinishing()) currentBanner = null;
        super.onDestroy();
    }

    /**
     * 绑定视图
     */
    public final void initView() {
        binding = ActivityNewsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        topLayout = binding.newsDetailRootLayout;
        contentLayout = binding.idNewsDetailTitleLayout;
        backButton = binding.idNewsDetailBackImage;
        titleView = binding.idNewsTitleText;
        webView = binding.webView;
    }

    /**
     * 初始化资源
     */
    public final void initRes() {
        viewModel = new ViewModelProvider(this).get(NewsListViewModel.class);
        // The native title view stays invisible; the title is drawn inside the HTML body instead,
        // although loadNewsDetail still sets its text.
        titleView.setVisibility(View.INVISIBLE);
        loadNewsDetail();
    }

    public final void loadNewsDetail() {
        // When no banner was handed over, nothing is loaded and the WebView stays blank.
        if (currentBanner == null) {
            return;
        }
        titleView.setText(currentBanner.firstTitle);
        //跳转场次(1)或参与活动(2)时才有跳转页面
        boolean noForwardPage = true;
        // A forward page counts only if it is non-blank and its type is 1 or 2; for example a
        // non-blank forwardPage with type 3 still leaves noForwardPage true.
        if (!TextUtil.isBlankOrNullString(currentBanner.forwardPage)) {
            if (currentBanner.forwardPageType == 1 || currentBanner.forwardPageType == 2) {
                noForwardPage = false;
            }
        }
        //有跳转页面、链接或富文本时显示“查看更多”按钮
        String moreButton = "";
        if (!noForwardPage || !TextUtil.isBlankOrNullString(currentBanner.forwardUrl)
                || !TextUtil.isBlankOrNullString(currentBanner.richTextId)) {
            moreButton = "<div class=\"button-container\">\n" +
                    "    <button class=\"centered-button\" onclick=\"Native.onMoreButtonClick()\">查看更多</button>\n" +
                    "</div>\n";
        }
        String contentHtml;
        // Content starting with "<" is inserted as HTML unchanged; anything else is treated as
        // plain text with each newline turned into a break, so "a\nb" becomes "a<br>b".
        if (currentBanner.content.startsWith("<")) {
            contentHtml = currentBanner.content;
        } else {
            contentHtml = currentBanner.content.replaceAll("\n", "<br>");
        }
        // The title and time are concatenated into the markup as they are. The CSS makes the
        // listed block elements transparent so the body colour shows through pasted rich text, and
        // the button's ::after pseudo-element draws an arrow icon from an inline SVG on its right
        // edge.
        String htmlData = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "    <style>\n" +
                "        body {\n" +
                "            background-color: #f0f0f0; /* 你想要的背景颜色 */\n" +
                "        }\n" +
                "        /* 使所有元素背景透明 */\n" +
                "        div, p, h1, h2, h3, h4, h5, h6, form, table, tr, td, th, li, ul, ol, nav, header, footer, section, article {\n" +
                "            background-color: transparent !important;\n" +
                "        }\n" +
                "        .button-container {\n" +
                "            display: flex;\n" +
                "            justify-content: center; /* 水平居中 */\n" +
                "            padding-top: 30px;\n" +
                "        }\n" +
                "        /* 按钮样式 */\n" +
                "        .centered-button {\n" +
                "            position: relative; /* 为 ::after 提供定位上下文 */\n" +
                "            width: 100%; /* 按钮宽度占窗口宽度的 90% */\n" +
                "            height: 44px; /* 按钮高度 */\n" +
                "            background-color: #ffffff; /* 白色背景 */\n" +
                "            border: 0 solid #ccc; /* 设置边框，可根据需要调整或移除 */\n" +
                "            border-radius: 4px; /* 圆角为 4 像素 */\n" +
                "            color: dodgerblue; /* 文本颜色 */\n" +
                "            font-size: 12px; /* 字体大小 */\n" +
                "            cursor: pointer; /* 鼠标悬停时的手形图标 */\n" +
                "            text-align: start;\n" +
                "            padding-left: 8px;\n" +
                "            box-sizing: border-box; /* 包括边框和内边距在元素的总宽度和总高度中 */\n" +
                "            padding-right: 40px; /* 增加右侧内边距，为箭头留出空间 */\n" +
                "        }\n" +
                "        .centered-button::after {\n" +
                "            content: url('data:image/svg+xml;utf8,<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"16\" height=\"16\" viewBox=\"0 0 24 24\"><path d=\"M8.59 16.59L13.17 12 8.59 7.41 10 6l6 6-6 6z\" fill=\"%23999\"/></svg>');\n" +
                "            position: absolute;\n" +
                "            right: 10px;\n" +
                "            top: 50%;\n" +
                "            transform: translateY(-50%);\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "<p style=\"color: black; font-size: 20px; font-weight: normal;\">" + currentBanner.firstTitle + "</p>\n" +
                "<p style=\"color: #999999; font-size: 12px; font-weight: normal;\">" + DateUtil.formatTime(currentBanner.sendTime, "yyyy-MM-dd HH:mm") + "</p>\n" +
                "\n" +
                contentHtml + moreButton +
                "</body>\n" +
                "</html>";
        //启用JavaScript
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on for the button's onclick to reach Native.onMoreButtonClick.
        webSettings.setJavaScriptEnabled(true);
        //设置适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // The wide viewport together with overview mode lets the page's width=device-width
        // viewport meta tag decide the layout width.
        webSettings.setUseWideViewPort(true);
        //禁用了缩放功能
        webSettings.setSupportZoom(false);

        // 注入JavaScript接口
        webView.addJavascriptInterface(this, "Native");
        // 设置WebView来显示HTML字符串
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        // The same page and the same arguments are also passed to the Sensors Analytics JS bridge
        // hook.
        JSHookAop.loadDataWithBaseURL(webView, null, htmlData, "text/html", "utf-8", null);
        // Types 1 and 4 are reported with category 6 and all other types with 4. These are the
        // same values the list screen passes to clearUnreadNews for activity notices and official
        // announcements.
        if (currentBanner.status == 1) {
            viewModel.readNewsInOneByType(currentBanner.id, (currentBanner.type == 1 || currentBanner.type == 4) ? 6 : 4);
        }
    }

    /**
     * Targets are tried in a fixed order: forward URL, then rich-text id, then the forward page.
     * For types 1 and 4 the forward page is entered only when biddingStatus is 2 or 6. Status 1
     * shows a not-started toast, and any other status shows an ended toast worded by
     * forwardPageType. For example, type 4 with biddingStatus 3 and forwardPageType 2 shows
     * "活动已结束". Every other type posts the event directly.
     */
    @JavascriptInterface
    public void onMoreButtonClick() {
        //此方法直接在web中调用，子线程。
        if (currentBanner == null) {
            return;
        }
        if (!TextUtil.isBlankOrNullString(currentBanner.forwardUrl)) {
            startTitleWebView(currentBanner.forwardUrl);
            return;
        }
        if (!TextUtil.isBlankOrNullString(currentBanner.richTextId)) {
            //有富文本id，打开界面
            Intent intent = new Intent(NewsDetailActivity.this, TsNoTitleWebViewActivity.class);
            // The article address is the fixed base URL with richTextId appended, and the target
            // screen is asked to hide its status bar.
            intent.putExtra("Web_Url", ApiUrls.articleDetailsFromAppUrl + currentBanner.richTextId);
            intent.putExtra("is_show_status_bar", false);
            startActivity(intent);
            return;
        }
        //处理按钮的点击事件
        if (!(currentBanner.type == 1 || currentBanner.type == 4) || (currentBanner.biddingStatus == 2 || currentBanner.biddingStatus == 6)) {
            //如果是场次消息类型，要判断是否可进入场次
            postHomeEventAndFinish();
        } else {
            if (currentBanner.biddingStatus == 1) {
                ToastUtils.showCenterToast("场次暂未开始，先逛逛别的场次");
            } else {
                ToastUtils.showCenterToast(currentBanner.forwardPageType == 1 ? "场次已结束" : "活动已结束");
            }
        }
    }

    /**
     * The HomeEvent carries forwardPageType and forwardPage to whichever EventBus subscriber
     * handles the jump. Result 1 tells the list screen, which started this one with request code
     * 1, to finish as well.
     */
    public final void postHomeEventAndFinish() {
        if (currentBanner == null) {
            return;
        }
        HomeEvent homeEvent = new HomeEvent();
        homeEvent.type = currentBanner.forwardPageType;
        homeEvent.urlOrNum = currentBanner.forwardPage;
        EventBus.getDefault().post(homeEvent);
        setResult(1);
        finish();
    }

    /**
     * Opens the titled web screen, unlike the untitled screen used for rich-text articles.
     */
    public final void startTitleWebView(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        startActivity(intent);
    }

    /**
     * 设置监听事件
     */
    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
