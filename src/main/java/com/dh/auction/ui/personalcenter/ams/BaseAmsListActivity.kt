/*
 * Base activity for after-sale list screens. It builds JSON request bodies, posts them through
 * NetRequestTool and parses the replies with Gson into list, count and logistics-log beans, then
 * sends item clicks to the commit, information, device-detail or logistics views. Two lazily
 * created popups share the activity's state: the express list popup calls back here to page its
 * device list, and the logistics popup is shown at once and filled after a coroutine fetches the
 * logs on the IO dispatcher. Each resume posts a delayed survey runnable and starts a one-item
 * query that sets whether an order ended today. Pause removes that runnable, and destroy releases
 * the height helper and clears the subscriptions.
 */
package com.dh.auction.ui.personalcenter.ams

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.net.NetworkUtils2
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.popup.ExpressListPopWindow
import app.popup.LogisticsPointPopWindow
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import app.widget.PopHeightHelper
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.AfterSaleExpressData
import com.dh.auction.bean.AfterSaleNumCount
import com.dh.auction.bean.LogInfo
import com.dh.auction.bean.ams.AfterSaleInformationDTOList
import com.dh.auction.bean.order.ExpressInfo
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.price.BaseEpAc
import com.dh.auction.ui.order.ams.AMSCommitActivity
import com.google.gson.Gson
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import survey2.SurveyType

import app.util2.TimeUtil
abstract class BaseAmsListActivity : BaseStatusActivity() {

    companion object {
        /**
         * Kept in the companion, so every instance of every subclass shares it; once the survey
         * card is bound, no screen shows it again while the process lives.
         */
        var hasShownSurvey = false
    }

    /**
     * Request code that startScan passes to startActivityForResult; a subclass reading the scan
     * result must compare against this value.
     */
    val scanRequestCode: Int = 100880

    var popHeightHelper: PopHeightHelper? = null

    /**
     * Created on the first checkCameraPermission call; the private setter keeps other classes from
     * replacing it.
     */
    var permissionHelper: RxPermissions? = null
        private set

    /**
     * The subscriptions of the permission and list requests, dropped with the screen.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscriptions added here are cleared in onDestroy.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    val expressListPop: ExpressListPopWindow by lazy {
        val pop = ExpressListPopWindow(this)
        // Maps popup type codes: -2 and -1 open the information and device detail screens, 2
        // reloads page 1 of the device list and 3 asks for the next page; other codes are ignored.
        pop.callback = { type: Int, _: Int, data: AfterSaleExpressData.Companion.DeviceInExpress ->
            when (type) {
                -2 -> toAmsInformation(data)
                -1 -> toDeviceDetail(data)
                2 -> refreshPopDeviceList()
                3 -> loadMorePopDevices()
            }
        }
        pop
    }

    private val logisticsPop: LogisticsPointPopWindow by lazy {
        val pop = LogisticsPointPopWindow(this)
        pop.setBackgroundRes(R.color.black_halt_transparent_99)
        // Undoes the status bar change that showLogListPop makes when it shows this popup.
        pop.setPopDismissListener { setPopShowChangeStatusBar(false) }
        pop
    }

    var scanStarted: Boolean = false

    /**
     * Written by setAfterSaleGmtEnd once the checkHasEndOrderToday request returns, and read by
     * surveyRunnable.
     */
    private var hasEndOrderToday: Boolean = false

    // Shows the after-sale survey once when an order ended today
    private val surveyRunnable = Runnable {
        // The runnable does nothing unless all three hold: the screen is still open, an order
        // ended today, and no screen has shown the survey yet.
        if (!isFinishing && hasEndOrderToday && !hasShownSurvey) {
            try {
                // Binding the card can throw; the exception is logged so a survey failure leaves
                // the list screen running.
                val decorView = window.decorView as ViewGroup
                val info = BaseApplication.getCurrentUser()
                BaseEpAc.bindSurveyCard(
                    decorView,
                    SurveyType.SURVEY_TYPE_AFTER_SALE_LIST,
                    info?.sellerType?.toString()
                )
                // Set only after binding succeeds, so a failed attempt can be retried on a later
                // resume.
                hasShownSurvey = true
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.debug("BaseAmsListActivity", "postRun = " + e.message)
            }
        }
    }

    private fun setAfterSaleGmtEnd(gmtEnd: Long) {
        // When the query returns no items, checkHasEndOrderToday passes 0L here.
        hasEndOrderToday = DateUtil.isToday(gmtEnd)
        LogUtil.debug(
            "BaseAmsListActivity",
            "setAfterSaleGmtEnd = " + gmtEnd + " - " + DateUtil.formatTime(gmtEnd, "yyyy-MM-dd HH:mm:ss") + " - " + hasEndOrderToday
        )
    }

    /**
     * A null expressNo does nothing at all. Otherwise the popup is shown straight away with the
     * company and number, and the log list is filled once getLogInfo returns.
     */
    fun showLogListPop(view: View, expressCompanyIcons: String?, expressCompanyNames: String?, expressNo: String?) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("网络异常，请检查网络连接")
            return
        }
        if (expressNo != null) {
            val bean = ExpressInfo.ExpressAddBean()
            bean.expressCompanyIcons = expressCompanyIcons
            bean.expressCompanyNames = expressCompanyNames
            bean.expressNo = expressNo
            logisticsPop.addExpress(bean)
            logisticsPop.shouPop(view)
            setPopShowChangeStatusBar(true)
            lifecycleScope.launch {
                val logs = getLogInfo(expressNo)
                // The request can outlive the screen; when it is finishing, the logs are dropped
                // rather than put into the popup.
                if (isFinishing) {
                    return@launch
                }
                logisticsPop.setLogList(logs)
            }
        }
    }

    // Requests the next page only when the loaded list fills whole pages of 30
    private fun loadMorePopDevices() {
        // Example: 60 loaded items gives 60 >= 30 and 60 % 30 == 0, so page 60 / 30 + 1 = 3 is
        // requested. With 45 items the test fails and page 1 is requested again.
        val size = expressListPop.getItemCount()
        if (size >= 30 && size % 30 == 0) {
            val page = size / 30 + 1
            getPopDeviceListScope(expressListPop.getExpressNo(), page, 30)
            return
        }
        getPopDeviceListScope(expressListPop.getExpressNo(), 1, 30)
    }

    /**
     * clickType 7 opens the commit screen in second after-sale mode, 8 shows the return logistics
     * popup, and any other value opens the information screen.
     */
    fun onAmsItemClick(position: Int, item: AfterSaleInformationDTOList?, clickType: Int) {
        if (clickType == 7) {
            val intent = Intent(this, AMSCommitActivity::class.java)
            if (item != null) {
                // Copies the after-sale order number into saleOrderNo before the item is turned
                // into the extra string.
                item.saleOrderNo = item.afterSaleOrderNo
                intent.putExtra("key_order_info_for_ams", item.toString())
            }
            intent.putExtra("key_is_second_ams", true)
            startActivity(intent)
            return
        }
        if (clickType == 8) {
            val decorView = window.decorView
            // Passes an empty icon string; when returnExpressNo is null, showLogListPop returns
            // without showing anything.
            showLogListPop(decorView, "", "物流单号", item?.returnExpressNo)
            return
        }
        val intent = Intent(this, AMSInformationActivity::class.java)
        if (item != null) {
            intent.putExtra("key_click_item_data", item.toString())
        }
        startActivity(intent)
    }

    /**
     * Only reads the current camera grant and never asks the user for it.
     */
    fun checkCameraPermission(): Boolean {
        if (permissionHelper == null) {
            permissionHelper = RxPermissions(this)
        }
        val isGranted = permissionHelper!!.isGranted(Manifest.permission.CAMERA)
        LogUtil.debug("BaseAmsListActivity", "isGranted = $isGranted")
        return isGranted
    }

    /**
     * Returns an empty list for blank input, a missing code or data key, a code other than "0000",
     * or malformed JSON. A non-blank message that comes with a failure code is shown as a toast.
     * Each array element is turned back into a string and parsed by Gson.
     */
    private fun parseLogResult(result: String): List<LogInfo> {
        LogUtil.debug("BaseAmsListActivity", "result log = $result")
        val list = ArrayList<LogInfo>()
        if (TextUtil.isBlankOrNullString(result)) {
            return list
        }
        try {
            val obj = JSONObject(result)
            if (!obj.has("code") || !obj.has("data")) {
                return list
            }
            if (obj.getString("code") == "0000") {
                val jsonArray = obj.getJSONArray("data")
                val gson = Gson()
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val logInfo: LogInfo = gson.fromJson(jsonArray.get(i).toString(), LogInfo::class.java)
                    list.add(logInfo)
                }
            } else if (obj.has("message") && !TextUtil.isBlankOrNullString(obj.getString("message"))) {
                ToastUtils.showCenterToast(obj.getString("message"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Makes the request and parses it on the calling thread. getLogInfo and getPopDeviceList wrap
     * the same kind of call in Dispatchers.IO, but this method switches nothing itself.
     */
    fun getAfterSaleExpressData(pageNum: Int, pageSize: Int, merchandiseId: String?): AfterSaleExpressData {
        val data = parseListResult(
            NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.afterSaleListExpressNoUrl,
                buildListParams(pageNum, pageSize, merchandiseId)
            )
        )
        // The page number comes from the request argument, not from the response.
        data.pageNum = pageNum
        return data
    }

    fun buildListParams(pageNum: Int, pageSize: Int, merchandiseId: String?): String {
        val obj = JSONObject()
        // A blank or null merchandiseId leaves the key out. Example: (1, 20, null) gives
        // {"pageNum":1,"pageSize":20,"afterSaleOrderStatusList":[12]}.
        if (!TextUtil.isBlankOrNullString(merchandiseId)) {
            obj.put("merchandiseId", merchandiseId)
        }
        obj.put("pageNum", pageNum)
        obj.put("pageSize", pageSize)
        val array = JSONArray()
        array.put(12)
        obj.put("afterSaleOrderStatusList", array)
        val params = obj.toString()
        LogUtil.debug("BaseAmsListActivity", "paramsStr = $params")
        return params
    }

    /**
     * Posts an empty JSON object; a blank parse result gives a default AfterSaleNumCount.
     */
    fun getAfterSaleNumCount(): AfterSaleNumCount {
        return parseNumResult(
            NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.afterSaleDealNumUrl,
                "{}"
            )
        )
    }

    fun hideInputManager() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This only hides the keyboard, so a keyboard that is already hidden stays hidden.
        inputManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    private fun buildExpressParams(expressNo: String?, pageNum: Int, pageSize: Int): String {
        val obj = JSONObject()
        obj.put("pageNum", pageNum)
        obj.put("pageSize", pageSize)
        // With org.json, putting a null value removes the key, so a null expressNo leaves it out
        // of the body.
        obj.put("expressNo", expressNo)
        val array = JSONArray()
        array.put(12)
        obj.put("afterSaleOrderStatusList", array)
        val params = obj.toString()
        LogUtil.debug("BaseAmsListActivity", "paramsStr = $params")
        return params
    }

    /**
     * Maps tab and sub-tab indexes to status arrays. Only tab 2 looks at subTab; for example (2,
     * 3) gives [5, 14], and (2, 9) or any tab outside 0..4 gives null.
     */
    fun getSubTabStatusArray(tab: Int, subTab: Int): IntArray? {
        return when (tab) {
            0 -> intArrayOf(1)
            1 -> intArrayOf(7, 9, 10, 11)
            2 -> when (subTab) {
                0 -> intArrayOf(2)
                1 -> intArrayOf(13)
                2 -> intArrayOf(12)
                3 -> intArrayOf(5, 14)
                else -> null
            }
            3 -> intArrayOf(6)
            4 -> intArrayOf(5)
            else -> null
        }
    }

    /**
     * Same mapping as getSubTabStatusArray, except that tab 2 returns one combined array whatever
     * the sub-tab.
     */
    fun getTabStatusArray(tab: Int): IntArray? {
        return when (tab) {
            0 -> intArrayOf(1)
            1 -> intArrayOf(7, 9, 10, 11)
            2 -> intArrayOf(2, 5, 12, 13)
            3 -> intArrayOf(6)
            4 -> intArrayOf(5)
            else -> null
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // popHeightHelper is assigned from outside this class, so it may still be null here.
        popHeightHelper?.release()
        disposables.clear()
    }

    public override fun onPause() {
        super.onPause()
        // Stops a pending survey from appearing after the user has left the screen.
        removeSurveyCallback()
    }

    public override fun onResume() {
        super.onResume()
        // The runnable fires five seconds after this call and reads hasEndOrderToday, which the
        // query started next sets when it returns. If the reply comes later than that, the survey
        // waits for the next resume.
        postSurveyDelayed()
        checkHasEndOrderToday()
    }

    private fun toDeviceDetail(express: AfterSaleExpressData.Companion.DeviceInExpress) {
        val intent = Intent(this, AMSDeviceDetailActivity::class.java)
        intent.putExtra("key_click_item_data", express.dataObj)
        startActivity(intent)
    }

    /**
     * Removing first keeps at most one pending runnable when this is called more than once.
     */
    fun postSurveyDelayed() {
        removeSurveyCallback()
        window?.decorView?.postDelayed(surveyRunnable, 5000L)
    }

    private fun toAmsInformation(express: AfterSaleExpressData.Companion.DeviceInExpress) {
        val intent = Intent(this, AMSInformationActivity::class.java)
        intent.putExtra("key_click_item_data", express.dataObj)
        startActivity(intent)
    }

    fun onExpressItemClick(
        type: Int,
        position: Int,
        expressData: AfterSaleExpressData.Companion.ExpressData,
        view: View,
        devicePosition: Int,
        deviceData: AfterSaleExpressData.Companion.DeviceInExpress
    ) {
        when (type) {
            -2 -> toAmsInformation(deviceData)
            -1 -> toDeviceDetail(deviceData)
            2 -> {
                // Puts the express data into the popup, shows it anchored to the view, then loads
                // page 1 of its devices.
                expressListPop.setExpressData(expressData).shouPop(view)
                refreshPopDeviceList()
            }
        }
    }

    /**
     * Sets scanStarted before the scanner opens; the result comes back through onActivityResult
     * under scanRequestCode.
     */
    open fun startScan() {
        scanStarted = true
        val intent = Intent(this, CaptureActivity::class.java)
        val config = com.yzq.zxinglibrary.bean.ZxingConfig()
        config.setPlayBeep(true)
        config.setShake(true)
        config.setDecodeBarCode(true)
        config.setReactColor(R.color.orange_FF4C00)
        config.setFrameLineColor(R.color.black)
        config.setScanLineColor(R.color.orange_FF4C00)
        config.setFullScreenScan(false)
        intent.putExtra("zxingConfig", config)
        startActivityForResult(intent, scanRequestCode)
    }

    fun parseListResult(result: String?): AfterSaleExpressData {
        LogUtil.debug("BaseAmsListActivity", "parseListResult = $result")
        // A null result is parsed as an empty string, and a blank output from JsonParser.parseJson
        // yields an empty bean.
        val dataStr = JsonParser.parseJson(result ?: "")
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return AfterSaleExpressData()
        }
        val data = Gson().fromJson(dataStr, AfterSaleExpressData::class.java)
        // result_code is set to "0000" whenever a bean was parsed from the data string.
        data.result_code = "0000"
        return data
    }

    fun parseNumResult(result: String?): AfterSaleNumCount {
        val str = result ?: ""
        LogUtil.debug("BaseAmsListActivity", "parseNumResult = $str")
        val dataStr = JsonParser.parseJson(str)
        if (!TextUtil.isBlankOrNullString(dataStr)) {
            val count: AfterSaleNumCount = Gson().fromJson(dataStr, AfterSaleNumCount::class.java)
            return count
        }
        return AfterSaleNumCount()
    }

    /**
     * Follows the same steps as parseListResult but for the popup request, with its own log text.
     */
    private fun parsePopListResult(result: String?): AfterSaleExpressData {
        LogUtil.debug("BaseAmsListActivity", "parsePopListResult = $result")
        val dataStr = JsonParser.parseJson(result ?: "")
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return AfterSaleExpressData()
        }
        val data = Gson().fromJson(dataStr, AfterSaleExpressData::class.java)
        data.result_code = "0000"
        return data
    }

    fun removeSurveyCallback() {
        // Guards the window access, so calling this during teardown cannot crash.
        try {
            window.decorView.removeCallbacks(surveyRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for one item with status 5 only. That item's afterSaleGmtEnd, or 0L if the list is
     * empty, decides hasEndOrderToday. Running in lifecycleScope cancels the request when the
     * screen is destroyed.
     */
    fun checkHasEndOrderToday() {
        lifecycleScope.launch {
            val obj = JSONObject()
            obj.put("pageNum", 1)
            obj.put("pageSize", 1)
            val array = JSONArray()
            array.put(5)
            obj.put("afterSaleOrderStatusList", array)
            val data = RequestOtherUtil.getAmsGoodsList(obj)
            setAfterSaleGmtEnd(data.data?.items?.firstOrNull()?.afterSaleGmtEnd ?: 0L)
        }
    }

    /**
     * Moves to the IO dispatcher. If building the body fails, the request is still sent with an
     * empty object.
     */
    private suspend fun getLogInfo(expressNo: String?): List<LogInfo> = withContext(Dispatchers.IO) {
        LogUtil.debug("BaseAmsListActivity", "result log = $expressNo")
        val obj = JSONObject()
        try {
            obj.put("expressNo", expressNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = NetRequestTool.getNetRequestToolInstance().postRequest(
            TimeUtil.currentTimeString(),
            "",
            ApiUrls.afterSaleLogisticsInfoUrl,
            obj.toString()
        )
        parseLogResult(result)
    }

    /**
     * Uses the same endpoint as getAfterSaleExpressData, but builds the body with
     * buildExpressParams and runs on the IO dispatcher.
     */
    private suspend fun getPopDeviceList(expressNo: String?, pageNum: Int, pageSize: Int): AfterSaleExpressData =
        withContext(Dispatchers.IO) {
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.afterSaleListExpressNoUrl,
                buildExpressParams(expressNo, pageNum, pageSize)
            )
            val data = parsePopListResult(result)
            data.pageNum = pageNum
            data
        }

    private fun refreshPopDeviceList() {
        getPopDeviceListScope(expressListPop.getExpressNo(), 1, 30)
    }

    /**
     * Uses only the first response item: its orderInfoList goes into the popup and its num, or 0
     * when null, is passed to enableLoadMore. A null or empty item list leaves the popup
     * unchanged.
     */
    fun getPopDeviceListScope(expressNo: String?, pageNum: Int, pageSize: Int) {
        lifecycleScope.launch {
            val data = getPopDeviceList(expressNo, pageNum, pageSize)
            val items = data.items
            if (items != null && items.size > 0) {
                if (data.pageNum == 1) {
                    expressListPop.addDevices(items[0].orderInfoList).enableLoadMore((items[0].num ?: 0L).toInt())
                } else {
                    expressListPop.setDeviceList(items[0].orderInfoList).enableLoadMore((items[0].num ?: 0L).toInt())
                }
            }
        }
    }

    /**
     * Returns filter indexes only for tab 2 sub-tab 3 and tab 4 sub-tabs 1 to 4; for example (4,
     * 3) gives [2, 5, 7], and every other pair gives null.
     */
    fun getFilterIndexArray(tab: Int, subTab: Int): IntArray? {
        if (tab == 2 && subTab == 3) {
            return intArrayOf(0)
        }
        if (tab == 4) {
            return when (subTab) {
                1 -> intArrayOf(3)
                2 -> intArrayOf(1)
                3 -> intArrayOf(2, 5, 7)
                4 -> intArrayOf(6)
                else -> null
            }
        }
        return null
    }
}
