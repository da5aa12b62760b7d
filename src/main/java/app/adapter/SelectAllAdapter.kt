/*
 * Shows exactly one select-all row whose look follows a single selection count, and reports taps
 * on it to an optional lambda and an optional ClickListener. setSelectedCount redraws only that
 * row, while setHasHeaderMargin redraws everything. The holder sets the text, size, background
 * selector and margins once when created, and onBindViewHolder then sets visibility, selected
 * state, color and top margin from the adapter's fields.
 */
package app.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import app.util2.DimenUtils

class SelectAllAdapter : RecyclerView.Adapter<SelectAllAdapter.Companion.SelectAllViewHolder>() {
    private var clickListener: ClickListener? = null
    private var onItemSelected: ((Int) -> Unit)? = null
    /**
     * Stays -1 until setSelectedCount is called; any value below 0 hides the row's text.
     */
    private var selectedCount = -1

    // 模板是否有上外边距
    private var hasHeaderMargin = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAllViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bid_result_model, parent, false)
        val selectAllViewHolder = SelectAllViewHolder(itemView)
        return selectAllViewHolder
    }

    override fun onBindViewHolder(holder: SelectAllViewHolder, position: Int) {
        // Trace: -1 makes the text invisible and black; 0 shows it unselected in black; 3 shows it
        // selected in orange, which lets the background selector switch state.
        if (selectedCount < 0) {
            holder.textView.visibility = View.INVISIBLE
        } else {
            holder.textView.visibility = View.VISIBLE
            holder.textView.isSelected = selectedCount > 0
        }
        if (selectedCount < 1) {
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    holder.textView.context,
                    R.color.black_131415
                )
            )
        } else {
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    holder.textView.context,
                    R.color.orange_FF4C00
                )
            )
        }
        // Both callbacks always receive 1, not the current count.
        holder.textView.setOnClickListener {
            if (null != onItemSelected) {
                onItemSelected!!(1)
            }
            if (null != clickListener) {
                clickListener!!.click(1)
            }
        }
        // Without layout params the top margin step is skipped.
        val lp = holder.layout.layoutParams ?: return
        val lp1 = lp as RecyclerView.LayoutParams
        // false gives a 12dp top margin and true gives 0.
        if (!hasHeaderMargin) {
            lp1.topMargin = DimenUtils.dpToPx(12f).toInt()
        } else {
            lp1.topMargin = 0
        }
        // Reassigning the params makes the view request a new layout with the changed margin.
        holder.layout.layoutParams = lp1
    }

    override fun getItemCount(): Int {
        return 1
    }


    companion object {
        class SelectAllViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById<TextView>(R.id.id_bid_result_model_text)!!
            val layout: ConstraintLayout =
                itemView.findViewById<ConstraintLayout>(R.id.id_bid_result_model_main_layout)!!

            init {
                textView.text = "全选"
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setBackgroundResource(R.drawable.selector_select_all)
                val lp = textView.layoutParams

                val params = lp as ConstraintLayout.LayoutParams
                params.leftMargin = DimenUtils.dpToPx(12f).toInt()
                params.rightMargin = DimenUtils.dpToPx(12f).toInt()
                // Mutates the params object already held by the text view, which takes effect when
                // it is first laid out.
                params.height = DimenUtils.dpToPx(40f).toInt()
                // 第一个制空
                textView.visibility = View.INVISIBLE
            }
        }
    }

    fun setSelectedCount(count: Int) {
        selectedCount = count
        // Only position 0 exists, so this rebinds the adapter's whole content.
        notifyItemChanged(0)
    }

    fun setHasHeaderMargin(hasHeaderMargin: Boolean){
        this.hasHeaderMargin = hasHeaderMargin;
        notifyDataSetChanged()
    }

    fun setOnItemSelected(onItemSelected: ((Int) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    interface ClickListener {
        fun click(selectedCount: Int)
    }
}
