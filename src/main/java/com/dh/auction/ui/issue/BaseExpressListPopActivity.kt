/*
 * Base status activity that shows a popup of logistics route entries for an express number,
 * following the same steps as the web-based variant. showLogPop opens the popup and calls the
 * inherited setPopShowChangeStatusBar(true). It then loads the route in lifecycleScope: getLogInfo
 * posts the number on Dispatchers.IO and parseLogs builds the LogInfo list. That list replaces the
 * popup's contents unless the activity is finishing. The status-bar handling is inherited rather
 * than overridden here.
 */
package com.dh.auction.ui.issue

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.popup.LogisticsPointPopWindow
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.LogInfo
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

import app.util2.ToastUtils
abstract class BaseExpressListPopActivity : BaseStatusActivity() {

    companion object

    /**
     * Created on first getLogPop call. Closing the popup calls the inherited
     * setPopShowChangeStatusBar(false).
     */
    protected val logPopLazy = lazy {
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
        LogUtil.debug("BaseExpressListPopActivity", "result log = $result")

        val list = arrayListOf<LogInfo>()
        if (TextUtil.isBlankOrNullString(result))
            return list
        try {
            val obj = JSONObject(result)
            // Code "0000" with a data array fills the list. Another code with a non-blank message
            // shows it as a centred toast. Anything else returns an empty list.
            if (obj.has("code") && obj.has("data")) {
                if ("0000" == obj.getString("code")) {
                    val array = obj.getJSONArray("data")
                    //使用gson解析
                    val gson = Gson()
                    for (x in 0 until array.length()) {
                        // Each element is parsed separately by Gson, keeping array order.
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
        // The list is not reset before loading, so entries already in the popup stay visible until
        // setLogList replaces them.
        getLogPop().shouPop(v)
        setPopShowChangeStatusBar(true)
        //设置物流状态
        lifecycleScope.launch {
            val result = getLogInfo(expressNo)
            // Leaves the popup untouched if the reply arrives after the activity began finishing.
            if (isFinishing) return@launch
            getLogPop().setLogList(result)
        }
    }

    /**
     * Posts {"expressNo": expressNo} to expressRouteUrl and parses the reply, both on the IO
     * dispatcher.
     */
    private suspend fun getLogInfo(expressNo: String): List<LogInfo> {
        return withContext(Dispatchers.IO) {
            LogUtil.debug("BaseExpressListPopActivity", "result log = $expressNo")
            val obj = JSONObject()
            try {
                obj.put("expressNo", expressNo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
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
     * Forces lazy creation on first access.
     */
    protected fun getLogPop(): LogisticsPointPopWindow {
        return logPopLazy.value
    }
}
