package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.UnionSaleGoodsManageItemBinding
import app.util2.formatYuanSpanFromString
import com.dh.auction.bean.mysale.GoodsInfo

/**
 * Written for the project from its caller (AdjustPriceActivity): the goods waiting for a price
 * adjustment, one row each (the union-sale goods row). A row offers 调价 while price operations
 * are shown, 下架, and 退回 for goods with an agent order; a tap on the row opens its detail. While price
 * operations are hidden (the 直营 tab) the adjust tips are hidden too. The seller's price white
 * list flag is kept here for the price popup.
 */
class GoodsAdapter : ListAdapter<GoodsInfo, GoodsAdapter.GoodsViewHolder>(DIFF) {

    private var onModifyPriceClick: ((GoodsInfo) -> Unit)? = null
    private var onReturnGoodsClick: ((GoodsInfo) -> Unit)? = null
    private var onOffShelfClick: ((GoodsInfo) -> Unit)? = null
    private var onItemClick: ((GoodsInfo) -> Unit)? = null
    private var whiteName = false
    private var showPriceOperate = true

    fun setOnModifyPriceClick(listener: (GoodsInfo) -> Unit) {
        onModifyPriceClick = listener
    }

    fun setOnReturnGoodsClick(listener: (GoodsInfo) -> Unit) {
        onReturnGoodsClick = listener
    }

    fun setOnOffShelfClick(listener: (GoodsInfo) -> Unit) {
        onOffShelfClick = listener
    }

    fun setOnItemClick(listener: (GoodsInfo) -> Unit) {
        onItemClick = listener
    }

    fun isWhiteName(): Boolean = whiteName

    fun setWhiteName(whiteName: Boolean) {
        this.whiteName = whiteName
    }

    fun isTipsHidden(): Boolean = !showPriceOperate

    fun setShowPriceOperate(show: Boolean) {
        if (showPriceOperate == show) return
        showPriceOperate = show
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        return GoodsViewHolder(
            UnionSaleGoodsManageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            levelTag.text = item.evaluationLevel
            name.text = item.model
            sku.text = item.skuDesc
            sku.visibility = if (item.skuDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A price whose update flag is 1 waits for a new value and shows as 0.
            auctionPrice.text = (if (item.reservePriceUpdate == 1) "0" else item.reservePrice)
                ?.formatYuanSpanFromString(0.75F)
            fixedPrice.text = (if (item.oncePriceUpdate == 1) "0" else item.oncePrice)
                ?.formatYuanSpanFromString(0.75F)
            adjustTag.visibility =
                if (showPriceOperate && (item.reservePriceUpdate == 1 || item.oncePriceUpdate == 1)) View.VISIBLE else View.GONE
            argumentTag.visibility = if (item.bargaining == 1) View.VISIBLE else View.GONE
            lockTag.visibility = if (item.bargainingLock == 1) View.VISIBLE else View.GONE
            btnSelect.visibility = View.GONE
            btnAdjustPrice.text = "调价"
            btnAdjustPrice.visibility = if (showPriceOperate) View.VISIBLE else View.GONE
            btnRemoveOrToBeListed.text = "下架"
            btnRemoveOrToBeListed.visibility = View.VISIBLE
            btnDelete.text = "退回"
            btnDelete.visibility = if (item.agentOrder.isNullOrEmpty()) View.GONE else View.VISIBLE
            btnAdjustPrice.setOnClickListener { holder.current()?.let { onModifyPriceClick?.invoke(it) } }
            btnRemoveOrToBeListed.setOnClickListener { holder.current()?.let { onOffShelfClick?.invoke(it) } }
            btnDelete.setOnClickListener { holder.current()?.let { onReturnGoodsClick?.invoke(it) } }
            root.setOnClickListener { holder.current()?.let { onItemClick?.invoke(it) } }
        }
    }

    inner class GoodsViewHolder(val binding: UnionSaleGoodsManageItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        /** The row's goods now, or null while the row is being removed. */
        fun current(): GoodsInfo? {
            val position = bindingAdapterPosition
            return if (position == RecyclerView.NO_POSITION) null else getItem(position)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GoodsInfo>() {
            override fun areItemsTheSame(oldItem: GoodsInfo, newItem: GoodsInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: GoodsInfo, newItem: GoodsInfo): Boolean =
                oldItem == newItem
        }
    }
}
