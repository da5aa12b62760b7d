/*
 * Shows a direct-agent sale order with its item list and bottom action buttons, and runs the
 * order's cancel, item-delete and logistics-number edits against the server. onCreate wires the
 * view and adapter listeners and registers for EventBus. Each resume and each pull-to-refresh
 * calls loadOrderDetail, which fetches the detail through the inherited getOrderDetail, pushes it
 * into adapter and dataSource, then rebuilds the buttons and the estimated totals. Network
 * mutations run on Dispatchers.IO inside lifecycleScope and are followed by a reload. Popups are
 * created lazily once and reused, and delivery or cancel events write a behavior record off the
 * main thread before asking for a survey.
 */
package com.dh.auction.ui.issue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.SaleOrderDetail
import com.dh.auction.bean.order.ExpressInfo
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.survey.AppDatabase
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.popup.ButtonsPopWindow
import app.popup.EditLogisticsNoPopWindow
import app.popup.OrderCancelConfirmPopWindow
import survey2.BehaviorRecord
import survey2.BehaviorRepository
import survey2.PageKeys
import survey2.SurveyDialogUtils
import survey.SurveyEvent
import survey2.SurveyParams
import survey2.SurveyType
import app.tracking.OrderTrack
import app.util2.AppExecutors
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import app.util2.TimeUtil
import java.util.UUID

import app.util2.ToastUtils
class OrderDetailActivity : OrderDetailBaseView() {

    /**
     * Built on first access and kept for the activity's lifetime; showCancelOrderDialog attaches a
     * fresh listener before every show, so cancelOrderScope runs only when that listener reports
     * isOk.
     */
    private val cancelOrderDialogLazy by lazy {
        val dialog: OrderCancelConfirmPopWindow = OrderCancelConfirmPopWindow.create(this)
            .setTitleText("确定取消此订单？")
            .setContentText("请确认物品尚未发出，以免造成物品丢失")
            .setConfirmText("再想想")
            .setCancelText("确定")
            .setContentGravity(false)
            .setContentTextColor(R.color.black_131415)
            .setContentMargin(24)
            .setInnerMargin(40)
        dialog.setClippingDisabled()
        dialog.setFocusable(true)
        dialog
    }

    private fun getCancelOrderDialog() = cancelOrderDialogLazy

    /**
     * Item-delete confirmation with its content area hidden; the delete action handler overwrites
     * the title on every show according to how many items remain.
     */
    private val cancelDeviceDialogLazy by lazy {
        val dialog: OrderCancelConfirmPopWindow = OrderCancelConfirmPopWindow.create(this)
            .setTitleText("确定取消该物品？")
            .setContentText("")
            .setConfirmText("取消")
            .setCancelText("确定")
            .setContentGravity(false)
            .setTitleGravity(true)
            .setContentVisible(false)
            .setContentTextColor(R.color.black_131415)
            .setContentMargin(24)
            .setInnerMargin(40)
        dialog.setClippingDisabled()
        dialog.setFocusable(true)
        dialog
    }

    /**
     * Each call returns the same lazily built instance, so settings applied by one show persist
     * into the next unless overwritten.
     */
    private fun getCancelDeviceDialog() = cancelDeviceDialogLazy

    private val buttonsPopLazy by lazy {
        ButtonsPopWindow(this)
    }

    private fun getButtonsPop() = buttonsPopLazy

    /**
     * The entered number is paired with the current order number from the intent and sent through
     * updateLogNoScope, which reloads the detail afterward.
     */
    private val editLogNoPopLazy by lazy {
        val editLogNoPop = EditLogisticsNoPopWindow(this)
        editLogNoPop.setOnLogNoInputListener { logNo -> updateLogNoScope(logNo, getOrderNo()) }
        editLogNoPop
    }

    private fun getEditLogNoPop() = editLogNoPopLazy

    /**
     * Listener wiring reads binding, which is expected to exist once super.onCreate returns; the
     * EventBus registration here is balanced by unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDetailViewListener()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; a non-null event passes 1 to trackSurvey, which recordSurvey
     * maps to the delivery-success page key and survey type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: SurveyEvent?) {
        if (event == null) {
            LogUtil.debug(TAG, "event null")
        } else {
            LogUtil.debug(TAG, "event data = $event")
            trackSurvey(1)
        }
    }

    /**
     * When the tip popup is visible, Back only hides it and returns without calling
     * super.onKeyDown, so the base handling of that press is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val binding = binding
            val hasTippop = binding != null && binding.tipPopLayout != null && binding.tipPopLayout.visibility == View.VISIBLE
            if (hasTippop) {
                binding?.tipPopLayout?.visibility = View.GONE
                return false
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every resume schedules a reload 1000 ms later on the root view, so data changed on a screen
     * opened from here shows up on return; with no binding or root view nothing is scheduled.
     */
    override fun onResume() {
        super.onResume()
        val binding = binding
        if (binding != null && binding.rootView != null) {
            binding.rootView.postDelayed({ loadOrderDetail() }, 1000)
        }
    }

    /**
     * Does nothing when binding is null, leaving every button and adapter action without a
     * listener.
     */
    private fun setDetailViewListener() {
        val binding = binding
        if (binding != null) {
            binding.tipPopLayout.setOnClickListener { view ->
                binding.tipPopLayout.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Giving the tip content its own click listener keeps taps on it from reaching the
            // backdrop listener that hides the popup.
            binding.tipContent.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            binding.tipButton.setOnClickListener { view ->
                binding.tipPopLayout.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            binding.title.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // loadOrderDetail ends the refresh animation itself once the request returns.
            binding.refreshView.setOnRefreshListener { refreshLayout -> loadOrderDetail() }
            // The JSON labels and the current order number and status are handed to
            // JumpUtils.trackAndJump; orderNo and statusStr are null when no detail has loaded
            // yet.
            binding.serviceImage.setOnClickListener { view ->
                val params = JSONObject()
                params.put("入口位置:", "订单详情")
                params.put("订单编号:", adapter.getOrderDetail().data?.orderNo)
                params.put("订单状态:", adapter.getOrderDetail().data?.statusStr)
                params.put("提示:", "请核实用户是否咨询当前订单信息")
                JumpUtils.trackAndJump(this@OrderDetailActivity, params, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // 1: modify appointment, 2: add device, 3: call courier, 5: open tips
            adapter.setActionListener { action ->
                when(action) {
                    // A null dataSource counts as 0 items; at 50 or more only the toast appears,
                    // while 49 still opens the add-items page.
                    2 -> {
                        if ((dataSource?.itemCount ?: 0) >= 50) {
                            ToastUtils.showCenterToast("一次性最多添加50条物品")
                        } else {
                            addDevices()
                        }
                    }
                    // The phone may be null here; showCallPop turns it into an empty string.
                    3 -> showCallPop(adapter.getOrderDetail().data?.logisticsRecordDTO?.expressPhone)
                    1 -> {
                        OrderTrack.trackAppointmentModify(adapter.getOrderDetail().data)
                        // Passes the order number, the adapter's estimated goods count and an
                        // empty string as the last argument.
                        SendOutChangeActivity.start(this@OrderDetailActivity, getOrderNo(), adapter.getEstimatedGoodsNum(), "")
                    }
                    // The inner panel starts its slide-in animation before the backdrop becomes
                    // visible.
                    5 -> {
                        binding.tipInnerLayout.startAnimation(AnimationUtils.loadAnimation(
                                this@OrderDetailActivity, R.anim.bottom_in))
                        binding.tipPopLayout.visibility = View.VISIBLE
                    }
                }
            }

            // 1: delete device, 2: update estimated info
            dataSource?.setOnActionListener { action, position, entity ->
                when(action) {
                    // With more than one item the plain delete title is used; with exactly one,
                    // the title warns that deleting it cancels the order. Confirmation routes to
                    // onDeviceDelete.
                    1 -> {
                        getCancelDeviceDialog().setListener { isOk -> if (isOk) onDeviceDelete(entity) }
                                .setTitleText(if ((dataSource?.itemCount ?: 0) > 1)
                                    "确定删除该物品" else "这是最后一个商品，删除后订单将取消")
                                .show(binding.rootView)
                    }
                    // Recomputes the header totals from the current item list without a server
                    // call.
                    2 -> refreshEstimatedInfo()
                }
            }
        }
    }

    /**
     * The reload and trackSurvey(2) run whatever cancelDeviceOrOrder returned, so the survey
     * record for canceling is written even when the server rejects the cancel.
     */
    private fun cancelOrderScope() {
        showLoading(true)
        lifecycleScope.launch {
            cancelDeviceOrOrder(ApiUrls.directAgentCancelV2Url + "?orderNo=${getOrderNo()}")
            trackSurvey(2)
            loadOrderDetail()
            showLoading(false)
        }
    }

    /**
     * Reloads only when the server reports success; the loading indicator is hidden in both cases.
     */
    private fun cancelScope(deviceId: Int) {
        showLoading(true)
        lifecycleScope.launch {
            val success = cancelDeviceOrOrder(ApiUrls.directAgentEnterItemDeleteUrl + "?id=${deviceId}")
            if (success) {
                loadOrderDetail()
            }
            showLoading(false)
        }
    }

    /**
     * Runs the GET on the IO dispatcher. A blank response or unparsable JSON gives false; any
     * message is toasted regardless of outcome, and true requires a code field equal to "0000".
     */
    private suspend fun cancelDeviceOrOrder(path: String): Boolean = withContext(Dispatchers.IO) {
        val request = NetRequestTool.getNetRequestToolInstance().getRequest(TimeUtil.currentTimeString(), "", path)
        LogUtil.debug(TAG, "cancelDevice = $request path = $path")
        if (TextUtil.isBlankOrNullString(request)) {
            return@withContext false
        }
        try {
            val result = JSONObject(request)
            if (result.has("message")) {
                ToastUtils.showCenterToast(result.getString("message"))
            }
            result.has("code") && "0000" == result.getString("code")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; an empty number yields "tel:",
     * and a failure to start the activity is caught and printed.
     */
    private fun callPhone(phone: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + phone)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Read from the launching intent on every call; a missing extra or an exception yields an
     * empty string, which then goes into request URLs as an empty order number.
     */
    private fun getOrderNo(): String = try {
        val bundle = intent.getStringExtra("intent_order_no")
        bundle ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * Opens the add-items Flutter page through FlutterBoost (request code 999) with a timestamp
     * path_id and a new UUID per call.
     */
    private fun postJointlyListedEvent() {
        val params = PayParamsCreator.getUserParams()
        params["type"] = 3
        params["orderNum"] = getOrderNo()
        params["path_id"] = TimeUtil.currentTimeString()
        FlutterBoost.instance().open(FlutterBoostRouteOptions.Builder()
                .pageName("JointlyListedClassifyPage")
                .arguments(params)
                .requestCode(999)
                .uniqueId(UUID.randomUUID().toString())
                .build())
    }

    /**
     * The adapter receives the new detail first because updateButtons, refreshEstimatedInfo and
     * the click handlers all read it from there. A missing status is passed to dataSource as -1,
     * and totals are recomputed after the device list is replaced so they reflect the fresh items.
     */
    private fun loadOrderDetail() {
        showLoading(true)
        lifecycleScope.launch {
            val orderDetail = getOrderDetail(getOrderNo())
            adapter.setOrderDetail(orderDetail)
            binding?.refreshView?.finishRefresh()
            binding?.refreshView?.finishLoadMore()
            // Load-more is switched back on after every load.
            binding?.refreshView?.setEnableLoadMore(true)
            dataSource?.setDeviceList(orderDetail.data?.directAgentOrderEnterItemInfoList)
                    ?.setOrderStatus(orderDetail.data?.status ?: -1)
            updateButtons(orderDetail)
            refreshEstimatedInfo()
            showLoading(false)
        }
    }

    /**
     * Records the ship-cancel tracking event before the dialog opens, so it is logged even if the
     * user backs out.
     */
    private fun showCancelOrderDialog() {
        OrderTrack.trackShipCancel(adapter.getOrderDetail().data)
        getCancelOrderDialog().setListener { isOk -> if (isOk) cancelOrderScope() }.show(binding?.rootView)
    }

    /**
     * Items without an id are ignored and no request is sent.
     */
    private fun onDeviceDelete(entity: SaleOrderDetail.Companion.Device) {
        entity.id?.let { cancelScope(it.toInt()) }
    }

    /**
     * Every button is hidden first so that nothing left over from a previous status stays on
     * screen. For example, status 1 or 8 shows both buttons with an orange confirm at 58% width, 7
     * shows only cancel, 6 or null shows none, and an unlisted status such as 3 opens the web page
     * and finishes this activity.
     */
    private fun updateButtons(orderDetail: SaleOrderDetail) {
        val binding = binding ?: return
        binding.bottomLayout.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        when (orderDetail.data?.status) {
            1, 8 -> {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.confirmButton.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.VISIBLE
                binding.confirmButton.background = AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)
                binding.confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.cancelButton.setText("取消订单")
                binding.confirmButton.setText("立即发货")
                (binding.confirmButton.getLayoutParams() as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.58f
                binding.cancelButton.setOnClickListener { view ->
                    showCancelOrderDialog()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                binding.confirmButton.setOnClickListener { view ->
                    OrderTrack.trackShipNow(adapter.getOrderDetail().data)
                    // An empty string is passed when dataSource is null.
                    val itemInfoList = dataSource?.getEnterItemInfoJson() ?: ""
                    SendOutActivity.startActivity(this, getOrderNo(), adapter.getEstimatedGoodsNum(), itemInfoList)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            7 -> {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.VISIBLE
                binding.cancelButton.setText("取消订单")
                binding.cancelButton.setOnClickListener { view ->
                    showCancelOrderDialog()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            2 -> {
                binding.bottomLayout.visibility = View.VISIBLE
                // A sendOrLogType outside 0 to 3 leaves the bottom layout visible with both
                // buttons still hidden.
                when (orderDetail.data?.sendOrLogType) {
                    1, 2 -> {
                        binding.cancelButton.visibility = View.VISIBLE
                        binding.cancelButton.setText("查看物流")
                        binding.cancelButton.setOnClickListener { view ->
                            openLogistics()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }
                    3 -> {
                        binding.cancelButton.visibility = View.VISIBLE
                        binding.cancelButton.setText("取消订单")
                        binding.cancelButton.setOnClickListener { view ->
                            showCancelOrderDialog()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }
                    0 -> {
                        binding.cancelButton.visibility = View.VISIBLE
                        binding.cancelButton.setText("取消订单")
                        binding.cancelButton.setOnClickListener { view ->
                            showCancelOrderDialog()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                        binding.confirmButton.visibility = View.VISIBLE
                        binding.confirmButton.setText("修改物流单号")
                        (binding.confirmButton.getLayoutParams() as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.39f
                        binding.confirmButton.setTextColor(ContextCompat.getColor(this, R.color.black_131415))
                        binding.confirmButton.background = AppCompatResources.getDrawable(this, R.drawable.shape_stroke_gray_999_radius_50)
                        binding.confirmButton.setOnClickListener { view ->
                            showEditLogNo()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }
                }
            }
            6, null -> {}
            // any other status is shown in the web page instead
            else -> openOrderDetailWeb()
        }
    }

    /**
     * Builds a single express entry whose label depends on expressType, 1 or 2 giving a named
     * courier and anything else a generic label. The binding!! here assumes the view is still
     * bound.
     */
    private fun openLogistics() {
        OrderTrack.trackCancelOrder(adapter.getOrderDetail().data)
        val expressInfo: ExpressInfo.ExpressAddBean = ExpressInfo.ExpressAddBean()
        expressInfo.expressCompanyIcons = ""
        expressInfo.expressCompanyNames = when(adapter.getOrderDetail().data?.logisticsRecordDTO?.expressType) {
            1 -> "顺丰快递"
            2 -> "京东快递"
            else -> "快递单号"
        }
        expressInfo.expressNo = adapter.getOrderDetail().data?.expressNo
        getLogPop().addExpress(expressInfo)
        showLogPop(binding!!.rootView, adapter.getOrderDetail().data?.expressNo ?: "")
    }

    /**
     * The confirm label and the dialed number use the same string, so a null phone produces an
     * empty label and an empty dial request.
     */
    private fun showCallPop(phone: String?) {
        val number = phone ?: ""
        getButtonsPop()
                .setConfirmText("呼叫 $number")
                .clickCallBack = { type ->
                    when (type) {
                        // Type 1 dismisses the popup and dials; type 2 only dismisses; other
                        // values are ignored.
                        1 -> {
                            getButtonsPop().popDismiss()
                            callPhone(number)
                        }
                        2 -> getButtonsPop().popDismiss()
                    }
                }
        getButtonsPop().shouPop(binding!!.rootView)
    }

    /**
     * The URL is afterSaleListUrl followed by the final params and the order number; finish()
     * removes this screen, so Back from the web page skips the native detail.
     */
    private fun openOrderDetailWeb() {
        val params = PayParamsCreator.getFinalParams(this)
        val addressUrl: String = ApiUrls.afterSaleListUrl + params + "&orderNo=" + getOrderNo()
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", addressUrl)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
        finish()
    }

    /**
     * The detail is reloaded whatever updateLogNo returned; the server's message toast is the only
     * feedback on failure.
     */
    private fun updateLogNoScope(logisticNo: String, orderNo: String) {
        showLoading(true)
        lifecycleScope.launch {
            updateLogNo(logisticNo, orderNo)
            loadOrderDetail()
            showLoading(false)
        }
    }

    /**
     * POSTs a JSON body with expressNo and orderNo. Only a non-blank message is toasted; a
     * response without code throws inside the try and yields false, and only "0000" yields true.
     */
    private suspend fun updateLogNo(logisticNo: String, orderNo: String): Boolean = withContext(Dispatchers.IO) {
        val body = JSONObject()
        body.put("expressNo", logisticNo)
        body.put("orderNo", orderNo)
        val response = NetRequestTool.getNetRequestToolInstance()
                .postRequest(TimeUtil.currentTimeString(), "", ApiUrls.directAgentExpressUpdateUrl, body.toString())
        LogUtil.debug(TAG, "updateLogNo = $response")
        if (TextUtil.isBlankOrNullString(response)) {
            return@withContext false
        }
        try {
            val result = JSONObject(response)
            if (result.has("message") && !TextUtil.isBlankOrNullString(result.getString("message"))) {
                ToastUtils.showCenterToast(result.getString("message"))
            }
            "0000" == result.getString("code")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * With no dataSource or no items, the server's estimates are kept. Otherwise the item count
     * and price are overwritten with dataSource totals, the price stored as its string form, and
     * the whole adapter is redrawn.
     */
    private fun refreshEstimatedInfo() {
        val dataSource = dataSource
        if (dataSource == null || dataSource.itemCount <= 0) {
            return
        }
        adapter.getOrderDetail().data?.estimatedGoodsNum = dataSource.getTotalGoodsNum()
        adapter.getOrderDetail().data?.estimatedPrice = dataSource.getTotalEstimatedPrice().toString()
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs on the disk executor because recordSurvey inserts into and queries the local database.
     */
    private fun trackSurvey(valueAdd: Int) {
        AppExecutors.getInstance().diskExecutor.execute {
            recordSurvey(valueAdd)
        }
    }

    /**
     * A valueAdd of 1 selects the delivery-success key and survey type, and any other value the
     * cancel-logistics pair. With no current user or a user id of 0 or less nothing is recorded.
     */
    private fun recordSurvey(valueAdd: Int) {
        val activityTag = if (valueAdd == 1)
            PageKeys.orderDeliverySuccess else PageKeys.orderCancelLogistics
        val userInfo = BaseApplication.getCurrentUser() ?: return
        val userId = userInfo.id
        if (userId <= 0) {
            return
        }
        // One record with count 1 is inserted before counting, so the sum read next already
        // includes this event.
        AppDatabase.getDatabase(applicationContext).userBehaviorDao.insert(
                BehaviorRecord(userId.toString(), activityTag, 1, System.currentTimeMillis()))
        val sellerType = BehaviorRepository(this).sumCount(
                userInfo.id.toString(), activityTag)
        val surveyParams = SurveyParams()
        surveyParams.surveyType = if (valueAdd == 1)
            SurveyType.SURVEY_TYPE_SELLER_DELIVERY_SUCCESSFUL.id else
                SurveyType.SURVEY_TYPE_SELLER_CANCELING_LOGISTICS.id
        surveyParams.userId = userInfo.id.toString()
        surveyParams.sellerType = sellerType
        surveyParams.orderNo = getOrderNo()
        // The survey request gets the root view, which is null if the binding is gone.
        SurveyDialogUtils.requestSurvey(binding?.rootView, surveyParams)
    }

    private fun addDevices() {
        postJointlyListedEvent()
    }

    /**
     * Clears any previously typed number before the popup is shown again.
     */
    private fun showEditLogNo() {
        getEditLogNoPop().clearContent().shouPop(binding?.rootView)
    }

    companion object {
        private const val TAG = "OrderDetailActivity"

        /**
         * Opens the Flutter page "DirectOrderDetailPage" through FlutterBoost (request code 996),
         * carrying the user params plus orderNo and a fresh unique id.
         */
        fun start(context: Context, orderNo: String) {
            val params = PayParamsCreator.getUserParams()
            params["orderNo"] = orderNo
            FlutterBoost.instance().open(FlutterBoostRouteOptions.Builder()
                    .pageName("DirectOrderDetailPage")
                    .arguments(params)
                    .requestCode(996)
                    .uniqueId(UUID.randomUUID().toString())
                    .build())
        }
    }
}
