/*
 * Renders order details as rows, each made of a title, an optional bold middle text and optional
 * content text. Each row can also show a copy button, an arrow, a tip icon and a guide line above
 * it. The create...Items builders return rows that have only their titles filled in. The caller
 * fills in values and flags and passes the list to setData, and can later change one row's title
 * or content with updateTitle or updateContent. Clicks inside a row are reported to the single
 * registered OnCopyAndMoreClickListener as an action code together with the row position and a
 * view.
 */
package app.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dh.auction.R

import app.util2.DimenUtils
import app.util2.TextUtil

class SellerOrderAdapter : RecyclerView.Adapter<SellerOrderAdapter.Companion.OrderInfoViewHolder>() {

    /**
     * The action values are the codes passed by dispatchAction, and the view is the view that was
     * clicked, except for tip actions, which always pass the tip icon.
     */
    interface OnCopyAndMoreClickListener {
        fun onAction(position: Int, action: Int, data: View)
    }

    companion object {
        class OrderInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_seller_order_info_item_main_layout)!!
            val titleText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_info_new_title_text)!!
            val boldText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_detail_new_info_content_bold_text)!!
            val contentText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_detail_new_info_content_text)!!
            val copyButton: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_info_new_order_no_copy_button)!!
            val arrowImage: ImageView = itemView.findViewById<ImageView>(R.id.id_seller_order_info_new_item_arrow_image)!!
            val tipIcon: ImageView = itemView.findViewById<ImageView>(R.id.id_seller_order_info_tip_icon_image)!!
            val guideLine: View = itemView.findViewById<View>(R.id.id_seller_pay_info_top_guide_line)!!
        }

        /**
         * extraColor and valueColor hold colour resource ids that are resolved through
         * ContextCompat.getColor at bind time. extraSize and valueSize are applied in sp units.
         */
        class OrderInfoItem {
            var title = ""  // 标题文字内容
            var value = ""  // 标题、内容中间加粗的文字内容
            var extra = ""  // 内容文字
            var extraColor = R.color.black_131415 // 内容文字颜色
            var extraSize = 14f // 内容文字尺寸
            var valueColor = R.color.black_131415 // 中间内容文字颜色
            var valueSize = 14f // 中间内容文字尺寸
            var isCopyable = false // 是否显示有复制按钮
            var isArrow = false // 是否显示有箭头按钮
            var isTip = false // 是否显示有询问按钮
            /**
             * When true, the guide line is shown with a 7dp top margin and the title is pushed
             * down by 17dp. When false, both margins are 0.
             */
            var isGuideLineShown = false
        }
    }

    /**
     * setData stores the caller's item objects rather than copies, so updateTitle and
     * updateContent also change the objects the caller holds.
     */
    private val dataList = arrayListOf<OrderInfoItem>()
    private var listener: OnCopyAndMoreClickListener? = null

    fun updateContent(position: Int, contentStr: String) {
        // Positions past the end are ignored quietly. A negative index makes ArrayList throw, and
        // the catch below turns that into a printed stack trace.
        if (position >= dataList.size) return
        try {
            dataList[position].extra = contentStr
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateTitle(position: Int, titleStr: String) {
        if (position >= dataList.size) return
        try {
            dataList[position].title = titleStr
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnCopyAndMoreClickListener(onCopyAndMoreClickListener: OnCopyAndMoreClickListener) {
        listener = onCopyAndMoreClickListener
    }

    /**
     * Each label becomes one item with only its title set; every other field keeps its default, so
     * the value and content texts are blank and all icons are hidden until the caller sets them.
     */
    private fun buildItems(list: List<String>): ArrayList<OrderInfoItem> {
        val resultList = arrayListOf<OrderInfoItem>()
        for(i in list.indices) {
            val newItem = OrderInfoItem().apply {
                title = list[i]
            }
            resultList.add(newItem)
        }
        return resultList
    }

    /**
     * All seven builders begin with the same 订单编号 row. This one, for example, yields four rows,
     * with the fourth titled 订单金额.
     */
    fun createOrderBasicItems() :  List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "订单创建时间", "物品数量", "订单金额"))
    }

    fun createBarcodeItems() : List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "物品条码", "物品IMEI", "密封袋条码"))
    }

    fun createSummaryItems() : List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "订单创建时间", "物品总数", "订单金额", "实际发货总额", "扣款总额"))
    }

    fun createLogisticsItems() : List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "物品总数", "订单金额", "物流单号"))
    }

    fun createShippingItems(): List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "订单创建时间", "物品总数", "订单金额", "物流单号"))
    }

    fun createSimpleItems(): List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "物品总数", "订单金额"))
    }

    fun createPaymentItems(): List<OrderInfoItem> {
        return buildItems(arrayListOf("订单编号", "物品总数", "实际发货金额"))
    }

    /**
     * A null or empty list leaves the adapter empty, and the whole list is redrawn in both cases.
     */
    fun setData(list: List<OrderInfoItem>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    // type: 0 copy button, 1 arrow, 2 tip, -1 whole item
    private fun dispatchAction(position: Int, type: Int, view: View) {
        // Clicks are dropped when no listener has been registered.
        listener?.onAction(position, type, view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderInfoViewHolder {
        return OrderInfoViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_seller_order_item, parent, false)
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: OrderInfoViewHolder, position: Int) {
        // Views are recycled, so every text, colour, size, visibility and margin is set again on
        // each bind instead of relying on what the holder showed before.
        val item = dataList[position]

        holder.titleText.text = item.title
        holder.contentText.text = item.extra
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.extraSize)
        holder.contentText.setTextColor(
            ContextCompat.getColor(
                holder.contentText.context,
                item.extraColor
            )
        )

        holder.boldText.text = item.value
        holder.boldText.setTextColor(
            ContextCompat.getColor(
                holder.boldText.context,
                item.valueColor
            )
        )
        holder.boldText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.valueSize)

        // A blank text hides its view entirely, so the row takes up no space for it.
        if (TextUtil.isBlankOrNullString(item.extra)) {
            holder.contentText.visibility = View.GONE
        } else {
            holder.contentText.visibility = View.VISIBLE
        }

        if (TextUtil.isBlankOrNullString(item.value)) {
            holder.boldText.visibility = View.GONE
        } else {
            holder.boldText.visibility = View.VISIBLE
        }

        // The copy and arrow listeners are not cleared when hidden; a GONE view receives no
        // clicks, so the stale listener is never triggered.
        if (item.isCopyable) {
            holder.copyButton.visibility = View.VISIBLE
            holder.copyButton.setOnClickListener {
                dispatchAction(position, 0, it)
            }
        } else {
            holder.copyButton.visibility = View.GONE
        }

        if (item.isArrow) {
            holder.arrowImage.visibility = View.VISIBLE
            holder.arrowImage.setOnClickListener {
                dispatchAction(position, 1, it)
            }
        } else {
            holder.arrowImage.visibility = View.GONE
        }

        // While the tip icon is shown, a click on the content or bold text reports action 2 as if
        // the icon itself had been tapped.
        if (item.isTip) { // 问号单独一个点击事件
            holder.tipIcon.visibility = View.VISIBLE
            holder.tipIcon.setOnClickListener {
                dispatchAction(position, 2, holder.tipIcon)
            }
            holder.contentText.setOnClickListener {
                dispatchAction(position, 2, holder.tipIcon)
            }
            holder.boldText.setOnClickListener {
                dispatchAction(position, 2, holder.tipIcon)
            }
        } else {
            holder.tipIcon.visibility = View.GONE
            // Clicks on the texts are consumed without an action
            holder.contentText.setOnClickListener { }
            holder.boldText.setOnClickListener { }
        }

        // Both margins are reset in the else branch as well, so a recycled holder does not keep
        // the 7dp and 17dp offsets of an earlier row that showed the guide line.
        val params = holder.guideLine.layoutParams as ConstraintLayout.LayoutParams
        val titleParams = holder.titleText.layoutParams as ConstraintLayout.LayoutParams
        if (item.isGuideLineShown) {
            holder.guideLine.visibility = View.VISIBLE
            params.topMargin = DimenUtils.dpToPx(7f).toInt()
            titleParams.topMargin = DimenUtils.dpToPx(17f).toInt()
        } else {
            holder.guideLine.visibility = View.GONE
            params.topMargin = 0
            titleParams.topMargin = 0
        }
        // A click anywhere else in the row reports action -1. Clicks on the texts do not reach
        // here because they always have their own listener.
        holder.mainLayout.setOnClickListener {
            dispatchAction(position, -1, it)
        }
    }
}
