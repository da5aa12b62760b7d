/*
 * An abstract Flutter host activity that handles bid-related routes coming from Flutter pages. It
 * opens the native auction detail screen for a tapped order and runs a bid through
 * BidPriceVerifyHelper and RequestUtil. It also offers a margin top-up popup that leads to a
 * deposit web page, and pushes updated bid data back to Flutter over the shared method channel. A
 * local broadcast receiver lives from onCreate to onDestroy and sends the same update for bids
 * placed elsewhere in the app. The updateMarginStatus flag links the deposit flow to onResume,
 * which then refreshes the user's bid status.
 */
package com.dh.auction.ui.flutter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.auction.AuctionSensorUtil
import app.auction.BidPriceVerifyHelper
import app.auction.track.BidTracker
import app.dialog.AbnormalAccountDialog
import app.net.ApiUrls
import app.popup.OrderCancelConfirmPopWindow
import app.util2.BidTimingStats
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.PopManager
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TokenUtil
import app.util2.BlacklistDialogs
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.BidOrder
import com.dh.auction.bean.DeviceDetailData
import com.dh.auction.bean.MyAuctionBidList
import com.dh.auction.bean.UserInfo
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import com.google.gson.Gson
import kotlinx.coroutines.launch
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.json.JSONArray
import org.json.JSONObject

import app.util2.ToastUtils
import app.util2.AppExecutors
/**
 * Subclasses inherit the route handlers onGoodsDetail and onBidPrice, and the flutterView and
 * window styling helpers come from FlutterMethodAc.
 */
abstract class FlutterBidPrice : FlutterMethodAc() {

    /**
     * Set to true only by gotoDepositPage; while it is true, each onResume refreshes the cached
     * bid status.
     */
    private var updateMarginStatus = false
    /**
     * Built on the first showLoading(true) and reused afterwards, so later calls only attach,
     * detach or hide the same overlay.
     */
    private var loadingView: ConstraintLayout? = null
    /**
     * This is the auction number given to the last showMarginPop call; the popup's confirm
     * tracking reads it and uses 0 when it is null.
     */
    private var mAuctionNo: Long? = 0

    companion object {
        private const val TAG = "FlutterBidPrice"
    }

    /**
     * The extra is parsed as JSON; a missing extra becomes "{}", whose getString("merchandiseId")
     * throws, so the catch below swallows it and nothing is sent to Flutter.
     */
    private val bidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val intentData = intent.getStringExtra("key_bid_intent_data") ?: "{}"
            try {
                val bidData = JSONObject(intentData)
                val merchandiseId = bidData.getString("merchandiseId")
                val bidPrice = bidData.getLong("bidPrice")
                val skuNum = bidData.getInt("skuNum")
                // Stock is optional in the broadcast and is passed on only when present, so the
                // Flutter payload has no stock key otherwise.
                if (bidData.has("stock")) {
                    updateGoodsInfo(merchandiseId, bidData.getInt("stock"), bidPrice, skuNum)
                }
                else {
                    updateGoodsInfo(merchandiseId, null, bidPrice, skuNum)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun unRegisterBidReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(bidReceiver)
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process with this exact
     * action string.
     */
    private fun registerBidReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_bid_broadcast_filter")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(bidReceiver, filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because registration happens here and removal happens in onDestroy, updates keep
        // reaching Flutter while the activity is stopped in the background.
        registerBidReceiver()
        // Posting defers the status bar styling until after onCreate returns, instead of applying
        // it mid-creation.
        window.decorView.post { setStatusTextColor(true) }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBidReceiver()
    }

    override fun onResume() {
        super.onResume()
        // This is where the activity returns from the deposit web page, so the bid status is
        // re-read once a top-up may have happened.
        updateUserBidPriceStatus()
        RequestOtherUtil.loadUserInfoIfLoggedIn(this)
    }

    override fun onStop() {
        super.onStop()
        // The blocking overlay is hidden on stop, so it does not reappear still spinning when the
        // user comes back.
        showLoading(false)
    }

    /**
     * The route arguments map is serialized with Gson and parsed again as a JSONObject. Each
     * sessionlistData entry is read as a BidOrder and reduced to four ids, and the whole list goes
     * to the detail screen so it can page between orders. For example, position 2 with three
     * orders opens the third one, while position 3 opens nothing.
     */
    fun onGoodsDetail(options: FlutterBoostRouteOptions) {
        val gson = Gson()
        LogUtil.debug(TAG, "options = " + options.pageName() + " - " + gson.toJson(options.arguments() as Map<*, *>))
        val argsJson = gson.toJson(options.arguments() as Map<*, *>)
        val jsonObject = JSONObject(argsJson)
        if (jsonObject.has("sessionlistData") && jsonObject.has("position")) {
            val sessionlistData = jsonObject.getJSONArray("sessionlistData")
            val orderList = arrayListOf<BidOrder>()
            for (i in 0 until sessionlistData.length()) {
                // JSONArray.getString returns an object element as its JSON text, which Gson then
                // maps onto BidOrder.
                val order = gson.fromJson(sessionlistData.getString(i), BidOrder::class.java)
                orderList.add(order)
            }
            val showAuctionDetailData = JSONArray()
            orderList.forEach {
                val detailItem = JSONObject()
                detailItem.put("biddingNo", it.biddingNo)
                detailItem.put("subjectId", it.id)
                detailItem.put("merchandiseId", it.merchandiseId)
                detailItem.put("goodsId", it.goodsId)
                showAuctionDetailData.put(detailItem)
            }
            val intPosition = jsonObject.getInt("position")
            if (orderList.size > intPosition) {
                val order = orderList[intPosition]
                val entranceId = order.entranceId
                val intent = Intent(this, MyAuctionDetailActivity::class.java)
                intent.putExtra("auction_good_list", showAuctionDetailData.toString())
                intent.putExtra("auction_position", intPosition)
                intent.putExtra("entrance_id", entranceId)
                startActivity(intent)
            }
        }
    }

    /**
     * The auction number is stored before the popup is shown so the confirm listener tracks the
     * right auction.
     */
    fun showMarginPop(parent: View, mAuctionNo: Long?) {
        this.mAuctionNo = mAuctionNo
        changePop.show(parent)
    }

    /**
     * The token, the current user and the phone are each required; if any is missing the same
     * toast is shown and the method stops. The deposit URL is the base URL with the generated
     * parameters appended, and the flag is set after launch so the next onResume refreshes the bid
     * status.
     */
    private fun gotoDepositPage() {
        val token: String = TokenUtil.getInstance().token
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val currentUser = BaseApplication.getCurrentUser()
        if (currentUser == null) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val statusHeight = 39
        val phone = currentUser.phone
        if (TextUtil.isBlankOrNullString(phone)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val now = TimeUtil.now()
        val depositParams = PayParamsCreator.buildPinganParams(token, statusHeight, phone, now)
        val url = ApiUrls.depositUrl + depositParams
        // the query part carries the login token and phone, so only the base path is logged
        LogUtil.debug(TAG, "deposit path = ${ApiUrls.depositUrl}")
        startTitleWebView(
                this@FlutterBidPrice,
                url,
                false, false, ""
        )
        updateMarginStatus = true
    }

    /**
     * Lazily created on first access and then reused, so dismiss listeners set later replace each
     * other on this one instance. The listener reacts only when it reports isConfirm as true, by
     * tracking the click and opening the deposit page.
     */
    val changePop: OrderCancelConfirmPopWindow by lazy {
        val popWindow = OrderCancelConfirmPopWindow.create(this)
        popWindow.setTitleText("额度不足")
        popWindow.setContentText("当前已达到新客免保证金出价上限，立即充值500元暗拍保证金，继续出价。")
        popWindow.setConfirmText("取消")
        popWindow.setCancelText("去充值")
        popWindow.setContentGravity(false)
        popWindow.setContentWidth(247)
        popWindow.build()
        popWindow.setListener { isConfirm ->
            if (isConfirm) {
                AuctionSensorUtil.trackNewUserValueIn("B2B_APP_insufficient_credit_limit_confirm_click", mAuctionNo ?: 0L)
                gotoDepositPage()
            }
        }
        popWindow
    }

    /**
     * All numbers are sent as strings. For example, merchandiseId "A1", bidPrice 1200 and skuNum 2
     * give {"merchandiseId":"A1","bidPrice":"1200","skuNum":"2"}. If the static channel is null,
     * the update is dropped with only a log line.
     */
    fun updateGoodsInfo(merchandiseId: String, stock: Int? = null, bidPrice: Long, skuNum: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("merchandiseId", merchandiseId)
        jsonObject.put("bidPrice", bidPrice.toString())
        jsonObject.put("skuNum", skuNum.toString())
        if (stock != null) {
            jsonObject.put("stock", stock.toString())
        }
        LogUtil.debug(TAG, "updateGoodsInfo = $jsonObject - ${MyFlutterActivity.mMethodChannel == null}")
        MyFlutterActivity.mMethodChannel?.invokeMethod("update_my_bid_list_result_method", jsonObject.toString())
    }

    /**
     * This does nothing unless the deposit flow ran. The identify code is fetched on the disk
     * executor, off the main thread, and stored in the static UserInfo.bidPriceStatus.
     */
    private fun updateUserBidPriceStatus() {
        if (!updateMarginStatus) {
            return
        }
        // With no logged-in user there is nothing to refresh.
        val currentUser = BaseApplication.getCurrentUser() ?: return
        AppExecutors.getInstance().diskExecutor.execute {
            UserInfo.bidPriceStatus = AuctionViewModel.getIdentifyCode()
        }
    }

    fun onBidPrice(options: FlutterBoostRouteOptions) {

        // Bidding is refused below API 24 (Android N), and a toast is shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ToastUtils.showCenterToast("当前手机系统版本过低，请升级系统版本或更换手机出价")
            return
        }
        LogUtil.debug(TAG, "options = " + options.pageName() + " - " + Gson().toJson(options.arguments() as Map<*, *>))
        val gson = Gson()
        val argsJson = gson.toJson(options.arguments() as Map<*, *>)
        val jsonObject = JSONObject(argsJson)
        // Both extPageResultItem and biddingDTO must be present; extPageResultItem is parsed
        // twice, once as device data for the verifier and once as the order used for tracking and
        // later updates.
        if (!jsonObject.has("extPageResultItem")) {
            ToastUtils.showCenterToast("extPageResultItem null !")
            return
        }
        if (!jsonObject.has("biddingDTO")) {
            ToastUtils.showCenterToast("biddingDTO null !")
            return
        }

        LogUtil.debug(TAG, "extPageResultItem = " + jsonObject.getString("extPageResultItem"))
        val goodsData = gson.fromJson(jsonObject.getString("extPageResultItem"), DeviceDetailData::class.java)
        val bidListItem = gson.fromJson(jsonObject.getString("biddingDTO"), MyAuctionBidList.Companion.BidInfo::class.java)
        val bidOrder = gson.fromJson(jsonObject.getString("extPageResultItem"), BidOrder::class.java)
        // A tracking failure is caught here so it cannot stop the bid flow.
        try {
            BidTracker.trackBidAuction(bidOrder)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        LogUtil.debug(TAG, "goodsData = " + goodsData.bidPrice + " - " + bidListItem.biddingNo + " - " + bidOrder.bidPrice)

        val bidVerifyHelper = BidPriceVerifyHelper.create()
        bidVerifyHelper.entranceType = 5
        // A null chargeServiceFee is treated as false.
        bidVerifyHelper.setContext(this).setDevice(goodsData).setAnchorViewDirect(window.decorView).setFromBidHistory(bidListItem.chargeServiceFee ?: false)
        bidVerifyHelper.setStepListener(object : BidPriceVerifyHelper.StepListener {
            override fun onStep(step: Int) {
                // Checking shows the activity overlay, while idle and error hide it; submitting
                // and confirming only change the status bar style.
                when (step) {
                    BidPriceVerifyHelper.STEP_IDLE -> {
                        showLoading(false)
                    }

                    BidPriceVerifyHelper.STEP_CHECKING -> {
                        showLoading(true)
                    }

                    BidPriceVerifyHelper.STEP_ERROR -> {
                        showLoading(false)
                    }

                    BidPriceVerifyHelper.STEP_SUBMITTING -> {
                        setStatusTextColor(true)
                    }

                    BidPriceVerifyHelper.STEP_CONFIRMING -> {
                        setStatusBarHalfDarkColor(true)
                    }
                }
            }
        })
        // Only the price, the returned device, the count and the source are used; date and
        // isSubscribe are ignored.
        bidVerifyHelper.setProceedCallback { totalPrice, back, skuNum, date, isSubscribe, bidFrom ->
            bidPrice(totalPrice, back, skuNum, bidFrom, bidVerifyHelper, bidOrder)
        }
        bidVerifyHelper.startBidVerification()
    }

    /**
     * A null device from the verifier ends the flow silently. Otherwise the helper's own loading
     * is shown, and the request runs in lifecycleScope, which is cancelled when the activity is
     * destroyed.
     */
    private fun bidPrice(totalPrice: Long, back: DeviceDetailData?, skuNum: Int, bidFrom: Int, verifyHelper: BidPriceVerifyHelper, bidOrder: BidOrder) {
        if (back == null) {
            return
        }
        showPopLoading(verifyHelper, true)
        lifecycleScope.launch {
            val biddingNo = "" + back.biddingNo
            val subjectId = "" + back.id
            val res = RequestUtil.fetchBidDealPrice(biddingNo, subjectId, totalPrice, back.goodsId, back.skuCode, skuNum, bidFrom)
            // This returns before any UI work if the activity was destroyed while the request was
            // in flight.
            if (isDestroyed) {
                return@launch
            }
            BidTimingStats.reporter.onBidResult(res)
            showPopLoading(verifyHelper, false)
            if (res.isSuccess) {
                dismissBidPop(verifyHelper, true)
                // A total of zero or less shows the cancel-bid success message rather than the bid
                // success message.
                if (totalPrice <= 0) {
                    ToastUtils.showCenterToast("取消出价成功!")
                }
                else {
                    ToastUtils.showCenterToast("出价成功!")
                }
                // The stored price is totalPrice multiplied by 100, so 350 becomes 35000.
                // allBidPrice uses the device price times the count, so 500 with skuNum 3 gives
                // 1500. The ×100 price is the value sent to Flutter below.
                bidOrder.bidPrice = totalPrice * 100
                bidOrder.priceCount = skuNum.toLong()
                bidOrder.allBidPrice = back.bidPrice * skuNum
                BidTracker.trackBidConfirm(bidOrder)
                updateGoodsInfo(back.merchandiseId.toString(), null, bidOrder.bidPrice, bidOrder.priceCount.toInt())
            } else {
                // A null code becomes "" and falls through to the generic toast. Each of the four
                // listed codes shows its own UI and returns early, which skips the toast.
                val code = res.code ?: ""
                when (code) {
                    "CB1005" -> {
                        val accountDialog = AbnormalAccountDialog.create(this@FlutterBidPrice)
                        // When this dialog closes, false is passed to setBidPanelVisible. The same
                        // happens for CB0600 and CB0508, but not for CB0602 here.
                        accountDialog.setOnDismissListener(DialogInterface.OnDismissListener { dismissBidPop(verifyHelper, false) })
                        accountDialog.show()
                        return@launch
                    }
                    "CB0600" -> {
                        val dialog = PopManager.showPopup(this@FlutterBidPrice, res.message)
                        dialog.setOnDismissListener(DialogInterface.OnDismissListener { dismissBidPop(verifyHelper, false) })
                        return@launch
                    }
                    "CB0602" -> {
                        BlacklistDialogs.factory.createDialog(this@FlutterBidPrice, JSONObject().apply {
                            put("入口位置:", "我的竞拍")
                        }, res.message).show(window.decorView)
                        return@launch
                    }
                    "CB0508" -> {
                        // 保证金不足
                        changePop.setOnDismissListener2 { dismissBidPop(verifyHelper, false) }
                        // The bidding number of the returned device is used as the auction number
                        // for the popup's tracking.
                        showMarginPop(window.decorView, back.biddingNo)
                        return@launch
                    }
                    else -> {}
                }
                // The server message is preferred; a blank message falls back to the fixed failure
                // text.
                if (!TextUtil.isBlankOrNullString(res.message)) {
                    ToastUtils.showCenterToast(res.message)
                }
                else {
                    ToastUtils.showCenterToast("出价失败")
                }
            }
        }
    }

    /**
     * Passes the flag straight to setBidPanelVisible and does nothing when the helper is null.
     */
    fun dismissBidPop(verifyHelper: BidPriceVerifyHelper?, dis: Boolean) {
        verifyHelper?.setBidPanelVisible(dis)
    }

    /**
     * Passes the flag straight to setLoadingVisible and does nothing when the helper is null.
     */
    fun showPopLoading(verifyHelper: BidPriceVerifyHelper?, show: Boolean) {
        verifyHelper?.setLoadingVisible(show)
    }

    /**
     * On the first show a full-screen ConstraintLayout is built with a spinner centred in it, and
     * its rotation animation starts at build time. Every call then sets the visibility and adds
     * the overlay to flutterView or removes it. A hide before any show does nothing, because
     * loadingView is still null.
     */
    private fun showLoading(show: Boolean) {
        if (show && loadingView == null) {
            val constraintLayout = ConstraintLayout(this)
            constraintLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val loadView = LayoutInflater.from(this).inflate(R.layout.include_progress_for_image, constraintLayout, false)
            loadView.setBackgroundResource(R.color.transparent)
            loadView.visibility = View.VISIBLE
            val imageView = loadView.findViewById<ImageView>(R.id.id_for_image_progress)
            val animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
            imageView?.startAnimation(animation)
            val signImg = loadView.findViewById<View>(R.id.id_home_progress_text)

            val loadViewParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // Constraining all four edges to the parent centres the wrap-content spinner.
            loadViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            loadViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            loadViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            loadViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayout.addView(loadView, loadViewParams)

            loadingView = constraintLayout
        }

        loadingView?.visibility = if (show) View.VISIBLE else View.GONE

        loadingView?.apply {
            try {
                if (show) {
                    // If the overlay already has a parent, as after two show(true) calls in a row,
                    // addView throws IllegalStateException. The catch swallows it, and the overlay
                    // stays attached and visible.
                    flutterView?.addView(this)
                } else {
                    flutterView?.removeView(this)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
