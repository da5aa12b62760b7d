/*
 * Shows a full-screen pop-up in which a seller changes a listed item's prices, either as a price
 * adjustment (adjustMode true) or as a base price edit. setupForm fills the form from the caller's
 * values, shouPop records the opening prices and fetches the adjustment config, and
 * setSuggestPriceInfo later applies the reference and guide price data for the same deviceCode.
 * The start price input drives the rest: its edits recompute the retail (TO C) range, can refetch
 * the fixed price range, and debounce a bargaining range request. submit validates the inputs,
 * hands the prices to the two callbacks and closes the window. Prices in the inputs are whole
 * yuan, while server ranges and records are in fen and get divided by 100.
 */
package app.popup

import app.adapter.SaleReferAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.ApiUrls
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.mysale.AdjustPriceConfig
import com.dh.auction.bean.mysale.FixedPriceRange
import com.dh.auction.bean.mysale.OnSalePrice
import com.dh.auction.bean.mysale.ReferAndSuggestPriceInfo
import com.dh.auction.bean.other.DiscussRange
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.flutter.FlutterMethodAc
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.ModifyPriceInputView
import com.google.gson.Gson
import app.binding.PopWindowMySaleModifyPriceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.util2.AesCipherUtils
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlin.math.ceil
import kotlin.math.roundToLong
import kotlin.random.Random

import app.util2.ToastUtils
import app.util2.formatYuanSpan
/**
 * 修改和出价的弹框。
 */
class ModifyPricePopWindow(context: Context) : BaseFullScreenPopWindow(context), View.OnClickListener {

    /** 数据绑定类。 */
    internal lateinit var binding: PopWindowMySaleModifyPriceBinding

    /** 用户点击了确认按钮的回调：起拍价，一口价，是否勾选，商品编码，是否为调价，TO C零售价。 */
    var onSubmitCallback: ((Long, Long, Boolean, String, Boolean, Long) -> Unit)? = null

    /** 用户点击了确认按钮的回调（包含埋点数据）：起拍价，一口价，是否勾选，商品编码，是否为调价，TO C零售价，埋点数据。 */
    var onSubmitWithDataCallback: ((Long, Long, Boolean, String, Boolean, Long, JSONObject?) -> Unit)? = null

    /** 类目 ID。 */
    private var categoryId: Int? = null

    /**
     * Assigned by setupForm and not read anywhere else in this class.
     */
    private var oncePriceForCount: String? = null

    /** 零售价倍数的最小值（小数表示）。 */
    private var minRetailPriceTimes: Float? = null

    /** 零售价倍数的最大值（小数表示）。 */
    private var maxRetailPriceTimes: Float? = null

    /** 库龄。 */
    private var stockAge: Int? = null

    /** 商品 ID。 */
    private var goodsId: Int? = null

    /** 价格类型。 */
    private var priceType: Int? = null

    /** 动画。 */
    private var bottomInAnimation: Animation? = null

    /** 弹框是否为暗拍模式。 */
    internal var darkAuction = false

    /** 起拍价输入变化后，失去焦点时是否需要刷新一口价范围。 */
    private var oncePriceResetPending = false

    /** 调价配置。 */
    private var adjustPriceConfig: AdjustPriceConfig? = null

    /** 参考价(元)。 */
    private var referPrice: Long = 0

    /** 弹出时的起拍价。 */
    private var auctionPrice: Long = 0

    /** 弹出时的一口价。 */
    private var fixedPrice: Long = 0

    /** 曝光时间唯一id。 */
    private var exposureTimestamp: Long = 0

    /** 优化后在售参考 - 参考价信息。*/
    private var priceInfo: ReferAndSuggestPriceInfo? = null

    /**
     * Created on first use and reused by hideKeyboard, which hides the keyboard using the window
     * token of the root view.
     */
    private val inputMethodManager by lazy {
        mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /** 商品编码。 */
    var deviceCode = ""
        /**
         * Incoming reference price data, tracking and server requests are all matched against this
         * code, so setupForm must set it before any of them run.
         */
        private set

    /** 规格介绍。 */
    private var skuDesc = ""

    /** 是否为调价（true 调价，否则为底价修改）。 */
    var adjustMode = true
        /**
         * Chosen in setupForm, and it picks the input limits, the validation in submit and whether
         * server ranges are used at all.
         */
        private set

    /** 卖家是否在调价白名单中：白名单卖家调价时起拍价不受指导价范围限制。 */
    private var whiteName = false

    /**
     * Returns this so the call can be chained. The flag only affects submit, which then skips the
     * start price guide range check in adjust mode.
     */
    fun setWhiteName(whiteName: Boolean): ModifyPricePopWindow {
        this.whiteName = whiteName
        return this
    }

    /** 调价须知。 */
    fun setTips(tips: String?) {
        // Needs binding to exist. updateFixedPriceRangeByAdjustPrice later replaces this text with
        // the config's noticeContent, so text set here lasts only until getConfig returns.
        binding.tvTips2.text = tips
    }

    /** 成色等级。 */
    private var level = ""

    /** 型号。 */
    private var model = ""

    /**
     * Public and settable, but nothing in this class reads it.
     */
    var selectedTags = listOf<String>()

    /**
     * One Gson instance serves both the request body encoding and the decoding of decrypted
     * responses in getConfig and updateFixedPriceRange.
     */
    private val gson = Gson()

    /** 在售参考价格列表适配器。 */
    private val priceDetailAdapter = SaleReferAdapter().apply {
        // A tap on a row shows the definition tip for that row's price type, positioned next to
        // the tapped row view by showRuleTip.
        setOnItemClickListener { _, data, view ->
            showRuleTip(true, view, data.priceType)
        }
    }

    /**
     * The block reads binding, so initView must already have assigned it by the time this runs, or
     * the lateinit access throws.
     */
    init {
        setFocusable(true)
        setClippingStatus()

        // 在售提示框
        binding.onSaleTipTv.background = DrawableUtils.roundedSolid(Color.parseColor("#B4000000"), 8)
        binding.saleReferTitle.text = "在售参考"
        binding.saleReferContent.text = "最近7日暂无相同SKU及同等级的物品销售"
        binding.referRv.layoutManager = LinearLayoutManager(mContext)
        binding.referRv.adapter = priceDetailAdapter
        binding.referRv.background = DrawableUtils.roundedSolid(Color.parseColor("#FFF1F5FF"), 8)
        binding.btnConfirm.background =
            AppCompatResources.getDrawable(mContext, R.drawable.shape_50_solid_orange_gradient)
        // The empty listener makes the tip text clickable, so taps on it are consumed and do not
        // reach the views beneath it.
        binding.onSaleTipTv.setOnClickListener { }
        binding.aTipLt.setOnClickListener {
            binding.aTipLt.visibility = View.GONE
        }
        // Any scroll hides the floating price rule tip and the bottom hint panel, because their
        // positions are computed once and would no longer line up with the content.
        binding.llModifyLowPriceScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            showRuleTip(false, null, 0)
            applyBottomPanel(false)
        })
    }

    /**
     * Built on first use and kept for the life of this window. showDiscussGuide shows it only the
     * first time.
     */
    private val guideDialog: BidRuleNoticePopWindow by lazy { BidRuleNoticePopWindow.factory.create(mContext) }

    /** 延迟请求议价范围。 */
    private val hideHintRunnable = Runnable {
        // The pop-up may have closed during the 500 ms delay set by showHintDelayed, so the
        // request is skipped if it is no longer showing.
        if (isShowing) {
            loadDiscussRange()
        }
    }

    /**
     * 请求议价范围.
     */
    private fun loadDiscussRange() {
        // The range text is hidden first, so a missing or failed reply never leaves an old range
        // on screen. The request is made only while the checkbox is ticked and the start price has
        // text.
        binding.discuessRangeTv.visibility = View.GONE
        // 未勾选
        if (binding.checkbox.isChecked.not()) return

        // 起拍价未输入
        if (TextUtil.isEmptyOrNullString(binding.llAuctionInputPrice.etPrice.text?.toString())) return

        // The start price is in yuan and is sent in fen, so 1500 in the input becomes a
        // reservePrice of 150000. A null categoryId is stored as given.
        val discussRangeJson = JSONObject().apply {
            put("categoryId", categoryId)
            binding.llAuctionInputPrice.getCurPrice()?.let { price ->
                put("reservePrice", price * 100)
            }
        }

        // Parsing runs on the IO scheduler and the result is delivered on the main thread. Per
        // RxJava rules, an exception thrown in map, including the non-null assertion, goes to the
        // error consumer, which only prints the stack trace.
        io.reactivex.Observable.just(discussRangeJson)
            .map { json: JSONObject -> DiscussRangeParser(json)!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response: DiscussRange ->
                try {
                    // The reply can arrive after the window has been dismissed, and in that case
                    // nothing is changed.
                    if (!isShowing) return@subscribe
                    val targetView = binding.discuessRangeTv
                    val minValue = response.data?.minBargainingPrice?.toLongOrNull()
                    val maxValue = response.data?.maxBargainingPrice?.toLongOrNull()
                    // Server values are in fen and whole yuan are shown, so a minBargainingPrice
                    // of "12345" is displayed as 123. A missing or unparseable value shows as 0.
                    val minYuan = (minValue ?: 0L) / 100
                    val maxYuan = (maxValue ?: 0L) / 100
                    targetView.run {
                        if (response.isCallSuccess && response.data != null) {
                            text = "(可议价范围 $minYuan - $maxYuan)"
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { e: Throwable -> e.printStackTrace() })
    }

    /**
     * The flag is written before anything is shown. On the first call the guide dialog appears and
     * the price description pop-up opens when it is dismissed. On every later call only the
     * description pop-up is shown.
     */
    private fun showDiscussGuide(anchor: View?) {
        if (SharedPrefs.getBoolean("key_discuss_ab")) {
            PriceDescPop.createPop(mContext).shouPop(anchor)
            return
        }
        SharedPrefs.putBoolean("key_discuss_ab", true)
        guideDialog.shouPop(anchor)
        guideDialog.setPopDismissListener {
            PriceDescPop.createPop(mContext).shouPop(anchor)
        }
    }

    /**
     * 构造埋点数据.
     */
    private fun buildTrackJson(priceInfo: ReferAndSuggestPriceInfo, isDarkMode: Boolean): JSONObject {
        // Builds the tracking properties for one item. The second argument only decides whether
        // the edited start and fixed prices are added. The opening prices come from snapshotPrices
        // and the exposure id from updateExposureTime.
        val oldData = JSONObject().apply {
            put("Price_exposure_and_submission_correlation", exposureTimestamp)
            put("model", model)
            // item_code 商品编码
            put("item_code", deviceCode)
            // sku 规格
            put("sku", TextUtil.formatSpecsSeparated(skuDesc))
            // grade 成色等级
            put("grade", level)
            // reference_price 参考价
            put("reference_price", priceInfo.referPrice?.toLongOrNull())
            // strategy_priority 策略优先级
            put("strategy_priority", priceInfo.onSalePrice?.ruleLevel?.toString() ?: "暂无")
            // on_sale_lowest_price  在售最低价
            // on_sale_low_price 在售次低价
            // Lowest_transaction_price_in_the_past_7_days 近7日最低成交价
            if (priceInfo.onSalePrice?.show == true) {
                // When the on-sale block is shown without a match, all three price keys are "暂无".
                // If the block is not shown at all, none of the three keys is written.
                if (priceInfo.onSalePrice?.match != true) {
                    put("on_sale_lowest_price", "暂无")
                    put("on_sale_low_price", "暂无")
                    put("Lowest_transaction_price_in_the_past_7_days", "暂无")
                } else {
                    // Entries are applied in list order, so an entry whose type is not 1, 2 or 3
                    // resets all three keys to "暂无", including values set by earlier entries.
                    priceInfo.onSalePrice?.priceDetailList?.forEach { priceDetail ->
                        val value = priceDetail.getPriceShow() ?: "暂无"
                        when (priceDetail.priceType) {
                            1 -> put("on_sale_lowest_price", value)
                            2 -> put("on_sale_low_price", value)
                            3 -> put("Lowest_transaction_price_in_the_past_7_days", value)
                            else -> {
                                put("on_sale_lowest_price", "暂无")
                                put("on_sale_low_price", "暂无")
                                put("Lowest_transaction_price_in_the_past_7_days", "暂无")
                            }
                        }
                    }
                }
            }
            // 调整后的起拍价和一口价
            if (isDarkMode) {
                // The edited start price is written as a string and the edited fixed price as a
                // number. An empty input counts as 0.
                put("dark_auction_price_modified", (binding.llAuctionInputPrice.getCurPrice() ?: 0L).toString())
                put("price_modified", binding.llFixedInputPrice.getCurPrice() ?: 0L)
            }
            // 弹出时的起拍价
            put("dark_auction_price", auctionPrice.toString())
            // 弹出时的一口价
            put("price", fixedPrice)
            // operation_price_type 操作/价格类型
            put("operation_price_type", "调价")
        }
        return oldData
    }

    /**
     * Returns 0 when the retail row is not visible or the input is empty or not positive, which
     * means no retail price. It returns -1 after showing a toast when the value is outside the
     * row's min and max, and submit stops on any negative result.
     */
    private fun getValidToCPrice(): Long {
        if (binding.llToCInput.visibility != View.VISIBLE) return 0
        val toCPrice = binding.llToCInputPrice.getCurPrice() ?: 0L
        if (toCPrice <= 0) return 0

        if (toCPrice < binding.llToCInputPrice.minPrice || toCPrice > binding.llToCInputPrice.maxPrice) {
            ToastUtils.showCenterToast("TO C零售价，需要在${binding.llToCInputPrice.minPrice}-${binding.llToCInputPrice.maxPrice}元范围之间")
            return -1L
        }
        return toCPrice
    }

    /**
     * Uses HIDE_NOT_ALWAYS, so a keyboard that the user opened explicitly may stay up.
     */
    private fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Only adds listeners, so it can run during initView before any form data exists. Errors are
     * printed and swallowed.
     */
    private fun bindInputListeners(binding: PopWindowMySaleModifyPriceBinding) {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
                showRuleTip(false, null, 0)
                // The bottom IME inset is above zero only while the keyboard is up. It decides
                // whether adjustScrollForKeyboard scrolls down or resets.
                val bottomMargin = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                LogUtil.debug("ModifyPricePopWindow", "bottomMargin = $bottomMargin")
                adjustScrollForKeyboard(bottomMargin > 0)
                WindowInsetsCompat.CONSUMED
            }
            binding.llToCInputPrice.etPrice.hint = "请输入零售价"
            binding.llToCInputPrice.etPrice.setOnFocusChangeListener { inputView, focused ->
                showRuleTip(false, null, 0)
                if (focused) {
                    // Posted so the scroll runs after the focus change has been handled, bringing
                    // the retail input about 300 dp down the scroll view into view.
                    inputView.post { scrollTo(DimenUtils.dpToPx(300f).toInt()) }
                }
                applyBottomPanel(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the limits, initial text and callbacks of one price input for the current mode.
     * setupForm calls it for the start price input before the fixed price input.
     */
    private fun setupPriceInput(view: ModifyPriceInputView, price: Long) {
        if (adjustMode) {
            // In adjust mode the start price has no upper cap and the fixed price may not exceed
            // the value it opened with. For example, a fixed price of 1500 limits the input to
            // 2..1500.
            view.maxPrice = if (view.isAuction) Long.MAX_VALUE else price
            view.minPrice = 2
            // A fixed price of 0 or less is shown as an empty field rather than "0". A start price
            // is always written as a number.
            if (!view.isAuction && price <= 0) {
                view.etPrice.setText("")
            } else {
                view.etPrice.setText(price.toString())
            }
            showHintDelayed()
            view.btnIncrease.alpha = 0.3f

            if (view.isAuction) {
                binding.tvAuctionPriceHint.text = ""
                setLabelAnchor("", binding.tvAuctionPriceLabel, binding.llAuctionInputPrice)
            }

            // 设置小于最小价格回调
            view.onLowPriceCallback = { MinPriceTip(view, this@ModifyPricePopWindow).showMinPriceToast() }
            // 设置大于最大价格回调
            view.onHighPriceCallback = { PriceLowerThanPreviousTip(view, this@ModifyPricePopWindow).showPriceLowerToast() }

            // Both step callbacks are cleared here, and the block below sets them again for the
            // start price input only, so in adjust mode the fixed price input gets no step
            // callbacks.
            view.onIncreaseCallback = null
            view.onDecreaseCallback = null
        } else {
            // 底价修改模式
            view.maxPrice = 99999999999
            view.minPrice = 2

            if (price != 0L) {
                view.etPrice.setText(price.toString())
            } else {
                view.etPrice.setText("")
            }

            view.onLowPriceCallback = { MinPriceCheck(view, this@ModifyPricePopWindow).showMinPriceWarning() }
            view.onHighPriceCallback = { MaxPriceCheck(view, this@ModifyPricePopWindow).showMaxPriceWarning() }
        }
        view.etPrice.setOnFocusChangeListener { _, focused ->
            showRuleTip(false, null, 0)
            // Focusing a start price that already sits at its maximum runs the high price callback
            // at once. For a fixed price input the high callback is never run from focus changes.
            if (focused && adjustMode && view.getCurPrice() == view.maxPrice) {
                if (view.isAuction) {
                    view.onHighPriceCallback?.invoke()
                }
            } else if (!focused) {
                val curPrice = view.getCurPrice() ?: 0L
                if (curPrice > view.maxPrice) {
                    if (view.isAuction) {
                        view.onHighPriceCallback?.invoke()
                    }
                } else if (curPrice < view.minPrice) {
                    view.onLowPriceCallback?.invoke()
                }
            }
            if (view == binding.llAuctionInputPrice) {
                LogUtil.debug(
                    "auctionPriceInput",
                    "auctionPriceInput:$focused isEmptyNullIsBlank:" +
                        TextUtil.isEmptyOrNullString(view.etPrice.text.toString())
                )
                // Leaving the start price empty on blur hides the checkbox row. submit then
                // ignores the checkbox because it also checks that the row is visible.
                if (!focused && TextUtil.isEmptyOrNullString(view.etPrice.text.toString())) {
                    binding.checkboxLayout.visibility = View.GONE
                }
            }
            if (view == binding.llAuctionInputPrice && !focused) {
                // The fixed price range is refetched once per run of edits, on blur, and only when
                // the config limits the fixed price. The pending flag is set by the text change
                // callback below.
                if (adjustPriceConfig?.oncePriceLimit == true && oncePriceResetPending) {
                    oncePriceResetPending = false
                    refreshFixedPriceRange((binding.llAuctionInputPrice.getCurPrice() ?: 0L) * 100)
                }
            }
            applyBottomPanel(false)
        }
        // Every edit to either input recomputes the retail range and its row state, whichever
        // price changed.
        view.onTextChangeCallback = {
            // 同时修改，防止越界
            refreshPriceLimits(binding.llAuctionInputPrice.getCurPrice(), binding.llFixedInputPrice.getCurPrice())

            if (view == binding.llAuctionInputPrice) {
                oncePriceResetPending = true
                // In base price mode an empty start price covers the fixed price input with its
                // disable mask. Any value, or adjust mode, removes the mask.
                if (binding.llAuctionInputPrice.getCurPrice() == null && adjustMode.not()) {
                    binding.llFixedInputPrice.disableMask.visibility = View.VISIBLE
                } else {
                    binding.llFixedInputPrice.disableMask.visibility = View.GONE
                }

                if ((binding.llAuctionInputPrice.getCurPrice() ?: 0L) > 0) {
                    binding.checkboxLayout.visibility = View.VISIBLE
                }

                showHintDelayed()
            }
            applyBottomPanel(false)
        }
        if (view == binding.llAuctionInputPrice) {
            // Plus and minus steps refetch the fixed price range right away when the config limits
            // it, without waiting for blur or the pending flag.
            val stepCallback: () -> Unit = {
                if (adjustPriceConfig?.oncePriceLimit == true) {
                    refreshFixedPriceRange((binding.llAuctionInputPrice.getCurPrice() ?: 0L) * 100)
                }
                applyBottomPanel(false)
            }
            view.onIncreaseCallback = stepCallback
            view.onDecreaseCallback = stepCallback
        }
        if (view == binding.llAuctionInputPrice) {
            // The checkbox row's starting visibility follows the start price given to setupForm,
            // with 0 or less hiding it.
            if (price <= 0) {
                binding.checkboxLayout.visibility = View.GONE
            } else {
                binding.checkboxLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Must run after setupForm has filled the inputs, because these opening prices are sent in
     * tracking data. Clearing priceInfo means tracking and the fixed price range stay unset until
     * setSuggestPriceInfo runs for this item.
     */
    private fun snapshotPrices() {
        fixedPrice = binding.llFixedInputPrice.getCurPrice() ?: 0
        auctionPrice = binding.llAuctionInputPrice.getCurPrice() ?: 0
        priceInfo = null
    }

    /**
     * Shows the retail price row only when the reply type is 2 and the item's own priceType is not
     * 2. It is then enabled and prefilled with preRetailPrice in yuan, and an empty field is used
     * when that value is 0 or less.
     */
    private fun updatePriceTypeUi(suggestPriceInfo: ReferAndSuggestPriceInfo, noticeStr: String) {
        LogUtil.debug("ModifyPricePopWindow", "type = ${suggestPriceInfo.type}")
        if (suggestPriceInfo.type == 2 && priceType != 2) {
            binding.llToCInput.visibility = View.VISIBLE
            setPriceInputsEnabled(true, false)
            // TO C 零售价，以元为单位
            val toCPriceYuan = suggestPriceInfo.preRetailPrice ?: 0L
            if (toCPriceYuan > 0) {
                binding.llToCInputPrice.etPrice.setText(toCPriceYuan.toString())
            } else {
                binding.llToCInputPrice.etPrice.setText("")
            }
        } else {
            binding.llToCInput.visibility = View.GONE
            setPriceInputsEnabled(false, true)
        }
    }

    /**
     * 设置参考价与建议价信息，并刷新价格范围。
     */
    fun setSuggestPriceInfo(suggestPriceInfo: ReferAndSuggestPriceInfo) {
        // 忽略非当前商品的数据
        if (suggestPriceInfo.deviceCode != deviceCode) {
            // Replies for a different item are ignored entirely, since requests for a previous
            // item may still be in flight.
            return
        }
        // These two calls run after the device code check, so another item's reply never
        // updates priceInfo or the on-sale list.
        sendPageShowTrack(suggestPriceInfo)
        // sendPageShowTrack sets priceInfo, and updateOncePriceRange further down reads it, so
        // this call has to come first.
        updateOnSalePrice(suggestPriceInfo.onSalePrice)
        val reservePrice = (binding.llAuctionInputPrice.getCurPrice() ?: 0L) * 100
        if (adjustPriceConfig?.oncePriceLimit == true) {
            refreshFixedPriceRange(reservePrice)
        }
        // The reference price is taken as whole yuan, so "1299" becomes 1299. A missing or
        // unparseable value becomes 0, and the price feedback pop-up receives that value times
        // 100.
        referPrice = suggestPriceInfo.referPrice?.toLongOrNull() ?: 0L
        binding.tvReferencePrice.run {
            if (suggestPriceInfo.referPrice.isNullOrEmpty()) {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                text = "暂无"
            } else {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = formatYuanSpan(referPrice, 0.75f)
            }
        }
        if (suggestPriceInfo.referPrice.isNullOrEmpty()) {
            binding.tvReferencePriceHint.visibility = View.GONE
        } else {
            binding.tvReferencePriceHint.visibility = View.VISIBLE
        }

        val minSellerPrice = suggestPriceInfo.minSellerPrice
        val maxSellerPrice = suggestPriceInfo.maxSellerPrice
        // Non-empty only in base price mode with both guide bounds present, and only then are the
        // start price limits clamped further down.
        val noticeStr = if (minSellerPrice != null && maxSellerPrice != null && !adjustMode) {
            "指导价$minSellerPrice~$maxSellerPrice"
        } else {
            ""
        }
        if (!adjustMode) {
            binding.tvAuctionPriceHint.text = ""
            setLabelAnchor("", binding.tvAuctionPriceLabel, binding.llAuctionInputPrice)
        } else {
            // In adjust mode, guide bounds of 0 or less or missing leave that side open, with a
            // minimum of 0 or a maximum of Long.MAX_VALUE. This replaces the 2..unlimited limits
            // set by setupPriceInput.
            binding.llAuctionInputPrice.minPrice =
                if (minSellerPrice != null && minSellerPrice > 0L) minSellerPrice else 0L
            binding.llAuctionInputPrice.maxPrice =
                if (maxSellerPrice != null && maxSellerPrice > 0L) maxSellerPrice else Long.MAX_VALUE
            val minSellerPriceShow = suggestPriceInfo.minSellerPriceShow
            val maxSellerPriceShow = suggestPriceInfo.maxSellerPriceShow
            val rangeHint = if (minSellerPriceShow != null && maxSellerPriceShow != null) {
                "指导价$minSellerPriceShow~$maxSellerPriceShow"
            } else {
                ""
            }
            binding.tvAuctionPriceHint.text = rangeHint
            setLabelAnchor(rangeHint, binding.tvAuctionPriceLabel, binding.llAuctionInputPrice)
        }

        // The visibility is read before updatePriceTypeUi below may show or hide the retail row,
        // so it reflects the row as it was before this reply.
        if (binding.llFixedInput.visibility == View.GONE && binding.llToCInput.visibility == View.GONE) {
            binding.extraPriceLayout.visibility = View.GONE
        } else {
            binding.extraPriceLayout.visibility = View.VISIBLE
        }
        updateOncePriceRange()
        if (!adjustMode && noticeStr.isNotEmpty()) {
            // Keeps base price limits inside 2..99999999999. For example, guide bounds 800 and
            // 1200 give 800..1200, and a minimum of 1 is raised to 2.
            binding.llAuctionInputPrice.maxPrice = Math.min(maxSellerPrice ?: Long.MAX_VALUE, 99999999999L)
            binding.llAuctionInputPrice.minPrice = Math.max(minSellerPrice ?: Long.MIN_VALUE, 2L)
        }
        minRetailPriceTimes = suggestPriceInfo.minRetailPriceTimes
        maxRetailPriceTimes = suggestPriceInfo.maxRetailPriceTimes
        updatePriceTypeUi(suggestPriceInfo, noticeStr)

        // Outside dark auction mode the tip shows the last recorded prices in yuan, cut down from
        // fen, so a reservePrice of 150000 reads "起拍价: 1500元". Any later call to applyBottomPanel
        // hides this tip again.
        if (darkAuction) {
            binding.aTipLt.visibility = View.GONE
        } else {
            // 上一次的定价提示
            val lastReservePrice = suggestPriceInfo.priceRecord?.reservePrice ?: 0L
            val lastOncePrice = suggestPriceInfo.priceRecord?.oncePrice ?: 0L
            var lastPriceText = ""
            val builder = StringBuilder().append("您上一次的销售定价是:\n")
            if (lastReservePrice > 0L && lastOncePrice > 0L) {
                binding.aTipLt.visibility = View.VISIBLE
                lastPriceText = "起拍价: ${lastReservePrice / 100}元; 一口价: ${lastOncePrice / 100}元"
            } else if (lastReservePrice > 0L) {
                binding.aTipLt.visibility = View.VISIBLE
                lastPriceText = "起拍价: ${lastReservePrice / 100}元。"
            } else if (lastOncePrice > 0L) {
                binding.aTipLt.visibility = View.VISIBLE
                lastPriceText = "一口价: ${lastOncePrice / 100}元。"
            } else {
                binding.aTipLt.visibility = View.GONE
            }
            binding.aTip.text = builder.append(lastPriceText).toString()
        }
    }

    /**
     * 初始化调价或者改底价弹框。
     *
     * @param auctionPrice 起拍价。
     * @param fixedPrice 一口价。
     */
    fun setupForm(
        auctionPrice: Long,
        fixedPrice: Long,
        isOncePriceChecked: Boolean,
        deviceCode: String,
        level: String,
        adjustMode: Boolean,
        oncePriceForCount: String,
        fineness: String,
        model: String,
        skuDesc: String,
        goodsId: Int,
        priceType: Int?,
        categoryId: Int? = null,
        stockAge: Int? = null,
    ) {
        // All item-specific state is replaced on each call. darkAuction must be set before this
        // call, because refreshPriceModeViews at the end reads it.
        this.categoryId = categoryId
        this.oncePriceForCount = oncePriceForCount
        this.level = level
        this.deviceCode = deviceCode
        this.adjustMode = adjustMode
        this.goodsId = goodsId
        this.priceType = priceType
        this.skuDesc = skuDesc
        this.model = model
        this.stockAge = stockAge
        // The previous item's config is dropped, so its limits do not apply until getConfig
        // returns for this item.
        adjustPriceConfig = null
        binding.tvAuctionPriceHint.text = ""
        binding.tvFixedPriceHint.text = ""
        binding.llAuctionInputPrice.setCheckInputNull(true)
        binding.llFixedInputPrice.setCheckInputNull(true)
        binding.llToCInputPrice.setCheckInputNull(true)
        setLabelAnchor("", binding.tvAuctionPriceLabel, binding.llAuctionInputPrice)
        setLabelAnchor("", binding.tvFixedPriceLabel, binding.llFixedInputPrice)
        setLabelAnchor("", binding.tvToCPriceLabel, binding.llToCInputPrice)
        // The checked-change listener is registered again on every call, replacing the old one. It
        // is set before isChecked changes below, so a change in state applies the matching row
        // colours.
        setupOncePriceCheckBox()
        binding.tvReferencePrice.text = ""

        if (adjustMode) {
            // 调价
            binding.tvTitle.text = "调价"
            binding.tvTips2.visibility = View.VISIBLE

            binding.llFixedInputPrice.disableMask.visibility = View.GONE
            binding.auctionLayout.visibility = View.VISIBLE

            // 设置 checkbox 状态
            binding.checkboxLayout.visibility = View.VISIBLE
            binding.checkbox.isChecked = isOncePriceChecked

            setupPriceInput(binding.llAuctionInputPrice, auctionPrice)
            // 先清空调价范围文案，获取数据后再赋值
            binding.tvAuctionPriceHint.text = ""

            binding.llFixedInput.visibility = View.VISIBLE
            setupPriceInput(binding.llFixedInputPrice, fixedPrice)
            // refreshPriceModeViews at the end of this method sets this icon's visibility again,
            // so this value does not last.
            binding.auctionLabelIm.visibility = if (auctionPrice > 0 || fixedPrice > 0) View.VISIBLE else View.GONE
        } else {
            // 改底价
            binding.tvTitle.text = "底价修改"
            binding.tvTips2.visibility = View.GONE

            binding.auctionLayout.visibility = View.VISIBLE

            // 设置 checkbox 状态
            binding.checkboxLayout.visibility = View.VISIBLE
            binding.checkbox.isChecked = isOncePriceChecked

            binding.llFixedInput.visibility = View.VISIBLE
            setupPriceInput(binding.llAuctionInputPrice, auctionPrice)
            setupPriceInput(binding.llFixedInputPrice, fixedPrice)
        }

        // 同时修改，防止越界
        refreshPriceLimits(binding.llAuctionInputPrice.getCurPrice(), binding.llFixedInputPrice.getCurPrice())

        // 隐藏 TO C 零售价输入框
        binding.llToCInput.visibility = View.GONE
        setPriceInputsEnabled(false, true)

        updateSkuInfo(fineness, level, model, skuDesc)

        refreshPriceModeViews()
    }

    /** 根据是否暗拍切换价格标签与相关视图。 */
    private fun refreshPriceModeViews() {
        // Outside dark auction mode it hides the fixed price row, overriding the VISIBLE set in
        // setupForm, so only the start price, under the label "销售定价*", stays in view.
        binding.aTip.text = ""
        binding.aTipLt.visibility = View.GONE
        if (darkAuction) {
            binding.llFixedInput.visibility = View.VISIBLE
            binding.tvAuctionPriceLabel.text = "暗拍起拍价"
            binding.auctionLabelIm.visibility = View.GONE
            binding.darkAuctionTag.visibility = View.VISIBLE
        } else {
            binding.llFixedInput.visibility = View.GONE
            binding.auctionLabelIm.visibility = View.VISIBLE
            binding.darkAuctionTag.visibility = View.GONE
            val label = "销售定价" + "*"
            val labelSpan = SpannableString(label)
            // "销售定价" is four characters, so the span from index 4 to the end colours only the
            // asterisk.
            labelSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(binding.tvAuctionPriceLabel.context, R.color.orange_FF4C00)),
                4,
                label.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvAuctionPriceLabel.text = labelSpan
        }
    }

    /**
     * Normally this takes the current time in milliseconds as the exposure id. The seed value plus
     * one is used only if that leaves it at 0 or below. The shared seed grows by one on every
     * show.
     */
    private fun updateExposureTime() {
        if (exposureTimestamp != System.currentTimeMillis() && System.currentTimeMillis() > 0) {
            exposureTimestamp = System.currentTimeMillis()
        }
        if (exposureTimestamp <= 0) {
            exposureTimestamp = idSeed + 1
        }
        idSeed++
    }

    /**
     * Inflates the layout and wires the click and inset listeners. The two isAuction flags set
     * here are what setupPriceInput uses to tell the start price input from the fixed price input.
     */
    override fun initView(): View {
        binding = PopWindowMySaleModifyPriceBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.rootLayout.setOnClickListener(this)
        binding.bg.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.tvPriceFeedback.setOnClickListener(this)
        binding.llLowPriceContentInnerLayout.setOnClickListener(this)
        binding.itemGoodsInfo.setOnClickListener(this)
        binding.llAuctionInputPrice.isAuction = true
        binding.llAuctionInputPrice.etPrice.hint = "请输入起拍价"
        binding.llFixedInputPrice.isAuction = false
        binding.llFixedInputPrice.etPrice.hint = "请输入一口价"

        bindInputListeners(binding)

        // 软键盘收起时，起拍价和一口价输入框失去焦点
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            if (imeInsets.bottom == 0) {
                binding.llAuctionInputPrice.clearFocus()
                binding.llFixedInputPrice.clearFocus()
            }
            WindowInsetsCompat.CONSUMED
        }

        binding.discussTip.run {
            text = "买家出价金额大于等于前值，小于后值，就会推送议价任务"
            background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(mContext, R.color.black_halt_transparent_DD), 4
            )
        }
        binding.aTip.run {
            text = "您上一次的销售定价是:"
            background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(mContext, R.color.black_halt_transparent_DD), 4
            )
        }
        binding.discuessRangeTv.setOnClickListener {
            applyBottomPanel(true)
        }
        // Opens a web page built from the fixed article id and title given here.
        binding.auctionLabelIm.setOnClickListener {
            openRuleWebPage(binding.auctionLabelIm.context, "225", "销售定价")
        }
        return binding.root
    }

    /**
     * Hiding is cheap and returns early when the tip group is not visible. When showing, the tip
     * is placed next to the tapped row. For example, with the on-sale block's bottom at y 1000 and
     * the row's top at 900, the bottom margin is 100 px minus 5 dp.
     */
    private fun showRuleTip(canVisible: Boolean, selectedView: View?, selectedPriceType: Int?) {
        if (!canVisible && binding.onSaleTipGroup.visibility != View.VISIBLE) {
            return
        }
        if (canVisible) {
            binding.onSaleTipTv.text = when (selectedPriceType) {
                1 -> "【在售最低价】指当前在平台上在售的对应等级的物品，在平台内各场景中的最低售卖价格；"
                2 -> "【在售次低价】指当前在平台上在售的对应等级的物品，在平台内各场景中的第二低售卖价格；"
                3 -> "【近7日最低成交价】指近7日在平台上对应等级物品的最低成交价格；"
                else -> ""
            }

            val loc = IntArray(2)
            binding.saleReferLt.getLocationOnScreen(loc)
            val saleY1 = loc[1] + binding.saleReferLt.height
            val saleX1 = loc[0]
            // When no view is passed, the array still holds the block's own position, so the
            // offsets become 0 across and the block height down.
            selectedView?.getLocationOnScreen(loc)
            val priceY2 = loc[1]
            val priceX2 = loc[0]
            val offX = priceX2 - saleX1
            val offY = saleY1 - priceY2
            binding.tvTips.layoutParams?.let { params ->
                val layoutParams = params as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = offY - DimensionUtils.dpToPxInt(5)
                layoutParams.leftMargin = offX + (selectedView?.width ?: 0) - DimensionUtils.dpToPxInt(30)
            }
            binding.tvTips.requestLayout()
        }
        binding.onSaleTipGroup.visibility = if (canVisible) View.VISIBLE else View.GONE
    }

    /**
     * The URL is the article base plus a query string built from the public H5 parameters with the
     * id and title added, and it opens in a web activity without a status bar.
     */
    private fun openRuleWebPage(mContext: Context?, funcId: String, title: String) {
        mContext?.run {
            val tagRuleUrl = ApiUrls.articleDetailsUrl
            val mapData = PayParamsCreator.getPublicH5Object().apply {
                put("id", funcId)
                put("title", title)
            }
            val url = tagRuleUrl + PayParamsCreator.toQueryString(mapData)
            LogUtil.debug("BuyBaseModel", "toRule = $url")
            Intent(this@run, TsNoTitleWebViewActivity::class.java).apply {
                putExtra("Web_Url", url)
                putExtra("is_show_status_bar", false)
                this@run.startActivity(this)
            }
        }
    }

    /** 标签与输入框的约束：无提示文本时对齐输入框。 */
    internal fun setLabelAnchor(hint: String, label: TextView, input: ModifyPriceInputView) {
        // An empty hint aligns the label's bottom with the input. A non-empty hint removes that
        // constraint so the hint line has room. No relayout is requested here.
        val layoutParams = label.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToBottom = if (hint.isEmpty()) input.id else ConstraintLayout.LayoutParams.UNSET
    }

    /**
     * The animation is loaded on first show and reused. Failures are printed and swallowed.
     */
    private fun startEnterAnimation() {
        try {
            if (bottomInAnimation == null) {
                bottomInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in_d_300)
            }
            binding.innerLayout.startAnimation(bottomInAnimation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always hides the last-price tip, then shows or hides the level text and the bargaining
     * explanation together. Most interactions call it with false.
     */
    internal fun applyBottomPanel(visible: Boolean) {
        binding.aTipLt.visibility = View.GONE
        if (visible) {
            binding.tvNewLevel.visibility = View.VISIBLE
            binding.discussTip.visibility = View.VISIBLE
        } else {
            binding.tvNewLevel.visibility = View.GONE
            binding.discussTip.visibility = View.GONE
        }
    }

    /**
     * Despite the parameter names, callers pass the start price and the fixed price, and only the
     * start price feeds the retail range. A row that is GONE stays GONE. Otherwise no price at all
     * makes it INVISIBLE and disabled while its text is kept.
     */
    private fun refreshPriceLimits(minValue: Long?, maxValue: Long?) {
        updateToCPriceRange(minValue, maxValue)
        if (binding.llToCInput.visibility != View.GONE) {
            if (hasNoPrice()) {
                binding.llToCInput.visibility = View.INVISIBLE
                setPriceInputsEnabled(false, false)
            } else {
                binding.llToCInput.visibility = View.VISIBLE
                setPriceInputsEnabled(true, false)
            }
        }
    }

    /**
     * The 300 dp scroll applies only when the retail input has focus. When the keyboard closes, a
     * negative offset is written, which is used here to go back to the top.
     */
    private fun adjustScrollForKeyboard(keyboardShown: Boolean) {
        if (keyboardShown) {
            if (binding.llToCInputPrice.etPrice.isFocused) {
                scrollTo(DimenUtils.dpToPx(300f).toInt())
            }
        } else {
            scrollTo((-DimenUtils.dpToPx(300f)).toInt())
        }
    }

    /** 弹出 */
    override fun shouPop(anchor: View?) {
        // The order matters: a new exposure id and the opening prices are taken before showing,
        // and the config request and guide start only after the window is up.
        updateExposureTime()
        snapshotPrices()
        showRuleTip(false, null, 0)
        super.shouPop(anchor)
        scrollTo((-DimenUtils.dpToPx(300f)).toInt())
        getConfig()
        showDiscussGuide(anchor)
        startEnterAnimation()
    }

    /**
     * The block shows only when the reply's show flag is true. A match fills the list with the
     * price details, and no match shows the fixed "no sales" text instead.
     */
    private fun updateOnSalePrice(onSalePrice: OnSalePrice?) {
        // 动态更改参考价展示内容
        binding.saleReferLt.run {
            visibility = if (onSalePrice?.show == true) {
                if (onSalePrice.match == true) {
                    binding.saleReferContent.visibility = View.GONE
                    binding.referRv.visibility = View.VISIBLE
                    priceDetailAdapter.setData(onSalePrice.priceDetailList)
                } else {
                    binding.saleReferContent.visibility = View.VISIBLE
                    binding.referRv.visibility = View.GONE
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /** 发送调价页面展示埋点。 */
    private fun sendPageShowTrack(priceInfo: ReferAndSuggestPriceInfo) {
        // Stores the reply as priceInfo even before reporting, so submit and updateOncePriceRange
        // can use it. Any exception is printed and swallowed.
        try {
            LogUtil.debug("ModifyPricePopWindow", "onSensorShow = ${priceInfo.deviceCode} - $deviceCode")
            this.priceInfo = priceInfo
            // 仅当返回的 deviceCode 与当前商品一致时上报
            if (priceInfo.deviceCode == deviceCode) {
                SensorsUtils.trackEventWithProperties("B2B_APP_Price_page_show", buildTrackJson(priceInfo, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the scroll offset directly, and errors are printed and swallowed.
     */
    private fun scrollTo(scrollH: Int) {
        try {
            binding.llModifyLowPriceScroll.scrollY = scrollH
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 勾选框状态变化时切换提示样式。
     */
    private fun setupOncePriceCheckBox() {
        // Ticking the box switches the row to the highlighted colours and unticking it restores
        // grey. Both states restart the debounced bargaining range request, and showHintDelayed
        // cancels it when unticked.
        val checkBox = binding.checkbox
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            showRuleTip(false, null, 0)
            if (isChecked) {
                binding.checkboxLayout.background = DrawableUtils.roundedSolid(
                    checkBox.resources.getColor(R.color.modify_price_check_hint_bg),
                    8
                )
                binding.checkboxHint.setTextColor(checkBox.resources.getColor(R.color.orange_FF4C00))
            } else {
                binding.checkboxLayout.background = DrawableUtils.roundedSolid(
                    checkBox.resources.getColor(R.color.gray_FAFAFA),
                    8
                )
                binding.checkboxHint.setTextColor(checkBox.resources.getColor(R.color.text_color_gray_999999))
            }

            showHintDelayed()
            applyBottomPanel(false)
        }
    }

    /**
     * The fineness badge is shown only when it is non-empty and the app's privacy flag is
     * accepted.
     */
    private fun updateSkuInfo(fineness: String, level: String, model: String, skuDesc: String) {
        val isPrivacyAccepted = (BaseApplication.getAppContext() as BaseApplication).isPrivacyAccepted
        if (fineness.isNotEmpty() && isPrivacyAccepted) {
            binding.onSaleTipIcon.visibility = View.VISIBLE
            binding.onSaleTipIcon.text = fineness
        } else {
            binding.onSaleTipIcon.visibility = View.GONE
        }
        binding.tvLevelTag.text = level
        binding.tvName.text = model
        if (skuDesc.isEmpty()) {
            binding.tvSku.visibility = View.GONE
        } else {
            binding.tvSku.visibility = View.VISIBLE
            binding.tvSku.text = TextUtil.formatSpecsSeparated(skuDesc)
        }

        val stockAgeDays = stockAge ?: 0
        val stockText = binding.stockTv
        // An age of 0 or a missing age hides the badge. Below 6 days it is green, from 6 to 29
        // days orange, and 30 days or more red, so an age of 12 shows orange.
        if (stockAgeDays != 0) {
            stockText.text = "库龄${stockAgeDays}天"

            if (stockAgeDays < 6) {
                stockText.setTextColor(ContextCompat.getColor(stockText.context, R.color.green_43AC55))
                stockText.background =
                    DrawableUtils.roundedSolid(ContextCompat.getColor(stockText.context, R.color.green_FFEEFAE4), 4)
            } else if (stockAgeDays < 30) {
                stockText.setTextColor(ContextCompat.getColor(stockText.context, R.color.orange_FE7400))
                stockText.background =
                    DrawableUtils.roundedSolid(ContextCompat.getColor(stockText.context, R.color.yellow_FFFFF9EA), 4)
            } else {
                stockText.setTextColor(ContextCompat.getColor(stockText.context, R.color.red_FF3232))
                stockText.background =
                    DrawableUtils.roundedSolid(ContextCompat.getColor(stockText.context, R.color.red_F1F1F1), 4)
            }
            stockText.visibility = View.VISIBLE
        } else {
            stockText.visibility = View.GONE
        }
    }

    /** 从服务器获取调价配置，并更新UI。 */
    private fun getConfig() {
        (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher in the activity's lifecycle scope, so it is cancelled with
            // the activity. An empty data string leaves adjustPriceConfig null, which reads as
            // every limit being off.
            val timestamp = TimeUtil.currentTimeString()
            val json = gson.toJson(mapOf("merchandiseId" to deviceCode))
            val adjustPriceConfigStr = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, "", ApiUrls.groundingPriceConfigUrl, json)
            val resultStr = parseDataStr(adjustPriceConfigStr).takeIf { it.isNotEmpty() }
            if (resultStr != null) {
                val decryptedStr = AesCipherUtils.decryptAes(resultStr, "AES_KEY_16_BYTES")
                adjustPriceConfig = gson.fromJson(decryptedStr, AdjustPriceConfig::class.java)
                // The config is assigned on the IO thread, and the UI work that follows switches
                // to the main dispatcher inside this call.
                updateFixedPriceRangeByAdjustPrice(true)
            }
        }
    }

    /** 起拍价变化后刷新一口价范围，reservePrice 单位为分。 */
    private fun refreshFixedPriceRange(reservePrice: Long) {
        // Adjust mode ignores the argument and recomputes from the current input through the
        // config. Base price mode queries the server range for the given fen value.
        if (adjustMode) {
            updateFixedPriceRangeByAdjustPrice(false)
            return
        }
        updateFixedPriceRange(reservePrice)
    }

    /** 根据起拍价（分）向服务器请求一口价范围。 */
    private fun updateFixedPriceRange(reservePrice: Long) {
        // A start price of 0 clears the fixed price guide hint and keeps the current limits
        // instead of querying.
        if (reservePrice == 0L) {
            binding.tvFixedPriceHint.text = ""
            setLabelAnchor("", binding.tvFixedPriceLabel, binding.llFixedInputPrice)
            return
        }
        (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val params = mapOf("merchandiseId" to deviceCode, "reservePrice" to reservePrice.toString())
            val json = gson.toJson(params)
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, "", ApiUrls.oncePriceRangeUrl, json)
            val resultStr = parseDataStr(result).takeIf { it.isNotEmpty() }
            if (resultStr != null) {
                val decryptedStr = AesCipherUtils.decryptAes(resultStr, "AES_KEY_16_BYTES")
                val range = gson.fromJson(decryptedStr, FixedPriceRange::class.java)
                // Limits and the hint are applied on the main thread. The fen bounds are cut to
                // yuan, so "80000" and "120000" give limits of 800 to 1200. A missing bound
                // becomes 0.
                launch(Dispatchers.Main) {
                    if (range == null) return@launch
                    val minYuan = (range.minPrice?.toLongOrNull() ?: 0L) / 100
                    val maxYuan = (range.maxPrice?.toLongOrNull() ?: 0L) / 100
                    val rangeHint = "指导价$minYuan~$maxYuan"
                    binding.tvFixedPriceHint.text = rangeHint
                    binding.llFixedInputPrice.maxPrice = maxYuan
                    binding.llFixedInputPrice.minPrice = minYuan
                    setLabelAnchor(rangeHint, binding.tvFixedPriceLabel, binding.llFixedInputPrice)
                }
            }
        }
    }

    /** 调价模式下根据调价配置刷新一口价范围与提示文案。 */
    private fun updateFixedPriceRangeByAdjustPrice(refreshOncePriceRange: Boolean) {
        // Does nothing outside adjust mode. The server range is used when the config both limits
        // the fixed price and requires a start price. Otherwise the local priceInfo range is used,
        // but only when the caller asks for it.
        if (!adjustMode) {
            return
        }
        (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.Main) {
            if (adjustPriceConfig?.oncePriceLimit == true && adjustPriceConfig?.reversePriceNotEmpty == true) {
                val reservePrice = (binding.llAuctionInputPrice.getCurPrice() ?: 0L) * 100
                updateFixedPriceRange(reservePrice)
            } else if (refreshOncePriceRange) {
                updateOncePriceRange()
            }
            // Replaces any text given to setTips. A null config or notice clears the text.
            binding.tvTips2.text = adjustPriceConfig?.noticeContent
        }
    }

    /** 按参考价信息中的一口价范围（分）设置一口价输入框范围（元）。 */
    private fun updateOncePriceRange() {
        // Skipped when the config's server range applies, outside adjust mode, or before
        // setSuggestPriceInfo has stored priceInfo. For example, a range of 80000 to 120000 fen
        // gives a hint of "指导价800~1200".
        if (adjustPriceConfig?.oncePriceLimit == true && adjustPriceConfig?.reversePriceNotEmpty == true) {
            return
        }
        if (!adjustMode) {
            return
        }
        val info = priceInfo ?: return
        if (info.getOncePriceRangeMin() >= 0L && info.getOncePriceRangeMax() >= 0L) {
            val rangeHint = "指导价${info.getOncePriceRangeMin() / 100}~${info.getOncePriceRangeMax() / 100}"
            binding.tvFixedPriceHint.text = rangeHint
            binding.llFixedInputPrice.maxPrice = info.getOncePriceRangeMax() / 100
            binding.llFixedInputPrice.minPrice = info.getOncePriceRangeMin() / 100
        } else {
            binding.tvFixedPriceHint.text = ""
            // With no usable range, the limits fall back to 2..99999999999 and the hint is
            // cleared.
            binding.llFixedInputPrice.maxPrice = Math.min(Long.MAX_VALUE, 99999999999L)
            binding.llFixedInputPrice.minPrice = Math.max(Long.MIN_VALUE, 2L)
        }
    }

    /**
     * Every click first hides the price rule tip. Clicks on other ids only do that.
     */
    override fun onClick(v: View?) {
        showRuleTip(false, null, 0)
        when (v?.id) {
            R.id.bg, R.id.id_low_price_content_inner_layout -> {
                hideKeyboard()
                applyBottomPanel(false)
            }

            R.id.btn_cancel, R.id.container -> {
                popDismiss()
                applyBottomPanel(false)
            }

            R.id.btn_confirm -> {
                submit()
                applyBottomPanel(false)
            }

            R.id.tv_price_feedback -> {
                // 价格反馈，点击后弹出 pop 框
                binding.tvReferencePrice.text?.length ?: return
                val feedbackPop = PriceFeedbackPop(mContext)
                feedbackPop.setDeviceCode(deviceCode)
                // referPrice is in yuan and the feedback pop-up gets fen, so 1299 is passed as
                // 129900.
                feedbackPop.setReferPrice(referPrice * 100)
                feedbackPop.shouPop((mContext as AppCompatActivity).window.decorView)
                applyBottomPanel(false)
            }

            R.id.goods_info_layout -> {
                // A priceType of 1 opens detail type 1. Any other value, including null, opens
                // type 2.
                FlutterMethodAc.toSellerGoodsDetail(if (priceType == 1) 1 else 2, goodsId?.toString())
                applyBottomPanel(false)
            }
        }
    }

    /**
     * 修改或出价完成。
     */
    private fun submit() {
        // 获取输入值并校验是否合理
        val auctionPrice = binding.llAuctionInputPrice.getCurPrice()
        // The checks run in order, and the first failure shows a toast and returns with the window
        // still open. In turn they cover a required start price from config, the adjust-mode guide
        // range, the dark-auction fixed price range, a missing start price and the retail range.
        val fixedPrice = binding.llFixedInputPrice.getCurPrice()

        // 配置要求起拍价/暗拍价不允许为空
        if (adjustPriceConfig?.reversePriceNotEmpty == true
            && binding.llAuctionInputPrice.visibility == View.VISIBLE
            && auctionPrice == null
        ) {
            // Applies only when the config requires it and the start price row is visible. The
            // message names the dark auction price or the sales price depending on the mode.
            ToastUtils.showCenterToast(if (darkAuction) "暗拍价必填" else "销售定价必填")
            return
        }
        // 起拍价校验（如果有值）
        if (binding.llAuctionInputPrice.visibility == View.VISIBLE && auctionPrice != null) {
            val type = if (darkAuction) "起拍价" else "销售定价"
            // Start price bounds are enforced here only in adjust mode, and not for a seller on the
            // price white list. Base-price mode relies on the input's own blur callbacks.
            if (adjustMode && !whiteName) {
                if (auctionPrice > binding.llAuctionInputPrice.maxPrice) {
                    ToastUtils.showNormalToastAsync(
                        "$type" + "高于指导价，请降低$type",
                        Gravity.CENTER, 0, 0
                    )
                    return
                }
                if (auctionPrice < binding.llAuctionInputPrice.minPrice) {
                    ToastUtils.showNormalToastAsync(
                        "$type" + "低于指导价，请提高$type",
                        Gravity.CENTER, 0, 0
                    )
                    return
                }
            }
        }

        // 一口价校验（如果有值）
        if (binding.llFixedInputPrice.visibility == View.VISIBLE && fixedPrice != null && darkAuction) {
            if (fixedPrice > binding.llFixedInputPrice.maxPrice) {
                ToastUtils.showNormalToastAsync(
                    if (binding.llFixedInputPrice.maxPrice == 99999999999L) "价格过高，请合理定价" else "一口价高于指导价，请降低一口价",
                    Gravity.CENTER,
                    0,
                    0
                )
                LogUtil.debug("ModifyPricePopWindow", "fixedPriceInput two")
                return
            }
            if (fixedPrice < binding.llFixedInputPrice.minPrice) {
                ToastUtils.showNormalToastAsync(
                    if (binding.llFixedInputPrice.minPrice == 2L) "价格不可小于2元" else "一口价低于指导价，请提高一口价",
                    Gravity.CENTER,
                    0,
                    0
                )
                LogUtil.debug("ModifyPricePopWindow", "fixedPriceInput three")
                return
            }
        }

        // A GONE row counts as no value. A visible but empty start price also ends in the
        // "请填写出售价格" toast.
        val curAuctionPrice: Long? = if (binding.llAuctionInputPrice.visibility == View.GONE) null else auctionPrice
        val curFixedPrice: Long? = if (binding.llFixedInputPrice.visibility == View.GONE) null else fixedPrice

        if (curAuctionPrice == null) {
            ToastUtils.showCenterToast("请填写出售价格")
            return
        }

        // 获取TO C 零售价
        val toCPrice = getValidToCPrice().takeIf { it >= 0 }
            ?: return // 校验失败，停止操作

        // Both callbacks run whether or not priceInfo is set; shouPop clears it and
        // setSuggestPriceInfo sets it again. popDismiss below runs either way. In the tracked
        // callback the second price is the fixed price only in dark auction mode and otherwise
        // repeats the start price. onSubmitCallback always passes the fixed price or 0. The
        // checkbox counts only while its row is visible. Tracking data is attached only when
        // priceInfo belongs to this item.
        priceInfo.let { info ->
            onSubmitWithDataCallback?.invoke(
                curAuctionPrice,
                if (darkAuction) curFixedPrice ?: 0L else curAuctionPrice,
                binding.checkbox.isChecked && binding.checkboxLayout.visibility == View.VISIBLE,
                deviceCode,
                adjustMode,
                toCPrice,
                if (info != null && info.deviceCode == deviceCode) buildTrackJson(info, true) else null
            )
            onSubmitCallback?.invoke(
                curAuctionPrice,
                curFixedPrice ?: 0L,
                binding.checkbox.isChecked && binding.checkboxLayout.visibility == View.VISIBLE,
                deviceCode,
                adjustMode,
                toCPrice
            )
        }
        popDismiss()
    }

    /**
     * 关闭弹框前收起键盘。
     */
    override fun popDismiss() {
        // The keyboard is hidden while the window's views still exist, and then the base class
        // closes it.
        hideKeyboard()
        super.popDismiss()
    }

    /**
     * Debounces the bargaining range request: each call cancels the pending one and hides the
     * range. A new one is posted 500 ms later only when the box is ticked and the start price has
     * text, so quick typing sends a single request.
     */
    private fun showHintDelayed() {
        try {
            binding.discuessRangeTv.run {
                removeCallbacks(hideHintRunnable)
                visibility = View.GONE

                if (binding.checkbox.isChecked.not()) {
                    return
                }

                if (TextUtil.isEmptyOrNullString(binding.llAuctionInputPrice.etPrice.text?.toString())) {
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.discuessRangeTv.postDelayed(hideHintRunnable, 500)
    }

    /**
     * True when start price plus fixed price is 0 or less, with empty inputs counted as 0.
     */
    private fun hasNoPrice(): Boolean {
        val totalPrice = (binding.llAuctionInputPrice.getCurPrice() ?: 0L) + (binding.llFixedInputPrice.getCurPrice() ?: 0L)
        return totalPrice <= 0
    }

    /**
     * Disabling collapses the retail limits to 0..0, greys the controls, and clears the text only
     * when asked. Enabling recomputes the limits from the current prices and syncs the sub-views'
     * visibility. Errors are printed and logged.
     */
    private fun setPriceInputsEnabled(isEnabled: Boolean, clearPriceValue: Boolean) {
        try {
            binding.llToCInputPrice.btnDecrease.isEnabled = isEnabled
            binding.llToCInputPrice.btnIncrease.isEnabled = isEnabled
            binding.llToCInputPrice.etPrice.isEnabled = isEnabled

            if (!isEnabled) {
                binding.llToCInputPrice.minPrice = 0
                binding.llToCInputPrice.maxPrice = 0
                binding.llToCInputPrice.updateButtonStates()
                binding.llToCInputPrice.etPrice.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FFA27A))
                binding.llToCInputPrice.btnDecrease.alpha = 0.3f
                binding.llToCInputPrice.btnIncrease.alpha = 0.3f
                binding.tvToCPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))

                if (clearPriceValue) {
                    binding.llToCInputPrice.etPrice.setText("")
                }

                updateToCPriceVisibility()
            } else {
                binding.llToCInputPrice.etPrice.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
                binding.tvToCPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
                updateToCPriceRange(binding.llAuctionInputPrice.getCurPrice(), binding.llFixedInputPrice.getCurPrice())
                updateToCPriceVisibility()

                val toCPrice = binding.llToCInputPrice.etPrice.text.toString().toLongOrNull() ?: return
                // Steps are dimmed within 10 of a bound. For example, with limits 1000 to 1200, a
                // value of 1195 dims plus and 1005 dims minus.
                if (toCPrice > binding.llToCInputPrice.maxPrice - 10) {
                    binding.llToCInputPrice.btnIncrease.alpha = 0.3f // 显示灰色按钮
                } else {
                    binding.llToCInputPrice.btnIncrease.alpha = 1f
                }

                if (toCPrice < binding.llToCInputPrice.minPrice + 10) {
                    binding.llToCInputPrice.btnDecrease.alpha = 0.3f // 显示灰色按钮
                } else {
                    binding.llToCInputPrice.btnDecrease.alpha = 1f
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("ModifyPricePopWindow", "Exception = ${e.message}")
        }
    }

    // 更新 TO C 零售价的可见性
    private fun updateToCPriceVisibility() {
        // GONE on the row hides all three of its views. Otherwise the input and label are shown,
        // and the range hint is shown only when the row is fully VISIBLE, so an INVISIBLE row
        // leaves the hint as it was.
        LogUtil.debug("ModifyPricePopWindow", "binding.groupToCPrice.visibility = ${binding.llToCInput.visibility}")
        if (binding.llToCInput.visibility == View.GONE) {
            // 如果组被隐藏，确保输入框和标签也被隐藏
            binding.llToCInputPrice.visibility = View.GONE
            binding.tvToCPriceLabel.visibility = View.GONE
            binding.tvToCPriceHint.visibility = View.GONE
        } else {
            // 组未隐藏时显示输入框和标签，组可见时再显示范围提示
            binding.llToCInputPrice.visibility = View.VISIBLE
            binding.tvToCPriceLabel.visibility = View.VISIBLE
            if (binding.llToCInput.visibility == View.VISIBLE) {
                binding.tvToCPriceHint.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The computed range is used only when the maximum is positive, the minimum is not negative
     * and the maximum is at least the minimum. Otherwise the limits fall back to 2..99999999999.
     */
    private fun updateToCPriceRange(minValue: Long?, maxValue: Long?) {
        val minRange = calcMinRangePrice(minValue, maxValue)
        val maxRange = calcMaxRangePrice(minValue, maxValue)

        if (maxRange > 0 && minRange >= 0 && maxRange >= minRange) {
            binding.llToCInputPrice.maxPrice = maxRange
            binding.llToCInputPrice.minPrice = minRange
            binding.tvToCPriceHint.text = "($minRange~$maxRange)"
            setLabelAnchor("($minRange~$maxRange)", binding.tvToCPriceLabel, binding.llToCInputPrice)
        } else {
            binding.llToCInputPrice.maxPrice = 99999999999
            binding.llToCInputPrice.minPrice = 2
            binding.tvToCPriceHint.text = "(1~99999999999)"
            setLabelAnchor("(1~99999999999)", binding.tvToCPriceLabel, binding.llToCInputPrice)
        }

        binding.llToCInputPrice.updateButtonStates()
    }

    // 零售价区间最小值 计算: 起拍价*最小零售价倍数，向上取整
    private fun calcMinRangePrice(minValue: Long?, maxValue: Long?): Long {
        // Start price times the minimum multiple, rounded up. For example, 999 times 1.15 is
        // 1148.85, which gives 1149. A missing multiple or start price gives 0, which makes
        // updateToCPriceRange use the defaults.
        val minPriceRange = minRetailPriceTimes?.let { minRetailPriceTimes ->
            minValue?.let { min ->
                ceil(minRetailPriceTimes * min).roundToLong()
            } ?: 0L
        } ?: 0L
        LogUtil.debug(
            "ModifyPricePopWindow", "min value = $minPriceRange + auctionPrice = $minValue + onePrice = $maxValue"
        )
        return minPriceRange
    }

    // 零售价区间最大值 计算: 起拍价*最大零售价倍数，向上取整
    private fun calcMaxRangePrice(minValue: Long?, maxValue: Long?): Long {
        // Start price times the maximum multiple, rounded up. For example, 1000 times 1.5 gives
        // 1500. A missing multiple or start price gives 0, which fails the positive maximum check
        // in updateToCPriceRange.
        val maxPriceRange = maxRetailPriceTimes?.let { maxRetailPriceTimes ->
            minValue?.let { min ->
                ceil(maxRetailPriceTimes * min).roundToLong()
            } ?: 0L
        } ?: 0L
        LogUtil.debug(
            "ModifyPricePopWindow", "max value = $maxPriceRange + auctionPrice = $minValue + onePrice = $maxValue"
        )
        return maxPriceRange
    }

    /**
     * The seed is shared by all instances in the process and grows by one on each show, so
     * fallback exposure ids differ between shows.
     */
    companion object {
        /** 曝光 ID 的种子，初始值在 1001000 到 1009999 之间。 */
        private var idSeed: Long = 1000000 + Random.nextLong(1000L, 10000L)
    }
}
