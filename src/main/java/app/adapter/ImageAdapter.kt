/*
 * Shows a paged list of full-size images, each page with a "skip" label pinned to its top-right
 * corner, and reports a skip to one click callback. setImages replaces the list, and
 * onCreateViewHolder builds every page in code. ImageViewHolder finds the image and the label
 * again by the fixed ids set there. On every page except the last, the label is visible and sends
 * 1 to the callback. On the last page the label is hidden and tapping anywhere on the page sends 1
 * instead.
 */
package app.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.ui.order.DimensionUtils

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    /**
     * Each Int is passed straight to Glide's load(Int), which treats it as a drawable resource id.
     */
    private val imageUrls = ArrayList<Int>()
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Replaces the whole list; passing null leaves the adapter empty.
     */
    fun setImages(list: ArrayList<Int>?) {
        imageUrls.clear()
        if (list != null) {
            this.imageUrls.addAll(list)
        }
        notifyDataSetChanged()
    }


    /**
     * The callback gets 1 from both the skip label and the last-page tap, so it cannot tell them
     * apart.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit){
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val root = ConstraintLayout(parent.context).apply {
            // MATCH_PARENT in both directions makes each item fill the RecyclerView, one image per
            // screen.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val img = ImageView(parent.context).apply {
            // Ids 669 and 889 are how ImageViewHolder finds these children, so a change here must
            // be matched there.
            this.id = 669
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        root.addView(img)

        val skipText = TextView(parent.context).apply {
            text = "跳过"
            id = 889
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dpToPxInt(28)
            )
            lp.topMargin = DimensionUtils.dpToPxInt(39)
            lp.rightMargin = DimensionUtils.dpToPxInt(20)
            // anchored to the parent
            lp.topToTop = 0
            // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the label sits in the root's
            // top-right corner, offset by the margins above.
            lp.rightToRight = 0
            layoutParams = lp
            setBackgroundResource(R.drawable.shape_stroke_gray_999_radius_50)
            gravity = Gravity.CENTER
            this.setPadding(
                DimensionUtils.dpToPxInt(16),
                0,
                DimensionUtils.dpToPxInt(16),
                0
            )
            setTextColor(ContextCompat.getColor(root.context,R.color.text_color_gray_999999))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        }
        root.addView(skipText)

        return ImageViewHolder(root)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.imageView.context)
            .load(imageUrls[position])
            .into(holder.imageView)

        // Example: with 3 images, positions 0 and 1 show the label and position 2 hides it.
        holder.textView.visibility = if (position == getItemCount() - 1) View.GONE else View.VISIBLE
        holder.textView.setOnClickListener {
            onItemClickListener?.invoke(1)
        }

        holder.root.setOnClickListener {
            // The position is captured at bind time, while getItemCount is read when the click
            // happens.
            if (position == getItemCount() - 1) {
                onItemClickListener?.invoke(1)
            }
        }
    }

    class ImageViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The cast holds only for views built by onCreateViewHolder, which always makes a
         * ConstraintLayout root.
         */
        val root = root as ConstraintLayout
        val imageView = (root.findViewById<View>(669) as ImageView).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setBackgroundResource(R.color.gray_F5F6F8)
        }
        val textView = root.findViewById<View>(889) as TextView
    }


}
