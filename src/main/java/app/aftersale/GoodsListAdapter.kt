/*
 * Backs a RecyclerView of GoodsInfo rows, with an optional leading header row that shows
 * goodsCount while showOrderCount is on. Callers fill the list through replaceItems, addItems,
 * removeItem and replaceItem, and receive row actions through the nullable callback properties,
 * each handed the GoodsInfo under the tapped row. Selection is stored on each item's isSelect
 * field, and allSelected forces it on for current and later-added items. onBindViewHolder first
 * hides every optional view and then lets one bind helper per merchandiseStatus re-show the ones
 * that status needs. Button labels written during binding are read back by the click handlers to
 * pick a callback or a flag.
 */
package app.aftersale

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.UnionSaleGoodsManageItemBinding
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.formatYuanSpanFromString
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.mysale.GoodsInfo

class GoodsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onEditClickListener: ((GoodsInfo) -> Unit)? = null
    var onItemClickListener: ((GoodsInfo) -> Unit)? = null
    var checkListener: ((GoodsInfo, Boolean) -> Unit)? = null
    var onShelfListener: ((GoodsInfo) -> Unit)? = null
    var offShelfListener: ((GoodsInfo) -> Unit)? = null
    /**
     * Has no setter, so a change shows only on rows bound afterwards; it is read only inside the
     * bind helpers.
     */
    var showStatus = false
    var selectionChangedListener: (() -> Unit)? = null
    /**
     * Toggling this adds or removes the header at adapter position 0, which shifts every row by
     * one, so the whole list is redrawn.
     */
    var showOrderCount = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Shown only in the header text and not derived from items, so removeItem and addItems leave
     * it unchanged; callers must set it themselves.
     */
    var goodsCount = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    val items: MutableList<GoodsInfo> = mutableListOf()
    /**
     * Overwrites isSelect on every current item in both directions, so setting false clears all
     * row selections, not only the ones made by select-all.
     */
    var allSelected: Boolean = false
        set(value) {
            field = value
            items.forEach {
                it.isSelect = value
            }
            notifyDataSetChanged()
            selectionChangedListener?.invoke()
        }

    /**
     * Has no setter that redraws; it is applied at the end of binding and overrides whatever the
     * status helper did with btnSelect.
     */
    var showCheckbox = true

    /**
     * 整体替换
     */
    fun replaceItems(newItems: List<GoodsInfo>) {
        // Marks the incoming objects themselves before storing them, so that select-all still
        // covers a freshly loaded page.
        if (allSelected) {
            newItems.forEach { it.isSelect = true }
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        selectionChangedListener?.invoke()
    }

    /**
     * 追加
     */
    fun addItems(plus: List<GoodsInfo>?) {
        // A null or empty list returns without a redraw; unlike replaceItems, appending never
        // calls selectionChangedListener, even when allSelected marks the new items.
        if (plus.isNullOrEmpty()) {
            return
        }
        if (allSelected) {
            plus.forEach { it.isSelect = true }
        }
        items.addAll(plus)
        notifyDataSetChanged()
    }

    /**
     * 移除某条
     */
    fun removeItem(position: Int) {
        // position is an index into items, not an adapter position; the notify converts it, e.g.
        // with the header on, items[2] sits at adapter position 3.
        val removed = items.removeAt(position)
        notifyItemRemoved(if (showOrderCount) position + 1 else position)
        // The selected set only changes when the removed row was selected, so the listener is
        // skipped otherwise.
        if (removed.isSelect == true) {
            selectionChangedListener?.invoke()
        }
    }

    /**
     * 替换某条，保留选中状态
     */
    fun replaceItem(position: Int, newItem: GoodsInfo) {
        // Copies the old row's selection onto the new object so a refresh of one row does not drop
        // it from getSelectedItems.
        newItem.isSelect = items[position].isSelect
        items[position] = newItem
        notifyItemChanged(if (showOrderCount) position + 1 else position)
    }

    fun getSelectedItems(): List<GoodsInfo> {
        return items.filter {
            // isSelect is nullable; null counts as unselected here and in countSelected.
            it.isSelect == true
        }
    }

    fun countSelected(): Int {
        return items.count {
            it.isSelect == true
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the header when showOrderCount is true, e.g. 5 items give 6 rows.
        return if (showOrderCount) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        LogUtil.debug("getItemViewType", "showOrderCount:${showOrderCount}")
        // View type 0 (header) appears only at position 0 and only with showOrderCount on; every
        // other row is type 1.
        return if (position == 0 && showOrderCount) 0 else 1
    }

    inner class HeaderViewHolder(val tvTitle: TextView) : RecyclerView.ViewHolder(tvTitle)

    inner class GoodsViewHolder(val binding: UnionSaleGoodsManageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once at holder creation, before any binding, so onBindViewHolder can undo the
         * background and colour changes that the pending and off-shelf helpers make.
         */
        val defaultShelfBackground = binding.btnRemoveOrToBeListed.background
        val defaultShelfTextColors = binding.btnRemoveOrToBeListed.textColors

        init {
            binding.btnAdjustPrice.setOnClickListener {
                // A negative adapter position means the holder is no longer bound to a row, so the
                // tap is dropped rather than resolving an item.
                if (absoluteAdapterPosition < 0) {
                    return@setOnClickListener
                }
                // The items.size < itemCount test detects the header and shifts the index down by
                // one; with the header on and 3 items, adapter position 2 maps to items[1]. The
                // Boolean is true only when the button shows the label bindOnSaleState sets for
                // adjusted prices.
                this@GoodsListAdapter.checkListener?.invoke(
                    getItem(
                        if (items.size < itemCount)
                            position - 1
                        else
                            position
                    ), binding.btnAdjustPrice.text == "调价"
                )
            }

            binding.btnRemoveOrToBeListed.setOnClickListener {
                if (absoluteAdapterPosition < 0) {
                    return@setOnClickListener
                }
                // The label decides the callback: on-sale and audit rows are bound with the
                // off-shelf label, while pending and off-shelf rows carry the other label and go
                // to onShelfListener.
                if (binding.btnRemoveOrToBeListed.text == "下架") {
                    this@GoodsListAdapter.offShelfListener?.invoke(
                        getItem(
                            if (items.size < itemCount)
                                position - 1
                            else
                                position
                        )
                    )
                } else {
                    this@GoodsListAdapter.onShelfListener?.invoke(
                        getItem(
                            if (items.size < itemCount)
                                position - 1
                            else
                                position
                        )
                    )
                }
            }

            // btnDelete reports through onEditClickListener; no other view in this adapter calls
            // it.
            binding.btnDelete.setOnClickListener {
                if (absoluteAdapterPosition < 0) {
                    return@setOnClickListener
                }
                this@GoodsListAdapter.onEditClickListener?.invoke(
                    getItem(
                        if (items.size < itemCount)
                            position - 1
                        else
                            position
                    )
                )
            }

            binding.root.setOnClickListener {
                if (absoluteAdapterPosition < 0) {
                    return@setOnClickListener
                }
                this@GoodsListAdapter.onItemClickListener?.invoke(
                    getItem(
                        if (items.size < itemCount)
                            position - 1
                        else
                            position
                    )
                )
            }

            binding.btnSelect.setOnClickListener {
                // While allSelected is on, single-row taps are ignored, so every row stays
                // selected until allSelected is cleared.
                if (absoluteAdapterPosition < 0 || allSelected) {
                    return@setOnClickListener
                }
                // Flips the stored flag, treating null as false, so the first tap on a
                // never-touched row selects it.
                getItem(
                    if (items.size < itemCount)
                        position - 1
                    else
                        position
                ).isSelect = !(getItem(
                    if (items.size < itemCount)
                        position - 1
                    else
                        position
                ).isSelect ?: false)
                // Rebinding just this row lets the status helper copy the new flag into
                // btnSelect.isSelected.
                notifyItemChanged(absoluteAdapterPosition)
                selectionChangedListener?.invoke()
            }

            binding.imeiCopyImage.setOnClickListener {
                if (absoluteAdapterPosition < 0) {
                    return@setOnClickListener
                }
                val goodsInfo = getItem(
                    if (items.size < itemCount)
                        position - 1
                    else
                        position
                )
                TextUtil.copyToClipboard(goodsInfo.imei.toString(), it.context)
            }

            binding.goodsNoCopyImage.setOnClickListener {
                if (absoluteAdapterPosition < 0) {
                    return@setOnClickListener
                }
                val goodsInfo = getItem(
                    if (items.size < itemCount)
                        position - 1
                    else
                        position
                )
                TextUtil.copyToClipboard(goodsInfo.merchandiseId.toString(), it.context)
            }

            // These settings are the same for every row, so they are set once per holder here
            // instead of on each bind; only ctTv visibility changes per item.
            binding.goodsNoCopyImage.visibility = View.VISIBLE
            binding.ctTv.text = "云检"
            binding.ctTv.background = DrawableUtils.strokedRounded(
                ContextCompat.getColor(binding.ctTv.context, R.color.yellow_A5723E),
                2,
                0.5f
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header is a plain TextView built in code; all other types inflate the item binding.
        return if (viewType == 0) {
            // 订单计数视图
            HeaderViewHolder(
                TextView(parent.context).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_F5F6F8
                        )
                    )
                    textSize = 14f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color_gray_666666
                        )
                    )
                    gravity = Gravity.CENTER
                    // The 15dp top padding inside the fixed 40dp height centres the text in the
                    // lower 25dp of the header.
                    setPadding(0, DimenUtils.dpToPx(15f).toInt(), 0, 0)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(40f).toInt()
                    )
                })
        } else {
            // 商品列表项
            GoodsViewHolder(
                UnionSaleGoodsManageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogUtil.debug(
            "onBindViewHolder",
            "position: $position--item:$itemCount---data:${items.size}"
        )
        if (holder is HeaderViewHolder) {
            // 物品总数
            holder.tvTitle.text = "共${goodsCount}件物品"
        } else if (holder is GoodsViewHolder) {
            // Same header-aware index conversion as the click handlers: subtract one when the
            // header row is counted.
            val item = getItem(
                if (items.size < itemCount)
                    position - 1
                else
                    position
            )
            with(holder.binding) {
                ctTv.isVisible = item.isCloudDetection == true
                // The fineness label appears only when the item has a non-empty value and the
                // application-level privacy flag is accepted.
                val isAccepted = (BaseApplication.getAppContext() as BaseApplication).isPrivacyAccepted
                val fineness = item.fineness
                if (!fineness.isNullOrEmpty() && isAccepted) {
                    this.newLevel.visibility = View.VISIBLE
                    this.newLevel.text = fineness
                } else {
                    this.newLevel.visibility = View.GONE
                }
                levelTag.text = item.evaluationLevel
                name.text = item.model
                val sku = item.skuDesc
                if (sku.isNullOrEmpty()) {
                    this.sku.visibility = View.GONE
                } else {
                    this.sku.visibility = View.VISIBLE
                    this.sku.text = TextUtil.formatSpecsSeparated(sku)
                }
                this.deviceCode.text = "物品编码：${item.merchandiseId}"
                // The copy icon is shown or hidden together with the IMEI text, so it is never
                // visible when there is nothing to copy.
                item.imei.let {
                    if (it.isNullOrEmpty()) {
                        imei.visibility = View.GONE
                        imeiCopyImage.visibility = View.GONE
                    } else {
                        imei.visibility = View.VISIBLE
                        imei.text = "IMEI号：$it"
                        imeiCopyImage.visibility = View.VISIBLE
                    }
                }
                // Holders are recycled between rows of different statuses, so every optional view
                // is hidden here first; without this, a button or tag shown for one status would
                // stay on a reused row of another status.
                argumentTag.visibility = View.GONE
                lockTag.visibility = View.GONE
                adjustTag.visibility = View.GONE
                this.status.visibility = View.GONE
                btnDelete.visibility = View.GONE
                btnRemoveOrToBeListed.visibility = View.GONE
                // Restores the look captured at holder creation, because the pending and off-shelf
                // helpers replace this button's background and text colour.
                btnRemoveOrToBeListed.background = holder.defaultShelfBackground
                btnRemoveOrToBeListed.setTextColor(holder.defaultShelfTextColors)
                btnAdjustPrice.visibility = View.GONE
                btnSelect.visibility = View.GONE
                groupRejectReason.visibility = View.GONE
                groupDealPrice.visibility = View.GONE
                // A null retail price hides the group; the second line becomes INVISIBLE rather
                // than GONE so that it still keeps its space in the layout.
                if (item.retailPrice == null) {
                    this.groupToCPrice.visibility = View.GONE
                    this.lowPriceInfoLineTwo.visibility = View.INVISIBLE
                }
                // A blank string or "0" is treated like a missing price and hides the group the
                // same way.
                item.retailPrice?.let { retailPrice ->
                    if (!TextUtil.isBlankOrNullString(retailPrice) && retailPrice != "0") {
                        this.groupToCPrice.visibility = View.VISIBLE
                        this.lowPriceInfoLineTwo.visibility = View.VISIBLE
                        this.toCPrice.text = retailPrice.formatYuanSpanFromString(0.75F)
                    } else {
                        this.groupToCPrice.visibility = View.GONE
                        this.lowPriceInfoLineTwo.visibility = View.INVISIBLE
                    }
                }
                // A status with no branch here keeps the reset state from above, with no status
                // text and no action buttons.
                when (item.merchandiseStatus) {
                    17 -> {
                        bindPendingShelfState(this, item)
                    }

                    1, 2 -> {
                        // Statuses 1 and 2 share one helper; only status 2 is bound as rejected.
                        bindAuditState(this, item, item.merchandiseStatus == 2)
                    }

                    20 -> {
                        bindOnSaleState(this, item)
                    }

                    5,18 -> {
                        bindSoldItem(this, item)
                    }
                    6 -> {
                        bindOffShelfState(this, item)
                    }
                }
                // Runs after the status helper so that hiding checkboxes overrides any helper that
                // made btnSelect visible.
                if (!showCheckbox) {
                    btnSelect.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For each price whose update flag is 1, the price is shown as a formatted "0" and the row is
     * marked adjusted. For example, reservePriceUpdate 1 shows auctionPrice as 0, makes adjustTag
     * visible and labels btnAdjustPrice for adjustment, so a tap on it passes true to
     * checkListener. btnSelect stays hidden from the reset.
     */
    private fun bindOnSaleState(
        binding: UnionSaleGoodsManageItemBinding,
        item: GoodsInfo
    ) {
        if (showStatus) {
            binding.status.visibility = View.VISIBLE
            binding.status.text = "销售中"
            binding.status.setTextColor(
                ContextCompat.getColor(
                    binding.status.context,
                    R.color.orange_FF4C00
                )
            )
        } else {
            binding.status.visibility = View.GONE
        }
        var isAdjusted = false
        if (item.reservePriceUpdate == 1) {
            binding.auctionPrice.text = "0".formatYuanSpanFromString(0.75F)
            isAdjusted = true
        } else {
            binding.auctionPrice.text =
                item.reservePrice?.let { price -> price.formatYuanSpanFromString(0.75F) }
        }
        if (item.oncePriceUpdate == 1) {
            binding.fixedPrice.text = "0".formatYuanSpanFromString(0.75F)
            isAdjusted = true
        } else {
            binding.fixedPrice.text =
                item.oncePrice?.let { price -> price.formatYuanSpanFromString(0.75F) }
        }
        binding.argumentTag.visibility = if (item.bargaining == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.lockTag.visibility = if (item.bargainingLock == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.adjustTag.visibility = if (isAdjusted) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The off-shelf button is offered only when showOfBargaining is 1; the label is still set,
        // so a later click handler reads the off-shelf text.
        binding.btnRemoveOrToBeListed.visibility =
            if (item.showOfBargaining == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.btnRemoveOrToBeListed.text = "下架"
        binding.btnAdjustPrice.visibility = View.VISIBLE
        binding.btnAdjustPrice.text = if (isAdjusted) {
            "调价"
        } else {
            "底价修改"
        }
    }

    /**
     * Used for statuses 1 and 2; both show the selection box, the off-shelf button and the
     * reserve-price button, and they differ only in the status text and the reject-reason group.
     */
    private fun bindAuditState(
        binding: UnionSaleGoodsManageItemBinding,
        item: GoodsInfo,
        isRejected: Boolean
    ) {
        binding.auctionPrice.text =
            item.reservePrice?.let { it.formatYuanSpanFromString(0.75F) }
        binding.fixedPrice.text =
            item.oncePrice?.let { it.formatYuanSpanFromString(0.75F) }
        with(binding.status) {
            visibility = View.VISIBLE
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.orange_FF4C00
                )
            )
        }
        binding.btnSelect.visibility = View.VISIBLE
        binding.btnSelect.isSelected = item.isSelect ?: false
        with(binding.btnRemoveOrToBeListed) {
            visibility = View.VISIBLE
            text = "下架"
        }
        with(binding.btnAdjustPrice) {
            visibility = View.VISIBLE
            text = "底价修改"
        }
        // A reject reason is shown only when returnReasonName is non-empty; the special "其他原因"
        // value shows specificReason instead, and otherwise the group stays hidden from the reset.
        if (isRejected) {
            binding.status.text = "审核驳回"
            item.returnReasonName?.let {
                if (it.isNotEmpty()) {
                    binding.groupRejectReason.visibility = View.VISIBLE
                    binding.rejectReason.originalText =
                        if (item.returnReasonName == "其他原因") {
                            "驳回原因：${item.specificReason}"
                        } else {
                            "驳回原因：${item.returnReasonName}"
                        }
                }
            }
        } else {
            binding.status.text = "待审核"
        }
    }

    /**
     * Used for statuses 5 and 18, which differ only in the status text; the else branch gives an
     * empty string for any other status passed in. No action buttons are shown.
     */
    private fun bindSoldItem(
        binding: UnionSaleGoodsManageItemBinding,
        item: GoodsInfo
    ) {
        if (showStatus) {
            binding.status.visibility = View.VISIBLE
            binding.status.setTextColor(
                ContextCompat.getColor(
                    binding.status.context,
                    R.color.text_color_gray_999999
                )
            )
            binding.status.text = when (item.merchandiseStatus) {
                5 -> {
                    "已成交"
                }

                18 -> {
                    "已销售"
                }

                else -> {
                    ""
                }
            }
        } else {
            binding.status.visibility = View.GONE
        }
        binding.auctionPrice.text =
            item.reservePrice?.let { it.formatYuanSpanFromString(0.75F) }
        binding.fixedPrice.text =
            item.oncePrice?.let { it.formatYuanSpanFromString(0.75F) }
        // The deal-price group is shown only when transactionPrice is non-null; otherwise it stays
        // hidden from the reset.
        item.transactionPrice?.let {
            binding.groupDealPrice.visibility = View.VISIBLE
            binding.dealPrice.text = it.formatYuanSpanFromString(0.75F)
        }

    }

    /**
     * Shows the delete, on-shelf and reserve-price buttons plus the selection box. The on-shelf
     * button gets a grey outline and dark text, which the reset in onBindViewHolder undoes on the
     * next bind.
     */
    private fun bindPendingShelfState(
        binding: UnionSaleGoodsManageItemBinding,
        item: GoodsInfo
    ) {
        binding.auctionPrice.text =
            item.reservePrice?.let { it.formatYuanSpanFromString(0.75F) }
        binding.fixedPrice.text =
            item.oncePrice?.let { it.formatYuanSpanFromString(0.75F) }
        if (showStatus) {
            binding.status.visibility = View.VISIBLE
            binding.status.setTextColor(
                ContextCompat.getColor(
                    binding.status.context,
                    R.color.text_color_gray_999999
                )
            )
            binding.status.text = "待上架"
        } else {
            binding.status.visibility = View.GONE
        }
        binding.btnSelect.visibility = View.VISIBLE
        binding.btnSelect.isSelected = item.isSelect ?: false

        with(binding.btnDelete) {
            visibility = View.VISIBLE
        }
        with(binding.btnRemoveOrToBeListed) {
            visibility = View.VISIBLE
            text = "上架"
            setBackgroundResource(R.drawable.shape_18_cccccc_stroke)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_131415
                )
            )
        }
        with(binding.btnAdjustPrice) {
            visibility = View.VISIBLE
            text = "底价修改"
        }
    }

    /**
     * Like the pending helper but with an orange on-shelf button and no reserve-price button,
     * which stays hidden from the reset.
     */
    private fun bindOffShelfState(
        binding: UnionSaleGoodsManageItemBinding,
        item: GoodsInfo
    ) {
        binding.auctionPrice.text =
            item.reservePrice?.let { it.formatYuanSpanFromString(0.75F) }
        binding.fixedPrice.text =
            item.oncePrice?.let { it.formatYuanSpanFromString(0.75F) }
        if (showStatus) {
            binding.status.visibility = View.VISIBLE
            binding.status.setTextColor(
                ContextCompat.getColor(
                    binding.status.context,
                    R.color.text_color_gray_999999
                )
            )
            binding.status.text = "已下架"
        } else {
            binding.status.visibility = View.GONE
        }
        binding.btnSelect.visibility = View.VISIBLE
        binding.btnSelect.isSelected = item.isSelect ?: false
        with(binding.btnDelete) {
            visibility = View.VISIBLE
        }
        with(binding.btnRemoveOrToBeListed) {
            visibility = View.VISIBLE
            text = "上架"
            setBackgroundResource(R.drawable.shape_18_orange_stroke)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.orange_FF4C00
                )
            )
        }
    }

    /**
     * 获取指定位置的商品
     */
    fun getItem(position: Int): GoodsInfo {
        // Expects an index into items, not an adapter position; callers subtract one for the
        // header first, and an out-of-range index throws.
        return items[position]
    }
}
