/*
 * Shows a top toast when an entered price is below the input's lower bound, worded for auction or
 * fixed-price mode, then calls applyBottomPanel(false) on the window. Invoking the object runs the
 * same check.
 */
package app.popup

import android.view.Gravity

import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.ModifyPriceInputView

import app.util2.ToastUtils

/**
 * 价格低于下限时的提示
 */
internal class MinPriceCheck(
    private val view: ModifyPriceInputView,
    private val window: ModifyPricePopWindow
) : () -> Unit {
    /**
     * 下限不是默认值时提示低于指导价
     */
    fun showMinPriceWarning() {
        val title = if (view.isAuction) {
            // 2 is the fallback lower bound from updateFixedPriceRange. Any other value came from
            // a guide range and gets the guide-price wording.
            if (view.minPrice != 2L) {
                "起拍价低于指导价，请提高起拍价"
            } else {
                "价格不可小于2元"
            }
        } else {
            if (view.minPrice != 2L) {
                "一口价低于指导价，请提高一口价"
            } else {
                "价格不可小于2元"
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
        showMinPriceWarning()
    }
}
