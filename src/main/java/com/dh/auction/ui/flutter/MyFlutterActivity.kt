/*
 * Hosts the app's Flutter pages inside a FlutterBoost container activity and links Flutter and
 * native code both ways. initFlutterBoost installs a delegate: pushFlutterRoute opens a new
 * MyFlutterActivity on the shared cached engine, and pushNativeRoute switches on the page name to
 * start native screens. It also installs an engine callback that opens a method channel, sends the
 * base URL to Dart and handles Flutter-to-native calls. Most branches act on one static field,
 * mMyFlutterActivity, which the lifecycle methods keep pointing at the container now in front. A
 * branch that finds the field null does nothing.
 */
package com.dh.auction.ui.flutter

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.PhotoForCamera
import com.dh.auction.ui.camera.CameraNewAc
import com.dh.auction.ui.issue.DeductionListActivity
import com.dh.auction.ui.order.OrderManageActivity
import com.dh.auction.ui.personalcenter.change.ChangeAc
import com.dh.auction.ui.personalcenter.discuss.ValdeNorListActivity
import com.dh.auction.ui.personalcenter.invoice.InvoiceTitleManagerAc
import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct
import com.google.gson.Gson
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import java.util.UUID
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostDelegate
import org.json.JSONObject
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import app.util2.ClickFilter
import app.util2.LogUtil.debug
import app.util2.PayParamsCreator
import app.util2.PopManager
import app.util2.SharedPrefs
import app.util2.ToastUtils
import app.net.ApiUrls

/**
 * Native routes and channel calls reach instance members such as onOrderDetail and changeSealBag
 * through the static mMyFlutterActivity field, never through a direct reference.
 */
class MyFlutterActivity : FlutterPhotoUploadActivity() {
    /**
     * True from onResume until onPause. The delayed runnable posted in onResume reads it to decide
     * whether this container may still claim the static instance.
     */
    private var isCurrentActivityResume = false

    /**
     * Android calls this overload only for activities that use a persistable mode. The
     * one-argument overload below covers the usual path, so both overloads register the new
     * container as the current instance.
     */
    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        debug(TAG, "MyFlutterActivityInit = onCreate")
        mMyFlutterActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        debug(TAG, "MyFlutterActivityInit = onDestroy")
        // The field is cleared only while it still points at this container. Destroying an older
        // container behind a newer one therefore does not wipe the newer container's reference.
        if (mMyFlutterActivity === this) {
            mMyFlutterActivity = null
        }
    }

    public override fun onPause() {
        super.onPause()
        // Clearing the flag here stops a pending delayed check from onResume from re-registering a
        // container that has already left the foreground.
        isCurrentActivityResume = false
        debug(TAG, "MyFlutterActivityInit = onPause")
    }

    /**
     * The flag is set at once, but the instance is claimed only 1000 ms later, and only if the
     * container is still resumed then. Example: resume at t=0 and pause at t=400 ms. At t=1000 the
     * flag is false, so the field keeps whatever value it had.
     */
    public override fun onResume() {
        super.onResume()
        isCurrentActivityResume = true
        debug(TAG, "MyFlutterActivityInit = onResume")
        try {
            val activity = this
            // 延迟确认页面仍在前台后再设为当前实例
            window.decorView.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        // A container that is finishing must not take the instance, even while its
                        // flag still reads true.
                        if (!activity.isFinishing) {
                            if (isCurrentActivityResume) {
                                mMyFlutterActivity = activity
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 1000)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // If posting the delayed check throws, this container claims the instance immediately,
            // without the one-second confirmation.
            mMyFlutterActivity = this
        }
    }

    /**
     * The standard creation path. It sets the instance right away, while onResume only confirms it
     * after a delay.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debug(TAG, "MyFlutterActivityInit = onCreate")
        mMyFlutterActivity = this
    }

    companion object {
        const val TAG: String = "MyFlutterActivity"
        /**
         * Channel name used for both the base-URL push and the Flutter-to-native handler. It must
         * match the name the Dart side opens.
         */
        private const val ANDROID_TO_FLUTTER_CHANNEL_NAME: String = "listen_flutterAndNative_channel_name"

        const val CODE_REQUEST_NEWS: Int = 667

        /**
         * 通知Flutter端：初始化BaseUrl
         */
        private const val FLUTTER_HOST_KEY: String = "init_host_method"

        private const val JS_METHOD_FOR_FLUTTER: String = "sentFlutterParams"

        const val KEY_JS_METHOD_FROM_FLUTTER: String = "js_method_from_flutter"

        //启动相机
        const val METHOD_FOR_FLUTTER_TO_CAMERA: String = "CustomCameraController"

        /**
         * The names below arrive either as FlutterBoost page names in pushNativeRoute or as method
         * names in the channel handler. Only some of them have a branch in the code below.
         */
        const val METHOD_FOR_FLUTTER_TO_SCAN: String = "ScanQrcodeViewController"

        const val SCAN_CODE_METHOD: String = "sendscancode_method"

        const val METHOD_scancode_toflutter_method: String = "scancode_toflutter_method"

        private const val FLUTTER_ACTION_jumpH5Action: String = "jumpH5Action"

        const val METHOD_select_address_method: String = "select_address_method"

        const val METHOD_sensors_custom_method: String = "sensors_custom_method"

        //服务停止显示更新信号
        const val METHOD_SHOW_SYSTEM_UPDATE_POP: String = "stop_service_method"

        //客服
        private const val FLUTTER_METHGOD_kefu_method: String = "kefu_method"

        const val DH_TRADING_RULES_DETAIL_WEBVIEW: String = "dh_trading_rulesDetail_webview" //交易规则详情

        const val FLUTTER_ROTE_rulesDetail_webview: String = "rulesDetail_webview" //交易规则页面
        private const val FLUTTER_METHGOD_kefu_chat_method: String = "kefu_chat_method" //客服发起聊天

        /**
         * These three publish and edit names share one channel branch: the name is passed to
         * sendMsg and the container then finishes.
         */
        const val FLUTTER_ACTION_PUBLISH_SUCCESS_POP_TO_NATIVE_METHOD: String = "publishSuccess_popToNative_method"

        const val FLUTTER_ACTION_EDIT_PUBLISH_SUCCESS_POP_TO_NATIVE_METHOD: String =
            "editPublishSuccess_popToNative_method"

        const val FLUTTER_ACTION_EDIT_SUCCESS_POP_TO_NATIVE_METHOD: String = "editSuccess_popToNative_method"

        const val METHOD_JointSellerDetailView: String = "JointSellerDetailView"

        const val METHOD_DE_FEE: String = "DeductOrPayView"

        const val METHOD_JointGoodsDetailPage: String = "JointGoodsDetailPage"

        const val METHOD_JointOrderListPage: String = "JointOrderListPage"

        const val METHOD_SaleBidBargainingView: String = "SaleBidBargainingView"

        const val METHOD_MyAuctionPage: String = "MyAuctionPage"

        const val METHOD_OrderListPageView: String = "OrderListPageView"

        const val METHOD_PriceAdjustmentPage: String = "PriceAdjustmentPage"

        const val METHOD_JointGoodsOrderPage: String = "JointGoodsOrderPage"

        const val METHOD_DirectOrderDetailPage: String = "DirectOrderDetailPage"

        const val METHOD_DirectGoodsOrderPage: String = "DirectGoodsOrderPage"

        const val METHOD_ORDER_DETAIL: String = "MineOrderDetailView"

        const val METHOD_MineAddress: String = "MineAddress"

        const val METHOD_MineAddressAdd: String = "MineAddressAdd"

        const val METHOD_ToCWalletPage: String = "ToCWalletPage"

        const val METHOD_AllAddressPage: String = "AllAddressPage"

        const val METHOD_fluGoToDirectOrderDelivery: String = "fluGoToDirectOrderDelivery"

        const val METHOD_h5ApplyRecheckMethod: String = "h5ApplyRecheckMethod"

        const val METHOD_JUMP_TO_NEWS_LIST: String = "OfficialNoticePage"

        //跳转到公告列表页面
        const val METHOD_JUMP_TO_COMMON_NOTICE_LIST: String = "CommonNoticePage"

        //跳转到公告详情页面
        const val METHOD_JUMP_TO_NEWS_DETAIL: String = "OfficialNoticeHtmlchildPage"

        const val METHOD_JUMP_TO_ACTIVITY_LIST: String = "MessageActiveNoticePage"

        const val METHOD_BargainingView: String = "BargainingView"

        const val METHOD_BiddingDetail = "BiddingDetail"

        // 修改出价
        const val METHOD_ShowEditBiddingPrice = "ShowEditBiddingPrice"

        /**
         * H5Url通用跳转协议
         */
        const val METHOD_PublicJumpToNativeWebPage: String = "PublicJumpToNativeWebPage"

        const val METHOD_JointMerchantGoodsListPage: String = "JointMerchantGoodsListPage"

        const val METHOD_dh_commonWebView: String = "dh_commonWebView"

        const val METHOD_SALE_AFTER_DETAIL: String = "AfterSaleDetailShowView"

        const val METHOD_finish_sale_bidBargaining_method: String = "finish_sale_bidBargaining_method"

        const val METHOD_finish_mine_address_method: String = "finish_mine_address_method"

        const val DH_ACTIVITY_REMIND: String = "dh_activityRemind"

        const val DH_GOOODS_DES_PAGE: String = "dh_GooodsDesPage"

        const val METHOD_DI_GOODS_DETAIL: String = "DirectGoodsDetail"

        const val METHOD_SellerDirectagentGoodsListPage: String = "SellerDirectagentGoodsListPage"

        const val METHOD_SellerGoodsDetailPage: String = "DirectGoodsDetailPage"

        const val METHOD_seller_goods_detail_page_pop_method: String = "seller_goods_detail_page_pop_method"

        //宝封更换
        const val METHOD_ReplaceSealingBag: String = "ReplaceSealingBag"

        //更换成功
        const val METHOD_SuccessReplaceSealingBag: String = "SuccessReplaceSealingBag"

        const val METHOD_ScanQrcodePage: String = "ScanQrcodePage"

        const val RULES_NEWS_JUMP: String = "MessageActiveNoticeClickAction"

        const val GO_TO_DIRECT_ORDER_DETAIL: String = "goToDirectOrderDetail"

        /**
         * JOINTLY_LISTED_CLASSIFY_PAGE and FLUTTER_JointlyListedClassifyPage hold the same string,
         * so either constant matches the same route.
         */
        const val JOINTLY_LISTED_CLASSIFY_PAGE: String = "JointlyListedClassifyPage"

        const val FLUTTER_JointlyListedClassifyPage: String = "JointlyListedClassifyPage"

        const val KEY_JOINTLY_AGAIN_EDIT_PAGE: String = "JointlyAgainEditPage"

        //已完成发布信息
        const val FLUTTER_ACTION_JOINTLY_DID_PUBLISHED_METHOD: String = "jointly_did_published_method"

        const val KEY_USER_CREDIT_PAGE: String = "DhReputationPage"

        //快捷发货
        const val FLUTTER_QUICK_DELIVERY_PAGE: String = "QuickDeliveryPage"


        /**
         * Prefix placed before the function call string that the seller-goods-detail pop branch
         * builds and broadcasts.
         */
        private const val JS_HEAD: String = "javascript:"

        /**
         * Stays null until the engine callback in initFlutterBoost has run. After that it holds
         * the last channel created, with its method handler already attached.
         */
        var mMethodChannel: MethodChannel? = null
        /**
         * The one instance that all routes and method calls act on. Each onCreate overload sets
         * it, a resume that survives the delayed check sets it again, and an instance's onDestroy
         * nulls it only while it holds that instance. Every branch below checks it for null first.
         */
        private var mMyFlutterActivity: MyFlutterActivity? = null

        /**
         * 启动Flutter页面
         *
         * @param pageName   页面路由名
         * @param requestCode 启动页面得打开的request code
         * @param params      页面参数
         */
        public fun starAuctionFlutterActivity(pageName: String, requestCode: Int, params: Map<String, Any>) {
            // Each call gets a fresh random UUID as its unique id, so opening the same page name
            // twice yields two distinct route instances.
            val message = FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(params).requestCode(requestCode)
                .uniqueId(UUID.randomUUID().toString()).build()
            // The request is handed to FlutterBoost. The routes it produces are handled by the
            // pushFlutterRoute and pushNativeRoute of the delegate installed in initFlutterBoost.
            FlutterBoost.instance().open(message)
        }


        /**
         * Must run once with the Application before any Flutter page opens. It registers the route
         * delegate and, through the trailing lambda, the engine-ready callback that builds the
         * method channel.
         */
        public fun initFlutterBoost(application: Application) {
            // setup takes the application, the delegate and a callback that receives the
            // FlutterEngine when it is ready.
            FlutterBoost.instance()
                .setup(application, object : FlutterBoostDelegate {

                    // Flutter pages open in a new MyFlutterActivity launched from whatever
                    // activity FlutterBoost reports as current.
                    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                        val activity = FlutterBoost.instance().currentActivity()
                        if (activity != null) {
                            // The intent reuses the cached engine with a transparent background.
                            // destroyEngineWithActivity(false) keeps the shared engine alive when
                            // this container closes. The page name becomes the URL and the route
                            // arguments become the URL params.
                            val intent: Intent = FlutterBoostActivity.CachedEngineIntentBuilder(MyFlutterActivity::class.java)
                                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                                .destroyEngineWithActivity(false).requestCode(options.requestCode())
                                .url(options.pageName()).urlParams(options.arguments())
                                .build(activity)
                            activity.startActivity(intent)
                        } else {
                            // With no current activity nothing is started, and a centered toast
                            // appends the page name to the retry message.
                            ToastUtils.showCenterToast("跳转异常，请退出重试~" + options.pageName())
                        }
                    }

                    // Maps each native page name to a screen. Most branches read arguments with
                    // get(...)?.toString(), and most call a member of the current container.
                    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                        val pageName = options.pageName()
                        // The arguments are serialized to JSON here only for the debug log.
                        // Several branches below serialize them again for their own use.
                        val argsJson = Gson().toJson(options.arguments() as Map<*, *>)
                        debug(TAG, "options = $pageName - $argsJson")
                        if (pageName != null) {
                            when (pageName) {
                                // Repackages the Flutter keys orderNo and orderID as a JSON string
                                // with keys orderNo and id. Example: orderNo "A1" and orderID 5
                                // give {"orderNo":"A1","id":"5"}. JSONObject.put with a null value
                                // removes the key, so a missing argument is simply absent from the
                                // JSON.
                                METHOD_ORDER_DETAIL -> {
                                    if (mMyFlutterActivity != null) {
                                        val orderNum = options.arguments()?.get("orderNo")?.toString()
                                        val id = options.arguments()?.get("orderID")?.toString()
                                        val jsonObject = JSONObject()
                                        jsonObject.put("orderNo", orderNum)
                                        jsonObject.put("id", id)
                                        mMyFlutterActivity!!.onOrderDetail(jsonObject.toString())
                                    }
                                }

                                METHOD_JointSellerDetailView -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.toUnionGoodsDetail(options)
                                    }
                                }

                                "FinancialDetailsLink" -> {
                                    // The URL comes from PayParamsCreator with the
                                    // financial-details prefix, and the type is appended as a
                                    // query parameter. Example: type 2 yields "<url>&type=2". If
                                    // the URL is null or empty, nothing opens. Any exception is
                                    // printed and swallowed.
                                    if (mMyFlutterActivity != null) {
                                        try {
                                            val type = options.arguments()?.get("type")?.toString()
                                            val url = PayParamsCreator.getDepositPathWithPrefix(ApiUrls.financialDetailsUrl)
                                            if (!url.isNullOrEmpty()) {
                                                mMyFlutterActivity!!.startTitleWebView("$url&type=$type")
                                            }
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                METHOD_JointOrderListPage -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.toSaleOrderManagerList()
                                    }
                                }

                                "JointAfterSaleDetailView" -> {
                                    // The after-sale detail opens only when both merchandiseId and
                                    // orderNo are non-empty strings. The two boolean flags are
                                    // passed as literals, and exceptions are only printed.
                                    if (mMyFlutterActivity != null) {
                                        try {
                                            val merchandiseId = options.arguments()?.get("merchandiseId")?.toString()
                                            val orderNo = options.arguments()?.get("orderNo")?.toString()
                                            if (!merchandiseId.isNullOrEmpty() && !orderNo.isNullOrEmpty()) {
                                                AfterSaleDetailAct.startFromH5(
                                                    mMyFlutterActivity!!,
                                                    merchandiseId, orderNo, false, true
                                                )
                                            }
                                        } catch (ignored: java.lang.Exception) {
                                            ignored.printStackTrace()
                                        }
                                    }
                                }

                                METHOD_SaleBidBargainingView -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.startDiscuss()
                                    }
                                }

                                METHOD_DI_GOODS_DETAIL -> {
                                }

                                METHOD_MineAddressAdd -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.toAddressAdd(options)
                                    }
                                }

                                /**
                                 * 更换宝封
                                 */
                                METHOD_ReplaceSealingBag -> {
                                    // The whole argument map is passed to changeSealBag as one
                                    // JSON string, not as separate fields.
                                    val json = Gson().toJson(options.arguments() as Map<*, *>)
                                    debug(
                                        TAG,
                                        "METHOD_ReplaceSealingBag = $json"
                                    )
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.changeSealBag(json)
                                    }
                                }
                                /**
                                 * 我的地址
                                 */
                                METHOD_MineAddress -> if (mMyFlutterActivity != null) {
                                    mMyFlutterActivity!!.toAddressList(options)
                                }

                                GO_TO_DIRECT_ORDER_DETAIL -> if (mMyFlutterActivity != null) {
                                    // A missing orderNum becomes the string "null" through
                                    // toString(). After opening the order detail, the current
                                    // Flutter container is finished so it does not stay under the
                                    // native page.
                                    val orderNum = options.arguments()["orderNum"].toString()
                                    mMyFlutterActivity!!.goToOrderDetail(orderNum)
                                    mMyFlutterActivity!!.finish()
                                }

                                METHOD_ToCWalletPage -> if (mMyFlutterActivity != null) {
                                    ChangeAc.start(mMyFlutterActivity!!)
                                }

                                /**
                                 * 选择地址
                                 */
                                METHOD_AllAddressPage -> if (mMyFlutterActivity != null) {
                                    mMyFlutterActivity!!.changeSendAddress()
                                }

                                // Unlike the JointAfterSaleDetailView branch, this one passes the
                                // ids to onAfterSaleInfo even when they are null or empty.
                                METHOD_SALE_AFTER_DETAIL -> {
                                    if (mMyFlutterActivity != null) {
                                        val merchandiseId = options.arguments()?.get("merchandiseId")?.toString()
                                        val orderNo = options.arguments()?.get("orderNo")?.toString()
                                        mMyFlutterActivity!!.onAfterSaleInfo(merchandiseId, orderNo)
                                    }
                                }

                                METHOD_DE_FEE -> {
                                    val context = mMyFlutterActivity
                                    if (context != null) {
                                        // The deduction list starts with the current container as
                                        // its Context, with no extras.
                                        context.startActivity(Intent(context, DeductionListActivity::class.java))
                                    }
                                }

                                METHOD_OrderListPageView -> {
                                    // When ClickFilter rejects a repeated tap, the return exits
                                    // pushNativeRoute altogether, so no order list opens for that
                                    // request.
                                    if (!ClickFilter.isClickAllowed()) {
                                        return
                                    }
                                    val context = mMyFlutterActivity
                                    if (context != null) {
                                        val intent = Intent(context, OrderManageActivity::class.java)
                                        // The order manager always opens with status key 0 from
                                        // this route.
                                        intent.putExtra("current_status_key", 0)
                                        context.startActivity(intent)
                                    }
                                }

                                "JumpTitleManagerPage" -> if (mMyFlutterActivity != null) {
                                    InvoiceTitleManagerAc.start(mMyFlutterActivity!!)
                                }

                                METHOD_fluGoToDirectOrderDelivery -> {
                                    // The full argument map goes to onOrderSend as JSON. The debug
                                    // line also records whether the instance was null at that
                                    // moment.
                                    val json = Gson().toJson(options.arguments() as Map<*, *>)
                                    debug(
                                        TAG,
                                        "METHOD_fluGoToDirectOrderDelivery = $json " + (mMyFlutterActivity == null)
                                    )
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.onOrderSend(json)
                                    }
                                }

                                FLUTTER_ROTE_rulesDetail_webview -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.startDetailRule()
                                    }
                                }

                                DH_TRADING_RULES_DETAIL_WEBVIEW -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.startTradeRule()
                                    }
                                }

                                // This branch makes the same startTitleWebView call as
                                // PublicJumpToNativeWebPage below. The only difference is the last
                                // flag, which is true here and false there. A missing url argument
                                // arrives as the string "null".
                                DH_ACTIVITY_REMIND -> if (mMyFlutterActivity != null) {
                                    mMyFlutterActivity!!.startTitleWebView(
                                        mMyFlutterActivity,
                                        options.arguments()["url"].toString(), false, true
                                    )
                                }

                                DH_GOOODS_DES_PAGE -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.startGoodsDesPage()
                                    }
                                }

                                RULES_NEWS_JUMP -> {
                                    if (mMyFlutterActivity != null) {
                                        // The raw argument map is passed straight to jumpToBidPage
                                        // without conversion.
                                        mMyFlutterActivity!!.jumpToBidPage(options.arguments())
                                    }
                                }

                                METHOD_dh_commonWebView -> {
                                    if (mMyFlutterActivity != null) {
                                        val url = options.arguments()?.get("url")?.toString()
                                        val title = options.arguments()?.get("title")?.toString()
                                        // The url and title may be null when Flutter omits them.
                                        // They are passed to the web view unchanged.
                                        mMyFlutterActivity!!.startTitleWebView(url, title, mMyFlutterActivity!!)
                                    }
                                }

                                METHOD_BargainingView -> {
                                    if (mMyFlutterActivity != null) {
                                        try {
                                            // Each index goes through toString().toIntOrNull(), so
                                            // a missing key gives "null", which parses to null and
                                            // becomes 0. Example: index "2" with childIndex absent
                                            // starts the list at (2, 0). If anything throws, the
                                            // list still opens at (0, 0).
                                            val index =
                                                options.arguments()["index"].toString().toIntOrNull()
                                            val childIndex =
                                                options.arguments()["childIndex"].toString().toIntOrNull()
                                            debug(
                                                TAG,
                                                "METHOD_BargainingView = $index - $childIndex"
                                            )
                                            ValdeNorListActivity.start(
                                                mMyFlutterActivity,
                                                index ?: 0, childIndex ?: 0
                                            )
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                            ValdeNorListActivity.start(
                                                mMyFlutterActivity,
                                                0, 0
                                            )
                                        }
                                    }
                                }
                                // Opens the given url with the last flag false. This is the only
                                // difference from the DH_ACTIVITY_REMIND branch.
                                METHOD_PublicJumpToNativeWebPage -> if (mMyFlutterActivity != null
                                ) {
                                    mMyFlutterActivity!!.startTitleWebView(
                                        mMyFlutterActivity,
                                        options.arguments()["url"].toString(), false, false
                                    )
                                }

                                METHOD_ShowEditBiddingPrice -> {
                                    debug(TAG, "METHOD_ShowEditBiddingPrice")
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.onBidPrice(options)
                                    }
                                }

                                METHOD_BiddingDetail -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.onGoodsDetail(options)
                                    }
                                }

                                METHOD_ScanQrcodePage -> {
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.toScanNew(options)
                                    }
                                }

                                METHOD_FOR_FLUTTER_TO_CAMERA -> {
                                    val gson = Gson()
                                    val jsonStr = gson.toJson(options.arguments() as Map<*, *>)
                                    // The arguments are round-tripped through JSON into a
                                    // PhotoForCamera and stored in the static
                                    // CameraNewAc.pendingPhoto. This happens even when no
                                    // container exists, so the camera screen started next can read
                                    // it.
                                    CameraNewAc.pendingPhoto = gson.fromJson(jsonStr, PhotoForCamera::class.java)
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.startCameraActivityWithPermission()
                                    }
                                }

                                METHOD_FOR_FLUTTER_TO_SCAN -> {
                                    var titleName = ""
                                    try {
                                        titleName = options.arguments()["titleName"].toString()
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                    // Scanning is started the same way as in the ScanQrcodePage
                                    // branch, with the full route options.
                                    if (mMyFlutterActivity != null) {
                                        mMyFlutterActivity!!.toScanNew(options)
                                    }
                                }
                            }
                        }
                    }
                }) { engine: FlutterEngine ->
                    val methodChannel =
                        MethodChannel(engine.dartExecutor.binaryMessenger, ANDROID_TO_FLUTTER_CHANNEL_NAME)
                    // The base URL is sent to Dart first, before the handler is attached, so
                    // Flutter receives the host as soon as the engine is ready.
                    methodChannel.invokeMethod(FLUTTER_HOST_KEY, ApiUrls.baseUrl)
                    // Handles calls coming from Dart on this channel. Only the
                    // sellers_first_alert_method branch sends a reply through result. Every other
                    // branch, and any unmatched method, returns without replying.
                    methodChannel.setMethodCallHandler { methodCall: MethodCall, result: MethodChannel.Result ->
                        val method = methodCall.method
                        // The arguments are cast to a map for the debug log before the method is
                        // matched, so every call is expected to carry a map.
                        val argsJson = Gson().toJson(methodCall.arguments as Map<*, *>)
                        debug(TAG, "onMethodCall = $method - $argsJson\n - $result")
                        if (method == null) {
                            return@setMethodCallHandler
                        }
                        when (method) {
                            FLUTTER_METHGOD_kefu_method -> {
                                val params = Gson().toJson(methodCall.arguments as Map<*, *>)
                                debug(
                                    TAG,
                                    "FLUTTER_METHGOD_kefu_method = $params"
                                )
                                // Customer-service calls and chat calls both go to onServiceChart
                                // with the same JSON arguments. The mode is 0 here and 1 in the
                                // chat branch below.
                                if (mMyFlutterActivity != null) mMyFlutterActivity!!.onServiceChart(
                                    params,
                                    0
                                )
                            }
                            // 通知原生页面后关闭当前Flutter容器
                            FLUTTER_ACTION_PUBLISH_SUCCESS_POP_TO_NATIVE_METHOD, FLUTTER_ACTION_EDIT_SUCCESS_POP_TO_NATIVE_METHOD, FLUTTER_ACTION_EDIT_PUBLISH_SUCCESS_POP_TO_NATIVE_METHOD -> {
                                // The method name itself is the message sent, so a receiver can
                                // tell plain publish, edit, and edit-publish apart before the
                                // container closes.
                                if (mMyFlutterActivity != null) mMyFlutterActivity!!.sendMsg(methodCall.method)
                                mMyFlutterActivity?.finish()
                            }
                            "popToSendPage_method" -> mMyFlutterActivity?.finish()
                            "popToInvoice_method" -> mMyFlutterActivity?.finish()
                            "stop_service_method" -> {
                                // The notice text is read as a nullable String and handed to
                                // PopManager.showNoticeOnce with the current container.
                                if (mMyFlutterActivity != null) {
                                    val arguments = methodCall.arguments as Map<*, *>
                                    PopManager.showNoticeOnce(
                                        mMyFlutterActivity,
                                        arguments["message"] as String?
                                    )
                                }
                            }
                            FLUTTER_ACTION_JOINTLY_DID_PUBLISHED_METHOD -> {
                                val arguments = methodCall.arguments as Map<*, *>
                                // These are hard casts. Under Flutter's standard codec, a Dart int
                                // that fits in 32 bits arrives as an Integer, but a larger one
                                // arrives as a Long and the Int cast throws. A missing key throws
                                // as well.
                                val totalNum = arguments["totalNum"] as Int
                                val code = arguments["code"] as Int
                                val outGoodsCode = arguments["outGoodsCode"] as String
                                val message = EventMessage(
                                    FLUTTER_ACTION_JOINTLY_DID_PUBLISHED_METHOD,
                                    totalNum, code, outGoodsCode
                                )
                                // The EventMessage carries the published counts and code. It is
                                // sent before the container finishes, matching the order used in
                                // the pop-to-native branch above.
                                if (mMyFlutterActivity != null) {
                                    mMyFlutterActivity!!.sendMsg(message)
                                }
                                mMyFlutterActivity?.finish()
                            }

                            FLUTTER_METHGOD_kefu_chat_method -> {
                                val chatParams = Gson().toJson(methodCall.arguments as Map<*, *>)
                                debug(
                                    TAG,
                                    "FLUTTER_METHGOD_kefu_chat_method = $chatParams"
                                )
                                // Same path as the customer-service branch, but with mode 1.
                                if (mMyFlutterActivity != null) mMyFlutterActivity!!.onServiceChart(
                                    chatParams,
                                    1
                                )
                            }
                            METHOD_sensors_custom_method -> {
                                // The whole MethodCall is forwarded unchanged to FlutterMethodAc.
                                FlutterMethodAc.sensorForFlutter(methodCall)
                            }
                            METHOD_seller_goods_detail_page_pop_method -> {
                                // Builds a call such as
                                // javascript:flutterBackToH5OrderDetailPage({"id":1}) from the
                                // JSON of the arguments, for a web page to run.
                                val jsCall =
                                    JS_HEAD + "flutterBackToH5OrderDetailPage(" + Gson()
                                        .toJson(methodCall.arguments as Map<*, *>) + ")"
                                debug(
                                    TAG,
                                    "mMyFlutterActivity = " + (mMyFlutterActivity == null) + " - " + jsCall
                                )
                                // The target is the application's current activity, not
                                // mMyFlutterActivity. That field only appears in the log.
                                val app = BaseApplication.getAppContext()
                                if (app != null) {
                                    val activity = (app as BaseApplication).currentActivity()
                                    if (activity != null) {
                                        debug(TAG, "jsPath = $jsCall")
                                        // The string travels as a local, in-process broadcast.
                                        // Only receivers registered for
                                        // "action_flutter_broadcast_filter" get it, under the
                                        // extra key "key_flutter_to_js_value".
                                        val broadcastManager =
                                            LocalBroadcastManager.getInstance(activity)
                                        val broadcastIntent =
                                            Intent("action_flutter_broadcast_filter")
                                        broadcastIntent.putExtra("key_flutter_to_js_value", jsCall)
                                        broadcastManager.sendBroadcast(broadcastIntent)
                                    }
                                }
                            }
                            // This name is matched only so that it returns at once, with no action
                            // and no reply.
                            FLUTTER_ACTION_jumpH5Action -> return@setMethodCallHandler
                            "sellers_first_alert_method" -> {
                                // Replies with the stored flag as the string "true" or "false" and
                                // then sets it true. Once that write is stored, every later call
                                // replies "true".
                                result.success(SharedPrefs.getBoolean("key_discuss_ab").toString())
                                SharedPrefs.putBoolean("key_discuss_ab", true)
                            }
                        }
                    }
                    // The channel is published only after its handler is attached, so anyone
                    // reading mMethodChannel gets a fully wired channel.
                    mMethodChannel = methodChannel
                    debug(
                        TAG,
                        "engine = $mMethodChannel"
                    )
                }
        }
    }
}
