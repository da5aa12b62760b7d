/*
 * Shows a top toast when an entered price is above the input's upper bound, worded for auction or
 * fixed-price mode, then calls applyBottomPanel(false) on the window. Invoking the object runs the
 * same check.
 */
package app.popup

import android.view.Gravity

import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.ModifyPriceInputView

import app.util2.ToastUtils

/**
 * 价格高于上限时的提示
 */
internal class MaxPriceCheck(
    private val view: ModifyPriceInputView,
    private val window: ModifyPricePopWindow
) : () -> Unit {
    /**
     * 上限不是默认值时提示高于指导价
     */
    fun showMaxPriceWarning() {
        val title = if (view.isAuction) {
            // 99999999999 is the fallback bound from updateFixedPriceRange. Only a bound taken
            // from a real guide range gets the guide-price wording.
            if (view.maxPrice != 99999999999L) {
                "起拍价高于指导价，请降低起拍价"
            } else {
                "价格过高，请合理定价"
            }
        } else {
            if (view.maxPrice != 99999999999L) {
                "一口价高于指导价，请降低一口价"
            } else {
                "价格过高，请合理定价"
            }
        }
        ToastUtils.showNormalToastAsync(
            title,
            Gravity.TOP,
            0,
            DimensionUtils.dpToPxInt(80)
        )
        window.applyBottomPanel(false)
    }

    override fun invoke() {
        showMaxPriceWarning()
    }
}
