/*
 * Fragment base holding home-screen navigation and privacy-state helpers. Clicks on carousel and
 * floating-window entries are routed by forwardType to a fixed-price list, a web view or an
 * external URL, carrying tracking properties. Other helpers open the code scanner with a preset
 * configuration and open the fixed-price article page. Two preference flags are cached in fields
 * and loaded on the IO dispatcher, and canShowBrowseMode reads only these cached values, so one of
 * the loaders has to run before it.
 */
package app.home

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.bean.HomeMarqueeAndFloatBean
import com.dh.auction.ui.activity.scan.CaptureForAppActivity
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity

import app.net.ApiUrls

import app.util2.ClickFilter
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SharedPrefs
import app.util2.TextUtil

import enums.BuyWay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import com.yzq.zxinglibrary.bean.ZxingConfig

abstract class HomeScope : Fragment() {

    companion object {


    }

    /**
     * Cached privacy-agreement flag taken from the is_security_click preference; it is false until
     * a loader runs.
     */
    var securityClicked = false
    /**
     * Cached browse-entry flag taken from key_enable_browse.
     */
    var browseEnabled = false

    fun handleEntryClick(mainActivity: MainActivity, dto: Any) {
        try {
            val params = JSONObject()
            var jumpParam: String? = null
            var forwardType: Int? = null
            var status: Int? = null
            var title: String? = null
            var id: Int? = null
            var buyWay: Int? = null
            var showNavigate = true
            var entranceType = 0
            // Only the carousel and floating-window types are read. Each sets its own buy-way
            // code, an entrance type (1 for carousel, 2 for floating window) and tracking
            // properties. Any other type leaves forwardType null and returns below.
            when (dto) {
                is HomeMarqueeAndFloatBean.DataDTO.CarouselMessageDTO -> {
                    forwardType = dto.forwardType
                    jumpParam = dto.jumpParam
                    status = dto.status
                    title = dto.title
                    id = dto.id
                    buyWay = BuyWay.CAROUSEL_MESSAGE.code
                    showNavigate = dto.showNavigate
                    // 首页入口位置
                    entranceType = 1
                    try {
                        params.put("mainpage_entrance_id", dto.id.toString())
                        params.put("mainpage_entrance_name", dto.title)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is HomeMarqueeAndFloatBean.DataDTO.FloatWindowsDTO -> {
                    forwardType = dto.forwardType
                    jumpParam = dto.jumpParam
                    status = dto.status
                    title = dto.title
                    id = dto.id
                    buyWay = BuyWay.POPUP.code
                    showNavigate = dto.showNavigate
                    // 首页入口位置
                    entranceType = 2
                    try {
                        params.put("mainpage_entrance_id", dto.id.toString())
                        params.put("mainpage_entrance_name", dto.title)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {

                }
            }
            if (forwardType == null || jumpParam == null) {
                return
            }
            LogUtil.debug(
                "HomeScope",
                "jumpParam = $jumpParam" + "forwardType = $forwardType" + "entranceId = $id" + "buyWay = $buyWay"
            )
            // Type 2 opens the fixed-price list only for a non-empty jumpParam with status 1,
            // passing the tracking JSON as a string. Type 3 opens a plain web view. Type 4 opens
            // the URL with the entry title, or with a fixed fallback title when the entry title is
            // empty. Other values do nothing.
            if (forwardType == 2) {
                if (!TextUtil.isNullString(jumpParam) && status != null && status == 1) {
                    JumpUtils.openFixedPriceList(
                        jumpParam, id!!, buyWay!!, mainActivity, true, entranceType,
                        params.toString()
                    )
                }
            }
            if (forwardType == 3) {
                // 普通webView
                if (!TextUtil.isNullString(jumpParam)) {
                    LogUtil.debug("HomeScope","jumpParam = $jumpParam")
                    JumpUtils.openBaseWebView(jumpParam, mainActivity)
                }
            }
            if (forwardType == 4) {
                // 外链
                if (!TextUtil.isNullString(jumpParam)) {
                    if (!TextUtil.isNullString(title)) {
                        JumpUtils.jumpToUrl(
                            jumpParam,
                            title,
                            showNavigate,
                            mainActivity
                        )
                    } else {
                        JumpUtils.jumpToUrl(
                            jumpParam,
                            "示例商城",
                            showNavigate,
                            mainActivity
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during parsing or navigation is printed and the click is dropped.
            e.printStackTrace()
        }
    }


    open fun reportEntry(activity: MainActivity) {
        val params = JSONObject()
        params.put("入口位置", "首页")
        // Sets the entry position to the home page before handing the parameters to
        // JumpUtils.jumpWithParams.
        JumpUtils.jumpWithParams(activity, params, true)
    }

    /**
     * 打开扫码入口
     */
    fun openScanner(context: Context?) {
        // The click filter runs before the context check, so repeated taps are dropped even when
        // no context is given.
        if (!ClickFilter.isClickAllowed()) return
        context ?: return
        val intent = Intent(context, CaptureForAppActivity::class.java)
        // The scanner beeps and vibrates on a result, also decodes barcodes and uses a framed,
        // non-full-screen view with a transparent frame line.
        val config = ZxingConfig()
        config.apply {
            setPlayBeep(true)
            setShake(true)
            setDecodeBarCode(true)
            setReactColor(R.color.white)
            setFrameLineColor(R.color.transparent)
            setScanLineColor(R.color.orange_FF4C00)
            setFullScreenScan(false)
        }
        // putExtra only accepts ZxingConfig as a Serializable or Parcelable extra.
        intent.putExtra("zxingConfig", config)
        // Tags the scan as started from the home page.
        intent.putExtra(
            "key_origin_page_to_scan",
            "home"
        )
        context.startActivity(intent)
    }

    /**
     * 一口价介绍
     */
    fun openFixedPriceArticle() {
        val activity = activity
        // When the fragment is detached this does nothing. Otherwise it appends the public H5
        // parameters, plus the article id and title, to the article URL as a query string and
        // opens the result in the untitled web view.
        if (activity != null) {
            val url = ApiUrls.articleDetailsUrl
            val params = PayParamsCreator.getPublicH5Object()
            params.put("id", 264)
            params.put("title", "一口价")
            val resultUrl = url + PayParamsCreator.toQueryString(params)
            LogUtil.debug("HomeScope", "toPriceTitleArticleDetails = $resultUrl")
            val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
            intent.putExtra("Web_Url", resultUrl)
            intent.putExtra("is_show_status_bar", false)
            startActivity(intent)
        }
    }

    /**
     * 是否已同意隐私或允许显示浏览入口
     */
    suspend fun getIsInternetEnable(): Boolean {
        return withContext(Dispatchers.IO) {
            LogUtil.debug("HomeScope", "getIsInternetEnable = $securityClicked - $browseEnabled")
            // If either cached flag is already true, the result is true without reading
            // preferences. Otherwise both flags are reloaded and their OR is returned.
            if (!securityClicked && !browseEnabled) {
                securityClicked = SharedPrefs.getBoolean("is_security_click")
                browseEnabled = SharedPrefs.getBoolean("key_enable_browse")
                LogUtil.debug(
                    "HomeScope",
                    "getIsInternetEnable 1 = $securityClicked - $browseEnabled"
                )
                securityClicked || browseEnabled
            } else {
                true
            }
        }
    }

    /**
     * 能否展示浏览模式按钮 （未同意隐私且允许显示浏览入口）
     */
    fun canShowBrowseMode(): Boolean {
        // True only when privacy is not yet agreed and browsing is enabled.
        return !securityClicked && browseEnabled
    }

    /**
     * 是否已同意隐私
     */
    suspend fun isAgreeSecurity(): Boolean {
        // Reads the preference directly and leaves the cached securityClicked unchanged.
        return withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("is_security_click")
        }

    }

    /**
     * Always overwrites both cached flags from preferences, whatever their current values.
     */
    suspend fun updateUnableStatus() {
        return withContext(Dispatchers.IO) {
            securityClicked = SharedPrefs.getBoolean("is_security_click")
            browseEnabled = SharedPrefs.getBoolean("key_enable_browse")
        }
    }
}
