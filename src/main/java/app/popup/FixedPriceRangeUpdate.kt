/*
 * Applies a fixed-price guide range to the pop window. It sets the hint text and the input view's
 * price bounds, then places the label and shows or hides the divider.
 */
package app.popup

import android.view.View
import android.widget.TextView

import com.dh.auction.bean.mysale.FixedPriceRange
import com.dh.auction.view.ModifyPriceInputView

/**
 * 更新信息的金额范围/指导价
 */
internal fun updateFixedPriceRange(range: FixedPriceRange, window: ModifyPricePopWindow) {
    // Divides by 100 using integer division, so "12345" gives 123, and a missing or non-numeric
    // price gives 0.
    val min = (range.minPrice?.toLongOrNull() ?: 0L) / 100L
    val max = (range.maxPrice?.toLongOrNull() ?: 0L) / 100L
    if (min >= 0L && max > 0L) {
        window.binding.tvFixedPriceHint.text = "指导价${min}~${max}"
        window.binding.llFixedInputPrice.maxPrice = max
        window.binding.llFixedInputPrice.minPrice = min
    } else {
        window.binding.tvFixedPriceHint.text = ""
        // With no usable range the bounds fall back to 2 and 99999999999. The price-check tips
        // compare against these exact values to choose their wording.
        window.binding.llFixedInputPrice.maxPrice = 99999999999L
        window.binding.llFixedInputPrice.minPrice = 2L
    }
    val label: TextView = window.binding.tvFixedPriceLabel
    val input: ModifyPriceInputView = window.binding.llFixedInputPrice
    window.setLabelAnchor(window.binding.tvFixedPriceHint.text.toString(), label, input)
    // The divider is shown only while the to-C input row is visible.
    if (window.binding.llToCInput.visibility == View.GONE) {
        window.binding.lineFixed.visibility = View.GONE
    } else {
        window.binding.lineFixed.visibility = View.VISIBLE
    }
}
