/*
 * Drives a horizontal, single-selection row of text tabs, mostly seller order statuses.
 * attachRecyclerView must run first: it stores the RecyclerView that every scroll call reads,
 * gives it a horizontal LinearLayoutManager and binds this adapter. setItems then supplies the
 * labels. Tapping a row runs selectItem, which records selectedIndex, informs the listener,
 * scrolls toward a neighbouring tab and rebinds every row so the selected one is drawn larger,
 * bold and coloured. getOrderStatus turns the selected index into a numeric status code, and
 * markLabelCount appends counts to matching labels.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.R

class SellerOrderStatusOneAdapter : RecyclerView.Adapter<SellerOrderStatusOneAdapter.StatusLabels.StatusViewHolder>() {
    /**
     * Set only by attachRecyclerView; any scroll before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private val items = mutableListOf<String>()
    /**
     * -1 means nothing is selected, so notifyListener stays silent and getOrderStatus returns 0.
     */
    private var selectedIndex = -1
    private var listener: OnStatusChangedListener? = null


    fun interface OnStatusChangedListener {
        fun onStatusChanged(selPosition: Int)
    }

    private var selectedColor: Int = Color.BLACK
    private var indicatorVisible = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StatusLabels.StatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_seller_order_status_one, parent, false)
        return StatusLabels.StatusViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: StatusLabels.StatusViewHolder,
        position: Int
    ) {
        holder.statusText.text = items[position]
        if (selectedIndex == position) {
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            holder.statusText.setTextColor(selectedColor)
            holder.statusText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // INVISIBLE keeps the indicator's layout space, so hiding it does not change the row's
            // size.
            if (indicatorVisible) {
                holder.checkView.visibility = View.VISIBLE
            } else {
                holder.checkView.visibility = View.INVISIBLE
            }
        } else {
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.context, R.color.text_color_gray_666666))
            holder.statusText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.checkView.visibility = View.INVISIBLE
        }
        // The lambda captures the position at bind time; because every selection change calls
        // notifyDataSetChanged, rows are rebound and get fresh listeners.
        holder.mainLayout.setOnClickListener {
            selectItem(holder, position)
        }
        // Only the last row gets a 15dp right margin; the others are reset to 0 because a recycled
        // view may still carry the margin from an earlier bind as the last row.
        val layoutParams = holder.mainLayout.layoutParams as RecyclerView.LayoutParams
        if (position >= itemCount - 1) {
            layoutParams.rightMargin = DimenUtils.dpToPx(15f).toInt()
        } else {
            layoutParams.rightMargin = 0
        }
    }

    /**
     * Tapping the already-selected tab returns early, with no listener call and no scroll;
     * otherwise the listener hears first, then the list scrolls and rebinds.
     */
    fun selectItem(holder: StatusLabels.StatusViewHolder, position: Int) {
        if (position == selectedIndex) {
            return
        }
        selectedIndex = position
        notifyListener()
        val view = holder.itemView
        scrollToTarget(view, position)
        notifyDataSetChanged()
    }

    fun scrollToTarget(
        view: View,
        position: Int
    ) {
        // If the adjusted index falls outside the list, the scroll targets the tapped position
        // instead. For example, tapping item 0 while it sits left of centre gives -1, so the list
        // scrolls to 0.
        val newIndex = getAdjustedPosition(view, position)
        if (newIndex in 0..< itemCount) {
            smoothScrollTo(newIndex)
        } else {
            smoothScrollTo(selectedIndex)
        }
    }

    fun getAdjustedPosition(
        view: View,
        position: Int
    ): Int {
        return when (getScrollDirection(view)) {
            -1 -> position - 1
            1 -> position + 1
            else -> position
        }
    }

    /**
     * Compares the item's horizontal centre with the RecyclerView's, in screen pixels, with a
     * 100px dead zone. With the list centre at 540, an item centred at 300 gives -1, one at 800
     * gives 1, and one at 500 gives 0.
     */
    fun getScrollDirection(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        var centerX = location[0] + view.width / 2
        // The same array is reused, so the item's centre must be computed before this call
        // overwrites it.
        recyclerView.getLocationOnScreen(location)
        val rvCenter = location[0] + recyclerView.width / 2
        LogUtil.debug(
            "SellerOrderStatusOneAdapter",
            "itemMiddle = $centerX + parentMiddle = $rvCenter"
        )
        var direction = 0
        if (rvCenter > centerX + 100) {
            direction = -1
        } else if (rvCenter < centerX - 100) {
            direction = 1
        }
        return direction
    }

    /**
     * 设置通知回调
     */
    fun setOnStatusChangedListener(listener: OnStatusChangedListener) {
        this.listener = listener
    }

    fun getSelectedPosition() = selectedIndex

    fun getOrderStatus(): Int {
        // Indices 0 to 4 follow the order of getOrderStatusLabels, so the codes only match when
        // that list is the one shown; any other index, including -1, gives 0.
        val orderStatus = when (selectedIndex) {
            0 -> 3  // 待发货
            1 -> 4  // 已发货
            2 -> 5  // 已完成
            3 -> 8  // 超时冻结
            4 -> 6  // 已取消
            else -> 0
        }
        LogUtil.debug(
            "SellerOrderStatusOneAdapter",
            "orderStatus = $orderStatus"
        )
        return orderStatus
    }

    fun notifyListener() {
        if (selectedIndex < 0) return  // 若选中位置错误，则不通知
        listener?.onStatusChanged(selectedIndex)
    }

    /**
     * 在部分tab加上发货数量的label
     */
    fun markLabelCount(
        count: Int,
        tab: String
    ) {
        // Only the first non-blank label that contains the tab text is rewritten. A count of 0 or
        // less restores the bare tab text, which removes an earlier count: a label with count 2
        // becomes tab plus 5 when count is 5.
        for (i in items.indices) {
            if (!TextUtil.isBlankOrNullString(items[i]) && items[i].contains(tab)) {
                items[i] = if (count > 0) "$tab $count" else tab
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * 标记待发货数量
     */
    fun withPendingShipCount(count: Int) = apply {
        // apply returns this adapter, so calls can be chained.
        markLabelCount(count, "待发货")
    }

    /**
     * 标记超时冻结数量
     */
    fun withTimeoutFrozen(count: Int) = apply {
        markLabelCount(count, "超时冻结")
    }

    /**
     * 设置选中文字颜色
     */
    fun setSelectedColor(@ColorInt color: Int) {
        // The colour is read only on the next bind, since no rebind happens here; the current
        // selection is also sent to the listener again when one is set.
        this.selectedColor = color
        notifyListener()
    }

    fun setItems(tags: List<String>?) {
        items.clear()
        // A null or empty list leaves the adapter with no items.
        if (!tags.isNullOrEmpty()){
            items.addAll(tags)
        }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(
        position: Int,
        isNeedNotify: Boolean
    ) {
        // Out-of-range or unchanged positions are ignored. isNeedNotify lets callers select a tab
        // in code without firing the listener, and the list scrolls straight to the position with
        // no neighbour adjustment.
        if (position in 0..<itemCount && position != selectedIndex) {
            selectedIndex = position
            if (isNeedNotify) notifyListener()
            smoothScrollTo(selectedIndex)
            notifyDataSetChanged()
        }
    }

    fun smoothScrollTo(index: Int) {
        recyclerView.smoothScrollToPosition(index)
    }

    
    override fun getItemCount(): Int {
        return items.size
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // The RecyclerView is stored before anything else, because the setSelectedColor call at
        // the end, and all later scrolls, depend on this adapter being wired to it.
        this.recyclerView = recyclerView
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.setAdapter(this)
        setSelectedColor(ContextCompat.getColor(recyclerView.context, R.color.black_131415))
    }

    fun setIndicatorVisible(isVisible: Boolean) {
        this.indicatorVisible = isVisible
        notifyDataSetChanged()
    }

    /**
     * The companion is named StatusLabels, so the holder's type is written
     * SellerOrderStatusOneAdapter.StatusLabels.StatusViewHolder. Each label getter builds a new
     * list on every access, so a caller can change its copy without affecting others.
     */
    companion object StatusLabels {
        fun getOrderStatusLabels(): List<String> {
            val list: MutableList<String> = ArrayList()
            list.add("待发货")
            list.add("已发货")
            list.add("已完成")
            list.add("超时冻结")
            list.add("已取消")
            return list
        }

        val orderFilterLabels: List<String>
            get() {
                val list: MutableList<String> = ArrayList()
                list.add("订单编号")
                list.add("物品编码")
                list.add("IMEI号")
                return list
            }

        val itemFilterLabels: List<String>
            get() {
                val list: MutableList<String> = ArrayList()
                list.add("物品编码")
                list.add("IMEI号")
                return list
            }

        val allStatusLabels: List<String>
            get() {
                val list: MutableList<String> = ArrayList()
                list.add("全部")
                list.add("待付款")
                list.add("待发货")
                list.add("待收货")
                list.add("已完成")
                list.add("已取消")
                return list
            }

        val mineLabels: List<String>
            get() {
                val list: MutableList<String> = ArrayList()
                list.add("我的物品")
                list.add("我的订单")
                return list
            }

        /**
         * The three views are looked up once per holder with !!, so the inflated layout must
         * contain all three ids or construction throws.
         */
        class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mainLayout: ConstraintLayout =
                itemView.findViewById<ConstraintLayout>(R.id.id_item_seller_order_main_layout)!!
            val statusText: TextView =
                itemView.findViewById<TextView>(R.id.id_item_seller_status_one_text)!!
            val checkView: View =
                itemView.findViewById<View>(R.id.id_item_seller_order_status_check_view)!!
        }
    }
}
