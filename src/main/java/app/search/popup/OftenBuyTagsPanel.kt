/*
 * Shows an overlay panel of tag chips built from a shared tag list, and highlights the chip whose
 * id matches the search model's current selection. Both view models come from a provider owned by
 * the application object, so every panel gets the same instances. One observer rebuilds all chips
 * when the list changes, and another restyles the existing chips when the selection changes.
 * showIn animates the panel into a container. Tapping the dark background, the manage button or a
 * chip detaches the panel, and a chip tap also passes that chip's tag to onTagSelected.
 */
package app.search.popup

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.binding.PopWindowOftenBuyTagsBinding
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.search.OftenBuyTag
import com.dh.auction.ui.activity.search.OftenBuyTagsManageAct
import com.dh.auction.ui.activity.search.OftenBuyTagsVM
import com.dh.auction.ui.activity.search.SearchDataVM
import com.dh.auction.ui.order.DimensionUtils

class OftenBuyTagsPanel(val activity: AppCompatActivity) : View.OnClickListener {

    private val tagsViewModel: OftenBuyTagsVM =
        ViewModelProvider(
            activity.applicationContext as BaseApplication
        ).get(OftenBuyTagsVM::class.java)

    private val searchViewModel: SearchDataVM =
        ViewModelProvider(
            activity.applicationContext as BaseApplication
        ).get(SearchDataVM::class.java)

    /**
     * Inflated without a parent; showIn attaches the root and removeFromParent detaches it.
     */
    private val binding = PopWindowOftenBuyTagsBinding.inflate(
        LayoutInflater.from(activity)
    )

    init {
        binding.darkBg.setOnClickListener {
            removeFromParent()
        }
        // Closes the panel before opening the tag management screen.
        binding.flowLayout.setBtnClickListener {
            removeFromParent()
            activity.startActivity(Intent(activity, OftenBuyTagsManageAct::class.java))
        }

        // Each emission clears every chip first, so no stale chip survives; a null or empty list
        // leaves the layout empty.
        tagsViewModel.tagsList.observe(activity, FunctionObserver<List<OftenBuyTag>?> { value ->
            binding.flowLayout.removeAllViews()
            if (!value.isNullOrEmpty()) {
                var count = 0
                for (t in value) {
                    // The count goes up before the check, so the loop stops on the 40th item
                    // without adding it.
                    count++
                    // at most 39 tags are shown
                    if (count == 40) {
                        break
                    }
                    binding.flowLayout.addView(
                        TextView(this.activity).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            gravity = Gravity.CENTER
                            maxLines = 1
                            textSize = 11f
                            text = t.title
                            setPadding(
                                DimensionUtils.dpToPxInt(8),
                                DimensionUtils.dpToPxInt(7),
                                DimensionUtils.dpToPxInt(8),
                                DimensionUtils.dpToPxInt(6),
                            )
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_color_gray_666666
                                )
                            )
                            background = ContextCompat.getDrawable(
                                context,
                                R.drawable.shape_15_f5f6f8_solid
                            )
                            // Reads the selection at build time so a rebuilt list keeps its
                            // highlight; later selection changes are handled by the curSelectTagId
                            // observer.
                            if (t.id == searchViewModel.curSelectTagId.value) {
                                setBackgroundResource(R.drawable.shape_12_orange_stroke)
                                setTextColor(
                                    ContextCompat.getColor(context, R.color.orange_FF4C00)
                                )
                            }
                            // The bean stored here is what OftenBuyTagFilter and onClick rely on.
                            tag = t
                            // The panel itself is the one click listener for all chips.
                            setOnClickListener(this@OftenBuyTagsPanel)
                        }
                    )
                }
            }
        })
        // Restyles chips in place without rebuilding. The filter skips children with no
        // OftenBuyTag, so the tag cast below holds for the rest.
        searchViewModel.curSelectTagId.observe(activity,
            FunctionObserver<Int?> { value ->
                binding.flowLayout.children.filter(OftenBuyTagFilter)
                    .forEach {
                        val tag = it.tag as OftenBuyTag
                        val tv = it as TextView
                        // For example, if the selection changes from 3 to 5, chip 3 goes back to
                        // gray and chip 5 turns orange.
                        if (tag.id == value) {
                            tv.setBackgroundResource(R.drawable.shape_12_orange_stroke)
                            tv.setTextColor(
                                ContextCompat.getColor(tv.context, R.color.orange_FF4C00)
                            )
                        } else {
                            tv.setTextColor(
                                ContextCompat.getColor(tv.context, R.color.text_color_gray_666666)
                            )
                            tv.background = ContextCompat.getDrawable(
                                tv.context,
                                R.drawable.shape_12_f5f6f8_solid
                            )
                        }
                    }
            })
    }

    /**
     * Set by the owner and called after a chip tap closes the panel; while it is null, a tap only
     * closes the panel.
     */
    var onTagSelected: ((OftenBuyTag) -> Unit)? = null

    /**
     * Does nothing when the panel is not attached; starting the transition before removeView
     * animates the removal.
     */
    fun removeFromParent() {
        if (binding.root.parent != null) {
            val group = binding.root.parent as ViewGroup
            TransitionManager.beginDelayedTransition(group)
            group.removeView(binding.root)
        }
    }

    fun showIn(container: ViewGroup) {
        // The root is detached first because addView throws if the view already has a parent.
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        // The white background and the chips slide from the top while the dark background fades
        // in, both over 300 ms.
        val bottomIn = TransitionSet()
        bottomIn.addTransition(
            Slide(Gravity.TOP).apply {
                duration = 300
            }.addTarget(binding.whiteBg)
            .addTarget(binding.flowLayout)
        )
        bottomIn.addTransition(
            Fade().apply {
                duration = 300
            }.addTarget(binding.darkBg)
        )

        // The transition must begin before addView so the change is captured and animated.
        TransitionManager.beginDelayedTransition(container, bottomIn)
        container.addView(binding.root)
    }

    override fun onClick(v: View?) {
        removeFromParent()
        // The panel closes on every click; a view with no tag returns before the callback.
        val sourceTag = v?.tag as OftenBuyTag?
        if (sourceTag == null) {
            return
        }
        onTagSelected?.invoke(sourceTag)
    }
}
