package com.dh.auction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AfterSaleGoodsInfoBinding

/**
 * Collapsible "goods information" card of the after-sale detail screen. Its content is the
 * layout_union_after_sale_goods_info section, reachable through binding.
 */
class UnionAfterSaleDetailGoodsInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExpandShrinkLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: AfterSaleGoodsInfoBinding = AfterSaleGoodsInfoBinding.inflate(LayoutInflater.from(context))

    init {
        btnShrinkOrExpand.text = "物品信息"
        contentContainer.addView(binding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }
}
