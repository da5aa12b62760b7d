/*
 * Builds small tag chips in code, one TextView per ParamsTAG, with border, fill and text colors
 * picked by the tag's id. setTags drops null entries, rebuilds the list and hides or shows the
 * attached RecyclerView depending on whether any tags remain; the RecyclerView reference comes
 * from onAttachedToRecyclerView and is cleared on detach, so the hide/show only happens while
 * attached. Taps call the onTagClick lambda with 1 and the tapped tag. Margins in onBindViewHolder
 * space chips apart and leave extra room after the last one.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.bean.home.ScreenHomeVir.ParamsTAG
import com.dh.auction.ui.order.DimensionUtils
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil

class TagAdapter2 : RecyclerView.Adapter<TagAdapter2.Companion.TagViewHolder>() {
    private val tags = ArrayList<ParamsTAG>()
    /**
     * Set only while attached; setTags uses it to hide the list when it is empty.
     */
    private var recyclerView: RecyclerView? = null
    private var onTagClick: ((Int, ParamsTAG) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // No layout file is inflated: the holder's itemView is this TextView itself, which
        // TagViewHolder casts back.
        val textView = TextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.gravity = Gravity.CENTER
        textView.setPadding(
            DimensionUtils.dpToPxInt(4),
            DimensionUtils.dpToPxInt(1),
            DimensionUtils.dpToPxInt(4),
            DimensionUtils.dpToPxInt(1)
        )
        // This background is always replaced in onBindViewHolder by a rounded stroke drawable.
        textView.setBackgroundResource(R.drawable.shape_2_orange_stroke)
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            DimensionUtils.dpToPxInt(16)
        )
        return TagViewHolder(textView)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        val tagView = holder.tagView
        tagView.text = tag.name
        LogUtil.debug("TagShowAdapter", "onBindViewHolder = " + tag.id + " - " + tag.name)
        // Only id 104 is bold; every other id gets the normal typeface, which must be reset
        // because views are recycled.
        tagView.typeface =
            if (tag.id == 104L) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                Typeface.NORMAL
            )
        // Each branch sets a 0.5dp stroke color, a fill color and a text color for a group of ids;
        // any id not listed, e.g. 3, falls to the gray-stroke, transparent-fill, black-text style.
        when (tag.id) {
            1L, 2L, 9999L, 80L -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.orange_FF4C00),
                    ContextCompat.getColor(tagView.context, R.color.back_orange_FFF5F1),
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.orange_FF4C00))
            }

            6L -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.yellow_A5723E),
                    ContextCompat.getColor(tagView.context, R.color.orange_FCF0E4),
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.yellow_A5723E))
            }

            5L -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.blue_BAD8FF),
                    ContextCompat.getColor(tagView.context, R.color.blue_E4EFFC),
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.blue_3F83E3))
            }

            56L, 70L -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.yellow_EDE1B3),
                    ContextCompat.getColor(tagView.context, R.color.yellow_FCF7E4),
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.yellow_C49D12))
            }

            104L -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.orange_FF9600),
                    ContextCompat.getColor(tagView.context, R.color.orange_FFF5E6),
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.orange_FF9600))
            }

            // Same stroke and text color as ids 1, 2, 9999 and 80, but with a white fill.
            107L, 108L -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.orange_FF4C00),
                    Color.WHITE,
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.orange_FF4C00))
            }

            else -> {
                tagView.background = DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(tagView.context, R.color.gray_BBBBBB),
                    ContextCompat.getColor(tagView.context, R.color.transparent),
                    DimenUtils.dpToPx(0.5f).toInt(), 2
                )
                tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.black_131415))
            }
        }
        // The first argument is always 1, not the position.
        tagView.setOnClickListener { v: View? ->
            onTagClick?.invoke(
                1,
                tag
            )
        }
        val lp = holder.tagView.layoutParams as RecyclerView.LayoutParams
        lp.topMargin = DimensionUtils.dpToPxInt(4)
        lp.bottomMargin = DimensionUtils.dpToPxInt(4)
        // Example with 3 tags: position 0 gets left 0, positions 1 and 2 get 3dp left, and only
        // position 2 gets a 15dp right margin; all get 4dp top and bottom.
        lp.leftMargin = if (position == 0) 0 else DimensionUtils.dpToPxInt(3)
        // Uses the item count at bind time; notifyDataSetChanged in setTags rebinds every row, so
        // a former last chip loses its 15dp margin.
        lp.rightMargin =
            if (position == itemCount - 1) DimensionUtils.dpToPxInt(15) else 0
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    fun setTags(tags: ArrayList<ParamsTAG?>?) {
        this.tags.clear()
        if (null != tags) {
            for (tag in tags) {
                // Null entries are skipped, so positions refer to the filtered list, not the
                // caller's.
                if (null != tag) this.tags.add(
                    tag
                )
            }
        }
        // Visibility follows the filtered count; if every entry is null the list is hidden.
        if (itemCount == 0) {
            if (null != recyclerView) recyclerView!!.visibility = View.GONE
        } else {
            if (null != recyclerView) recyclerView!!.visibility = View.VISIBLE
        }
        notifyDataSetChanged()
    }

    fun setOnTagClick(onTagClick: ((Int, ParamsTAG) -> Unit)?) {
        this.onTagClick = onTagClick
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared only if the detaching view is the stored one, so detaching from a different
        // RecyclerView leaves the reference intact.
        if (this.recyclerView === recyclerView) this.recyclerView = null
    }

    companion object {
        class TagViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val tagView: TextView

            init {
                // The cast holds because onCreateViewHolder always passes a TextView as itemView.
                tagView = itemView as TextView
            }
        }
    }
}
