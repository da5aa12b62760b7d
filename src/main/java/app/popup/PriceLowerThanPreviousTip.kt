/*
 * Warns that a new price must be lower than the previous one, choosing the term from the input
 * mode and the window's darkAuction flag, then calls applyBottomPanel(false). Invoking the object
 * does the same.
 */
package app.popup

import android.view.Gravity

import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.ModifyPriceInputView

import app.util2.ToastUtils

/**
 * 新价格需小于上一次价格时的提示
 */
internal class PriceLowerThanPreviousTip(
    private val view: ModifyPriceInputView,
    private val window: ModifyPricePopWindow
) : () -> Unit {
    /**
     * 拍卖时按起拍价或销售定价提示，否则按一口价提示
     */
    fun showPriceLowerToast() {
        if (view.isAuction) {
            // Auction inputs use 起拍价 when darkAuction is set and 销售定价 otherwise. Fixed-price
            // inputs always use 一口价.
            val wording = if (window.darkAuction) "起拍价" else "销售定价"
            ToastUtils.showNormalToastAsync(
                "${wording}要小于上一次${wording}",
                Gravity.TOP,
                0,
                DimensionUtils.dpToPxInt(80)
            )
        } else {
            ToastUtils.showNormalToastAsync(
                "一口价要小于上一次一口价",
                Gravity.TOP,
                0,
                DimensionUtils.dpToPxInt(80)
            )
        }
        window.applyBottomPanel(false)
    }

    override fun invoke() {
        showPriceLowerToast()
    }
}
