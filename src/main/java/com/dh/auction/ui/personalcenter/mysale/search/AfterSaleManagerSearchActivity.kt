/*
 * Searches after-sale orders and shows the results as a paged list. The base search view calls
 * requestSearch, which fetches one page in a coroutine and passes it to onOrderListLoaded; that
 * method fills the adapter and sets the refresh layout's load-more state. Taps on a card open the
 * order's detail screen. The adapter's action callbacks either reload the list or send a goods
 * request through the view model. Each outcome from operateResult triggers the same reload, so the
 * list reflects changes made by those actions.
 */
package com.dh.auction.ui.personalcenter.mysale.search

import app.aftersale.AfterSaleOrderAdapter
import app.aftersale.AfterSaleTextKt.labelForType
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.mysale.AfterSaleOrderListInfo
import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct
import com.dh.auction.ui.personalcenter.mysale.AfterSaleManageVM
import kotlinx.coroutines.launch
import app.util2.ToastUtils
import app.util2.SensorEventReporter
class AfterSaleManagerSearchActivity : BaseSearchViewActivity() {

    /**
     * Created lazily on first access and scoped to this activity, so every callback shares one
     * instance.
     */
    val viewModel by lazy { ViewModelProvider(this)[AfterSaleManageVM::class.java] }
    val adapter by lazy {
        AfterSaleOrderAdapter().apply {
            // 1 reloads the list, 2 sends the order's goods request
            actionListener = { page, data ->
                if (!isFinishing) {
                    // Any other page value is ignored. Nothing runs while the activity is
                    // finishing.
                    when (page) {
                        2 -> delWithConfirm(data)
                        1 -> refreshList()
                    }
                }
            }

            // The analytics event is sent only when the current user has a seller id, but the
            // detail screen opens either way. Missing ids are passed as empty strings.
            cardClickListener = {
                BaseApplication.getCurrentUser()?.sellerUserId?.let { sellerId ->
                    SensorEventReporter.reportAfterSalesHandle(
                        sellerId,
                        it.orderNo.orEmpty(),
                        labelForType(it.platformReview)
                    )
                }
                AfterSaleDetailAct.start(
                    this@AfterSaleManagerSearchActivity,
                    it.oldMerchandiseId.orEmpty(),
                    it.orderNo.orEmpty(),
                    false
                )
            }

            buttonClickListener = { order ->
                BaseApplication.getCurrentUser()?.sellerUserId?.let { sellerId ->
                    SensorEventReporter.reportAfterSalesReturn(sellerId, order.orderNo.orEmpty())
                }
                binding?.let {
                    // The return-goods request is sent only while binding is non-null, because it
                    // needs rootLayout.
                    viewModel.orderReturnGoods(order.orderNo.orEmpty(), this@AfterSaleManagerSearchActivity, it.rootLayout)
                }
            }
        }
    }

    override fun openScanner() {
        SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_orders_scan_click")
    }

    override fun onTabSelected(position: Int) {
        // Clears old results when the tab changes, so rows from the previous tab do not remain
        // visible.
        adapter.setItems(arrayListOf())
    }

    override fun onSearchStarted() {
        SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_goods_search_click")
    }

    private fun initListView() {
        binding?.recyclerView?.adapter = adapter

        // A false result only shows a toast and keeps the current list. A true result reloads the
        // list.
        viewModel.operateResult.observe(this) { isSuccess ->
            if (!isSuccess) {
                ToastUtils.showCenterToast("操作失败")
                return@observe
            }
            refreshList()
        }
    }

    fun onOrderListLoaded(info: AfterSaleOrderListInfo, pageIndex: Int) {
        showLoading(false)
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()

        // Any result_code other than "0000" counts as a failure. On page 1 the list is cleared and
        // the empty view is shown, while a failure on a later page keeps the rows already loaded.
        if (!"0000".equals(info.result_code)) {
            if (pageIndex == 1) {
                adapter.setItems(arrayListOf())
                binding?.refreshLayout?.setNoMoreData(true)
                updateEmptyView(true, false)
            }
            return
        }

        if (pageIndex == 1) {
            adapter.setItems(info.items ?: arrayListOf())
            binding?.recyclerView?.scrollToPosition(0)
        } else {
            adapter.appendItems(info.items)
        }

        // Counts the whole accumulated list, not just this page. For example, with total 25, a
        // size of 20 keeps load-more enabled and a size of 25 disables it. A null total counts as
        // 0, which disables load-more.
        val size = adapter.itemCount
        if (size == 0) {
            binding?.refreshLayout?.setNoMoreData(true)
            updateEmptyView(true, true)
        } else {
            updateEmptyView(false, true)

            val total = info.total ?: 0
            if (size < total) {
                binding?.refreshLayout?.setNoMoreData(false)
            } else {
                binding?.refreshLayout?.setNoMoreData(true)
            }
        }
    }

    override fun getItemCount2(): Int {
        return adapter.itemCount
    }

    override fun requestSearch(type: Int, input: String, pageIndex: Int, pageSize: Int) {
        lifecycleScope.launch {
            val response = searchSaleOrderList(type, input, pageIndex, pageSize)

            // Skips UI updates when the response arrives after the activity has started finishing.
            if (isFinishing) return@launch

            onOrderListLoaded(
                info = response,
                pageIndex = pageIndex
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initListView runs after super.onCreate, so the adapter and observer are attached once
        // per creation.
        initListView()
    }

    fun delWithConfirm(item: AfterSaleOrderListInfo.Item) {
        lifecycleScope.launch {
            val orderNo = item.orderNo
            // An item without an order number only gets a toast and no request.
            if (orderNo == null) {
                ToastUtils.showCenterToast("缺少订单号")
                return@launch
            }
            val processMethod = item.processMethod
            // Only process methods 1 and 2 are sent; 1 maps to request type 10, 2 to 11
            if (processMethod == 1 || processMethod == 2) {
                binding?.loadingBinding?.container?.visibility = View.VISIBLE
                val response = viewModel.scmOutMakeUpOrReturnGoods(if (processMethod == 1) 10 else 11, orderNo)
                // Any server message is shown whether the request succeeds or fails. The loading
                // container is hidden only on failure, and on success viewModel.refreshData is
                // called instead.
                response.message?.let { ToastUtils.showCenterToast(it) }
                if (response.isSuccess) {
                    binding?.loadingBinding?.container?.visibility = View.VISIBLE
                    viewModel.refreshData()
                } else {
                    binding?.loadingBinding?.container?.visibility = View.GONE
                }
            }
        }
    }

    companion object
}
