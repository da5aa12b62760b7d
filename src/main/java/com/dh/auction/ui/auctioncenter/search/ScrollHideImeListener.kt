/*
 * Hides the keyboard and clears the search box's focus on every scroll-state change of a list it
 * is attached to.
 */
package com.dh.auction.ui.auctioncenter.search

import androidx.recyclerview.widget.RecyclerView

internal class ScrollHideImeListener(
    private val ac: AuctionSearchInputAc
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        ac.hideImeAndClearFocus()
    }
}
