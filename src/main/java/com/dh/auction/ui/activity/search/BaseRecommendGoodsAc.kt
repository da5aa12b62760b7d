/*
 * Shows a two-tab list of recommended goods, fixed-price and sealed-bid auction ("暗拍"), filtered
 * by the model ids and condition levels stored in `vm`, and lets the user open details or place
 * auction bids. Switching tabs, pull-to-refresh, session selection and countdown expiry all go
 * through `onRefresh`. On the fixed-price tab that loads page 1 directly. On the auction tab it
 * first loads the sessions, then `restartAuctionCountdown` starts the session timer and loads
 * auction page 1. Each loader shows a placeholder adapter, then swaps in the real adapter when
 * page 1 returns. Subclasses must assign `binding` and `vm` before `initViews`, `onResume` or
 * `onDestroy` run, because all of them touch these fields.
 */
package com.dh.auction.ui.activity.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.BeanWithOutData
import com.dh.auction.bean.BiddingSession
import com.dh.auction.bean.DeviceDetailData
import com.dh.auction.bean.GoodsListData
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.UserInfo
import com.dh.auction.bean.home.DevicesList
import com.dh.auction.bean.search.SearchBiddingSessionInfo
import com.dh.auction.bean.search.SearchModelRequestBody
import com.dh.auction.bean.total.DeviceListBean
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity
import com.dh.auction.ui.activity.fixedprice.PriceSensorUtil
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.TimerTickerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.adapter.DevicesListAdapter
import app.adapter.DeviceCardAdapter
import app.adapter.AuctionListAdapter
import app.adapter.DevicesAdapter
import app.search.adapter.SearchBiddingSessionAdapter
import home.special.HomeSensorUtil
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.PopManager
import app.util2.DimenUtils
import app.util2.DateUtil
import app.util2.BidTimingStats
import app.binding.SearchResultBinding2
import app.dialog.AbnormalAccountDialog
import app.popup.OrderCancelConfirmPopWindow
import app.auction.BidPriceVerifyHelper
import app.auction.AuctionNavigator
import app.auction.AuctionSensorUtil
import app.net.ApiUrls
import app.net.NetworkUtils2
import survey2.ExperimentSwitch
import enums.BuyWay

import app.util2.ToastUtils
/**
 * Subclasses supply the layout binding and the filter view model. This class owns the adapters,
 * the countdown state, the broadcast receiver and all list requests.
 */
abstract class BaseRecommendGoodsAc : BaseStatusActivity() {
    /**
     * 一口价适配器
     */
    private val fixedDeviceAdapter: DevicesListAdapter =
        DevicesListAdapter().apply {
            setChannelType(DevicesAdapter.ChannelType.TYPE_CHANNEL_EIGHT)
            setFromSearch(true)
        }

    /**
     * 暗拍数据适配器
     */
    private val auctionDeviceAdapter: AuctionListAdapter = AuctionListAdapter().apply { setFromSearch(true) }

    /**
     * 暗拍场次适配器
     */
    private val headerAdapter: SearchBiddingSessionAdapter = SearchBiddingSessionAdapter().apply { setStrokeStyle(false) }

    /**
     * 列表数据返回前展示的适配器
     */
    private val slippingAdapterLazy: Lazy<DeviceCardAdapter> = lazy {
        // Created on the first `showPlaceholderList` call and reused after that. It stays on the
        // RecyclerView until a loader swaps in the real adapter for page 1.
        DeviceCardAdapter().apply {
            setShowTopMargin(true)
            setCount(9)
        }
    }

    /**
     * 额度不足弹窗
     */
    private val creditLimitDialogLazy: Lazy<OrderCancelConfirmPopWindow> = lazy {
        // Built once, on the first access through `showInsufficientCreditDialog` or
        // `creditLimitPopup`. Confirming sends a tracking event with `selectedGoodsId` (0 when
        // null) and opens the deposit page. Cancelling does nothing here beyond the dismiss
        // handling set in `submitBid`.
        OrderCancelConfirmPopWindow.create(this).also {
            it.setTitleText("额度不足")
            it.setContentText("当前已达到新客免保证金出价上限，立即充值500元暗拍保证金，继续出价。")
            it.setCancelText("取消")
            it.setConfirmText("去充值")
            it.setContentGravity(false)
            it.setContentWidth(247)
            it.bindListeners()
            it.setListener { confirm ->
                if (confirm) {
                    AuctionSensorUtil.trackNewUserValueIn("B2B_APP_insufficient_credit_limit_confirm_click", selectedGoodsId ?: 0L)
                    bidFeedbackHelper.openDepositPage(this)
                }
            }
        }
    }

    // ==================== 辅助成员 ====================
    private val bidFeedbackHelper = AuctionNavigator()
    /**
     * Long.MIN_VALUE means the countdown has not ticked yet. `startCountdown` overwrites it with
     * the remaining milliseconds, and `updateEmptyViewsLayout` resets it to 0.
     * `onAuctionItemClick` reads it to block late bids.
     */
    private var currentTick = Long.MIN_VALUE
    /**
     * Written by `showInsufficientCreditDialog` just before the credit dialog opens, and read when
     * the user confirms it.
     */
    private var selectedGoodsId: Long? = 0L

    // 出价及一口价广播接收者
    private val bidReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Listens only for the two actions added in `registerBidReceiver`. A bid broadcast updates
        // the matching auction item from its JSON extra. A price broadcast refreshes the
        // fixed-price item with the same detail string.
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if ("action_bid_broadcast_filter" == intent.action) {
                auctionDeviceAdapter.updateGoodsInfo(intent.getStringExtra("key_bid_intent_data"))
            } else if ("action_price_broadcast_filter" == intent.action) {
                fixedDeviceAdapter.refreshGoodsByDetail(1, 0, intent.getStringExtra("key_price_intent_data"))
            }
        }
    }

    // ==================== 数据区 ====================
    lateinit var binding: SearchResultBinding2
    lateinit var vm: SearchDataVM

    /**
     * 已选机型id列表
     */
    fun getSelectedModelIdsJson(): JSONArray {
        // Flattens the product ids of every selected brand record into one array. A null map gives
        // an empty array. Entries come in HashMap iteration order, so the id order is not fixed.
        val map = vm.selectedModelInfoRecord.value as HashMap<*, *>?
        val array = JSONArray()
        if (map != null) {
            for ((_, value) in map) {
                val body = value as SearchModelRequestBody
                LogUtil.debug("BaseRecommendGoodsAc", "getSelectedModelList = " + body.brandName + " - " + body.productIdList + " - " + body.productNameMap)
                body.productIdList?.forEach {
                    // Each id is read as a Number and narrowed with `toInt`, so a Long id above
                    // `Int.MAX_VALUE` would lose its high bits.
                    array.put((it as Number).toInt())
                }
            }
        }
        return array
    }

    /**
     * 已选成色等级列表
     */
    fun getSelectedLevelInfoJson(): JSONArray {
        // Any failure, such as a value that is not a Collection, is logged and turned into an
        // empty array, so the request still goes out without a level filter.
        return try {
            JSONArray(vm.selectedLevelInfoRecord.value as Collection<*>?)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONArray()
        }
    }

    // ==================== 生命周期 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in `onDestroy`, so broadcasts reach the adapters for
        // the whole life of the activity.
        registerBidReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A non-positive interval only cancels the timer view, so no tick or `onRefresh` fires
        // after destruction.
        startCountdown(-1)
        unRegisterBidReceiver()
    }

    override fun onPause() {
        super.onPause()
        // Reports exposure for the items still fully visible when the page goes to the background.
        reportVisibleExposure()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bid status is fetched again after returning from another
        // screen such as settings.
        updateUserBidPriceStatus()
    }

    override fun onStop() {
        super.onStop()
        // Clears the analytics caches of shown items, so the next visit reports its exposure from
        // scratch.
        PriceSensorUtil.clearTeamDataList()
        AuctionSensorUtil.clearDeviceCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the auction detail screen opened in `onAuctionItemClick`. The list
        // scrolls to the goods id that screen returns.
        if (2 == requestCode) {
            val position = auctionDeviceAdapter.findPositionById(data?.getStringExtra("key_auction_goods_id"))
            LogUtil.debug("BaseRecommendGoodsAc", "auctionDeviceAdapter = $position")
            binding.iRecommend.goodsRv.scrollToPosition(position)
        }
    }

    // ==================== 页面区 ====================
    fun initViews() {
        binding.iRecommend.run {
            recommendTip.tipText.text = " 暂无相关商品，为您推荐以下商品"
            goodsRv.layoutManager = LinearLayoutManager(this@BaseRecommendGoodsAc)
            typeSelector.setBackgroundResource(R.color.white)
            timerView.setTextColorRes(R.color.orange_FF4C00)
            timerView.setLabelColor(R.color.text_color_gray_666666)
            timerView.setSeparatorColor(R.color.orange_FF4C00)
            timerView.setLabelText("距结束 ")
            typeSelector.setTitles(arrayOf("一口价", "暗拍"))
                .setShowIndicator(false)
                .setTextSizePx(DimenUtils.pxToPx(15f).toInt())
                .setTextColors(R.color.black_131415, R.color.text_color_gray_666666)
            sessionList.run {
                layoutManager = LinearLayoutManager(this@BaseRecommendGoodsAc, LinearLayoutManager.HORIZONTAL, false)
                adapter = headerAdapter
            }
            refreshLayout.useSmartHeader()
            refreshLayout.useClassicsFooter()
            refreshLayout.setEnableLoadMore(true)
            emptyState.defaultIcon.setImageResource(R.drawable.default_icon)
            // Both casts assume the empty-state children sit in a ConstraintLayout. The refresh
            // button is moved down 19dp and the tip text up 10dp.
            emptyState.defaultRefreshButton.layoutParams?.let { (it as ConstraintLayout.LayoutParams).topMargin = DimensionUtils.dpToPxInt(19) }
            emptyState.tipText.layoutParams?.let { (it as ConstraintLayout.LayoutParams).topMargin = DimensionUtils.dpToPxInt(-10) }
        }
        binding.includeD.run {
            progressImage.startAnimation(AnimationUtils.loadAnimation(this@BaseRecommendGoodsAc, R.anim.unfinish_rotate))
            container.setBackgroundResource(R.color.transparent)
        }
        // Hides the loading overlay at start and turns off the popup status-bar change. Listeners
        // are attached last, after every view is configured.
        showLoading(false)
        setPopShowChangeStatusBar(false)
        initListeners()
    }

    @SensorsDataInstrumented
    private fun onRefreshClick(view: View) {
        onRefresh()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 加载下一页
     */
    private fun loadMoreDataList(isPreload: Boolean) {
        // While the refresh layout's tag is "preload", every load-more call returns here without a
        // request.
        if ("preload" == binding.iRecommend.refreshLayout.tag) {
            return
        }

        if (isPreload) {
            binding.iRecommend.refreshLayout.tag = "preload"
        }
        if (0 == binding.iRecommend.typeSelector.checkedChildPosition) {
            // The fixed-price page is derived from the item count at 30 per page. With 60 items
            // loaded, 60 / 30 + 1 requests page 3.
            loadFixPriceGoodsPage(fixedDeviceAdapter.getDataSize() / 30 + 1)
        } else {
            // The auction page counter comes from the adapter. Page 1 and a successful load-more
            // write it, through setCurrentPage.
            loadAuctionGoodsPage((auctionDeviceAdapter.getCurrentPage() + 1L).toInt())
        }
    }

    /**
     * Uses the selected session's countdown, or 0 when nothing is selected, which only cancels the
     * timer. Then it reloads auction page 1 for that session and updates the session views.
     */
    fun restartAuctionCountdown() {
        val timingVO: SearchBiddingSessionInfo? = headerAdapter.getSelectedItem()
        startCountdown(timingVO?.getCountdownTimeReduceSpace() ?: 0L)
        loadAuctionGoodsPage(1)
        updateEmptyViewsLayout()
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        // Tab 0 is fixed-price. Any other tab reloads the sessions first, and the auction goods
        // follow through `restartAuctionCountdown`.
        if (0 == binding.iRecommend.typeSelector.checkedChildPosition) {
            loadFixPriceGoodsPage(1)
        } else {
            loadBiddingSession()
        }
        // Runs right away, before the launched requests return, so the session row reflects the
        // current adapter contents.
        updateEmptyViewsLayout()
    }

    private fun onRadioChecked(group: RadioGroup, checkedId: Int) {
        onRefresh()
    }

    /**
     * 上报当前可见商品的曝光
     */
    private fun reportVisibleExposure() {
        // Splits the visible items by type: `DevicesList` items are fixed-price and
        // `DeviceDetailData` items are auction.
        val data = collectVisibleItems()
        val deviceList = ArrayList<DeviceDetailData>()
        val list = ArrayList<Any>()
        for (datum in data) {
            if (datum is DeviceDetailData) {
                deviceList.add(datum)
            }
            if (datum is DevicesList) {
                list.add(datum)
            }
        }

        // 神策埋点：一口价列表曝光
        if (list.size > 0) {
            onSensorDeviceShow()
        }

        // 神策埋点：暗拍列表曝光
        if (deviceList.size > 0) {
            // The auction adapter's `lastUpdateTime`, set from `result.total` in
            // `loadAuctionGoodsPage`, is sent formatted as a string.
            AuctionSensorUtil.trackDeviceShow(deviceList, "非搜索", "是", "全局筛选", "", "", "", "", "", String.format("%s", auctionDeviceAdapter.lastUpdateTime), null, null)
        }
    }

    /**
     * 根据当前场次拼接商品信息
     */
    private fun buildGoodsListData(): GoodsListData {
        // With no selected session, the returned object keeps its default fields.
        return GoodsListData().apply {
            headerAdapter.getSelectedItem()?.let {
                // The start time is `TimeUtil.getStartTime()` minus the session's
                // `countdownTimeStamp`. A missing or non-numeric stamp counts as 0, which leaves
                // the start time unchanged.
                gmtStart = DateUtil.formatDateTime(TimeUtil.getStartTime() - (it.countdownTimeStamp?.toLongOrNull() ?: 0L))
                gmtExpire = DateUtil.formatDateTime(it.countdownTime ?: 0L)
                biddingNo = it.biddingNo?.toLongOrNull() ?: 0L
                // A missing bidding DTO defaults `showReferPrice` to 1.
                showReferPrice = it.biddingDTO?.showReferPrice ?: 1
                biddingName = it.biddingName
                serviceFeeRuleVersion = it.biddingDTO?.serviceFeeRuleVersion
            }
        }
    }

    private fun onSensorDeviceShow() {
        try {
            PriceSensorUtil.onOnePriceResultScrollStop(binding.iRecommend.goodsRv, fixedDeviceAdapter, "是", "全局筛选", null, null, "", "", "否", "", "", null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the adapter items whose views lie fully between the bottom of the timer bar (screen
     * Y) and the root view's height. An item cut off at either edge is not counted.
     */
    private fun collectVisibleItems(): ArrayList<Any> {
        val result = ArrayList<Any>()

        val screenLocation = IntArray(2)
        binding.iRecommend.timerLayout.getLocationOnScreen(screenLocation)
        val spaceTop = screenLocation[1] + binding.iRecommend.timerLayout.height
        val spaceBottom = binding.root.height
        LogUtil.debug("onScrollStateChanged", "spaceTop = $spaceTop + spaceBottom = $spaceBottom")
        try {
            val layoutManager = binding.iRecommend.goodsRv.layoutManager as LinearLayoutManager
            val adapter = binding.iRecommend.goodsRv.adapter
            if (null != adapter) {
                val count = adapter.itemCount
                for (index in 0 until count) {
                    // `findViewByPosition` returns null for positions that are not laid out, so
                    // those are skipped without measuring.
                    val viewAtI = layoutManager.findViewByPosition(index) ?: continue
                    viewAtI.getLocationOnScreen(screenLocation)
                    val viewTop = screenLocation[1]
                    val viewBottom = viewTop + viewAtI.height
                    LogUtil.debug("onScrollStateChanged", "viewTop = $viewTop-viewBottom = $viewBottom-i $index")
                    if (viewTop >= spaceTop && viewBottom <= spaceBottom) {
                        LogUtil.debug("onScrollStateChanged", "add position $index")
                        // The placeholder adapter matches neither branch, so nothing is reported
                        // while it is shown.
                        when (adapter) {
                            is DevicesListAdapter -> {
                                result.add(adapter.getItems()[index])
                            }
                            is AuctionListAdapter -> {
                                result.add(adapter.getItems()[index])
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 注册暗拍出价及一口价广播
     */
    private fun registerBidReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_bid_broadcast_filter")
        intentFilter.addAction("action_price_broadcast_filter")
        LocalBroadcastManager.getInstance(this).registerReceiver(bidReceiver, intentFilter)
    }

    private fun unRegisterBidReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bidReceiver)
    }

    private fun onAuctionItemClick(viewType: Int, position: Int, data: DeviceDetailData) {
        // View type 1 opens the auction detail. View type 2 starts a bid. Other types are ignored.
        when (viewType) {
            1 -> {
                //暗拍列表查看详情
                if (!ExperimentSwitch.isPassed()) {
                    ExperimentSwitch.showBlocked(this)
                } else {
                    val intent = Intent(this, MyAuctionDetailActivity::class.java)
                    intent.putExtra("key_is_recommended", data.isRecommend)
                    intent.putExtra("key_view_path", "全局搜索")
                    intent.putExtra("auction_good_list", auctionDeviceAdapter.toExposureJson())
                    intent.putExtra("auction_position", position)
                    // The entrance id is read from the adapter item at the clicked position. This
                    // assumes that item is a `DeviceDetailData`.
                    intent.putExtra("entrance_id", (auctionDeviceAdapter.getItems()[position] as DeviceDetailData).entranceId)
                    intent.putExtra("key_add_good_status", auctionDeviceAdapter.lastPosition)
                    // Request code 2 is what `onActivityResult` matches in order to scroll back to
                    // the returned goods.
                    startActivityForResult(intent, 2)
                }

                // 神策埋点
                try {
                    AuctionSensorUtil.trackDeviceActionDefault("B2B_APP_AuctionProductClick", data, "是", "全局筛选", "", "否", "", "", "", java.lang.String.valueOf(auctionDeviceAdapter.lastUpdateTime), null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                LogUtil.debug("BaseRecommendGoodsAc", "biddingAdapter.currentTick = $currentTick")
                // 场次结束前10分钟内不允许出价
                if (currentTick != Long.MIN_VALUE && currentTick > 0 && currentTick <= 10 * 60 * 1000) {
                    ToastUtils.showCenterToast("暗拍出价截止时间为场次结束前10分钟，请提前锁定心仪商品。")
                    return
                }
                // 神策埋点
                AuctionSensorUtil.trackProductListClick(data, "全局筛选", "")
                startBidProcess(data)
            }
        }
    }

    /**
     * 开始出价流程，含出价处理
     */
    private fun startBidProcess(data: DeviceDetailData) {
        // Bidding needs API 24 (N) or higher. Older devices only get a toast with their SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val bidPriceVerifyHelper = BidPriceVerifyHelper.create()
            bidPriceVerifyHelper.setContext(this)
                .setDevice(data)
                .setAnchorViewDirect(binding.root)
                .setFromBidHistory(buildGoodsListData().chargeServiceFee)
                .setStepListener { updateCode ->
                    if (updateCode == BidPriceVerifyHelper.STEP_IDLE) {
                        showLoading(false)
                    } else if (updateCode == BidPriceVerifyHelper.STEP_CHECKING) {
                        showLoading(true)
                    } else if (updateCode == BidPriceVerifyHelper.STEP_ERROR) {
                        showLoading(false)
                    } else if (updateCode == BidPriceVerifyHelper.STEP_SUBMITTING) {
                        setPopShowChangeStatusBar(false)
                    } else if (updateCode == BidPriceVerifyHelper.STEP_CONFIRMING) {
                        setPopShowChangeStatusBar(true)
                    }
                }
                .setProceedCallback { currentBidPrice, data1, quantity, auctionSerialNumber, bidAK, showServerCharge ->
                    submitBid(currentBidPrice, data1, quantity, showServerCharge, bidPriceVerifyHelper)
                }
                .startBidVerification()
        } else {
            ToastUtils.showCenterToast("当前手机系统版本过低，请升级系统版本或更换手机出价-" + Build.VERSION.SDK_INT)
        }
    }

    /**
     * 提交暗拍出价
     * @param currentBidPrice 出价
     * @param data 暗拍的商品
     * @param quantity 商品数量
     * @param bidPriceVerifyHelper 出价弹窗
     * */
    private fun submitBid(currentBidPrice: Long, data: DeviceDetailData, quantity: Int, promotionFlag: Int, bidPriceVerifyHelper: BidPriceVerifyHelper) {
        // Tied to `lifecycleScope`, so the request is cancelled with the activity.
        lifecycleScope.launch {
            //显示加载框
            bidPriceVerifyHelper.setLoadingVisible(true)
            val result: BeanWithOutData = RequestUtil.fetchBidDealPrice(
                data.biddingNo.toString(),
                data.id.toString(),
                currentBidPrice,
                data.goodsId,
                data.skuCode,
                quantity,
                promotionFlag
            )
            // Stops before touching views or the helper if the activity was destroyed while the
            // request ran.
            if (isDestroyed) {
                return@launch
            }
            BidTimingStats.reporter.onBidResult(result)

            //取消加载框
            bidPriceVerifyHelper.setLoadingVisible(false)

            when {
                result.isSuccess -> {
                    //成功时，更新按钮状态
                    bidPriceVerifyHelper.setBidPanelVisible(false)
                    when {
                        // A price of 0 or less is reported as a cancelled bid.
                        currentBidPrice <= 0 -> ToastUtils.showCenterToast("取消出价成功!")
                        else -> ToastUtils.showCenterToast("出价成功!")
                    }
                    // Stores the price scaled by 100, and the total by quantity. A bid of 1500 for
                    // 2 units gives `bidPrice` 150000 and `allBidPrice` 300000.
                    data.bidPrice = currentBidPrice * 100
                    data.allBidPrice = data.bidPrice * quantity
                    data.skuNum = quantity.toLong()
                    auctionDeviceAdapter.refreshList()
                }
                else -> {
                    // Each handled error code opens its own dialog and makes the bid panel visible
                    // again when that dialog closes. Other codes show the server message, or
                    // "出价失败" when it is blank.
                    when (result.code) {
                        "CB1005" -> {
                            val pop = AbnormalAccountDialog.newInstance(this@BaseRecommendGoodsAc)
                            pop.setOnDismissListener {
                                //取消时要更新按钮状态
                                bidPriceVerifyHelper.setBidPanelVisible(true)
                            }
                            pop.show()
                        }
                        "CB0600" -> {
                            val pop = PopManager.showPopup(this@BaseRecommendGoodsAc, result.message)
                            pop.setOnDismissListener {
                                //取消时要更新按钮状态
                                bidPriceVerifyHelper.setBidPanelVisible(true)
                            }
                        }
                        "CB0508" -> {
                            // The dismiss listener goes on the shared lazy dialog before it is
                            // shown. The session's `biddingNo` is what gets stored as
                            // `selectedGoodsId`.
                            val popWindow = creditLimitPopup()
                            popWindow.setOnDismissListener2 { //取消时要更新按钮状态
                                bidPriceVerifyHelper.setBidPanelVisible(true)
                            }
                            //新客优享，额度不够
                            showInsufficientCreditDialog(binding.root, data.biddingNo)
                        }
                        else -> {
                            if (!TextUtil.isBlankOrNullString(result.message)) {
                                ToastUtils.showCenterToast(result.message)
                            } else {
                                ToastUtils.showCenterToast("出价失败")
                            }
                        }
                    }
                }
            }
            // Tracked after every outcome, successful or not, with the price the user entered.
            AuctionSensorUtil.trackBidPriceSave(
                currentBidPrice, data.referencePrice, data.biddingNo,
                data.brand, data.product, data.skuDesc, data.evaluationLevel,
                data.merchandiseId.toString(), data.goodsId, data.experimentId,
                data.predictId, data.modelId.toLong(), data.entranceName, data.finenessCode, data.fineness, data.category,
                "全局筛选", "列表", data.stock, quantity,
                data.isRecommend, "", "", data.categoryId, data.brandId, "", "", 0, 0, data.biddingName,data.recommendItemInfo
            )
        }
    }

    /**
     * 刷新用户出价状态
     */
    private fun updateUserBidPriceStatus() {
        // Skipped entirely when no user is logged in.
        if (BaseApplication.getCurrentUser() != null) {
            // Consumes the one-shot flag: shows loading once and clears the flag, so the next
            // resume does not show it again.
            if (BidPriceVerifyHelper.awaitingSettingsReturn) {
                //显示加载框
                showLoading(true)
                BidPriceVerifyHelper.awaitingSettingsReturn = false
            }
            lifecycleScope.launch {
                // Stored in the static `UserInfo.bidPriceStatus`, which other screens can read.
                // The overlay is hidden unless the activity is finishing.
                UserInfo.bidPriceStatus = getUserIdentifyCodeAsync()
                if (isFinishing) {
                    return@launch
                }
                //取消加载窗口
                showLoading(false)
            }
        }
    }

    /**
     * The identify-code lookup runs on the IO dispatcher so it does not block the main thread.
     */
    private suspend fun getUserIdentifyCodeAsync(): Int = withContext(Dispatchers.IO) {
        AuctionViewModel.getIdentifyCode()
    }

    fun startCountdown(timeInterval: Long) {
        binding.iRecommend.run {
            // Any running countdown is cancelled first. Only a positive interval sets up and
            // restarts a new one.
            timerView.cancel()
            if (timeInterval > 0) {
                timerView.setInterval(timeInterval)
                    .setTickListener(object : TimerTickerView.OnTickListener {
                        override fun onTick(millisUntilFinished: Long) {
                            currentTick = millisUntilFinished
                            LogUtil.debug("BaseRecommendGoodsAc", "curCountTime = $currentTick")
                        }

                        override fun onFinish() {
                            // When the session ends, the current tab reloads, which for auctions
                            // fetches fresh sessions.
                            onRefresh()
                        }
                    })
                    .restart()
            }
        }
    }

    fun updateEmptyViewsLayout() {
        binding.iRecommend.run {
            if (0 == typeSelector.checkedChildPosition) {
                // On the fixed-price tab the session data is cleared, so the count check below
                // hides the session row and the timer.
                headerAdapter.setData(null)
            }

            if (headerAdapter.itemCount == 0) {
                sessionList.visibility = View.GONE
                timerLayout.visibility = View.GONE
                timerView.cancel()
            } else {
                sessionList.visibility = View.VISIBLE
                timerLayout.visibility = View.VISIBLE
            }
            // Resetting to 0 lifts the last-10-minutes bid block until the next tick sets a real
            // value.
            currentTick = 0
        }
    }

    fun showPlaceholderList() {
        // The real adapter replaces this only when page 1 of a loader returns.
        binding.iRecommend.goodsRv.adapter = slippingAdapterLazy.value
        showEmptyState(false, false, null)
    }

    /**
     * Not empty hides the empty view. Empty after a success shows "no items". Empty after a
     * failure shows a busy or offline message, chosen by network availability, with a refresh
     * button.
     */
    private fun showEmptyState(empty: Boolean, isSuccess: Boolean, lastShowView: View?) {
        if (!empty) {
            showEmptyLayout(false, "", "", false, lastShowView)
        } else {
            if (isSuccess) {
                showEmptyLayout(true, "暂无相关物品", "", false, lastShowView)
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    showEmptyLayout(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true, lastShowView, R.mipmap.without_network_icon)
                } else {
                    showEmptyLayout(true, "网络异常", "去检查一下网络，再刷新一下试试", true, lastShowView, R.mipmap.without_network_icon)
                }
            }
        }
    }

    private fun showEmptyLayout(showEmpty: Boolean, emptyTip : String, emptyContentTip: String, isShowRefresh : Boolean, lastShowView: View?, errorResId: Int = R.drawable.default_icon
    ) {
        binding.iRecommend.emptyState.run {
            LogUtil.debug("BaseRecommendGoodsAc", "showEmptyLayout = " + (null == lastShowView))
            if (null != lastShowView) {
                // Posted so the anchor has its measured height. The top margin becomes that height
                // plus 39dp, and layout is requested only when the margin changes.
                lastShowView.post {
                    root.layoutParams?.let {
                        val onView = lastShowView.height + DimensionUtils.dpToPxInt(39)
                        val lparam: ConstraintLayout.LayoutParams = it as ConstraintLayout.LayoutParams
                        val lastTopMargin = lparam.topMargin
                        LogUtil.debug("BaseRecommendGoodsAc","showEmptyLayout = " + onView + " - " + lastTopMargin)
                        if (onView != lastTopMargin) {
                            lparam.topMargin = onView
                            root.requestLayout()
                        }
                    }
                }
            } else {
                root.layoutParams?.let {
                    val lparam: ConstraintLayout.LayoutParams = it as ConstraintLayout.LayoutParams
                    // With no anchor the margin is set back to 0. All current callers pass null,
                    // so this branch always runs.
                    lparam.topMargin = 0
                }
            }

            // Texts, button and icon change only when the empty view is shown. Hiding leaves the
            // last content in place.
            if (showEmpty) {
                tipText.text = emptyTip
                tipContentText.text = emptyContentTip
                defaultRefreshButton.visibility = if (isShowRefresh) View.VISIBLE else View.GONE
                defaultIcon.setImageResource(errorResId)
            }
            root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        }
    }

    fun showLoading(show: Boolean) {
        binding.includeD.container.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置各控件监听
     */
    fun initListeners() {
        binding.iRecommend.run {
            //切换类型
            typeSelector.setCheckedChangeListener { group, checkedId -> onRadioChecked(group, checkedId) }
            //刷新按钮
            emptyState.defaultRefreshButton.setOnClickListener { view: View -> onRefreshClick(view) }
            //刷新
            refreshLayout.setOnRefreshListener { onRefresh() }
            // Scrolling to the bottom loads more with `isPreload` false, so the "preload" tag is
            // never set from here.
            refreshLayout.setOnLoadMoreListener { loadMoreDataList(false) }
            goodsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // On idle, a new display-start time is recorded for both analytics
                        // helpers. When dragging starts, the items visible before the scroll are
                        // reported.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            AuctionSensorUtil.recordDeviceShowTime()
                            PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            reportVisibleExposure()
                        }
                    }
                }
            })

            // Each fixed-price click passes the adapter's JSON for that position to the detail
            // screen.
            fixedDeviceAdapter.setItemClickListener { fromType, position, data -> openDeviceDetail(fromType, position, fixedDeviceAdapter.buildSelectedJson(position), data) }

            auctionDeviceAdapter.setActionListener { viewType, position, data -> onAuctionItemClick(viewType, position, data) }
            // Picking another session restarts its countdown and reloads auction page 1.
            headerAdapter.setOnItemSelectedListener { restartAuctionCountdown() }
        }
    }

    /**
     * 打开一口价商品详情
     */
    private fun openDeviceDetail(fromType: Int, position: Int, deviceInfo: String, devicesListBeanItems: DevicesList) {
        // When the experiment gate fails, the blocked notice is shown and nothing is tracked or
        // opened.
        if (!ExperimentSwitch.isPassed()) {
            ExperimentSwitch.showBlocked(this)
            return
        }
        val idFullMatch = "是"
        val component = "全局筛选"
        val regionId = ""
        val regionName = ""
        val filtering = "否"
        val channelName = ""

        val detailType = BuyWay.SEARCH_OPTIMIZE_FIXED_PRICE.code

        // 神策埋点：搜索 - 一口价 - 商品点击
        HomeSensorUtil.trackFallProductClickSimple(
            position, devicesListBeanItems, idFullMatch, component,
            null, null, regionId, regionName, filtering, channelName, "",
            null, null
        )
        val intent = Intent(this, DeviceDetailActivityTwo::class.java)
        intent.putExtra("price_key_is_recommended", true)
        intent.putExtra("key_device_info_list_bean", deviceInfo)
        intent.putExtra("buyWay", detailType)
        // The detail screen gets the recommended flag, the item JSON, the search-fixed-price
        // buy-way code and origin value 8.
        intent.putExtra("key_intent_price_detail_from", 8)
        intent.putExtra("key_filtering", filtering)
        // Request code 1 is not handled in `onActivityResult`, which reacts only to code 2.
        startActivityForResult(intent, 1)
    }

    private fun showInsufficientCreditDialog(view: View, goodsId: Long?) {
        // Stored before showing so the confirm handler tracks this value.
        selectedGoodsId = goodsId
        creditLimitDialogLazy.value.show(view)
    }

    private fun creditLimitPopup(): OrderCancelConfirmPopWindow = creditLimitDialogLazy.value

    fun loadBiddingSession() {
        // The placeholder list shows while the sessions and then the goods load.
        showPlaceholderList()
        lifecycleScope.launch {

            val paramsObj = JSONObject()
            paramsObj.put("source",1)
            paramsObj.put("version", 2)
            paramsObj.put("modelIdList", getSelectedModelIdsJson())
            paramsObj.put("evaluationLevelList", getSelectedLevelInfoJson())
            val params = paramsObj.toString()

            val biddingSession: BiddingSession = RequestOtherUtil.getBiddingSession(params)
            // The previously selected session is captured before `setData` replaces the list.
            // `selectItem` then restores it when it is still present.
            val oldBidSession = headerAdapter.getSelectedItem()
            headerAdapter.setData(biddingSession.data)
            headerAdapter.selectItem(oldBidSession)
            // Always runs after sessions load, so the auction goods reload even when the session
            // list is empty.
            restartAuctionCountdown()
        }
    }

    /**
     * 获取暗拍商品列表
     *
     * @param page 当前网络请求的页数
     */
    fun loadAuctionGoodsPage(page: Int) {
        // 第一页时先展示占位列表
        if (page == 1) {
            // Only page 1 swaps in the placeholder. A load-more keeps the current list on screen.
            showPlaceholderList()
        }
        lifecycleScope.launch {

            val map = JSONObject()
            map.put("source", 1)
            map.put("modelIdList", getSelectedModelIdsJson())
            map.put("evaluationLevelList", getSelectedLevelInfoJson())
            map.put("pageNum", page)
            map.put("pageSize", 30)
            map.put("version", 2)
            val biddingNo = headerAdapter.getSelectedItem()?.biddingNo
            // With no selected session `biddingNo` is null, and `JSONObject.put` with a null value
            // removes the key, so the request has no session filter.
            map.put("biddingNo", biddingNo)
            if (page > 1) {
                // Later pages send the `incrFlag` saved from page 1's `lastQuery`.
                map.put("incrFlag", auctionDeviceAdapter.lastQuery)
            }
            val result: DeviceListBean = RequestUtil.fetchDeviceList(map, page, ApiUrls.PRECISE_AUCTION_GOODS_LIST, "") as DeviceListBean
            val header = binding.iRecommend.refreshLayout
            // Both are finished together, since either gesture may have started the request.
            header.finishRefresh()
            header.finishLoadMore()

            // 请求成功后，将返回的商品标记为推荐商品
            if ("0000" == result.result_code) {
                // Only a "0000" result resets the highlight and marks every returned item as
                // recommended.
                auctionDeviceAdapter.setHighlightPosition(-1)
                result.items?.forEach { it.isRecommend = true }
            }

            // The page-1 branch runs whatever the result code is. A failed first page still
            // replaces the items and resets the stored flags.
            if (result.pageNum.toInt() == 1) {
                //第一次请求数据
                if (binding.iRecommend.goodsRv.adapter != auctionDeviceAdapter) {
                    binding.iRecommend.goodsRv.adapter = auctionDeviceAdapter
                }
                auctionDeviceAdapter.run {
                    setGoodsInfo(buildGoodsListData())
                    replaceItems(result.items)
                    lastUpdateTime = result.total
                    lastQuery = result.incrFlag
                    lastPosition = 0
                }
            } else if ("0000" == result.result_code) {
                // 加载更多
                auctionDeviceAdapter.run {
                    setGoodsInfo(buildGoodsListData())
                    appendItems(result.items)
                    // The page counter moves forward only on a successful load-more.
                    // `loadMoreDataList` reads it to request the next page.
                    setCurrentPage(result.pageNum)
                    lastUpdateTime = result.total
                    // On load-more, `lastPosition` takes the server's `incrStatus`. Page 1 resets
                    // it to 0.
                    lastPosition = result.incrStatus
                }
            }

            val listCount = auctionDeviceAdapter.getItemSize()
            LogUtil.debug("BaseRecommendGoodsAc", "onAuctionGoodsListCallback = $listCount")
            // When the adapter decides there is no more data, the footer shows and load-more
            // stops. `incrStatus` 1 also tells the user that the session's goods have changed.
            if (AuctionListAdapter.isNoMoreDataInCallBack(result)) {
                auctionDeviceAdapter.setShowBottom(true)
                binding.iRecommend.refreshLayout.setNoMoreData(true)

                if (result.incrStatus == 1) {
                    ToastUtils.showCenterToast("场次商品已更新，刷新可查看全部商品")
                }

            } else {
                auctionDeviceAdapter.setShowBottom(false)
                binding.iRecommend.refreshLayout.setNoMoreData(false)
            }
            // The empty view reflects the adapter's total count, so a failed load-more over
            // existing items keeps the list.
            showEmptyState(listCount == 0L, "0000" == result.result_code, null)
        }
    }

    /**
     * 获取一口价商品列表
     *
     * @param page 当前网络请求的页数
     */
    fun loadFixPriceGoodsPage(page: Int) {
        // 第一页时先展示占位列表
        if (page == 1) {
            showPlaceholderList()
        }
        lifecycleScope.launch {

            val map = JSONObject()
            map.put("source", 1)
            // The fixed-price query carries no session or `incrFlag`, only page, size and the two
            // filters.
            map.put("pageNum", page)
            map.put("pageSize", 30)
            map.put("modelIdList", getSelectedModelIdsJson())
            map.put("evaluationLevelList", getSelectedLevelInfoJson())

            //一口价数据
            val  mPriceDataList = RequestUtil.fetchPriceDataList(map, page, ApiUrls.PRECISE_FIXED_PRICE_GOODS_LIST) as PriceDataList
            val h = binding.iRecommend.refreshLayout
            h.finishRefresh()
            h.finishLoadMore()

            // 请求成功后，将返回的商品标记为推荐商品
            if (mPriceDataList.isSuccess()) {
                fixedDeviceAdapter.setHighlightPosition(-1)
                mPriceDataList.data?.let {
                    it.items?.let {items ->
                        items.forEach {
                            it.isRecommend = true
                        }
                    }
                }
            }
            val unfilteredPageNum = mPriceDataList.pageNum
            // A null `pageNum` is treated as a later page, so its items are appended, not used to
            // replace the list.
            if (unfilteredPageNum?.toInt() == 1) {
                //第一次请求数据
                if (binding.iRecommend.goodsRv.adapter != fixedDeviceAdapter) {
                    binding.iRecommend.goodsRv.adapter = fixedDeviceAdapter
                }
                fixedDeviceAdapter.setItems(mPriceDataList.data?.items)
                // After page 1 is in place, the analytics display-start time restarts, as it does
                // when scrolling stops.
                PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
            } else {
                fixedDeviceAdapter.addItems(mPriceDataList.data?.items)
            }

            val unfilteredItemCount = fixedDeviceAdapter.getDataSize()
            // No more data once the loaded count reaches the server total. 60 items against a
            // total of 60 gives true. A missing total counts as 0, which also gives true.
            val noMoreData = unfilteredItemCount.toLong() >= (mPriceDataList.data?.total ?: 0L)
            fixedDeviceAdapter.setShowMoreSimple(noMoreData)
            binding.iRecommend.refreshLayout.setNoMoreData(noMoreData)

            // 处理空布局状态逻辑
            showEmptyState(unfilteredItemCount == 0, mPriceDataList.isSuccess(), null)
        }
    }

}
