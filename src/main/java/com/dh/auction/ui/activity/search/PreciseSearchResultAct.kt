/*
 * Shows search results for one keyword in two modes picked by searchType: 1 lists fixed-price
 * goods through priceAdapter, and 2 lists sealed-bid goods of one session through auctionAdapter.
 * onCreate reads the intent extras, wires the views, then observeViewModel posts reloadData.
 * reloadData either requests goods page 1 or asks the view model for sessions. The results come
 * back through onFixedPriceGoodsListCallback, handleSessionResult and onAuctionGoodsListCallback,
 * which fill the lists, the filter panel and the tracking calls. A one-second Timer counts
 * currentTick down for the selected session and blocks bids near its end. Bids run from
 * showBidDialog through BidPriceVerifyHelper into the bidPrice coroutine.
 */
package com.dh.auction.ui.activity.search

import app.adapter.AuctionListAdapter
import app.adapter.DevicesAdapter
import app.adapter.DevicesListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auction.AuctionNavigator
import app.auction.AuctionSensorUtil
import app.auction.BidPriceVerifyHelper
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.BidGoodsDataInfo
import com.dh.auction.bean.DeviceDetailData
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.UserInfo
import com.dh.auction.bean.home.DevicesList
import com.dh.auction.bean.search.BiddingSessionResult
import com.dh.auction.bean.total.DeviceListBean
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.survey.AppDatabase
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity
import com.dh.auction.ui.activity.fixedprice.PriceSensorUtil
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import com.dh.auction.ui.order.DimensionUtils
import app.dialog.AbnormalAccountDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import perf.PerfMonitor
import app.popup.OrderCancelConfirmPopWindow
import home.special.ActivityTracker
import home.special.HomeSensorUtil
import app.search.adapter.SearchBiddingSessionAdapter
import survey2.BehaviorRecord
import survey2.BehaviorRepository
import survey2.ExperimentSwitch
import survey2.PageKeys
import survey2.SurveyDialogUtils
import survey2.SurveyParams
import survey2.SurveyType
import enums.BuyWay
import app.util2.AppExecutors
import app.util2.BidTimingStats
import app.util2.PopManager
import app.util2.BlacklistDialogs
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.ShadowBitmapUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import app.util2.ToastUtils
import app.util2.SensorEventReporter
/**
 * 精准搜索结果页
 */
class PreciseSearchResultAct : PreciseGoodsAc() {

    // adapter
    private val priceAdapter: DevicesListAdapter = DevicesListAdapter().apply {
        // Item clicks on the fixed-price list go to onDeviceAction. The string built by
        // buildSelectedJson for that position is passed on as the detail page extra
        // key_device_info_list_bean.
        setItemClickListener { actionType, position, item ->
            onDeviceAction(actionType, position, buildSelectedJson(position), item)
        }
        setChannelType(DevicesAdapter.ChannelType.TYPE_CHANNEL_SIX)
    }

    /**
     * The view model is scoped to this activity. Its session-list LiveData is observed in
     * observeViewModel and fed to handleSessionResult.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[PreciseSearchResultActVM::class.java]
    }

    /**
     * Disposed in onDestroy if it has been set.
     */
    private var pendingTask: io.reactivex.disposables.Disposable? = null

    /**
     * Created and scheduled in onCreate, then cancelled and set to null in onDestroy, which stops
     * its background thread.
     */
    private var countdownTimer: Timer? = null
    /**
     * Remaining whole seconds of the selected session. Long.MIN_VALUE means the countdown is
     * paused. The timer task decrements it, startCountDown formats it, and onGoodsActionClick
     * reads it to refuse late bids.
     */
    private var currentTick: Long = Long.MIN_VALUE
    /**
     * Set from the selected session's countdownTime in handleSessionResult and
     * BiddingSelectCallback. reloadData clears it to 0.
     */
    private var countdownTime: Long = 0L
    /**
     * Used by the credit dialog to open the deposit page.
     */
    private val auctionNavigator = AuctionNavigator()

    /**
     * Set by reportSearchSurvey so that showTiYanJiaDialog does not schedule another survey
     * afterwards.
     */
    private var surveyReported = false

    /**
     * Built lazily on the first showPopup call, which happens when a bid fails with code CB0508.
     * The same instance is reused for the life of the activity. The listener opens the deposit
     * page only when it reports confirm as true.
     */
    private val creditDialog by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("额度不足")
            setContentText("当前已达到新客免保证金出价上限，立即充值500元暗拍保证金，继续出价。")
            setConfirmText("取消")
            setCancelText("去充值")
            setContentGravity(false)
            setContentWidth(247)
            createView()
            setListener { confirm ->
                if (confirm) {
                    // pendingBiddingNo is filled by showPopup; a null value is tracked as 0.
                    AuctionSensorUtil.trackNewUserValueIn(
                        "B2B_APP_insufficient_credit_limit_confirm_click",
                        pendingBiddingNo ?: 0L
                    )
                    auctionNavigator.openDepositPage(this@PreciseSearchResultAct)
                }
            }
        }
    }
    /**
     * Session number of the bid that triggered the credit dialog. It is written by showPopup just
     * before the dialog is shown.
     */
    private var pendingBiddingNo: Long? = 0L

    /**
     * True from the moment reloadData requests sessions until handleSessionResult runs. While it
     * is true, an empty auction list does not show the empty view.
     */
    private var auctionLoading = false
    /**
     * Handles one page of sealed-bid goods. Responses that arrive after the user has switched to
     * the fixed-price tab are dropped by the searchType check. Page 1 replaces the list even when
     * result_code is not "0000", so handleSessionResult can clear the list by passing a fresh bean
     * carrying only a page number and an error code. Later pages are appended only on success.
     */
    override fun onAuctionGoodsListCallback(
        bean: DeviceListBean,
        deviceStatusOnly: Boolean,
        finished: Boolean
    ) {
        if (searchType != 2) return
        // Clearing the tag releases the "preload" guard set by loadMoreDataList, so the next
        // load-more can run.
        binding.refreshLayout.tag = ""
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.loadingMask.visibility = View.GONE
        binding.emptyResultGroup.visibility = View.GONE
        binding.searchResultList.visibility = View.VISIBLE
        binding.loadingGroup.visibility = View.GONE
        binding.loadingSkeleton.visibility = View.GONE
        // countdownTime is an absolute end time in the same unit as TimeUtil.now(). A
        // value of 0 means no session countdown. This recomputes the tick after a session switch,
        // which leaves currentTick at Long.MIN_VALUE.
        if (countdownTime != 0L) {
            val end = countdownTime
            val start = TimeUtil.now()
            // Rounds the remaining milliseconds up to whole seconds. For example, 90500 ms left
            // gives 90 + 1 = 91 ticks, and exactly 90000 ms also gives 91.
            val diff = (end - start) / 1000 + 1
            currentTick = diff
            startCountDown()
        }
        // Only a "0000" response updates the highlight position, the header count and the filter
        // panel's view of the goods.
        if ("0000" == bean.result_code) {
            val goodsList = bean.items
            auctionAdapter.setHighlightPosition(bean.getExactCountReal())
            if (bean.pageNum == 1L) {
                // The header count is taken only from page 1. A missing extData gives 0.
                val guanzhuInt = bean.extData?.amountRecommendGoods ?: 0
                auctionAdapter.setHeaderCount(guanzhuInt)
            }
            binding.paramsView.applyFilterToDeviceDetails(goodsList)
        }

        if (bean.pageNum.toInt() == 1) {
            if (binding.searchResultList.adapter != auctionAdapter) {
                binding.searchResultList.adapter = auctionAdapter
            }
            auctionAdapter.apply {
                setGoodsInfo(buildBiddingInfo())
                replaceItems(bean.items)
                // lastUpdateTime holds the response total and is sent to tracking as text.
                // lastPosition is passed to the detail page as key_add_good_status; it is reset to
                // 0 here and later set from incrStatus on appended pages.
                lastUpdateTime = bean.total
                lastQuery = bean.incrFlag
                lastPosition = 0
            }
            // Search-result tracking is sent for page 1 only. The filter-confirm event is sent
            // only when deviceStatusOnly is true.
            sendPriceDataAnalytics(bean, null)
            if (deviceStatusOnly) {
                sendBidDataAnalytics(null, bean)
            }
        } else {
            if ("0000" == bean.result_code) {
                // setCurrentPage stores the page number that loadMoreDataList adds 1 to when it
                // requests the next page.
                auctionAdapter.setGoodsInfo(buildBiddingInfo()).appendItems(bean.items).setCurrentPage(bean.pageNum).lastUpdateTime = bean.total
                auctionAdapter.lastPosition = bean.incrStatus
            }
        }
        AuctionSensorUtil.recordDeviceShowTime()
        // total is the count of items now held by the adapter. The empty view appears only when
        // that count is zero and no session request is still pending.
        val total = auctionAdapter.getItemSize()
        LogUtil.debug("PreciseSearchResultAct", "onAuctionGoodsListCallback = $total")
        if (total <= 0 && !auctionLoading) {
            showEmptyView()
            onShowDefault(bean.result_code == "0000", "")
        }
        // The result-count toast appears only for a finished first page. A null exactCount shows
        // 0.
        if (finished && bean.pageNum == 1L) {
            ToastUtils.showCenterToast("共筛选出${bean.exactCount ?: 0}件物品")
        }
        // 是否有筛选数据
        if (!binding.paramsView.hasActiveSortOrFilter() && total == 0L) {
            binding.paramsView.setOneBtEnable(false)
            binding.paramsView.setTwoBtEnable(false)
            binding.paramsView.setThreeBtEnable(false)
            binding.paramsView.setSixBtEnable(false)
        } else {
            binding.paramsView.setOneBtEnable(true)
            binding.paramsView.setTwoBtEnable(true)
            binding.paramsView.setThreeBtEnable(true)
            binding.paramsView.setSixBtEnable(true)
        }
        // When the adapter reports that no data is left, the bottom footer shows and load-more
        // stops. incrStatus 1 additionally tells the user that the session has new goods to
        // refresh for.
        if (AuctionListAdapter.isNoMoreDataInCallBack(bean)) {
            auctionAdapter.setShowBottom(true)
            binding.refreshLayout.setNoMoreData(true)
            // 有新品推送刷新 提醒
            if (bean.incrStatus == 1) {
                ToastUtils.showCenterToast("场次商品已更新，刷新可查看全部商品")
            }
        } else {
            auctionAdapter.setShowBottom(false)
            binding.refreshLayout.setNoMoreData(false)
        }
    }

    /**
     * Handles one page of fixed-price goods in the same way as the auction callback, but it runs
     * only while searchType is 1. The end of the list is found by comparing the loaded count with
     * data.total.
     */
    override fun onFixedPriceGoodsListCallback(
        bean: PriceDataList,
        deviceStatusOnly: Boolean,
        finished: Boolean
    ) {
        if (searchType != 1) return
        binding.refreshLayout.tag = ""
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.loadingMask.visibility = View.GONE
        binding.emptyResultGroup.visibility = View.GONE
        binding.searchResultList.visibility = View.VISIBLE
        binding.loadingGroup.visibility = View.GONE
        binding.loadingSkeleton.visibility = View.GONE
        // On success, the highlight position, the page-1 offset and the filter panel's goods are
        // updated from bean.data.
        val success = bean.isSuccess
        if (success) {
            val exactCount = bean.getExactCountRealTwo()
            priceAdapter.setHighlightPosition(exactCount)
            if (bean.pageNum == 1) {
                val guanzhuInt = bean.data?.extData?.amountRecommendGoods ?: 0
                priceAdapter.setOffset(guanzhuInt)
            }
            binding.paramsView.applyFilterToDevices(bean.data?.items)
        }
        if (bean.pageNum == 1) {
            if (binding.searchResultList.adapter != priceAdapter) {
                binding.searchResultList.adapter = priceAdapter
            }
            // Page 1 replaces the items, and later pages are appended whether or not the response
            // succeeded.
            priceAdapter.setItems(bean.data?.items)
            binding.searchResultList.adapter = priceAdapter
            sendPriceDataAnalytics(null, bean)
            PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
            if (deviceStatusOnly) {
                sendBidDataAnalytics(bean, null)
            }
        } else {
            priceAdapter.addItems(bean.data?.items)
        }
        // Example: with data.total 65, loaded pages of 30 + 30 + 5 reach 65 >= 65, so the footer
        // shows and load-more is turned off. A missing data object makes the total 0, which also
        // counts as reached.
        val total = priceAdapter.getDataSize()
        val reachedEnd = total.toLong() >= (bean.data?.total ?: 0L)
        priceAdapter.setShowMoreSimple(reachedEnd)
        binding.refreshLayout.setNoMoreData(reachedEnd)
        // 是否有筛选数据
        if (!binding.paramsView.hasActiveSortOrFilter() && total == 0) {
            binding.paramsView.setOneBtEnable(false)
            binding.paramsView.setTwoBtEnable(false)
            binding.paramsView.setThreeBtEnable(false)
            binding.paramsView.setSixBtEnable(false)
        } else {
            binding.paramsView.setOneBtEnable(true)
            binding.paramsView.setTwoBtEnable(true)
            binding.paramsView.setThreeBtEnable(true)
            binding.paramsView.setSixBtEnable(true)
        }
        // Unlike the auction path, an empty fixed-price list always shows the empty view, with no
        // pending-request check.
        if (total == 0) {
            showEmptyView()
            onShowDefault(bean.isSuccess, "")
        }

        if (finished && bean.pageNum == 1) {
            ToastUtils.showCenterToast("共筛选出${bean.data?.exactCount ?: 0}件物品")
        }
        LogUtil.debug("PreciseSearchResultAct", "onPriceGoodsListCallback = $total")
        // The dwell timer starts only on a non-empty first page when no time has been recorded
        // yet. The duration observer in onCreate pauses it at 10 seconds.
        if (total != 0 && bean.pageNum == 1 && trackHelper.getTotalDuration()
                .toInt() == 0
        ) {
            trackHelper.startTimer()
        }
    }

    /**
     * Recomputed from buildBiddingInfo on every read. tabSelectListener treats a value of 0 or
     * less as "no session selected".
     */
    private val biddingNo: Long
        get() {
            return buildBiddingInfo().biddingNo
        }

    /**
     * Reads the extra on every call and returns null when it is missing or the read throws. This
     * differs from keyWord, which onCreate defaults to "".
     */
    fun getKeyword(): String? {
        try {
            return intent.getStringExtra("key_word")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns "全部" when no model ids are selected, or when the selected entry has no name.
     */
    fun getScreenName(): String {
        return if (binding.paramsView.getModelPop().collectModelIdsLong().isEmpty()) {
            "全部"
        } else {
            binding.paramsView.getModelPop().categoryAdapter.getSelectedHome()?.name ?: "全部"
        }
    }

    /**
     * Follows the same rule as getScreenName, but reads the selected item's category from the
     * model popup's priceAdapter.
     */
    fun getCategoryName(): String {
        return if (binding.paramsView.getModelPop().collectModelIdsLong().isEmpty()) {
            "全部"
        } else {
            binding.paramsView.getModelPop().priceAdapter.getSelectedItem()?.category ?: "全部"
        }
    }

    /**
     * A missing extra yields null from getStringExtra; "" is returned only when the read throws.
     */
    fun getPageSource(): String? {
        try {
            return intent.getStringExtra("KEY_PAGE_SOURCE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getPageType(): String? {
        try {
            return intent.getStringExtra("KEY_PAGE_TYPE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Collects the adapter items whose views lie fully between the bottom of paramsView, in screen
     * coordinates, and the height of the root view. Positions without a laid-out view are skipped,
     * because findViewByPosition returns null for them. Any exception, such as a layout manager
     * that is not linear, ends the scan and returns what was collected so far.
     */
    fun getVisibleItems(): ArrayList<Any> {
        val resultList = ArrayList<Any>()
        val bind = binding
        val array = IntArray(2)
        bind.paramsView.getLocationOnScreen(array)
        // Example: paramsView at screen y 200 with height 100 gives spaceTop 300, so a view
        // spanning 280 to 480 is skipped because it is partly hidden under the filter bar.
        val spaceTop = array[1] + bind.paramsView.height
        val spaceBottom = bind.root.height
        LogUtil.debug("onScrollStateChanged", "spaceTop = $spaceTop + spaceBottom = $spaceBottom")
        try {
            val lm = bind.searchResultList.layoutManager as LinearLayoutManager
            val adapter = bind.searchResultList.adapter
            if (adapter != null) {
                val count = adapter.itemCount
                for (i in 0 until count) {
                    lm.findViewByPosition(i)?.run {
                        getLocationOnScreen(array)
                        val viewTop = array[1]
                        val viewBottom = viewTop + height
                        LogUtil.debug("onScrollStateChanged", "viewTop = $viewTop-viewBottom = $viewBottom-i $i")
                        if (viewTop < spaceTop) {
                            // Skips only this position; the for loop goes on with the next one.
                            return@run
                        }
                        if (viewBottom <= spaceBottom) {
                            LogUtil.debug("onScrollStateChanged", "add position $i")
                            // The adapter position is used directly as the index into the
                            // adapter's item list.
                            when (adapter) {
                                is DevicesListAdapter -> resultList.add(adapter.getItems()[i])
                                is AuctionListAdapter -> resultList.add(adapter.getItems()[i])
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultList
    }

    private fun initViews() {
        val bind = binding
        // Item actions on the sealed-bid list are routed to onGoodsActionClick.
        auctionAdapter.setActionListener { pos, posInList, itemD ->
            onGoodsActionClick(pos, posInList, itemD)
        }
        bind.refreshLayout.useSmartHeader()
        mMergeTagAdapter.run {
            attachTo(bind.tagList)
            // Only the tag at list position 1 reloads page 1. In auction mode the current session
            // number is passed; in fixed-price mode null is passed.
            setOnTagSelected { posInList, itemD -> // posInList 当前标签位置 itemD 标签数据
                if (posInList == 1) {
                    // 搜索标签
                    val sessionNo = if (searchType == 2) buildBiddingInfo().biddingNo.toString() else null
                    loadGoodsListOnUiThread(1, false, sessionNo)
                }
            }
        }
        bind.keywordText.text = keyWord
        bind.backImage.setOnClickListener { onBackClick(it) }

        bind.keywordText.setOnClickListener { onBackToSearchClick(it) }
        // Title index 0 maps to searchType 1 and index 1 to searchType 2 in onFilterChecked.
        // setCheck(searchType - 1) below keeps the selector matched to the intent's key_type.
        bind.typeSelector.setTitles(arrayOf("一口价", "暗拍"))
            .setIndicatorVisible(false).setTextSize(DimenUtils.dpToPx(15f).toInt())
            .setTextColors(R.color.black_131415, R.color.text_color_gray_666666)
            .setCheckedChangeListener { group, checkedId ->
                onFilterChecked(group, checkedId)
            }

        // The top shadow is a bitmap drawn to the full screen width and used as the view
        // background.
        bind.shadowTop.background = BitmapDrawable(
            resources,
            ShadowBitmapUtils.createShadowRoundRect(
                resources.displayMetrics.widthPixels, DimensionUtils.dpToPxInt(8),
                0f, DimensionUtils.dpToPxInt(10).toFloat(), 0f, -DimensionUtils.dpToPxInt(8).toFloat(),
                0x0D000000, 0
            )
        )

        // 刷新
        bind.refreshLayout.setOnRefreshListener {
            onRefreshAction()
        }
        // For tabs 1 and 2, an empty mTypeOneAdapter triggers a full reload. Tab 2 with no
        // selected session falls back to onRefresh, which asks for sessions again. Any other case
        // reloads goods page 1.
        tabSelectListener = {
            if (it == 1 || it == 2) {
                if (mTypeOneAdapter.itemCount == 0) {
                    reloadData()
                } else {
                    if (it == 2 && biddingNo <= 0) {
                        onRefresh()
                    } else {
                        loadGoodsList(1)
                    }
                }
            }
        }
        // 加载更多
        bind.refreshLayout.setOnLoadMoreListener {
            loadMoreDataList(false)
        }
        // 预加载
        bind.searchResultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // When scrolling stops, the show-time and goods timers restart. When dragging starts,
            // the goods that were visible before the drag are reported.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        AuctionSensorUtil.recordDeviceShowTime()
                        PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        reportVisibleGoods()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The back-to-top button appears once the list has scrolled more than 400 dp.
                if (abs(recyclerView.computeVerticalScrollOffset()) > DimensionUtils.dpToPxInt(400)) {
                    binding.toTopButton.visibility = View.VISIBLE
                } else {
                    binding.toTopButton.visibility = View.GONE
                }
                // Every scroll event checks whether the next page should be preloaded.
                onPreload(recyclerView)
            }
        })
        bind.refreshLayout.setEnableLoadMore(true).setReboundDuration(290)
        // searchType must already be read from the intent, which onCreate does before calling
        // initViews.
        bind.typeSelector.setCheck(searchType - 1)
        bind.toTopButton.setOnClickListener {
            // 返回至顶部
            bind.searchResultList.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 用户停留时长达到 10s 报送小问卷
     */
    private fun reportSearchSurvey() {
        // Runs on the disk executor from showTiYanJiaDialog, so the database insert and count stay
        // off the main thread. The visit is inserted before counting, so the count passed as
        // sellerType includes this visit. Without a logged-in user with a positive id it returns
        // early without setting surveyReported, so a later call can try again.
        val pageKey = PageKeys.searchResult
        val userInfo = BaseApplication.getUserInfo() ?: return
        val userId = userInfo.id
        if (userId <= 0L) return

        val db = AppDatabase.getDatabase(applicationContext)
        db.getUserBehaviorDao().insert(BehaviorRecord(
            userId.toString(), pageKey, 1, System.currentTimeMillis()
        ))

        val repository = BehaviorRepository(this)
        val records = repository.sumCount(userInfo.id.toString(), pageKey)
        val surveyParams = SurveyParams().apply {
            surveyType = SurveyType.SURVEY_TYPE_SEARCH_RESULT.id
            this.userId = userInfo.id.toString()
            sellerType = records
        }
        SurveyDialogUtils.requestSurvey(binding.rootLayout, surveyParams)
        surveyReported = true
    }

    // 刷新用户的出价权限
    private fun refreshBidStatus() {
        // Runs on the disk executor from refreshOnLogin. The identify code is stored in
        // UserInfo.bidPriceStatus, then the loading overlay that refreshOnLogin may have shown is
        // hidden on the main thread.
        UserInfo.bidPriceStatus = AuctionViewModel.getIdentifyCode()
        AppExecutors.getInstance().getMainThreadExecutor().execute {
            hideLoadingView()
        }
    }

    private fun hideLoadingView() {
        // The main-thread task can run after the activity has begun finishing, so the view is left
        // alone in that case.
        if (isFinishing) return
        binding.loadingGroup.visibility = View.GONE
    }

    /**
     * Runs when the user picks a session chip. It replaces the tag rows with that session's tags,
     * clears the tag selection and stores the session number as default tag and category. It then
     * loads page 1 of the session's goods and pauses the countdown. countdownTime is stored so
     * that onAuctionGoodsListCallback can restart the tick for the new session.
     */
    private class BiddingSelectCallback(
        private val adapter: SearchBiddingSessionAdapter,
        private val act: PreciseSearchResultAct
    ) : (Int) -> Unit {
        override fun invoke(position: Int) {
            val item = adapter.getDataList()[position]
            act.mMergeTagAdapter.setData(
                item.biddingDTO?.searchTagConfig?.lineList, false
            )
            act.mMergeTagAdapter.lineOneAdapter.clearSelection()
            act.mMergeTagAdapter.lineOneAdapter.defaultTagId = item.biddingDTO?.biddingNo
            act.mMergeTagAdapter.lineOneAdapter.categoryId = item.biddingDTO?.biddingNo
            act.mMergeTagAdapter.lineOneAdapter.sourcePage = item.biddingDTO?.biddingName
            act.loadGoodsListOnUiThread(1, false, item.biddingNo)
            act.currentTick = Long.MIN_VALUE
            act.countdownTime = item.countdownTime ?: 0L
            // Clears the old session's countdown suffix until the next tick writes a new one.
            act.updateCountDownText("")
            SensorEventReporter.reportAuctionLabelClick(item.biddingName, position)
        }
    }

    /**
     * auctionLoading is cleared before the searchType check, so the flag also resets when the user
     * has switched tabs. A failure with no data clears the tags and pushes an empty page 1
     * carrying the error code through onAuctionGoodsListCallback to show the empty state.
     * Otherwise the session adapter is rebuilt while keeping the earlier selection, the tags are
     * synced, the countdown is set and the goods for the selected session are requested.
     */
    private fun handleSessionResult(result: BiddingSessionResult) {
        auctionLoading = false
        if (searchType != 2) return
        PerfMonitor.onRequestEnd(result.getCode())
        binding.loadingGroup.visibility = View.GONE
        binding.loadingSkeleton.visibility = View.GONE
        if (!result.isSuccess && result.data.isNullOrEmpty()) {
            setProgressVisible(false)
            mMergeTagAdapter.setData(null, false)
            onAuctionGoodsListCallback(
                DeviceListBean().apply {
                    this.pageNum = 1L
                    this.result_code = result.getCode()
                }, false
            )
        } else {
            // Captures the previously selected session before the adapter is replaced. It is null
            // when there was no adapter or the old position is out of range.
            val info =
                (binding.auctionSessionList.adapter as SearchBiddingSessionAdapter?)?.getDataList()
                    ?.getOrNull((binding.auctionSessionList.adapter as SearchBiddingSessionAdapter).getSelectedPosition())
            binding.auctionSessionList.adapter = SearchBiddingSessionAdapter().apply {
                setStrokeStyle(false)
                setData(result.data ?: arrayListOf())
                info?.let {
                    // The old selection is found again by equality with the new items. When it is
                    // not found, the first session is selected. With no earlier selection, the
                    // adapter's own default stands.
                    val index = indexOf(it)
                    setSelectedPosition(if (index == -1) 0 else index)
                }
                setOnItemSelectedListener(BiddingSelectCallback(this, this@PreciseSearchResultAct))
            }
            (binding.auctionSessionList.adapter as SearchBiddingSessionAdapter).run {
                // The bounds check keeps a stale or negative selection from indexing past the new
                // list.
                if (getSelectedPosition() < getDataList().size && getSelectedPosition() >= 0) {
                    val item = getDataList()[getSelectedPosition()]
                    mMergeTagAdapter.setData(item.biddingDTO?.searchTagConfig?.lineList, false)
                    // 是否需要清除标签
                    if (item.biddingDTO?.biddingNo == mMergeTagAdapter.lineOneAdapter
                            .defaultTagId
                    ) {
                        // When the selected session is the same one as before, the user's tag
                        // selection is kept; otherwise it is cleared.
                        mMergeTagAdapter.lineOneAdapter.refreshSelectedState()
                    } else {
                        mMergeTagAdapter.lineOneAdapter.clearSelection()
                    }
                    mMergeTagAdapter.lineOneAdapter.defaultTagId = item.biddingDTO?.biddingNo
                    mMergeTagAdapter.lineOneAdapter.categoryId = item.biddingDTO?.biddingNo
                    mMergeTagAdapter.lineOneAdapter.sourcePage = item.biddingDTO?.biddingName
                }
            }
            // Null when the response has no data or the selection falls outside it. In that case
            // the empty state is shown instead of loading goods.
            val item = result.data?.getOrNull(
                (binding.auctionSessionList.adapter as SearchBiddingSessionAdapter).getSelectedPosition()
            )
            if (item == null) {
                setProgressVisible(false)
                onAuctionGoodsListCallback(
                    DeviceListBean()
                        .apply {
                            this.pageNum = 1L
                            this.result_code = result.getCode()
                        }, false
                )
            } else {
                setProgressVisible(true)
                countdownTime = item.countdownTime ?: 0L
                // Example: a timestamp of "90500" gives 90 + 1 = 91 ticks.
                val countdown = item.countdownTimeStamp?.toLongOrNull()
                // A missing or unparsable timestamp gives Long.MIN_VALUE, which leaves the timer
                // paused for this session.
                currentTick = countdown?.let { it / 1000 + 1 } ?: Long.MIN_VALUE
                if (countdown != null) startCountDown()
                loadPriceSortList(item.biddingNo)
                // Goods page 1 is requested here only when the category response has no virtual
                // categories.
                loadTypeOrBrandList(keyWord, null, true) {
                    // The response can arrive after the page has started finishing, so nothing is
                    // loaded then.
                    if (isFinishing) {
                        // 页面销毁
                        return@loadTypeOrBrandList
                    }
                    if (it?.virtualCategoryList.isNullOrEmpty()) {
                        loadGoodsListOnUiThread(1, false, item.biddingNo)
                    }
                }
            }
        }
    }

    /**
     * Writes the text as the suffix of the selected session chip, with null written as "". The
     * cast expects the session adapter to be set on auctionSessionList.
     */
    private fun updateCountDownText(text: String?) {
        binding.auctionSessionList.adapter?.let {
            (it as SearchBiddingSessionAdapter).setSelectedSuffix(text ?: "")
        }
    }

    /**
     * The observer is registered before the first load. Posting reloadData to the root view runs
     * it after the current message, once initViews has finished.
     */
    fun observeViewModel() {
        viewModel.getBiddingSessionList().observe(this) {
            handleSessionResult(it)
        }
        binding.root.post {
            reloadData()
        }
    }

    /**
     * Action 1 opens the sealed-bid detail page with request code 2, or shows the guide when
     * ExperimentSwitch is off; the click is tracked in both cases. Action 2 opens the bid flow,
     * unless the session is in its last 600 seconds.
     */
    fun onGoodsActionClick(actionType: Int, position: Int, data: DeviceDetailData) {
        if (actionType == 1) {
            if (!ExperimentSwitch.isEnabled()) {
                ExperimentSwitch.showGuide(this)
            } else {
                val intent = Intent(this, MyAuctionDetailActivity::class.java)
                intent.putExtra("key_is_recommended", data.isRecommend)
                intent.putExtra("key_view_path", "全局搜索")
                intent.putExtra("auction_good_list", auctionAdapter.toExposureJson())
                intent.putExtra("auction_position", position)
                intent.putExtra("entrance_id", auctionAdapter.getItems()[position].entranceId)
                intent.putExtra("KEY_PAGE_TYPE", getPageType())
                intent.putExtra("key_add_good_status", auctionAdapter.lastPosition)
                intent.putExtra("key_filtering", if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否")
                startActivityForResult(intent, 2)
            }
            try {
                val isSorted = binding.paramsView.getIsSorted()
                val sortCondition = if ("是" == isSorted) binding.paramsView.getSortPop().getSelectedText() else null
                val filterItemTry = binding.paramsView.getFilterItemTry()
                AuctionSensorUtil.trackDeviceActionDefault(
                    "B2B_APP_AuctionProductClick", data,
                    if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
                    "全局搜索", getPageType(), isSorted, sortCondition, filterItemTry,
                    mMergeTagAdapter.getSelectedTagNames(), auctionAdapter.lastUpdateTime.toString(),
                    getScreenName(), getCategoryName()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (actionType == 2) {
            LogUtil.debug("PreciseSearchResultAct", "biddingAdapter.currentTick = $currentTick")
            val tick = currentTick
            // 场次结束前10分钟内不可出价
            if (tick != Long.MIN_VALUE && tick > 0L && tick <= 600L) {
                ToastUtils.showCenterToast("暗拍出价截止时间为场次结束前10分钟，请提前锁定心仪商品。")
                return
            }
            AuctionSensorUtil.trackProductListClick(data, "全局搜索", if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否")
            showBidDialog(data)
        }
    }

    /**
     * Bidding needs API level 24 or higher. The step listener maps the helper's states to the
     * loading overlay and the status-bar style. The proceed callback passes the same helper to
     * bidPrice, so bidPrice can switch its loading view and panel.
     */
    fun showBidDialog(data: DeviceDetailData) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 24) {
            val helper = BidPriceVerifyHelper.create()
            helper.setContext(this).setDevice(data).setAnchorViewDirect(binding.root)
                .setFromBidHistory(buildBiddingInfo().chargeServiceFee)
                .setStepListener { state ->
                    when (state) {
                        BidPriceVerifyHelper.STEP_IDLE -> binding.loadingGroup.visibility = View.GONE
                        BidPriceVerifyHelper.STEP_CHECKING -> binding.loadingGroup.visibility = View.VISIBLE
                        BidPriceVerifyHelper.STEP_ERROR -> binding.loadingGroup.visibility = View.GONE
                        BidPriceVerifyHelper.STEP_SUBMITTING -> setStatusTextColor(true)
                        BidPriceVerifyHelper.STEP_CONFIRMING -> setStatusBarHalfDarkColor(true)
                    }
                }
                .setProceedCallback { price, goods, skuNum, _, _, bidType ->
                    bidPrice(price, goods, skuNum, bidType, helper)
                }
                .startBidVerification()
        } else {
            ToastUtils.showCenterToast("当前手机系统版本过低，请升级系统版本或更换手机出价-$sdkInt")
        }
    }

    /**
     * Joins the first-level fineness values with "、". For example, ["A","B"] gives "A、B". The
     * separator is added only once result is non-blank, and any exception gives "".
     */
    fun getFinenessStr(): String {
        try {
            val array = binding.paramsView.getLqPop().getOneLevelJson()
            val length = array.length()
            var result = ""
            for (i in 0 until length) {
                if (!TextUtil.isBlankOrNullString(result)) {
                    result += "、"
                }
                result += array.getString(i)
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Joins the selected property option names with commas. On an exception it returns the names
     * appended so far, not an empty string.
     */
    fun getPropertyNames(): String {
        val skuStr = StringBuilder()
        try {
            val list = binding.paramsView.getPropertyPop().getSelectedOptionNames()
            for (i in 0 until list.size) {
                if (skuStr.isNotEmpty()) {
                    skuStr.append(",")
                }
                skuStr.append(list[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return skuStr.toString()
    }

    /**
     * Builds the filter-confirm tracking event. Fixed-price data sets the first values. Auction
     * data then overrides the shown count and total, and can change hasResult to "是" but never
     * back to "否". The session name and number are sent only in auction mode. Any exception is
     * printed and the event is dropped.
     */
    fun sendBidDataAnalytics(priceData: PriceDataList?, auctionData: DeviceListBean?) {
        try {
            val bind = binding
            var hasResult: String
            var showCount: Int
            var total: Long
            if (priceData != null) {
                hasResult = if (priceData.data?.items.isNullOrEmpty()) "否" else "是"
                showCount = priceAdapter.getDataSize()
                total = priceData.data?.total ?: 0L
            } else {
                hasResult = "否"
                total = 0L
                showCount = 0
            }
            if (auctionData != null) {
                val items = auctionData.items
                if (items != null && items.size > 0) {
                    hasResult = "是"
                }
                showCount = auctionAdapter.getItemSize().toInt()
                total = auctionData.total
            }
            var priceRange = ""
            val minPrice = bind.paramsView.getPropertyParamsPop().lowPrice
            val maxPrice = bind.paramsView.getPropertyParamsPop().highPrice
            // Example: a low price of 100 with no high price gives "100 ~ _". When neither price
            // is set, the range stays "".
            if (minPrice > 0L && maxPrice > 0L) {
                priceRange = "$minPrice ~ $maxPrice"
            } else if (minPrice > 0L) {
                priceRange = "$minPrice ~ _"
            } else if (maxPrice > 0L) {
                priceRange = "_ ~ $maxPrice"
            }
            val biddingName = if (searchType == 2) buildBiddingInfo().biddingName.toString() else null
            val sessionNo = if (searchType == 2) buildBiddingInfo().biddingNo else null
            val typeIds = bind.paramsView.getModelPop().priceAdapter.getSelectedCategory()
            val brandNames = bind.paramsView.getModelPop().joinBrandNames()
            val modelNames = bind.paramsView.getModelPop().joinModelNames()
            val publicArrayStr = getPublicArrayStr(bind.paramsView.getLqPop().getTwoLevelJson())
            val finenessStr = getFinenessStr()
            val sortName = bind.paramsView.getSortPop().getSelectedText()
            val propertyNames = getPropertyNames()
            val searchTypeStr = bind.paramsView.getModelSelectedFlag()
            val frequent = if (bind.paramsView.getFrequentPop().selectedItem != null) "是" else "否"
            val params = bind.paramsView.getPropertyParamsPop().getSelectedOptionNames()
            val startTime = PerfMonitor.getStartTime()
            // The end time is derived as the start time plus the measured request duration.
            val endTime = PerfMonitor.getStartTime() + PerfMonitor.getDuration()
            val apiArray = JSONArray()
            apiArray.put("api/dh/auction/bid/app/home/activity/search/data")
            val durationArray = JSONArray()
            durationArray.put(PerfMonitor.getDuration())
            ActivityTracker.tracker.trackFilterConfirm(
                typeIds, brandNames, modelNames, publicArrayStr, finenessStr, sortName,
                propertyNames, priceRange, "搜索结果页", searchTypeStr,
                hasResult, null, null, biddingName, sessionNo, frequent, params,
                startTime, endTime, apiArray, durationArray, showCount, total
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one search-result event for each non-null argument. The first item's model is used,
     * falling back to product for auction goods, or "" when the list is empty.
     */
    fun sendPriceDataAnalytics(auctionData: DeviceListBean?, priceData: PriceDataList?) {
        val keyword = keyWord
        val pageSource = getPageSource()
        val pageType = getPageType()
        try {
            if (auctionData != null) {
                val firstModel = if (auctionData.items.isNotEmpty()) {
                    auctionData.items[0].model ?: auctionData.items[0].product
                } else {
                    ""
                }
                SearchTracker.Companion.trackSearchResultsReturn(
                    pageType, keyword, pageSource, firstModel,
                    auctionData.total.toString(), auctionData.exactCount
                )
            }
            if (priceData != null) {
                val firstModel = if (priceData.data?.items.isNullOrEmpty()) {
                    ""
                } else {
                    priceData.data?.items?.getOrNull(0)?.model
                }
                // A missing total is sent as the text "null", because toString is called on the
                // nullable value.
                val total = priceData.data?.total
                SearchTracker.Companion.trackSearchResultsReturn(
                    pageType, keyword, pageSource, firstModel,
                    total.toString(), priceData.data?.exactCount
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered here and unregistered in onDestroy, which keeps the two calls
        // paired for the activity's lifetime.
        registerBidReceiver()
        setContentView(binding.root)
        PerfMonitor.onPageStart()
        // keyWord and searchType must be set before initViews, which reads both for the keyword
        // text and the tab selector.
        keyWord = intent.getStringExtra("key_word") ?: ""
        searchType = intent.getIntExtra("key_type", 1)
        initViews()
        observeViewModel()
        countdownTimer = Timer()
        // Fires on the Timer's own thread every 1000 ms after a 1 s delay, and each tick is
        // handled on the UI thread. When the tick reaches 0
        // or below, reloadData runs on the UI thread and resets the tick to Long.MIN_VALUE, so the
        // reload fires once per countdown.
        countdownTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (currentTick == Long.MIN_VALUE) {
                        return@runOnUiThread
                    }
                    if (currentTick <= 0) {
                        reloadData()
                    } else {
                        // Each tick that is still positive is decremented and redrawn as the
                        // session chip suffix.
                        currentTick--
                        startCountDown()
                    }
                }
            }
        }, 1000, 1000)
        // Once 10 seconds of dwell time have accumulated, the timer is paused and the survey check
        // runs.
        trackHelper.getDurationLiveData().observe(this) {
            LogUtil.debug("PreciseSearchResultAct", "停留时长:" + trackHelper.getTotalDuration() / 1000 + "秒")
            if (trackHelper.getTotalDuration() >= 10000L) {
                trackHelper.pauseTimer()
                showTiYanJiaDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer thread, so no more ticks are posted after destruction.
        countdownTimer?.cancel()
        countdownTimer = null
        pendingTask?.dispose()
        unRegisterBidReceiver()
        // Clears the dwell time so a new instance starts from zero.
        trackHelper.resetTimer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // While a filter popup is open, a back press only closes the popups, and
            // super.onKeyDown is not called for it.
            KeyEvent.KEYCODE_BACK -> {
                // 返回回退
                if (binding.paramsView.isAnyPopShowing()) {
                    binding.paramsView.dismissAllPops()
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Reports the goods on screen when the page is left.
        reportVisibleGoods()
    }

    /**
     * Starts a silent load-more when the last visible position is exactly 11 below the item count.
     * For example, with 60 items it fires at position 49. It is skipped once everything has
     * loaded, while a preload is pending, or while the refresh layout is already loading.
     */
    private fun onPreload(rv: RecyclerView) {
        if (rv.adapter == null) return
        if (rv.layoutManager == null) return
        val lm = rv.layoutManager as LinearLayoutManager
        val listSize = lm.findLastVisibleItemPosition()
        val loadedAll = if (searchType == 1) {
            priceAdapter.showMore
        } else {
            auctionAdapter.showBottom
        }
        if (loadedAll) {
            return
        }
        if (rv.adapter!!.itemCount - 11 == listSize &&
            binding.refreshLayout.tag != "preload" &&
            !binding.refreshLayout.isLoading()
        ) {
            loadMoreDataList(true)
        }
    }

    /**
     * With an empty mTypeOneAdapter this does a full reload. Otherwise onRefresh reloads data
     * without resetting the filter states.
     */
    private fun onRefreshAction() {
        if (mTypeOneAdapter.itemCount == 0) {
            reloadData()
        } else {
            onRefresh()
        }
    }

    /**
     * Unlike reloadData, this keeps the current filters and tags. It reloads the brand and model
     * lists, then requests goods page 1 in fixed-price mode or the session list in auction mode.
     */
    private fun onRefresh() {
        binding.paramsView.dismissAllPops()
        loadBrandAndModelList(keyWord, -1, searchType == 2, searchType != 2)
        if (searchType == 1) {
            loadGoodsList(1, false)
        } else {
            viewModel.getAuctionSessionInfo(keyWord)
        }
    }

    /**
     * Both actions first require ExperimentSwitch; otherwise the guide is shown and nothing else
     * runs. Action 0 tracks the click and opens the fixed-price detail page with request code 1.
     * Action 1 passes the item to onCheckBeforeByListData with the loading overlay.
     */
    fun onDeviceAction(
        actionType: Int,
        pos: Int,
        posInList: String,
        itemD: DevicesList
    ) {
        if (!ExperimentSwitch.isEnabled()) {
            ExperimentSwitch.showGuide(this)
            return
        }
        when (actionType) {
            0 -> {
                //数据点 点击item埋点
                val isSorted = binding.paramsView.getIsSorted()
                val sortPop = binding.paramsView.getFilterItemTry()
                val assortSort = if ("是" == isSorted) binding.paramsView.getSortPop().getSelectedText() else null
                HomeSensorUtil.trackFallProductClickSimple(
                    pos, itemD, if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
                    "全局搜索", null, null, getPageType(),
                    getKeyword(), isSorted, assortSort, sortPop, getScreenName(), getCategoryName()
                )
                val itent = Intent(this, DeviceDetailActivityTwo::class.java)
                itent.putExtra("price_key_is_recommended", itemD.isRecommend)
                itent.putExtra("key_device_info_list_bean", posInList)
                itent.putExtra("buyWay", BuyWay.SEARCH_OPTIMIZE_FIXED_PRICE.code)
                itent.putExtra("key_intent_price_detail_from", 3)
                itent.putExtra("key_filtering", if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否")
                itent.putExtra("KEY_PAGE_TYPE", getPageType())
                itent.putExtra("key_word", getKeyword())
                itent.putExtra("key_if_filter_label", mMergeTagAdapter.getHasSelectedText())
                startActivityForResult(itent, 1)
            }

            1 -> {
                //数据点 点击方法
                onCheckBeforeByListData(
                    itemD, posInList,
                    -1,
                    1,
                    -1,
                    BuyWay.SEARCH_OPTIMIZE_FIXED_PRICE.code,
                    0,
                    1,
                    binding.loadingGroup,
                    3,
                    "全局搜索"
                )
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * The search page is opened again only when the activity was started with returnToSearch
     * false. In both cases RESULT_OK is returned to the caller before finishing.
     */
    private fun onBackToSearchClick(v: View) {
        SearchTracker.setCurrentSource("5搜索结果页")
        if (!needReturnToSearch) {
            val word = keyWord
            val pageSource = intent?.getStringExtra("key_entranceName")
            SearchByKeyWordActivity.start(this, "4搜索结果页", word, pageSource)
        }
        setResult(RESULT_OK)
        finish()
    }

    /**
     * checkedId 0 selects fixed price (1), and any other id selects auction (2). Both lists, the
     * tags and the session chips are cleared before the reload, so no results from the other mode
     * stay on screen. The session header shows only in auction mode.
     */
    private fun onFilterChecked(group: RadioGroup, checkedId: Int) {
        searchType = if (checkedId == 0) {
            1
        } else {
            2
        }
        mMergeTagAdapter.setData(null, false)
        val adapter = binding.auctionSessionList.adapter
        when (adapter) {
            is SearchBiddingSessionAdapter -> {
                adapter.setData(arrayListOf())
            }
        }
        setProgressVisible(searchType != 1)

        priceAdapter.setItems(arrayListOf())
        auctionAdapter.replaceItems(arrayListOf())
        reloadData()
        SensorEventReporter.reportKeywordSearchTabClick()
    }

    /**
     * While a preload is pending, every load-more request returns early, including a user's
     * pull-up; the list callbacks clear the tag. A preload marks the tag so scroll events don't
     * send duplicate requests.
     */
    fun loadMoreDataList(preload: Boolean) {
        if ("preload" == binding.refreshLayout.tag) {
            return
        }
        if (preload) {
            binding.refreshLayout.tag = "preload"
        }
        if (searchType == 1) {
            // The page is derived from the loaded count with 30 items per page. For example, 60
            // items loaded gives page 3.
            val page = priceAdapter.getDataSize() / 30 + 1
            loadGoodsList(page, false)
        } else {
            // Auction pages continue from the page stored by setCurrentPage, within the current
            // session.
            val page = auctionAdapter.getCurrentPage() + 1
            val biddingNo = buildBiddingInfo().biddingNo
            LogUtil.debug("PreciseSearchResultAct", "loadMoreDataList = $page - $biddingNo")
            loadGoodsListOnUiThread(page.toInt(), false, biddingNo.toString())
        }
    }

    /**
     * Splits the visible items by type. Fixed-price items trigger onSensorDeviceShow, which scans
     * the list on its own. Sealed-bid items are passed directly to trackDeviceShow.
     */
    private fun reportVisibleGoods() {
        val list = getVisibleItems()
        val deviceItems = ArrayList<DeviceDetailData>()
        val groupItems = ArrayList<DevicesList>()
        for (each in list) {
            if (each is DeviceDetailData) {
                deviceItems.add(each)
            }
            if (each is DevicesList) {
                groupItems.add(each)
            }
        }
        if (groupItems.size > 0) {
            onSensorDeviceShow()
        }
        if (deviceItems.size > 0) {
            val assortSort = binding.paramsView.getSortPop().getSelectedText()
            val isSorted = binding.paramsView.getIsSorted()
            val sortPop = binding.paramsView.getFilterItemTry()
            AuctionSensorUtil.trackDeviceShow(
                deviceItems, "",
                if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否", "全局搜索", getPageType(),
                isSorted,
                assortSort, sortPop, mMergeTagAdapter.getSelectedTagNames(),
                auctionAdapter.lastUpdateTime.toString(), getScreenName(), getCategoryName()
            )
        }
    }

    /**
     * Reports fixed-price exposure from the current RecyclerView and priceAdapter. Exceptions are
     * printed and ignored.
     */
    fun onSensorDeviceShow() {
        try {
            val isSorted = binding.paramsView.getIsSorted()
            val sortPop = binding.paramsView.getFilterItemTry()
            val assortSort = if ("是" == isSorted) binding.paramsView.getSortPop().getSelectedText() else null
            PriceSensorUtil.onOnePriceResultScrollStop(
                binding.searchResultList, priceAdapter,
                if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
                "全局搜索", null, null, getPageType(),
                getKeyword(), isSorted, assortSort, sortPop, null, getScreenName(), getCategoryName()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //加载第一页
    private fun reloadData() {
        mMergeTagAdapter.lineOneAdapter.clearSelection()
        mMergeTagAdapter.lineOneAdapter.categoryId = null
        mMergeTagAdapter.lineOneAdapter.sourcePage = null
        mMergeTagAdapter.setData(null, false)
        binding.paramsView.run {
            resetAllStates()
            dismissAllPops()
        }
        currentTick = Long.MIN_VALUE
        countdownTime = 0L
        if (searchType == 1) {
            binding.loadingSkeleton.visibility = View.VISIBLE
            binding.loadingSkeleton.setBackgroundResource(R.drawable.ic_search_fixed_price_loading)
            loadTypeOrBrandList(keyWord, null, false)
            loadGoodsList(1, false)
            loadPriceSortList()
            // 标签
            mMergeTagAdapter.lineOneAdapter.sourcePage = "搜索结果页-一口价"
        } else {
            binding.loadingSkeleton.visibility = View.VISIBLE
            binding.loadingSkeleton.setBackgroundResource(R.drawable.ic_search_auction_loading)
            binding.loadingMask.visibility = View.GONE
            PerfMonitor.onRequestStart()
            auctionLoading = true
            viewModel.getAuctionSessionInfo(keyWord)
        }
        binding.paramsView.setTabEnable(true)
    }

    /**
     * The list is hidden but keeps its layout space while the mask and empty group are shown.
     */
    fun showEmptyView() {
        binding.searchResultList.visibility = View.INVISIBLE
        binding.loadingMask.visibility = View.VISIBLE
        // the empty view that onShowDefault then fills in
        binding.emptyResultGroup.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sealed-bid detail page, started with request code 2, returns a goods id. The
        // list scrolls to that item's position.
        if (requestCode == 2) {
            val goodId = data?.getStringExtra("key_auction_goods_id")
            val p = auctionAdapter.findPositionById(goodId)
            binding.searchResultList.scrollToPosition(p)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bid permission and the survey check are refreshed after
        // returning from other screens.
        refreshOnLogin()
        showTiYanJiaDialog()
    }

    /**
     * Does nothing without a logged-in user. When BidPriceVerifyHelper flags a return from
     * settings, the overlay is shown and the flag cleared. refreshBidStatus hides the overlay
     * after the status has been reloaded on the disk executor.
     */
    fun refreshOnLogin() {
        if (BaseApplication.getUserInfo() != null) {
            if (BidPriceVerifyHelper.awaitingSettingsReturn) {
                binding.loadingGroup.visibility = View.VISIBLE
                BidPriceVerifyHelper.awaitingSettingsReturn = false
            }
            AppExecutors.getInstance().getDiskExecutor().execute {
                refreshBidStatus()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the data PriceSensorUtil keeps for this page whenever the page stops.
        PriceSensorUtil.clearTeamDataList()
    }

    /**
     * Stores the session number for the dialog's tracking before showing the dialog over the
     * anchor.
     */
    private fun showPopup(anchor: View, y: Long?) {
        pendingBiddingNo = y
        creditDialog.show(anchor)
    }

    //广播接收者
    private val bidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_bid_broadcast_filter" == intent.action) {
                val bidResultData = intent.getStringExtra("key_bid_intent_data")
                auctionAdapter.updateGoodsInfo(bidResultData)
            } else if ("action_price_broadcast_filter" == intent.action) {
                val intentData = intent.getStringExtra("key_price_intent_data")
                priceAdapter.refreshGoodsByDetail(1, 0, intentData)
            }
        }
    }

    //注册广播
    fun registerBidReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_bid_broadcast_filter")
        intentFilter.addAction("action_price_broadcast_filter")
        LocalBroadcastManager.getInstance(this).registerReceiver(bidReceiver, intentFilter)
    }

    //解绑广播
    fun unRegisterBidReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bidReceiver)
    }

    /**
     * Runs only while the activity is visible. The duration in milliseconds is cut to whole
     * seconds, so 9999 ms gives 9 and does not trigger, while 10000 ms gives 10 and does. The
     * survey work runs on the disk executor.
     */
    fun showTiYanJiaDialog() {
        LogUtil.debug("PreciseSearchResultAct", "totalDuration:" + trackHelper.getTotalDuration())
        if (!isActivityVisible) return
        if (trackHelper.getTotalDuration().toInt() / 1000 >= 10 && !surveyReported) {
            AppExecutors.getInstance().getDiskExecutor().execute {
                reportSearchSurvey()
            }
        }
    }

    fun bidPrice(
        price: Long,
        goods: DeviceDetailData,
        skuNum: Int,
        bidType: Int,
        helper: BidPriceVerifyHelper
    ) {
        // Runs on the activity's lifecycle scope. It stops after the request if the activity has
        // been destroyed, so dialogs and adapters are not touched afterwards. Tracking is sent for
        // both success and failure.
        lifecycleScope.launch {
            setBidLoading(helper, true)
            val result = RequestUtil.fetchBidDealPrice(
                "" + goods.biddingNo, "" + goods.id, price, goods.goodsId,
                goods.skuCode, skuNum, bidType
            )
            if (isDestroyed) {
                return@launch
            }
            BidTimingStats.reporter.onBidResult(result)
            setBidLoading(helper, false)
            if (result.isSuccess) {
                finishBid(helper, true)
                // A price of 0 or less is treated as withdrawing the bid.
                if (price <= 0L) {
                    ToastUtils.showCenterToast("取消出价成功!")
                } else {
                    ToastUtils.showCenterToast("出价成功!")
                }
                // The stored bid is price * 100 and the total is that times skuNum. For example,
                // price 150 with skuNum 2 gives bidPrice 15000 and allBidPrice 30000.
                goods.bidPrice = price * 100
                goods.allBidPrice = goods.bidPrice * skuNum
                goods.skuNum = skuNum.toLong()
                auctionAdapter.refresh()
            } else {
                when (result.code) {
                    "CB0508" -> {
                        // The dismiss listener is set again for each failure, because the dialog
                        // instance is shared. Dismissing it keeps the bid panel open.
                        creditDialog.setOnDismissListener2 {
                            finishBid(helper, false)
                        }
                        showPopup(binding.rootLayout, goods.biddingNo)
                    }

                    "CB0600" -> {
                        val dialog = PopManager.showPopup(this@PreciseSearchResultAct, result.message)
                        dialog.setOnDismissListener {
                            finishBid(helper, false)
                        }
                    }

                    "CB0602" -> {
                        // This branch shows the blacklist dialog without calling finishBid.
                        val json = JSONObject()
                        json.put("入口位置:", "全局搜索")
                        BlacklistDialogs.factory.createDialog(this@PreciseSearchResultAct, json, result.message)
                            .show(window.decorView)
                    }

                    "CB1005" -> {
                        val dialog = AbnormalAccountDialog.create(this@PreciseSearchResultAct)
                        dialog.setOnDismissListener {
                            finishBid(helper, false)
                        }
                        dialog.show()
                    }

                    else -> {
                        // Other failures show the server message, or a generic failure text when
                        // the message is blank.
                        if (!TextUtil.isBlankOrNullString(result.message)) {
                            ToastUtils.showCenterToast(result.message)
                        } else {
                            ToastUtils.showCenterToast("出价失败")
                        }
                    }
                }
            }
            AuctionSensorUtil.trackBidPriceSave(
                price, goods.referencePrice, goods.biddingNo, goods.brand, goods.product,
                goods.skuDesc, goods.evaluationLevel, goods.merchandiseId.toString(), goods.goodsId,
                goods.experimentId, goods.predictId, goods.modelId.toLong(), goods.entranceName,
                goods.finenessCode, goods.fineness, goods.category, "全局搜索", "列表",
                goods.stock, skuNum, goods.isRecommend, goods.filter, goods.filterOption,
                goods.categoryId, goods.brandId,
                if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
                BidGoodsDataInfo.getTagStr(goods.tagList), goods.page.toLong(), goods.position.toLong(),
                goods.biddingName, goods.recommendItemInfo
            )
        }
    }

    /**
     * A successful bid hides the bid panel. A failure keeps it visible so the user can try again.
     */
    private fun finishBid(helper: BidPriceVerifyHelper?, success: Boolean) {
        if (helper == null) return
        helper.setBidPanelVisible(!success)
    }

    /**
     * Reads currentTick when the coroutine runs, not when it is launched. Hours are not wrapped at
     * 24, so 90000 seconds shows as 25:00:00. Example: 3725 seconds gives "1:02:05" followed by
     * the suffix.
     */
    private fun startCountDown() {
        lifecycleScope.launch(Dispatchers.Main) {
            val unit = TimeUnit.SECONDS
            val hours = unit.toHours(currentTick)
            val minutes = unit.toMinutes(currentTick) % 60
            val seconds = unit.toSeconds(currentTick) % 60
            val text = String.format("%d:%02d:%02d", hours, minutes, seconds) + "后结束"
            updateCountDownText(text)
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // The session header is shown in auction mode and hidden in fixed-price mode.
        binding.auctionPriceGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setBidLoading(helper: BidPriceVerifyHelper?, loading: Boolean) {
        if (helper == null) return
        // Does nothing when no helper is given.
        helper.setLoadingVisible(loading)
    }

    companion object {
        /**
         * Shared by every instance and set by the most recent start call. It stays true for an
         * activity launched without start.
         */
        private var needReturnToSearch = true

        fun start(
            activity: AppCompatActivity,
            keyword: String,
            type: Int,
            requestCode: Int,
            returnToSearch: Boolean,
            pageSource: String?,
            pageType: String?,
            entranceName: String?
        ) {
            needReturnToSearch = returnToSearch
            // Clears the search tracker's shown-result state before a new results page opens.
            SearchTracker.Companion.resetResultShown()
            val intent = Intent(activity, PreciseSearchResultAct::class.java)
            intent.putExtra("key_word", keyword)
            intent.putExtra("key_type", type)
            intent.putExtra("KEY_PAGE_SOURCE", pageSource)
            intent.putExtra("KEY_PAGE_TYPE", pageType)
            intent.putExtra("key_entranceName", entranceName)
            // Results are returned to the caller under its request code; onBackToSearchClick sets
            // RESULT_OK.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
