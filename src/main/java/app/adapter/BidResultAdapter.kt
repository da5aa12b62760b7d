/*
 * Shows a list of strings as centered, fixed-height labels and keeps at most one of them selected,
 * with selectedPosition set to -1 when none is. setItems replaces the list and clears the
 * selection. Tapping a label, setSelectedPosition or selectPosition changes the selection and
 * redraws every row, so the chosen row turns orange and selected while the others go back to
 * black. getSelectedItem reads the chosen string back, or "" when nothing valid is selected.
 */
package app.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dh.auction.R

import app.util2.DimenUtils

class BidResultAdapter : RecyclerView.Adapter<BidResultAdapter.Companion.BidResultViewHolder>() {

    companion object {
        class BidResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            val itemLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_bid_result_model_main_layout)!!
            val label: TextView = itemView.findViewById<TextView>(R.id.id_bid_result_model_text)!!

            /**
             * The margins (39dp at the sides, 8dp on top), the 32dp height and the background are
             * set once when the holder is created, because onBindViewHolder changes only the text,
             * the colour and the selected state.
             */
            init {
                label.text = ""
                val params = itemLayout.layoutParams as RecyclerView.LayoutParams
                params.marginStart = DimenUtils.dpToPx(39f).toInt()
                params.marginEnd = DimenUtils.dpToPx(39f).toInt()
                params.topMargin = DimenUtils.dpToPx(8f).toInt()
                params.height = DimenUtils.dpToPx(32f).toInt()
                label.setBackgroundResource(R.drawable.selector_select_all)
                label.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * -1 means no row is selected; no row position ever equals it, so every row binds in black.
     */
    private var selectedPosition = -1
    private val items = arrayListOf<String>()

    /**
     * Unlike setSelectedPosition, this refreshes every row even when the position has not changed.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setItems(itemsList: ArrayList<String>?) {
        items.clear()
        if (itemsList != null) {
            items.addAll(itemsList)
        }
        // The selection is cleared because an old index could point at a different string, or past
        // the end, in the new list.
        selectedPosition = -1
        notifyDataSetChanged()
    }
    fun setSelectedPosition(position: Int) {
        if (position != selectedPosition) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
    /**
     * The range is checked against the current size, so with 3 items a selection of 5 or -1
     * returns "". With no items the range 0..<0 is empty and "" is returned.
     */
    fun getSelectedItem() = if (selectedPosition in 0..<itemCount) {
        items[selectedPosition]
    } else {
        ""
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BidResultViewHolder {
        return BidResultViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bid_result_model, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BidResultViewHolder, position: Int) {
        holder.label.text = items[position]
        // Both branches set the colour and isSelected, so a recycled holder never keeps the look
        // of the row it showed before.
        if (position == selectedPosition) {
            holder.label.setTextColor(
                ContextCompat.getColor(
                    holder.label.context,
                    R.color.orange_FF4C00
                )
            )
            holder.label.isSelected = true
        } else {
            holder.label.setTextColor(
                ContextCompat.getColor(
                    holder.label.context,
                    R.color.black_131415
                )
            )
            holder.label.isSelected = false
        }
        // The position is captured at bind time. The full refresh in setSelectedPosition rebinds
        // the rows, so the previously selected row is redrawn in black.
        holder.label.setOnClickListener {
            setSelectedPosition(position)
        }
    }
}
