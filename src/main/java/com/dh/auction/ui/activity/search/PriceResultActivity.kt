/*
 * Shows a paged list of devices with prices for the current search, narrowed by first- and
 * second-level category lists, merged tags and the choices in binding.paramsView. onCreate copies
 * search parameters from an application-wide SearchDataVM, builds the list and starts loading
 * categories, then wires up the refresh, load-more, retry and scroll listeners. Every page request
 * goes through getDataList, which builds its JSON body in buildSearchParams and passes the
 * response to handlePriceDataList. Scrolling near the end preloads the next page, and the flag in
 * the refresh layout's tag lets only one preload run at a time. A local broadcast passes a string
 * extra to deviceAdapter.refreshGoodsByDetail, and the pause and stop callbacks report or clear
 * shown-item data in PriceSensorUtil.
 */
package com.dh.auction.ui.activity.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DevicesAdapter
import app.adapter.DevicesListAdapter
import app.perf.ListLoadTracker
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.fixedprice.PriceSensorUtil
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The preload flag lives in mRefreshLayout.tag: "preload" while a preloaded page is in flight, and
 * cleared to "" when any page arrives.
 */
class PriceResultActivity : PriceBaseResultAc() {
    private fun setViewListener() {
        binding.backImage.setOnClickListener { finish() }
        mRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh fetches the category list again only when the first-level adapter
            // is empty, but it always reloads page 1 as well.
            if (mTypeOneAdapter.itemCount == 0) {
                //说明没有一级分类仓
                getTypeList()
            }
            getDataList(1, false, false)
        }
        mRefreshLayout.setOnLoadMoreListener {
            loadMoreDataList(false)
        }
        defaultViewHolder.setListener(object : BidResultPageView.OnRetryListener {
            override fun onRetry(type: Int) {
                if (type == 1) {
                    if (mTypeOneAdapter.itemCount == 0) {
                        // The loading view is shown only when the refresh header is not already
                        // showing progress, so the two indicators never appear together.
                        defaultViewHolder.setLoadingVisible(!mRefreshLayout.isRefreshing())
                        //说明没有一级分类仓
                        getTypeList()
                    } else {
                        getDataList(1, false, false)
                    }
                }
            }
        })
        bidRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onPreload(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtil.debug(TAG, "newState = $newState")
                when (newState) {
                    // Shown items are reported when a drag starts, and a new goods-exposure pass
                    // starts once scrolling settles.
                    RecyclerView.SCROLL_STATE_DRAGGING -> onSensorDeviceShow()
                    RecyclerView.SCROLL_STATE_IDLE -> PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
                }
            }
        })

    }

    /**
     * The ViewModelProvider uses the application as its store owner, so this SearchDataVM instance
     * is shared app-wide rather than tied to this activity.
     */
    fun getIntentData() {
        syncSearchDetailParams(
            ViewModelProvider(BaseApplication.getAppContext() as BaseApplication).get(
                SearchDataVM::class.java
            )
        )
    }

    fun initRes() {
        // defaultViewHolder is assigned here before setViewListener runs, because that method
        // registers its retry listener on it.
        defaultViewHolder = BidResultPageView()
        defaultViewHolder.bindViews(this)
        mRefreshLayout.setEnableLoadMore(true).setReboundDuration(290)
        mRefreshLayout.useSmartHeader()
        deviceAdapter = DevicesListAdapter().apply {
            this.setShowFooter(true)
            this.setChannelType(DevicesAdapter.ChannelType.TYPE_CHANNEL_SEVEN)
        }
        bidRecycler.layoutManager = LinearLayoutManager(this)
        bidRecycler.adapter = deviceAdapter
        defaultViewHolder.setLoadingVisible(true)
        getTypeList()
        deviceAdapter.setItemClickListener { list, position, devicesList ->
            val selectedJson = deviceAdapter.buildSelectedJson(position)
            // The filter flag is passed to jumpToDetail as a yes/no string, and a missing category
            // selection falls back to "全部".
            val filtered = if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否"
            jumpToDetail(
                list,
                position,
                selectedJson,
                devicesList,
                filtered,
                binding.paramsView,
                mTypeOneAdapter.getSelectedHome()?.name ?: "全部",
                mTypeTwoAdapter.getSelectedItem()?.category ?: "全部"
            )
        }
    }

    override fun getDataList(
        pageNum: Int, isAccurate: Boolean, isClearData: Boolean
    ) {
        if (pageNum == 1) {
            // Only a first-page load shows the full loading view; later pages rely on the refresh
            // layout's own footer.
            defaultViewHolder.setLoadingVisible(!mRefreshLayout.isRefreshing())
        }
        ListLoadTracker.recorder.markLoadStart()
        lifecycleScope.launch {
            val priceDataList =
                RequestUtil.getPriceDataList(buildSearchParams(pageNum), pageNum)
            // Clears the preload flag once the page has arrived
            binding.refreshLayout.tag = ""
            // The preload flag is cleared before this check, so a page that arrives while the
            // activity is finishing still releases the flag.
            if (isFinishing) {
                return@launch
            }
            ListLoadTracker.recorder.markLoadEnd()
            handlePriceDataList(priceDataList, isAccurate, isClearData)
        }
    }

    private fun buildSearchParams(pageNum: Int): JSONObject {
        return JSONObject().apply {
            put("pageNum", pageNum)
            put("pageSize", 30)
            put("evaluationLevelList", binding.paramsView.lqPop.getTwoLevelJson())
            put("finenessCodeList", binding.paramsView.lqPop.getOneLevelJson())
            put("orderType", binding.paramsView.sortPop.getSelectedPosition())
            put("activitiesNos", JSONArray())
            put("needHomeSort", true)
            val selectedIdList = mTypeTwoAdapter.getSelectedCategoryParams()
            if (mTypeOneAdapter.getSelectedHome() != allData || selectedIdList.length() >= 0) {
                put("categoryIdList", selectedIdList)
                put("brandIdList", binding.paramsView.modelPop.toBrandIdArray())
                put("modelIdList", binding.paramsView.modelPop.getModelIdsJson())
                put("attributeId", binding.paramsView.propertyPop.toJsonArray())
                put(
                    "specSearchOptionIdList",
                    binding.paramsView.propertyParamsPop.getSelectedIdsJson()
                )
            }
            val maxPrice = binding.paramsView.propertyParamsPop.highPrice
            if (maxPrice >= 0) {
                // Prices are sent multiplied by 100, so a high price of 25 is sent as 2500; a
                // negative value leaves the key out.
                put("maxPrice", maxPrice * 100)
            }
            val minPrice = binding.paramsView.propertyParamsPop.lowPrice
            if (minPrice >= 0) {
                put("minPrice", minPrice * 100)
            }
            if (pageNum == 1) {
                // A new request id is made only for page 1, and later pages reuse the stored one,
                // so all pages of one search share an id.
                deviceAdapter.searchKeyword = TextUtil.createRequestId()
            }
            put("requestId", deviceAdapter.searchKeyword)
            put("searchTagIdList", mMergeTagAdapter.getAllSelectedJson())
        }
    }

    fun loadMoreDataList(isPreload: Boolean) {
        // This guard also stops a manual load-more while a preload is in flight, until getDataList
        // clears the tag.
        if ("preload" == mRefreshLayout.tag) {
            //若已经处于预加载状态，则不再触发。
            return
        }
        if (isPreload) {
            mRefreshLayout.tag = "preload"
        }
        // The next page follows the adapter's current page, so an adapter at page 2 requests page
        // 3; the sum is computed as Long and then narrowed to Int.
        val pageNum = deviceAdapter.pageNum + 1L
        LogUtil.debug(TAG, "currentSize = " + deviceAdapter.pageNum + " + pageNum = " + pageNum)
        getDataList(pageNum.toInt(), false, false)
    }

    // Starts loading the next page once the 11th item from the end becomes visible
    private fun onPreload(recyclerView: RecyclerView) {
        if (recyclerView.adapter != null && recyclerView.layoutManager != null) {
            // No preload is started while deviceAdapter.showMore is set.
            if (deviceAdapter.showMore) {
                return
            }
            val lastVisiblePosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (recyclerView.adapter!!.itemCount - 11 == lastVisiblePosition
                && "preload" != mRefreshLayout.tag
                && !mRefreshLayout.isLoading()
            ) {
                loadMoreDataList(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Search parameters must be synced before initRes, because initRes already requests the
        // category list.
        getIntentData()
        setContentView(binding.root)
        initRes()
        setViewListener()
        registerBidReceiver()
    }

    override fun onPause() {
        super.onPause()
        // Shown items are reported on pause as well as on drag, so items still on screen when
        // leaving are counted.
        onSensorDeviceShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBidReceiver()
    }

    override fun onStop() {
        super.onStop()
        PriceSensorUtil.clearTeamDataList()
    }

    private val bidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // getStringExtra returns null when the extra is absent, and that null is passed on
            // unchanged.
            deviceAdapter.refreshGoodsByDetail(
                1, 0, intent.getStringExtra(
                    "key_price_intent_data"
                )
            )
        }
    }

    fun registerBidReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("action_price_broadcast_filter")
        }
        // The receiver is registered in onCreate and unregistered in onDestroy, so it receives
        // updates even while the activity is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(bidReceiver, intentFilter)
    }

    fun unRegisterBidReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bidReceiver)
    }

    companion object {
        private const val TAG = "SearchBidResultActivity"
    }
}
