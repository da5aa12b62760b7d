/*
 * Base web activity that shows a popup listing logistics route entries for an express number.
 * showLogPop opens the lazily built popup, darkens the status bar and clears the list. It then
 * starts a lifecycleScope coroutine in which getLogInfo posts the number on Dispatchers.IO and
 * parseLogs turns the reply's data array into LogInfo items. The items go into the popup unless
 * the activity is finishing. Dismissing the popup calls setPopShowChangeStatusBar(false), which
 * switches the status bar back from the half-dark style to light icons on a transparent bar.
 */
package com.dh.auction.ui.issue

import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.popup.LogisticsPointPopWindow
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.R
import com.dh.auction.bean.LogInfo
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.web.BaseWebAc
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

import app.util2.ToastUtils
abstract class BaseExpressListActivity : BaseWebAc() {

    companion object

    /**
     * Built on first use, so `this` is a fully constructed activity. The dismiss listener is what
     * restores the status bar after the popup closes.
     */
    protected val logPopLazy =
        lazy {
            LogisticsPointPopWindow(this).apply {
                setBackgroundRes(R.color.black_halt_transparent_99)
                setPopDismissListener { setPopShowChangeStatusBar(false) }
            }
        }


    /**
     *
     * 解析物流信息
     */
    private fun parseLogs(result: String): List<LogInfo> {
        LogUtil.debug("BaseExpressListActivity", "result log = $result")

        val list = arrayListOf<LogInfo>()
        // A blank reply gives an empty list, so the popup shows no entries.
        if (TextUtil.isBlankOrNullString(result))
            return list
        try {
            val obj = JSONObject(result)
            // Only replies holding both code and data are read. Code "0000" fills the list; any
            // other code shows the non-blank message as a centred toast and returns an empty list.
            if (obj.has("code") && obj.has("data")) {
                if ("0000" == obj.getString("code")) {
                    val array = obj.getJSONArray("data")
                    //使用gson解析
                    val gson = Gson()
                    for (x in 0 until array.length()) {
                        // Each array element is turned back into a string and parsed on its own,
                        // so a data array of 3 objects gives 3 LogInfo items in the same order.
                        list.add(gson.fromJson(array[x].toString(), LogInfo::class.java))
                    }
                } else if (obj.has("message") && !TextUtil.isBlankOrNullString(obj.getString("message"))) {
                    ToastUtils.showCenterToast(obj.getString("message"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * 显示物流信息弹窗
     */
    protected fun showLogPop(v: View, expressNo: String) {
        // The popup opens before the request finishes. Clearing the list first stops entries from
        // an earlier express number showing while the new ones load.
        logPopLazy.value.shouPop(v)
        setPopShowChangeStatusBar(true)
        //设置物流状态
        logPopLazy.value.setLogList(arrayListOf())
        lifecycleScope.launch {
            val result = getLogInfo(expressNo)
            // Skips touching the popup if the activity is closing by the time the reply arrives.
            if (isFinishing) return@launch
            logPopLazy.value.setLogList(result)
        }
    }

    /**
     * true gives the half-dark bar behind the popup; false gives light-status-bar icons on a
     * transparent bar.
     */
    override fun setPopShowChangeStatusBar(isPopShow: Boolean) {
        if (isPopShow) {
            setStatusBarHalfDarkColor(true)
        } else {
            setStatusTextColor(true)
        }
    }

    /**
     * Both branches keep LAYOUT_FULLSCREEN. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the
     * transparent statusBarColor to take effect.
     */
    override fun setStatusTextColor(isUseLight: Boolean) {
        val mWindow = window ?: return
        val decorView = mWindow.decorView ?: return
        if (isUseLight) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        mWindow.statusBarColor = resources.getColor(R.color.transparent)
    }

    /**
     * Uses the same colour resource as the popup background, so the bar matches the popup's
     * backdrop.
     */
    override fun setStatusBarHalfDarkColor(darkColor: Boolean) =
        setStatusBarHalfDarkColor(darkColor, R.color.black_halt_transparent_99)

    /**
     * false sets light-status-bar icons on white; true clears that flag and paints the bar with
     * statusColorBgRes.
     */
    override fun setStatusBarHalfDarkColor(darkColor: Boolean, @ColorRes statusColorBgRes: Int) {
        val mWindow = window ?: return
        val decorView = mWindow.decorView ?: return
        if (!darkColor) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            mWindow.statusBarColor = resources.getColor(R.color.white)
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            mWindow.statusBarColor = resources.getColor(statusColorBgRes)
        }
    }

    /**
     * Builds the body {"expressNo": expressNo}. If put throws, the error is only logged and an
     * empty object is sent.
     */
    private suspend fun getLogInfo(expressNo: String): List<LogInfo> {
        return withContext(Dispatchers.IO) {
            LogUtil.debug("BaseExpressListActivity", "result log = $expressNo")
            val obj = JSONObject()
            try {
                obj.put("expressNo", expressNo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Blocking post on the IO dispatcher; parseLogs then runs on the same IO thread.
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.expressRouteUrl,
                obj.toString()
            )

            parseLogs(result)
        }
    }

    /**
     * Reading value creates the popup on first call.
     */
    protected fun getLogPop(): LogisticsPointPopWindow = logPopLazy.value
}
