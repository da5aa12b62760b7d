/*
 * Drives a seller order search screen: the user picks a search type from the status tabs, then
 * types or scans a keyword, and results load in pages of 30 through loadOrderListSearch from the
 * base class. The base class answers through onOrderListLoaded and setLoadingState, which update
 * the list, the empty state and the spinner. lastStatus and lastKeyword hold the last search that
 * was actually sent, so load-more and refresh repeat it even if the tab or text has changed since.
 * The picking and detail screens are opened with request code 10020, and any return from them
 * reloads the list.
 */
package com.dh.auction.ui.order.seller

import app.adapter.SellerOrderAdapter2
import app.adapter.SellerOrderStatusOneAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchPublicBinding
import com.dh.auction.R
import com.dh.auction.bean.SellerOrderListDataBean
import com.dh.auction.bean.SellerOrderListDataBean.Companion.SellerOrderListBean
import com.dh.auction.bean.SellerOrderStatusChargeCountBean
import com.dh.auction.bean.SellerOrderStatusCountBean
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.personalcenter.mysale.search.SearchTrack
import app.fragment.PermissionRequester
import app.net.NetworkUtils2
import app.sticker.InspectionRecord
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
class SellerOrderManagerSearchActivity : BaseSellerOrderListActivity() {

    companion object

    private var binding: SearchPublicBinding? = null
    /**
     * Assigned in initView; onDestroy and every list callback rely on it, so they assume onCreate
     * has already run.
     */
    private lateinit var orderAdapter: SellerOrderAdapter2
    /**
     * Its selected position is passed straight to the request as the status; positions 0, 1 and 2
     * match the order number, item code and IMEI hints and toasts below.
     */
    private var statusTabs: SellerOrderStatusOneAdapter? = null

    /** 上一次查询的状态 */
    private var lastStatus = 0

    /** 上一次查询的关键词 */
    private var lastKeyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, because setViewListener dereferences binding with !!.
        initView()
        setViewListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        orderAdapter.releaseTimers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10020 is the request code used by both openPicking and openSellerOrderDetail; the list
        // is reloaded whatever the result code is.
        if (requestCode == 10020) {
            refreshOrders()
        }
    }

    private fun initView() {
        binding = SearchPublicBinding.inflate(layoutInflater)
        setContentView(binding!!.rootLayout)
        binding!!.loadingBinding.progressImage.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.unfinish_rotate
            )
        )
        binding!!.loadingBinding.container.setBackgroundResource(R.color.transparent)
        binding!!.refreshLayout.useClassicsFooter()
        orderAdapter = SellerOrderAdapter2()

        statusTabs = SellerOrderStatusOneAdapter()
        statusTabs!!.attachRecyclerView(binding!!.statusRadio)
        statusTabs!!.setItems(SellerOrderStatusOneAdapter.orderFilterLabels)
        // A tab switch empties the keyword and the results, so a number typed for one search type
        // is never sent or shown under another.
        statusTabs!!.setOnStatusChangedListener(object : SellerOrderStatusOneAdapter.OnStatusChangedListener {
            override fun onStatusChanged(status: Int) {
                clearKeyword()
                updateKeywordHint()
                orderAdapter.clearOrders()
            }
        })
        statusTabs!!.setSelectedPosition(0, true)

        binding!!.keywordEdit.hint = "请输入订单编号或物品编码或IMEI号"
        // When started with a sticker record, the tab is set before the text because the tab
        // listener clears the field; the search then runs at once. Otherwise focus and the
        // keyboard are requested 200 ms later through the field's message queue.
        if (!TextUtil.isBlankOrNullString(getStickerScanCode())) {
            statusTabs!!.setSelectedPosition(getStickerStatus(), true)
            binding!!.keywordEdit.setText(getStickerScanCode())
            loadOrders(1, 30)
        } else {
            binding!!.keywordEdit.postDelayed({
                binding!!.keywordEdit.requestFocus()
                showKeyboard(binding!!.keywordEdit)
            }, 200)
        }
        updateKeywordHint()
        // Only the key-up event of Enter starts a page-1 search, and it is consumed so the
        // key-down does not search a second time.
        binding!!.keywordEdit.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                loadOrders(1, 30)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // The empty state starts hidden; the loading overlay stays only when the sticker
        // auto-search above has started.
        showResultState(false, false)
        if (TextUtil.isBlankOrNullString(getStickerScanCode())) {
            showLoading(false)
        }

        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        orderAdapter.setSettlementTab(true)
        binding!!.recyclerView.adapter = orderAdapter
        orderAdapter.setClickListener(object :
            SellerOrderAdapter2.OnSellerOrderClickListener {
            override fun onSellerOrderClick(
                action: Int,
                data: SellerOrderListBean
            ) {
                // The keyboard is hidden before any item action is handled.
                hideKeywordKeyboard()
                onOrderAction(action, data)
            }
        })
    }

    private fun setViewListener() {
        binding!!.backImage.setOnClickListener {
            finish()
        }
        binding!!.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reads the current tab and field, not the last search, and restarts
            // at page 1.
            refreshAndScrollToTop()
        }
        binding!!.refreshLayout.setOnLoadMoreListener {
            loadMoreOrders()
        }
        binding!!.searchButton.setOnClickListener {
            loadOrders(1, 30)
        }
        binding!!.scanImage.setOnClickListener {
            hideKeywordKeyboard()
            // The scanner receives the current tab through the record's count. Its result chooses
            // the tab first and the text second, for the same reason as in initView.
            val stickerRecord = InspectionRecord()
            stickerRecord.count = getCurrentStatus()
            PermissionRequester(this)
                .requestPermissionWithClass(
                    stickerRecord,
                    ScanForSellerOrderActivity::class.java
                ){ result ->
                    statusTabs?.setSelectedPosition(ScanForSellerOrderActivity.parseScanType(result), true)
                    binding!!.keywordEdit.setText(ScanForSellerOrderActivity.parseScanResult(result))
                    loadOrders(1, 30)
                }
            SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_orders_scan_click")
        }
    }

    private fun refreshAndScrollToTop() {
        loadOrders(1, 30)
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Any reply ends the spinner and both refresh indicators. On result code "0000", page 1
     * replaces the list and later pages append to it. No-more-data is set when the list is empty
     * or has reached total: with total 45, page 1 leaves 30 rows (more to load) and page 2 leaves
     * 45 (done). A failed later page leaves the list untouched; only a failed page 1 clears it and
     * shows the error state.
     */
    override fun onOrderListLoaded(orderList: SellerOrderListDataBean) {
        showLoading(false)
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
        if ("0000" == orderList.result_code) {
            if (orderList.pageNum == 1) {
                orderAdapter.replaceOrders(orderList.dataList)
            } else {
                orderAdapter.appendOrders(orderList.dataList)
            }
            val size = orderAdapter.getDataSize()
            if (size == 0) {
                binding!!.refreshLayout.setNoMoreData(true)
                // The adapter flag is set together with setNoMoreData(true) in every branch.
                orderAdapter.setShowLoadMore(true)
                showResultState(true, true)
            } else {
                showResultState(false, true)
                if (size >= orderList.total) {
                    binding!!.refreshLayout.setNoMoreData(true)
                    orderAdapter.setShowLoadMore(true)
                } else {
                    binding!!.refreshLayout.setNoMoreData(false)
                    orderAdapter.setShowLoadMore(false)
                }
            }
        } else {
            if (orderList.pageNum == 1) {
                orderAdapter.clearOrders()
                binding!!.refreshLayout.setNoMoreData(true)
                orderAdapter.setShowLoadMore(true)
                showResultState(true, false)
            }
        }
    }

    /**
     * show=true displays the empty group on white; success picks the "no orders" text, otherwise
     * the text depends on whether the network is available. show=false hides the group and
     * restores the gray background.
     */
    private fun showResultState(show: Boolean, success: Boolean) {
        if (show) {
            binding!!.rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            binding!!.emptyGroup.visibility = View.VISIBLE
            if (success) {
                binding!!.emptyText.text = "暂无相关订单"
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    binding!!.emptyText.text = "系统繁忙，请稍后再试试\n正在努力尝试处理"
                } else {
                    binding!!.emptyText.text = "网络异常，去检查一下网络"
                }
            }
        } else {
            binding!!.emptyGroup.visibility = View.GONE
            binding!!.rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_F5F6F8
                )
            )
        }
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            // The overlay stays hidden while the refresh layout shows its own refresh or load-more
            // indicator.
            if (binding!!.refreshLayout.isRefreshing() || binding!!.refreshLayout.isLoading()) {
                binding!!.loadingBinding.container.visibility = View.GONE
            } else {
                binding!!.loadingBinding.container.visibility = View.VISIBLE
            }
        } else {
            binding!!.loadingBinding.container.visibility = View.GONE
        }
    }


    /**
     * Status counts are not used on this screen.
     */
    override fun onStatusCountLoaded(countBean: SellerOrderStatusCountBean) {

    }

    override fun onChargeCountLoaded(countBean: SellerOrderStatusChargeCountBean) {
    }

    override fun setLoadingState(state: Int, orderNo: String?) {
        // State 0 schedules a reload after 1000 ms unless the screen is finishing; 1 and 2 show
        // and hide the overlay; 3 opens the order detail with the jump flag set.
        when (state) {
            0 -> {
                binding?.rootLayout?.postDelayed(
                    {
                        if (!isFinishing) {
                            refreshOrders()
                        }
                    },
                    1000
                )
            }
            1 -> {
                showLoading(true)
            }
            2 -> {
                showLoading(false)
            }
            3 -> {
                openSellerOrderDetail(orderNo, true)
            }
            else -> {}
        }
    }

    /* 加载订单列表 */
    private fun loadOrders(pageNum: Int, pageSize: Int) {
        // Page 1 reads the tab and the field; later pages reuse the last search, so paging stays
        // on the query that produced page 1. A blank keyword only warns and stops the refresh
        // indicator, and leaves the last values unchanged.
        val loadStatus: Int
        val loadKeyword: String
        if (pageNum == 1) {
            loadStatus = getCurrentStatus()
            loadKeyword = getKeyword()
        } else {
            loadStatus = lastStatus
            loadKeyword = lastKeyword
        }
        if (TextUtil.isBlankOrNullString(loadKeyword)) {
            warnMissingKeyword()
            binding?.refreshLayout?.finishRefresh()
            return
        }
        showLoading(true)
        hideKeywordKeyboard()
        // The last values are recorded only once a request is really sent.
        lastKeyword = loadKeyword
        lastStatus = loadStatus
        loadOrderListSearch(loadStatus, loadKeyword, pageNum, pageSize)
    }

    // 获取关键词
    private fun getKeyword(): String {
        if (binding != null) {
            return binding!!.keywordEdit.text.toString()
        }
        return ""
    }

    private fun getStickerScanCode(): String {
        try {
            // A missing extras bundle, a missing key or a wrong type all land in the catch, which
            // gives "" here and 0 in getStickerStatus.
            return (intent.extras!!["key_sticker_config"] as InspectionRecord).text
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun getStickerStatus(): Int {
        try {
            return (intent.extras!!["key_sticker_config"] as InspectionRecord).count
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    // 获取订单状态
    private fun getCurrentStatus(): Int {
        if (statusTabs != null) {
            return statusTabs!!.getSelectedPosition()
        }
        return 0
    }

    // 隐藏键盘
    private fun hideKeywordKeyboard() {
        if (binding != null) {
            hideSoftInput(binding!!.keywordEdit)
        }
    }

    // 隐藏键盘
    private fun hideSoftInput(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // 加载更多
    private fun loadMoreOrders() {
        // The next page is worked out from the row count, and only when the rows fill whole pages
        // of 30: 60 rows requests page 3, while 45 or 0 rows just ends the load-more.
        val totalCount = orderAdapter.getDataSize()
        if (totalCount != 0 && totalCount % 30 == 0) {
            val newPageNum = totalCount / 30 + 1
            LogUtil.debug("SellerOrderManagerSearchActivity", "newPageNum = $newPageNum")
            loadOrders(newPageNum, 30)
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    /* 刷新订单 */
    private fun refreshOrders() {
        // Refetches every loaded row in one page-1 request: with 90 rows, page 1 has size 90.
        // Load-more then still works because 90 % 30 == 0 gives page 4. This path sends lastStatus
        // and lastKeyword as they stand, without the blank check in loadOrders.
        val currentCount = orderAdapter.getDataSize()
        showLoading(true)
        loadOrderListSearch(lastStatus, lastKeyword, 1, maxOf(currentCount, 30))
    }

    /* 订单操作点击处理 */
    private fun onOrderAction(
        action: Int,
        data: SellerOrderListBean
    ) {
        if (binding == null) {
            return
        }
        // Action codes come from the adapter's click listener; codes not listed here are ignored.
        when (action) {
            0 -> {
                refreshOrders()
            }
            1 -> {
                showCompensationPopup(data.orderNo, binding!!.rootLayout)
            }
            2 -> {
                appointmentLogistics(data.orderNo, binding!!.rootLayout)
            }
            3 -> {
                checkLog(data.orderNo, binding!!.rootLayout)
            }
            4 -> {
                confirmOutOfStockSimple(data.orderNo, binding!!.rootLayout)
            }
            6 -> {
                showExpressNos(data.expressNo, binding!!.rootLayout)
            }
            7 -> {
                openSellerOrderDetail(data.orderNo, false)
            }
            8 -> {
                // The amount is sent as its string form and the creation time as a formatted
                // string; a null hasAccessory counts as false. The tracking call gets the same
                // values.
                val transactionAmount = data.orderAmount.toString()
                val transactionTime = DateUtil.formatTime(data.gmtCreated, "yyyy-MM-dd HH:mm:ss")
                openPicking(data.orderNo, transactionAmount, transactionTime, data.hasAccessory ?: false)
                SellerPickingTracking.logger.trackShippedListQuickpicking(data.orderNo, transactionAmount, transactionTime)
            }
            else -> {}
        }
    }

    /* 拣货 跳转到 拣货填写页 */
    private fun openPicking(orderNo: String, transactionAmount: String?, transactionTime: String?, hasAccessory: Boolean) {
        val intent = Intent(this, PickingActivity::class.java)
        intent.putExtra("key_seller_order_no", orderNo)
        intent.putExtra("transaction_amount", transactionAmount)
        intent.putExtra("transaction_time", transactionTime)
        intent.putExtra("key_hasAccessory", hasAccessory)
        // Shares request code 10020 with the detail screen, so returning from picking reloads the
        // list.
        startActivityForResult(intent, 10020)
    }

    // 打开订单详情
    private fun openSellerOrderDetail(orderNo: String?, isJump: Boolean) {
        val intent = Intent(this, SellerOrderDetailActivity::class.java)
        intent.putExtra("key_seller_order_no", orderNo)
        // The jump flag is true only when opened through setLoadingState state 3 and false when an
        // order is tapped in the list.
        intent.putExtra("key_seller_order_jump_imei", isJump)
        startActivityForResult(intent, 10020)
    }

    // 显示键盘
    private fun showKeyboard(view: View) {
        // The keyboard is asked for only when focus is granted; any exception is printed and
        // ignored.
        if (view.requestFocus()) {
            try {
                val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun warnMissingKeyword() {
        // The toast appears only when the field itself is blank, so a blank last keyword during
        // load-more with text in the field shows nothing. The message follows the selected tab.
        if (!TextUtil.isBlankOrNullString(getKeyword())) {
            return
        }
        when (getCurrentStatus()) {
            0 -> {
                ToastUtils.showCenterToast("请输入/扫描订单编号")
            }
            1 -> {
                ToastUtils.showCenterToast("请输入/扫描物品编码")
            }
            2 -> {
                ToastUtils.showCenterToast("请输入/扫描IMEI号")
            }
            else -> {}
        }
    }

    private fun updateKeywordHint() {
        if (binding != null) {
            // Tab positions other than 0 to 2 keep whatever hint was set before.
            when (getCurrentStatus()) {
                0 -> {
                    binding!!.keywordEdit.hint = "请正确输入订单编号"
                }
                1 -> {
                    binding!!.keywordEdit.hint = "请正确输入物品编码"
                }
                2 -> {
                    binding!!.keywordEdit.hint = "请正确输入IMEI号"
                }
                else -> {}
            }
        }
    }

    private fun clearKeyword() {
        if (binding != null && binding!!.keywordEdit != null) {
            binding!!.keywordEdit.setText("")
        }
    }
}
