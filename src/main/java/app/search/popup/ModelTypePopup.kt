/*
 * Shows a panel that slides down from the top, holding a three-column grid of virtual categories
 * over a dimmed backdrop. The chosen position lives in the activity-scoped SearchDataVM, and an
 * observer pushes it into the adapter. A tap in the grid writes the position back, asks the
 * activity to clear its selection and closes the panel. Tapping the backdrop only closes it. show
 * and dismiss attach and detach the binding root in a container the caller supplies.
 */
package app.search.popup

import app.search.adapter.SearchTypeAdapter
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dh.auction.bean.search.VirtualCategory
import com.dh.auction.ui.activity.search.SearchDataVM
import com.dh.auction.ui.activity.search.SelectModelAct
import com.dh.auction.ui.order.DimensionUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.SearchByTypeBinding

class ModelTypePopup(
    val activity: SelectModelAct,
    val categories: List<VirtualCategory>,
) {
    private var viewModel: SearchDataVM =
        ViewModelProvider(activity)[SearchDataVM::class.java]
    private var binding = SearchByTypeBinding.inflate(LayoutInflater.from(activity))
    private var adapter = SearchTypeAdapter(categories)

    // Spacing for a three-column grid: left inset on every item, top inset below the
    // first row, right inset on the last column.
    class ModelTypeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Example: position 5 is in the second row and the last column, so it gets a 15dp left
            // inset, a 12dp top inset and a 15dp right inset. Position 2 gets only the left and
            // right insets.
            val pos = parent.getChildAdapterPosition(view)
            outRect.left = DimensionUtils.dpToPxInt(15)
            if (pos > 2) {
                outRect.top = DimensionUtils.dpToPxInt(12)
            }
            if (pos % 3 == 2) {
                outRect.right = DimensionUtils.dpToPxInt(15)
            }
        }
    }

    init {
        binding.gridList.adapter = adapter
        val decoration = ModelTypeItemDecoration()
        binding.gridList.addItemDecoration(decoration)
        binding.darkBackground.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        viewModel.curTypePosition.observe(activity) {
            // Skips the assignment when the adapter already shows that position, so the value
            // written back by a tap is not set a second time.
            if (it != null && adapter.selectedPosition != it) {
                adapter.selectedPosition = it!!
            }
        }
        // The model is updated before the activity clears its selection and the panel closes.
        adapter.onItemSelectedListener = {
            viewModel.updateCurTypePosition(it)
            activity.clearSelection()
            dismiss()
        }
    }

    fun dismiss() {
        if (binding.root.parent != null) {
            val container = binding.root.parent as ViewGroup
            // Finishes any running slide or fade before removal so the panel disappears
            // immediately.
            TransitionManager.endTransitions(container)
            container.removeView(binding.root)
        }
    }

    fun show(container: ViewGroup) {
        // A view can have only one parent, so the root is detached before being added again.
        if (binding.root.parent != null) {
            val parent = binding.root.parent as ViewGroup
            parent.removeView(binding.root)
        }
        val set = TransitionSet()
        // The white background, title and grid slide down from the top together while the backdrop
        // fades in, both over 300 ms.
        val transform = Slide(Gravity.TOP).apply {
            duration = 300
            addTarget(binding.whiteBackground)
            addTarget(binding.typeTitle)
            addTarget(binding.gridList)
        }
        set.addTransition(transform)
        val fade = Fade().apply {
            duration = 300
            addTarget(binding.darkBackground)
        }
        set.addTransition(fade)
        TransitionManager.beginDelayedTransition(container, set)
        container.addView(binding.root)
    }

    fun isShowing(): Boolean {
        return binding.root.parent != null
    }
}
