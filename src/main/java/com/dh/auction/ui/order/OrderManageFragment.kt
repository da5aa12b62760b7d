/*
 * Shows one tab of the order list, filtered by an OrderStatus passed in through the fragment
 * arguments. Pages of orders come from OrderViewModel; the fragment asks for them on resume,
 * pull-to-refresh, load-more and the retry button. orderManageLiveData delivers each page to
 * showOrderList, which replaces or appends items and sets the refresh footer's no-more-data state.
 * Item actions from OrderManageAdapter go to handleItemClick, which passes them on to dialogs and
 * payment flows in BaseOrderOperateFragment. On the pending-payment tab, a separate count request
 * shows a merge-pay bar.
 */
package com.dh.auction.ui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.bean.OrderManageItemData
import com.dh.auction.bean.total.OrderManageItemListBean
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.order.pay.MergePayAc
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.launch
import app.adapter.BottomAdapter
import app.adapter.OrderManageAdapter
import app.adapter.OrderManageHeaderAdapter
import app.binding.FragmentOrderManageBinding
import app.flowpath.FlowPathItemDecoration
import app.net.NetworkUtils2
import app.util2.AppExecutors
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.ToastUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.json.JSONObject
import java.util.UUID

class OrderManageFragment : BaseOrderOperateFragment() {

    companion object {
        private const val KEY_ARG_STATUS = "key_arg_status"
        private const val TAG = "OrderManageFragment"

        /**
         * The status travels in the arguments Bundle so that onCreate can read it back.
         */
        fun newInstance(status: OrderStatus): OrderManageFragment {
            val fragment = OrderManageFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ARG_STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    enum class OrderStatus(val text: String) {
        All("全部"),
        PendingPayment("待付款"),
        PendingDispatch("待发货"),
        PendingReceive("待收货"),
        Completed("已完成"),
        Canceled("已取消")
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through binding?.
     * Delayed posts, coroutines and LiveData callbacks that run without a view then do nothing.
     */
    private var binding: FragmentOrderManageBinding? = null

    override var viewModel: OrderViewModel? = null

    /**
     * Header section placed above the orders in the ConcatAdapter; its button opens the auction
     * page.
     */
    private var payHelper: OrderManageHeaderAdapter? = null
    private var orderAdapter: OrderManageAdapter? = null
    /**
     * Footer section shown once no further page can be loaded.
     */
    private var loadMoreAdapter: BottomAdapter? = null

    private var status: OrderStatus? = null
    /**
     * Stays true until the first refreshList, so that call does not ask the activity to reload its
     * order counts.
     */
    private var isFirstLoad: Boolean = true

    // Order type used for list requests; statuses after PendingPayment are shifted by one
    private val loadType by lazy {
        // Mapping by ordinal: All 0, PendingPayment 1, PendingDispatch 3, PendingReceive 4,
        // Completed 5, Canceled 6; a missing status gives 0.
        status?.let {
            if (it.ordinal > OrderStatus.PendingPayment.ordinal) it.ordinal + 1 else it.ordinal
        } ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getSerializable(KEY_ARG_STATUS) as OrderStatus
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrderManageBinding.inflate(LayoutInflater.from(context))
        initViewModel()
        initViews()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // When the activity's isInOwnFlow flag is false, this resume sets it back to true and
        // skips the refresh, so only that one resume goes without reloading.
        if ((activity as OrderManageActivity).isInOwnFlow) {
            refreshList()
        } else {
            (activity as OrderManageActivity).setInOwnFlow(true)
        }
    }

    /**
     * Always asks for page 1, so the result replaces the adapter contents instead of appending.
     */
    override fun refreshList() {
        binding?.let {
            LogUtil.debug(TAG, "loadType = $loadType")
            var loadPageSize = 10
            val isRememberPage = viewModel?.isRememberPageSize == true
            // When the view model asks to keep the page size, the flag is cleared and no loading
            // overlay is shown. Page 1 is requested at the current list length, so the list keeps
            // its length, e.g. 30 loaded items give getOrderList(loadType, 1, 30). Lists of 10 or
            // fewer still use 10.
            if (isRememberPage) {
                setRememberPage(false)
                orderAdapter?.let { adapter ->
                    if (adapter.currentList.size > 10) {
                        loadPageSize = adapter.currentList.size
                    }
                }
            } else {
                setLoading(true)
            }
            LogUtil.debug(TAG, "loadPageSize = $loadPageSize")
            viewModel?.getOrderList(loadType, 1, loadPageSize)
            (activity as? OrderManageActivity)?.let { ac ->
                if (!isFirstLoad) {
                    // Refreshes the activity's order counts on every load after the first.
                    ac.loadOrderQuantity()
                }
            }
            isFirstLoad = false
        }

        // Runs even without a binding; it hides or queries the merge-pay bar by itself.
        updateMergePayTotal()
    }

    private fun loadNextPage() {
        LogUtil.debug(TAG, "refreshOrderList")
        binding?.let { binding ->
            orderAdapter?.let { adapter ->
                if (adapter.currentList.size >= 10 && adapter.currentList.size % 10 <= 0) {
                    val loadPage = adapter.currentList.size / 10 + 1
                    LogUtil.debug(TAG, "loadPage = $loadPage - loadType = $loadType")
                    viewModel?.getOrderList(loadType, loadPage, 10)
                } else {
                    binding.refreshLayout.finishLoadMore()
                    loadMoreAdapter?.setVisible(true)
                }
            }
        }
    }

    override fun findOrderByNo(orderNo: String?): OrderManageItemData? {
        // A null order number returns null before the adapter is searched.
        return orderAdapter?.findByOrderNo(orderNo ?: return null)
    }

    private fun handleItemClick(action: OrderManageAdapter.Action, orderItem: OrderManageItemData) {
        LogUtil.debug(TAG, "clickType = $action")
        when (action) {
            OrderManageAdapter.Action.PAY_IMMEDIATELY -> {
                payOrder(orderItem)
            }
            OrderManageAdapter.Action.ORDER_CANCEL -> {
                showCancelPop(orderItem)
            }
            OrderManageAdapter.Action.CHECK -> {
                // Orders with status 1 go to the pay flow; all other statuses open the order
                // detail.
                if (orderItem.status == 1) {
                    payImmediately(orderItem)
                } else {
                    openOrderDetail(orderItem)
                }
            }
            OrderManageAdapter.Action.CONFIRM_TAKE_OVER -> {
                showCancelQuantityPop(orderItem)
            }
            OrderManageAdapter.Action.TICK_FINISH -> {
                // After a countdown ends, the list is reloaded 1200 ms later. Resumed state is
                // checked both before posting and when the post runs, so a fragment that has left
                // the screen does not reload.
                if (!isResumed) return
                binding?.refreshLayout?.postDelayed({
                    if (isResumed) {
                        refreshList()
                    }
                }, 1200)
            }
            OrderManageAdapter.Action.GEAR_MARGIN -> {
                setAddressPopVisible(true)
            }
            OrderManageAdapter.Action.MARGIN_CHANGE -> {
                gotoDepositPage(orderItem.orderNo.toString())
            }
            OrderManageAdapter.Action.CHANGE_PAY_TYPE -> {
                // The pay type changes only after the user accepts the confirm pop;
                // verifyCancelPay then handles the order.
                confirmPop
                    .setListener { checked ->
                        if (checked) {
                            verifyCancelPay(orderItem)
                        }
                    }.show(binding?.root)
            }

            else -> {

            }
        }
    }

    private fun initViews() {
        context?.let {
            payHelper = OrderManageHeaderAdapter(it)
            orderAdapter = OrderManageAdapter(it)
            loadMoreAdapter = BottomAdapter(it)
            // Gradient from a translucent black at the bottom to transparent at the top, behind
            // the merge-pay bar.
            binding?.bottomShape?.background = DrawableUtils.gradientCorners(
                intArrayOf(
                    ContextCompat.getColor(it, R.color.black_halt_transparent_16),
                    0
                ),
                0,
                GradientDrawable.Orientation.BOTTOM_TOP,
                0
            )
        }

        binding?.let { binding ->
            binding.bottomText.text = "您存在较多待支付订单，建议合并支付"
            binding.bottomButton.text = "合并支付"
            binding.payWarnText.text = "超时未支付或取消支付会收订单金额2%的罚款，最低10元/台，封顶500元"
            binding.orderRecycler.layoutManager = LinearLayoutManager(context)
            binding.orderRecycler.addItemDecoration(FlowPathItemDecoration())
            // Order of sections: header, orders, then the footer.
            binding.orderRecycler.adapter = ConcatAdapter(payHelper, orderAdapter, loadMoreAdapter)
            payHelper?.setOnAuctionButtonClickListener {
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                        .pageName("MyAuctionPage")
                        .arguments(PayParamsCreator.getUserParams())
                        .requestCode(996)
                        .uniqueId(
                            UUID.randomUUID().toString()
                        ).build()
                )
            }
            // The empty-state group follows the adapter's own empty notifications, not the load
            // results.
            orderAdapter?.setOnEmptyChanged {
                binding.noDataGroup.visibility = if (it) View.VISIBLE else View.GONE
            }
            orderAdapter?.let { adapter ->
                adapter.setActionListener { actionType, data ->
                    handleItemClick(actionType, data)
                }
                adapter.setOnExpressNoLongClick {
                    copyExpressNo(it)
                }
            }
            binding.loadingLayout.progressImage.startAnimation(
                AnimationUtils.loadAnimation(
                    context, R.anim.unfinish_rotate
                )
            )
            binding.loadingLayout.progressText.setTextColor(Color.WHITE)
            binding.loadingLayout.container.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(requireContext(), R.color.black_halt_transparent_99), 8
            )

            // No-more-data starts as true so that load-more stays off until showOrderList sees
            // that more orders exist than are shown.
            binding.refreshLayout.setNoMoreData(true)
            binding.refreshLayout.useClassicsFooter()
            binding.refreshLayout.setOnRefreshListener { refreshList() }
            binding.refreshLayout.setOnLoadMoreListener { loadNextPage() }
            // The penalty warning appears only on the pending-payment tab.
            if (status == OrderStatus.PendingPayment) {
                binding.payWarnText.visibility = View.VISIBLE
            } else {
                binding.payWarnText.visibility = View.GONE
            }
            binding.networkErrorLayout.container.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.transparent
                )
            )
            binding.networkErrorLayout.defaultIcon.setImageResource(R.mipmap.without_network_icon)
            binding.networkErrorLayout.defaultRefreshButton.visibility = View.VISIBLE
            binding.networkErrorLayout.defaultRefreshButton.setOnClickListener {
                onRefreshClick(it)
            }
            binding.bottomButton.setOnClickListener {
                onMergePayClick(it)
            }
        }
    }

    private fun copyExpressNo(text: String) {
        if (text == "") {
            return
        }
        // If the clipboard service cannot be obtained, nothing is copied and no toast is shown.
        val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("expressNo", text))
            ToastUtils.showCenterToast(("已复制快递单号"))
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so each status tab has its own OrderViewModel and list.
        viewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        viewModel?.let { model ->
            model.orderManageLiveData.observe(viewLifecycleOwner, Observer { orderList ->
                showOrderList(orderList)
            })

            model.addressLiveData.observe(viewLifecycleOwner, Observer {
                onAddressListLoaded(it)
            })
            model.changeOrderAddressLiveData.observe(viewLifecycleOwner, Observer {
                onChangeOrderAddress(it)
            })
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Posted to the main thread so it can be called from any thread.
        AppExecutors.getInstance().getMainThreadExecutor().execute {
            binding?.let { binding ->
                if (isLoading) {
                    // The overlay is not shown while the refresh layout already shows its own
                    // refresh or load-more indicator.
                    if (!binding.refreshLayout.isRefreshing() && !binding.refreshLayout.isLoading()) {
                        binding.loadingLayout.container.visibility = View.VISIBLE
                    }
                } else {
                    binding.loadingLayout.container.visibility = View.GONE
                }
            }
        }
    }

    private fun showOrderList(orderList: OrderManageItemListBean) {
        binding?.let { binding ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            setLoading(false)
            orderAdapter?.let { adapter ->
                LogUtil.debug(
                    TAG, "pageNum = " + orderList.pageNum + " - total = " + orderList.total
                )
                dismissAddressPop()
                // A total of -1 marks a failed request. The error layout appears only when no
                // orders are on screen, with network text when no network is available and busy
                // text otherwise. Load-more is re-enabled so the user can try again.
                if (orderList.total == -1) {
                    showErrorState(!NetworkUtils2.isNetworkAvailable(activity), adapter.currentList.isEmpty())
                    binding.refreshLayout.setNoMoreData(false)
                    return
                }
                showErrorState(false, false)
                // A later page that arrives when the list already holds total items is dropped;
                // only the footer is shown.
                if (orderList.pageNum > 1 && adapter.currentList.size >= orderList.total) {
                    binding.refreshLayout.setNoMoreData(true)
                    loadMoreAdapter?.setVisible(true)
                    return
                }

                // Page 1 replaces the list, so refreshList and refreshes that keep the page size
                // both rebuild it; later pages are appended.
                if (orderList.pageNum == 1) {
                    adapter.submitItems(orderList.items)
                } else {
                    adapter.addItems(orderList.items)
                }

                // For example, with total 23 and 20 items shown, load-more stays on. When items
                // reach 23 it is turned off, and the footer appears unless the list is empty.
                if (adapter.currentList.size >= orderList.total) {
                    binding.refreshLayout.setNoMoreData(true)
                    binding.refreshLayout.setEnableLoadMore(false)
                    if (adapter.currentList.isNotEmpty()) {
                        loadMoreAdapter?.setVisible(true)
                    }
                } else {
                    binding.refreshLayout.setNoMoreData(false)
                    binding.refreshLayout.setEnableLoadMore(true)
                    loadMoreAdapter?.setVisible(false)
                }
            }
        }
    }

    /**
     * isShow sets the visibility of the error layout; isNetError only chooses its text.
     */
    private fun showErrorState(isNetError: Boolean, isShow: Boolean) {
        binding?.let { bn ->
            bn.networkErrorLayout.container.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isNetError) {
                bn.networkErrorLayout.tipText.text = "网络异常"
                bn.networkErrorLayout.tipContentText.text = "去检查一下网络，再刷新一下试试"
            } else {
                bn.networkErrorLayout.tipText.text = "系统繁忙，请稍后再试试"
                bn.networkErrorLayout.tipContentText.text = "正在努力尝试处理"
            }
        }
    }

    @SensorsDataInstrumented
    fun onRefreshClick(v: View?) {
        refreshList()
        // Tracking runs after the refresh has started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    fun onMergePayClick(v: View?) {
        MergePayAc.start(context)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun updateMergePayTotal() {
        // loadType is 1 only on the pending-payment tab, so all other tabs hide the bar without a
        // request.
        if (loadType != OrderStatus.PendingPayment.ordinal) {
            binding?.bottomLayout?.visibility = View.GONE
            return
        }
        // Asks only for a count, with the single onlyQueryCount field. The bar is shown when more
        // than one order is returned, and a null result counts as 0. binding is read again after
        // the call because the view may be gone by then.
        lifecycleScope.launch {
            RequestOtherUtil.getOrderList(JSONObject().apply {
                put("onlyQueryCount", true)
            }).let {
                binding?.bottomLayout?.visibility =
                    if ((it.data?.total ?: 0) > 1) View.VISIBLE else View.GONE
            }
        }
    }

    override fun payByType(orderManageItemData: OrderManageItemData) {
        // Passes the loading container so the payment result check can use the overlay.
        checkMsePayResult(orderManageItemData,binding?.loadingLayout?.container)
    }

    override val rootView: View? get() = binding?.root

    private fun onChangeOrderAddress(success: Boolean) {
        if (!success) {
            // On failure the pending changingOrderNo is cleared before the reload; success and
            // failure both reload the list.
            changingOrderNo = ""
            refreshList()
            return
        }
        refreshList()
    }
}
