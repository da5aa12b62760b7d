/*
 * Shows one seller order as a screen: an order header row from one adapter and a paged device list
 * from a second adapter, stacked in one RecyclerView through a ConcatAdapter. Reloads go through
 * loadOrderDetailByIntent, which onResume, pull-to-refresh, a finished countdown and the delayed
 * retry for loading state 0 all call. Results come back through the overridden showOrderDetail and
 * showDeviceList. showOrderDetail rebuilds the bottom buttons, the status title and the countdown,
 * then asks for device pages. Paging keeps no page counter: the next page number comes from how
 * many rows the device adapter already holds, using a page size of 30.
 */
package com.dh.auction.ui.order.seller

import app.adapter.SellerOrderDetailAdapter
import app.adapter.SellerOrderDeviceAdapter2
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.bean.SellerOrderDetail
import com.dh.auction.bean.SellerOrderDeviceData
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct
import com.dh.auction.view.MySmartRefreshLayout
import com.dh.auction.view.TimerTickerView
import app.net.NetworkUtils2
import org.json.JSONObject

import app.util2.DateUtil
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
/**
 * Every view field is lateinit, so bindInitView must run before any other method reads one;
 * onCreate runs it first.
 */
class SellerOrderDetailActivity : BaseOrderDetailActivity() {

    /**
     * Besides being the root, this is the view the delayed retry is posted on and the anchor
     * passed to every popup and dialog call.
     */
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var backImage: ImageView
    private lateinit var statusText: TextView
    private lateinit var statusImage: ImageView
    /**
     * Its finish listener triggers a reload, so it is cancelled in onDestroy and every time it is
     * hidden or restarted.
     */
    private lateinit var orderTimer: TimerTickerView
    private lateinit var tipText: TextView

    private lateinit var refreshLayout: MySmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var defaultLayout: ConstraintLayout
    private lateinit var defaultText: TextView

    private lateinit var loadingLayout: ConstraintLayout
    private lateinit var loadingImage: ImageView

    private lateinit var bottomLayout: ConstraintLayout
    private lateinit var bottomBackView: View
    private lateinit var oneButton: TextView
    private lateinit var twoButton: TextView
    private lateinit var threeButton: TextView

    /**
     * The header adapter comes first in the ConcatAdapter, so device row N sits at RecyclerView
     * position N + 1.
     */
    private lateinit var mSellerOrderDetailInfoAdapter: SellerOrderDetailAdapter
    private lateinit var mSellerOrderDetailDeviceAdapter: SellerOrderDeviceAdapter2
    private lateinit var serviceIm: ImageView

    companion object {
        private const val TAG = "SellerOrderDetailActivity"
        /**
         * Used both as the page size for requests and as the divisor that turns a row count into a
         * page number.
         */
        private const val INTENT_PAGE_SIZE = 30
    }

    /**
     * Code 0 retries a full reload after 1000 ms, 1 and 2 show or hide the overlay, and 3 scrolls
     * to the device found by the device adapter; any other code is ignored.
     */
    override fun setLoadingState(state: Int, msg: String?) {
        when (state) {
            0 -> mainLayout.postDelayed({ reloadAfterDelay() }, 1000L)
            1 -> showLoading(true)
            2 -> showLoading(false)
            3 -> scrollToNextDevicePage()
        }
    }

    private fun scrollToNextDevicePage() {
        // A negative position means no device matched, and nothing scrolls.
        val lastImeiPosition = mSellerOrderDetailDeviceAdapter.getFirstEnterImeiPosition()
        if (lastImeiPosition < 0) {
            return
        }

        // 信息头部占第一个位置
        mRecyclerView.smoothScrollToPosition(lastImeiPosition + 1)
    }

    /**
     * While the refresh layout already shows its own header or footer spinner, the overlay stays
     * hidden so only one indicator is on screen.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                loadingLayout.visibility = GONE
            } else {
                loadingLayout.visibility = VISIBLE
            }
        } else {
            loadingLayout.visibility = GONE
        }
    }

    /**
     * The check is needed because this runs from a posted runnable that can fire after finish()
     * has been called.
     */
    private fun reloadAfterDelay() {
        if (isFinishing) {
            return
        }
        loadOrderDetailByIntent()
    }

    /**
     * setContentView must come before the lookups. Each lookup uses !!, so a missing id throws
     * while the activity is being created.
     */
    private fun bindInitView() {
        setContentView(R.layout.activity_seller_order_detail)
        mainLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_detail_main_layout)!!
        backImage = findViewById<ImageView>(R.id.id_seller_order_detail_back_image)!!
        statusText = findViewById<TextView>(R.id.id_seller_order_detail_title_text)!!
        statusImage = findViewById<ImageView>(R.id.id_seller_order_detail_status_image)!!
        orderTimer = findViewById<TimerTickerView>(R.id.id_seller_order_detail_timer)!!
        tipText = findViewById<TextView>(R.id.id_seller_order_detail_tip_text)!!
        refreshLayout = findViewById<MySmartRefreshLayout>(R.id.id_seller_order_detail_refresh_layout)!!
        mRecyclerView = findViewById<RecyclerView>(R.id.id_seller_order_detail_recycler)!!
        defaultLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_detail_default_layout)!!
        defaultText = findViewById<TextView>(R.id.id_seller_order_detail_default_text)!!
        loadingLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_detail_new_progress_layout)!!
        loadingImage = findViewById<ImageView>(R.id.id_for_seller_order_detail_image_progress)!!
        bottomLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_detail_bottom_layout)!!
        bottomBackView = findViewById<View>(R.id.id_bottom_back_view)!!
        oneButton = findViewById<TextView>(R.id.id_seller_order_detail_button_one)!!
        twoButton = findViewById<TextView>(R.id.id_seller_order_detail_button_two)!!
        threeButton = findViewById<TextView>(R.id.id_seller_order_detail_button_three)!!
        serviceIm = findViewById<ImageView>(R.id.service_im)!!
    }

    /**
     * Creates the two adapters that setViewListener later registers a listener on, so onCreate
     * must call this before setViewListener.
     */
    private fun initRes() {
        val loadingAnim = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        loadingImage.startAnimation(loadingAnim)

        val loadingGradient = DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.black_halt_transparent_99),
            8
        )
        loadingLayout.background = loadingGradient

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mSellerOrderDetailInfoAdapter = SellerOrderDetailAdapter()
        mSellerOrderDetailDeviceAdapter = SellerOrderDeviceAdapter2()
        val adapter = ConcatAdapter(mSellerOrderDetailInfoAdapter, mSellerOrderDetailDeviceAdapter)
        mRecyclerView.adapter = adapter

        refreshLayout.initHeaderAndFooter(this)
        // Load-more starts disabled; showDeviceList turns it back on once a page reports a total
        // larger than the rows held.
        refreshLayout.setNoMoreData(true)

        orderTimer.setTextColorRes(R.color.black)
            .setLabelRightMargin(2)
            .setDigitPadding(0, 0, 0, 0)
            .setItemRightMargin(0)

        // Starts with empty lists, no countdown and no bottom bar until the first order detail
        // arrives.
        hideActionArea()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindInitView()
        initRes()
        setViewListener()
    }

    /**
     * Reloads on every resume, so the screen refreshes after any screen opened from here is
     * closed.
     */
    override fun onResume() {
        super.onResume()
        loadOrderDetailByIntent()
    }

    /**
     * Cancels the timer so its finish listener cannot schedule a reload for a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        showCountdown(false, 0L, "")
    }

    /**
     * show false only hides the layout. Otherwise empty true picks the no-data text; if empty is
     * false, the network check picks either the busy text or the network-error text.
     */
    private fun showDefaultState(show: Boolean, empty: Boolean) {
        if (!show) {
            defaultLayout.visibility = GONE
            return
        }

        defaultLayout.visibility = VISIBLE
        if (empty) {
            defaultText.text = "暂无数据，一会再来看看"
        } else if (NetworkUtils2.isNetworkAvailable(this)) {
            defaultText.text = "系统繁忙，请稍后再试试\n正在努力尝试处理"
        } else {
            defaultText.text = "网络异常，去检查一下网络"
        }
    }

    /**
     * Both refresh indicators are finished first, so a pull or a load-more spinner stops whatever
     * branch follows.
     */
    override fun showOrderDetail(dataBean: SellerOrderDetail) {
        val currentOrder = dataBean
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        updateActionButtons(currentOrder)
        mSellerOrderDetailInfoAdapter.setOrder(currentOrder)
        mSellerOrderDetailDeviceAdapter.setOrderDetail(currentOrder)

        // An order with an invalid status clears both lists, hides the action area and shows the
        // busy or network-error state instead of data.
        if (!currentOrder.isCorrectOrderStatus) {
            hideActionArea()
            showDefaultState(true, false)
            return
        }
        showDefaultState(false, true)

        // Device pages are requested before the status switch, so the list reloads for every valid
        // status, including ones with no countdown.
        loadDevicesOrFirstPage()

        when (currentOrder.status) {
            3 -> {
                statusText.text = "待发货"
                statusImage.setImageResource(R.mipmap.clock_black_icon)
                tipText.visibility = GONE
                // Remaining time is the timeout minus TimeUtil.getStartTime(). For a timeout of
                // 1,000,000 and a start of 940,000, 60,000 goes to the timer. A null timeout gives
                // a negative value, and showCountdown then hides the timer.
                val countdown = (currentOrder.gmtDeliveryTimeout ?: 0L) - TimeUtil.getStartTime()
                // Orders with bidType 10 never show a countdown, whatever time is left.
                showCountdown(currentOrder.bidType != 10, countdown, "发货倒计时")
            }

            4 -> {
                statusText.text = "已发货"
                statusImage.setImageResource(R.mipmap.wait_delivery_icon)
                tipText.visibility = GONE
                showCountdown(false, 0L, "")
            }

            5 -> {
                statusText.text = "已完成"
                statusImage.setImageResource(R.mipmap.order_finish_icon)
                tipText.visibility = GONE
                showCountdown(false, 0L, "")
            }

            6 -> {
                statusText.text = "已取消"
                statusImage.setImageResource(R.mipmap.order_cancel_black_icon)
                tipText.visibility = GONE
                showCountdown(false, 0L, "")
            }

            8 -> {
                statusText.text = "超时冻结"
                statusImage.setImageResource(R.mipmap.cancel_tip_black_icon)
                tipText.visibility = VISIBLE
                // Same arithmetic as status 3, with a different label; tipText is visible here,
                // and updateActionButtons may have set its text.
                val countdown = (currentOrder.gmtDeliveryTimeout ?: 0L) - TimeUtil.getStartTime()
                showCountdown(currentOrder.bidType != 10, countdown, "订单取消倒计时")
            }

            else -> {
                tipText.visibility = GONE
                showCountdown(false, 0L, "")
            }
        }
    }

    /**
     * Fewer than 30 rows means only page 1 is refetched. Otherwise one page-1 request sized to the
     * current count refetches every loaded row at once, so 60 rows calls loadDeviceList(1, 60) and
     * the next load-more still asks for page 3.
     */
    private fun loadDevicesOrFirstPage() {
        val currentCount = mSellerOrderDetailDeviceAdapter.getDataCount()
        if (currentCount < INTENT_PAGE_SIZE) loadFirstPage()
        else loadDeviceList(1, currentCount)
    }

    /**
     * The timer is cancelled before it is reconfigured so an earlier finish listener cannot also
     * fire. A countdown of zero or less hides the timer even when show is true.
     */
    private fun showCountdown(show: Boolean, countdown: Long, text: String?) {
        LogUtil.debug(TAG, "show = $show + timeSpace = $countdown + title = $text")
        if (show && countdown > 0) {
            orderTimer.cancel()
                .setLabelText(text)
                .setInterval(countdown)
                .setFinishListener { scheduleReload() }
                .restart().visibility = VISIBLE
        } else {
            orderTimer.cancel().visibility = GONE
        }
    }

    /**
     * Waits 600 ms after the timer finishes and checks isFinishing both before posting and inside
     * the runnable.
     */
    private fun scheduleReload() {
        if (isFinishing) {
            return
        }
        orderTimer.postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            loadOrderDetailByIntent()
        }, 600L)
    }

    /**
     * Any result_code other than "0000" counts as failure. A failed page 1 empties the list, while
     * a failed later page keeps the rows already shown.
     */
    override fun showDeviceList(listData: SellerOrderDeviceData) {
        val deviceData = listData
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        if (deviceData.result_code != "0000") {
            if (deviceData.pageNum == 1) {
                mSellerOrderDetailDeviceAdapter.clearData()
            }
            return
        }

        // Page 1 replaces the rows, which matches the single refetch request from
        // loadDevicesOrFirstPage; any other page appends.
        if (deviceData.pageNum == 1){
            mSellerOrderDetailDeviceAdapter.replaceData(deviceData.dataList )
        }else{
            mSellerOrderDetailDeviceAdapter.appendData(deviceData.dataList)
        }
        // With a total of 45, page 1 leaves 30 rows, so load-more stays on; page 2 brings the
        // count to 45, which switches load-more off and shows the footer.
        val noMore = mSellerOrderDetailDeviceAdapter.getDataCount() >= deviceData.total
        refreshLayout.setNoMoreData(noMore)
        mSellerOrderDetailDeviceAdapter.setFooterVisible(noMore)

        continueLoadingDevices()
    }

    /**
     * jumpFromImei is cleared before scrolling, so only the first successful page after it was set
     * scrolls the list.
     */
    private fun continueLoadingDevices() {
        if (!jumpFromImei) {
            return
        }
        jumpFromImei = false
        scrollToNextDevicePage()
    }

    private fun setViewListener() {
        backImage.setOnClickListener { finish() }
        refreshLayout.setOnRefreshListener { loadOrderDetailByIntent() }
        refreshLayout.setOnLoadMoreListener { loadMoreDevices() }

        mSellerOrderDetailDeviceAdapter.setListener(object : SellerOrderDeviceAdapter2.DeviceActionListener {
            // Action 0 opens the goods detail, 1 opens the cancel-compensation dialog, 2 opens
            // picking for the whole order and logs it, and 3 opens the seal-bag change screen.
            override fun onDeviceAction(action: Int, data: SellerOrderDeviceData.Companion.DeviceData) {
                when (action) {
                    0 -> {
                        // A missing merchandiseId shows a toast and returns from onDeviceAction
                        // without opening anything.
                        val merchandiseId = data.merchandiseId ?: run {
                            ToastUtils.showCenterToast("物品编码为空")
                            return
                        }
                        UnionSaleGoodsDetailAct.startByMerchandiseId(this@SellerOrderDetailActivity, merchandiseId)
                    }

                    1 -> showCancelCompensationDialog(
                        getOrderNoByIntent(),
                        data.merchandiseId,
                        mainLayout
                    )

                    2 -> {
                        // Amount and creation time come from the order held by the header adapter,
                        // not from the tapped device row; a null creation time is formatted as 0.
                        val orderAmount = mSellerOrderDetailInfoAdapter.order.orderAmount.toString()
                        val gmtCreated = DateUtil.formatTime(
                            mSellerOrderDetailInfoAdapter.order.gmtCreated ?: 0L,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        // 极速拣货
                        openPickingPage(getOrderNoByIntent(), orderAmount, gmtCreated,mSellerOrderDetailDeviceAdapter.hasAnyAccessory())
                        SellerPickingTracking.logger.trackShippedItemPicking(
                            getOrderNoByIntent(),
                            data.merchandiseId,
                            orderAmount,
                            gmtCreated
                        )
                    }
                    // 切换裹包
                    3 -> openChangePicking(data)
                }
            }
        })
        // The JSON keys and values below go to JumpUtils.trackAndJump as context about this order
        // for the service entry.
        serviceIm.visibility = View.VISIBLE
        serviceIm.setOnClickListener {
            val data = JSONObject()
            data.put("入口位置:", "订单详情")
            data.put("订单编号:", mSellerOrderDetailInfoAdapter.order.orderNo)
            data.put("订单状态:", mSellerOrderDetailInfoAdapter.order.orderStatusStr)
            data.put("提示:", "请核实用户是否咨询当前订单信息")
            JumpUtils.trackAndJump(
                this@SellerOrderDetailActivity,
                data,
                true
            )
        }
    }

    /**
     * The second number is the limit plus one minus the bound count, so a limit of 2 with 1 bag
     * already bound passes 2; null counts are read as 0.
     */
    private fun openChangePicking(data: SellerOrderDeviceData.Companion.DeviceData) {
        val statusStr = mSellerOrderDetailInfoAdapter.order.orderStatusStr
        ChangePickingAc.start(
            this@SellerOrderDetailActivity,
            statusStr,
            (data.reBindSealBagLimitCount ?: 0),
            (data.reBindSealBagLimitCount ?: 0) + 1 - (data.bindSealBagCodeCount ?: 0),
            data.imei,
            data.merchandiseId,
            data.sealBagCode,
            getOrderNoByIntent()
        )
    }
    private fun loadMoreDevices() {
        val listCount = mSellerOrderDetailDeviceAdapter.getDataCount()
        // Zero rows, or a count not divisible by 30, means the last page was short. finishLoadMore() is still
        // called before returning. For example, 45 rows stops here and 60 rows requests page 3.
        if (listCount == 0 || listCount % INTENT_PAGE_SIZE != 0) {
            refreshLayout.finishLoadMore()
            return
        }

        // 30 rows gives page 2 and 60 rows gives page 3, each with a page size of 30.
        val newPageNum = (listCount / INTENT_PAGE_SIZE) + 1
        LogUtil.debug(TAG, "newPageNum = $newPageNum")
        loadDeviceList(newPageNum, INTENT_PAGE_SIZE)
    }
    /**
     * Runs on every detail load and sets all click listeners again. Each listener captures that
     * load's order, so a click always acts on the latest data.
     */
    private fun updateActionButtons(order: SellerOrderDetail) {
        val currentOrder = order
        if (!currentOrder.isCorrectOrderStatus) {
            bottomLayout.visibility = GONE
            bottomBackView.visibility = GONE
            return
        }
        // The margins are changed on the buttons' existing layout params objects rather than on
        // copies.
        val oneLayout = oneButton.layoutParams as ConstraintLayout.LayoutParams
        val twoLayout = twoButton.layoutParams as ConstraintLayout.LayoutParams

        // showOutOfFlag 1 shows the third button and adds a 10 dp margin to the right of the
        // second button; any other value hides it and removes the margin.
        if (currentOrder.showOutOfFlag == 1) {
            twoLayout.rightMargin = DimenUtils.dpToPx(10f).toInt()
            threeButton.visibility = VISIBLE
            threeButton.setOnClickListener {
                confirmOutOfStockSimple(currentOrder.orderNo, mainLayout)
            }
        } else {
            twoLayout.rightMargin = 0
            threeButton.visibility = GONE
        }

        when (currentOrder.status) {
            3 -> {
                bottomBackView.visibility = VISIBLE
                bottomLayout.visibility = VISIBLE

                // For bidType 10 the first button is hidden, though its listener is still set.
                oneButton.visibility = if (currentOrder.bidType == 10) GONE else VISIBLE
                oneButton.setOnClickListener {
                    showCompensationPopup(currentOrder.orderNo, mainLayout)
                }

                // Only one branch applies, in this order: isDhSeller hides the second button,
                // isEnterFlag turns it into a logistics button, and any other order gets the
                // primary quick-picking button.
                if (currentOrder.isDhSeller) {
                    oneLayout.rightMargin = 0
                    twoButton.visibility = GONE
                } else if (currentOrder.isEnterFlag) {
                    oneLayout.rightMargin = DimenUtils.dpToPx(10f).toInt()
                    twoButton.visibility = VISIBLE
                    styleActionButton(twoButton, false)
                    // A blank or null expressNo means logistics can still be booked; otherwise the
                    // button opens the existing logistics record.
                    if (TextUtil.isBlankOrNullString(currentOrder.expressNo)) {
                        twoButton.text = "预约物流"
                        twoButton.setOnClickListener {
                            appointmentLogistics(currentOrder.orderNo, mainLayout)
                        }
                    } else {
                        twoButton.text = "查看物流"
                        twoButton.setOnClickListener {
                            checkLog(currentOrder.orderNo, mainLayout)
                        }
                    }
                } else {
                    twoButton.visibility = VISIBLE
                    twoButton.text = "快捷拣货"
                    styleActionButton(twoButton, true)
                    twoButton.setOnClickListener {
                        val orderAmount = currentOrder.orderAmount.toString()
                        val gmtCreated = DateUtil.formatTime(currentOrder.gmtCreated ?: 0L, "yyyy-MM-dd HH:mm:ss")
                        openPickingPage(currentOrder.orderNo, orderAmount, gmtCreated,mSellerOrderDetailDeviceAdapter.hasAnyAccessory())
                        SellerPickingTracking.logger.trackShippedQuickpicking(currentOrder.orderNo, orderAmount, gmtCreated)
                    }
                    oneLayout.rightMargin = DimenUtils.dpToPx(10f).toInt()
                }
            }

            // Follows status 3 step for step, but in the isEnterFlag branch it also sets the tip
            // text that showOrderDetail makes visible for this status.
            8 -> {
                bottomBackView.visibility = VISIBLE
                bottomLayout.visibility = VISIBLE

                oneButton.visibility = if (currentOrder.bidType == 10) GONE else VISIBLE
                oneButton.setOnClickListener {
                    showCompensationPopup(currentOrder.orderNo, mainLayout)
                }

                if (currentOrder.isDhSeller) {
                    oneLayout.rightMargin = 0
                    twoButton.visibility = GONE
                } else if (currentOrder.isEnterFlag) {
                    oneLayout.rightMargin = DimenUtils.dpToPx(10f).toInt()
                    twoButton.visibility = VISIBLE
                    styleActionButton(twoButton, false)
                    if (TextUtil.isBlankOrNullString(currentOrder.expressNo)) {
                        twoButton.text = "预约物流"
                        twoButton.setOnClickListener {
                            appointmentLogistics(currentOrder.orderNo, mainLayout)
                        }
                        tipText.text = "订单已超时，请尽快完成拣货或预约物流，避免订单被自动取消。"
                    } else {
                        twoButton.text = "查看物流"
                        twoButton.setOnClickListener {
                            checkLog(currentOrder.orderNo, mainLayout)
                        }
                        tipText.text = "以下订单正在核实揽收信息，请耐心等待"
                    }
                } else {
                    twoButton.visibility = VISIBLE
                    twoButton.text = "快捷拣货"
                    styleActionButton(twoButton, true)
                    twoButton.setOnClickListener {
                        val orderAmount = currentOrder.orderAmount.toString()
                        val gmtCreated = DateUtil.formatTime(currentOrder.gmtCreated ?: 0L, "yyyy-MM-dd HH:mm:ss")
                        openPickingPage(currentOrder.orderNo, orderAmount, gmtCreated,mSellerOrderDetailDeviceAdapter.hasAnyAccessory())
                        SellerPickingTracking.logger.trackShippedQuickpicking(currentOrder.orderNo, orderAmount, gmtCreated)
                    }
                    oneLayout.rightMargin = DimenUtils.dpToPx(10f).toInt()
                }
            }

            else -> {
                bottomLayout.visibility = GONE
                bottomBackView.visibility = GONE
            }
        }
    }

    /**
     * primary true gives a filled orange gradient with white text; false gives a gray outline with
     * dark text.
     */
    private fun styleActionButton(view: TextView, primary: Boolean) {
        if (primary) {
            view.background = ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)
            view.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            view.background = ContextCompat.getDrawable(this, R.drawable.shape_50_stroke_gray_cccccc)
            view.setTextColor(ContextCompat.getColor(this, R.color.black_131415))
        }
    }

    /**
     * Used at startup and for orders with an invalid status. It clears both adapters, so the
     * RecyclerView shows nothing until new data is bound.
     */
    private fun hideActionArea() {
        showCountdown(false, 0L, "")
        tipText.visibility = GONE
        mSellerOrderDetailInfoAdapter.resetOrder(true)
        mSellerOrderDetailDeviceAdapter.clearData()
        bottomLayout.visibility = GONE
        bottomBackView.visibility = GONE
    }

    /**
     * Always asks for page 1 with a full page size of 30.
     */
    private fun loadFirstPage() {
        loadDeviceList(1, INTENT_PAGE_SIZE)
    }
}
