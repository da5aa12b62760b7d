package com.dh.auction.view

import android.content.Context
import android.util.AttributeSet

/**
 * Collapsible "handling record" card of the after-sale detail screen.
 */
class UnionAfterSaleDetailHandleRecordCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExpandShrinkLayout(context, attrs, defStyleAttr) {

    init {
        btnShrinkOrExpand.text = "处理记录"
    }
}
