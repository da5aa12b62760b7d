/*
 * Lets the user pick one of their goods or one of their service orders and hands that choice back
 * to the caller as an activity result. A type chip row picks goods (position 0) or orders (any
 * other position), and a status chip row filters within that type. Both rows drive requestPage,
 * which fetches 30-item pages in a coroutine and routes each response to onGoodsLoaded or
 * onOrdersLoaded. Both adapters share one RecyclerView, and switchAdapter swaps which one is
 * shown.
 */
package com.dh.auction.ui.order.service

import app.adapter.SellerOrderStatusOneAdapter
import app.adapter.ServiceGoodsAdapter
import app.adapter.ServiceOrderAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderListBinding
import com.dh.auction.R
import com.dh.auction.bean.ServiceGoodsBean
import com.dh.auction.bean.ServiceOrderBean
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.launch
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil

class ServiceOrderPickerActivity : OrderDataActivity() {

    /**
     * Null until onCreate inflates it; every view access goes through ?. so calls made before that
     * do nothing.
     */
    private var binding: OrderListBinding? = null

    /**
     * Selected position 0 means goods and any other position means orders; requestPage, onLoadMore
     * and reloadFirstPage all read it.
     */
    private var typeAdapter: SellerOrderStatusOneAdapter? = null
    private var statusAdapter: SellerOrderStatusOneAdapter? = null

    private var orderAdapter: ServiceOrderAdapter? = null
    private var goodsAdapter: ServiceGoodsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // bindInitView must run before setListener, because the adapters it creates are null until
        // then and the ?. calls in setListener would silently register nothing. No data is
        // requested here: the first load comes from onResume, which follows onCreate.
        bindInitView()
        setListener()
    }

    private fun setListener() {
        binding?.closeImage?.setOnClickListener {
            finish()
        }

        typeAdapter?.setOnStatusChangedListener(object : SellerOrderStatusOneAdapter.OnStatusChangedListener {
            override fun onStatusChanged(position: Int) {
                // Both lists are cleared, not just the one being left, so neither shows stale rows
                // when it is next attached.
                clearAdapters()
                switchAdapter(position)
                // Resets the status filter to its first chip before page 1 is requested, since
                // requestPage reads the selected status position.
                statusAdapter?.setSelectedPosition(0, false)
                requestPage(1)
            }
        })

        statusAdapter?.setOnStatusChangedListener(object : SellerOrderStatusOneAdapter.OnStatusChangedListener {
            override fun onStatusChanged(position: Int) {
                clearAdapters()
                requestPage(1)
            }
        })

        binding?.refreshLayout?.setOnRefreshListener {
            requestPage(1)
        }

        binding?.refreshLayout?.setOnLoadMoreListener {
            onLoadMore()
        }

        // Selecting a row first passes the item to onOrderData, then returns its toString() text
        // as the result and closes.
        orderAdapter?.onItemClickListener = { item ->
            onOrderData(item)
            returnResult(item.toString())
        }

        goodsAdapter?.setItemClickListener { item ->
            onGoodsData(item)
            returnResult(item.toString())
        }
    }

    private fun returnResult(json: String) {
        val intent = Intent()
        intent.putExtra("key_sticker_return_result_uri", json)
        // The result code is 88 and the text sits under key_sticker_return_result_uri; the caller
        // must match both exactly.
        setResult(88, intent)
        finish()
    }

    private fun clearAdapters() {
        goodsAdapter?.clearGoods()
        orderAdapter?.clearOrders()
    }

    private fun bindInitView() {
        binding?.apply {

            binding?.contentLayout?.background = AppCompatResources.getDrawable(this@ServiceOrderPickerActivity, R.drawable.shape_16_white_top)

            // The empty view and the loading container start hidden; showEmptyView and showLoading
            // toggle them later.
            binding?.defaultScroll?.visibility = View.GONE
            binding?.includeDefaultLayout?.tipContentText?.visibility = View.VISIBLE
            binding?.includeDefaultLayout?.defaultRefreshButton?.text = ""
            binding?.includeDefaultLayout?.tipText?.text = "暂无~"

            binding?.loadingLayout?.container?.setPadding(
                DimenUtils.dpToPx(10f).toInt(),
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(10f).toInt(),
                DimenUtils.dpToPx(15f).toInt()
            )
            binding?.loadingLayout?.container?.visibility = View.GONE
            // The spinner animation is started once here; showLoading only toggles the container's
            // visibility.
            binding?.loadingLayout?.progressImage?.startAnimation(AnimationUtils.loadAnimation(this@ServiceOrderPickerActivity, R.anim.unfinish_rotate))
            binding?.loadingLayout?.progressText?.setTextColor(Color.WHITE)
            binding?.loadingLayout?.container?.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@ServiceOrderPickerActivity, R.color.black_halt_transparent_99), 8)
            showEmptyView(false, "")

            titleText.text = "请选择咨询物品/订单问题"

            typeAdapter = SellerOrderStatusOneAdapter().also {
                it.attachRecyclerView(typeRecycler)
                it.setItems(SellerOrderStatusOneAdapter.mineLabels)
                it.setSelectedPosition(0, isNeedNotify = false)
            }

            statusAdapter = SellerOrderStatusOneAdapter().also {
                it.attachRecyclerView(statusRecycler)
                it.setItems(SellerOrderStatusOneAdapter.allStatusLabels)
                it.setSelectedPosition(0, isNeedNotify = false)
                it.setSelectedColor(ContextCompat.getColor(this@ServiceOrderPickerActivity, R.color.orange_FF4C00))
                it.setIndicatorVisible(false)
            }

            goodsAdapter = ServiceGoodsAdapter()
            orderAdapter = ServiceOrderAdapter()

            orderRecycler.layoutManager = LinearLayoutManager(this@ServiceOrderPickerActivity)

            // Position 0 is selected on the type row above, so the goods adapter is attached
            // first.
            switchAdapter(0)

            // Load-more stays off until a response reports fewer loaded items than the server
            // total.
            refreshLayout.setNoMoreData(true)
        }
    }

    /**
     * Only changes which adapter the shared RecyclerView shows; each adapter keeps its own items,
     * and the LinearLayoutManager set in bindInitView is reused.
     */
    private fun switchAdapter(typePosition: Int) {
        if (typePosition == 0) {
            binding?.orderRecycler?.adapter = goodsAdapter
        } else {
            binding?.orderRecycler?.adapter = orderAdapter
        }
    }

    private fun onLoadMore() {
        val position = typeAdapter?.getSelectedPosition() ?: 0
        val currentCount = if (position == 0) {
            goodsAdapter?.goodsCount ?: 0
        } else {
            orderAdapter?.orderCount ?: 0
        }

        // Pages hold 30 items; a partly filled last page means there is nothing more to load
        if (currentCount < 30 || (currentCount % 30) != 0) {
            // The indicator must be ended here, or the refresh layout would keep spinning with no
            // request sent. For example, 45 or 0 loaded items stop at this point.
            binding?.refreshLayout?.finishLoadMore()
            return
        }

        // With 60 items loaded, 60 % 30 is 0 and this gives 60 / 30 + 1 = 3.
        val newPage = (currentCount / 30) + 1
        LogUtil.debug("ServiceOrderPickerActivity", "newPage = $newPage")

        requestPage(newPage)
    }

    private fun requestPage(pageNum: Int) {
        // Both positions are read before the coroutine starts, so the request uses the chips
        // selected at the moment of the call.
        val typePosition = typeAdapter?.getSelectedPosition() ?: 0
        val statusPosition = statusAdapter?.getSelectedPosition() ?: 0

        if (pageNum == 1) {
            // Only a first-page request shows the overlay; loading more relies on the refresh
            // layout's own footer indicator.
            showLoading(true)
        }

        // lifecycleScope cancels the request if the activity is destroyed before it returns.
        lifecycleScope.launch {
            if (typePosition == 0) {
                val statusCode = mapStatusCode(statusPosition)
                val data = getGoodsListS(statusCode, 30, pageNum)
                onGoodsLoaded(data)
            } else {
                // Order statuses skip 2 (待支付): chips 1..5 ask for 1, 3, 4, 5, 6 (6 is 已取消).
                val status = adjustPageNum(statusPosition)
                val data = getOrderListS(status, 30, pageNum)
                onOrdersLoaded(data)
            }
        }
    }

    private fun onOrdersLoaded(data: ServiceOrderBean) {
        // Skips all UI updates once a selection has been returned and finish() called.
        if (isFinishing) return
        showLoading(false)
        // Both indicators are ended because this handler serves pull-to-refresh and load-more
        // alike.
        binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.finishRefresh()

        // Any result_code other than "0000" counts as failure. On the first page the empty view is
        // shown; on later pages the rows already loaded stay as they are.
        if ("0000" != data.result_code) {
            if (data.pageNum != null && data.pageNum == 1) {
                showEmptyView(true, "暂无相关订单~")
            }
            return
        }

        orderAdapter?.let {
            // A missing pageNum is handled as a later page, so its items are appended rather than
            // replacing the list.
            if (data.pageNum == null || data.pageNum != 1) {
                it.appendOrders(data.items)
            } else {
                it.replaceOrders(data.items)
            }

            // For example, 30 loaded with total 45 leaves load-more on, and after the next page 45
            // >= 45 turns it off. A missing total counts as 0, which also turns load-more off.
            val noMore = it.orderCount >= (data.total ?: 0)
            binding?.refreshLayout?.setNoMoreData(noMore)

            if (it.orderCount == 0) {
                showEmptyView(true, "暂无相关订单~")
            } else {
                showEmptyView(false, "")
            }
        }
    }

    /**
     * Mirrors onOrdersLoaded for the goods adapter, using the goods empty message.
     */
    private fun onGoodsLoaded(data: ServiceGoodsBean) {
        if (isFinishing) return
        showLoading(false)
        binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.finishRefresh()

        if ("0000" != data.result_code) {
            if (data.pageNum != null && data.pageNum == 1) {
                showEmptyView(true, "暂无相关物品~")
            }
            return
        }

        goodsAdapter?.let {
            if (data.pageNum == null || data.pageNum != 1) {
                it.appendGoods(data.items)
            } else {
                it.replaceGoods(data.items)
            }

            val noMore = it.goodsCount >= (data.total ?: 0)
            binding?.refreshLayout?.setNoMoreData(noMore)

            if (it.goodsCount == 0) {
                showEmptyView(true, "暂无相关物品~")
            } else {
                showEmptyView(false, "")
            }
        }
    }

    private fun showLoading(show: Boolean) {
        binding?.apply {
            if (show) {
                binding?.loadingLayout?.container?.visibility = View.VISIBLE
            } else {
                binding?.loadingLayout?.container?.visibility = View.GONE
            }
        }
    }

    /**
     * The message is written even when hiding, so passing an empty string clears the old text.
     */
    private fun showEmptyView(show: Boolean, message: String) {
        binding?.apply {
            if (show) {
                binding?.defaultScroll?.visibility = View.VISIBLE
            } else {
                binding?.defaultScroll?.visibility = View.GONE
            }
            binding?.includeDefaultLayout?.tipText?.text = message
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and on every return to this screen, so the current type and status
        // are refetched from page 1.
        reloadFirstPage()
    }

    private fun reloadFirstPage() {
        val typePosition = typeAdapter?.getSelectedPosition() ?: 0
        // The count is only logged and has no effect on the request.
        val count = if (typePosition == 0) goodsAdapter?.goodsCount ?: 0 else orderAdapter?.orderCount ?: 0
        // This asks for page 1, which replaces the list whatever the current count.
        LogUtil.debug("ServiceOrderPickerActivity", "reload count = $count")
        val page = 1
        requestPage(page)
    }

    companion object {
    }
}
