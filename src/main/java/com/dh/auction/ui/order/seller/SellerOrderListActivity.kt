/*
 * A seller order list screen with three rows of status filters, a paged order list, scan and
 * search entry points, and per-order actions. A top status row (oneStatusAdapter) chooses which
 * second row the shared statusTwoRecycler shows. That row is either the settlement statuses
 * (twoStatusAdapter) or the shipping statuses (threeStatusAdapter). The adapters' selected
 * positions together form every request passed to the base class's loadOrderList. Results come
 * back through the overridden callbacks. Setup order matters: onCreate binds views, then
 * listeners, then adapters, and onResume then starts the first load.
 */
package com.dh.auction.ui.order.seller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BidSelectAdapter
import app.adapter.SellerOrderAdapter2
import app.adapter.SellerOrderStatusOneAdapter
import app.fragment.PermissionRequester
import app.net.NetworkUtils2
import app.sticker.InspectionRecord
import app.util2.DateUtil
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.LogUtil
import com.dh.auction.R
import com.dh.auction.bean.SellerOrderListDataBean
import com.dh.auction.bean.SellerOrderStatusChargeCountBean
import com.dh.auction.bean.SellerOrderStatusCountBean
import com.dh.auction.bean.order.WaitSendCount
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.personalcenter.mysale.search.SearchTrack
import com.dh.auction.view.MySmartRefreshLayout
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 联营订单列表主页面：展示状态筛选、订单卡片列表以及拣货入口。
 */
class SellerOrderListActivity : BaseSellerOrderListActivity() {
    // 状态筛选
    private lateinit var oneStatusAdapter: SellerOrderStatusOneAdapter
    /**
     * Settlement-status row; its selected position is sent as the second query argument and also
     * sets the list's display mode and header.
     */
    private lateinit var twoStatusAdapter: BidSelectAdapter

    /**
     * Shipping-status row; its selected position is sent to the list query shifted by one.
     */
    private lateinit var threeStatusAdapter: BidSelectAdapter

    // 列表渲染
    private lateinit var mSellerOrderAdapter: SellerOrderAdapter2
    /**
     * Root layout, used as the anchor for action popups and as the view that posts the delayed
     * refresh.
     */
    private lateinit var mainLayout: ConstraintLayout
    // 页面控件
    private lateinit var backImage: ImageView
    private lateinit var statusOneRecycler: RecyclerView
    private lateinit var statusTwoRecycler: RecyclerView
    private lateinit var tipText: TextView
    private lateinit var mRefreshLayout: MySmartRefreshLayout
    private lateinit var orderRecycler: RecyclerView
    private lateinit var defaultLayout: ConstraintLayout
    private  lateinit var defaultText: TextView
    private  lateinit var loadingLayout: ConstraintLayout
    private  lateinit var loadingImage: ImageView
    private lateinit var scanImage: ImageView
    private lateinit var searchImage: ImageView
    private lateinit var serviceIm: ImageView

    /**
     * Both refresh indicators are finished first so the spinner stops whatever the outcome. A
     * failed first page clears the list and shows the error state. A failed later page keeps the
     * rows already shown and only returns.
     */
    override fun onOrderListLoaded(data: SellerOrderListDataBean) {
        showLoading(false)
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        if ("0000" != data.result_code) {
            if (data.pageNum == 1) {
                mSellerOrderAdapter.clearOrders()
                mRefreshLayout.setNoMoreData(true)
                mSellerOrderAdapter.setShowLoadMore(true)
                showEmptyState(true, false)
            }
            return
        }
        // The order-count header appears only when the settlement row is at position 0.
        mSellerOrderAdapter.setDisplayMode(twoStatusAdapter.getSelectedPosition())
        if (twoStatusAdapter.getSelectedPosition() == 0) {
            mSellerOrderAdapter.setOrderCount(data.total)
            mSellerOrderAdapter.setShowHeader(true)
        } else {
            mSellerOrderAdapter.setShowHeader(false)
        }
        if (data.pageNum == 1) {
            mSellerOrderAdapter.replaceOrders(data.dataList)
        } else {
            mSellerOrderAdapter.appendOrders(data.dataList)
        }
        // The merged size decides whether more pages exist. With total 45, page 1 leaves 30 rows
        // (30 < 45), so load-more stays on; page 2 leaves 45 rows (45 >= 45), so it is turned off.
        val currentSize = mSellerOrderAdapter.getDataSize()
        if (currentSize == 0) {
            mRefreshLayout.setNoMoreData(true)
            mSellerOrderAdapter.setShowLoadMore(true)
            showEmptyState(true, true)
            // The header is hidden again on an empty list even if it was enabled above.
            mSellerOrderAdapter.setShowHeader(false)
        } else {
            showEmptyState(false, true)
            if (currentSize >= data.total) {
                mRefreshLayout.setNoMoreData(true)
                mSellerOrderAdapter.setShowLoadMore(true)
            } else {
                mRefreshLayout.setNoMoreData(false)
                mSellerOrderAdapter.setShowLoadMore(false)
            }
        }
    }

    /**
     * Pushes the three settlement counts onto the settlement row through chained calls.
     */
    override fun onChargeCountLoaded(dataBean: SellerOrderStatusChargeCountBean) {
        twoStatusAdapter.markUnsettled(dataBean.noSettlementCount).markPartlySettled(dataBean.partSettlementCount).markAllSettled(dataBean.allSettlementCount)
    }

    /**
     * Codes 1 and 2 show or hide the overlay, and 3 opens the detail with the IMEI flag. Code 0
     * waits DELAY_TIME (1000 ms) before refreshing, and orderNo is then compared as a marker in
     * refreshAfterLogistics. Other codes do nothing.
     */
    override fun setLoadingState(stateCode: Int, orderNo: String?) {
        when (stateCode) {
            1 -> showLoading(true)
            2 -> showLoading(false)
            3 -> openOrderDetail(orderNo, true)
            0 -> mainLayout.postDelayed({ refreshAfterLogistics(orderNo) }, (DELAY_TIME))
        }
    }

    /**
     * Every list load also refreshes the status counts and, for top statuses 4 and 5, the
     * settlement counts. For statuses 3 and 8 it also refreshes the wait-to-send counts. These
     * branches use getOrderStatus, not the row position.
     */
    private fun loadOrders(pageNum: Int, pageSize: Int) {
        showLoading(true)
        loadStatusCount()
        resetStatusIfNeeded()
        when (oneStatusAdapter.getOrderStatus()) {
            3 -> loadWaitSendCount()
            8 -> loadWaitSendCount()
        }
        // The shipping position is sent plus one, so the first shipping tab goes out as 1.
        loadOrderList(oneStatusAdapter.getOrderStatus(), twoStatusAdapter.getSelectedPosition(), threeStatusAdapter.getSelectedPosition() + 1, pageNum, pageSize)
    }


    /**
     * Infers the next page from the rows loaded so far, since only a full multiple of DATA_COUNT
     * means another page may exist. For example, 60 rows requests page 3. With 45 rows or 0 rows,
     * the footer is closed without a request.
     */
    private fun onLoadMore() {
        val dataSize: Int = mSellerOrderAdapter.getDataSize()
        if (dataSize == 0 || dataSize % DATA_COUNT != 0) {
            mRefreshLayout.finishLoadMore()
            return
        }
        val newPageNum = dataSize / DATA_COUNT + 1
        LogUtil.debug(TAG, "newPageNum = $newPageNum")
        loadOrders(newPageNum, DATA_COUNT)
    }

    /**
     * Opens the service entry with a JSON parameter naming this list as the entry point.
     */
    private fun onServiceCenterClick() {
        val jsonObject = JSONObject()
        jsonObject.put("入口位置", "联营订单列表")
        JumpUtils.jumpWithParams(this@SellerOrderListActivity, jsonObject, true)
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * The scan screen is opened through PermissionRequester, and its result string comes back to
     * onScanResult; a tracking event is sent on each tap.
     */
    private fun onScanClick() {
        PermissionRequester(this)
            .requestPermissionWithClass(InspectionRecord(), ScanForSellerOrderActivity::class.java) { scanContent -> onScanResult(scanContent) }
        SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_orders_scan_click")
    }

    private fun onSearchClick() {
        startActivity(Intent(this, SellerOrderManagerSearchActivity::class.java))
        SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_orders_search_click")
    }

    /**
     * Must run before anything that touches the lateinit views. Each lookup uses !!, so a missing
     * id fails at once. The overlay's rotate animation starts here once, and the overlay gets a
     * translucent background with radius 8.
     */
    fun bindInitView() {
        setContentView(R.layout.activity_seller_order_list)
        // 绑定页面控件
        mainLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_list_main_layout)!!
        backImage = findViewById<ImageView>(R.id.id_seller_order_list_back_image)!!
        statusOneRecycler = findViewById<RecyclerView>(R.id.id_seller_order_list_status_recycler)!!
        statusTwoRecycler = findViewById<RecyclerView>(R.id.id_order_second_status_recycler)!!
        tipText = findViewById<TextView>(R.id.id_time_out_text)!!
        mRefreshLayout = findViewById<MySmartRefreshLayout>(R.id.id_seller_order_list_refresh_layout)!!
        orderRecycler = findViewById<RecyclerView>(R.id.id_seller_order_recycler)!!
        defaultLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_list_default_layout)!!
        defaultText = findViewById<TextView>(R.id.id_seller_order_list_default_text)!!
        loadingLayout = findViewById<ConstraintLayout>(R.id.id_seller_order_list_new_progress_layout)!!
        loadingImage = findViewById<ImageView>(R.id.id_for_seller_order_list_image_progress)!!
        scanImage = findViewById<ImageView>(R.id.scan_image)!!
        searchImage = findViewById<ImageView>(R.id.search_image)!!
        serviceIm = findViewById<ImageView>(R.id.service_im)!!
        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        loadingImage.startAnimation(rotateAnimation)
        loadingLayout.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.black_halt_transparent_99), 8)
    }

    /**
     * jumpImei is true only when the base class reports code 3; a plain list tap passes false.
     */
    private fun openOrderDetail(orderId: String?, jumpImei: Boolean) {
        val intent = Intent(this, SellerOrderDetailActivity::class.java)
        intent.putExtra("key_seller_order_no", orderId)
        intent.putExtra("key_seller_order_jump_imei", jumpImei)
        startActivity(intent)
    }

    /**
     * 根据列表项按钮事件分发操作。
     */
    private fun onOrderItemAction(type: Int, bean: SellerOrderListDataBean.Companion.SellerOrderListBean) {
        // Type codes come from SellerOrderAdapter2's click listener. Type 0 reloads in place, and
        // codes not listed here, such as 5, are ignored.
        when (type) {
            0 -> refreshOrders()
            1 -> showCompensationPopup(bean.orderNo, mainLayout)
            2 -> appointmentLogistics(bean.orderNo, mainLayout)
            3 -> checkLog(bean.orderNo, mainLayout)
            4 -> confirmOutOfStockSimple(bean.orderNo, mainLayout)
            6 -> showExpressNos(bean.expressNo, mainLayout)
            7 -> openOrderDetail(bean.orderNo, false)
            // Quick picking sends the amount as text, the creation time formatted to seconds, and
            // hasAccessory with null treated as false. The same values go to the tracking call.
            8 -> {
                val orderAmount = bean.orderAmount.toString()
                val gmtCreated = DateUtil.formatTime(bean.gmtCreated, "yyyy-MM-dd HH:mm:ss")
                openPickingPage(bean.orderNo, orderAmount, gmtCreated, bean.hasAccessory ?: false)
                SellerPickingTracking.logger.trackShippedListQuickpicking(bean.orderNo, orderAmount, gmtCreated)
            }
        }
    }

    /**
     * 状态切换后更新第二行状态栏。
     */
    private fun updateStatusRecycler(selectedPosition: Int) {
        // Top positions above 3 hide the second row, reset settlement to 0, and reload directly.
        // For positions 0 to 3, no load is started here; the row's selection is only reset through
        // selectAndNotify.
        if (selectedPosition > 3) {
            statusTwoRecycler.visibility =  View.GONE
            twoStatusAdapter.selectAndNotify(0)
            reloadFirstPage()
        } else {
            statusTwoRecycler.visibility =  View.VISIBLE
            // Positions 0 and 3 use the shipping row, and 1 and 2 use the settlement row; initRes
            // applies the same mapping at startup.
            if (selectedPosition == 0 || selectedPosition == 3) {
                attachStatusRecycler(threeStatusAdapter)
                threeStatusAdapter.selectAndNotify(0)
            } else {
                attachStatusRecycler(twoStatusAdapter)
                twoStatusAdapter.selectAndNotify(0)
            }
        }
    }

    /**
     * 扫码结果统一跳转到搜索页。
     */
    private fun onScanResult(scanContent: String?) {
        // The scanned content is split into a numeric scan type and the plain text, both parsed by
        // the scan activity.
        val scanType = ScanForSellerOrderActivity.parseScanType(scanContent)
        val plainResult =ScanForSellerOrderActivity.parseScanResult(scanContent)
        searchByScanCode(scanType, plainResult)
    }

    /**
     * The scan type and text are carried to the search screen inside an InspectionRecord as count
     * and text.
     */
    private fun searchByScanCode(scanType: Int, plainResult: String) {
        // jump SellerOrderManagerSearchActivity
        val request = InspectionRecord()
        request.count = scanType
        request.text = plainResult
        PermissionRequester(this)
            .requestPermissionWithClass(request, SellerOrderManagerSearchActivity::class.java, null)
    }

    /**
     * The tip is shown only for top position 3. Its text depends on whether the shipping row is on
     * position 0 or on a later tab.
     */
    private fun updateTipText() {
        if (oneStatusAdapter.getSelectedPosition() == 3) {
            tipText.visibility = View.VISIBLE
            if (threeStatusAdapter.getSelectedPosition() == 0){
                // 第三组状态选中第 0 项时展示超时提示
                tipText.text = "订单已超时，请尽快完成拣货或预约物流，避免订单被自动取消。"
            }else{
                // 其他子状态展示揽收核实提示
                tipText.text = "以下订单正在核实揽收信息，请耐心等待"
            }
        } else {
            tipText.visibility = View.GONE
        }
    }

    /**
     * Builds the adapters and listeners, so it must follow bindInitView. The initial top position
     * is applied with false, so onStatusChanged is not fired and no load starts here. The second
     * row is attached without selecting or reloading, and the first load comes from onResume.
     */
    fun initRes() {
        mRefreshLayout.useClassicsFooter()
        oneStatusAdapter = SellerOrderStatusOneAdapter()
        oneStatusAdapter.attachRecyclerView(statusOneRecycler)
        oneStatusAdapter.setItems(SellerOrderStatusOneAdapter.getOrderStatusLabels())
        twoStatusAdapter = BidSelectAdapter()
        twoStatusAdapter.setItems(BidSelectAdapter.getSettlementStatuses())
        threeStatusAdapter = BidSelectAdapter()
        threeStatusAdapter.setItems(BidSelectAdapter.getShippingStatuses())
        orderRecycler.layoutManager = LinearLayoutManager(this)
        mSellerOrderAdapter = SellerOrderAdapter2()
        orderRecycler.adapter = mSellerOrderAdapter
        scanImage.setImageResource(R.mipmap.home_page_scan_page_icon_black)
        searchImage.setImageResource(R.mipmap.icon_search_icon_black)
        mSellerOrderAdapter.setClickListener(object : SellerOrderAdapter2.OnSellerOrderClickListener {
            override fun onSellerOrderClick(type: Int, dataBean: SellerOrderListDataBean.Companion.SellerOrderListBean) {
                onOrderItemAction(type, dataBean)
            }
        })
        oneStatusAdapter.setOnStatusChangedListener(object : SellerOrderStatusOneAdapter.OnStatusChangedListener {
            override fun onStatusChanged(selectedPosition: Int) {
                updateTipText()
                updateStatusRecycler(selectedPosition)
            }
        })
        twoStatusAdapter.setOnPayStatusChangedListener(object : BidSelectAdapter.OnPayStatusChangedListener {
            override fun onPayStatusChanged(selectedPosition: Int) {
                reloadFirstPage()
            }
        })
        threeStatusAdapter.setOnPayStatusChangedListener(object : BidSelectAdapter.OnPayStatusChangedListener {
            override fun onPayStatusChanged(selectedPosition: Int) {
                updateTipText()
                reloadFirstPage()
            }
        })

        // The starting position comes from the base class.
        val statusPosition = getStatusPosition()
        oneStatusAdapter.setSelectedPosition(statusPosition, false)
        updateTipText()
        if (statusPosition <= 3) {
            statusTwoRecycler.visibility =  View.VISIBLE
            if (statusPosition == 0 || statusPosition == 3) {
                attachStatusRecycler(threeStatusAdapter)
            } else {
                attachStatusRecycler(twoStatusAdapter)
            }
        }

        serviceIm.visibility = View.VISIBLE
        serviceIm.setOnClickListener { onServiceCenterClick() }
    }

    private fun attachStatusRecycler(adapter: BidSelectAdapter) {
        adapter.attachRecyclerView(statusTwoRecycler)
    }

    /**
     * Reloads from page 1 with a size of at least DATA_COUNT, so rows already on screen stay after
     * refresh. For example, 75 loaded rows give one request for 75 rows, while 10 rows give a
     * request for 30.
     */
    private fun refreshOrders() {
        val listSize = mSellerOrderAdapter.getDataSize()
        if (listSize < DATA_COUNT) {
            loadOrders(1, DATA_COUNT)
        } else {
            loadOrders(1, listSize)
        }
    }



    /**
     * Used by pull-to-refresh and by filter changes, so the size returns to DATA_COUNT and the
     * list scrolls back to the top.
     */
    private fun reloadFirstPage() {
        loadOrders(1, DATA_COUNT)
        orderRecycler.scrollToPosition(0)
    }

    /**
     * 延迟刷新：
     * - 预约物流后，若第二行展示的是第三组状态，则切换到第 1 项；
     * - 其他情况重新拉取列表。
     */
    private fun refreshAfterLogistics(orderNo: String?) {
        // The delayed refresh can run after the screen has begun closing, so it stops here in that
        // case.
        if (isFinishing) {
            return
        }
        when (orderNo) {
            "onAppointmentLogistics" -> {
                val adapter = statusTwoRecycler.adapter
                // After booking logistics, when the shipping row is visible it is moved to its
                // second tab instead of reloading the list directly.
                if (statusTwoRecycler.visibility ==  View.VISIBLE && adapter == threeStatusAdapter) {
                    threeStatusAdapter.selectAndNotify(1)
                } else {
                    refreshOrders()
                }
            }
            else -> refreshOrders()
        }
    }


    /**
     * The order is required because setViewListener and initRes read the views that bindInitView
     * assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindInitView()
        setViewListener()
        initRes()
    }

    /**
     * Stops the list adapter's timers when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSellerOrderAdapter.releaseTimers()
    }

    /**
     * Each return to the screen reloads with refreshOrders, and this also provides the first load
     * after onCreate.
     */
    override fun onResume() {
        super.onResume()
        refreshOrders()
    }

    /**
     * isLoadSuccess picks the no-data text. Otherwise, the error text depends on whether the
     * network is currently available.
     */
    private fun showEmptyState(show: Boolean, isLoadSuccess: Boolean) {
        if (!show) {
            defaultLayout.visibility = View.GONE
            return
        }
        defaultLayout.visibility = View.VISIBLE
        if (isLoadSuccess) {
            defaultText.text = "暂无数据，一会再来看看"
        } else {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                defaultText.text = "系统繁忙，请稍后再试试\n正在努力尝试处理"
            } else {
                defaultText.text = "网络异常，去检查一下网络"
            }
        }
    }

    /**
     * Pull-to-refresh always reloads page 1; load-more goes through onLoadMore's page calculation.
     */
    private fun setViewListener() {
        backImage.setOnClickListener { onBackClick() }
        mRefreshLayout.setOnRefreshListener { refreshInfo -> reloadFirstPage() }
        mRefreshLayout.setOnLoadMoreListener { refreshInfo -> onLoadMore() }
        scanImage.setOnClickListener { onScanClick() }
        searchImage.setOnClickListener { onSearchClick() }
    }

    /**
     * Hiding is unconditional; showing depends on the refresh layout's state.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            // The overlay stays hidden while mRefreshLayout.isRefreshing() or H() returns true, so it is not
            // shown together with that state.
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                loadingLayout.visibility = View.GONE
            } else {
                loadingLayout.visibility = View.VISIBLE
            }
        } else {
            loadingLayout.visibility = View.GONE
        }
    }

    /**
     * 订单状态为 4 或 5 时重新加载结算数量。
     */
    private fun resetStatusIfNeeded() {
        // Only top statuses 4 and 5 need settlement counts, and the current status is passed
        // along.
        val currentStatus = oneStatusAdapter.getOrderStatus()
        if (currentStatus == 4 || currentStatus == 5) {
            loadChargeCount(currentStatus)
        }
    }

    /**
     * Puts the pending-ship and frozen counts on the top status row.
     */
    override fun onStatusCountLoaded(dataBean: SellerOrderStatusCountBean) {
        oneStatusAdapter.withPendingShipCount(dataBean.toDeliveredCount).withTimeoutFrozen(dataBean.freezeCount)
    }

    /**
     * Runs in lifecycleScope, so the request ends with the screen. Null counts become 0, and the
     * Long values are narrowed to Int before being added to the two shipping tabs.
     */
    private fun loadWaitSendCount() {
        lifecycleScope.launch {
            val dataBean: WaitSendCount = getWaitSendCount(oneStatusAdapter.getOrderStatus())
            threeStatusAdapter.appendCountToStatus((dataBean.toBePickedCount ?: 0L).toInt(), "待拣货")
            threeStatusAdapter.appendCountToStatus((dataBean.toBeCollectedCount ?: 0L).toInt(), "待揽收")
        }
    }

    /**
     * DATA_COUNT is the page size, and DELAY_TIME is the milliseconds to wait before the refresh
     * after state code 0.
     */
    companion object {
        private const val TAG = "SellerOrderListActivity"
        private const val DATA_COUNT = 30
        private const val DELAY_TIME = 1000L
    }

}
