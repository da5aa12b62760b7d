/*
 * Adapter that shows a seller's order as a single card, or no card when the order's status check
 * fails. onBindViewHolder picks one of three bind routines by order status (3; 4 or 5; 6 or 8).
 * Each routine fills a fresh nested SellerOrderAdapter row list by position and wires its copy and
 * action callbacks. The settlement routine also fills the card's payment and logistics sections
 * and can open a fee popup that is built on first use. The order is replaced through setOrder or
 * resetOrder, which redraw the card, and click handlers read the order field at click time.
 */
package app.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SellerOrderDetailAdapter.Companion.SellerOrderInfoViewHolder
import app.popup.SellerOrderDeductionPopup
import app.util2.DateUtil
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.bean.SellerOrderDetail
import com.dh.auction.ui.order.seller.SellerOrderDetailActivity

/*
 * 卖家订单详情 - 订单信息
 */
class SellerOrderDetailAdapter : RecyclerView.Adapter<SellerOrderInfoViewHolder>() {

    /**
     * Readable from outside but written only by setOrder and resetOrder; every bind routine and
     * click handler reads it directly.
     */
    var order: SellerOrderDetail = SellerOrderDetail()
        private set
    /**
     * Created on the first fee tap with that view's context and reused afterwards.
     */
    private var popup: SellerOrderDeductionPopup? = null

    companion object {
        /**
         * Every findViewById is forced non-null, so inflating a layout that lacks any of these ids
         * throws when the holder is built.
         */
        class SellerOrderInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val orderInfoMainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_seller_order_detail_order_info_main_layout)!!
            private val orderInfoOrderLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_seller_order_info_order_layout)!!
            private val titleText: TextView = itemView.findViewById<TextView>(R.id.id_seller_order_info_title_text)!!
            val settlementStatusText: TextView = itemView.findViewById<TextView>(R.id.id_settlement_status_text)!!
            val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.id_seller_order_info_recycler)!!

            val payInfoLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_seller_order_pay_info_layout)!!
            val payOneValueText: TextView = itemView.findViewById<TextView>(R.id.id_pay_one_value_text)!!
            val payTwoValueText: TextView = itemView.findViewById<TextView>(R.id.id_pay_two_value_text)!!
            val payThreeValueText: TextView = itemView.findViewById<TextView>(R.id.id_pay_three_value_text)!!

            val orderChargeLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_order_charge_layout)!!
            val logCompanyNameText: TextView = itemView.findViewById<TextView>(R.id.id_log_company_name_value_text)!!
            val logNoValueText: TextView = itemView.findViewById<TextView>(R.id.id_seller_log_no_value_text)!!
            val logNoCopyImage: TextView = itemView.findViewById<TextView>(R.id.id_log_no_copy_seller_image)!!
            val logNoArrowImage: ImageView = itemView.findViewById<ImageView>(R.id.id_log_no_arrow_image)!!
            val logTimeValueText: TextView = itemView.findViewById<TextView>(R.id.id_log_time_value_text)!!

            init {
                titleText.text = "订单信息"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerOrderInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_seller_order_detail_info, parent, false)
        return SellerOrderInfoViewHolder(view)
    }

    /**
     * Statuses other than 3, 4, 5, 6 and 8 bind nothing, so a recycled holder keeps showing its
     * previous content.
     */
    override fun onBindViewHolder(holder: SellerOrderInfoViewHolder, position: Int) {
        when (order.status) {
            3 -> {
                bindShippedState(holder)
            }

            4, 5 -> {
                bindSettlementState(holder)
            }

            6, 8 -> {
                bindClosedState(holder)

            }
        }
    }

    /**
     * Returns at most one row; the status validity test lives in SellerOrderDetail.
     */
    override fun getItemCount(): Int {
        return if (order.isCorrectOrderStatus()) {
            1
        } else {
            0
        }
    }

    /**
     * Clears the settlement label and hides both the pay and logistics sections, because a holder
     * bound earlier in settlement state may still show them.
     */
    private fun bindShippedState(holder: SellerOrderInfoViewHolder) {
        holder.settlementStatusText.setText("")
        holder.payInfoLayout.visibility = View.GONE
        holder.orderChargeLayout.visibility = View.GONE
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.recyclerView.context)

        // A new nested adapter and listener are created on every bind. Rows are matched to order
        // fields purely by their position in the list createShippingItems returns, so reordering
        // that list changes which field lands in which row.
        val adapter = SellerOrderAdapter()
        val items = adapter.createShippingItems()
        for (index in items.indices) {
            when (index) {
                0 -> {
                    items[index].extra = order.orderNo
                    items[index].isCopyable = true
                }

                1 -> {
                    // A null creation time is formatted as epoch zero here.
                    items[index].extra = DateUtil.formatTime(
                            order.gmtCreated ?: 0L,
                            "yyyy-MM-dd HH:mm:ss"
                    )
                }

                2 -> {
                    items[index].value = order.goodsNumStr
                    items[index].extra = order.cancelQuantityStr
                    items[index].extraColor = R.color.text_color_gray_999999
                }

                3 -> {
                    items[index].value = order.orderAmountStr
                }

                4 -> {
                    // A blank number shows "--" with no copy option; several comma-separated
                    // numbers also add the arrow that opens the express menu. Example: "A1,B2"
                    // splits into 2 parts, giving copy and arrow, while "A1" gives copy only.
                    val strExpress = order.expressNoStr
                    items[index].extra = strExpress
                    if (TextUtil.isBlankOrNullString(strExpress)) {
                        items[index].extra = "--"
                    } else {
                        if (strExpress.split(",").size > 1) {
                            items[index].isCopyable = true
                            items[index].isArrow = true
                        } else {
                            items[index].isCopyable = true
                        }
                    }
                }
            }
        }
        adapter.setData(items)
        // index is the kind of action. 0 copies text: the order number for row 0, or the raw
        // express number for any other row. 1 opens the express list, and other values are
        // ignored.
        adapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
                override fun onAction(parentIndex: Int, index: Int, view: View) {
                    when (index) {
                        0 -> {
                            val content = if (parentIndex == 0) {
                                order.orderNo
                            } else {
                                order.expressNo
                            }
                            TextUtil.copyToClipboard(content, holder.orderInfoMainLayout.context)
                        }

                        1 -> {
                            showExpressMenu(view)
                        }

                        else -> {
                        }
                    }
                }
            })
        holder.recyclerView.adapter = adapter
    }

    /**
     * Shows the settlement label and both extra sections; the pay section may be hidden again at
     * the end when settlementStatus is 1.
     */
    private fun bindSettlementState(holder: SellerOrderInfoViewHolder) {
        holder.settlementStatusText.text = order.settlementStatusStr
        holder.payInfoLayout.visibility = View.VISIBLE
        holder.orderChargeLayout.visibility = View.VISIBLE
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.recyclerView.context)

        val adapter = SellerOrderAdapter()
        val items = adapter.createSummaryItems()
        for (index in items.indices) {
            when (index) {
                0 -> {
                    items[index].extra = order.orderNo
                    items[index].isCopyable = true
                }

                1 -> {
                    items[index].extra = DateUtil.formatTime(
                            order.gmtCreated ?: 0, "yyyy-MM-dd HH:mm:ss"
                    )
                }

                2 -> {
                    items[index].value = order.goodsNumStr
                    items[index].extra = order.cancelQuantityStr
                    items[index].extraColor = R.color.text_color_gray_999999
                }

                3 -> {
                    items[index].value = order.orderAmountStr
                    items[index].isGuideLineShown = true
                }

                4 -> {
                    items[index].value = order.deliveryAmountStr
                    items[index].valueColor = R.color.orange_FF4C00
                    items[index].valueSize = 16F
                }

                5 -> {
                    //手续费
                    val commission = order.commission ?: 0
                    val logisticsFee = order.logisticsFeeShow ?: 0.0
                    val serviceFee = order.sellerServiceFeeShowValue
                    // A null commission or logistics fee counts as zero. Example: 5 + 12.5 + 3.456
                    // = 20.956, rounded half-up to 20.96 and shown as ¥20.96; a total of 20.50
                    // loses its trailing zero and shows ¥20.5; a total of zero or below shows ¥0.
                    val total = commission + logisticsFee + serviceFee
                    val totalStr = if (total > 0.0) "¥${BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()}" else "¥0"
                    items[index].extra = totalStr
                    // Only a positive total marks the row as a tip row.
                    items[index].isTip = total > 0.0
                }
            }
        }
        adapter.setData(items)
        // In this state, action 2 opens the fee breakdown popup instead of the express list, and
        // action 1 does nothing.
        adapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
                override fun onAction(parentIndex: Int, index: Int, view: View) {
                    when (index) {
                        0 -> {
                            val content = if (parentIndex == 0) {
                                order.orderNo
                            } else {
                                order.expressNo
                            }
                            TextUtil.copyToClipboard(content, holder.orderInfoMainLayout.context)
                        }

                        2 -> {
                            showFeePopup(view)
                        }

                        else -> {

                        }
                    }
                }
            })
        holder.recyclerView.adapter = adapter
        // Each amount is formatted by the order's own getDoubleAmountValueStr.
        holder.payOneValueText.text = order.getDoubleAmountValueStr(order.preSettlementAmountShow)
        holder.payTwoValueText.text = order.getDoubleAmountValueStr(order.finalSettlementAmountShow)
        holder.payThreeValueText.text = order.getDoubleAmountValueStr(order.settlementAmountShow)
        holder.logCompanyNameText.text = order.expressCompany
        holder.logTimeValueText.text = order.getLongTimeStr(order.expressReserveTime, "yyyy-MM-dd HH:mm:ss")
        holder.logNoValueText.text = order.expressNoStrShow
        // The copy icon copies the full expressNo, while the text next to it shows
        // expressNoStrShow; a blank number hides the icon.
        val strExpress = order.expressNoStr
        if (TextUtil.isBlankOrNullString(strExpress)) {
            holder.logNoCopyImage.visibility = View.GONE
        } else {
            holder.logNoCopyImage.visibility = View.VISIBLE
            holder.logNoCopyImage.setOnClickListener { view ->
                TextUtil.copyToClipboard(order.expressNo, view.context)
            }
        }
        // Blank text splits into one part, so the arrow is hidden whenever the copy icon is
        // hidden.
        if (strExpress.split(",").size > 1) {
            holder.logNoArrowImage.visibility = View.VISIBLE
            holder.logNoArrowImage.setOnClickListener { view ->
                showExpressMenu(view)
            }
        } else {
            holder.logNoArrowImage.visibility = View.GONE
        }

        // Must run after the visibility set at the top of this method, which it overrides.
        if (order.settlementStatus == 1) {
            holder.payInfoLayout.visibility = View.GONE
        }
    }

    /**
     * Status 8 uses the shipping row set and status 6 the basic row set; the index loop skips any
     * position the chosen set lacks.
     */
    private fun bindClosedState(holder: SellerOrderInfoViewHolder) {
        holder.settlementStatusText.setText("")
        holder.payInfoLayout.visibility = View.GONE
        holder.orderChargeLayout.visibility = View.GONE
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.recyclerView.context)

        val adapter = SellerOrderAdapter()
        val items = if (order.status == 8) {
            adapter.createShippingItems()
        } else {
            adapter.createOrderBasicItems()
        }
        for (index in items.indices) {
            when (index) {
                0 -> {
                    items[index].extra = order.orderNo
                    items[index].isCopyable = true
                }

                1 -> {
                    // Unlike the other states, the creation time goes through the order's
                    // getLongTimeStr, which receives the nullable value as it is.
                    items[index].extra = order.getLongTimeStr(order.gmtCreated, "yyyy-MM-dd HH:mm:ss")
                }

                2 -> {
                    items[index].value = order.goodsNumStr
                    items[index].extra = order.cancelQuantityStr
                    items[index].extraColor = R.color.text_color_gray_999999
                }

                3 -> {
                    items[index].value = order.orderAmountStr
                }

                4 -> {
                    val strExpress = order.expressNoStr
                    items[index].extra = strExpress
                    if (TextUtil.isBlankOrNullString(strExpress)) {
                        items[index].extra = "--"
                    } else {
                        if (strExpress.split(",").size > 1) {
                            items[index].isCopyable = true
                            items[index].isArrow = true
                        } else {
                            items[index].isCopyable = true
                        }
                    }
                }
            }
        }
        adapter.setData(items)
        // Same actions as in the shipped state: copy on 0, express list on 1.
        adapter.setOnCopyAndMoreClickListener(object : SellerOrderAdapter.OnCopyAndMoreClickListener {
                override fun onAction(parentIndex: Int, index: Int, view: View) {
                    when (index) {
                        0 -> {
                            val content = if (parentIndex == 0) {
                                order.orderNo
                            } else {
                                order.expressNo
                            }
                            TextUtil.copyToClipboard(content, holder.orderInfoMainLayout.context)
                        }

                        1 -> {
                            showExpressMenu(view)
                        }

                        else -> {
                        }
                    }
                }
            })
        holder.recyclerView.adapter = adapter
    }

    /**
     * Refreshes the text before every show, so the popup reflects the order as it stands at tap
     * time.
     */
    private fun showFeePopup(view: View) {
        val context = view.context
        updateFeeText(context)
        popup?.showAsDropDown(view, 0, 0, Gravity.BOTTOM)
    }

    //更新扣款内容
    private fun updateFeeText(context: Context) {
        if (popup == null) {
            popup = SellerOrderDeductionPopup(context)
        }
        // Three lines, each falling back to "--" when its field is null. The service fee line
        // shows sellerServiceFeeShowValue, the logistics fee is printed as a Double and the
        // commission as a Long.
        val deductionText = (order.sellerServiceFee?.let { it.toLong();"交易服务费: ¥${order.sellerServiceFeeShowValue}" } ?: "交易服务费: ¥--") + "\n" +
                (order.logisticsFeeShow?.let { "物流费: ¥${it.toDouble()}" } ?: "物流费: ¥--") + "\n" +
                (order.commission?.let { "佣金: ¥${it.toLong()}" } ?: "佣金: ¥--")
        popup?.setDeductionText(deductionText)
    }

    /**
     * Works only when the view's context is a SellerOrderDetailActivity; any other context throws,
     * the exception is caught and printed, and no menu appears.
     */
    private fun showExpressMenu(view: View) {
        try {
            (view.context as SellerOrderDetailActivity).showExpressNos(order.expressNo, view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the order and redraws the whole card.
     */
    fun setOrder(data: SellerOrderDetail) {
        order = data
        notifyDataSetChanged()
    }

    /**
     * Does nothing when show is false. Otherwise it swaps in a default-constructed order, whose
     * status decides through getItemCount whether the card remains.
     */
    fun resetOrder(show: Boolean) {
        if (show) {
            order = SellerOrderDetail()
            notifyDataSetChanged()
        }
    }


}
