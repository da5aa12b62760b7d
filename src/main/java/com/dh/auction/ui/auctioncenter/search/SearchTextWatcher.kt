/*
 * Keeps the search screen in step with the box's text: non-empty text shows the clear button,
 * gives the keyword to the suggestion adapter and restarts the delayed lookup, while empty text
 * hides the clear button, the suggestions and the empty-result view and refreshes the hint.
 */
package com.dh.auction.ui.auctioncenter.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.SearchBaseBinding

internal class SearchTextWatcher(
    private val binding: SearchBaseBinding,
    private val ac:AuctionSearchInputAc
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        if (editable.isNotEmpty()) {
            binding.btnClearInput.visibility = View.VISIBLE
            ac.relativeAdapter.setKeyword(editable.toString())
            // Cancelling before posting keeps at most one lookup pending, and each edit pushes it
            // back another 500 ms.
            ac.cancelDelayedRelativeWord()
            ac.scheduleRelativeWord()
        } else {
            binding.btnClearInput.visibility = View.GONE
            binding.rvRelatedWords.visibility = View.GONE
            binding.emptyResultGroup.visibility = View.GONE
            ac.binding?.also {
                it.etKeyword.refreshHint(false)
            }
        }
    }
}
