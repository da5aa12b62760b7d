/*
 * Builds a publishing entry screen with four mode cards, a two-tab ranking list, a banner and a
 * guide overlay that is shown once. Tapping a card goes to onCardClick. That method either opens a
 * Flutter page through FlutterBoost or calls navigateByType, which first checks the deposit
 * balance off the main thread. Tapping a ranking row runs onCardItemClick, then onSaleInputCheck,
 * then showPublishTypeDialog, and the popup choice is mapped back to onCardClick according to
 * seller type. Shared state lives in a few places: binding, expandText.isSelected as the expanded
 * flag, hotSaleText.isSelected as the tab choice, guideIndex, and the companion's guideShown.
 * onResume reloads the list and the banner, and refreshing the banner decides the bottom margin
 * and whether the guide appears.
 */
package com.dh.auction.ui.issue

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseMainForGuideAc
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.bean.SellerEvaluation
import com.dh.auction.ui.flutter.EventBusUtils
import com.dh.auction.ui.flutter.EventMessage
import com.dh.auction.ui.order.DimensionUtils
import app.adapter.GoodsIssueAdapter
import app.binding.GoodsIssueNewBinding
import app.popup.ConfirmPopup
import app.popup.DepositTipPopup
import app.popup.ShipModePopup
import app.util2.DepositBalanceUtil
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import home.special.HomeSensorUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.UUID

/**
 * 发布入口 ----- 精准发货，快速发货，单台发布，批量发布
 */
class GoodsIssueActivity : BaseGoodsIssueActivity() {

    /**
     * Created on the first call to setGuidePopupVisible(true) and reused on later calls.
     */
    private var guidePopup: DepositTipPopup? = null
    /**
     * Assigned in initView and read by almost every other method, so initView must run before
     * anything else touches the views, as onCreate ensures.
     */
    private lateinit var binding: GoodsIssueNewBinding
    /**
     * Holds the balance check started by navigateByType, and onDestroy disposes it so no result
     * arrives after the screen is destroyed.
     */
    private var subscription: io.reactivex.disposables.Disposable? = null
    /**
     * Backs recyclerView1, the hot-sale tab, while priceAdapter backs recyclerView2, the
     * price-rise tab. getList fills only the adapter of the selected tab.
     */
    private val hotAdapter = GoodsIssueAdapter()
    private val priceAdapter= GoodsIssueAdapter()
    /**
     * Set by getBannerScope. Its pictureUrl decides the banner's visibility, the collapsed bottom
     * margin and whether the guide may start.
     */
    private var activityRemind: ActivityRemind? = null
    /**
     * guideMask, knowButton and skipButton are built by showGuideViews and added to rootLayout
     * only while they are null. After that, code only toggles their visibility.
     */
    private var guideMask: ImageView? = null
    private var knowButton: TextView? = null
    private var skipButton: TextView? = null
    /**
     * Position in guideImages of the picture shown on the mask. updateGuideState resets it to 0,
     * and nextGuideImageIndex advances it.
     */
    private var guideIndex = 0

    /**
     * Created on first access and then reused. showPublishTypeDialog sets its mode, its quick
     * option and its onSelected again each time it shows it.
     */
    private val shoppingPopupLazy: ShipModePopup by lazy {
        return@lazy ShipModePopup.create(this)
    }

    /**
     * A single confirm popup with no content line, where choice 1 only dismisses it.
     * onCardItemClick shows it for position 1 when the row's status is not 1.
     */
    private val tipDialogLazy: ConfirmPopup by lazy {
        return@lazy ConfirmPopup.create(this).apply {
            setConfirmText("确定").setTitleText("此机型已失效，看看其他机型").setContentText("")
                .setContentVisible(false)
            onSelected = {
                if (it == 1) popDismiss()
            }
        }
    }

    fun getTipDialog(): ConfirmPopup {
        return tipDialogLazy
    }

    fun getShoppingPopup(): ShipModePopup {
        return shoppingPopupLazy
    }

    /**
     * Shows loading until the balance result arrives on the main thread. With enough balance, type
     * 2 opens the single-publish page and type 3 the batch page, and any other type does nothing.
     * With too little balance, the deposit tip popup shows instead.
     */
    fun navigateByType(type: Int, item: SellerEvaluation.Companion.EvaluationData?, pathId: String) {
        setLoadingVisible(true)
        // 保证金余额足够才可发布
        subscription = io.reactivex.Observable.just("")
            .map {
                // Runs on the io scheduler set by subscribeOn below. A null balance is treated the
                // same as a low one.
                val balance = DepositBalanceUtil.fetchDepositBalance()
                // Example: a sellerAvailableAmount of 999999 gives false and shows the tip popup,
                // while 1000000 gives true and navigation goes ahead.
                balance != null && balance.sellerAvailableAmount >= 1000000L
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // If the activity is finishing, the subscriber returns at once and does not even
                // hide the loading bar.
                if (isFinishing) return@subscribe
                setLoadingVisible(false)
                if (it) {
                    if (type == 2) {
                        // The event is tracked only for a direct card tap, where item is null. Row
                        // taps are tracked in onCardItemClick and showPublishTypeDialog instead.
                        if (item == null) {
                            HomeSensorUtil.trackGoodsIssueClick(
                                "B2B_APP_AssociatedmerchantSingleuploadclick",
                                pathId
                            )
                        }
                        // Fills the map returned by getUserParams in place. type "1" marks single
                        // publish, and the batch branch below sends "2" to the same page.
                        // productId and listType are added only when a row item is given, and they
                        // may be null when modelId or type is null.
                        val params: Map<String, Any> = PayParamsCreator.getUserParams().also { map ->
                            map["type"] = "1"
                            map["path_id"] = pathId
                            item?.let {
                                map["productId"] = it.modelId?.toString()
                                map["listType"] = it.type?.toString()
                            }

                        }

                        // Opens with request code 888 and a new random uniqueId on every call.
                        com.idlefish.flutterboost.FlutterBoost.instance().open(
                            com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder()
                                .pageName("JointlyListedClassifyPage")
                                .arguments(params)
                                .requestCode(888)
                                .uniqueId(UUID.randomUUID().toString())
                                .build()
                        )
                    } else if (type == 3) {
                        if (item == null) {
                            HomeSensorUtil.trackGoodsIssueClick(
                                "B2B_APP_AssociatedmerchantBatchuploadclick",
                                pathId
                            )
                        }
                        // Same arguments as the single-publish branch except that type is "2".
                        val params: Map<String, Any> = PayParamsCreator.getUserParams().also { map ->
                            map["type"] = "2"
                            map["path_id"] = pathId
                            item?.let {
                                map["productId"] = it.modelId?.toString()
                                map["listType"] = it.type?.toString()
                            }
                        }

                        com.idlefish.flutterboost.FlutterBoost.instance().open(
                            com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder()
                                .pageName("JointlyListedClassifyPage")
                                .arguments(params)
                                .requestCode(888)
                                .uniqueId(UUID.randomUUID().toString())
                                .build()
                        )
                    }
                } else {
                    // Reached when the balance is null or below the threshold. The user sees the
                    // deposit tip popup and is not navigated anywhere.
                    setGuidePopupVisible(true)
                }
            }
    }

    /**
     * Each card passes the current time as a string for pathId. That one value then goes to the
     * analytics events and to the Flutter page arguments of that tap.
     */
    fun setViewListener() {
        binding.backLayout.setOnClickListener {
            finish()
        }
        binding.preciseInclude.container.setOnClickListener {
            onCardClick(
                0,
                null,
                TimeUtil.now().toString()
            )
        }
        binding.quickInclude.container.setOnClickListener {
            onCardClick(
                1,
                null,
                TimeUtil.now().toString()
            )
        }
        binding.singleInclude.container.setOnClickListener {
            onCardClick(
                2,
                null,
                TimeUtil.now().toString()
            )
        }
        binding.patchInclude.container.setOnClickListener {
            onCardClick(
                3,
                null,
                TimeUtil.now().toString()
            )
        }
        // switchRankingTab must run before getList, because getList reads the tab from
        // hotSaleText.isSelected.
        binding.hotSaleText.setOnClickListener {
            switchRankingTab(0)
            IssueSensorUtil.instance.trackListSwitchClick("热销")
            getList()
        }
        binding.risePriceText.setOnClickListener {
            switchRankingTab(1)
            IssueSensorUtil.instance.trackListSwitchClick("涨价")
            getList()
        }
        //消费点击事件，防穿透
        binding.recyclerLayout.setOnClickListener { }
        // The expanded overlay only collapses, while checkedLayout switches between the two
        // states.
        binding.expandLayout.setOnClickListener {
            setExpanded(false)
        }
        binding.checkedLayout.setOnClickListener {
            toggleExpandState()
        }
        // activityRemind?.url is null until a banner has loaded, but the banner stays hidden
        // without a picture.
        binding.bannerImage.setOnClickListener {
            openWebViewActivity(this, activityRemind?.url, false, true)
        }
    }

    /**
     * expandText.isSelected is the single expanded flag, read by onKeyDown, updateBottomMargin and
     * the companion's list checks. Collapsing also scrolls both lists back to the top.
     */
    private fun setExpanded(expand: Boolean) {
        binding.expandText.isSelected = expand
        if (binding.expandText.isSelected) {
            binding.expandText.text = "收起"
            binding.expandLayout.visibility = View.VISIBLE
            IssueSensorUtil.instance.trackUnfoldClick()
        } else {
            binding.expandText.text = "展开"
            binding.expandLayout.visibility = View.INVISIBLE
            binding.recyclerView1.smoothScrollToPosition(0)
            binding.recyclerView2.smoothScrollToPosition(0)
        }
        // The margin changes the lists' available height, so the scroll check runs after it and
        // sees the new size.
        updateBottomMargin(binding.expandText.isSelected)
        postScrollCheck()
    }

    private fun toggleExpandState() {
        setExpanded(!binding.expandText.isSelected)
    }

    /**
     * Type 0 selects hot sale and any other value selects price rise. The selected label becomes
     * orange, bold and 18sp, and the other becomes gray, normal and 13sp. hotSaleText.isSelected
     * is what getSelectedTabType later reads.
     */
    private fun switchRankingTab(type: Int) {
        switchListVisibility(type)
        if (type == 0) {
            binding.hotSaleText.isSelected = true
            binding.risePriceText.isSelected = false
            binding.hotSaleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.risePriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.hotSaleText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.orange_FF4C00
                )
            )
            binding.risePriceText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_333333
                )
            )
            binding.hotSaleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            binding.risePriceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else {
            binding.hotSaleText.isSelected = false
            binding.risePriceText.isSelected = true
            binding.hotSaleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.risePriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.hotSaleText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_333333
                )
            )
            binding.risePriceText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.orange_FF4C00
                )
            )
            binding.hotSaleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            binding.risePriceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    /**
     * Only one list is visible at a time, and postScrollCheck uses this visibility to choose which
     * list to measure.
     */
    private fun switchListVisibility(type: Int) {
        if (type == 0) {
            binding.recyclerView1.visibility = View.VISIBLE
            binding.recyclerView2.visibility = View.GONE
        } else {
            binding.recyclerView1.visibility = View.GONE
            binding.recyclerView2.visibility = View.VISIBLE
        }
    }

    /**
     * Position 0 is precise shipping, 1 quick shipping, 2 single publish and 3 batch publish, and
     * any other value does nothing. A null item means a direct card tap, and a non-null item comes
     * from a ranking row.
     */
    private fun onCardClick(position: Int, item: SellerEvaluation.Companion.EvaluationData?, pathId: String) {
        when (position) {
            // Both branches open the same page through trackJointlyListedClick, and only a direct
            // tap also sends the extra analytics event.
            0 -> { //精准发货
                if (item == null) {
                    SensorsUtils.trackEventWithProperties(
                        "B2B_APP_DirectlyAccurateDelivery",
                        JSONObject().also { obj ->
                            obj.put("path_id", pathId)
                        }
                    )
                    trackJointlyListedClick(null, pathId)
                } else {
                    trackJointlyListedClick(item, pathId)
                }
            }
            // Both branches open QuickDeliveryPage with only path_id added. The item's model is
            // not passed, and the item branch only adds a debug log.
            1 -> { //快速发货
                if (item == null) {
                    SensorsUtils.trackEventWithProperties(
                        "B2B_APP_DirectlyFastDelivery",
                        JSONObject().also { obj ->
                            obj.put("path_id", pathId)
                        }
                    )

                    val params: Map<String, Any> =
                        PayParamsCreator.getUserParams().also { map ->
                            map["path_id"] = pathId
                        }

                    com.idlefish.flutterboost.FlutterBoost.instance().open(
                        com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder()
                            .pageName("QuickDeliveryPage")
                            .arguments(params)
                            .requestCode(888)
                            .uniqueId(UUID.randomUUID().toString())
                            .build()
                    )
                } else {
                    LogUtil.debug("onCardClick", "onCardClick:$position")
                    val params: Map<String, Any> =
                        PayParamsCreator.getUserParams().also {
                            it["path_id"] = pathId
                        }

                    com.idlefish.flutterboost.FlutterBoost.instance().open(
                        com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder()
                            .pageName("QuickDeliveryPage")
                            .arguments(params)
                            .requestCode(888)
                            .uniqueId(UUID.randomUUID().toString())
                            .build()
                    )
                }
            }
            // Single and batch publishing both go through the deposit-balance check in
            // navigateByType.
            2 -> { //单台发布
                navigateByType(2, item, pathId)
            }
            3 -> { //批量发布
                navigateByType(3, item, pathId)
            }
        }
    }


    /**
     * Only opens JointlyListedClassifyPage and tracks nothing. Unlike navigateByType, type is the
     * Int 3 rather than a string, and the request code is 999 instead of 888.
     */
    private fun trackJointlyListedClick(item: SellerEvaluation.Companion.EvaluationData?, pathId: String) {
        val params: Map<String, Any> = PayParamsCreator.getUserParams().also { map ->
            map["type"] = 3
            map["path_id"] = pathId
            item?.let {
                map["productId"] = it.modelId?.toString()
                map["listType"] = it.type?.toString()
            }
        }

        com.idlefish.flutterboost.FlutterBoost.instance().open(
            com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder()
                .pageName("JointlyListedClassifyPage")
                .arguments(params)
                .requestCode(999)
                .uniqueId(UUID.randomUUID().toString())
                .build()
        )
    }

    /**
     * Records the selection event first for every tap. Then position 1 with status 1 goes on to
     * the sale check, position 1 with any other status shows the tip dialog, and other positions
     * stop after tracking.
     */
    private fun onCardItemClick(position: Int, item: SellerEvaluation.Companion.EvaluationData) {
        val pathId = TimeUtil.now().toString()
        IssueSensorUtil.instance.trackModeSelectClick(item, pathId)
        // A null status fails the toInt comparison here, so that row gets the tip dialog.
        if (position == 1 && item.status?.toInt() == 1) {
            onSaleInputCheck(item, pathId)
        } else {
            if (position == 1) {
                getTipDialog().shouPop(binding.rootLayout)
            }
        }
    }

    /**
     * The loading bar covers the suspending checkModule call. The publish-type popup opens only
     * when the call returns true, and false leaves the screen as it was.
     */
    fun onSaleInputCheck(item: SellerEvaluation.Companion.EvaluationData, pathId: String) {
        lifecycleScope.launch {
            setLoadingVisible(true)
            val result = checkModule(item.modelId)
            setLoadingVisible(false)
            if (result) {
                showPublishTypeDialog(item, pathId)
            }
        }
    }

    /**
     * Sellers (sellerType 2) get batch mode, and the quick option appears only with publish
     * permission. Everyone else gets exact mode with the quick option always visible.
     */
    private fun showPublishTypeDialog(item: SellerEvaluation.Companion.EvaluationData, pathId: String) {
        val seller = isSeller()
        if (seller) getShoppingPopup().setBatchSendMode()
            .setQuickVisible(hasPublishPermission()).shouPop(binding.root)
        else
            getShoppingPopup().setExactSendMode()
                .setQuickVisible(true).shouPop(binding.root)
        // The handler is replaced on every show, so it always uses the latest item and pathId, and
        // it checks isSeller again at selection time. Example: for a seller, choice 1 becomes
        // onCardClick(2) and choice 2 becomes onCardClick(3). For others they become 0 and 1.
        getShoppingPopup().onSelected = { it ->
            when (it) {
                1 -> {
                    if (isSeller()) {
                        onCardClick(2, item, pathId)
                        IssueSensorUtil.instance.trackSelectShippingTypeClick(item, "单台发布", pathId)
                    } else {
                        onCardClick(0, item, pathId)
                        IssueSensorUtil.instance.trackSelectShippingTypeClick(item, "精准发货", pathId)
                    }
                    getShoppingPopup().popDismiss()
                }
                2 -> {
                    if (isSeller()) {
                        onCardClick(3, item, pathId)
                        IssueSensorUtil.instance.trackSelectShippingTypeClick(item, "批量发布", pathId)
                    } else {
                        onCardClick(1, item, pathId)
                        IssueSensorUtil.instance.trackSelectShippingTypeClick(item, "快速发货", pathId)
                    }
                    getShoppingPopup().popDismiss()
                }
            }
        }
    }

    /**
     * Hides the empty hint and shows loading, then fetches the ranking of the current tab inside
     * lifecycleScope and gives the result to that tab's adapter.
     */
    private fun getList() {
        showEmptyHint(false, "")
        setLoadingVisible(true)
        lifecycleScope.launch {
            // The tab is read once when the coroutine starts. A tab switch during loading starts
            // its own getList.
            val type = getSelectedTabType()
            val data = getDataList(type)
            val dataList = data.items
            // Type 2 is the price-rise tab. A null or empty list shows that tab's hint text, and
            // showEmptyHint also collapses the list.
            if (type == 2) {
                showEmptyHint(dataList.isNullOrEmpty(), "最新涨价榜暂未公布")
                priceAdapter.setDataList(dataList)
            } else {
                showEmptyHint(dataList.isNullOrEmpty(), "最新热销榜暂未公布")
                hotAdapter.setDataList(dataList)
            }
            setLoadingVisible(false)
            // Runs after the new data is set, because whether a list can scroll depends on its
            // content.
            postScrollCheck()
        }
    }

    // 1：热销榜，2：涨价榜
    private fun getSelectedTabType(): Int {
        return if (binding.hotSaleText.isSelected) 1 else 2
    }

    /**
     * Showing the hint collapses the list and sets its text first. Hiding it only hides the group
     * and leaves the old text in place.
     */
    private fun showEmptyHint(show: Boolean, tipContent: String) {
        if (show) {
            setExpanded(false)
            binding.defaultTip.text = tipContent
        }
        binding.defaultGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Runs on every resume. The fetched value replaces activityRemind as it is, and
     * refreshActivityRemind then redraws the banner from it.
     */
    private fun getBannerScope() {
        lifecycleScope.launch {
            activityRemind = QuickIssueActivity.fetchBannerAsync(1, 1)
            refreshActivityRemind()
        }
    }

    /**
     * Inflates the layout, fills the four cards, selects the hot-sale tab, collapses the list and
     * attaches both adapters. Both adapters send row taps to onCardItemClick.
     */
    fun initView() {
        binding = GoodsIssueNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.defaultTip.text = "最新热销榜暂未公布"
        binding.defaultImage.setImageResource(R.mipmap.pic_sale_default)

        binding.preciseInclude.image.setImageResource(R.mipmap.icon_exact_send)
        binding.preciseInclude.title.text = "精准发货"
        binding.preciseInclude.content.text =getString(R.string.string_284)

        binding.quickInclude.image.setImageResource(R.mipmap.icon_quick_send)
        binding.quickInclude.title.text = "快速发货"
        binding.quickInclude.content.text = "1件起发"

        binding.singleInclude.image.setImageResource(R.mipmap.icon_one_send)
        binding.singleInclude.title.text = "单台发布"
        binding.singleInclude.content.text = getString(R.string.string_286_1)

        binding.patchInclude.image.setImageResource(R.mipmap.icon_more_send)
        binding.patchInclude.title.text = "批量发布"
        binding.patchInclude.content.text = getString(R.string.string_286_2)

        binding.hotSaleText.text = "热销榜"
        binding.risePriceText.text = "涨价榜"
        // Runs before any getList so that getSelectedTabType starts out returning 1.
        switchRankingTab(0)

        binding.checkedLayout.background = DrawableUtils.topRoundedSolid(
            ContextCompat.getColor(this, R.color.gray_F4F5F7),
            16
        )

        // Sets the collapsed margin while the banner is still hidden. refreshActivityRemind
        // recomputes it once the banner state is known.
        setExpanded(false)
        binding.recyclerView1.layoutManager = LinearLayoutManager(this)
        binding.recyclerView1.adapter = hotAdapter
        hotAdapter.setOnItemClickListener { position, item ->
            onCardItemClick(position, item)
        }

        binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        binding.recyclerView2.adapter = priceAdapter
        priceAdapter.setOnItemClickListener { position, item ->
            onCardItemClick(position, item)
        }

        // Hidden cards use INVISIBLE, so they keep their space in the layout. Non-sellers lose
        // single and batch publishing, and sellers see batch publishing only with publish
        // permission.
        if (!isSeller()) {
            binding.tipTwo.visibility = View.INVISIBLE
            binding.singleInclude.container.visibility = View.INVISIBLE
            binding.patchInclude.container.visibility = View.INVISIBLE
        } else {
            binding.tipTwo.visibility = View.VISIBLE
            binding.singleInclude.container.visibility = View.VISIBLE
            if (hasPublishPermission()) {
                binding.patchInclude.container.visibility = View.VISIBLE
            } else {
                binding.patchInclude.container.visibility = View.INVISIBLE
            }
        }
    }

    private fun setGuidePopupVisible(show: Boolean) {
        if (show) {
            if (guidePopup == null) {
                guidePopup = DepositTipPopup(this)
            }
            guidePopup?.shouPop(binding.root)
        } else {
            guidePopup?.popDismiss()
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        if (show) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * A blank or null pictureUrl hides the banner, and otherwise Glide loads the picture into it.
     * Banner visibility changes the collapsed margin, so updateBottomMargin runs afterwards, and
     * then the guide check runs.
     */
    private fun refreshActivityRemind() {
        binding.bannerImage.visibility = if (TextUtil.isBlankOrNullString(
                activityRemind?.pictureUrl
            )
        ) {
            View.GONE
        } else {
            Glide.with(this).load(activityRemind?.pictureUrl).into(binding.bannerImage)
            LogUtil.debug(
                "GoodsIssueActivity",
                "mActivityRemind?.pictureUrl = " + activityRemind?.pictureUrl
            )
            View.VISIBLE
        }
        updateBottomMargin(binding.expandText.isSelected)
        updateGuideState()
    }

    /**
     * Starts the guide only when a banner picture exists, the companion flag guideShown is still
     * true and the current user has sellerActivities. Setting the flag to false means the guide
     * starts at most once while the process lives. In every other case any guide views are hidden.
     */
    private fun updateGuideState() {
        if (!TextUtil.isBlankOrNullString(activityRemind?.pictureUrl) && guideShown) {
            val user = BaseApplication.getCurrentUser()
            if (user != null && user.sellerActivities) {
                guideShown = false
                readGuideScope(2)
                showGuideViews()
                // Resets the guide to the first picture. The mask already loads guideImages[0]
                // when it is created.
                guideIndex = 0
                guideMask?.visibility = View.VISIBLE
                skipButton?.visibility = View.VISIBLE
                return
            }
        }
        hideGuideViews()
    }

    /**
     * Launched in lifecycleScope without waiting, so the guide appears whether or not the post has
     * finished.
     */
    private fun readGuideScope(type: Int) {
        lifecycleScope.launch {
            BaseMainForGuideAc.postGuideStatus(type)
        }
    }

    private fun hideGuideViews() {
        knowButton?.visibility = View.GONE
        skipButton?.visibility = View.GONE
        guideMask?.visibility = View.GONE
    }

    /**
     * Drawable ids shown on the mask in order. nextGuideImageIndex returns these ids, not
     * positions.
     */
    private val guideImages = arrayOf(
        R.drawable.guide_seller_activity1,
        R.drawable.guide_seller_activity2,
        R.drawable.guide_seller_activity3
    )

    /**
     * Each view is created and added to rootLayout only while it is null, so repeated calls add no
     * duplicates. The mask fills the root with a half-transparent background.
     */
    private fun showGuideViews() {
        if (guideMask == null) {
            guideMask = ImageView(this)
            guideMask?.setBackgroundResource(R.color.black_halt_transparent_99)
            guideMask?.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            Glide.with(this).load(guideImages[0]).into(guideMask!!)
            // Each tap moves one picture forward. With three pictures, the first tap goes to index
            // 1 and shows the skip button. The second goes to index 2, shows the know button and
            // hides skip. The third returns 0, which takeIf drops, so the last picture stays.
            guideMask?.setOnClickListener {
                nextGuideImageIndex().takeIf { it > 0 }?.let {
                    Glide.with(this).load(it).into(guideMask!!)
                    if (guideIndex == guideImages.size - 1) {
                        knowButton?.visibility = View.VISIBLE
                        skipButton?.visibility = View.GONE
                    }
                    if (guideIndex < guideImages.size - 1) {
                        skipButton?.visibility = View.VISIBLE
                    }
                }
            }
            binding.rootLayout.addView(guideMask, guideMask?.layoutParams)
        }

        // Placed centered 90dp above the bottom. It starts GONE and appears only on the last
        // picture.
        if (knowButton == null) {
            knowButton = TextView(this)
            knowButton?.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dpToPxInt(32)
            ).also {
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.rightToRight = ConstraintSet.PARENT_ID
                it.leftToLeft = ConstraintSet.PARENT_ID
                it.bottomMargin = DimensionUtils.dpToPxInt(90)
            }
            knowButton?.gravity = Gravity.CENTER
            knowButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            knowButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            knowButton?.setPadding(
                DimensionUtils.dpToPxInt(30),
                0,
                DimensionUtils.dpToPxInt(30),
                0
            )
            knowButton?.background = DrawableUtils.roundedStroke(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white_halt_transparent_22),
                1,
                50
            )
            knowButton?.text = "我知道了"
            // Hides all three guide views and leaves guideIndex where it is.
            knowButton?.setOnClickListener {
                BaseMainForGuideAc.trackGuideAction("跳过", 1, "卖家")
                hideGuideViews()
            }
            binding.rootLayout.addView(knowButton, knowButton?.layoutParams)
            knowButton?.visibility = View.GONE
        }

        // Placed in the top-right corner, 45dp down and 25dp in. It starts GONE, and
        // updateGuideState shows it when the guide begins.
        if (skipButton == null) {
            skipButton = TextView(this)
            skipButton?.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dpToPxInt(32)
            ).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.rightToRight = ConstraintSet.PARENT_ID
                it.topMargin = DimensionUtils.dpToPxInt(45)
                it.rightMargin = DimensionUtils.dpToPxInt(25)
            }
            skipButton?.gravity = Gravity.CENTER
            skipButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            skipButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            skipButton?.setPadding(
                DimensionUtils.dpToPxInt(30),
                0,
                DimensionUtils.dpToPxInt(30),
                0
            )
            skipButton?.background = DrawableUtils.roundedStroke(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white_halt_transparent_22),
                1,
                50
            )
            skipButton?.text = "跳过"
            skipButton?.setOnClickListener {
                BaseMainForGuideAc.trackGuideAction("跳过", 1, "卖家")
                hideGuideViews()
            }
            binding.rootLayout.addView(skipButton, skipButton?.layoutParams)
            skipButton?.visibility = View.GONE
        }
    }

    /**
     * Increments guideIndex before reading it and returns 0 once the index passes the last
     * picture. The index keeps growing on further taps.
     */
    private fun nextGuideImageIndex(): Int {
        guideIndex++
        return if (guideIndex >= guideImages.size) 0 else guideImages[guideIndex]
    }

    /**
     * When expanded, the list gets a 70dp bottom margin. When collapsed, it gets 399dp with the
     * banner visible or 341dp without it, a 58dp difference. The margin is changed in place on the
     * existing params, so requestLayout is needed for it to take effect.
     */
    private fun updateBottomMargin(expanded: Boolean) {
        if (expanded) {
            (binding.recyclerLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomMargin = DimenUtils.dpToPx(70f).toInt()
            }
        } else {
            (binding.recyclerLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomMargin =
                    DimenUtils.dpToPx(if (binding.bannerImage.visibility == View.VISIBLE) 399f else 341f).toInt()
            }
        }
        binding.recyclerLayout.requestLayout()
    }

    /**
     * A null user or any sellerType other than 2 counts as not a seller.
     */
    private fun isSeller(): Boolean {
        val user = BaseApplication.getCurrentUser()
        return user != null && user.sellerType == 2
    }

    /**
     * Only publishPermission 2 grants permission. Any other value from a present user is logged
     * and gives false.
     */
    private fun hasPublishPermission(): Boolean {
        val user = BaseApplication.getCurrentUser()
        return if (user != null && user.publishPermission == 2) true
        else {
            if (user != null) {
                LogUtil.debug(
                    "GoodsIssueActivity",
                    "publishPermission = " + user.publishPermission
                )
            }
            false
        }
    }

    /**
     * post delays the check until the pending layout pass, so canScrollVertically sees the new
     * margin and data. Only the visible list is checked.
     */
    private fun postScrollCheck() {
        if (binding.recyclerView1.visibility == View.VISIBLE) {
            binding.recyclerView1.post {
                updateHotListVisibility(this, binding)
            }
        }
        if (binding.recyclerView2.visibility == View.VISIBLE) {
            binding.recyclerView2.post {
                updatePriceListVisibility(this, binding)
            }
        }
    }

    /**
     * Result code 110023 from a child screen is passed on to this screen's caller, and this screen
     * then finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 110023) {
            setResult(110023)
            finish()
        }
    }

    //----------------- lifecycle begin -----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must come first because setViewListener uses the lateinit binding.
        initView()
        setViewListener()
        EventBusUtils.register(this)
    }

    /**
     * A back press first collapses an expanded list and then hides a visible guide. Each case
     * returns without calling super, so the activity stays open, and only a third press reaches
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.expandText.isSelected) {
                setExpanded(false)
                return false
            }
            if (guideMask?.visibility == View.VISIBLE) {
                hideGuideViews()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on every resume, including the first one after onCreate, so the list and the banner are
     * fetched again each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        getList()
        getBannerScope()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops a pending balance check so its subscriber does not run after destruction.
            subscription?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBusUtils.unregister(this)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Events arrive on the main thread, and
     * each one's action, totalNum and code are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageReceived(eventMessage: EventMessage) {
        val action = eventMessage.action

        LogUtil.debug(
            "onEventMessageReceived",
            "eventMessage: " + eventMessage.action + "  totalNum: " + eventMessage.totalNum+"  code: "+eventMessage.code
        )
        if (!TextUtil.isEmptyOrNullString(action)) {
            when (action) {
                "jointly_did_published_method" -> {
                }
            }
        }
    }

    //----------------- lifecycle end -----------------


    companion object {
        //默认展示引导，展示后置为false
        private var guideShown = true

        /**
         * Shows the toggle bar and gradient when recyclerView1 can scroll either way or the list
         * is expanded, and otherwise makes them INVISIBLE. It runs from a posted runnable, so it
         * first returns if the activity is finishing.
         */
        fun updateHotListVisibility(activity: GoodsIssueActivity, binding: GoodsIssueNewBinding) {
            if (activity.isFinishing) return
            if (binding.recyclerView1.canScrollVertically(-1) ||
                binding.recyclerView1.canScrollVertically(1) || binding.expandText.isSelected
            ) {
                binding.checkedLayout.visibility = View.VISIBLE
                binding.gradientView.visibility = View.VISIBLE
            } else {
                binding.checkedLayout.visibility = View.INVISIBLE
                binding.gradientView.visibility = View.INVISIBLE
            }
        }

        /**
         * Same rule as updateHotListVisibility, applied to recyclerView2, the price-rise list.
         */
        fun updatePriceListVisibility(activity: GoodsIssueActivity, binding: GoodsIssueNewBinding) {
            if (activity.isFinishing) return
            if (binding.recyclerView2.canScrollVertically(-1) ||
                binding.recyclerView2.canScrollVertically(1) || binding.expandText.isSelected
            ) {
                binding.checkedLayout.visibility = View.VISIBLE
                binding.gradientView.visibility = View.VISIBLE
            } else {
                binding.checkedLayout.visibility = View.INVISIBLE
                binding.gradientView.visibility = View.INVISIBLE
            }
        }
    }
}
