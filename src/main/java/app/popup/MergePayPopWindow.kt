/*
 * Turns the CommitBundlePop layout into a confirmation popup for paying several merged orders at
 * once. bindOrderTotal stores a MergeOrderTotal, fills five summary rows through
 * OrderInfoItemAdapter and renders the styled total, and getOrderNoArray later reads that same
 * stored value. The pay button runs showPayConfirm, which either dispatches action 2 when no
 * address exists or confirms the address through discountPop. Showing switches the status bar, and
 * dismissal restores it.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import app.adapter.OrderInfoItemAdapter
import app.util2.NumberUtils
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.MergeOrderTotal
import com.dh.auction.ui.order.DimensionUtils
import org.json.JSONArray

import app.adapter.BaseOrderDetailAdapter.OrderInfoItem
class MergePayPopWindow(context: Context) : CommitBundlePop(context) {
    private val orderInfoAdapter = OrderInfoItemAdapter()
    /**
     * Receives integer codes: -1 when this window is dismissed, and 3 when the address
     * confirmation answers with 0.
     */
    private var dismissListener: ((Int) -> Unit)? = null
    /**
     * Holds the last value passed to bindOrderTotal, including null, and is the only source for
     * getOrderNoArray and getMergeOrderTotal.
     */
    private var mergeOrderTotal: MergeOrderTotal? = null

    init {
        setFocusable(true)
        binding?.apply {
            title.text="合单支付确认"
            goodsDetailLayout.visibility = View.INVISIBLE
            detailRecycler.visibility = View.INVISIBLE
            gearChangePopLayout.visibility = View.INVISIBLE

            bottomLayout.visibility=View.GONE
            mergeBottomLayout.visibility=View.VISIBLE

            mergeButton.text="立即支付"
            mergePriceText.text="合计:"

            mergeInfoLayout.visibility= View.VISIBLE
            mergeTitle.text="合单信息"
            mergeInfoRecycler.layoutManager = LinearLayoutManager(context)
            mergeInfoRecycler.adapter = orderInfoAdapter
            // The cast throws if the recycler's parent is not a ConstraintLayout; the exception is
            // printed and the default margin stays.
            try {
                (convenientlyRecycler.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DimensionUtils.dpToPxInt(10)
                    convenientlyRecycler.layoutParams = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        // On dismissal, the status bar change made in show is undone and the listener receives -1.
        setOnDismissListener2 { notifyWindowDismiss() }
        bindClickListeners()

    }

    override fun show(v: View) {
        super.show(v)
        changeStatusBar(true)
    }



    /**
     * Takes effect only when mContext is a BaseStatusActivity; for any other context the cast
     * throws, the exception is swallowed, and the call does nothing.
     */
    fun changeStatusBar(isChange:Boolean) {
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isChange)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun bindClickListeners() {
        binding?.apply {
            mergeButton.setOnClickListener {
                showPayConfirm()
            }

        }

    }

    fun showPayConfirm() {
        setAddressTipVisible(false)
        // Without an address, the confirmation step is skipped and action code 2 is dispatched
        // instead.
        if (address == null){
            dispatchAction(2)
            return
        }
        val title = address?.region + address?.addr
        val message = "\n${address?.name} ${address?.phone}"
        discountPop.apply {
            // Result 0 forwards code 3 to the dismiss listener, and result 1 dispatches action 0;
            // both close discountPop, while any other result leaves it open.
            setConfirmListener {
                when(it) {
                    0 -> {
                        dismissListener?.invoke(3)
                        discountPop.popDismiss()
                    }
                    1 -> {
                        dispatchAction(0)
                        discountPop.popDismiss()
                    }
                }

            }
            setHighlightedText(title, message)
            // The popup is anchored to the activity's decor view, which requires mContext to be an
            // Activity.
            shouPop((mContext as Activity).window.decorView)
        }
    }
    fun bindOrderTotal(mergeOrderTotal: MergeOrderTotal?) {
        this.mergeOrderTotal = mergeOrderTotal
        // A null total, or one whose isSuccess() is false, shows five rows of "-" from
        // buildDefaultItems.
        val isSuccess = mergeOrderTotal != null && mergeOrderTotal.isSuccess()
        // This is computed without checking isSuccess: any non-null amountPrice is formatted from
        // fen to yuan, and otherwise the total falls back to "-".
        val totalString = mergeOrderTotal?.data?.amountPrice?.let { NumberUtils.formatFenToYuan(it) } ?: "-"

        val items = if (!isSuccess) {
            buildDefaultItems()
        } else {
            ArrayList<OrderInfoItem>().apply {
                add(
                    OrderInfoItem().apply {
                        title = "合并单数"
                        content = mergeOrderTotal?.data?.biddingOrderList?.size?.toString() ?: "-"
                    }
                )
                add(
                    OrderInfoItem().apply {
                        title = "商品总价"
                        // Each money row prefixes "¥" only when its amount exists, so a missing
                        // field shows a bare "-".
                        content = mergeOrderTotal?.data?.amountGoodsPrice?.let {  "¥" + NumberUtils.formatFenToYuan(it) } ?: "-"
                    }
                )
                add(
                    OrderInfoItem().apply {
                        title = "交易服务费合计"
                        content = mergeOrderTotal?.data?.tradeServiceFee?.let {  "¥" + NumberUtils.formatFenToYuan(it) } ?: "-"
                    }
                )
                add(
                    OrderInfoItem().apply {
                        title = "发货服务费合计"
                        content = mergeOrderTotal?.data?.shippingServiceFee?.let {  "¥" + NumberUtils.formatFenToYuan(it) } ?: "-"
                    }
                )
                add(
                    OrderInfoItem().apply {
                        title = "支付手续费合计"
                        content = mergeOrderTotal?.data?.payServiceFee?.let {  "¥" + NumberUtils.formatFenToYuan(it) } ?: "-"
                    }
                )
            }
        }
        orderInfoAdapter.setItems(items)
        // Example: a totalString of "12.50" gives "合计:¥12.50"; offsets 3..4 cover the "¥" and 4..9
        // cover the amount, while "合计:" keeps the TextView's own style.
        val mergePriceSpannableString= SpannableString("合计:¥$totalString")
        mergePriceSpannableString.setSpan(StyleSpan(Typeface.BOLD), "合计:".length, "合计:¥".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mergePriceSpannableString.setSpan(StyleSpan(Typeface.BOLD), "合计:¥".length, "合计:¥$totalString".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The currency sign is drawn at 14dp and the amount at 24dp, both bold, and the orange
        // colour spans sign and amount together.
        mergePriceSpannableString.setSpan(AbsoluteSizeSpan(14,true), "合计:".length, "合计:¥".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mergePriceSpannableString.setSpan(AbsoluteSizeSpan(24,true), "合计:¥".length, "合计:¥$totalString".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mergePriceSpannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange_FF4C00)), "合计:".length, "合计:¥$totalString".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.apply {
            mergePriceText.text=mergePriceSpannableString
        }
    }
    /**
     * Collects the orderNo of each merged bidding order in list order, and returns an empty array
     * when no total or no list has been bound.
     */
    fun getOrderNoArray(): JSONArray {
        val orderNoArray = JSONArray()
        mergeOrderTotal?.data?.biddingOrderList?.forEach {
            orderNoArray.put(it.orderNo)
        }
        return orderNoArray
    }

    /**
     * Placeholder rows use the same titles and order as the success branch of bindOrderTotal, so
     * the list keeps the same shape either way.
     */
    fun buildDefaultItems(): ArrayList<OrderInfoItem> {
        val list = ArrayList<OrderInfoItem>()
        list.add(
            OrderInfoItem().apply {
                title = "合并单数"
                content = "-"
            }
        )
        list.add(
            OrderInfoItem().apply {
                title = "商品总价"
                content = "-"
            }
        )
        list.add(
            OrderInfoItem().apply {
                title = "交易服务费合计"
                content = "-"
            }
        )
        list.add(
            OrderInfoItem().apply {
                title = "发货服务费合计"
                content = "-"
            }
        )
        list.add(
            OrderInfoItem().apply {
                title = "支付手续费合计"
                content = "-"
            }
        )
        return list
    }

    fun setDismissListener(listener: ((Int) -> Unit)?) {
        this.dismissListener = listener
    }

    fun getDismissListener(): ((Int) -> Unit)? {
        return dismissListener
    }

    private fun notifyWindowDismiss() {
        changeStatusBar(false)
        dismissListener?.invoke(-1)
    }

    fun getMergeOrderTotal(): MergeOrderTotal? {
        return mergeOrderTotal
    }

    companion object
}
