/*
 * Lists a seller's orders in a RecyclerView, with an optional order-count header row before them
 * and an optional load-more footer row after them. Callers supply rows through replaceOrders or
 * appendOrders and set flags through the setters, and each of these triggers a full rebind.
 * onBindViewHolder then picks a status-specific binder that resets every button, status label,
 * countdown and nested info list on a reused SellerOrderViewHolder. User actions reach the single
 * registered OnSellerOrderClickListener through notifyClick as an integer code plus the order
 * bean. Bound holders are collected in timerHolders so that releaseTimers, which clearOrders also
 * calls, can cancel their countdowns.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.BottomLoadViewHolder
import app.util2.DateUtil
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.R
import com.dh.auction.bean.SellerOrderListDataBean.Companion.SellerOrderListBean
import com.dh.auction.view.TimerTickerView

class SellerOrderAdapter2: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every order holder bound since the last releaseTimers. addTimerHolder adds each holder at
     * most once, so the list grows only to the number of order holders the RecyclerView has
     * created.
     */
    private val timerHolders: MutableList<SellerOrderViewHolder> = mutableListOf()
    /**
     * Orders in display order. An adapter position maps to index position minus 1 while the header
     * is shown, and to the same index otherwise.
     */
    private val dataList: MutableList<SellerOrderListBean> = mutableListOf()
    private var clickListener: OnSellerOrderClickListener? = null
    /**
     * When true, and only while there are orders, one footer row is appended after the last order.
     */
    private var showLoadMore: Boolean = false
    /**
     * When true, and only while there are orders, one header row is placed at position 0, which
     * shifts every order row down by one.
     */
    private var showHeader: Boolean = false
    /**
     * Used only for the header text. It is set separately from dataList, so it can differ from
     * dataList.size.
     */
    private var orderCount: Int = 0
    /**
     * Read only while binding: in the settlement tab the status labels are filled in, and outside
     * it most of them are hidden.
     */
    private var settlementTab: Boolean = false

    /**
     * Each setter here rebinds every row with notifyDataSetChanged, because the flags are read
     * during binding and not when rows are created.
     */
    fun setSettlementTab(tab: Boolean) {
        settlementTab = tab
        notifyDataSetChanged()
    }

    /**
     * Only the value 1 is checked, in bindSettlementOrder, where it hides the settlement area and
     * cuts the bottom padding to 5dp. Any other value gives the full layout.
     */
    private var displayMode: Int = 0
    fun setDisplayMode(mode: Int) {
        displayMode = mode
        notifyDataSetChanged()
    }

    fun setShowLoadMore(show: Boolean) {
        showLoadMore = show
        notifyDataSetChanged()
    }

    /**
     * Toggling the header changes every order row's position by one, which is why a full refresh
     * is used rather than a ranged notify.
     */
    fun setShowHeader(show: Boolean) {
        showHeader = show
        notifyDataSetChanged()
    }

    fun setOrderCount(count: Int) {
        orderCount = count
        notifyDataSetChanged()
    }

    /**
     * Null or empty input leaves the list empty, and getItemCount then returns 0, so the header
     * and footer disappear as well. Timers are not touched here; only releaseTimers and
     * clearOrders cancel them.
     */
    fun replaceOrders(list: List<SellerOrderListBean>?) {
        dataList.clear()
        if (list != null && list.isNotEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty page is ignored without any refresh, so loading an empty last page does not
     * redraw the list.
     */
    fun appendOrders(list: List<SellerOrderListBean>?) {
        if (list != null && list.isNotEmpty()) {
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * The header check runs first, and the footer is always the last position. Example: with
     * header and footer on and 3 orders, itemCount is 5, so position 0 is the header, 4 is the
     * footer and 1 to 3 are orders. With only the footer on, position 3 is the footer and 0 to 2
     * are orders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showHeader) {
            TYPE_HEADER
        } else if (showLoadMore && position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    /**
     * Returns 0 whenever there are no orders, even if the header or footer flag is set. Otherwise
     * it adds one for each enabled extra row; for example, 10 orders with both flags on give 12.
     */
    override fun getItemCount(): Int {
        if (dataList.isNotEmpty()) {
            return dataList.size + (if (showHeader) 1 else 0) + (if (showLoadMore) 1 else 0)
        }
        return 0
    }

    /**
     * Dispatches on the holder class, not on the view type, so footer holders match neither branch
     * and receive no binding. For an order row, position 1 with the header on reads dataList[0].
     * The fields shared by all statuses are set first: type label, creation time and the whole-row
     * tap as code 7. The status binder then sets everything else. Status values other than 3, 4,
     * 5, 6 and 8 run no binder.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            // For orderCount 12 this shows "共12个订单".
            holder.titleText.text = "共$orderCount" + "个订单"
        } else if (holder is SellerOrderViewHolder) {
            val dataBean = dataList[position - (if (showHeader) 1 else 0)]
            LogUtil.debug("SellerOrderAdapter", "SellerOrderViewHolder: ")
            // Registered on every bind, whatever the status, so releaseTimers can reach this
            // holder's timer even if a later bind starts a countdown on it.
            addTimerHolder(holder)
            holder.typeText.text = getBidTypeText(dataBean.bidType)
            // gmtCreated is formatted by DateUtil with the 24-hour pattern yyyy-MM-dd HH:mm:ss,
            // after a fixed label.
            val createTimeText = "创建时间: ${DateUtil.formatTime(dataBean.gmtCreated, "yyyy-MM-dd HH:mm:ss")}"
            holder.createTimeText.text = createTimeText
            holder.itemMainLayout.setOnClickListener {
                notifyClick(7, dataBean)
            }
            // Statuses 4 and 5 share one binder, which tells them apart only by the status word it
            // shows in the settlement tab.
            when (dataBean.status) {
                3 -> {
                    bindPendingDeliveryOrder(holder, dataBean)
                }
                4,
                5 -> {
                    bindSettlementOrder(holder, dataBean)
                }
                6 -> {
                    bindCancelledOrder(holder, dataBean)
                }
                8 -> {
                    bindFrozenOrder(holder, dataBean)
                }
            }
        }
    }

    /**
     * Builds one of three row kinds. The header is built in code rather than inflated: a
     * full-width TextView 40dp high with 10dp top padding and centred grey 14-size text on a light
     * background.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val textView = TextView(parent.context).apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.gray_F5F6F8))
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_666666))
                    gravity = Gravity.CENTER
                    setPadding(0, DimenUtils.dpToPx(10f).toInt(), 0, 0)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(40f).toInt())
                }
                TitleViewHolder(textView)
            }
            TYPE_FOOTER -> {
                // Inflated with the parent, so the root gets RecyclerView.LayoutParams, which the
                // cast below depends on. The progress bar starts out not animating, and the row
                // gets a 10dp top margin.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_bottom, parent, false)
                BottomLoadViewHolder(view).apply {
                    progressBar.setAnimating(false)
                    (bottomLayout.layoutParams as RecyclerView.LayoutParams).topMargin = DimenUtils.dpToPx(10f).toInt()
                }
            }
            else -> {
                // item_seller_order must contain every id that SellerOrderViewHolder looks up,
                // because each lookup is asserted non-null.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seller_order, parent, false)
                SellerOrderViewHolder(view)
            }
        }
    }

    /**
     * Wraps the header TextView itself, and onBindViewHolder writes the order count into it.
     */
    inner class TitleViewHolder(val titleText: TextView) : RecyclerView.ViewHolder(titleText)

    /**
     * Receives every action as a code plus the order. The codes are: 0 countdown finished; 1
     * cancel button; 2 and 3 the two logistics labels on buttonTwo; 4 buttonThree; 5 copy in the
     * nested list; 6 nested-list action 1; 7 a tap on the row or a nested row; 8 the "快捷拣货"
     * button.
     */
    interface OnSellerOrderClickListener {
        fun onSellerOrderClick(type: Int, dataBean: SellerOrderListBean)
    }

    /**
     * Only one listener is kept, and a later call replaces it. Until the first call, every
     * notifyClick is dropped.
     */
    fun setClickListener(listener: OnSellerOrderClickListener) {
        this.clickListener = listener
    }

    /**
     * Binds status 3. Because holders are reused, it resets every view that depends on status.
     * statusText shows its label only in the settlement tab, while status1Text and the settlement
     * area are hidden. buttonOne, the cancel button sending code 1, appears for every bidType
     * except 10. The method then lays out buttonThree and buttonTwo, starts or hides the delivery
     * countdown, and fills a four-row nested info list.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPendingDeliveryOrder(holder: SellerOrderViewHolder, dataBean: SellerOrderListBean) {
        // 设置状态显示
        holder.status1Text.visibility = View.GONE
        // Outside the settlement tab the text is also cleared. If the countdown below starts, it
        // hides this label again, even in the settlement tab.
        if (settlementTab) {
            holder.statusText.visibility = View.VISIBLE
            holder.statusText.text = "待发货"
        } else {
            holder.statusText.visibility = View.GONE
            holder.statusText.text = ""
        }
        holder.settlementLayout.visibility = View.GONE
        
        // 设置主按钮（取消订单）
        // 如果是“闲鱼鱼市”的订单，屏蔽“取消订单”按钮
        holder.buttonOne.visibility = if (dataBean.bidType != 10) View.VISIBLE else View.GONE
        holder.buttonOne.text = "取消订单"
        holder.twoLineView.visibility = View.GONE
        holder.buttonOne.setOnClickListener {
            notifyClick(1, dataBean)
        }
        
        // 调整按钮边距
        val buttonOneParams = holder.buttonOne.layoutParams as ConstraintLayout.LayoutParams
        // Both params objects are edited in place. buttonTwo's right margin follows buttonThree,
        // and buttonOne's right margin follows buttonTwo, so a 10dp gap appears only next to a
        // visible neighbour.
        val buttonTwoParams = holder.buttonTwo.layoutParams as ConstraintLayout.LayoutParams
        
        // 根据buttonThree的可见性调整buttonTwo的rightMargin
        if (dataBean.showOutOfFlag == 1) {
            // Only a showOutOfFlag of exactly 1 shows buttonThree, which sends code 4. Any other
            // value hides it and removes the gap.
            buttonTwoParams.rightMargin = DimenUtils.dpToPx(10f).toInt()
            holder.buttonThree.visibility = View.VISIBLE
            holder.buttonThree.setOnClickListener {
                notifyClick(4, dataBean)
            }
        } else {
            buttonTwoParams.rightMargin = 0
            holder.buttonThree.visibility = View.GONE
        }
        
        // 处理第二个按钮（快捷拣货/物流相关）
        if (dataBean.isDhSeller) {
            // isDhSeller hides buttonTwo entirely, so buttonOne needs no gap. Otherwise buttonTwo
            // is always shown. With isEnterFlag false it is the orange "快捷拣货" button (code 8).
            // With isEnterFlag true, a blank expressNo gives the orange "预约物流" button (code 2),
            // and a present one gives the grey "查看物流" button (code 3).
            buttonOneParams.rightMargin = 0
            holder.buttonTwo.visibility = View.GONE
        } else {
            buttonOneParams.rightMargin = DimenUtils.dpToPx(10f).toInt()
            if (!dataBean.isEnterFlag) {
                setButtonStyle(holder.buttonTwo, true)
                holder.buttonTwo.visibility = View.VISIBLE
                holder.buttonTwo.text = "快捷拣货"
                holder.buttonTwo.setOnClickListener {
                    notifyClick(8, dataBean)
                }
            } else {
                holder.buttonTwo.visibility = View.VISIBLE
                if (TextUtil.isBlankOrNullString(dataBean.expressNo)) {
                    // 预约物流按钮
                    setButtonStyle(holder.buttonTwo, true)
                    holder.buttonTwo.text = "预约物流"
                    holder.buttonTwo.setOnClickListener {
                        notifyClick(2, dataBean)
                    }
                } else {
                    // 查看物流按钮
                    setButtonStyle(holder.buttonTwo, false)
                    holder.buttonTwo.text = "查看物流"
                    holder.buttonTwo.setOnClickListener {
                        notifyClick(3, dataBean)
                    }
                }
            }
        }
        
        // 设置倒计时
        var timeSpace = 0 - TimeUtil.getStartTime()
        if (dataBean.gmtDeliveryTimeout != null) {
            timeSpace = dataBean.gmtDeliveryTimeout!!.toLong() - TimeUtil.getStartTime()
        }
        LogUtil.debug("SellerOrderAdapter", "timeSpace = $timeSpace")
        // Called on every bind, before any restart, because the holder may still carry the
        // countdown of the order it showed before.
        holder.timer.cancel()
        // A running countdown takes the place of statusText and sends code 0 for this order when
        // it finishes. For bidType 10 the timer is made invisible instead, so it keeps its space,
        // and the status label is left as set above.
        if (timeSpace > 0) {
            if (dataBean.bidType != 10) {
                holder.timer.visibility = View.VISIBLE
                holder.statusText.visibility = View.GONE
                holder.timer.setLabelText("发货倒计时")
                    .setInterval(timeSpace)
                    .setFinishListener {
                        notifyClick(0, dataBean)
                    }.restart()
            } else {
                holder.timer.visibility = View.INVISIBLE
            }
        } else {
            holder.timer.visibility = View.INVISIBLE
        }
        
        // 设置订单信息列表
        holder.infoRecycler.layoutManager = LinearLayoutManager(holder.infoRecycler.context)
        // A new nested adapter is created on every bind. The index switch fills the rows from
        // createLogisticsItems: row 0 is the copyable order number, row 1 the goods count with the
        // cancelled count in grey, row 2 the amount at size 15f, and row 3 the express numbers.
        // Any rows past 3 keep their defaults.
        val orderAdapter = SellerOrderAdapter()
        val infoList = orderAdapter.createLogisticsItems()
        for (index in infoList.indices) {
            when (index) {
                0 -> {
                    // 订单号
                    infoList[index].extra = dataBean.getOrderNo()
                    infoList[index].isCopyable = true
                }
                1 -> {
                    // 商品件数
                    infoList[index].value = dataBean.goodsNumStr
                    infoList[index].extra = dataBean.cancelQuantityStr
                    infoList[index].extraColor = R.color.text_color_gray_999999
                }
                2 -> {
                    // 交易金额
                    infoList[index].value = dataBean.orderAmountStr
                    infoList[index].valueSize = 15f
                }
                3 -> {
                    // 快递单号
                    val expressNoStr = dataBean.expressNoStr
                    // A blank express string shows "--" and is not marked copyable.
                    infoList[index].extra = expressNoStr
                    if (TextUtil.isBlankOrNullString(expressNoStr)) {
                        infoList[index].extra = "--"
                    } else {
                        // 如果包含,, 则表示快递单号有多个,
                        val spaceList = expressNoStr.split(",")

                        // The string is split on commas. "A,B" gives two parts, so the row is
                        // copyable and also gets the arrow. A single number is only copyable.
                        if (spaceList.size > 1) {
                            infoList[index].isCopyable = true
                            infoList[index].isArrow = true
                        } else {
                            infoList[index].isCopyable = true
                        }
                    }
                }
            }
        }
        orderAdapter.setData(infoList)
        // Nested-list actions: -1 counts as a tap on the whole order (code 7). Action 0 first
        // reports code 5, then copies the order number for row 0 or the express number for any
        // other row. Action 1 reports code 6.
        orderAdapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
            override fun onAction(row: Int, action: Int, view: View) {
                when (action) {
                    -1 -> {
                        notifyClick(7, dataBean)
                    }
                    0 -> {
                        notifyClick(5, dataBean)
                        // 复制
                        val orderNo: String = if (row == 0) {
                            dataBean.getOrderNo()
                        } else {
                            dataBean.getExpressNo()
                        }
                        TextUtil.copyToClipboard(orderNo, holder.itemMainLayout.context)
                    }
                    1 -> {
                        notifyClick(6, dataBean)
                    }
                }
            }
        })
        holder.infoRecycler.adapter = orderAdapter
        
        // Padding is reset to 15dp on all sides because bindSettlementOrder may have left only 5dp
        // at the bottom of this reused holder.
        holder.itemMainLayout.setPadding(DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt())
    }
    
    /**
     * Maps settlementStatus 1 to 3 to its label. Null or any other value gives an empty string,
     * which leaves status1Text blank or shows only "()" in the settlement tab.
     */
    private fun getSettlementStatusText(status: Int?): String {
        return when (status) {
            1 -> "未结算"
            2 -> "部分结算"
            3 -> "全部结算"
            else -> ""
        }
    }

    /**
     * Supplies the label for typeText. A null or unlisted bidType shows nothing. Value 10 is also
     * the type for which the pending binder hides the cancel button and the delivery countdown.
     */
    private fun getBidTypeText(bidType: Int?): String {
        return when (bidType) {
            2 -> "统货"
            1 -> "暗拍"
            7 -> "议价"
            3 -> "一口价"
            4 -> "优品"
            6 -> "活动"
            8 -> "严选"
            10 -> "闲鱼鱼市"
            else -> ""
        }
    }

    /**
     * Counts only orders, without the header and footer rows that getItemCount includes.
     */
    fun getDataSize(): Int {
        LogUtil.debug("SellerOrderAdapter", "this.dataList.size = ${dataList.size}")
        return dataList.size
    }

    // 取消所有定时器
    fun releaseTimers() {
        // Returns early when nothing is tracked. Otherwise it cancels each tracked timer and
        // forgets the holders; holders still on screen are added again when they are next bound.
        // An exception while cancelling is printed, not thrown, and in that case the list is not
        // cleared.
        try {
            if (timerHolders.size == 0) {
                return
            }
            for (viewHolder in timerHolders) {
                viewHolder.timer.cancel()
            }
            timerHolders.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when the list is already empty, so timers are released here only when there
     * were orders to clear. After clearing, getItemCount returns 0, so the refresh also removes
     * the header and footer.
     */
    fun clearOrders() {
        if (dataList.size == 0) {
            return
        }
        dataList.clear()
        releaseTimers()
        notifyDataSetChanged()
    }

    /**
     * Binds status 6: no countdown, no buttons, no settlement area and no divider. Only in the
     * settlement tab does status1Text show "已取消". The nested list from createSimpleItems gets the
     * order number, goods count and amount rows.
     */
    @SuppressLint("SetTextI18n")
    private fun bindCancelledOrder(holder: SellerOrderViewHolder, dataBean: SellerOrderListBean) {
        // 设置定时器状态
        holder.timer.cancel().visibility = View.INVISIBLE
        
        // 设置状态文字
        holder.statusText.visibility = View.GONE
        if (settlementTab) {
            holder.status1Text.visibility = View.VISIBLE
            holder.status1Text.text = "已取消"
        } else {
            holder.status1Text.visibility = View.GONE
        }
        
        // 隐藏按钮区域
        holder.buttonOne.visibility = View.GONE
        holder.buttonTwo.visibility = View.GONE
        holder.buttonThree.visibility = View.GONE
        
        // 隐藏结算区域
        holder.settlementLayout.visibility = View.GONE
        holder.twoLineView.visibility = View.GONE
        
        // 设置订单信息
        holder.infoRecycler.layoutManager = LinearLayoutManager(holder.infoRecycler.context)
        val orderAdapter = SellerOrderAdapter()
        val infoList = orderAdapter.createSimpleItems()
        for (index in infoList.indices) {
            when (index) {
                0 -> {
                    // 订单号
                    infoList[index].extra = dataBean.getOrderNo()
                    infoList[index].isCopyable = true
                }
                1 -> {
                    // 商品件数
                    infoList[index].value = dataBean.goodsNumStr
                    infoList[index].extra = dataBean.cancelQuantityStr
                    infoList[index].extraColor = R.color.text_color_gray_999999
                }
                2 -> {
                    // 交易金额
                    infoList[index].value = dataBean.orderAmountStr
                    infoList[index].valueSize = 15f
                }
            }
        }
        orderAdapter.setData(infoList)
        holder.infoRecycler.adapter = orderAdapter
        // Here -1 still reports a row tap (code 7), and 0 copies without reporting code 5. All
        // other actions are ignored.
        orderAdapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
            override fun onAction(row: Int, action: Int, view: View) {
                when (action) {
                    -1 -> {
                        notifyClick(7, dataBean)
                    }
                    0 -> {
                        // 复制
                        val orderNo: String = if (row == 0) {
                            dataBean.getOrderNo()
                        } else {
                            dataBean.getExpressNo()
                        }
                        TextUtil.copyToClipboard(orderNo, holder.itemMainLayout.context)
                    }
                    else -> {}
                }
            }
        })

        holder.itemMainLayout.setPadding(DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt())
    }

    /**
     * Binds statuses 4 and 5. status1Text always shows the settlement status. In the settlement
     * tab, statusText also shows the order state and the settlement status is wrapped in
     * parentheses; for example, status 4 with settlementStatus 2 gives "待收货" and "(部分结算)". Buttons
     * and the countdown are hidden, and the settlement area shows settlementAmountShowAmountStr
     * under a fixed title.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSettlementOrder(holder: SellerOrderViewHolder, dataBean: SellerOrderListBean) {
        // 设置定时器状态
        holder.timer.cancel().visibility = View.INVISIBLE
        
        // 设置状态文字
        holder.status1Text.visibility = View.VISIBLE
        // The if-expression sets statusText as a side effect and also yields the string that is
        // assigned to status1Text.
        holder.status1Text.text = if (settlementTab) {
            holder.statusText.visibility = View.VISIBLE
            val status = when (dataBean.status) {
                4 -> "待收货"
                5 -> "已完成"
                else -> ""
            }
            holder.statusText.text = status
            "(${getSettlementStatusText(dataBean.settlementStatus)})"
        } else {
            holder.statusText.visibility = View.GONE
            getSettlementStatusText(dataBean.settlementStatus)
        }
        
        // 隐藏按钮区域
        holder.buttonOne.visibility = View.GONE
        holder.buttonTwo.visibility = View.GONE
        holder.buttonThree.visibility = View.GONE
        
        // 显示并设置结算区域
        holder.twoLineView.visibility = View.VISIBLE
        // Shown here unconditionally, then decided again by displayMode at the end of the method.
        holder.settlementLayout.visibility = View.VISIBLE
        holder.settlementTitleText.text = "已结算"
        holder.settlementContentText.text = dataBean.settlementAmountShowAmountStr
        
        // 设置订单信息
        holder.infoRecycler.layoutManager = LinearLayoutManager(holder.infoRecycler.context)
        val orderAdapter = SellerOrderAdapter()
        // In the rows from createPaymentItems, row 2 shows deliveryAmountStr instead of the order
        // amount that the other binders use.
        val infoList = orderAdapter.createPaymentItems()
        for (index in infoList.indices) {
            when (index) {
                0 -> {
                    // 订单号
                    infoList[index].extra = dataBean.getOrderNo()
                    infoList[index].isCopyable = true
                }
                1 -> {
                    // 商品件数
                    infoList[index].value = dataBean.goodsNumStr
                    infoList[index].extra = dataBean.cancelQuantityStr
                    infoList[index].extraColor = R.color.text_color_gray_999999
                }
                2 -> {
                    // 发货金额
                    infoList[index].value = dataBean.deliveryAmountStr
                    infoList[index].valueSize = 15f
                }
            }
        }
        orderAdapter.setData(infoList)
        holder.infoRecycler.adapter = orderAdapter
        // Handled the same way as in bindCancelledOrder: a row tap, or a copy that is not
        // reported.
        orderAdapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
            override fun onAction(row: Int, action: Int, view: View) {
                when (action) {
                    -1 -> {
                        notifyClick(7, dataBean)
                    }
                    0 -> {
                        // 复制
                        val orderNo: String = if (row == 0) {
                            dataBean.getOrderNo()
                        } else {
                            dataBean.getExpressNo()
                        }
                        TextUtil.copyToClipboard(orderNo, holder.itemMainLayout.context)
                    }
                    else -> {}
                }
            }
        })

        // displayMode 1 hides the settlement area and divider shown above and trims the bottom
        // padding to 5dp. That reduced padding is why the other binders reset the padding to 15dp.
        if (displayMode == 1) {
            holder.settlementLayout.visibility = View.GONE
            holder.twoLineView.visibility = View.GONE
            holder.itemMainLayout.setPadding(
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(5f).toInt()
            )
        } else {
            holder.settlementLayout.visibility = View.VISIBLE
            holder.twoLineView.visibility = View.VISIBLE
            holder.itemMainLayout.setPadding(
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(15f).toInt()
            )
        }
    }

    /**
     * Binds status 8 with the same buttons and nested list as status 3, with three differences.
     * The countdown is labelled as an order-cancellation countdown. In the settlement tab
     * statusText shows "超时冻结" even while the countdown runs. The countdown runs for bidType 10
     * too.
     */
    private fun bindFrozenOrder(holder: SellerOrderViewHolder, dataBean: SellerOrderListBean) {
        // Made visible up front, and hidden below only when the remaining time is not positive.
        holder.timer.visibility = View.VISIBLE
        holder.status1Text.visibility = View.GONE
        if (settlementTab) {
            holder.statusText.visibility = View.VISIBLE
            holder.statusText.text = "超时冻结"
        } else {
            holder.statusText.visibility = View.GONE
        }
        holder.settlementLayout.visibility = View.GONE
        holder.buttonOne.visibility = if (dataBean.bidType != 10) View.VISIBLE else View.GONE
        holder.buttonOne.text = "取消订单"
        holder.twoLineView.visibility = View.GONE
        holder.buttonOne.setOnClickListener {
            // 取消订单
            notifyClick(1, dataBean)
        }
        // 调整按钮边距
        val buttonOneParams = holder.buttonOne.layoutParams as ConstraintLayout.LayoutParams
        val buttonTwoParams = holder.buttonTwo.layoutParams as ConstraintLayout.LayoutParams

        // 根据buttonThree的可见性调整buttonTwo的rightMargin
        if (dataBean.showOutOfFlag == 1) {
            buttonTwoParams.rightMargin = DimenUtils.dpToPx(10f).toInt()
            holder.buttonThree.visibility = View.VISIBLE
            holder.buttonThree.setOnClickListener {
                notifyClick(4, dataBean)
            }
        } else {
            buttonTwoParams.rightMargin = 0
            holder.buttonThree.visibility = View.GONE
        }

        // 处理第二个按钮（快捷拣货/物流相关）
        if (dataBean.isDhSeller) {
            buttonOneParams.rightMargin = 0
            holder.buttonTwo.visibility = View.GONE
        } else {
            buttonOneParams.rightMargin = DimenUtils.dpToPx(10f).toInt()
            if (!dataBean.isEnterFlag) {
                // 快捷拣货按钮
                setButtonStyle(holder.buttonTwo, true)
                holder.buttonTwo.visibility = View.VISIBLE
                holder.buttonTwo.text = "快捷拣货"
                holder.buttonTwo.setOnClickListener {
                    notifyClick(8, dataBean)
                }
            } else {
                holder.buttonTwo.visibility = View.VISIBLE
                if (TextUtil.isBlankOrNullString(dataBean.expressNo)) {
                    // 预约物流按钮
                    setButtonStyle(holder.buttonTwo, true)
                    holder.buttonTwo.text = "预约物流"
                    holder.buttonTwo.setOnClickListener {
                        notifyClick(2, dataBean)
                    }
                } else {
                    // 查看物流按钮
                    setButtonStyle(holder.buttonTwo, false)
                    holder.buttonTwo.text = "查看物流"
                    holder.buttonTwo.setOnClickListener {
                        notifyClick(3, dataBean)
                    }
                }
            }
        }
        // The same remaining-time computation as for status 3. On finish it sends code 0, the same
        // code the delivery countdown uses, so the code alone does not tell the two apart.
        var timeSpace = 0 - TimeUtil.getStartTime()
        if (dataBean.gmtDeliveryTimeout != null) {
            timeSpace = dataBean.gmtDeliveryTimeout!!.toLong() - TimeUtil.getStartTime()
        }
        LogUtil.debug("SellerOrderAdapter", "timeSpace = $timeSpace")
        holder.timer.cancel()
        if (timeSpace > 0) {
            holder.timer.setLabelText("订单取消倒计时")
                .setInterval(timeSpace)
                .setFinishListener {
                    // 订单取消
                    notifyClick(0, dataBean)
                }.restart()
        } else {
            holder.timer.visibility = View.INVISIBLE
        }
        // The nested list, its action handling (including codes 5 and 6) and the final padding are
        // the same as in bindPendingDeliveryOrder.
        holder.infoRecycler.layoutManager = LinearLayoutManager(holder.infoRecycler.context)
        val orderAdapter = SellerOrderAdapter()
        val infoList = orderAdapter.createLogisticsItems()
        for (index in infoList.indices) {
            when (index) {
                0 -> {
                    // 订单号
                    infoList[index].extra = dataBean.getOrderNo()
                    infoList[index].isCopyable = true
                }
                1 -> {
                    // 商品件数
                    infoList[index].value = dataBean.goodsNumStr
                    infoList[index].extra = dataBean.cancelQuantityStr
                    infoList[index].extraColor = R.color.text_color_gray_999999
                }
                2 -> {
                    // 交易金额
                    infoList[index].value = dataBean.orderAmountStr
                    infoList[index].valueSize = 15f
                }
                3 -> {
                    // 快递单号
                    val expressNoStr = dataBean.expressNoStr
                    infoList[index].extra = expressNoStr
                    if (TextUtil.isBlankOrNullString(expressNoStr)) {
                        infoList[index].extra = "--"
                    } else {
                        // 如果包含,, 则表示快递单号有多个,
                        val spaceList = expressNoStr.split(",")

                        if (spaceList.size > 1) {
                            infoList[index].isCopyable = true
                            infoList[index].isArrow = true
                        } else {
                            infoList[index].isCopyable = true
                        }
                    }
                }
            }
        }
        orderAdapter.setData(infoList)
        orderAdapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
            override fun onAction(row: Int, action: Int, view: View) {
                when (action) {
                    -1 -> {
                        notifyClick(7, dataBean)
                    }
                    0 -> {
                        notifyClick(5, dataBean)
                        // 复制
                        val orderNo: String = if (row == 0) {
                            dataBean.getOrderNo()
                        } else {
                            dataBean.getExpressNo()
                        }
                        TextUtil.copyToClipboard(orderNo, holder.itemMainLayout.context)
                    }
                    1 -> {
                        notifyClick(6, dataBean)
                    }
                }
            }
        })
        holder.infoRecycler.adapter = orderAdapter

        holder.itemMainLayout.setPadding(DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(15f).toInt())
    }

    /**
     * Orange text and outline for the "快捷拣货" and "预约物流" states, and dark text with a grey outline
     * for "查看物流". A null button is ignored.
     */
    private fun setButtonStyle(button: TextView?, isOrange: Boolean) {
        button?.let {
            if (isOrange) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.orange_FF4C00))
                it.background = ContextCompat.getDrawable(it.context, R.drawable.shape_corner_stroke_50_orange)
            } else {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.black_131415))
                it.background = ContextCompat.getDrawable(it.context, R.drawable.shape_50_stroke_gray_cccccc)
            }
        }
    }

    /**
     * Skips holders that are already tracked, so rebinding the same holder does not add it twice.
     * The contains check scans the whole list.
     */
    private fun addTimerHolder(viewHolder: SellerOrderViewHolder) {
        if (this.timerHolders.contains(viewHolder)) {
            return
        }
        this.timerHolders.add(viewHolder)
    }

    /**
     * Every action code leaves the adapter through here, and with no listener set the action is
     * dropped.
     */
    private fun notifyClick(type: Int, dataBean: SellerOrderListBean) {
        clickListener?.onSellerOrderClick(type, dataBean)
    }

    /**
     * The three type values only need to differ from each other; the bind step dispatches on the
     * holder class, not on these numbers.
     */
    companion object {
        private const val TYPE_NORMAL = 1
        private const val TYPE_HEADER = 2
        private const val TYPE_FOOTER = 0

        /**
         * Declared inside the companion, so it has no access to adapter state. Every view is
         * looked up once here and asserted non-null, so a layout missing any id fails as soon as
         * the holder is created.
         */
        class SellerOrderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            val itemMainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_item_seller_order_item_main_layout)!!
            val typeText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_type_text)!!
            val timer: TimerTickerView = itemView.findViewById<TimerTickerView>(R.id.id_seller_order_timer)!!
            val statusText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_status_text)!!
            val status1Text: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_status_1_text)!!
            val createTimeText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_create_time_text)!!
            val infoRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.id_seller_order_info_item_recycler)!!
            val twoLineView: View = itemView.findViewById<View>(R.id.id_seller_order_two_line)!!
            val settlementLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_settlement_layout)!!
            val settlementTitleText: TextView = itemView.findViewById<TextView>(R.id.id_seller_settlement_title_text)!!
            val settlementContentText: TextView = itemView.findViewById<TextView>(R.id.id_seller_settlement_content_text)!!
            val buttonOne: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_button_one)!!
            val buttonTwo: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_button_two)!!
            val buttonThree: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_button_three)!!

            /**
             * Timer styling is fixed per holder: 2dp after the label, no gap between items, and
             * orange text. Each binder sets the per-order label and interval.
             */
            init {
                timer.apply {
                    setLabelRightMargin(DimenUtils.dpToPx(2f).toInt())
                    setItemRightMargin(0)
                    setTextColorRes(R.color.orange_FF4C00)
                }
            }
        }
    }
}
