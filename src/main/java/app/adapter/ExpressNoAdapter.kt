/*
 * Shows a list of express number strings, one row each, and copies a row's number to the clipboard
 * when the row or its copy icon is tapped. setExpressNos replaces the private backing list and
 * redraws every row, and onBindViewHolder and both click handlers read that list by position. Rows
 * after the first are pushed 10dp below the previous one.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.TextUtil

class ExpressNoAdapter : RecyclerView.Adapter<ExpressNoAdapter.Companion.ExpressNoViewHolder>() {
    /**
     * Owned by the adapter; callers' lists are copied into it and never kept.
     */
    private val expressNos = ArrayList<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpressNoViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_seller_order_express_nos, parent, false)
        return ExpressNoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ExpressNoViewHolder, position: Int) {
        val expressNo = expressNos[position]
        holder.expressNoText.text = expressNo
        // Both listeners are reassigned on every bind because holders are recycled across
        // positions.
        holder.copyIcon.setOnClickListener { v: View -> onCopyIconClick(position, v) }
        holder.mainLayout.setOnClickListener { v: View -> onExpressNoClick(position, v) }
        val lp = holder.mainLayout.layoutParams as RecyclerView.LayoutParams
        // Only the first row sits flush at the top; e.g. position 3 gets a 10dp top margin.
        if (position == 0) {
            lp.topMargin = 0
        } else {
            lp.topMargin = DimenUtils.dpToPx(10f).toInt()
        }
    }

    override fun getItemCount(): Int {
        return expressNos.size
    }

    fun setExpressNos(expressNos: List<String>?) {
        this.expressNos.clear()
        // A null or empty argument leaves the list cleared, so the view shows no rows.
        if (null != expressNos && !expressNos.isEmpty()) {
            this.expressNos.addAll(expressNos)
        }
        notifyDataSetChanged()
    }


    companion object {
        class ExpressNoViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val mainLayout: ConstraintLayout
            val expressNoText: TextView
            val copyIcon: TextView

            init {
                mainLayout = itemView.findViewById<ConstraintLayout>(R.id.id_seller_order_nos_main_layout)!!
                expressNoText = itemView.findViewById<TextView>(R.id.id_seller_order_express_no_text)!!
                copyIcon = itemView.findViewById<TextView>(R.id.id_seller_express_no_copy_image)!!
                // The background is built once per holder, not per bind, since it does not depend
                // on the row.
                mainLayout.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        mainLayout.context,
                        R.color.gray_F9F9F9
                    ), 8
                )
            }
        }
    }

    private fun onExpressNoClick(position: Int, v: View) {
        val expressNo = expressNos[position]
        TextUtil.copyToClipboard(expressNo, v.context)
    }

    private fun onCopyIconClick(position: Int, v: View) {
        val expressNo = expressNos[position]
        TextUtil.copyToClipboard(expressNo, v.context)
    }
}
