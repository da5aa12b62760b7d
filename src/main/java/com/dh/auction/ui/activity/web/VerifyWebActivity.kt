/*
 * Shows a captcha page from the app's assets in a web view, sends the verify parameter the page
 * returns to the slider-verify endpoint, then closes or reloads based on the answer. onCreate
 * calls bindInitView, initRes and setViewListener in that order, because the later two read the
 * binding the first creates. A type-33 page message goes to getIdentify, which starts a lifecycle
 * coroutine that waits on verifyCaptcha, and that hands the server response to parseVerifyResult.
 * binding and webView are shared by these methods and released in onDestroy.
 */
package com.dh.auction.ui.activity.web

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.VerifyWebBinding
import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastNewUtils
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.view.web.MySimpleWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VerifyWebActivity : BaseStatusActivity() {
    var binding: VerifyWebBinding? = null
    var webView: MySimpleWebView? = null
    /**
     * Switches to Dispatchers.IO so the blocking post runs off the main thread. A null parameter
     * is still posted, and the Boolean comes from parseVerifyResult.
     */
    private suspend fun verifyCaptcha(captchaVerifyParam: String?): Boolean {
        return withContext(Dispatchers.IO) {
            val params = JSONObject()
            try {
                params.put("captchaVerifyParam", captchaVerifyParam)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val paramsStr = params.toString()
            LogUtil.debug("VerifyWebActivity", "paramsStr = $paramsStr")
            val netResult: String = NetRequestTool.getNetRequestToolInstance()
                .postRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.userSliderVerifyUrl,
                    paramsStr
                )
            // The block's last expression becomes the value withContext returns.
            parseVerifyResult(netResult)
        }
    }

    /**
     * Returns true only when the unwrapped body is JSON with captchaResult true. A blank body, a
     * missing key or a parse error gives false. For example, {"captchaResult":true} returns true
     * and sets the activity result, while {"captchaResult":false} returns false and sets nothing.
     */
    private fun parseVerifyResult(result: String?): Boolean {
        LogUtil.debug("VerifyWebActivity", "parseVerifyResult = $result")
        val body = JsonParser.parseJson(result ?: "")
        if (TextUtil.isBlankOrNullString(body)) {
            return false
        }
        try {
            val jo = JSONObject(body)
            val success = jo.has("captchaResult") && jo.getBoolean("captchaResult")
            if (success) {
                val intent = Intent()
                // The extra holds the raw response, not the unwrapped body, and is sent with
                // result code 88.
                intent.putExtra("key_sticker_return_result_uri", result ?: "")
                setResult(88, intent)
            }
            return success
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun bindInitView() {
        binding = VerifyWebBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    /**
     * Needs bindInitView to run first. If binding is null, no web view or listener is created.
     */
    fun initRes() {
        val theBinding = binding
        if (theBinding != null) {

            webView = MySimpleWebView(this)
            theBinding.webContainer.addView(
                webView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )

            webView?.let {
                it.setInitialScale(100)
                it.loadUrl("file:///android_asset/verifyCode.html")
            }
            // message type 33 from the page carries the captcha verify param
            webView?.setActionListener { type, msg ->
                when (type) {
                    // Other message types are ignored.
                    33 -> {

                        getIdentify(msg)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindInitView()
        initRes()
        setViewListener()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Tears down the web view first, then empties its container. Each step catches its own
        // exceptions so a failure in one does not skip the other.
        if (webView != null) {
            try {
                webView!!.destroyWebView()
                webView = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (binding != null) {
            try {
                binding!!.webContainer.removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setViewListener() {
        val theBinding = binding
        if (theBinding != null) {
            theBinding.closeImage.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * lifecycleScope cancels the request if the activity is destroyed. On success the activity
     * finishes with any result parseVerifyResult set. On failure the page reloads to show a new
     * challenge.
     */
    private fun getIdentify(msg: String?) {
        lifecycleScope.launch {
            val result: Boolean = verifyCaptcha(msg)
            if (result) {
                ToastNewUtils.showCenterToast("验证通过")
                finish()
            } else {
                ToastNewUtils.showCenterToast("验证失败，请重试!")
                webView?.reload()
            }

        }

    }

    companion object {
        /**
         * Applies the same captchaResult check as parseVerifyResult but sets no activity result,
         * so a caller can test a response it already holds.
         */
        fun isVerifySuccess(result: String?): Boolean {
            LogUtil.debug("VerifyWebActivity", "parseVerifyResult = $result")
            val body = JsonParser.parseJson(result ?: "")
            if (TextUtil.isBlankOrNullString(body)) {
                return false
            }
            return try {
                val jo = JSONObject(body)
                jo.has("captchaResult") && jo.getBoolean("captchaResult")
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
