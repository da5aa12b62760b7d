/*
 * Shows a top toast naming the input's current minimum price, then calls applyBottomPanel(false).
 * Unlike MinPriceCheck, it does not change its wording by mode.
 */
package app.popup

import android.view.Gravity

import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.ModifyPriceInputView

import app.util2.ToastUtils

/**
 * 价格低于最低价时的提示
 */
internal class MinPriceTip(
    private val view: ModifyPriceInputView,
    private val window: ModifyPricePopWindow
) : () -> Unit {
    /**
     * 提示价格不可小于最低价
     */
    fun showMinPriceToast() {
        ToastUtils.showNormalToastAsync(
            "价格不可小于${view.minPrice}元",
            Gravity.TOP,
            0,
            DimensionUtils.dpToPxInt(80)
        )
        window.applyBottomPanel(false)
    }

    override fun invoke() {
        showMinPriceToast()
    }
}
