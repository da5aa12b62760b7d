/*
 * Renders a scrollable price breakdown for an order. buildItems turns a PriceDetail.DataBean and
 * an optional list of further items into PriceItem rows with pre-styled spannable text, and
 * updateData replaces the adapter's list with them. onBindViewHolder then shows or hides each text
 * view depending on which fields of the row are null. Fee labels whose visible flag is true carry
 * a trailing icon and open a rules web page through openFeeRules and openWebPage. The row classes,
 * the holder and the builder live in the companion object, so callers reach them through
 * PriceDetailAdapter.PriceDetailFactory.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeeSummaryBinding
import app.net.ApiUrls
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.bean.PriceDetail
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import org.json.JSONObject

/**
 * Adapter with a single view type; every row is inflated from item_price_detail and bound through
 * FeeSummaryBinding, and row content comes only from dataList.
 */
class PriceDetailAdapter :
    RecyclerView.Adapter<PriceDetailAdapter.PriceDetailFactory.PriceDetailViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; it is public, so code that edits it
     * directly instead of calling updateData must also notify the adapter itself.
     */
    val dataList = ArrayList<PriceDetailFactory.PriceItem>()
    override fun onBindViewHolder(
        holder: PriceDetailFactory.PriceDetailViewHolder,
        position: Int
    ) {
        // Holders are recycled, so every view below gets its visibility set on each bind rather
        // than relying on the layout's initial state; a null field hides its view, and any
        // non-null value, even an empty string, shows it.
        val binding = holder.binding
        val dataBean = dataList[position]

        // PriceItem defaults title to an empty string rather than null, so a row whose title is
        // never changed still shows the badge, with no text.
        binding.level.apply {
            visibility = if (dataBean.title == null) {
                View.GONE
            } else {
                text = dataBean.title
                View.VISIBLE
            }
        }
        binding.sku.apply {
            visibility = if (dataBean.spanTitle == null) {
                View.GONE
            } else {
                text = dataBean.spanTitle
                View.VISIBLE
            }
        }
        // headerText defaults to a non-null label, so this column appears unless a caller sets it
        // to null; its top margin is 10dp when sku shows and 0 when sku is gone, which relies on
        // sku being bound in the block above.
        binding.title.apply {
            visibility = if (dataBean.headerText == null) {
                View.GONE
            } else {
                text = dataBean.headerText
                View.VISIBLE
            }
            (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                if (binding.sku.visibility == View.VISIBLE) {
                    DimenUtils.dpToPx(10f).toInt()
                } else {
                    0
                }
        }
        binding.value.apply {
            visibility = if (dataBean.spanPrice == null) {
                View.GONE
            } else {
                text = dataBean.spanPrice
                View.VISIBLE
            }
        }
        // Same ordering rule: total's 15dp top margin is chosen from value's visibility, set in
        // the previous block; with value gone, total sits at 0.
        binding.total.apply {
            visibility = if (dataBean.spanDiscount == null) {
                View.GONE
            } else {
                text = dataBean.spanDiscount
                View.VISIBLE
            }
            (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                if (binding.value.visibility == View.VISIBLE) {
                    DimenUtils.dpToPx(15f).toInt()
                } else {
                    0
                }
        }
        // The fee row is keyed on spanSummary, while its label text comes from detailText;
        // feeValue is shown or hidden together with feeTitle.
        binding.feeTitle.apply {
            visibility = if (dataBean.spanSummary == null) {
                binding.feeValue.visibility = View.GONE
                View.GONE
            } else {
                text = dataBean.detailText
                binding.feeValue.apply {
                    visibility = View.VISIBLE
                    text = dataBean.spanSummary
                }

                // The end drawable is the reminder icon only when visible is true; passing null in
                // the other branch clears an icon left by a previous row in a recycled holder.
                binding.feeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    if (dataBean.visible == true) {
                        AppCompatResources.getDrawable(
                            binding.feeTitle.context, R.mipmap.order_confirm_pop_buy_count_remind_icon
                        )
                    } else {
                        null
                    },
                    null
                )
                // The listener is attached for every shown fee row but only acts when visible is
                // true, opening the rules page with the label's current text.
                setOnClickListener {
                    if (dataBean.visible == true) {
                        openFeeRules(binding.feeTitle.context, binding.feeTitle.text.toString())
                    }
                }
                View.VISIBLE
            }
        }
        // Only the last row gets a 60dp bottom margin; with 3 items, position 2 gets 60dp and
        // positions 0 and 1 get 0, which also resets margins on recycled holders.
        binding.contentLayout.apply {
            (layoutParams as RecyclerView.LayoutParams).bottomMargin = if (position >= itemCount - 1) {
                DimenUtils.dpToPx(60f).toInt()
            } else {
                0
            }
        }
        binding.shipFeeTitle.apply {
            // Null or empty subItems hides the whole ship and pay block; otherwise the ship pair
            // is shown here and the loop below decides the pay pair.
            visibility = if (dataBean.subItems == null || dataBean.subItems!!.isEmpty()) {
                binding.shipFeeValue.visibility = View.GONE
                binding.payFeeTitle.visibility = View.GONE
                binding.payFeeValue.visibility = View.GONE
                View.GONE
            } else {
                binding.shipFeeValue.visibility = View.VISIBLE
                View.VISIBLE
            }
        }
        // Only the first two sub-items are used, in order: index 0 fills the ship row and hides
        // the pay row, then index 1 shows the pay row, so a single entry leaves pay hidden;
        // entries past index 1 match no branch and are ignored.
        dataBean.subItems?.forEachIndexed { index, it ->
            when (index) {
                0 -> { // ship
                    binding.shipFeeTitle.text = it.label
                    binding.shipFeeValue.apply {
                        visibility = View.VISIBLE
                        text = it.spanContent
                    }
                    binding.shipFeeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        if (it.visible == true) {
                            AppCompatResources.getDrawable(
                                binding.shipFeeTitle.context, R.mipmap.order_confirm_pop_buy_count_remind_icon
                            )
                        } else {
                            null
                        },
                        null
                    )
                    // The click parameter is named _ so that it still refers to the FeeLine being
                    // bound, whose visible flag is checked when the click happens.
                    binding.shipFeeTitle.setOnClickListener { _ ->
                        if (it.visible == true) {
                            openFeeRules(
                                binding.shipFeeTitle.context,
                                binding.shipFeeTitle.text.toString()
                            )
                        }
                    }
                    binding.payFeeTitle.visibility = View.GONE
                    binding.payFeeValue.visibility = View.GONE
                }
                1 -> { // pay
                    binding.payFeeTitle.visibility = View.VISIBLE
                    binding.payFeeValue.visibility = View.VISIBLE
                    binding.payFeeTitle.text = it.label
                    binding.payFeeValue.text = it.spanContent
                    binding.payFeeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        if (it.visible == true) {
                            AppCompatResources.getDrawable(
                                binding.shipFeeTitle.context, R.mipmap.order_confirm_pop_buy_count_remind_icon
                            )
                        } else {
                            null
                        },
                        null
                    )
                    binding.payFeeTitle.setOnClickListener { _ ->
                        if (it.visible == true) {
                            openFeeRules(
                                binding.payFeeTitle.context,
                                binding.payFeeTitle.text.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the tapped label, then opens the rules page; the URL is ApiUrls.rulesDetailUrl followed
     * by a query string that PayParamsCreator builds from the id, title and fromApp fields,
     * whatever feeTitle holds.
     */
    fun openFeeRules(context: Context?, feeTitle: String?) {
        LogUtil.debug(
            "PriceDetailAdapter",
            "shipFeeTitle.text.toString() = " + feeTitle
        )
        // The result is unused: the same rules page opens for every fee title
        if (feeTitle != null && (
                    feeTitle.contains("发货服务费")
                            || feeTitle.contains("交易服务费")
                    )) {
            feeTitle.contains("发货服务费")
        }
        openWebPage(context, ApiUrls.rulesDetailUrl +
                PayParamsCreator.toQueryString(JSONObject().apply {
                    this.put("id", 19)
                    this.put("title", "平台规则")
                    this.put("fromApp", 1)
                })
        )
    }


    /**
     * Starts TsNoTitleWebViewActivity with the URL under the Web_Url extra and is_show_status_bar
     * set to false; with a null context, startActivity is skipped by the safe call.
     */
    fun openWebPage(context: Context?, content: String?) {
        val intent = Intent(context, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", content)
        intent.putExtra("is_show_status_bar", false)
        context?.startActivity(intent)
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * viewType is not checked because there is one row layout; the view is inflated without
     * attaching so RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PriceDetailFactory.PriceDetailViewHolder {
        return PriceDetailFactory.PriceDetailViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_price_detail, parent, false)
        )
    }

    /**
     * Replaces, never appends: the list is cleared first, a null argument leaves the adapter
     * empty, and notifyDataSetChanged rebinds every row, which also recomputes which row gets the
     * last-row bottom margin.
     */
    fun updateData(list: ArrayList<PriceDetailFactory.PriceItem>?) {
        dataList.clear()
        list?.also {
            dataList.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Holds the row model classes, the view holder and the builder; as a named companion object,
     * its nested classes are addressed as PriceDetailAdapter.PriceDetailFactory plus the class
     * name.
     */
    companion object PriceDetailFactory {

        /**
         * One row of the breakdown; onBindViewHolder treats each nullable field as a switch,
         * hiding the matching view when it is null.
         */
        class PriceItem() {

            var title: String? = ""
            var spanTitle: SpannableString? = null
            var spanPrice: SpannableString? = null
            var spanDiscount: SpannableString? = null
            var spanSummary: SpannableString? = null
            var headerText: String? = "单价\n数量\n商品总额"
            var detailText: String? = ""
            /**
             * Read in order by onBindViewHolder: element 0 fills the ship fee line and element 1
             * the pay fee line.
             */
            var subItems: ArrayList<FeeLine>? = null
            /**
             * Gates both the icon next to the fee label and whether tapping it opens the rules
             * page; null counts as false.
             */
            var visible: Boolean? = true
        }

        /**
         * A labelled amount shown under the main fee row; visible works as in PriceItem.
         */
        class FeeLine() {
            var label: String? = ""
            var spanContent: SpannableString? = null
            var visible: Boolean? = true
        }

        /**
         * The level badge's rounded orange background is set once, when the holder is created, by
         * passing 2 to DrawableUtils.roundedSolid, rather than on every bind.
         */
        class PriceDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: FeeSummaryBinding = FeeSummaryBinding.bind(itemView)

            init {
                binding.level.let {
                    it.background = DrawableUtils.roundedSolid(
                        ContextCompat.getColor(it.context, R.color.orange_FF6D20), 2
                    )
                }
            }
        }

        /**
         * Returns null when detailData is null; otherwise the first row is the main purchase and
         * the following rows come from convenientBuyList in its order. Rows built here set only
         * title, spanTitle and spanPrice and keep the default headerText, so the total, fee and
         * ship or pay views stay hidden for them.
         */
        fun buildItems(
            detailData: PriceDetail.DataBean?,
            buyCount: Int,
            convenientBuyList: ArrayList<PriceDetail.DataBean.ConvenientData>?,
            mContext: Context
        ): ArrayList<PriceItem>? {
            return detailData?.let {
                val result = ArrayList<PriceItem>()
                val priceItem = PriceItem().apply {
                    // A suit shows a fixed label in the badge instead of the evaluation level; a
                    // null evaluationLevel hides the badge when bound.
                    title = if (it.isSuit) {
                        "套装"
                    } else {
                        it.evaluationLevel
                    }
                }
                // First merchandise of the suit, or null when the list is null or empty; its model
                // and skuDesc supply the suit's title text.
                val includeSuitInfo = it.suitMerchandiseList?.let {
                    if (it.isEmpty()) null else it[0]
                }
                val titleText =
                    if (it.isSuit) "${includeSuitInfo?.model} ${TextUtil.splitStorageAndColor(includeSuitInfo?.skuDesc)[0]}【${it.suitCount}件套】" else "${it.model} ${
                        TextUtil.splitStorageAndColor(it.skuDesc)[0]
                    }"

                // The four-character prefix is colored transparent over range 0 to 4, so it takes
                // up width before the title without being seen; the rest, from index 4 to the end,
                // is drawn in black_131415.
                priceItem.spanTitle = SpannableString("AAAi$titleText").apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transparent)),
                        0,
                        4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_131415)),
                        4,
                        "AAAi$titleText".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Suits are priced by computeSingleSuitPrice and single goods by
                // getSinglePriceLong; price and number each end in a newline, so the final string
                // has three lines: price, count, then the reduction and total together.
                val price =
                    "¥${TextUtil.formatThousands(if (it.isSuit) it.computeSingleSuitPrice().toString() else it.getSinglePriceLong().toString())}\n"
                val number = "$buyCount\n"
                // The saving is buyCount times the once price minus buyCount times the unit price,
                // e.g. 2 × 1200 − 2 × 1000 = 400; only a positive saving produces the reduction
                // text, otherwise discount is two spaces.
                val savePrice =
                    buyCount * (if (it.isSuit) it.computeSingleOncePriceV2() else it.getOncePriceV2Long()) - buyCount * (if (it.isSuit) it.computeSingleSuitPrice() else it.getSinglePriceLong())
                val discount =
                    if (savePrice > 0) "已减¥${TextUtil.formatThousands(savePrice.toString())}  " else "  "
                // The total is buyCount times the unit price, e.g. 2 × 1000 = 2000 before
                // formatThousands.
                val summary =
                    "¥${
                        TextUtil.formatThousands(
                            if (it.isSuit) {
                                (buyCount * it.computeSingleSuitPrice()).toString()
                            } else {
                                (buyCount * it.getSinglePriceLong()).toString()
                            }
                        )
                    }"
                // Both spans cover only the discount slice, from the end of price plus number to
                // the end of discount; with a 6-character price and a 2-character count line, that
                // runs from index 8 to 8 plus the discount length, and with no saving it is just
                // the two spaces.
                priceItem.spanPrice = SpannableString("$price$number$discount$summary").apply {
                    setSpan(
                        StyleSpan(Typeface.NORMAL),
                        "$price$number".length,
                        "$price$number$discount".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                mContext,
                                R.color.orange_FF4C00
                            )
                        ),
                        "$price$number".length,
                        "$price$number$discount".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                result.add(priceItem)
                // Each further item is formatted like a non-suit main row but uses its own
                // buyCount instead of the buyCount argument; a null or empty list adds nothing.
                convenientBuyList?.let {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            result.add(PriceItem().apply{
                                title = it.evaluationLevel
                                val titleText =
                                    "${it.model} ${TextUtil.splitStorageAndColor(it.skuDesc)[0]}"
                                spanTitle = SpannableString("AAAi$titleText").apply {
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transparent)),
                                        0,
                                        4,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_131415)),
                                        4,
                                        "AAAi$titleText".length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                val price =
                                    "¥${TextUtil.formatThousands(it.getSinglePriceLong().toString())}\n"
                                val number = "${it.buyCount}\n"
                                // Here the saving is buyCount × (once price − unit price), e.g. 3
                                // × (500 − 450) = 150, the same value the main row's formula gives
                                // for non-suit goods.
                                val savePrice =
                                    it.buyCount * (it.getOncePriceV2Long() - it.getSinglePriceLong())
                                val discount =
                                    if (savePrice > 0) "已减¥${TextUtil.formatThousands(savePrice.toString())}  " else "  "
                                val summary =
                                    "¥${TextUtil.formatThousands((it.buyCount * it.getSinglePriceLong()).toString())}"
                                // Same span ranges as the main row, with the color span added
                                // before the style span; the order does not change which
                                // characters they cover.
                                spanPrice = SpannableString("$price$number$discount$summary").apply {
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange_FF4C00)),
                                        "$price$number".length,
                                        "$price$number$discount".length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        StyleSpan(Typeface.NORMAL),
                                        "$price$number".length,
                                        "$price$number$discount".length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }

                            })
                        }
                    }
                }
                result
            }
        }
    }

}
