/*
 * Binds purchase rows for ConvenientData goods. Each row shows a name with an optional evaluation
 * level, either a single price or a ladder of step prices, the stock, and a quantity stepper. Rows
 * are styled so the list reads as one rounded white card, with a title above the first row. The
 * adapter changes no quantities itself: user actions go to listener as (event code, value,
 * position, item), with 1 for a row tap or step-price selection, 2 for a stepper press carrying
 * the requested count, and 7 for a tap on the count text. When the leaveBack overlay is visible,
 * those taps only hide it. The owner updates rows through setItems, replaceItem and removeItem,
 * which match on goodsId.
 */
package app.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import app.binding.GoodsBidBinding
import app.util2.DrawableUtils
import app.util2.TextUtil
import com.dh.auction.bean.PriceDetail
import com.dh.auction.ui.order.DimensionUtils
import androidx.appcompat.content.res.AppCompatResources

class ConvenientOrderDeviceAdapter :
    RecyclerView.Adapter<ConvenientOrderDeviceAdapter.Companion.ConvenientViewHolder>() {

    private val dataList = ArrayList<PriceDetail.DataBean.ConvenientData>()

    /**
     * Receives (event code, value, position, item); the codes are assigned in onBindViewHolder.
     */
    var listener: ((Int, Int, Int, PriceDetail.DataBean.ConvenientData) -> Unit)? = null
    /**
     * Exposes the backing list itself, not a copy.
     */
    val items: ArrayList<PriceDetail.DataBean.ConvenientData>
        get() {
            return dataList
        }

    /**
     * Searches the given data, not this adapter's list, for the first entry whose goodsId equals
     * the item's. Returns null when item, its goodsId or data is null, when the id is blank per
     * TextUtil, or when nothing matches.
     */
    fun findByGoodsId(item: PriceDetail.DataBean.ConvenientData?, data: ArrayList<PriceDetail.DataBean.ConvenientData>?):
            PriceDetail.DataBean.ConvenientData? {
        val goodsId = item?.goodsId
        if (goodsId == null || data == null) return null

        data.forEach {
            val itemGoodsId = it.goodsId
            if (itemGoodsId != null && !TextUtil.isBlankOrNullString(goodsId) && goodsId == itemGoodsId) {
                return it
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConvenientViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_convenient_order_device, parent, false)
        return ConvenientViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConvenientViewHolder, position: Int) {
        val itemBinding = holder.binding
        val item = dataList[position]
        // Only the first row gets a 10dp top gap; other rows are reset to 0 because recycled views
        // keep their old margins.
        val lp = itemBinding.container.layoutParams
        if (lp != null) {
            (lp as RecyclerView.LayoutParams).topMargin =
                if (position == 0) DimensionUtils.dpToPxInt(10) else 0
        }
        // A row tap first closes an open leaveBack overlay; otherwise it reports code 1 with value
        // 1.
        itemBinding.container.setOnClickListener {
            if (itemBinding.leaveBack.isVisible) {
                itemBinding.leaveBack.visibility = View.GONE
            } else {
                listener?.invoke(1, 1, position, item)
            }
        }

        // Backgrounds join the rows into one card. With two or more rows, the first is rounded on
        // top, the last on the bottom and middle rows are plain white; a lone row is rounded on
        // all sides.
        if (itemCount > 1) {
            if (position == 0) {
                itemBinding.container.setBackgroundResource(R.drawable.shape_8_white_top)
                itemBinding.innerLayout.setBackgroundResource(R.drawable.shape_8_white_top)
            } else if (position == itemCount - 1) {
                itemBinding.container.setBackgroundResource(R.drawable.shape_white_bottom_8_solid)
                itemBinding.innerLayout.setBackgroundResource(R.drawable.shape_white_bottom_8_solid)
            } else {
                itemBinding.container.setBackgroundResource(R.color.white)
                itemBinding.innerLayout.setBackgroundResource(R.color.white)
            }
        } else {
            itemBinding.container.setBackgroundResource(R.drawable.shape_8_white_solid)
            itemBinding.innerLayout.setBackgroundResource(R.drawable.shape_8_white_solid)
        }
        // The title is shown only on the first row, and the inner layout is pushed down 36dp there
        // to leave room for it.
        itemBinding.convenientlyTitle.visibility = if (position == 0) {
            val lParams = itemBinding.innerLayout.layoutParams
            (lParams as ConstraintLayout.LayoutParams).topMargin = DimensionUtils.dpToPxInt(36)
            View.VISIBLE
        } else {
            val lParams = itemBinding.innerLayout.layoutParams
            (lParams as ConstraintLayout.LayoutParams).topMargin = 0
            View.GONE
        }
        // When the level badge is shown, levelPrefix gets a fixed text that is drawn transparent
        // in the name, reserving blank space at the start of the visible name.
        var levelPrefix = ""
        itemBinding.level.let {
            if (item.showEvaluationLevel) {
                it.visibility = View.VISIBLE
                it.text = item.evaluationLevel
                levelPrefix += "AAAi."
            } else {
                it.visibility = View.GONE
            }
        }
        val modelStr = item.model
        val storageDesc = TextUtil.splitStorageAndColor(item.skuDesc)
        val storageStr = storageDesc[0]
        // The name is the model followed by the first part that splitStorageAndColor returns for
        // skuDesc.
        val nameC = modelStr + storageStr
        itemBinding.name.let {
            if (levelPrefix.isNotEmpty()) {
                // Two spans cover one string: the prefix range is transparent and the rest, model
                // plus storage, is black_131415.
                val spannableString = SpannableString(levelPrefix + nameC)
                val transparentSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        it.context,
                        R.color.transparent
                    )
                )
                spannableString.setSpan(
                    transparentSpan,
                    0,
                    levelPrefix.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val blackSpan =
                    ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.black_131415))
                spannableString.setSpan(
                    blackSpan,
                    levelPrefix.length,
                    (levelPrefix + nameC).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = spannableString
            } else {
                it.text = nameC
            }
        }
        val priceList = item.ladderPriceList
        itemBinding.stepRecycler.let {
            // Without ladder prices the single price text is shown; with them, a nested step-price
            // list replaces it.
            if (priceList.isNullOrEmpty()) {
                itemBinding.price.visibility = View.VISIBLE
                itemBinding.price.text = item.showSinglePrice
                itemBinding.stepView.visibility = View.GONE
                it.visibility = View.GONE
            } else {
                itemBinding.price.visibility = View.GONE
                itemBinding.stepRecycler.layoutManager =
                    LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                // A new StepPriceAdapter and layout manager are created on every bind, so the
                // nested list keeps no state from the row the view showed before.
                val adapter3 = StepPriceAdapter()
                adapter3.attachRecyclerView(itemBinding.stepRecycler)
                adapter3.setStepPrices(item.ladderPriceList).setSelectedPrice(item.singlePrice)
                // The nested adapter reports an int; only 1 is forwarded, as the same code-1 event
                // a row tap sends.
                adapter3.setOnPriceSelected {
                    if (it == 1) {
                        listener?.invoke(1, 1, position, item)
                    }
                }
                itemBinding.stepView.visibility = View.VISIBLE
                it.visibility = View.VISIBLE
            }
        }
        itemBinding.stock.text = "库存 ${item.stock}"
        itemBinding.numInput.let {
            // The stepper is bounded 1..stock and starts at the item's buyCount; Done is set as
            // the IME action on its text field.
            it.minValue = 1
            it.maxValue = item.stock
            it.value = item.buyCount
            it.getNumText()?.imeOptions = EditorInfo.IME_ACTION_DONE

            // 1 increases the count, -1 decreases it
            it.numCallback = { type ->
                if (itemBinding.leaveBack.isVisible) {
                    itemBinding.leaveBack.visibility = View.GONE
                } else {
                    // A stepper press sends code 2 with the count it would produce (value plus or
                    // minus 1); the adapter itself does not set that value, and other type values
                    // are ignored.
                    when (type) {
                        1 -> {
                            listener?.invoke(2, it.value + 1, position, item)
                        }

                        -1 -> {
                            listener?.invoke(2, it.value - 1, position, item)
                        }
                    }
                }
            }
            // The count text cannot be typed into (see the holder's init), so a tap on it sends
            // code 7 with the current value.
            it.getNumText()?.setOnClickListener { _ ->
                if (itemBinding.leaveBack.isVisible) {
                    itemBinding.leaveBack.visibility = View.GONE
                } else {
                    listener?.invoke(7, it.value, position, item)
                }
            }
        }
        itemBinding.leaveTv.visibility = View.GONE
        // leaveTv toggles the leaveBack overlay, and tapping the overlay itself hides it.
        itemBinding.leaveTv.setOnClickListener {
            itemBinding.leaveBack.isVisible.let { b ->
                if (b) {
                    itemBinding.leaveBack.visibility = View.GONE
                } else {
                    itemBinding.leaveBack.visibility = View.VISIBLE
                }
            }
        }
        itemBinding.leaveBack.setOnClickListener {
            itemBinding.leaveBack.visibility = View.GONE
        }
        // Every bind ends with the overlay closed, so a recycled view does not carry an open
        // overlay over from another row.
        itemBinding.leaveBack.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Removes the first row whose goodsId equals the item's, skipping rows with null ids. A null
     * item or id, or no match, leaves the list alone; an exception during removal is only printed.
     */
    fun removeItem(item: PriceDetail.DataBean.ConvenientData?) {
        val goodsId = item?.goodsId
        if (goodsId == null) return

        var gone = -1
        val size = dataList.size
        for (i in 0 until size) {
            val convenientData = dataList[i]
            val tragetGoodsId = convenientData.goodsId
            if (tragetGoodsId == null) continue

            if (tragetGoodsId == goodsId) {
                gone = i
                break
            }
        }
        if (gone == -1) return

        try {
            dataList.remove(dataList[gone])
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the new object in place of the first row with the same goodsId and rebinds. Rows with
     * blank ids are skipped, and an item with no match is not added.
     */
    fun replaceItem(item: PriceDetail.DataBean.ConvenientData) {
        if (item.goodsId.isNullOrEmpty()) return

        for (i in dataList.indices) {
            val copy = dataList[i]
            if (TextUtil.isBlankOrNullString(copy.goodsId)) continue

            if (item.goodsId == copy.goodsId) {
                dataList[i] = item
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Copies the given rows into the adapter's list; null empties it.
     */
    fun setItems(data: ArrayList<PriceDetail.DataBean.ConvenientData>?) {
        dataList.clear()
        data?.let {
            dataList.addAll(it)
        }
        notifyDataSetChanged()
    }

    companion object {

        class ConvenientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val binding = GoodsBidBinding.bind(itemView)

            /**
             * Styling applied once per holder: the badge colours, an orange left-to-right gradient
             * on the level badge, a transparent-to-white fade on stepView, and the stepper's
             * borders.
             */
            init {
                binding.levelNew.let {
                    it.setTextColor(Color.parseColor("#FFFEE3BC"))
                    it.background = AppCompatResources.getDrawable(it.context, R.drawable.bg_new_level)
                }
                binding.level.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(binding.level.context, R.color.orange_FF6D20),
                        ContextCompat.getColor(binding.level.context, R.color.orange_FF8B37)
                    ), 3, GradientDrawable.Orientation.LEFT_RIGHT, 5
                )
                binding.stepView.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(binding.stepView.context, R.color.transparent),
                        ContextCompat.getColor(binding.stepView.context, R.color.white)
                    ),
                    0, GradientDrawable.Orientation.LEFT_RIGHT, 0
                )
                // The count text is made non-focusable, cursorless and TYPE_NULL but stays
                // clickable, so taps reach the code-7 handler instead of editing text.
                binding.numInput.getNumText()?.isFocusable = false
                binding.numInput.getNumText()?.isClickable = true
                binding.numInput.getNumText()?.isCursorVisible = false
                binding.numInput.getNumText()?.inputType = InputType.TYPE_NULL
                binding.numInput.setEditBack(
                    DrawableUtils.roundedStroke(
                        ContextCompat.getColor(binding.numInput.context, R.color.white_cccccc),
                        ContextCompat.getColor(binding.numInput.context, R.color.gray_F5F6F8),
                        1, 0
                    )
                )
                binding.numInput.setEditPadding(0f)
                binding.numInput.background = DrawableUtils.strokedRounded(
                    ContextCompat.getColor(binding.numInput.context, R.color.white_cccccc),
                    4, 0.5f
                )
            }

        }
    }

}
