/*
 * Shows a guide article fetched from the server inside a WebView built at runtime, with an
 * animated join button that opens JoinAc. onCreate inflates the binding, sets up the button,
 * builds the WebView, title bar and retry button, then starts the article request in
 * lifecycleScope. A successful response is wrapped in a minimal HTML page and loaded, and the
 * guide status is posted. A failed one shows the fallback layout with the server message. The back
 * key, the title back arrow and web action code 0 all log the same back-click analytics event, and
 * onDestroy tears the WebView down.
 */
package com.dh.auction.ui.join

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.GuideActivityBinding
import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.SensorsUtils
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.base.BaseMainForGuideAc
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.view.web.MySimpleWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject

/**
 * 入驻前看的文章页面
 */
class GuideAc : BaseStatusActivity(), CancelAdapt {

    /**
     * Assigned first thing in onCreate; every other method reads it, so none may run before that.
     */
    private lateinit var binding: GuideActivityBinding
    /**
     * Nullable because it exists only between initView and releaseWebView; readers use safe calls
     * so a missing view is skipped rather than crashing.
     */
    private var webView: MySimpleWebView? = null

    companion object Launcher {
        fun start(fragment: Fragment?) {
            // The activity of the fragment is the Intent context; a null fragment starts nothing.
            fragment?.startActivity(Intent(fragment.activity, GuideAc::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuideActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before loadArticlePage so that webView is already set when the
        // response arrives; otherwise the content would be silently dropped.
        initImage()
        initView()
        // 加载文章
        loadArticlePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 彻底释放 WebView 资源
        releaseWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only logs the event; super still handles the key, so the default back behaviour is
            // unchanged.
            trackBackClick()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initImage() {
        binding.joinBt.scaleType = ImageView.ScaleType.FIT_XY
        // Clears any background so only the GIF loaded below is visible.
        binding.joinBt.setBackgroundResource(0)
        Glide.with(this)
            .asGif()
            .load(R.drawable.join_bt)
            .into(binding.joinBt)

        binding.joinBt.setOnClickListener { v ->
            val properties = JSONObject()
            properties.put("click_type", "开始入驻")
            SensorsUtils.trackEventWithProperties("B2B_APP_EntryGuide_Click", properties)

            JoinAc.start(this)
            // Closing here means leaving JoinAc does not land back on this guide page.
            finish()
        }
    }

    private fun initView() {
        // 创建 WebView
        val wv = com.dh.auction.view.web.MySimpleWebView(this)
        wv.setBackgroundResource(R.color.gray_F5F6F8)
        wv.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        binding.webContainer.addView(wv)

        // 设置回调，返回 0 时关闭页面
        wv.setActionListener { errorCode, desc ->
            if (errorCode == 0) {
                trackBackClick()
                finish()
            }
        }

        // API 23+ 设置滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 no listener is set and the title bar keeps its transparent look.
            wv.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                LogUtil.debug("GuideAc", "setOnScrollChangeListener = $scrollX - $scrollY - $oldScrollX - $oldScrollY")
                // The threshold is strict: scrollY 61 turns the bar white, while 60 or less keeps
                // it transparent.
                updateTitleBar(scrollY > 60)
            }
        }

        webView = wv

        // 设置标题栏
        binding.iTitle.titleBackImage.setImageResource(R.mipmap.arrow_back_left_white)
        binding.iTitle.titleText.setTextColor(Color.WHITE)
        binding.iTitle.titleText.text = "入驻示例平台"
        binding.iTitle.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        binding.iTitle.titleContainer.visibility = View.VISIBLE
        // Starts transparent, which matches the unselected state that updateTitleBar compares
        // against.
        binding.iTitle.titleContainer.setBackgroundResource(R.color.transparent)

        binding.defaultLt.setBackgroundResource(R.color.gray_F5F6F8)
        binding.defaultView.bt.visibility = View.VISIBLE
        binding.defaultView.bt.setOnClickListener {
            // Each tap launches a new request coroutine; nothing cancels an earlier one still
            // running.
            loadArticlePage()
        }

        binding.iTitle.titleBackImage.setOnClickListener {
            trackBackClick()
            finish()
        }
    }

    private fun loadArticlePage() {
        lifecycleScope.launch {
            val data = RequestOtherUtil
                .getArticleInfoByName(ApiUrls.articleInfoUrl + "?id=368" + "&isHidenContPadding=1")
            // A null content makes isEmpty() == false evaluate to false, so missing and empty
            // content both take the error branch.
            if (data.isSuccess && data.data?.content?.isEmpty() == false) {
                webView?.let { wv ->
                    val html = wrapInHtml(data.data?.content ?: "")
                    wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                    JSHookAop.loadDataWithBaseURL(wv, null, html, "text/html", "utf-8", null)
                }
                // Runs after any successful load, even if webView was already null and nothing was
                // shown.
                launchReadGuide()
                binding.defaultLt.visibility = View.GONE
            } else {
                binding.defaultLt.visibility = View.VISIBLE
                // A null message falls back to the default error text.
                binding.defaultView.tip.text = data.message ?: "加载异常"
            }
            LogUtil.debug("GuideAc", "info.data?.content = ${data.data?.content}")
        }
    }

    /**
     * 包装 HTML 内容，添加 viewport 和基础样式
     */
    private fun wrapInHtml(content: String): String {
        // trimIndent strips the common leading indentation; content is inserted as-is, with no
        // escaping.
        return """
        <!DOCTYPE html>
        <html>
        <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            <style>
                html, body {
                    margin: 0;
                    padding: 0;
                    width: 100%;
                    background: transparent;
                }
                p {
                    margin: 0;
                    padding: 0;
                }
                img {
                    max-width: 100%;
                    height: auto;
                    display: block;
                    vertical-align: top;
                }
            </style>
        </head>
        <body>
            $content
        </body>
        </html>
    """.trimIndent()
    }

    private fun launchReadGuide() {
        lifecycleScope.launch {
            // Runs in its own coroutine, so the page is shown without waiting for this call.
            BaseMainForGuideAc.postGuideStatus(3)
        }
    }

    /**
     * 更新标题栏状态
     */
    private fun updateTitleBar(shouldBeWhite: Boolean) {
        // isSelected doubles as the stored bar state, so repeated scroll events with the same
        // result do not reset the colours and icons.
        if (binding.iTitle.titleContainer.isSelected == shouldBeWhite) return

        binding.iTitle.titleContainer.isSelected = shouldBeWhite
        if (shouldBeWhite) {
            binding.iTitle.titleContainer.setBackgroundResource(R.color.white)
            binding.iTitle.titleBackImage.setImageResource(R.mipmap.arrow_gray_to_left)
            binding.iTitle.titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415))
        } else {
            binding.iTitle.titleContainer.setBackgroundResource(R.color.transparent)
            binding.iTitle.titleBackImage.setImageResource(R.mipmap.arrow_back_left_white)
            binding.iTitle.titleText.setTextColor(Color.WHITE)
        }
    }

    /**
     * 释放 WebView 资源
     */
    private fun releaseWebView() {
        try {
            // Destroys the view first, then detaches it from the container and drops the
            // reference. Any exception is caught and printed so that onDestroy still completes.
            webView?.destroyWebView()
            binding.webContainer.removeView(webView)
            webView = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackBackClick() {
        // Same event name as the join click; only click_type tells the two actions apart.
        val properties = JSONObject()
        properties.put("click_type", "返回")
        SensorsUtils.trackEventWithProperties("B2B_APP_EntryGuide_Click", properties)
    }

}
