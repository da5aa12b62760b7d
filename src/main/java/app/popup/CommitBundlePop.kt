/*
 * Shows an order-confirmation popup for one priced product, either a single item or a suit, plus a
 * list of add-on items, and works out the order totals from them. bindPriceDetail stores the
 * product in priceDetail and fills the header, stock, stepper limits, suit rows and ladder prices.
 * setConvenientList fills suitAdapter with the add-ons, whose buyCount values feed every total and
 * count below. Stepper, add-on and button events are not acted on here: they go to the caller
 * through the callback set by setActionCallback, tagged with integer action codes. setInfoVisible
 * swaps the confirmation content for a price-detail list built by buildPriceItems, and the
 * leaseValue toggle drives that swap.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BundleDeviceOrderAdapter
import app.adapter.ConvenientOrderDeviceAdapter
import app.adapter.PriceDetailAdapter
import app.adapter.StepPriceAdapter
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.ScreenBrightnessUtil
import app.util2.SensorsUtils
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.PriceDetail
import com.dh.auction.ui.activity.price.DetailSensor
import org.json.JSONObject

open class CommitBundlePop(context: Context) : CommitOrdersPopup(context) {

    fun initViews() {
        binding.apply {
            // leaseValue's selected state mirrors whether the price-detail panel is open, so it
            // starts unselected to match the hidden panel.
            leaseValue.isSelected = false
            // Initial label for the expand toggle; buildSuitView later switches it between "收起"
            // and "全部" as the toggle is checked.
            bindMoreButton.setText("收起")
            // The pairing is crossed by name: bindRecycler shows convenientAdapter, which
            // buildSuitView fills with the suit's members, while convenientlyRecycler shows
            // suitAdapter, which setConvenientList fills with add-on items.
            bindRecycler.layoutManager = LinearLayoutManager(mContext)
            bindRecycler.adapter = convenientAdapter
            convenientlyRecycler.layoutManager = LinearLayoutManager(mContext)
            convenientlyRecycler.adapter = suitAdapter
            // The quantity text cannot take focus or a cursor, and with TYPE_NULL it opens no
            // keyboard, so a tap reaches the click listener in bindListeners2 (action 6) instead
            // of editing the number in place.
            numInput.numText?.isFocusable = false
            numInput.numText?.isClickable = true
            numInput.numText?.isCursorVisible = false
            //使软件盘不弹起
            numInput.numText?.inputType = InputType.TYPE_NULL
            numInput.setNumBack(DrawableUtils.roundedStroke(
                ContextCompat.getColor(numInput.context, R.color.white_cccccc),
                ContextCompat.getColor(numInput.context, R.color.gray_F5F6F8), 1, 0
            ))
            numInput.numText?.setPadding(0, 0, 0, 0)
            numInput.background = DrawableUtils.strokedRounded(
                ContextCompat.getColor(numInput.context, R.color.white_cccccc), 4, 0.5f
            )
            // Starts at 1 within 1..99999; bindPriceDetail later replaces the upper bound with the
            // product's stock or suit stock.
            numInput.value = 1
            numInput.setMinValue(1)
            numInput.setMaxValue(99999)
            numInput.numText?.imeOptions = EditorInfo.IME_ACTION_DONE
            // The spinner animation starts at construction; whether it can be seen depends only on
            // the container visibility set by setMarkVisible.
            loadingLayout.progressImage.startAnimation(
                AnimationUtils.loadAnimation(
                    mContext,
                    R.anim.unfinish_rotate
                )
            )
            loadingLayout.progressText.setTextColor(Color.WHITE)
            loadingLayout.container.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    mContext,
                    R.color.black_halt_transparent_99
                ), 8
            )
            // Ladder prices scroll horizontally; ladderAdapter hooks itself to this recycler
            // rather than having it assigned here.
            mainStepRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            ladderAdapter.attachRecyclerView(mainStepRecycler)

            // The first four characters "确认下单" (indices 0 to 3) get bold 15dp, and the rest, from
            // the newline to the end (index 4 to 9), gets 12dp; if the wording changes, the span
            // offsets of 4 must move with it.
            val string = SpannableString("确认下单\n稍后支付")
            string.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(AbsoluteSizeSpan(15, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(AbsoluteSizeSpan(12, true), 4, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            leftButton.text = string
            bindListeners2()
            // Outside debug mode isLeaseFirst is true, which puts buyButton on the left; in debug
            // mode leftButton stays on the left.
            applyButtonLayout(!BaseApplication.isDebugMode)
        }
    }

    /**
     * Receives (action code, count, priceDetail, add-on item). In this class the codes are 1 for a
     * stepper step with the proposed value, 2 and 7 passed through from the add-on adapter, 3 when
     * the rent dialog answers 0, 6 for a tap on the quantity text, 8 for add-on adapter type 1,
     * and 9 for a submit without renting.
     */
    private var callback: ((Int, Int, PriceDetail.DataBean?, PriceDetail.DataBean.ConvenientData?) -> Unit)? = null
    /**
     * Written only by bindPriceDetail; while it is null every total and reduction below returns 0.
     */
    var priceDetail: PriceDetail.DataBean? = null
        private set

    // 使用lazy延迟初始化，确保adapter实例不会提前创建
    val convenientAdapter: BundleDeviceOrderAdapter by lazy {
        BundleDeviceOrderAdapter().apply {
            // Any change of a suit member's quantity closes the service-info tip, the same as the
            // other controls in this popup.
            onQuantityChanged = {
                setServiceInfoVisible(false)
            }
        }
    }

    val suitAdapter: ConvenientOrderDeviceAdapter by lazy {
        ConvenientOrderDeviceAdapter().apply {
            // The adapter is refreshed before the caller is told. Adapter type 1 reaches the
            // caller as action 8, types 2 and 7 keep their own code, and any other type only
            // refreshes the list without notifying the caller.
            listener = { type, count, _, item ->
                setServiceInfoVisible(false)
                notifyDataSetChanged()
                when (type) {
                    1 -> {
                        callback?.invoke(8, count, priceDetail, item)
                    }

                    2,
                    7 -> {
                        callback?.invoke(type, count, priceDetail, item)
                    }
                }
            }
        }
    }

    val ladderAdapter: StepPriceAdapter by lazy {
        // Ladder price text is drawn at size 15 in this popup.
        StepPriceAdapter().apply {
            textSize = 15
        }
    }

    /**
     * Must stay below the lazy adapter declarations: initViews reads convenientAdapter,
     * suitAdapter and ladderAdapter, and a delegated property declared after this block (such as
     * discountPop) has no delegate yet while init runs, so initViews must not touch it.
     */
    init {
        initViews()
    }

    val discountPop: ConfirmAddressPop by lazy {
        // Created on the first rent submit and reused afterwards; submitOrder replaces its confirm
        // listener each time.
        ConfirmAddressPop(mContext)
    }

    companion object

    /**
     * Swaps the horizontal order of buyButton and leftButton inside their ConstraintLayout and
     * swaps their gradients, so whichever button comes first always gets the FF9600 gradient and
     * the other the FF6818 one.
     */
    fun applyButtonLayout(isLeaseFirst: Boolean) {
        binding?.apply {
            if (isLeaseFirst) {
                buyButton.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(mContext, R.color.orange_FF9600),
                        ContextCompat.getColor(mContext, R.color.orange_FF8B37)
                    ),
                    50, GradientDrawable.Orientation.LEFT_RIGHT, 2
                )
                leftButton.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(mContext, R.color.orange_FF6818),
                        ContextCompat.getColor(mContext, R.color.orange_FF8B37)
                    ),
                    50, GradientDrawable.Orientation.LEFT_RIGHT, 3
                )
            } else {
                buyButton.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(mContext, R.color.orange_FF6818),
                        ContextCompat.getColor(mContext, R.color.orange_FF8B37)
                    ),
                    50, GradientDrawable.Orientation.LEFT_RIGHT, 3
                )
                leftButton.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(mContext, R.color.orange_FF9600),
                        ContextCompat.getColor(mContext, R.color.orange_FF8B37)
                    ),
                    50, GradientDrawable.Orientation.LEFT_RIGHT, 2
                )
            }
            // Each side sets one parent anchor and one sibling anchor and clears the opposite pair
            // with UNSET; leaving the old constraints set would pull a button to both edges. The
            // casts throw if the parent is not a ConstraintLayout; that exception is only printed,
            // and the backgrounds already set above remain.
            try {
                val buyParams = buyButton.layoutParams as ConstraintLayout.LayoutParams
                val leftParams = leftButton.layoutParams as ConstraintLayout.LayoutParams
                if (isLeaseFirst) {
                    buyParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    buyParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
                    buyParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    buyParams.rightToLeft = leftButton.id
                    leftParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    leftParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    leftParams.leftToRight = buyButton.id
                    leftParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                } else {
                    leftParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    leftParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
                    leftParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    leftParams.rightToLeft = buyButton.id
                    buyParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    buyParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    buyParams.leftToRight = leftButton.id
                    buyParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                }
                // Setting layoutParams back again is what makes the view lay out with the changed
                // constraints.
                buyButton.layoutParams = buyParams
                leftButton.layoutParams = leftParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * leftButton (labelled as order now, pay later) submits with isRent false, and buyButton
     * submits with isRent true. The stepper handlers only report a proposed value through action
     * 1, for example value 3 with plus gives callback(1, 4, …). In this class numInput.value is
     * written only in initViews and bindPriceDetail.
     */
    fun bindListeners2() {
        binding?.apply {
            leftButton.setOnClickListener {
                submitOrder(false)
            }
            buyButton.setOnClickListener {
                submitOrder(true)
            }
            leaseValue.setOnClickListener {
                // The flag is flipped first and then passed on, so each tap alternately opens and
                // closes the price-detail panel.
                leaseValue.isSelected = !leaseValue.isSelected
                setInfoVisible(leaseValue.isSelected)
                setServiceInfoVisible(false)
            }
        }
        binding?.numInput?.apply {
            numText?.setOnClickListener {
                callback?.invoke(
                    6,
                    value,
                    priceDetail,
                    null
                )
                setServiceInfoVisible(false)
            }
            setNumCallback { action: Int ->
                when (action) {
                    1 -> {
                        callback?.invoke(
                            1,
                            value + 1,
                            priceDetail,
                            null
                        )
                    }

                    -1 -> {
                        callback?.invoke(
                            1,
                            value - 1,
                            priceDetail,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Called only from bindPriceDetail for suits. The title uses the first suit member's model and
     * the first part of its split skuDesc, followed by the suit count in 【…件套】.
     */
    fun buildSuitView() {
        binding.apply {
            levelText.setText("套装")
            priceDetail?.apply {
                val deviceItem: PriceDetail.DataBean.ConvenientData? = if (suitMerchandiseList.isNullOrEmpty()) {
                    null
                } else {
                    suitMerchandiseList[0]
                }
                val deviceTitle =
                    "${deviceItem?.model} ${TextUtil.splitStorageAndColor(deviceItem?.skuDesc)[0]}【${this.suitCount}件套】"
                // The four-character prefix "AAAi" is painted transparent, so it takes up width at
                // the start of the line without showing; the visible title colour starts at index
                // 4. For a title "X 128G【3件套】" the text is "AAAiX 128G【3件套】" with 0..4 invisible.
                deviceName.text =
                    SpannableString("AAAi$deviceTitle").apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transparent)),
                            0,
                            4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_131415)),
                            4,
                            "AAAi$deviceTitle".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                priceValue.text = getShowSuitPriceWithoutColor(mContext)
                stockText.text = getShowSuitStockForOrder(mContext)
                convenientAdapter.setData(suitMerchandiseList)
                bindRecycler.visibility = if (convenientAdapter.itemCount == 0) View.GONE else View.VISIBLE
                if (getSliderValue() == 1) {
                    // 如果数量为 1，则强制展示 1 项内容
                    convenientAdapter.setExpanded(false)
                    // This is set before the listener below is installed again; each call replaces
                    // the previous checked-change listener, so only the newest one runs.
                    bindMoreButton.isChecked = false
                    bindMoreButton.setText("全部")
                }
                bindMoreButton.setOnCheckedChangeListener { _, isChecked ->
                    convenientAdapter.setExpanded(isChecked)
                    bindMoreButton.setText("${if (isChecked) "收起" else "全部"}")
                }
                // The expand toggle appears only when the adapter holds more than two members;
                // with two or fewer it is hidden.
                bindMoreButton.visibility =
                    if (convenientAdapter.getDataCount() > 2) View.VISIBLE else View.GONE
            }
        }
    }

    fun refreshLayout() {
    }

    /**
     * Builds the price-detail rows through the PriceDetailAdapter factory from priceDetail, the
     * stepper value and the add-on items. When any service fee exists, it rewrites each row's
     * trade-fee text and appends a summary row, then hands the list to the shared adapter. If
     * buildItems returns null, no rows are rewritten or added, and null is passed to updateData.
     */
    fun buildPriceItems() {
        val factory = PriceDetailAdapter
        val items: ArrayList<PriceDetailAdapter.PriceDetailFactory.PriceItem>? =
            factory.buildItems(priceDetail, getSliderValue(), suitAdapter.items, mContext)
        if (hasAnyServiceFee()) {
            serviceFee?.data?.apply feeData@{
                if (hasTradeServiceFee()) {
                    // Row index i is paired with serviceFee.data.items[i]; rows without a matching
                    // fee entry, or without a reduceTradeServiceFee, keep what the factory built.
                    items?.forEachIndexed { index, priceItem ->
                        this@feeData.items?.getOrNull(index)?.reduceTradeServiceFee?.toLong()?.let { reduceFee ->
                            val feeYuan = "¥${TextUtil.formatThousands(NumberUtils.divideAndRoundLong(reduceFee * (this@feeData.items?.get(index)?.num ?: 1), 100).toString())}".let {
                                // The fee is reduceTradeServiceFee times num (num defaults to 1)
                                // and then divided by 100. For example, reduce fee 150 with num 2
                                // gives divideAndRoundLong(300, 100), which is 3 before
                                // formatting. Trailing zeros are trimmed only for positive fees.
                                if (reduceFee > 0) TextUtil.trimTrailingZeros(it) else it
                            }
                            // A single space that separates the reduced fee from the struck
                            // original; it is empty when there is no original fee or the original
                            // equals the reduced fee.
                            val compactFeeYuan = "${
                                if (this@feeData.items?.get(index)?.tradeServiceFee != null
                                    && this@feeData.items?.get(index)?.tradeServiceFee?.toLong() != reduceFee) {
                                    " "
                                }  else {
                                    ""
                                }
                            }"
                            // The original trade fee, scaled by num and 100 in the same way as the
                            // reduced fee, and present only under the same condition as the space.
                            // With reduce 100, original 200 and num 1, the summary reads the
                            // reduced amount 1, a space, then the original 2.
                            val oldFeeYuan = "${
                                if (this@feeData.items?.get(index)?.tradeServiceFee != null
                                    && this@feeData.items?.get(index)?.tradeServiceFee?.toLong() != reduceFee) {
                                    "¥${TextUtil.formatThousands(NumberUtils.divideAndRoundLong((this@feeData.items?.get(index)?.tradeServiceFee?.toLong() ?: 0)  * (this@feeData.items?.get(index)?.num ?: 1), 100).toString())}".let {
                                        if ((this@feeData.items?.get(index)?.tradeServiceFee?.toLong() ?: 0) > 0) TextUtil.trimTrailingZeros(it) else it
                                    }
                                }  else {
                                    ""
                                }
                            }"
                            priceItem.detailText = "交易服务费 "
                            priceItem.visible = false
                            priceItem.spanSummary =
                                SpannableString("$feeYuan$compactFeeYuan$oldFeeYuan")
                                    .apply {
                                        // The three spans cover only the old-fee part, from the
                                        // end of fee plus space to the end of the text, making it
                                        // grey, non-bold and struck through; when that part is
                                        // empty the start equals the end.
                                        setSpan(
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.text_color_gray_999999
                                                )
                                            ),
                                            "$feeYuan$compactFeeYuan".length,
                                            "$feeYuan$compactFeeYuan$oldFeeYuan".length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            StyleSpan(Typeface.NORMAL),
                                            "$feeYuan$compactFeeYuan".length,
                                            "$feeYuan$compactFeeYuan$oldFeeYuan".length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            StrikethroughSpan(),
                                            "$feeYuan$compactFeeYuan".length,
                                            "$feeYuan$compactFeeYuan$oldFeeYuan".length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                        }
                    }
                }
                // The summary row is appended after the factory rows only when some service fee
                // exists. It always shows the total from getTotalPrice and, depending on which
                // fees exist, the trade fee in orange and sub-lines for shipping and payment fees,
                // each also divided by 100.
                PriceDetailAdapter.PriceDetailFactory.PriceItem().apply {
                    title = null
                    headerText = "商品总价"
                    spanPrice =
                        SpannableString("¥${TextUtil.formatThousands(getTotalPrice().toString())}")
                            .apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            mContext,
                                            R.color.orange_FF4C00
                                        )
                                    ),
                                    0,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                    if (hasTradeServiceFee()) {
                        detailText = "交易服务费 "
                        spanSummary =
                            SpannableString("¥${TextUtil.formatThousands(NumberUtils.divideAndRoundLong(getTradeServiceFee2(), 100).toString())}".let {
                                if (getTradeServiceFee2() > 0) TextUtil.trimTrailingZeros(it) else it
                            })
                                .apply {
                                    setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                mContext,
                                                R.color.orange_FF4C00
                                            )
                                        ),
                                        0,
                                        length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                    }
                    if (hasShippingServiceFee()) {
                        subItems = arrayListOf()
                        subItems?.add(
                            PriceDetailAdapter.PriceDetailFactory.FeeLine().apply {
                                label = "发货服务费 "
                                this.spanContent = SpannableString("¥${TextUtil.formatThousands(NumberUtils.divideAndRoundLong(getShippingServiceFee2(), 100).toString())}".let {
                                    if (getShippingServiceFee2() > 0) TextUtil.trimTrailingZeros(it) else it
                                })
                                    .apply {
                                        setSpan(
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.orange_FF4C00
                                                )
                                            ),
                                            0,
                                            length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                            }
                        )
                    }
                    if (hasPayServiceFee()) {
                        // The list is created here only if the shipping branch did not create it,
                        // so with both fees present the shipping line comes first and the payment
                        // line second.
                        if (subItems == null) subItems = arrayListOf()
                        subItems?.add(
                            PriceDetailAdapter.PriceDetailFactory.FeeLine().apply {
                                label = "支付手续费 "
                                this.spanContent = SpannableString("¥${TextUtil.formatThousands(NumberUtils.divideAndRoundLong(getPayServiceFee2(), 100).toString())}".let {
                                    if (getPayServiceFee2() > 0) TextUtil.trimTrailingZeros(it) else it
                                })
                                    .apply {
                                        setSpan(
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.orange_FF4C00
                                                )
                                            ),
                                            0,
                                            length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                            }
                        )
                    }
                }.apply {
                    items?.add(
                        this
                    )
                }
            }
        }
        adapter.updateData(items)
    }
    override fun getItemCount4(): Int {
        // For a suit each stepper unit counts as suitCount pieces: 2 suits of 3 plus add-ons
        // bought 1 and 2 gives 2×3+3 = 9. A null suitCount counts as 0, so only the add-ons are
        // counted.
        return if (priceDetail?.isSuit == true) {
            getSliderValue() * (priceDetail?.suitCount ?: 0) + suitAdapter.items.sumOf { it.buyCount } //套装数量
        } else {
            getSliderValue() + suitAdapter.items.sumOf { it.buyCount }
        }
    }

    /**
     * Sends a tracking event first (Buy3 when renting, Buy4 otherwise), then checks in order. With
     * no address the popup dispatches 2. With a remainingLimit from 0 up to, but not including,
     * the total, it dispatches 3: a limit of 500 with a total of 800 gives 3, while a negative
     * limit skips this check. Otherwise it either asks for confirmation (rent) or reports action
     * 9.
     */
    fun submitOrder(isRent: Boolean) {
        setAddressTipVisible(false)
        setServiceInfoVisible(false)
        if (isRent) {
            JSONObject().apply {
                put("goods_id", priceDetail?.getGoodsIdByChoose())
                SensorsUtils.trackEventWithProperties(
                    "B2B_APP_ActivtyProductDetailBuy3_Click",
                    this
                )
            }
        } else {
            JSONObject().apply {
                put("goods_id", priceDetail?.getGoodsIdByChoose())
                SensorsUtils.trackEventWithProperties(
                    "B2B_APP_ActivtyProductDetailBuy4_Click",
                    this
                )
            }
        }
        if (address == null) {
            dispatchAction(
                2
            )
        } else if (remainingLimit in 0..<getTotalPrice()) {
            dispatchAction(
                3
            )
        } else {
            if (isRent) {
                // The address and the name and phone go to the dialog as separate strings, and the
                // second one starts with a newline.
                val addressStr = "${address?.region}${address?.addr}"
                val nameAndPhoneStr = "\n${address?.name} ${address?.phone}"
                // Dialog flag 0 reports action 3 to the caller and flag 1 dispatches action 0
                // here; both close the dialog, and any other flag leaves it open.
                discountPop.setConfirmListener { flag: Int ->
                    when (flag) {
                        0 -> {
                            callback?.invoke(
                                3,
                                0,
                                priceDetail,
                                /* item = */ null
                            )
                            discountPop.popDismiss()
                        }

                        1 -> {
                            dispatchAction(
                                0
                            )
                            setServiceInfoVisible(false)
                            discountPop.popDismiss()
                        }
                    }
                }
                discountPop.setHighlightedText(addressStr, nameAndPhoneStr)
                // The dialog's context is cast to Activity to reach its window's decor view, so
                // constructing this popup with a non-Activity context makes this cast throw on a
                // rent submit.
                discountPop.shouPop(discountPop.mContext.let {
                    (it as Activity).window.decorView
                })
            } else {
                callback?.invoke(
                    9,
                    0,
                    priceDetail,
                    /* item = */ null
                )
            }
        }
    }

    //便捷商品减免后总价
    fun getConvenientReduceValue(): Long = (priceDetail?.let {
        // Adds up buyCount × (oncePriceV2 − singlePrice) over the add-on items; for example,
        // buyCount 2, once price 1200 and single price 1000 give 400. It returns 0 while
        // priceDetail is null, even if add-ons are loaded.
        var enableItems: MutableList<PriceDetail.DataBean.ConvenientData> = suitAdapter.items
        var convenientValue = 0L
        enableItems.forEach {
            convenientValue += (it.buyCount * (it.getOncePriceV2Long() - (it.getSinglePriceLong())))
        }
        convenientValue
    } ?: 0L).apply {
        LogUtil.debug("CommitBundlePop", "getConvenientReduceTotalValue = $this")
    }

    //便捷商品合计价
    fun getConvenientTotalValue(): Long = (priceDetail?.let {
        // Adds up buyCount × singlePrice over the add-on items, for example 1×300 plus 2×50 gives
        // 400; like the reduction, it is 0 while priceDetail is null.
        var enableItems: MutableList<PriceDetail.DataBean.ConvenientData> = suitAdapter.items
        var convenientValue = 0L
        enableItems.forEach {
            convenientValue += (it.buyCount * it.getSinglePriceLong())
        }
        convenientValue
    } ?: 0L).apply {
        LogUtil.debug("CommitBundlePop", "getConvenientTotalValue = $this")
    }

    //主订单合计价格，包含套装+数量
    fun getMainOrderTotalValue(): Long = (priceDetail?.let {
        // The stepper value times the per-suit price for suits, or times the single price
        // otherwise; for example, 2 units at a single price of 500 give 1000.
        var commodityCount = 0L
        val slideCount = getSliderValue().toLong()
        commodityCount += if (it.isSuit) {
            slideCount * it.computeSingleSuitPrice()
        }  else {
            slideCount * it.getSinglePriceLong()
        }
        commodityCount
    } ?: 0L).apply {
        LogUtil.debug("CommitBundlePop", "getMainOrderTotalValue = $this + ${getSliderValue()} + ${priceDetail?.getSinglePriceLong()}")
    }

    //套装减免后的价格
    fun getSuitReduceValue(): Long = (priceDetail?.let {
        // The per-unit saving is the once price minus the price actually charged (the suit price
        // for suits, the single price otherwise), multiplied by the stepper value; for example, 2
        // × (600 − 500) = 200.
        val sliderValue = getSliderValue().toLong()
        var commodityCount = 0L
        val singlePrice: Long =
            if (it.isSuit) it.computeSingleOncePriceV2()
            else it.getOncePriceV2Long()
        commodityCount += if (it.isSuit) sliderValue * (singlePrice - it.computeSingleSuitPrice())
        else sliderValue * (singlePrice - it.getSinglePriceLong())
        commodityCount
    } ?: 0L).apply {
        LogUtil.debug("CommitBundlePop", "getSuitReduceValue = $this")
    }

    override fun getReduceAmount(): Long {
        // The total saving is the main item's reduction plus the add-ons' reduction, using the
        // same stepper value and add-on list as getTotalPrice.
        return getSuitReduceValue() + getConvenientReduceValue()
    }

    //订单合计
    override fun getTotalPrice(): Long {
        // Main order plus add-ons: 2 units at 500 and one add-on at 300 give 1300. submitOrder
        // compares remainingLimit against this value, and the price-detail summary shows it.
        return getMainOrderTotalValue() + getConvenientTotalValue()
    }

    override fun show(anchorView: View) {
        // When the brightness check intercepts, nothing is shown and no show event is tracked.
        if (ScreenBrightnessUtil.shouldIntercept(mContext, true, "下单异常")) return
        super.show(anchorView)
        // Each show starts with the loading overlay hidden and the confirmation content in front
        // rather than the price-detail list.
        setMarkVisible(false)
        setInfoVisible(false)
        JSONObject().apply {
            put("goods_id", priceDetail?.getGoodsIdByChoose())
            SensorsUtils.trackEventWithProperties(
                "B2B_APP_ActivtyProductDetailBuy_show",
                this
            )
        }
    }

    /**
     * Opening hides gearChangeLayout and reports the current quantity, add-ons and fees to the
     * tracking helper before the rows are built; closing refreshes the lease tip instead.
     * leaseValue's selection is set here to match, so callers that flip it first still end up
     * consistent.
     */
    override fun setInfoVisible(show: Boolean) {
        if (show) {
            gearChangeLayout?.visibility = View.GONE
            DetailSensor.trackingHelper.reportOrderConfirm(
                getSliderValue(),
                priceDetail,
                suitAdapter.items,
                serviceFee
            )
        } else {
            refreshLeaseTip()
        }
        binding.apply {
            detailRecycler.apply {
                if (show) {
                    arrowImage.visibility = View.INVISIBLE
                    contentScroll.visibility = View.GONE
                    title.setText("价格明细")
                    // The rows are rebuilt on every opening, so they reflect the latest stepper
                    // value and add-on list.
                    buildPriceItems()
                    //动画执行之后再设置其可见性
                    if (detailRecycler.visibility != View.VISIBLE) {
                        // The slide-in runs only when the list was not already showing, so calling
                        // this again while it is open does not replay the animation.
                        detailRecycler.startAnimation(
                            AnimationUtils.loadAnimation(
                                mContext,
                                R.anim.right_in
                            )
                        )
                    }
                    leaseValue.isSelected = true
                    visibility = View.VISIBLE
                } else {
                    title.setText("订单确认")
                    contentScroll.visibility = View.VISIBLE
                    // The slide-out and the delayed transition on innerLayout run only when the
                    // list was showing; visibility becomes GONE right after the animation starts.
                    if (detailRecycler.visibility == View.VISIBLE) {
                        detailRecycler.startAnimation(
                            AnimationUtils.loadAnimation(
                                mContext,
                                R.anim.right_out
                            )
                        )
                        TransitionManager.beginDelayedTransition(innerLayout)
                    }
                    leaseValue.isSelected = false
                    visibility = View.GONE
                }
            }
        }
    }

    //更新详情数据
    fun bindPriceDetail(dataBean: PriceDetail.DataBean?, quantity: Int): CommitBundlePop {
        // Stores the product and sets the stepper to the given quantity. The stepper's maximum
        // becomes suitStock for a suit, stock for a single item, or 0 when dataBean is null. Suits
        // set the inherited stock, suit, margin and tag fields and build the suit rows; single
        // items go through the inherited one-argument bindPriceDetail and have the suit rows
        // cleared. Returns this, so calls can be chained with setConvenientList and
        // setActionCallback.
        priceDetail = dataBean
        // 更新选择的数量
        binding?.numInput?.value = quantity
        convenientAdapter.setQuantity(quantity)
        binding?.numInput?.setMaxValue(if (dataBean?.isSuit == true) dataBean.suitStock else dataBean?.stock ?: 0)
        //更新是否有货的状态文案
        if (dataBean?.isSuit == true) {
            stock = dataBean.suitStock.toLong()
            isSuit = dataBean.isSuit
            marginFlag = dataBean.isShowMargin
            tagsFlag = dataBean.isTags

            setRemindText(dataBean.getRemindStr())
            binding?.levelText?.background = DrawableUtils.gradientCorners(
                intArrayOf(
                    Color.parseColor("#FFFF8A00"),
                    Color.parseColor("#FFFF0000")
                ),
                3,
                GradientDrawable.Orientation.LEFT_RIGHT,
                5,
            )
            buildSuitView()
        } else {
            bindPriceDetail(dataBean)
            binding?.apply {
                convenientAdapter.setData(null)
                bindRecycler.visibility = View.GONE
                bindMoreButton.visibility = View.GONE
                levelText.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        mContext,
                        R.color.orange_FF6D20
                    ), 3
                )
            }
        }
        //若可配置展示阶梯价，则进行设置
        binding?.apply {
            // Ladder prices replace the single price only for a non-suit product with a non-empty
            // ladder list, and the step equal to singlePrice is marked as selected. In every other
            // case the list is cleared and the plain price is shown again.
            if (dataBean != null && !dataBean.isSuit && !dataBean.ladderPriceList.isNullOrEmpty()) {
                // 显示阶梯价 UI。
                rmbIcon.visibility = View.INVISIBLE
                priceValue.visibility = View.INVISIBLE
                ladderAdapter.setStepPrices(dataBean.ladderPriceList).setSelectedPrice(dataBean.singlePrice)
                mainStepRecycler.visibility = View.VISIBLE
            } else {
                // 恢复到原来的 UI
                ladderAdapter.setStepPrices(null)
                rmbIcon.visibility = View.VISIBLE
                priceValue.visibility = View.VISIBLE
                mainStepRecycler.visibility = View.GONE
            }
        }

        return this@CommitBundlePop
    }

    fun setConvenientList(items: ArrayList<PriceDetail.DataBean.ConvenientData>): CommitBundlePop {
        // Replaces the add-on list; totals and counts read suitAdapter.items when they are called,
        // so they pick up the change, but an open price-detail list is not rebuilt here.
        suitAdapter.setItems(items)
        refreshLayout()
        return this@CommitBundlePop
    }

    fun setMarkVisible(visible: Boolean) {
        // Shows or hides the loading overlay whose spinner initViews started.
        binding?.loadingLayout?.container?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionCallback(callback: ((Int, Int, PriceDetail.DataBean?, PriceDetail.DataBean.ConvenientData?) -> Unit)?): CommitBundlePop {
        // Replaces any earlier callback; passing null silences every event that this class would
        // report to the caller.
        this.callback = callback
        return this@CommitBundlePop
    }

    fun updateInfoVisible(show: Boolean) {
        // Forwards to setInfoVisible, so callers outside the class can open or close the
        // price-detail panel.
        setInfoVisible(show)
    }

    fun resetState(): CommitBundlePop {
        // Refreshes the lease tip and the price section through the inherited refresh methods,
        // then returns this for chaining.
        refreshLeaseTip()
        refreshPriceSection()
        refreshLayout()
        return this@CommitBundlePop
    }

}
