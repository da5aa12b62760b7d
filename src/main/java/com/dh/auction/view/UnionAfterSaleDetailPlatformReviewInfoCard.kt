package com.dh.auction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.UnionAfterSaleAppealInfoBinding

/**
 * Collapsible "platform review" card: title, review time, review explanation and the pictures and
 * videos the platform based its review on (binding).
 */
class UnionAfterSaleDetailPlatformReviewInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExpandShrinkLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: UnionAfterSaleAppealInfoBinding =
        UnionAfterSaleAppealInfoBinding.inflate(LayoutInflater.from(context))

    init {
        btnShrinkOrExpand.text = "平台审核信息"
        contentContainer.addView(binding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }
}
