/*
 * Builds a collapsible card whose body is a vertical RecyclerView fed by recordAdapter, with the
 * card title set on btnShrinkOrExpand during construction. The RecyclerView is kept in no field,
 * so callers change the list only by giving data to recordAdapter.
 */
package com.dh.auction.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aftersale.AfterSaleRecordAdapter2

/**
 * Collapsible "handling record" card of the after-sale detail screen: the list of handling steps
 * shown by recordAdapter.
 */
class UnionAfterSaleDetailHandleRecordCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExpandShrinkLayout(context, attrs, defStyleAttr) {

    val recordAdapter = AfterSaleRecordAdapter2()

    init {
        btnShrinkOrExpand.text = "处理记录"
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is switched off, so drags on the list are not passed up as nested
        // scrolls while the list sits in the card at WRAP_CONTENT height.
        list.isNestedScrollingEnabled = false
        list.adapter = recordAdapter
        contentContainer.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }
}
