/*
 * Hosts an auction session screen. It loads the biddings for the entrance id or auction number in
 * the intent. For the selected bidding it loads category tabs, tag rows and filter data, then
 * pages that bidding's devices into a ConcatAdapter. Control runs from getBiddingList through the
 * bidding selection listener to getTypeList or getDeviceDataList, and from there to
 * onDeviceListLoaded; picking a footer category goes through onEntranceSelected back to
 * getDeviceDataList. The mainLayout tag "preload" marks an automatic page load in flight, and
 * auctionAdapter.pendingQuery and lastQuery carry the request id and incremental flag from page 1
 * to later pages. A device's bid passes through BidPriceVerifyHelper into bidPrice, which maps
 * result codes to dialogs or toasts.
 */
package com.dh.auction.ui.auctioncenter.lan

import com.dh.auction.bean.SearchTagConfig
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dh.auction.bean.AuctionAreaListBean
import com.dh.auction.bean.DeviceDetailData
import com.dh.auction.bean.params.bidding.DeviceListParams
import com.dh.auction.bean.params.bidding.DeviceListParamsMax
import com.dh.auction.bean.params.bidding.DeviceListParamsMin
import com.dh.auction.bean.params.bidding.DeviceListParamsMinMax
import com.dh.auction.bean.total.DeviceListBean
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.auctioncenter.search.AuctionSearchInputAc
import com.dh.auction.ui.order.DimensionUtils
import com.google.gson.Gson
import app.adapter.AuctionBiddingAdapter
import app.adapter.AuctionListAdapter
import app.auction.AuctionSensorUtil
import app.auction.BidPriceVerifyHelper
import app.binding.AuctionCenterBinding
import app.dialog.AbnormalAccountDialog
import app.popup.CheckMoreAreaPopWindow
import app.perf.AuctionLoadTracker
import app.util2.BidTimingStats
import app.util2.BlacklistDialogs
import app.util2.LogUtil
import app.util2.PopManager
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject
import org.libpag.PAGFile

import app.util2.ToastUtils
/**
 * Open so subclasses can override the intent readers, buildEntranceJson, onBiddingChanged and
 * scheduleCheckPending. CancelAdapt opts the activity out of AutoSize's automatic density
 * adaptation.
 */
open class AuctionAc : BaseParamsAuctionAc(), CancelAdapt {

    /**
     * Runs after the delay in scheduleEmptyLoad. It delivers an empty list only if requestCall is
     * still null, so a running loader task takes precedence.
     */
    private val emptyLoadTask = Runnable {
        if (requestCall == null) {
            onDeviceListLoaded(DeviceListBean(), false)
        }
    }
    /**
     * Built on first access. It holds the tag adapter first and the device adapter second;
     * setSlippingAdapter later removes and appends entries after the tag adapter.
     */
    private val allAdapterLazy = lazy {
        ConcatAdapter().also {
            it.addAdapter(mMergeTagAdapter)
            it.addAdapter(auctionAdapter)
        }
    }

    val allAdapter by allAdapterLazy
    /**
     * Shows the more button only when the first type row overflows in either direction. Callers
     * post this so the row has been laid out before canScrollHorizontally is checked.
     */
    private fun updateScrollButtonVisibility(b: AuctionCenterBinding) {
        val show = b.typeOneRv.canScrollHorizontally(1) ||
                b.typeOneRv.canScrollHorizontally(-1)
        b.moreLt.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Wires layout managers, popups, refresh and click listeners and the adapter selection
     * callbacks. onCreate calls it before any load, because the loads rely on these listeners to
     * chain into one another.
     */
    private fun initAuctionView() {
        initServiceIcon()

        val b = binding
        b.bidRv.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        b.floatingContainerOne.visibility = View.GONE
        b.floatingContainerTwo.visibility = View.GONE

        bidListAdapter.attachToRecyclerView(b.bidRv)
        headerAdapter.attachRecyclerView(b.typeOneRv)

        // The popup and the more button toggle each other. Showing it whitens the title bar and
        // calls onTypePopShow(true); dismissing it by any path calls onTypePopShow(false).
        mAuctionMoreTypePopWindow = CheckMoreAreaPopWindow(this, windowManager).apply {
            setBottomView(b.container)
            attachRecycler(headerAdapter.subAdapter)
            setOnDismissListener2 {
                onTypePopShow(false)
            }
        }
        b.moreLt.setOnClickListener {
            if (mAuctionMoreTypePopWindow.isShowing) {
                mAuctionMoreTypePopWindow.dismiss()
            } else {
                b.titleLt.setBackgroundColor(Color.WHITE)
                onTypePopShow(true)
                mAuctionMoreTypePopWindow.show(b.typeOneRv)
            }
        }
        footerAdapter.bindRecyclerView(b.typeTwoRv)
        b.goodsRv.adapter = allAdapter

        b.mainLayout.useSmartHeader()
        b.topBgContainer.setOnClickListener {
            b.paramsView.dismissAllPops()
        }
        b.searchIm.setOnClickListener {
            // The search page opens only for a selected bidding with a positive biddingNo. The
            // bidding is passed as Gson JSON, falling back to toString() if serialization throws.
            val biddingData = bidListAdapter.selectedBidding
            if (biddingData.biddingNo > 0) {
                val biddingInfo = try {
                    Gson().toJson(biddingData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    biddingData.toString()
                }
                val dataSource = bidListAdapter.selectedBiddingNoText
                AuctionSearchInputAc.start(this, 3, 3, dataSource, biddingInfo, biddingData.gmtExpireTimestamp, auctionName)
            }
        }
        b.includeD.defaultRefreshButton.setOnClickListener {
            getBiddingList(true)
            getMySavePropertyData()
        }
        // Pull-to-refresh clears the filter state and reloads with requiredNo = true. That also
        // clears the remembered bidding, so the next selection reloads the type list rather than
        // only the devices.
        b.mainLayout.setOnRefreshListener {
            b.paramsView.dismissAllPops()
            clearParamsData()
            getBiddingList(true)
            getMySavePropertyData()
        }
        b.mainLayout.setOnLoadMoreListener {
            onDataLoadMore(false)
        }
        // Retry from the empty state. With no header items the types never loaded, so the types
        // are fetched again; otherwise devices page 1 is reloaded with a spinner instead of the
        // placeholder adapter.
        b.emptyLayout.defaultRefreshButton.setOnClickListener {
            if (headerAdapter.itemCount == 0) {
                getTypeList(bidListAdapter.selectedBidding)
            } else {
                getDeviceDataList(1, false)
            }
        }
        b.goodsRv.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, ns: Int) {
                super.onScrollStateChanged(rv, ns)
                LogUtil.debug(
                    "AuctionAcT",
                    "onScrollStateChanged newState = $ns"
                )
                // 0 and 1 are RecyclerView.SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING. Going idle
                // records the device show time, and starting a drag reports the devices shown so
                // far.
                if (ns == 0) {
                    AuctionSensorUtil.recordDeviceShowTime()
                } else if (ns == 1) {
                    onSensorDeviceShow()
                }
                scheduleHideScroll()
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                onPreLoadMore(rv)
            }
        })
        // Action 1 only schedules the pending check. Actions 0 and 2 refresh the header image, tip
        // text and device data, and action 2 also calls onBiddingChanged first.
        bidListAdapter.setOnBiddingSelectedListener { biddingData, _, action ->
            refreshBidCount(false)
            when (action) {
                0, 1, 2 -> {
                    if (action == 1) {
                        scheduleCheckPending()
                    } else {
                        if (action == 2) {
                            onBiddingChanged()
                        }
                        showBidTipPopDelayed(this)
                        setBidPendingIfSelected(true)
                        // The top image shows only when the bidding's first image URL exists and
                        // is non-empty; otherwise it is hidden.
                        biddingData.biddingImagesUrls?.firstOrNull()?.let { imageUrl ->
                            if (imageUrl.isNotEmpty()) {
                                b.topIm.visibility = View.VISIBLE
                                Glide.with(this@AuctionAc).load(imageUrl).into(b.topIm)
                            } else {
                                b.topIm.visibility = View.GONE
                            }
                        } ?: run {
                            b.topIm.visibility = View.GONE
                        }
                        updateTipText(biddingData.biddingDesc)
                        val oldData = mMergeTagAdapter.lineOneAdapter.categoryId
                        val entityData = mMergeTagAdapter.lineOneAdapter
                        // When the tag adapter already belongs to this biddingNo and both category
                        // rows have items, only devices page 1 is reloaded. Otherwise the filters
                        // are reset and the types reloaded on the next frame. categoryId is then
                        // set to this bidding so the next selection compares against it.
                        if (oldData == biddingData.biddingNo &&
                            headerAdapter.itemCount > 0 &&
                            footerAdapter.itemCount > 0
                        ) {
                            getDeviceDataList(1)
                        } else {
                            b.bidRv.post {
                                b.paramsView.resetAllStates()
                                getTypeList(biddingData)
                            }
                        }
                        entityData.categoryId = biddingData.biddingNo
                        entityData.sourcePage = biddingData.biddingName
                    }
                }
            }
        }
        // Only type 0 feeds the footer. While a bid is pending, the footer is filled without its
        // default selection and the category at selectedPosition is reselected, so the user's
        // place survives the reload.
        headerAdapter.setOnSelected { type, _, areaBean ->
            if (type == 0) {
                if (hasBidPendingItem()) {
                    footerAdapter.setData(areaBean.categoryList, false)
                    footerAdapter.selectPosition(
                        footerAdapter.findPositionByCategory(selectedPosition)
                    )
                } else {
                    footerAdapter.setData(areaBean.categoryList)
                }
                updateTypeTwoVisible()
            }
        }
        // Category loading is posted and is skipped while the selected bidding number text is
        // blank, since the device query needs it.
        footerAdapter.setOnItemSelectedListener { type, _, level ->
            if (type == 0) {
                b.mainLayout.post {
                    val dataSource = bidListAdapter.selectedBiddingNoText
                    if (!TextUtil.isBlankOrNullString(dataSource)) {
                        onEntranceSelected(level.categoryId.toLong(), dataSource)
                    }
                }
            }
        }
        mMergeTagAdapter.setOnTagSelected { kind, _ ->
            if (kind == 1) {
                getDeviceDataList(1)
            }
        }

        auctionAdapter.setActionListener { action, position, dataBean ->
            onDeviceItemClick(action, position, dataBean)
        }
    }

    /**
     * Starts an automatic page load when the last visible position is exactly itemCount - 11, not
     * when it is past that point. For example, with 60 items in the whole ConcatAdapter, tag items
     * included, it fires when position 49 becomes the last visible one. It is skipped when the
     * bottom footer shows, when a preload is tagged, or when the layout is already loading.
     */
    fun onPreLoadMore(recyclerView: RecyclerView) {
        if (auctionAdapter.showBottom) return

        val adapter = recyclerView.adapter ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val lastPosition =
            (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // start loading the next page when 11 items are left below the last visible one
        val maxScrollDistance = 11
        if (adapter.itemCount - maxScrollDistance == lastPosition &&
            "preload" != binding.mainLayout.tag &&
            !binding.mainLayout.isLoading
        ) {
            onDataLoadMore(true)
        }
    }

    /**
     * Does nothing while a preload is tagged. Only automatic loads set the tag, and
     * onDeviceListLoaded clears it. The next page is currentPage + 1, so page 3 is requested after
     * page 2 has been appended.
     */
    fun onDataLoadMore(auto: Boolean) = if ("preload" == binding.mainLayout.tag) Unit else {
        if (auto) binding.mainLayout.tag = "preload"
        val nextPage = auctionAdapter.currentPage.toInt() + 1
        LogUtil.debug(
            "AuctionAcT",
            "onDataLoadMore = $nextPage - ${binding.mainLayout.tag}"
        )
        getDeviceDataList(nextPage)
    }

    /**
     * Action 2 starts a bid and action 1 opens the device detail.
     */
    fun onDeviceItemClick(action: Int, position: Int, device: DeviceDetailData) {
        when (action) {
            2 -> {
                LogUtil.debug(
                    "AuctionAcT",
                    "biddingAdapter.currentTick = ${bidListAdapter.trimBackSavedTick}"
                )
                // trimBackSavedTick is in milliseconds. A value in (0, 600000], i.e. 10 minutes or
                // less, blocks bidding with a toast: 300000 is blocked, 0 and 700000 pass.
                if (bidListAdapter.trimBackSavedTick > 0 && bidListAdapter.trimBackSavedTick <= 10 * 60 * 1000) {
                    ToastUtils.showCenterToast("暗拍出价截止时间为场次结束前10分钟，请提前锁定心仪商品。")
                    return
                }
                // Bidding is refused below Android N (API 24).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    ToastUtils.showCenterToast("当前手机系统版本过低，请升级系统版本或更换手机出价")
                    return
                }
                AuctionSensorUtil.trackProductListClick(
                    device,
                    getViewPath(),
                    if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否"
                )
                val verifyHelper = BidPriceVerifyHelper.create()
                // The step listener maps helper steps to the loading indicator and status bar
                // colors. The proceed callback hands the chosen price and count to bidPrice
                // together with the helper, so bidPrice can toggle the helper's loading and bid
                // panel.
                verifyHelper.setContext(this)
                    .setDevice(device)
                    .setAnchorView(binding.container)
                    .setFromBidHistory(bidListAdapter.isChargeServiceFee)
                    .setStepListener { step ->
                        when (step) {
                            BidPriceVerifyHelper.STEP_IDLE -> showLoading(false)
                            BidPriceVerifyHelper.STEP_CHECKING -> showLoading(true)
                            BidPriceVerifyHelper.STEP_ERROR -> showLoading(false)
                            BidPriceVerifyHelper.STEP_SUBMITTING -> setStatusTextColor(true)
                            BidPriceVerifyHelper.STEP_CONFIRMING -> setStatusBarHalfDarkColor(true)
                        }
                    }
                    .setProceedCallback { price, detail, count, _, _, extra ->
                        bidPrice(price, detail, count, extra, verifyHelper)
                    }
                    .startBidVerification()
            }
            1 -> {
                reportProductClick(device)
                openAuctionDetail(
                    position,
                    auctionAdapter.toExposureJson(),
                    device.entranceId,
                    auctionAdapter.lastPosition,
                    device.isRecommend
                )
            }
        }

    }

    /**
     * Swaps the placeholder adapter and the device adapter. It removes the adapter being hidden,
     * logging any removal error, and appends the one being shown after the tag adapter. Showing
     * the placeholder also hides the empty or error state.
     */
    fun setSlippingAdapter(show: Boolean) {
        val target = if (show) auctionAdapter else mSlippingAdapter
        try {
            allAdapter.removeAdapter(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (show && getSlippingIndex() != 1) {
            allAdapter.addAdapter(mSlippingAdapter)
        }
        if (!show && getSlippingIndex() != 2) {
            allAdapter.addAdapter(auctionAdapter)
        }
        allAdapter.addAdapter(if (show) mSlippingAdapter else auctionAdapter)
        if (show) {
            showEmptyOrError(false, true, mMergeTagAdapter.activeLayout)
        }
    }
    /**
     * Returns 1 if the placeholder comes first in the ConcatAdapter, 2 if the device adapter does,
     * and 0 if neither is present.
     */
    fun getSlippingIndex(): Int {
        allAdapter.adapters.forEach { adapter ->
            when {
                adapter == mSlippingAdapter -> return 1
                adapter == auctionAdapter -> return 2
            }
        }
        return 0
    }

    /**
     * Handles every device-list result. It is reached directly from getDeviceDataList or, one
     * second later, from emptyLoadTask with an empty bean.
     */
    fun onDeviceListLoaded(deviceList: DeviceListBean?, showFilterTip: Boolean) {
        if (isFinishing) return
        // Cancels a queued empty load so it cannot overwrite this result. Clearing the tag lets
        // onDataLoadMore run again.
        cancelLoaderTask()
        val b = binding
        b.mainLayout.finishRefresh()
        b.mainLayout.finishLoadMore()
        b.mainLayout.setEnableLoadMore(false)
        b.mainLayout.tag = ""
        showLoading(false)
        // Swaps back to the device adapter on success or when no request is outstanding. A failed
        // result while requestCall is set keeps the placeholder.
        if ("0000" == deviceList?.result_code || requestCall == null) {
            setSlippingAdapter(false)
            b.mainLayout.cancelDelayedFinish()
        }
        // A null list only hides the footer. The refresh and loading states were already reset
        // above.
        if (deviceList == null) {
            auctionAdapter.setShowBottom(false)
            return
        }
        LogUtil.debug(
            "AuctionAcT",
            "pageNum = 1 = ${deviceList.pageNum} - total = ${deviceList.total}"
        )
        val isSuccess = deviceList.result_code == "0000"
        // Only a successful result sets the highlight and, on page 1, the count of recommended
        // header items from extData, defaulting to 0.
        if (isSuccess) {
            auctionAdapter.setHighlightPosition(deviceList.getExactCountReal())
            if (deviceList.pageNum == 1L) {
                auctionAdapter.setHeaderCount(
                    deviceList.extData?.amountRecommendGoods ?: 0
                )
            }
            b.paramsView.applyFilterToDeviceDetails(deviceList.items)
        }
        val isFirst = deviceList.pageNum == 1L
        if (isFirst) {
            auctionAdapter.setGoodsInfo(bidListAdapter.selectedGoodsData)
            // Page 1 replaces the items only when its load started no earlier than the adapter's
            // last update, or when loadStartTime is negative. For example, an adapter updated at
            // 1000 ignores a response started at 900. The stored incrFlag becomes lastQuery for
            // the following pages.
            if (auctionAdapter.lastUpdateTime <= deviceList.loadStartTime ||
                deviceList.loadStartTime < 0L
            ) {
                auctionAdapter.replaceItems(deviceList.items).lastNumber = deviceList.total
                auctionAdapter.lastUpdateTime = deviceList.loadStartTime
                auctionAdapter.lastQuery = deviceList.incrFlag
                auctionAdapter.lastPosition = 0
            }
            b.bidRv.post { auctionAdapter.refresh() }
            reloadIfPendingOnResume()
            reportBidding(deviceList, bidListAdapter, footerAdapter.selectedCategory)
            footerAdapter.selectedCategoryParams
        } else if (isSuccess) {
            auctionAdapter
                .setGoodsInfo(bidListAdapter.selectedGoodsData)
                .appendItems(deviceList.items)
                .setCurrentPage(deviceList.pageNum)
                .lastNumber = deviceList.total
            auctionAdapter.lastPosition = deviceList.incrStatus
        }
        AuctionSensorUtil.recordDeviceShowTime()
        val itemSize = auctionAdapter.itemSize
        // The empty state shows only when there are no items and no request is outstanding.
        showEmptyOrError(
            (itemSize == 0L && requestCall == null), isSuccess, mMergeTagAdapter.activeLayout
        )
        // With no more data, the bottom footer shows. An incrStatus of 1 also shows a toast
        // telling the user that the session's goods were updated.
        if (AuctionListAdapter.isNoMoreDataInCallBack(deviceList)) {
            auctionAdapter.setShowBottom(true)
            b.mainLayout.setEnableLoadMore(true)
            if (deviceList.incrStatus == 1) {
                ToastUtils.showCenterToast("场次商品已更新，刷新可查看全部商品")
            }
        } else {
            auctionAdapter.setShowBottom(false)
        }
        // An empty list never shows the bottom footer, even after the no-more-data branch above.
        if (itemSize == 0L) {
            auctionAdapter.setShowBottom(false)
            b.mainLayout.setEnableLoadMore(true)
        }
        // The filter count toast appears only for page 1 and only when the caller asked for it.
        if (showFilterTip && deviceList.pageNum == 1L) {
            ToastUtils.showCenterToast("共筛选出${deviceList.total}件物品")
        }
        auctionAdapter.setHasSelectFilter(binding.paramsView.hasActiveSortOrFilter())
    }

    /**
     * Submits or cancels a bid for one device; a null device does nothing. A price of 0 or less is
     * reported as a cancellation. The request runs on Dispatchers.IO and the result is handled on
     * the main thread, unless the activity has been destroyed.
     */
    fun bidPrice(
        price: Long,
        device: DeviceDetailData?,
        count: Int,
        extra: Int,
        helper: BidPriceVerifyHelper?
    ) {
        device?.let { dd ->
            showLoading(show = true)
            applyBidHelperLoading(helper, isLoading = true)
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) {
                    RequestUtil.getBidDealPrice(
                        "${dd.biddingNo}",
                        "${dd.id}",
                        price,
                        dd.goodsId,
                        dd.skuCode,
                        count,
                        extra
                    )
                }
                if (isDestroyed) return@launch
                BidTimingStats.reporter.onBidResult(result)
                applyBidHelperLoading(helper, isLoading = false)
                showLoading(show = false)
                reportGoodsClick(price, dd, count)
                if (result.isSuccess) {
                    // On success the helper's bid panel is hidden.
                    applyBidHelperState(helper, isPending = true)
                    if (price <= 0) {
                        ToastUtils.showCenterToast("取消出价成功!")
                    } else {
                        ToastUtils.showCenterToast("出价成功!")
                    }
                    // price is multiplied by 100 before it is stored, the same scale
                    // buildPriceFilterParams applies to prices. For price 250 and count 2,
                    // bidPrice becomes 25000 and allBidPrice 50000.
                    dd.bidPrice = price * 100
                    dd.skuNum = count.toLong()
                    dd.allBidPrice = dd.bidPrice * count
                    auctionAdapter.refresh()
                    refreshBidCount(false)
                    checkNewUserMargin()
                } else {
                    // These codes open their own dialog and return before the generic toast.
                    // CB0508, CB0600 and CB1005 show the helper's bid panel again when their
                    // dialog is dismissed; CB0602 does not. Any other code falls through to the
                    // server message, or to a fixed failure text when the message is blank.
                    when (result.code) {
                        "CB0508" -> {
                            changePop.setOnDismissListener2 {
                                applyBidHelperState(helper, isPending = false)
                            }
                            setCreditValueAndShow(binding.mainLayout, dd.biddingNo)
                            return@launch
                        }

                        "CB0600" -> {
                            PopManager.showPopup(this@AuctionAc, result.message)
                                .setOnDismissListener {
                                    applyBidHelperState(helper, isPending = false)
                                }
                            return@launch
                        }

                        "CB0602" -> {
                            val jo = JSONObject()
                            jo.put("入口位置:", "暗拍落地页")
                            BlacklistDialogs.factory.createDialog(
                                this@AuctionAc, jo, result.message
                            ).show(window.decorView)
                            return@launch
                        }

                        "CB1005" -> {
                            AbnormalAccountDialog.create(this@AuctionAc).apply {
                                setOnDismissListener {
                                    applyBidHelperState(helper, isPending = false)
                                }
                            }.show()
                            return@launch
                        }

                        else -> {}
                    }
                    if (!TextUtil.isBlankOrNullString(result.message)) {
                        ToastUtils.showCenterToast(result.message)
                    } else {
                        ToastUtils.showCenterToast("出价失败")
                    }
                }
            }
        }
    }

    /**
     * A null helper is ignored.
     */
    fun applyBidHelperLoading(helper: BidPriceVerifyHelper?, isLoading: Boolean) {
        if (helper == null) return
        helper.setLoadingVisible(isLoading)
    }

    /**
     * isPending = true hides the helper's bid panel, and false shows it again. A null helper is
     * ignored.
     */
    fun applyBidHelperState(helper: BidPriceVerifyHelper?, isPending: Boolean) {
        if (helper == null) return
        helper.setBidPanelVisible(!isPending)
    }

    /**
     * Clearing categoryId means the next bidding selection cannot match it, so that selection
     * takes the branch that reloads types.
     */
    fun clearBiddingSelection() {
        binding.paramsView.resetAllStates()
        mMergeTagAdapter.lineOneAdapter.categoryId = null
        mMergeTagAdapter.lineOneAdapter.sourcePage = null
    }

    /**
     * Runs only when the activity is resumed and scheduleCheckPending flagged the adapter while it
     * was not. The flag is cleared first so the reload happens once.
     */
    fun reloadIfPendingOnResume() {
        if (isResumed && bidListAdapter.isWaitingFinish) {
            bidListAdapter.setWaitingFinish(false)
            getBiddingList()
        }
    }
    /**
     * A non-numeric auction number fails toLong(). The exception is logged and the selection is
     * left unset.
     */
    fun recordBiddingNo() {
        val biddingNo = getAuctionNoFromIntent()
        if (!biddingNo.isNullOrEmpty()) {
            try {
                LogUtil.debug("AuctionAcT", "recordBiddingNo = $biddingNo")
                bidListAdapter.setSelectedBiddingNo(biddingNo.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Returns 0 when the extra is absent, and buildEntranceJson treats 0 as no entrance.
     */
    open fun getEntranceIdByIntent(): Int {
        val entranceId = intent.getIntExtra("key_entrance_id", 0)
        LogUtil.debug("AuctionAcT", "getEntranceIdByIntent = $entranceId")
        return entranceId
    }

    fun getAuctionNoFromIntent(): String? {
        val auctionNo = intent.getStringExtra("key_auction_no")
        LogUtil.debug("AuctionAcT", "getAuctionNoByIntent = $auctionNo")
        return auctionNo
    }

    /**
     * Loads the bidding list. Setting it on bidListAdapter triggers the selection listener that
     * loads types or devices. requiredNo = true also clears the remembered bidding and filter
     * state.
     */
    fun getBiddingList(requiredNo: Boolean = false) {
        showLoading(show = true)
        AuctionLoadTracker.recorder.onBidStart()
        lifecycleScope.launch {
            val jo = buildEntranceJson(getEntranceIdByIntent(), getAuctionNoFromIntent())
            val response = getBidList(jo)
            AuctionLoadTracker.recorder.onEntranceEnd(response.code)
            binding.mainLayout.finishRefresh()
            binding.mainLayout.finishLoadMore()
            if (requiredNo) {
                clearBiddingSelection()
            }
            val biddingList = response.data?.biddingList
            bidListAdapter.setBiddingList(biddingList)
            binding.includeS.container.visibility = View.GONE
            showLoading(show = false)
            val itemCount = bidListAdapter.itemCount
            showEmptyBidState(itemCount <= 0, response.isSuccess)
            showServicePop()

            binding.titleLt.visibility = View.VISIBLE
            auctionName = response.data?.name
            // No biddings: everything is cleared, the search button is hidden, and a session-ended
            // toast shows if the call succeeded. Several biddings: the bidding row shows. Exactly
            // one: the title uses that bidding's name and time until expiry, and the row is
            // hidden.
            if (itemCount <= 0) {
                headerAdapter.replaceData(null)
                footerAdapter.setData(null)
                binding.paramsView.resetAllStates()
                mMergeTagAdapter.setLineOneData(null)
                auctionAdapter.replaceItems(null)
                updateTitleText(response.data?.name, 0)
                binding.bidRv.visibility = View.GONE
                if (response.isSuccess) {
                    ToastUtils.showCenterToast("场次已结束~")
                }
                binding.searchIm.visibility = View.INVISIBLE
            } else if (itemCount > 1) {
                updateTitleText(response.data?.name, 0)
                binding.bidRv.visibility = View.VISIBLE
                binding.searchIm.visibility = View.VISIBLE
            } else {
                val firstName = bidListAdapter.selectedBidding?.biddingName
                updateTitleText(firstName, AuctionBiddingAdapter.getTimeUntil(bidListAdapter.selectedBidding?.gmtExpireTimestamp ?: 0))
                binding.bidRv.visibility = View.GONE
                binding.searchIm.visibility = View.VISIBLE
            }
            binding.title.tag = response.data?.name
        }
    }

    /**
     * For entrance 12 this gives {"id":12}. For entrance 0 with auction number "A1" it gives
     * {"jumpParam":"A1"}. org.json drops a null value, so a null auction number leaves the object
     * empty.
     */
    open fun buildEntranceJson(entranceId: Int, auctionNo: String?): JSONObject = JSONObject().apply {
        if (entranceId > 0) put("id", entranceId) else put("jumpParam", auctionNo)
    }

    /**
     * 获取场次商品列表
     */
    override fun getDeviceDataList(
        pageNum: Int,
        isHotSort: Boolean,
        isPriceFilter: Boolean
    ) {
        // Page 1 re-enables load more. A hot-sort load clears the items behind the placeholder
        // adapter, and any other page-1 load shows a spinner instead.
        if (pageNum == 1) {
            binding.mainLayout.finishLoadMore()
            binding.mainLayout.setEnableLoadMore(true)
            if (isHotSort) {
                setSlippingAdapter(true)
                auctionAdapter.replaceItems(null)
            } else {
                showLoading(show = true)
            }
        }
        // The previous request is cancelled so only the latest response is handled. The refresh is
        // forced to finish after 10000 ms, and the request is cancelled when that finish reports
        // cancel.
        cancelRequest()
        binding.mainLayout.finishRefreshDelayed(10000L).finishCallback = { cancel ->
            if (cancel) {
                cancelRequest()
            }
        }
        AuctionLoadTracker.recorder.onBidEnd()
        lifecycleScope.launch {
            val curTime = TimeUtil.now()
            val devData = buildDeviceListParams(pageNum, curTime)
            val dy = binding.paramsView.modelPop.collectModelNames()
            val deviceList = getGoodsDataList(devData, dy, curTime)
            AuctionLoadTracker.recorder.onPageEnd(deviceList.result_code)
            LogUtil.debug(
                "AuctionAcT",
                "onDeviceListDataReceive = ${requestCall == null} - ${deviceList.result_code} - ${deviceList.exceptionMsg} - ${deviceList.items?.size}"
            )
            // A failed page 1 that carries an exception message is not shown at once.
            // scheduleEmptyLoad delivers an empty list one second later, unless a newer request
            // has started by then.
            if (deviceList.pageNum == 1L && deviceList.result_code != "0000" && !TextUtil.isBlankOrNullString(deviceList.exceptionMsg)
            ) {
                scheduleEmptyLoad()
                return@launch
            }
            onDeviceListLoaded(deviceList, isPriceFilter)
        }
    }

    /**
     * Builds the device query from the price filter plus every filter popup. Pages hold 30 items.
     */
    fun buildDeviceListParams(pageNum: Int, currentTimestamp: Long): DeviceListParams {
        val basePriceParams = buildPriceFilterParams()
        return basePriceParams.apply {
            biddingNo = bidListAdapter.selectedBiddingNo
            this.pageNum = pageNum
            pageSize = 30
            categoryIdList = footerAdapter.selectedCategoryParams
            timestamp = currentTimestamp.toString()
            searchTagIdList = mMergeTagAdapter.allSelectedJson
            modelIdList = binding.paramsView.modelPop.getModelIdsJson()
            evaluationLevels = binding.paramsView.lqPop.getTwoLevelJson()
            finenessCodeList = binding.paramsView.lqPop.getOneLevelJson()
            orderType = binding.paramsView.sortPop.getSelectedPosition()
            attributeId = binding.paramsView.propertyPop.toJsonArray()
            specSearchOptionIdList = binding.paramsView.propertyParamsPop.getSelectedIdsJson()
            sourceType = 1
            // Page 1 sends no incrFlag and creates a new request id. Later pages reuse that id and
            // the incrFlag from the page-1 response, which ties all pages to one query.
            incrFlag = if (pageNum > 1) {
                auctionAdapter.lastQuery
            } else {
                null
            }
            if (pageNum == 1) {
                auctionAdapter.pendingQuery = TextUtil.createRequestId()
            }
            requestId = auctionAdapter.pendingQuery
        }
    }

    /**
     * A negative price from the popup means no bound. Prices are scaled by 100. For example, low
     * 100 with high -1 gives DeviceListParamsMin with minPrice 10000, and both bounds at 0 or
     * above give DeviceListParamsMinMax.
     */
    fun buildPriceFilterParams(): DeviceListParams {
        val maxPriceYuan = binding.paramsView.propertyParamsPop.highPrice
        val minPriceYuan = binding.paramsView.propertyParamsPop.lowPrice

        return if (maxPriceYuan >= 0 && minPriceYuan >= 0) {
            DeviceListParamsMinMax().apply {
                minPrice = minPriceYuan * 100
                maxPrice = maxPriceYuan * 100
            }
        } else if (maxPriceYuan >= 0) {
            DeviceListParamsMax().apply {
                maxPrice = maxPriceYuan * 100
            }
        } else if (minPriceYuan >= 0) {
            DeviceListParamsMin().apply {
                minPrice = minPriceYuan * 100
            }
        } else {
            DeviceListParams()
        }
    }

    /**
     * Cancels first so at most one empty load is queued. The title view serves as the handler.
     */
    fun scheduleEmptyLoad() {
        cancelLoaderTask()
        binding.title.postDelayed(emptyLoadTask, 1000)
    }

    fun cancelLoaderTask() {
        try {
            binding.title.removeCallbacks(emptyLoadTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A negative id skips loading the parameter list. Devices are reloaded with hot sort only when
     * no bid is pending.
     */
    fun onEntranceSelected(id: Long, biddingNo: String?) {
        clearParamsSelectAfterTypeChange()
        if (id >= 0) {
            loadParamsList(id.toInt())
        }
        updatePropertyDataList()
        refreshCategoryData()
        if (!hasBidPendingItem()) {
            getDeviceDataList(1, true)
        }
    }

    /**
     * Clears the categories, tags, devices and quality filters and shows the placeholder adapter,
     * then loads the types for the bidding. The bidding number is sent as text, which is "null"
     * when bidding is null.
     */
    fun getTypeList(bidding: AuctionAreaListBean.AuctionBiddingBean?) {
        showLoading(show = true)
        headerAdapter.replaceData(null)
        footerAdapter.setData(null)
        mMergeTagAdapter.setLineOneData(null)
        auctionAdapter.replaceItems(null)
        binding.paramsView.apply {
            modelPop.filterTeamBrands(null)
            lqPop.setLevelData(null)
            lqPop.setOneLevelData(null)
        }
        binding.floatingContainerOne.visibility = View.GONE
        binding.floatingContainerTwo.visibility = View.GONE
        binding.typeOneRv.post { updateScrollButtonVisibility(binding) }

        setSlippingAdapter(true)
        AuctionLoadTracker.recorder.markSearchConditionsEnd()
        lifecycleScope.launch {
            val virtualComponentBean =
                getTypeListByDataSource(bidding?.biddingNo.toString())
            AuctionLoadTracker.recorder.onMerchandiseEnd(virtualComponentBean.request_code)
            showLoading(show = false)
            // While a bid is pending, the list is submitted without its default selection and the
            // category at selectedPosition is reselected.
            if (hasBidPendingItem()) {
                headerAdapter.submitList(virtualComponentBean.virtualCategoryList, false)
                val index =
                    headerAdapter.findPositionByCategoryId(selectedPosition)
                headerAdapter.selectItem(index)
            } else {
                headerAdapter.submitList(virtualComponentBean.virtualCategoryList, true)
            }
            mMergeTagAdapter.setLineTwoData(SearchTagConfig.getLineTwoDataList(virtualComponentBean.searchTagConfig?.lineList))
            binding.floatingContainerOne.visibility = View.VISIBLE
            // With fewer than 2 types the first row and the more button are hidden. Otherwise the
            // overflow check is posted until after layout.
            if (headerAdapter.itemCount < 2) {
                binding.typeOneRv.visibility = View.GONE
                binding.moreLt.visibility = View.GONE
            } else {
                binding.typeOneRv.visibility = View.VISIBLE
                binding.typeOneRv.post { updateScrollButtonVisibility(binding) }
            }
            updateTopMinHeight()
            binding.paramsView.visibility = View.VISIBLE
            binding.paramsView.lqPop.setLevelData(
                virtualComponentBean.getEvaluationLevelList()
            )
            binding.paramsView.lqPop.setOneLevelData(virtualComponentBean.finenessList)
            // No types means there is nothing to query. The screen shows the empty state, marked
            // as an error if request_code is not "0000". Otherwise the sort list for the bidding
            // is loaded.
            if (headerAdapter.itemCount == 0) {
                refreshCategoryData()
                footerAdapter.setData(null)
                mMergeTagAdapter.setLineOneData(null)
                auctionAdapter.replaceItems(null)
                setSlippingAdapter(false)
                binding.paramsView.resetAllStates()
                binding.floatingContainerTwo.visibility = View.GONE
                showEmptyOrError(
                    true,
                    virtualComponentBean.request_code == "0000",
                    null
                )
            } else {
                binding.floatingContainerTwo.visibility = View.VISIBLE
                showEmptyOrError(
                    false,
                    virtualComponentBean.request_code == "0000",
                    null
                )
                getSortList(bidding?.biddingNo.toString())
            }
        }
    }

    /**
     * Stops the PAG animation and frees its cache; any exception is logged.
     */
    fun freeServiceAni() {
        val b = binding
        try {
            b.serviceIm.stop()
            b.serviceIm.freeCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the customer service hint and the looping PAG icon from assets; repeat count 0 loops
     * without end in libpag. Playback is posted until the view is attached, and any setup
     * exception is logged.
     */
    fun initServiceIcon() {
        try {
            val b = binding
            b.iService.container.setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(9),
                DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(9))
            b.iService.hint1.text = "对暗拍出价有疑问？"
            b.iService.hint2.text = "点击客服 1 V 1 解答疑惑"
            b.serviceIm.setComposition(PAGFile.Load(assets, "service_icon.pag"))
            b.serviceIm.setRepeatCount(0)
            b.serviceIm.setOnClickListener {
                onServiceChart()
            }
            b.serviceLt.post {
                b.serviceIm.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters. The views and listeners must exist before the placeholder is shown, and
     * the intent's auction number must be recorded as the selection before the bidding list
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuctionLoadTracker.recorder.onPageStart()
        initAuctionView()
        setSlippingAdapter(true)
        recordBiddingNo()
        getBiddingList()
    }

    /**
     * Runs a reload that was deferred while the activity was paused.
     */
    override fun onResume() {
        super.onResume()
        reloadIfPendingOnResume()
        showServicePop()
    }

    override fun onPause() {
        super.onPause()
        onSensorDeviceShow()
    }

    /**
     * Clears the bidding list, cancels the ticker and frees the animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        bidListAdapter.clearList()
        binding.timeTicker.cancel()
        freeServiceAni()
    }

    /**
     * Hook called before the reload when the selection action is 2.
     */
    open fun onBiddingChanged() {}

    /**
     * After 1800 ms the biddings are reloaded if the activity is resumed. Otherwise the reload is
     * deferred to onResume through the waiting flag, and nothing happens once the activity is
     * finishing.
     */
    open fun scheduleCheckPending() {
        binding.mainLayout.postDelayed({
            if (isFinishing) return@postDelayed
            if (isResumed) {
                getBiddingList()
            } else {
                bidListAdapter.setWaitingFinish(true)
            }
        }, 1800)
    }

    /**
     * Set from the bidding list response and passed to the search page.
     */
    var auctionName: String? = ""

    companion object {
        /**
         * Opens the screen only for a positive entrance id; a null or non-positive id shows a
         * toast instead.
         */
        fun launchByEntrance(context: Context, entranceId: Int?) {
            if (null != entranceId && entranceId > 0) {
                val intent = Intent(context, AuctionAc::class.java)
                intent.putExtra("key_entrance_id", entranceId)
                intent.putExtra("key_intent_view_path", "首页专区")
                context.startActivity(intent)
            } else {
                ToastUtils.showCenterToast("场次不存在")
            }
        }

        /**
         * Opens the screen only for a non-blank auction number; otherwise a toast is shown.
         */
        fun launchByAuctionNo(context: Context, auctionNo: String?) {
            if (!TextUtil.isBlankOrNullString(auctionNo)) {
                val intent = Intent(context, AuctionAc::class.java)
                intent.putExtra("key_auction_no", auctionNo)
                intent.putExtra("key_intent_view_path", "首页专区")
                context.startActivity(intent)
            } else {
                ToastUtils.showCenterToast("场次不存在")
            }
        }
    }
}
