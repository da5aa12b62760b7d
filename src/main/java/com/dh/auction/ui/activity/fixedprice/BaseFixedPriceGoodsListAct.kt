/*
 * Base activity for the fixed-price goods list pages. It inflates one layout and wires a
 * pull-to-refresh RecyclerView that shows either a placeholder card adapter or the real device
 * adapter behind a tag adapter. Loading is left to subclasses through preparationWork, onRefresh
 * and loadGoodsDataList. onCreate builds the views in initView, then initVm runs preparationWork
 * before the first onRefresh, and a local broadcast receiver stays registered until onDestroy. App
 * bar offset changes drive the title bar colour, the back-to-top button, the sticky quick filter
 * row, the search box and dismissal of open filter popups. Runtime type checks against the three
 * subclasses pick layout heights, tracking calls and detail-page extras.
 */
package com.dh.auction.ui.activity.fixedprice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dh.auction.R
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.home.DevicesList
import com.dh.auction.bean.home.NewHomeConfig
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.model.ListDataViewModel
import com.dh.auction.model.SortListViewModel
import com.dh.auction.ui.activity.price.BuyModule
import com.dh.auction.ui.activity.price.DetailSensor
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.activity.web.WebViewActivity
import com.dh.auction.ui.order.DimensionUtils
import com.google.android.material.appbar.AppBarLayout

import survey2.ExperimentSwitch

import app.adapter.AuctionTypeOneAdapter
import app.adapter.AuctionTypeTwoAdapter
import app.adapter.DeviceCardAdapter
import app.adapter.DevicesListAdapter
import app.adapter.MergeTagAdapter
import app.adapter.QuickFilterAdapter

import app.binding.FixedPriceGoodsListBinding

import app.net.ApiUrls
import app.net.NetworkUtils2

import app.perf.ServerTimeHelper

import app.popup.CheckMoreAreaPopWindow

import app.util2.ClickFilter
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil

import home.special.ActivityTracker
import home.special.HomeSensorUtil

import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.abs

/**
 * 通用业务基类
 */
abstract class BaseFixedPriceGoodsListAct : BuyModule() {

    /**
     * Assigned in onCreate before initView, so any member that touches a view must not run before
     * onCreate.
     */
    lateinit var binding: FixedPriceGoodsListBinding
    /**
     * Never assigned in this class; updateSearchView reads it only on FixedPriceGoodsListAct, so
     * that subclass has to set it before the app bar starts scrolling.
     */
    lateinit var mAuctionMoreTypePopWindow: CheckMoreAreaPopWindow
    val mTypeOneAdapter by lazy { AuctionTypeOneAdapter() }
    val mTypeTwoAdapter by lazy { AuctionTypeTwoAdapter() }
    /**
     * Created in initView with six cards and set as the RecyclerView's first adapter;
     * setSlippingAdapter swaps it with deviceAdapter inside allAdapter.
     */
    lateinit var mSlippingAdapter: DeviceCardAdapter
    /**
     * Holds the real goods rows. Its pageNum drives loadMoreDataList, its showMore flag stops
     * preloading, and bidReceiver pushes detail-page updates into it.
     */
    lateinit var deviceAdapter: DevicesListAdapter

    /**
     * buyWay and entranceId are forwarded unchanged to the detail page and to
     * onCheckBeforeByListData; entranceId also goes to refreshGoodsByDetail.
     */
    var buyWay = 0
    var entranceId = 0

    var isDisabled = false

    val vm: FixedPriceGoodsListVM by viewModels()

    //tag排序viewMode
    val sortVm: SortListViewModel by viewModels()

    /**
     * When false, setSlippingAdapter shows deviceAdapter even if the placeholder is requested.
     */
    var enableDeviceListLoading = true

    abstract fun onRefresh()

    /**
     * Choosing a tag resets the params view and quick filter selections and reloads through
     * onRefresh; it also re-checks the sticky quick row. The choice is ignored while the refresh
     * layout is loading.
     */
    val mMergeTagAdapter by lazy {
        MergeTagAdapter().apply {
            setOnTagSelected { _, _ ->
                if (binding.refreshLayout.isLoading()) {
                    return@setOnTagSelected
                }
                binding.paramsView.resetAllStates()
                mQuickFilterOneAdapter.clearSelection()
                onRefresh()
                updateQuickRvTopVisible()
            }
        }
    }

    abstract fun preparationWork()

    /**
     * Defaults to -1 and is forwarded as key_landing_page_id and to onCheckBeforeByListData.
     */
    var landingPageId = -1

    /**
     * Created eagerly, unlike the lazy adapters, because the tag listener, the refresh listener
     * and several getters read its selection.
     */
    val mQuickFilterOneAdapter = QuickFilterAdapter()

    /**
     * Marker entry for the whole range; onParamsChecked compares the selected first-level type
     * with it using ==.
     */
    val allData = ScreenHome().apply { name = "全部" }

    /**
     * Reused buffer for getLocationOnScreen, which isQuickListTopMode calls on every app bar
     * offset change.
     */
    private val location = intArrayOf(0, 0)

    override fun onPause() {
        super.onPause()

        // Reports the goods currently on screen before the page leaves the foreground.
        onSensorDeviceShow()
    }

    override fun onStop() {
        super.onStop()
        PriceSensorUtil.clearTeamDataList()
    }

    /**
     * 是否是第二页的快速筛选
     * */
    fun isSecondPageQuickFilter(): Boolean {
        // True only on FixedPriceGoodsListAct and only while a quick filter item is selected.
        return this is FixedPriceGoodsListAct
                && mQuickFilterOneAdapter.getSelectedItem() != null
    }

    /**
     * 快速筛选选中项的 id
     */
    fun getFastFilterId(): Int? {
        val fastSign = mQuickFilterOneAdapter.getSelectedItem()
        // Null when no quick filter item is selected.
        return fastSign?.id
    }

    fun isDisableParamsView(): Boolean {
        var disable = false
        // Disabled only when there are no first-level type tabs and a quick filter with a positive
        // id is chosen; with zero tabs, id 3 gives true and a null id counts as 0 and gives false.
        if (mTypeOneAdapter.itemCount == 0) {
            disable = (getFastFilterId() ?: 0) > 0
        }
        return disable
    }

    private fun addRunPost() {
        try {
            // Schedules clearRun 1000 ms later, so a popup-dismiss gesture that stops for a second
            // starts over from the next offset.
            binding.appBarLayout.postDelayed(clearRun, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeRunPost() {
        try {
            // Cancels any pending reset so each new offset event restarts the one-second window.
            binding.appBarLayout.removeCallbacks(clearRun)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBidReceiver()
    }

    /**
     * App bar offset at which a scroll with an open popup began; 0 means no start is recorded.
     */
    private var startOffSetY = 0
    private val clearRun = Runnable {
        try {
            startOffSetY = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else in onCreate; onSensorConfirm later reads its start time and
        // duration.
        ServerTimeHelper.start()
        super.onCreate(savedInstanceState)
        binding = FixedPriceGoodsListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Order matters: initView creates deviceAdapter and the adapters before initVm starts
        // loading, and the receiver, which writes into deviceAdapter, is registered last.
        initView()
        initVm()
        registerBidReceiver()
    }

    fun initVm() {
        // Subclass setup runs before the first load.
        preparationWork()
        onRefresh()
    }

    /**
     * Tag adapter first, then either deviceAdapter or mSlippingAdapter; it reaches the
     * RecyclerView only when setSlippingAdapter assigns it.
     */
    private val allAdapter by lazy {
        ConcatAdapter().apply {
            addAdapter(mMergeTagAdapter)
        }
    }

    open fun initView() {

        binding.refreshLayout.useSmartHeader()
        binding.refreshLayout.setEnableLoadMore(true).setReboundDuration(290)

        // Posts the measurement so heights are read after the first layout pass.
        updateLayoutHeight()

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

            if (binding.topBgContainer.minimumHeight == 0) {
                return@OnOffsetChangedListener
            }

            onAppBarScrollChange(verticalOffset)

            //更新二级页title bar
            if (binding.topBgContainer.height == binding.topBgContainer.getMinimumHeight()) {
                binding.titleBar.setBackgroundColor(Color.WHITE)
            } else {
                // Scroll progress scaled to 0..255. With height 600, minimum 200 and offset -200
                // it is 200/400*255 = 127.5 and the button stays hidden; at offset -400 it reaches
                // 255 and the button shows.
                val colorF =
                    (-verticalOffset).toFloat() / (binding.topBgContainer.height - binding.topBgContainer.getMinimumHeight()) * 255

                val imageScrollEnd = isQuickListTopMode()

                // The bar is white once the quick filter anchor sits under the title bar,
                // otherwise fully transparent; colorF only decides the button.
                if (imageScrollEnd) {
                    binding.titleBar.setBackgroundColor(Color.WHITE)
                } else {
                    binding.titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                }

                if (colorF >= 255) {
                    //显示
                    binding.btnToTop.setVisibility(View.VISIBLE)
                } else {
                    //消失
                    binding.btnToTop.setVisibility(View.INVISIBLE)
                }

                LogUtil.debug("BuyBaseModel", "addOnOffsetChangedListener")

                updateQuickRvTopVisible()
            }
        })

        binding.rvGoodsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked on every scroll state change, not on every scrolled pixel.
                onPreload(recyclerView)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Idle starts a new exposure round; dragging reports what was visible
                        // before the list moves.
                        PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        onSensorDeviceShow()
                    }
                }
            }
        })

        binding.btnToTop.setOnClickListener {
            // The app bar and the list scroll separately, so both are reset to reach the top.
            binding.appBarLayout.setExpanded(true)
            binding.rvGoodsList.layoutManager?.scrollToPosition(0)
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvAnnouncement.setBackgroundResource(R.drawable.bg_fixed_price_announcement)
        val d = ContextCompat.getDrawable(this, R.drawable.ic_trumpet)
        d?.setBounds(0, 0, DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(12))
        binding.tvAnnouncement.compoundDrawablePadding = DimensionUtils.dpToPxInt(7)
        binding.tvAnnouncement.setCompoundDrawables(d, null, null, null)
        // Marquee is switched on after 3000 ms; a TextView only runs a marquee while selected.
        binding.tvAnnouncement.postDelayed({
            binding.tvAnnouncement.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            binding.tvAnnouncement.setSelected(true)
        }, 3000)

        binding.refreshLayout.setOnRefreshListener {
            // A manual refresh clears params, quick filter and collapses nothing: tag lines are
            // expanded again before reloading.
            binding.paramsView.resetAllStates()
            mQuickFilterOneAdapter.clearSelection()
            mMergeTagAdapter.expandLines()
            onRefresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {

            // false means no preload tag is set, so a later preload is still allowed.
            loadMoreDataList(false)
        }

        mSlippingAdapter = DeviceCardAdapter().apply { setCount(6) }
        deviceAdapter = DevicesListAdapter().apply {
            setShowFooter(true)
            // The clicked row is serialised by buildSelectedJson and handed to startDeviceDetail
            // with the click type.
            setItemClickListener { clickType, position, data ->
                val json = deviceAdapter.buildSelectedJson(position)
                startDeviceDetail(clickType, data, position, json, this@BaseFixedPriceGoodsListAct)
            }
        }
        // deviceAdapter joins allAdapter here, but the RecyclerView shows mSlippingAdapter on its
        // own until setSlippingAdapter runs.
        allAdapter.addAdapter(deviceAdapter)
        binding.rvGoodsList.layoutManager = LinearLayoutManager(this@BaseFixedPriceGoodsListAct)
        binding.rvGoodsList.adapter = mSlippingAdapter
        binding.networkErrorLayout.apply {
            // A clickable root consumes touches so the list underneath does not react while the
            // error layout is shown.
            root.isClickable = true
            defaultIcon.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, DimensionUtils.dpToPxInt(200), 0, 0)
                }
            }
            tipText.text = "网络异常"
            tipContentText.text = "请检查一下网络刷新一下试试"
            defaultRefreshButton.visibility = View.VISIBLE
            defaultRefreshButton.setOnClickListener {
                onRefresh()
            }
        }

        // Both entrance buttons are clipped to an 8 dp rounded outline; clipToOutline is what
        // makes the outline cut the content.
        binding.btnEntrance1.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, DimensionUtils.dpToPxInt(8).toFloat())
            }
        }
        binding.btnEntrance1.clipToOutline = true
        binding.btnEntrance2.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, DimensionUtils.dpToPxInt(8).toFloat())
            }
        }
        binding.btnEntrance2.clipToOutline = true

        binding.etKeyword.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(
                this@BaseFixedPriceGoodsListAct,
                R.color.gray_F5F6F8
            ), 50
        )
    }

    /**
     * Returns early when the list has no adapter or layout manager, deviceAdapter is not yet
     * created, or deviceAdapter reports showMore.
     */
    private fun onPreload(recyclerView: RecyclerView) {
        if (recyclerView.adapter == null) {
            return
        }
        if (recyclerView.layoutManager == null) {
            return
        }
        if (::deviceAdapter.isInitialized.not()) {
            return
        }
        if (deviceAdapter.showMore) {
            return
        }
        val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition()
        // Fires only when the last visible position equals itemCount - 11; with 40 items that is
        // when position 29 is the last one visible.
        if (recyclerView.adapter!!.itemCount - 11 == lastVisibleItemPosition) {
            // The preload tag marks a preload already requested, and isLoading covers a
            // user-triggered load-more.
            if ("preload" != binding.refreshLayout.getTag() && !binding.refreshLayout.isLoading()) {
                loadMoreDataList(true)
            }
        }
    }

    /**
     * Subclasses fetch the given 1-based page; loadMoreDataList passes deviceAdapter.pageNum + 1.
     */
    abstract fun loadGoodsDataList(pageNum: Int, showLoading: Boolean = false)

    /**
     * Builds the sort and filter context and reports the visible rows of rvGoodsList; orderField
     * is sent only when isSorted holds the "是" flag, and missing tab selections fall back to "全部".
     */
    private fun onSensorDeviceShow() {

        val sorted = binding.paramsView.isSorted
        val filterItemTry = binding.paramsView.filterItemTry
        val isSorted = if ("是" == sorted) {
            true
        } else {
            false
        }
        val orderField = if (isSorted) {
            binding.paramsView.sortPop.getSelectedText()
        } else {
            null
        }

        PriceSensorUtil.onOnePriceResultScrollStop(
            binding.rvGoodsList,
            deviceAdapter,
            if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
            DetailSensor.trackingHelper.getPageFromName(getPageFromForSensor()),
            FixedPriceGoodsListAct.landingPageIdConfig.toString(),
            FixedPriceGoodsListAct.activityLandingNameConfig,
            null,
            null,
            sorted,
            orderField,
            filterItemTry,
            mQuickFilterOneAdapter.getSelectedItem()?.name,
            (mTypeOneAdapter.getSelectedHome()?.name ?: "全部"),
            mTypeTwoAdapter.getSelectedItem()?.category ?: "全部"
        )
    }

    private fun registerBidReceiver() {
        val filter = IntentFilter()
        // Registered on LocalBroadcastManager, so only broadcasts sent inside this process arrive.
        filter.addAction("action_price_broadcast_filter")
        LocalBroadcastManager.getInstance(this).registerReceiver(bidReceiver, filter)
    }

    private fun unRegisterBidReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bidReceiver)
    }

    private val bidReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Passes the detail page's payload string with the fixed type 2 and this page's
            // entranceId so the adapter can update the matching row.
            deviceAdapter.refreshGoodsByDetail(
                2, entranceId, intent.getStringExtra("key_price_intent_data")
            )
        }
    }

    /**
     * 快速筛选列表是否已滚动到标题栏下方
     */
    private fun isQuickListTopMode(): Boolean {
        // A title bar with no height yet counts as not reached.
        val toolbarH = binding.titleBar.height
        binding.spaceTwo.getLocationOnScreen(location)
        val quickListTop = location[1]
        LogUtil.debug("BuyBaseModel", "isQuickListTopMode = $toolbarH - $quickListTop")
        return if (toolbarH <= 0) {
            false
        } else quickListTop < (toolbarH + 5)
    }

    private fun loadMoreDataList(preload: Boolean) {
        // While a preload is pending, neither another preload nor a user load-more starts a
        // request; the tag is not cleared here.
        if ("preload" == binding.refreshLayout.getTag()) {
            return
        }
        if (preload) {
            binding.refreshLayout.setTag("preload")
        }

        // Computed as Long and narrowed back to Int for loadGoodsDataList.
        val pageNum = deviceAdapter.pageNum + 1L

        LogUtil.debug("BuyBaseModel", "loadMoreDataList = $pageNum")

        loadGoodsDataList(pageNum.toInt(), false)
    }

    // 页面滑动距离变化较大时收起筛选弹窗
    private fun onAppBarScrollChange(verticalOffset: Int) {
        LogUtil.debug(
            "BuyBaseModel",
            "onAppBarScrollChange = $verticalOffset - ${binding.paramsView.isAnyPopShowing()}"
        )
        // Acts only when the header is off its rest position, the page is not
        // RecommendGoodsListAct, and a filter popup is open.
        if (verticalOffset != 0 && this !is RecommendGoodsListAct && binding.paramsView.isAnyPopShowing()) {
            // Movement under 10 px from the recorded start is ignored without touching the timer.
            if (startOffSetY != 0 && abs(verticalOffset - startOffSetY) < 10) {
                return
            }
            // Example: first event at -30 records -30; -35 returns early; -45 moves 15 px, clears
            // the start and dismisses every popup.
            if (startOffSetY == 0) {
                startOffSetY = verticalOffset
            }
            removeRunPost()
            if (startOffSetY != 0 && abs(verticalOffset - startOffSetY) > 10) {
                startOffSetY = 0
                binding.paramsView.dismissAllPops()
                return
            }
            // A move of exactly 10 px neither returns nor dismisses, so it only re-arms the
            // one-second reset.
            addRunPost()
        }
    }

    /**
     * true shows the search group and hides btnSearch, false does the reverse; visibility is
     * written only when it would change.
     */
    fun showKeyWordSearchEt(visible: Boolean) {
        if (visible) {
            if (binding.gpBtSearch.getVisibility() != View.VISIBLE) {
                binding.gpBtSearch.setVisibility(View.VISIBLE)
            }
            if (binding.btnSearch.getVisibility() != View.GONE) {
                binding.btnSearch.setVisibility(View.INVISIBLE)
            }
        } else {
            if (binding.gpBtSearch.getVisibility() != View.INVISIBLE) {
                binding.gpBtSearch.setVisibility(View.INVISIBLE)
            }
            if (binding.btnSearch.getVisibility() != View.VISIBLE) {
                binding.btnSearch.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun updateSearchView() {
        // Only the second-level page swaps search views, and it leaves them alone while the
        // more-type popup is showing.
        if (this is FixedPriceGoodsListAct) {
            //搜索框显示状态改变
            if (mAuctionMoreTypePopWindow.isShowing()) {
                return
            }
            val imageScrollEnd = isQuickListTopMode()
            showKeyWordSearchEt(imageScrollEnd)
        }
    }

    /**
     * 是否显示快速筛选控件
     */
    fun updateQuickRvTopVisible() {
        val quickHelper = mQuickFilterOneAdapter.getSelectionHelper()
        // GONE on other pages or with no quick items; on FixedPriceGoodsListAct the row is VISIBLE
        // once its anchor is under the title bar, INVISIBLE before.
        val visibility =
            if (this is FixedPriceGoodsListAct && quickHelper.getItemCount() > 0) {
                //第二页面需根据滑动状态显示快速筛选按钮
                val imageScrollEnd = isQuickListTopMode()
                if (imageScrollEnd) View.VISIBLE else View.INVISIBLE
            } else {
                View.GONE
            }
        // Only a real change re-measures the header and refreshes the quick list; the search view
        // is updated on every call.
        if (binding.quickRvTop.getVisibility() != visibility) {
            binding.quickRvTop.setVisibility(visibility)
            updateLayoutHeight()
            quickHelper.refresh()
        }
        updateSearchView()
    }

    private fun updateLayoutHeight() {
        val binding1 = binding
        binding1.root.post {

            // Runs after layout; if no status bar insets are available yet the heights stay
            // unchanged.
            val insets0 = androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)

            if (insets0?.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()) != null) {

                val layoutParams = binding1.titleBar.layoutParams

                // 136 dp leaves room for the quick filter row, 88 dp is used otherwise.
                if (this is FixedPriceGoodsListAct && binding1.quickRvTop.getVisibility() != View.GONE) {
                    layoutParams.height = DimensionUtils.dpToPxInt(136)
                } else {
                    layoutParams.height = DimensionUtils.dpToPxInt(88)
                }

                val height = binding1.spaceTwo.height
                // The header collapses down to the title bar height minus spaceTwo; with a 264 px
                // bar and a 100 px spaceTwo the minimum is 164 px.
                val minimumHeight = layoutParams.height - height

                binding1.topBgContainer.setMinimumHeight(minimumHeight)
                binding1.titleBar.layoutParams = layoutParams

                // Popups are re-anchored because the title bar height may have changed.
                updateTopGuideView()
            }
        }
    }

    fun updateTopGuideView() {
        binding.paramsView.anchorPopups(binding.topPopView, binding.rootLayout)
    }

    //显示网络异常布局
    fun showNetworkErrorLayout() {
        binding.networkErrorLayout.root.visibility = View.VISIBLE
    }

    /**
     * Clears the model and condition popups and both list adapters, then shows the end state; the
     * texts depend on NetworkUtils2.isNetworkAvailable, checked once for each text.
     */
    fun showActivityEndLayout() {
        binding.paramsView.modelPop.resetAll()
        binding.paramsView.lqPop.clearSelection()
        binding.paramsView.lqPop.setLevelData(null)
        binding.paramsView.lqPop.setOneLevelData(null)
        mSlippingAdapter.clear()
        deviceAdapter.clearItems()
        binding.emptyLayout.apply {
            root.visibility = View.VISIBLE
            tipText.text = if (NetworkUtils2.isNetworkAvailable(this@BaseFixedPriceGoodsListAct)) "活动已结束" else "网络异常"
            tipContentText.visibility = View.VISIBLE
            tipContentText.text = if (NetworkUtils2.isNetworkAvailable(this@BaseFixedPriceGoodsListAct)) {
                "敬请期待下批好货!"
            } else {
                "请检查网络，再刷新试试~"
            }
        }
    }

    /**
     * Clears both lists and shows the "暂无物品" tip without its second line.
     */
    fun showEmptyLayout(top: View?) {
        mSlippingAdapter.clear()
        deviceAdapter.clearItems()
        binding.emptyLayout.apply {
            defaultIcon.setImageResource(R.drawable.default_icon)
            root.visibility = View.VISIBLE
            tipText.text = "暂无物品"
            tipContentText.visibility = View.INVISIBLE
        }
        top?.post {
            try {
                // 空布局内容放在顶部视图下方
                val topMargin = top.height + DimensionUtils.dpToPxInt(95) + top.top
                val params = binding.emptyLayout.container.layoutParams as FrameLayout.LayoutParams
                if (topMargin != params.topMargin) {
                    params.topMargin = topMargin
                    binding.emptyLayout.container.requestLayout()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getPageFromForSensor(): Int {
        val detailFrom = getDetailFrom()
        // Value 5 becomes 6 on every page except FixedPriceGoodsListAct; all other values pass
        // through unchanged.
        return if (detailFrom == 5 && this !is FixedPriceGoodsListAct) 6 else detailFrom
    }

    fun setSlippingAdapter(slipping: Boolean) {
        // true with loading enabled shows six placeholder cards, anything else shows the real
        // rows; each branch does nothing if its adapter is already in allAdapter.
        if (slipping && enableDeviceListLoading) {
            if (!allAdapter.adapters.contains(mSlippingAdapter)) {
                mSlippingAdapter.setCount(6)

                allAdapter.removeAdapter(deviceAdapter)
                allAdapter.addAdapter(mSlippingAdapter)
                // Assigning allAdapter here is also what replaces the bare mSlippingAdapter set in
                // initView.
                binding.rvGoodsList.adapter = allAdapter
            }
        } else {
            if (!allAdapter.adapters.contains(deviceAdapter)) {
                allAdapter.removeAdapter(mSlippingAdapter)
                allAdapter.addAdapter(deviceAdapter)
                binding.rvGoodsList.adapter = allAdapter
            }
        }
    }

    fun getDetailFrom(): Int {
        // 0 when the extra is absent.
        return intent.getIntExtra("key_intent_price_detail_from", 0)
    }

    private fun starWebView(actionUrl: String) {
        // Taps rejected by ClickFilter and blank URLs open nothing.
        if (!ClickFilter.isClickAllowed()) {
            return
        }
        if (TextUtil.isBlankOrNullString(actionUrl)) {
            return
        }
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("Web_Url", actionUrl)
        LogUtil.debug("BuyBaseModel", "url = $actionUrl")
        startActivity(intent)
    }

    /**
     * Comma-joins the selected property ids as integers, for example [12, 7.0] gives "12,7"; on an
     * exception it returns what was joined so far.
     */
    private fun getPropertyNames(): String {
        val skuStr = StringBuilder()
        try {
            val size = binding.paramsView.propertyPop.selectedIds.size
            for (i in 0 until size) {
                if (skuStr.isNotEmpty()) {
                    skuStr.append(",")
                }
                skuStr.append((binding.paramsView.propertyPop.selectedIds[i] as Number).toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return skuStr.toString()
    }

    /**
     * Joins every element's string form with "、", for example ["A","B"] gives "A、B"; any exception
     * yields an empty string.
     */
    fun getPublicArrayStr(ja: JSONArray): String = try {
        val builder = StringBuilder()
        for (i in 0 until ja.length()) {
            if (builder.isNotEmpty()) {
                builder.append("、")
            }
            builder.append(ja.get(i))
        }
        builder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * Sends filter-click tracking: frequently is set when a frequent item has a title, filtering
     * when any option name is selected. The second-level page sends one event; each recommend page
     * sends its own event plus a second-filter click. Exceptions are swallowed.
     */
    fun onParamsChecked() {
        try {
            var frequently: String? = null
            if (binding.paramsView.frequentPop.getSelectedItem()?.title != null) {
                frequently = "常购"
            }
            var filtering: String? = null
            if (binding.paramsView.propertyParamsPop.getSelectedOptionNames().length() > 0) {
                filtering = "筛选"
            }
            // The full-range entry reports its own name; any other first-level type reports the
            // second-level category.
            val selectedTabName = if (mTypeOneAdapter.getSelectedHome() == allData) {
                allData.name
            } else {
                mTypeTwoAdapter.getSelectedCategory()
            }
            if (this is FixedPriceGoodsListAct) {
                ActivityTracker.tracker.trackSecondFilterClick(
                    selectedTabName, binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    binding.paramsView.sortPop.getSelectedText(), "活动二级页",
                    getParamsInfoByKey("mainpage_entrance_id"),
                    getParamsInfoByKey("mainpage_entrance_name"),
                    frequently, filtering
                )
            } else if (this is RecommendFixedPriceListAct) {
                ActivityTracker.tracker.trackThirdActivityFilter(
                    selectedTabName,
                    binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    binding.paramsView.sortPop.getSelectedText()
                )
                ActivityTracker.tracker.trackSecondFilterClick(
                    selectedTabName, binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    binding.paramsView.sortPop.getSelectedText(), "活动三级页",
                    getParamsInfoByKey("mainpage_entrance_id"),
                    getParamsInfoByKey("mainpage_entrance_name"),
                    frequently, filtering
                )
            } else if (this is RecommendGoodsListAct) {
                ActivityTracker.tracker.trackThirdGoodsFilter(
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    binding.paramsView.sortPop.getSelectedText()
                )
                ActivityTracker.tracker.trackSecondFilterClick(
                    selectedTabName, binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    binding.paramsView.sortPop.getSelectedText(), "活动三级页",
                    getParamsInfoByKey("mainpage_entrance_id"),
                    getParamsInfoByKey("mainpage_entrance_name"), frequently, filtering
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onSensorConfirm(dataList: PriceDataList, status: Boolean) {
        // Nothing is tracked for a failed request.
        if (!status) {
            return
        }
        try {
            var priceRange = ""
            val minPrice = binding.paramsView.propertyParamsPop.lowPrice
            val maxPrice = binding.paramsView.propertyParamsPop.highPrice
            // A bound of 0 counts as unset: low 100 and high 0 gives "100 ~ _", both 0 leaves an
            // empty string.
            if (minPrice > 0L && maxPrice > 0L) {
                priceRange = "$minPrice ~ $maxPrice"
            } else if (minPrice > 0L) {
                priceRange = "$minPrice ~ _"
            } else if (maxPrice > 0L) {
                priceRange = "_ ~ $maxPrice"
            }
            val items = dataList.data?.items
            val hasResult = if (!items.isNullOrEmpty()) "是" else "否"
            val activityStartTimestamp: Long = ServerTimeHelper.getStartTime()
            // The end time is the start time plus the duration, both read from ServerTimeHelper.
            val activityEndTimestamp: Long = ServerTimeHelper.getStartTime() + ServerTimeHelper.getDuration()
            val intendedInterfaceType = JSONArray()
            // The interface path recorded depends on which page type is running.
            if (this is FixedPriceGoodsListAct) {
                intendedInterfaceType.put("api/dh/auction/activities/second/level/goods/list")
            } else if (this is RecommendFixedPriceListAct) {
                intendedInterfaceType.put("api/dh/auction/activities/third/level/goods/list")
            } else if (this is RecommendGoodsListAct) {
                intendedInterfaceType.put("api/dh/auction/activities/third/level/goods/recommend/list")
            }
            val timeRange = JSONArray()
            timeRange.put(ServerTimeHelper.getDuration())
            if (this is FixedPriceGoodsListAct) {
                ActivityTracker.tracker.trackFilterConfirm(
                    binding.paramsView.modelPop.priceAdapter.getSelectedCategory(),
                    binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    getFinenessStr(),
                    binding.paramsView.sortPop.getSelectedText(),
                    getPropertyNames(),
                    priceRange,
                    "活动二级页面",
                    binding.paramsView.getModelSelectedFlag(),
                    hasResult, getParamsInfoByKey("mainpage_entrance_id"),
                    getParamsInfoByKey("mainpage_entrance_name"),
                    null, null, if (binding.paramsView.frequentPop.selectedItem != null) "是" else "否",
                    binding.paramsView.propertyParamsPop.getSelectedOptionNames(),
                    activityStartTimestamp,
                    activityEndTimestamp,
                    intendedInterfaceType,
                    timeRange,
                    deviceAdapter.highlightPosition,
                    deviceAdapter.highlightIndex.toLong()
                )
            } else if (this is RecommendFixedPriceListAct) {
                ActivityTracker.tracker.trackFilterConfirm(
                    binding.paramsView.modelPop.priceAdapter.getSelectedCategory(),
                    binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    getFinenessStr(),
                    binding.paramsView.sortPop.getSelectedText(),
                    getPropertyNames(),
                    priceRange,
                    "活动三级页面",
                    binding.paramsView.getModelSelectedFlag(),
                    hasResult, getParamsInfoByKey("mainpage_entrance_id"),
                    getParamsInfoByKey("mainpage_entrance_name"),
                    null, null, if (binding.paramsView.frequentPop.selectedItem != null) "是" else "否",
                    binding.paramsView.propertyParamsPop.getSelectedOptionNames(),
                    activityStartTimestamp,
                    activityEndTimestamp,
                    intendedInterfaceType,
                    timeRange,
                    deviceAdapter.highlightPosition,
                    deviceAdapter.highlightIndex.toLong()
                )
            } else if (this is RecommendGoodsListAct) {
                // Unlike the other two pages, the last two arguments carry the result total, as
                // Int (0 when absent) and as the raw value, instead of highlight data.
                ActivityTracker.tracker.trackFilterConfirm(
                    binding.paramsView.modelPop.priceAdapter.getSelectedCategory(),
                    binding.paramsView.modelPop.joinBrandNames(),
                    binding.paramsView.modelPop.joinModelNames(),
                    getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                    getFinenessStr(),
                    binding.paramsView.sortPop.getSelectedText(),
                    getPropertyNames(),
                    priceRange,
                    "活动三级页面",
                    binding.paramsView.getModelSelectedFlag(),
                    hasResult, getParamsInfoByKey("mainpage_entrance_id"),
                    getParamsInfoByKey("mainpage_entrance_name"),
                    null, null, if (binding.paramsView.frequentPop.selectedItem != null) "是" else "否",
                    binding.paramsView.propertyParamsPop.getSelectedOptionNames(),
                    activityStartTimestamp,
                    activityEndTimestamp,
                    intendedInterfaceType,
                    timeRange,
                    dataList.data?.total?.toInt() ?: 0,
                    dataList.data?.total
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFinenessStr(): String {
        return try {
            // Joins the first-level condition selections; an exception yields an empty string.
            getPublicArrayStr(binding.paramsView.lqPop.getOneLevelJson())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getParamsInfoByKey(key: String): String? {
        return try {
            // Reads key_params_info as a JSON object; a missing extra parses an empty string,
            // which throws, and a missing key also throws, so both return null.
            val intentExtra = intent.getStringExtra("key_params_info")
            JSONObject(intentExtra.orEmpty()).getString(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null banner does nothing. forwardType 2 opens jumpParam and 3 opens jumpParamUrl in
     * WebViewActivity; 5 opens the article URL plus jumpParam in a web view without status bar;
     * other types do nothing.
     */
    fun bannerClick(bannerBean: NewHomeConfig.NewBannerBean?, position: Int) {
        if (null == bannerBean) {
            return
        }
        LogUtil.debug("BuyBaseModel", "bannerBean = $bannerBean - position = $position")

        if (bannerBean.forwardType == 2) {
            if (!TextUtil.isBlankOrNullString(bannerBean.jumpParam)) {
                starWebView(bannerBean.jumpParam)
            }
        }
        if (bannerBean.forwardType == 3) {
            if (!TextUtil.isBlankOrNullString(bannerBean.jumpParamUrl)) {
                starWebView(bannerBean.jumpParamUrl)
            }
        }
        if (bannerBean.forwardType == 5) { // 文章
            if (!TextUtil.isBlankOrNullString(bannerBean.jumpParam)) {
                val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
                intent.putExtra(
                    "Web_Url", ApiUrls.articleDetailsFromAppUrl + bannerBean.jumpParam
                )
                intent.putExtra("is_show_status_bar", false)
                startActivity(intent)
            }
        }
    }

    private fun startDeviceDetail(
        clickType: Int,
        data: DevicesList,
        position: Int,
        json: String,
        activity: AppCompatActivity?
    ) {
        // Stops for a null activity, and when ExperimentSwitch is disabled hands control to
        // onDisabled instead of opening anything.
        if (activity == null) {
            return
        }
        if (!ExperimentSwitch.isEnabled()) {
            ExperimentSwitch.onDisabled(activity)
            return
        }
        val fromPage: Int
        // 1 for the second-level page, 2 for RecommendFixedPriceListAct, 3 for any other subclass.
        if (this is FixedPriceGoodsListAct) {
            fromPage = 1//二级页面
        } else if (this is RecommendFixedPriceListAct) {
            fromPage = 2//三级页面
        } else {
            fromPage = 3//三级页面推荐
        }
        val detailFrom = getDetailFrom()
        when (clickType) {
            0 -> {
                // Tracking failures are caught so the detail page still opens.
                try {
                    val sorted = binding.paramsView.isSorted
                    val filterItemTry = binding.paramsView.filterItemTry
                    val isSorted = if ("是" == sorted) {
                        true
                    } else {
                        false
                    }
                    val orderField = if (isSorted) {
                        binding.paramsView.sortPop.getSelectedText()
                    } else {
                        null
                    }

                    HomeSensorUtil.trackFallProductClick(
                        position,
                        data,
                        if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
                        DetailSensor.trackingHelper.getPageFromName(getPageFromForSensor()),
                        FixedPriceGoodsListAct.landingPageIdConfig.toString(),
                        FixedPriceGoodsListAct.activityLandingNameConfig,
                        null,
                        null,
                        sorted,
                        orderField,
                        filterItemTry,
                        mQuickFilterOneAdapter.getSelectedItem()?.name,
                        (mTypeOneAdapter.getSelectedHome()?.name ?: "全部"),
                        mTypeTwoAdapter.getSelectedItem()?.category ?: "全部"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent(activity, DeviceDetailActivityTwo::class.java)
                intent.putExtra("price_key_is_recommended", data.isRecommend)
                // The row's JSON goes to the detail page through ListDataViewModel together with
                // the intent.
                ListDataViewModel.Companion().setPriceListData(intent, json)
                intent.putExtra("key_from_page", fromPage)
                intent.putExtra("key_landing_page_id", landingPageId)
                intent.putExtra("entrance_type_from", 2)
                intent.putExtra("entranceId", entranceId)
                intent.putExtra("buyWay", buyWay)
                intent.putExtra("key_intent_price_detail_from", getPageFromForSensor())
                intent.putExtra(
                    "key_filtering", if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否"
                )
                intent.putExtra(
                    "key_if_filter_label", mMergeTagAdapter.getHasSelectedText()
                )
                // Opened for result with request code 880.
                activity.startActivityForResult(intent, 880)
            }
            // Type 1 goes through the buy check with the same ids and fromPage, and any other
            // click type is ignored.
            1 -> {
                onCheckBeforeByListData(
                    data,
                    json,
                    landingPageId,
                    2,
                    entranceId,
                    buyWay,
                    fromPage,
                    880,
                    null,
                    detailFrom,
                    if (this is FixedPriceGoodsListAct) "活动落地页" else "活动三级页"
                )
            }
        }
    }

}
