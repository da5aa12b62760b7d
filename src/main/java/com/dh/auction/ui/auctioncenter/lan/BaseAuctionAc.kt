/*
 * Runs the shared behaviour of an auction list screen built on AuctionCenterBinding. onCreate
 * inflates the binding, styles every view in initView and registers a local broadcast receiver
 * that forwards bid updates to auctionAdapter; onDestroy unregisters it. Every app bar offset goes
 * through one listener, which fades the title bar, dismisses param popups after a real scroll,
 * slides the "my bids" tab aside and switches the title between the selected session and a saved
 * text. The empty, error and loading overlays, the once-per-day popups and the round trip to the
 * detail page are public helpers. All of them need binding to be assigned first.
 */
package com.dh.auction.ui.auctioncenter.lan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.UserInfo
import com.dh.auction.bean.home.BrandWithModel
import com.dh.auction.model.ListDataViewModel
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.ParamsView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adapter.AuctionBiddingAdapter
import app.adapter.AuctionListAdapter
import app.adapter.AuctionTypeOneAdapter
import app.adapter.AuctionTypeTwoAdapter
import app.adapter.DeviceCardAdapter
import app.adapter.MergeTagAdapter
import app.auction.AuctionNavigator
import app.auction.BidPriceVerifyHelper
import app.auction.track.BidTracker
import app.binding.AuctionCenterBinding
import app.dialog.CustomDialog
import app.net.NetworkUtils2
import app.popup.GuidePop
import app.popup.MarginPayPopup
import app.util2.DateUtil
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.ui.flutter.MyFlutterActivity
import org.json.JSONObject
import survey2.ExperimentSwitch
import java.util.UUID
import kotlin.math.abs

/**
 * The class is abstract, so only subclasses are created. Nearly every member reads the lateinit
 * binding, so none of them may run before onCreate has assigned it.
 */
abstract class BaseAuctionAc : AuctionScope()
{
    companion object
    {
        // openAuctionDetail starts the detail page with this request code, and onActivityResult
        // reacts only to results that carry it.
        private const val BID_ACTIVITY_CODE = 10022
    }

    /**
     * Puts the "my bids" tab back at a left margin of 0. scheduleHideScroll posts this 800 ms
     * after sliding the tab out, so the tab returns once scrolling pauses. The finishing check and
     * the catch keep a late post from touching a closing screen.
     */
    private val hideScrollRunnable = Runnable {
        if (!isFinishing) {
            try {
                val params =
                    binding.bidCountLt.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = 0
                val updatedParams =
                    binding.bidCountLt.layoutParams as ConstraintLayout.LayoutParams
                LogUtil.debug("BaseAuctionAc", "delWithScrollHide = " + updatedParams.leftMargin)
                binding.bidCountLt.requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Clears the scroll baseline so that the next offset seen by onAppBarScrollChange starts a new
     * measurement. addRunPost posts this one second ahead and removeRunPost cancels it.
     */
    private val resetScrollRunnable = Runnable {
        try {
            scrollOffset = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * App bar offset recorded as the baseline while a params popup is open; 0 means no baseline is
     * set.
     */
    private var scrollOffset = 0
    /**
     * Set through setBidPendingIfSelected or updateBidPending and cleared by clearParamsData.
     * hasBidPendingItem only reports it when selectedPosition is also non-negative.
     */
    private var bidPending = false
    lateinit var binding: AuctionCenterBinding
    /**
     * Last title alpha that was applied; null until the first partial collapse. When the same
     * value repeats, the offset listener stops early.
     */
    private var titleAlpha: Float? = null
    /**
     * Follows onResume and onPause, so isPageResumed can be answered outside the lifecycle
     * callbacks.
     */
    private var isResumed = false
    /**
     * -1 means no session is selected; clearParamsData resets it to this value.
     */
    var selectedPosition = -1
    /**
     * clearParamsData empties these three lists together with the selection and pending state.
     */
    val brandWithModels: ArrayList<BrandWithModel> = ArrayList()
    val recordIds: ArrayList<String> = ArrayList()
    val positions: ArrayList<Int> = ArrayList()
    var mSlippingAdapter = DeviceCardAdapter().apply { setCount(6) }
        private set
    val mMergeTagAdapter by lazy {
        MergeTagAdapter()
    }
    val auctionAdapter by lazy {
        AuctionListAdapter().apply {
            setFirstItemMargin(true)
        }
    }
    val bidListAdapter by lazy {
        AuctionBiddingAdapter()
    }
    /**
     * Handles the local broadcast "action_bid_broadcast_filter". It passes the
     * "key_bid_intent_data" string, which may be null, straight to auctionAdapter.updateGoodsInfo.
     */
    private val bidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            auctionAdapter.updateGoodsInfo(intent.getStringExtra("key_bid_intent_data"))
        }
    }
    val headerAdapter by lazy {
        AuctionTypeOneAdapter()
    }
    val footerAdapter by lazy {
        AuctionTypeTwoAdapter()
    }
    private val bidPriceRepository by lazy {
        AuctionNavigator()
    }
    /**
     * Built on first access. Option 0 opens the guarantee detail, option 1 opens the deposit page,
     * and any other position does nothing. Dismissing the popup restores the status bar text
     * colour through setStatusTextColor(true).
     */
    private val filterPopup by lazy {
        val popup = MarginPayPopup.create(this)
        popup.setOptionListener { position ->
            if (position == 0) {
                bidPriceRepository.openGuaranteeDetail(this)
            } else if (position == 1) {
                bidPriceRepository.openDepositPage(this)
            }
        }
            .setPopDismissListener {
                setStatusTextColor(true)
            }
        popup
    }


    /**
     * Puts text in the title bar. A positive saveTime cancels the countdown ticker, restarts it
     * with that interval and shows it; zero or a negative value cancels it and hides it. The
     * offset listener uses this to switch between the selected session with its tick value and the
     * saved title text.
     */
    fun updateTitleText(text: String?, saveTime: Long)
    {
        LogUtil.debug("BaseAuctionAc", "upDateTitleText = " + text + " - " + saveTime)
        binding.title.text = text
        if (saveTime > 0) {
            binding.timeTicker.cancel().setInterval(saveTime).setFinishListener {
            }.restart().visibility = View.VISIBLE
        } else {
            binding.timeTicker.cancel().visibility = View.GONE
        }
    }


    /**
     * Resets the selection and pending-bid state and empties the brand, record-id and position
     * lists. The lists are cleared in place, so any reference held to them sees them empty.
     */
    fun clearParamsData()
    {
        bidPending = false
        selectedPosition = -1
        brandWithModels.clear()
        recordIds.clear()
        positions.clear()
    }

    /**
     * Styles the views and wires the listeners once; onCreate calls it right after setContentView.
     * It ends with setStatusStyle(3), which falls to the orange default branch.
     */
    fun initView()
    {
        initDragLayout(this, binding.container)
        binding.title.text = ""
        binding.tipTv.background =
            DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.red_FFF2ED), 4)
        binding.tipTv.text = ""
        binding.paramsView.mPageType = ParamsView.Companion.PageType.AUCTION
        binding.paramsView.visibility = View.INVISIBLE
        binding.typeOneRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.typeTwoRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.goodsRv.layoutManager = LinearLayoutManager(this)
        binding.timeTicker.setHourBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.orange_FF4C00),
                2
            )
        ).setMinuteBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.orange_FF4C00),
                2
            )
        ).setSecondBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.orange_FF4C00),
                2
            )
        ).setDigitColor(R.color.white).setLabelColor(R.color.orange_FF4C00).setLabelText("").setLabelRightMargin(0).setDigitPadding(2, 0, 2, 0)
        binding.moreShape.background = DrawableUtils.gradientCorners(
            intArrayOf(
                Color.TRANSPARENT,
                ContextCompat.getColor(this, R.color.gray_F5F6F8),
            ),
            50,
            GradientDrawable.Orientation.LEFT_RIGHT,
            2
        )
        // Tapping the title bar closes any open param popup. Back closes popups first and only
        // finishes the activity when none is showing.
        binding.titleLt.setOnClickListener {
            binding.paramsView.dismissAllPops()
        }
        binding.btnBack.setOnClickListener {
            if (binding.paramsView.isAnyPopShowing()) {
                binding.paramsView.dismissAllPops()
            } else {
                finish()
            }
        }
        // Runs on every app bar offset change. The whole listener is skipped until
        // updateTopMinHeight has given topBgContainer a non-zero minimum height, because the alpha
        // below divides by the height minus that minimum.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (binding.topBgContainer.minimumHeight == 0) {
                return@OnOffsetChangedListener
            }
            onAppBarScrollChange(verticalOffset)
            // When the filter row reaches the title bar, the guide popup is shown unless it is
            // already showing. Open param popups are dismissed on the next frame.
            if (!GuidePop.isAuctionPopShowing() && isTopMode()) {
                GuidePop.showAuctionPop(this, binding.root)
                binding.paramsView.post {
                    binding.paramsView.dismissAllPops()
                }
            }
            // With the app bar fully collapsed, the title bar is solid white.
            if (binding.topBgContainer.height == binding.topBgContainer.minimumHeight) {
                binding.titleLt.setBackgroundColor(Color.WHITE)
            } else {
                // Alpha grows linearly as the bar collapses. With a height of 600, a minimum of
                // 200 and an offset of -160, alpha is 160/400*255 = 102; at -300 it is 191.
                val alpha =
                    (-verticalOffset).toFloat() / (binding.topBgContainer.height - binding.topBgContainer.minimumHeight) * 255
                LogUtil.debug("BaseAuctionAc", "addOnOffsetChangedListener = " + alpha + " - " + titleAlpha)
                if (titleAlpha == alpha) {
                    return@OnOffsetChangedListener
                }
                titleAlpha = alpha
                // Every new alpha value slides the "my bids" tab aside; the tab comes back 800 ms
                // after the last change.
                scheduleHideScroll()
                binding.toTopImage.visibility = if (alpha >= 160) View.VISIBLE else View.GONE
                // The back-to-top button appears from alpha 160. From 169 the bar is drawn fully
                // opaque; below that the raw alpha is used.
                binding.titleLt.setBackgroundColor(Color.argb(if (alpha >= 169) 255 else alpha.toInt(), 255, 255, 255))
                // Runs only when there is more than one session. If the bar is nearly opaque and
                // the session list's bottom is above the title bar's bottom plus 5 px, the title
                // shows the selected session name with its countdown. Otherwise it falls back to
                // the String held in the title's tag, or to empty text, with the ticker hidden.
                if (bidListAdapter.itemCount > 1) {
                    val location = IntArray(2)
                    binding.titleLt.getLocationOnScreen(location)
                    var floatingTop = location[1] + binding.titleLt.height
                    binding.bidRv.getLocationOnScreen(location)
                    val locationBottom = location[1] + binding.bidRv.height
                    LogUtil.debug("BaseAuctionAc", "addOnOffsetChangedListener = " + alpha + " - " + locationBottom + " - " + floatingTop)
                    if ((alpha >= 169) && locationBottom < (floatingTop + 5)) {
                        updateTitleText(bidListAdapter.selectedBidding?.biddingName, bidListAdapter.trimBackSavedTick)
                    } else {
                        val keepText: String = binding.title.getTag() as? String ?: ""
                        updateTitleText(keepText, 0L)
                    }
                }
            }
        })

        // Expands the app bar and moves the list to its first row together; doing only one of them
        // leaves the page partly scrolled.
        binding.toTopImage.setOnClickListener {
            binding.appBarLayout.setExpanded(true)
            binding.goodsRv.scrollToPosition(0)
        }
        binding.mainLayout.setEnableRefresh(true).setHeaderHeight(290f)
        // The overlay fills its parent. Its no-op click listener makes it clickable, so taps are
        // consumed instead of reaching the views beneath. Its icon sits at 30% from the top.
        binding.includeD.container.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.includeD.container.setOnClickListener {

        }

        binding.includeD.defaultIcon.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).apply {
                this.bottomToBottom = 0
                topMargin = 0
                this.verticalBias = 0.3f
            }
        }
        // The spinner animation starts once here and keeps running; whether it can be seen is
        // controlled through showLoading.
        binding.includeL.progressImage.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.unfinish_rotate
            )
        )
        binding.includeL.container.setBackgroundResource(R.color.transparent)
        binding.emptyLayout.defaultIcon.setImageResource(R.drawable.default_icon)
        binding.emptyLayout.defaultIcon.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).topMargin =
                0
        }
        binding.emptyLayout.defaultRefreshButton.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).topMargin =
                DimensionUtils.dpToPxInt(19)
        }
        binding.emptyLayout.tipText.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).topMargin =
                DimensionUtils.dpToPxInt(-10)
        }
        binding.bidCountLt.background =
            DrawableUtils.bottomRoundedSolid(
                ContextCompat.getColor(
                    this,
                    R.color.black_halt_transparent_99
                ), 50
            )
        // Tapping the "my bids" tab records the tracking event and then opens the Flutter page
        // "MyAuctionPage" with code 996 and the user params.
        binding.bidCountLt.setOnClickListener {
            BidTracker.trackMyBidEntranceList()
            MyFlutterActivity.starAuctionFlutterActivity("MyAuctionPage", 996, PayParamsCreator.getUserParams())
        }
        setStatusStyle(3)
    }

    /**
     * Dismisses open param popups only after a deliberate app bar scroll. The first non-zero
     * offset while a popup is open becomes the baseline. Moves of less than 10 px are ignored;
     * moves of more than 10 px clear the baseline and dismiss. For example, -40 sets the baseline
     * and arms the reset, -45 (a difference of 5) returns, and -55 (15) dismisses. If no move
     * arrives for one second, the baseline is cleared. An offset of 0, meaning fully expanded, is
     * ignored.
     */
    fun onAppBarScrollChange(verticalOffset: Int)
    {
        if (verticalOffset == 0) {
            return
        }
        if (binding.paramsView.isAnyPopShowing()) {
            if (scrollOffset != 0 && abs(verticalOffset - scrollOffset) < 10) {
                return
            }
            if (scrollOffset == 0) {
                scrollOffset = verticalOffset
            }
            // Cancels the pending reset first, so the one-second timer restarts from this move. A
            // difference of exactly 10 reaches the else branch and only re-arms the timer.
            removeRunPost()
            if (scrollOffset != 0 && abs(verticalOffset - scrollOffset) > 10) {
                scrollOffset = 0
                binding.paramsView.dismissAllPops()
                return
            } else {
                addRunPost()
            }
        }
    }

    /**
     * True once the filter row's bottom sits above the title bar's bottom plus 5 dp. A zero title
     * height or a non-positive coordinate, as happens before layout, gives false. At 3x density
     * with a title bottom of 300, the limit is 315: a row bottom of 310 counts as top mode, 320
     * does not.
     */
    fun isTopMode(): Boolean
    {
        val location = IntArray(2)
        binding.titleLt.getLocationOnScreen(location)
        val floatTop = location[1] + binding.titleLt.height
        binding.floatingContainerOne.getLocationOnScreen(location)
        val floatBottom = location[1] + binding.floatingContainerOne.height
        LogUtil.debug("BaseAuctionAc", "isTopMode = " + floatTop + " - " + floatBottom + " - " + DimensionUtils.dpToPxInt(5))
        return binding.titleLt.height > 0 && floatBottom > 0 && floatTop > 0 && floatBottom < floatTop + DimensionUtils.dpToPxInt(5)
    }

    /**
     * Scrolls goodsRv to the lot with this id. Blank ids and positions outside auctionAdapter's
     * range are ignored. The adapter position is shifted by mMergeTagAdapter's item count, so
     * position 4 with 2 tag rows scrolls to row 6.
     */
    fun jumpToItem(id: String?)
    {
        LogUtil.debug("BaseAuctionAc", "jump id = " + id)
        if (TextUtil.isBlankOrNullString(id)) {
            return
        }
        val position = auctionAdapter.findPositionById(id)
        if (position in 0..<auctionAdapter.itemCount) {
            binding.goodsRv.scrollToPosition(position + mMergeTagAdapter.itemCount)
            // Posted so the check runs after the scroll's layout pass. If the lot's bottom still
            // lies below mainLayout's bottom, the app bar collapses to make room. A row that has
            // not been laid out yields null and skips this.
            binding.goodsRv.post {
                if (isFinishing) {
                    return@post
                }
                val layoutManager = binding.goodsRv.layoutManager
                val itemView = layoutManager?.findViewByPosition(position + mMergeTagAdapter.itemCount)
                LogUtil.debug("BaseAuctionAc", "itemView = " + (itemView == null))
                itemView?.let {
                    val location = IntArray(2)
                    itemView.getLocationOnScreen(location)
                    val itemBottom = location[1] + it.height
                    binding.mainLayout.getLocationOnScreen(location)
                    val parentBottom = location[1] + binding.mainLayout.height
                    LogUtil.debug("BaseAuctionAc", "childBottom = " + itemBottom + " - parentBottom = " + parentBottom + " - location = " + location[1])
                    if (itemBottom > parentBottom) {
                        binding.appBarLayout.setExpanded(false)
                    }
                }
            }
        }
    }

    /**
     * Controls the includeD overlay. The texts, refresh button and icon are set only when it is
     * shown, so hiding it keeps the last content.
     */
    fun showEmptyState(show: Boolean, tip: String, content: String, showRefresh: Boolean, icon: Int)
    {
        binding.includeD.apply {
            container.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                tipText.text = tip
                tipContentText.text = content
                defaultRefreshButton.visibility = if (showRefresh) View.VISIBLE else View.GONE
                defaultIcon.setImageResource(icon)
            }
        }
    }

    /**
     * Picks the overlay content for the session list: hidden, truly empty (no refresh button), or
     * a failed load. A failed load shows the busy message when the network is reachable and the
     * network-error message when it is not; both offer refresh.
     */
    fun showEmptyBidState(show: Boolean, isEmpty: Boolean)
    {
        when {
            !show -> showEmptyState(false, "", "", false, 0)
            isEmpty -> showEmptyState(
                true,
                "暂无场次，一会儿再来看看",
                "可在个人中心-短信提醒-打开“开拍提醒”噢~",
                false,
                R.mipmap.without_bid_icon
            )

            NetworkUtils2.isNetworkAvailable(this) -> showEmptyState(
                true,
                "系统繁忙，请稍后再试试",
                "正在努力尝试处理",
                true,
                R.mipmap.without_network_icon
            )

            else -> showEmptyState(
                true,
                "网络异常",
                "去检查一下网络，再刷新一下试试",
                true,
                R.mipmap.without_network_icon
            )
        }
    }

    /**
     * Makes the same choice for the goods list, drawn in emptyLayout below topView. The empty case
     * keeps showEmptyLayout's default icon.
     */
    fun showEmptyOrError(showTip: Boolean, isEmpty: Boolean, topView: View?)
    {
        when {
            !showTip -> showEmptyLayout(false, "", "", false, topView)
            isEmpty -> showEmptyLayout(
                true,
                "暂无相关物品",
                "",
                false,
                topView
            )

            NetworkUtils2.isNetworkAvailable(this) -> showEmptyLayout(
                true, "系统繁忙，请稍后再试试",
                "正在努力尝试处理", true,
                topView, R.mipmap.without_network_icon
            )

            else -> showEmptyLayout(
                true, "网络异常",
                "去检查一下网络，再刷新一下试试", true,
                topView, R.mipmap.without_network_icon
            )
        }
    }

    /**
     * Slides the "my bids" tab left until only 12 dp of it remains visible, and posts
     * hideScrollRunnable to restore it 800 ms later. The old post is removed first, so steady
     * scrolling keeps the tab tucked away until scrolling stops. For example, a width of 300 px
     * with 12 dp = 36 px gives a left margin of -264. A tab with width 0 is not moved and no
     * restore is scheduled.
     */
    fun scheduleHideScroll()
    {
        if (isFinishing) {
            return
        }
        try {
            binding.root.removeCallbacks(hideScrollRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (binding.bidCountLt.width <= 0) {
                return
            }
            binding.root.postDelayed(hideScrollRunnable, 800)
            val params =
                binding.bidCountLt.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = -(binding.bidCountLt.width - DimensionUtils.dpToPxInt(12))
            LogUtil.debug("BaseAuctionAc", "delWithScrollHide = " + params.width + " - " + binding.bidCountLt.width)
            binding.bidCountLt.requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * removeRunPost and addRunPost both use appBarLayout's queue, so removeCallbacks finds the
     * runnable that postDelayed queued.
     */
    fun removeRunPost()
    {
        try {
            var run: Runnable = resetScrollRunnable
            binding.appBarLayout.removeCallbacks(run)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addRunPost()
    {
        try {
            var run: Runnable = resetScrollRunnable
            binding.appBarLayout.postDelayed(run, 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the "my bids" tab only for a logged-in user; otherwise it is hidden but still takes up
     * space. With silently set, only visibility changes; otherwise the count is fetched in
     * lifecycleScope. The shown count is limited: above 9999 it reads 9999+, and negatives read 0.
     * So 12000 shows 9999+ and 37 shows 37.
     */
    fun refreshBidCount(silently: Boolean)
    {
        if (isFinishing) {
            return
        }
        if (BaseApplication.getCurrentUser() == null) {
            binding.bidCountLt.visibility = View.INVISIBLE
            return
        } else {
            binding.bidCountLt.visibility = View.VISIBLE
        }
        if (silently) {
            return
        }
        lifecycleScope.launch {
            val count = getCountScope()
            // The activity may have started finishing while the fetch was suspended, so the
            // binding is left untouched in that case.
            if (isFinishing) return@launch
            binding.bidCountTv.text = when {
                count > 9999 -> "我的出价 9999+ "
                count >= 0 -> "我的出价 $count "
                else -> "我的出价 0 "
            }
        }
    }

    /**
     * The loading overlay appears only when includeS's container is not visible and no
     * pull-to-refresh is in progress; in every other case it is hidden.
     */
    fun showLoading(show: Boolean)
    {
        binding.includeL.container.visibility = when {
            show && binding.includeS.container.visibility != View.VISIBLE && !binding.mainLayout.isRefreshing() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Does nothing while no session is selected, whereas updateBidPending sets the flag without
     * that check.
     */
    fun setBidPendingIfSelected(pending: Boolean)
    {
        if (selectedPosition < 0) {
            return
        }
        bidPending = pending
    }

    fun updateBidPending(pending: Boolean)
    {
        bidPending = pending
    }

    private fun hideServiceEntry()
    {
        binding.servicePop.visibility = View.GONE
    }

    /**
     * Shows the customer-service bubble to a logged-in user when there is at least one session,
     * unless today's day number is already stored. The day number is stored before the bubble is
     * shown. The bubble hides itself after 5 s if still visible; tapping the bubble or its close
     * button hides it, and the service button opens the chat first.
     */
    fun showServicePop()
    {
        if (BaseApplication.getCurrentUser() == null || bidListAdapter.itemCount == 0) {
            return
        }
        lifecycleScope.launch {
            if (isServicePopShowed()) {
                return@launch
            }
            SharedPrefs.putString(
                "key_auction_service_pop_day",
                DateUtil.getDayOfMonth(TimeUtil.getStartTime()).toString()
            )
            binding.servicePop.visibility = View.VISIBLE
            binding.servicePop.postDelayed({
                if (!isFinishing && binding.servicePop.visibility == View.VISIBLE) {
                    hideServiceEntry()
                }
            }, 5000)
            // The no-op listener consumes taps on the inner card itself.
            binding.serviceInnerPop.setOnClickListener {

            }
            binding.servicePop.setOnClickListener {
                hideServiceEntry()
            }
            binding.iService.btnClose.setOnClickListener {
                hideServiceEntry()
            }
            binding.iService.btnToCustomerService.setOnClickListener {
                onServiceChart()
                hideServiceEntry()
            }
        }
    }

    /**
     * Reads the stored value on the IO dispatcher. Returns true when it equals the day-of-month
     * number of TimeUtil.getStartTime() as text.
     */
    private suspend fun isServicePopShowed(): Boolean
    {
        return withContext(Dispatchers.IO) {
            val showedServicePop = SharedPrefs.getString("key_auction_service_pop_day")
            val startDay = DateUtil.getDayOfMonth(TimeUtil.getStartTime()).toString()
            LogUtil.debug("BaseAuctionAc", "getIsShowedServicePop = " + showedServicePop + " - " + startDay)
            showedServicePop == startDay
        }
    }

    /**
     * Open for subclasses. Opens the service entry built from the selected session's name, or
     * null, and sends a click event with the page-position property.
     */
    open fun onServiceChart()
    {
        val biddingName = bidListAdapter.selectedBidding?.biddingName
        JumpUtils.trackAndJump(this, JumpUtils.buildEntryPositionJson(biddingName), false)
        val properties = JSONObject()
        properties.put("page_position", "暗拍场次列表页")
        SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", properties)
    }

    /**
     * Posted so the heights are already measured. The top background's minimum height becomes the
     * title bar height minus the filter row height; for example, 240 - 140 gives 100. The offset
     * listener stays idle until this is non-zero and uses height minus this value as its alpha
     * range.
     */
    fun updateTopMinHeight()
    {
        binding.floatingContainerOne.post {
            val total = binding.titleLt.height
            val bottom = binding.floatingContainerOne.height
            val diff = total - bottom
            LogUtil.debug("BaseAuctionAc", "updateTopMinHeight = " + total + " - " + bottom + " - " + diff)
            binding.topBgContainer.minHeight = diff
            binding.topBgContainer.minimumHeight = diff
            binding.topBgContainer.requestLayout()

            LogUtil.debug("BaseAuctionAc", "updateTopMinHeight 2 = " + binding.topBgContainer.height + " - " + binding.topBgContainer.minHeight + " - " + binding.topBgContainer.minimumHeight)
        }
    }

    /**
     * Shows the notice dialog unless the time window has passed. It then stores today's day number
     * under "key_bid_limit_tip", which isTipShown compares against. Any exception, such as a parse
     * failure, is printed and swallowed.
     */
    private fun showBidTipPop(context: Context)
    {
        try {
            val startTime = DateUtil.parseMillis("2025-09-15 00:00:00")
            // The tip is only shown during the first 100 days after the rule change
            val finalTime = startTime + 24 * 60 * 60 * 1000 * 100L
            LogUtil.debug("BaseAuctionAc", "showBidTipPop = " + startTime + " - 8640000000 - " + finalTime)
            LogUtil.debug("BaseAuctionAc", "showBidTipPop = " + DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss") + " - " + DateUtil.formatTime(finalTime, "yyyy-MM-dd HH:mm:ss") + " - " + DateUtil.formatTime(TimeUtil.getStartTime(), "yyyy-MM-dd HH:mm:ss"))
            if (TimeUtil.getStartTime() >= finalTime) {
                return
            }
            val customDialog = CustomDialog(context)
            customDialog.show()
            customDialog.setCanceledOnTouchOutside(false)
            customDialog.titleView.text = "温馨提示"
            customDialog.bottomButton.text = "知道了"
            customDialog.contentView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_gray_666666
                )
            )
            customDialog.contentView.text =
                "2025年9月15日起，暗拍出价截止时间提前至场次结束前10分钟，请提前锁定心仪商品。"
            customDialog.contentView.setGravity(Gravity.CENTER)
            SharedPrefs.putLong(
                "key_bid_limit_tip",
                DateUtil.getDayOfMonth(TimeUtil.getStartTime()).toLong()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null activity does nothing. The stored day is checked on IO first. The dialog is then
     * posted to the decor view so it opens after the pending frame, or shown at once when there is
     * no decor view.
     */
    fun showBidTipPopDelayed(activity: Activity?)
    {
        if (activity != null) {
            lifecycleScope.launch {
                if (isTipShown()) {
                    return@launch
                }
                if (activity.window?.decorView != null) {
                    activity.window?.decorView?.post {
                        showBidTipPop(activity)
                    }
                } else {
                    showBidTipPop(activity)
                }
            }
        }
    }

    /**
     * Same check as isServicePopShowed, but the value is stored as a Long: true when the stored
     * number equals today's day-of-month.
     */
    private suspend fun isTipShown(): Boolean
    {
        return withContext(Dispatchers.IO) {
            val showedTip = SharedPrefs.getLong("key_bid_limit_tip")
            val startDay = DateUtil.getDayOfMonth(TimeUtil.getStartTime()).toLong()
            LogUtil.debug("BaseAuctionAc", "isTipShowed = " + showedTip + " - " + startDay)
            showedTip == startDay
        }
    }

    /**
     * With a topView, emptyLayout's top margin becomes topView's bottom plus 95 dp once topView is
     * laid out. The margin is changed, and layout requested, only when the value differs. Example
     * at 3x density: top 0, height 300 and 95 dp = 285 px give 585. Without a topView, the margin
     * is set back to 0.
     */
    fun showEmptyLayout(
        show: Boolean,
        tip: String,
        content: String,
        showRefresh: Boolean,
        topView: View?,
        icon: Int = R.drawable.default_icon
    )
    {
        binding.emptyLayout.apply {
            LogUtil.debug("BaseAuctionAc", "showEmptyLayout = " + (topView == null))
            if (topView != null) {
                topView.post {
                    val params = binding.emptyLayout.root.layoutParams
                    if (params != null) {
                        val target = topView.top + topView.height + DimensionUtils.dpToPxInt(95)
                        val marginParams = params as ConstraintLayout.LayoutParams
                        LogUtil.debug("BaseAuctionAc", "showEmptyLayout = " + target + " - " + marginParams.topMargin + " - " + topView.top)
                        if (target != marginParams.topMargin) {
                            marginParams.topMargin = target
                            binding.emptyLayout.root.requestLayout()
                        }
                    }
                }
            } else {
                val params = binding.emptyLayout.root.layoutParams
                if (params != null) {
                    (params as ConstraintLayout.LayoutParams).topMargin = 0
                }
            }

            root.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                tipText.text = tip
                tipContentText.text = content
                defaultRefreshButton.visibility = if (showRefresh) View.VISIBLE else View.GONE
                defaultIcon.setImageResource(icon)
            }
        }
    }

    /**
     * 1 picks the blue style, 2 the purple style, and any other value the orange style.
     */
    fun setStatusStyle(type: Int)
    {
        when (type) {
            1 -> {
                binding.tipTv.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        this,
                        R.color.blue_F3F7FF
                    ), 4
                )
                binding.tipTv.setTextColor(ContextCompat.getColor(this, R.color.blue_88A6DC))
            }

            2 -> {
                binding.tipTv.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        this,
                        R.color.purple_F2F1FF
                    ), 4
                )
                binding.tipTv.setTextColor(ContextCompat.getColor(this, R.color.purple_A6A5FF))
            }

            else -> {
                binding.tipTv.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        this,
                        R.color.orange_FFF1EB
                    ), 4
                )
                binding.tipTv.setTextColor(ContextCompat.getColor(this, R.color.orange_FF9061))
            }
        }
    }

    /**
     * Must be paired with unRegisterBidReceiver: onCreate registers it and onDestroy unregisters
     * it.
     */
    fun registerBidReceiver()
    {
        val filter = IntentFilter()
        filter.addAction("action_bid_broadcast_filter")
        LocalBroadcastManager.getInstance(this).registerReceiver(bidReceiver, filter)
    }

    fun unRegisterBidReceiver()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bidReceiver)
    }

    /**
     * For a logged-in user, refreshes UserInfo.bidPriceStatus from
     * AuctionViewModel.getIdentifyCode on IO. If BidPriceVerifyHelper shows the user is returning
     * from settings, the loading overlay is shown and the flag is cleared. Loading is hidden when
     * the status arrives, whether or not it was shown.
     */
    fun updateUserBidPriceStatus()
    {
        if (BaseApplication.getCurrentUser() != null) {
            if (BidPriceVerifyHelper.awaitingSettingsReturn) {
                showLoading(true)
                BidPriceVerifyHelper.awaitingSettingsReturn = false
            }
            lifecycleScope.launch {
                UserInfo.bidPriceStatus = getUserStatusScope()
                if (isFinishing) return@launch
                showLoading(false)
            }
        }
    }

    private suspend fun getUserStatusScope(): Int
    {
        return withContext(Dispatchers.IO) {
            AuctionViewModel.getIdentifyCode()
        }
    }

    /**
     * True only when the pending flag is set and a session is selected.
     */
    fun hasBidPendingItem(): Boolean
    {
        return bidPending && selectedPosition >= 0
    }

    fun isPageResumed(): Boolean
    {
        return isResumed
    }

    /**
     * Returns the caller's view path from the intent, or an empty string when the extra is absent.
     */
    fun getViewPath(): String
    {
        return intent.getStringExtra("key_intent_view_path") ?: ""
    }

    /**
     * When ExperimentSwitch is off, handling passes to handleDisabled. Otherwise the detail page
     * opens with the list data for itemId, the position, the entrance type, the top-lot flag and
     * "是" or "否" for an active sort or filter. The request code lets the return scroll back to the
     * lot.
     */
    fun openAuctionDetail(
        position: Int,
        itemId: String?,
        viewType: Int,
        isTopLot: Int,
        isRecommended: Boolean
    )
    {
        LogUtil.debug("BaseAuctionAc", "item = " + position)
        if (!ExperimentSwitch.isEnabled()) {
            ExperimentSwitch.handleDisabled(this)
        } else {
            val intent = Intent(this, MyAuctionDetailActivity::class.java)
            intent.putExtra("key_is_recommended", isRecommended)
            intent.putExtra("key_view_path", getViewPath())
            ListDataViewModel.Companion().setAuctionListData(intent, itemId)
            intent.putExtra("auction_position", position)
            intent.putExtra("entrance_id", viewType)
            intent.putExtra("key_add_good_status", isTopLot)
            intent.putExtra("key_filtering", if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否")
            startActivityForResult(intent, BID_ACTIVITY_CODE)
        }

    }

    /**
     * A null or blank text hides the tip row and clears it; any other text is shown in the row.
     */
    fun updateTipText(text: String?)
    {
        binding.tipLt.visibility = if (TextUtil.isBlankOrNullString(text)) {
            binding.tipTv.text = ""
            View.GONE
        } else {
            binding.tipTv.isSelected = true
            binding.tipTv.text = text
            View.VISIBLE
        }
    }

    /**
     * When the type popup opens, the app bar shifts so the filter row's top meets the title bar's
     * bottom, by adding the gap to the behaviour's offset. For example, a title bottom of 250 and
     * a row top of 600 give a gap of -350, so an offset of -50 becomes -400. The icon switches
     * between close and more.
     */
    fun onTypePopShow(shown: Boolean)
    {
        if (shown) {
            val params = binding.appBarLayout.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val location = IntArray(2)
                binding.floatingContainerOne.getLocationOnScreen(location)
                val top = location[1]

                binding.titleLt.getLocationOnScreen(location)
                val bottom = location[1] + binding.titleLt.height

                val gap = bottom - top
                val behavior = params.behavior as AppBarLayout.Behavior
                LogUtil.debug("BaseAuctionAc", "onTypePopShow = " + gap + " - " + bottom + " - " + top + " - " + behavior.topAndBottomOffset)
                behavior.setTopAndBottomOffset(gap + behavior.topAndBottomOffset)
            }
            binding.moreIm.setImageResource(R.mipmap.close_gray_66_icon)
        } else {
            binding.moreIm.setImageResource(R.mipmap.check_more_gray_icon)
        }
    }


    /**
     * Back from the detail page, scrolls to the returned goods id. Missing data or a missing extra
     * gives null, which jumpToItem ignores.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BID_ACTIVITY_CODE) {
            try {
                val biddingId = data?.getStringExtra("key_auction_goods_id")
                jumpToItem(biddingId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The binding must be inflated and set before initView, which reads it throughout; the
     * receiver is registered last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuctionCenterBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        registerBidReceiver()
    }

    public override fun onDestroy() {
        super.onDestroy()
        unRegisterBidReceiver()
    }

    /**
     * The bid count is fetched only when the session list has items; otherwise refreshBidCount
     * only updates visibility. After that it refreshes the bid-price status and asks
     * RequestOtherUtil for user info.
     */
    public override fun onResume() {
        super.onResume()
        isResumed = true
        refreshBidCount(bidListAdapter.itemCount <= 0)
        updateUserBidPriceStatus()
        RequestOtherUtil.loadUserInfoIfLoggedIn(this)
    }

    public override fun onPause() {
        super.onPause()
        isResumed = false
    }
}
