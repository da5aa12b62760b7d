/*
 * Hosts the home screen: it wires its views' listeners, then fills the page from several
 * independent coroutine requests (banner, special area, hot words, marquee and float window,
 * price-adjust tip, sort list, type list or goods). onViewCreated registers listeners before the
 * first loadPageData, and pull-to-refresh, the reload button and the main activity's tab callbacks
 * all route back into loadPageData. Most loaders return silently when getIsInternetEnable is
 * false. The resumePending flag links loadHomeSpecialArea and onResume, so that a special-area
 * reload requested while the fragment is not resumed runs once it resumes.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.binding.HomeFragmentBinding
import app.perf.HomePageTracker
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.TimeUtil
import com.dh.auction.R
import com.dh.auction.bean.BannerConfig
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.retrofit.RequestUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import home.special.HomeBannerJumpUtils
import home.special.HomeSensorUtil
import home.special.SpecialAreaCallback
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import com.dh.auction.retrofit.sortListByOnePriceScope
import com.dh.auction.ui.flutter.MyFlutterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import survey2.ExperimentSwitch
import java.util.UUID

/**
 * Implementing CancelAdapt tells the AutoSize library to skip its screen-size adaptation for this
 * fragment.
 */
class HomeNewFragment : HomeFlow(), CancelAdapt {

    /**
     * Set by loadBannerConfig and read by the banner exposure and click trackers; while it is
     * null, both trackers do nothing.
     */
    private var bannerConfig: BannerConfig? = null
    /**
     * True when a special-area reload was requested while the fragment was not resumed; each
     * loadHomeSpecialArea clears it, and onResume acts on it.
     */
    private var resumePending = false
    private val sensorHelper by lazy { HomeSensorUtil() }

    fun onTab2Click(v: View?) {
        // If handleBackPressed reports that it consumed the event, the click does nothing else;
        // the same guard precedes every top-bar click.
        if (handleBackPressed()) {
            return
        }
        // 首页 - 搜索栏 点击
        onSearchClick(2)
    }

    fun onTab3Click(v: View?) {
        if (handleBackPressed()) {
            return
        }
        // 首页 - 扫一扫 点击
        openScanner(getMainActivity())
    }

    // 加载调价数量和提示
    private fun loadAdjustPriceCount() {
        // With the experiment switched off, the tip is hidden and no request is made.
        if (!ExperimentSwitch.isEnabled()) {
            binding.adjustPriceTipLayout.visibility = View.GONE
            return
        }
        lifecycleScope.launch {
            if (!getIsInternetEnable()) {
                return@launch
            }
            val adjustPrice = RequestUtil.fetchAdjustPrice()
            showTotalOverlay(adjustPrice)
        }
    }

    private fun loadPageData(isScanRefresh: Boolean = false) {
        // The property is read only to see whether touching the binding throws; if it does,
        // nothing is loaded.
        try {
            // binding 不可用时直接返回
            binding.rootLayoutAlias.visibility
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        loadBannerConfig()
        loadHomeSpecialArea(true)
        loadKeyWords()
        loadMarqueeAndFloat()
        loadAdjustPriceCount()
        loadPriceSortList(true)
        // Pull-to-refresh, the reload button and an empty category list reset the selector and
        // reload types; otherwise only goods page 1 is reloaded. For example, onEnabledChanged
        // with 5 categories leads to loadGoodsPage(1, true).
        if (isScanRefresh || categoryAdapter.itemCount == 0) {
            binding.paramsSelector.resetAllStates()
            // Types are requested here only if areas already exist; otherwise loadHomeSpecialArea
            // requests them after the first areas arrive, because loadPageData passes true to it.
            if (!topBarHelper.allAreas.isNullOrEmpty()) {
                loadTypeList()
            }
        } else {
            loadGoodsPage(1, true)
        }
    }

    // 首页专区接口
    private fun loadHomeSpecialArea(isScanRefresh: Boolean = false) {
        // Cleared at the start so that a request that is already running does not trigger a second
        // reload in onResume.
        resumePending = false
        lifecycleScope.launch {
            if (!getIsInternetEnable()) {
                // Stops the pull-to-refresh spinner, because nothing else will finish it when
                // there is no network.
                binding.refreshView.finishRefresh()
                return@launch
            }
            // The full loading view appears only on the first load, while no areas are shown.
            if (topBarHelper.allAreas.isEmpty()) {
                showLoading(true)
            }
            HomePageTracker.recorder.onSpaceAreaStart(TimeUtil.now())
            val specialArea = RequestUtil.fetchHomeSpecialArea()
            HomePageTracker.recorder.onSpaceAreaEnd(TimeUtil.now(), specialArea.code)
            showLoading(false)

            // Captured before applySpecialArea runs, so it records whether areas existed before
            // this response.
            val isFirst = topBarHelper.allAreas.isNullOrEmpty()
            // When applySpecialArea invokes this callback, the special area is reloaded after 800
            // ms if the fragment is resumed; otherwise the reload is deferred to onResume through
            // resumePending.
            applySpecialArea(specialArea) {
                if (!isResumed) {
                    resumePending = true
                    return@applySpecialArea
                }
                binding.root.postDelayed({
                    // Checked again because the fragment may have left the resumed state during
                    // the 800 ms delay.
                    if (!isResumed) {
                        resumePending = true
                        return@postDelayed
                    }
                    loadHomeSpecialArea()
                }, 800)
            }

            updateBannerImage()

            // A failed load with no categories hides the selector and shows the default goods
            // placeholder instead.
            if (!specialArea.isLoadSuccess && categoryAdapter.itemCount == 0) {
                binding.paramsSelector.visibility = View.GONE
                showGoodsLoadDefault(false)
            }

            if (isFirst && isScanRefresh) {
                loadTypeList()
            }
        }
    }

    // 加载排序列表
    private fun loadPriceSortList(isScanRefresh: Boolean) {
        // loadPageData always passes true, so once the sort popup holds items it is not fetched
        // again.
        if (isScanRefresh && binding.paramsSelector.sortPop.itemCount > 0) {
            return
        }
        lifecycleScope.launch {
            val isOnline = getIsInternetEnable()
            LogUtil.debug("HomeNewFragment", "getPriceSortList = $isOnline")
            if (!isOnline) {
                return@launch
            }
            // The list is built on the IO dispatcher, and the result is dropped if the fragment is
            // no longer resumed when it returns.
            val list = withContext(Dispatchers.IO) { sortListByOnePriceScope() }
            if (!isResumed) {
                return@launch
            }
            binding.paramsSelector.sortPop.setSortList(list)
        }
    }

    fun loadKeyWords() {
        try {
            lifecycleScope.launch {
                if (!getIsInternetEnable()) {
                    return@launch
                }
                val params = JSONObject().apply {
                    put("type", 2)
                    put("dataSourceType", 2)
                }
                val data = RequestOtherUtil.getHotWords(params)
                binding.etKeyword.setHotWordsWithHint(data.stringDataList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports an operation on the price-adjust overlay; the overlay name is fixed and only the
     * operation type varies.
     */
    private fun trackOverlayOperation(content: String) {
        SensorsUtils.trackEventWithProperties(
            "B2B_APP_Overlay_Operation", JSONObject().apply {
                put("Overlay_name", "流拍待上拍提醒弹窗")
                put("Operation_Type", content)
            }
        )
    }

    fun setViewListener() {
        // 给AppBarLayout设置监听事件
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        }
        // A pull forces a full reload, including the category reset.
        binding.refreshView.setOnRefreshListener {
            onRefreshLayout(it)
        }
        // 轮播图
        binding.homeBanner.setOnPositionSelectedListener {
            onBannerSensorPosition(it)
        }
        binding.homeBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // 上报用户看到了首页轮播图
                LogUtil.debug(
                    "HomeNewFragment",
                    "banner position re = $position" +
                            " - resume = $isResumed" +
                            " - can scroll = "
                )
                // Exposure is reported only while resumed and while isBannerShowAll holds; a
                // position beyond the sensor list is ignored.
                if (!isResumed || !isBannerShowAll()) {
                    return
                }
                bannerConfig?.getBannerListForSensor()?.let {
                    if (it.size <= position) {
                        return
                    }
                    val bean = it[position]
                    sensorHelper.trackBannerExposure(bean)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.signBanner.setOnPositionSelectedListener {
            onBannerTabChanged(it)
        }
        binding.searchBt.setOnClickListener {
            onTab1Click(it)
        }
        binding.etKeyword.setOnClickListener {
            onTab2Click(it)
        }
        binding.scanLt.setOnClickListener {
            onTab3Click(it)
        }
        binding.serviceLt.setOnClickListener {
            onSortButtonClick(it)
        }
        val curMainActivity = getMainActivity()

        // If getMainActivity returns null, no tab callback is registered and none of the three
        // handlers below will fire.
        curMainActivity?.setTabController(object : SpecialAreaCallback {

            override fun onVisibleChanged(visible: Boolean) {
                // A visibility change only refreshes; an enabled change reruns the whole page load
                // with isScanRefresh false.
                refreshOnVisible()
                checkBrowseModeVisible()
            }

            override fun onEnabledChanged(visible: Boolean) {
                loadPageData()
                checkBrowseModeVisible()
            }

            override fun onMessage(message: String) {
                // Any message collapses the app bar; the message text is not used.
                try {
                    binding.appBar.setExpanded(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // 无网络，点击刷新按钮
        binding.iAreaDefault.defaultRefreshButton.setOnClickListener {
            onReloadClick(it)
        }
        binding.btnCloseTip.setOnClickListener {
            onCloseOverlayClick(binding, it)
        }
        binding.btnGoto.setOnClickListener {
            onAdjustPriceClick(binding, it)
        }
        binding.iJoinLayout.joinMainImage.setOnClickListener {
            onNoOpClick(it)
        }
        binding.iJoinLayout.joinCloseImage.setOnClickListener {
            onDismissBannerClick(binding, it)
        }
        binding.iJoinLayout.joinButton.setOnClickListener {
            onB2BGuideClick(it)
        }
        binding.goToTopImg.setOnClickListener {
            onScrollToTopClick(binding, it)
        }

        bindTopBarClick()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The loading view is hidden here only when areas already exist, since the first load
            // controls it otherwise.
            if (!topBarHelper.allAreas.isNullOrEmpty()) {
                showLoading(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finishRefreshAndLoadMore(true)
        // The delayed check below tests both conditions again, so a pause or a completed reload
        // within 100 ms cancels it.
        if (!resumePending) {
            return
        }
        try {
            binding.rootLayoutAlias.postDelayed({
                if (resumePending && isResumed) {
                    loadHomeSpecialArea()
                }
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so hot words are refreshed each time the fragment becomes visible
        // again, not just on first load.
        loadKeyWords()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before loading so that the refresh and tab callbacks exist when data
        // starts arriving.
        setViewListener()
        loadPageData()
        HomePageTracker.recorder.onPageDrawn(binding.root)
    }

    private fun updateBannerImage() {
        try {
            // A default image is set only when the banner holds no items. It is 0 while the
            // no-network area is visible, otherwise no_banner; this runs after both the banner and
            // the special-area loads.
            if (binding.homeBanner.currentSize > 0) {
                return
            }
            binding.homeBanner.setBannerDefaultImageRes(
                if (binding.iAreaDefault.root
                        .visibility == View.VISIBLE
                ) 0 else R.drawable.no_banner
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onNoOpClick(v: View) {
        // 点击不做任何处理
    }

    private fun onRefreshLayout(refreshLayout: RefreshLayout) {
        loadPageData(true)
    }

    // 仅 index = 0 时跳转
    private fun onBannerTabChanged(index: Int) {
        // Only index 0 navigates, to the quality page built by HomeBannerJumpUtils; other indexes
        // are ignored.
        if (index == 0) {
            listHelper.openWebNoTitle(HomeBannerJumpUtils.buildQualityPagePath(), getMainActivity())
        }
    }

    // 首页自动轮播图，后台配置
    private fun loadBannerConfig() {
        lifecycleScope.launch {
            if (!getIsInternetEnable()) {
                return@launch
            }
            // The stored config is replaced by each response, and the banner list is set from it
            // even when it is null.
            bannerConfig = RequestUtil.getBannerConfig()
            binding.homeBanner
                .setBannerList(bannerConfig?.getBannerStringList())
            updateBannerImage()
        }
    }

    // 首页跑马灯和悬浮窗
    private fun loadMarqueeAndFloat() {
        lifecycleScope.launch {
            if (!getIsInternetEnable()) {
                return@launch
            }
            val bean = RequestUtil.fetchHomeMarqueeAndFloat()
            showMarquee(bean.data?.carouselMessage)
            showFloatWindow(bean.data?.floatWindows)
        }
    }

    // 加载类型列表和搜索标签
    private fun loadTypeList() {
        lifecycleScope.launch {
            if (!getIsInternetEnable()) {
                return@launch
            }
            val dir = RequestUtil.fetchHomeTypeList()
            // Screen data is delivered before the filter is applied, then the search tag lines are
            // set from the same response.
            onScreenDataLoaded(dir)
            applyScreenFilter(dir)
            searchTagHelper.setData(dir.searchTagConfig?.lineList, false)
        }
    }

    private fun bindTopBarClick() {
        homeTabBtn?.setOnClickListener {
            onToggleAppBarClick(it)
        }
    }

    fun onToggleAppBarClick(view: View) {
        // A null homeTabBtn or a false topStatus expands the bar and scrolls the goods list to the
        // top; only a true status collapses it.
        if (homeTabBtn?.topStatus != true) {
            binding.appBar.setExpanded(true)
            binding.goodsRv.scrollToPosition(0)
        } else {
            binding.appBar.setExpanded(false)
        }
    }

    fun onSortButtonClick(view: View) {
        if (handleBackPressed()) {
            return
        }
        // 首页 - 客服按钮 点击
        onServiceCenter()
    }

    fun onReloadClick(view: View) {
        // 无网络，点击刷新按钮
        loadPageData(true)
    }

    fun onCloseOverlayClick(binding: HomeFragmentBinding, view: View) {
        // The prefetch is launched independently; the tip is hidden and tracked without waiting
        // for it.
        lifecycleScope.launch {
            RequestUtil.prefetchHomeData()
        }
        binding.adjustPriceTipLayout.visibility = View.GONE
        trackOverlayOperation("关闭")
    }

    fun onAdjustPriceClick(binding: HomeFragmentBinding, view: View) {
        val curMainActivity = getMainActivity()
        // The Flutter page opens only when a main activity exists, but the tip is hidden and the
        // event tracked in either case.
        if (curMainActivity != null) {
            val map = PayParamsCreator.getUserParams()
            map["index"] = "0"
            MyFlutterActivity.starAuctionFlutterActivity("PriceAdjustmentPage", 996, map)
        }
        binding.adjustPriceTipLayout.visibility = View.GONE
        trackOverlayOperation("去调价")
    }

    fun onDismissBannerClick(binding: HomeFragmentBinding, view: View) {

        binding.iJoinLayout.root.visibility = View.GONE
    }

    fun onB2BGuideClick(view: View) {
        // The contract check runs first, then the click is tracked.
        checkSignContract()
        // 埋点：B2B引导banner点击
        SensorsUtils.trackEvent("B2B_Guide_Banner_Click")
    }

    fun onScrollToTopClick(binding: HomeFragmentBinding, view: View) {
        binding.appBar.setExpanded(true)
        binding.goodsRv.scrollToPosition(0)
    }

    fun onAppBarOffsetChanged(verticalOffset: Int) {
        onScrollChanged(verticalOffset)
        updateTopBackground(verticalOffset)
        adjustSearchMargin(verticalOffset)
        updateTopIcons(verticalOffset)
        updateTopAlpha(verticalOffset)
        // Marquee exposure is reported on every offset change, but only once carouselData is set.
        carouselData?.let {
            reportMarqueeExposure(it)
        }
    }

    fun onBannerSensorPosition(position: Int) {
        bannerConfig?.let { cf ->
            val list = cf.getBannerListForSensor()
            // Positions outside the sensor list are ignored. Otherwise the click is tracked and
            // then handed to listHelper for navigation.
            if (list.size <= position) {
                return
            }
            val bean = list[position]
            sensorHelper.trackBannerClick(bean)
            listHelper.handleBannerClick(bean, getMainActivity())
        }
    }

    fun onTab1Click(v: View?) {
        if (handleBackPressed()) {
            return
        }
        // Tab 1 (the search button) passes 1 to onSearchClick, and tab 2 (the keyword field)
        // passes 2.
        onSearchClick(1)
    }

    companion object

}
