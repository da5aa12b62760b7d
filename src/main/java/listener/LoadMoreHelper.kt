package listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener that asks for the next page once the last item comes into view while scrolling
 * down. A page is asked for once per item count: the next request waits until the list has grown.
 * The no-more condition gets the adapter's item count; while it answers true, nothing is loaded.
 * reset() forgets the last request, for a list that was replaced or emptied.
 */
class LoadMoreHelper : RecyclerView.OnScrollListener() {

    private var onLoadMore: (() -> Unit)? = null
    private var noMoreCondition: ((Int) -> Boolean)? = null
    private var requestedAtCount = -1

    fun setOnLoadMore(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun setNoMoreCondition(condition: (Int) -> Boolean) {
        noMoreCondition = condition
    }

    fun reset() {
        requestedAtCount = -1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val itemCount = recyclerView.adapter?.itemCount ?: return
        if (itemCount == 0 || itemCount == requestedAtCount) return
        if (lastVisiblePosition(recyclerView.layoutManager) < itemCount - 1) return
        if (noMoreCondition?.invoke(itemCount) == true) return
        requestedAtCount = itemCount
        onLoadMore?.invoke()
    }

    private fun lastVisiblePosition(layoutManager: RecyclerView.LayoutManager?): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager ->
                layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
    }
}
