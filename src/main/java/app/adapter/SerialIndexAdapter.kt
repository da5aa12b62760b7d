/*
 * Drives a horizontal strip of Serial names where one entry at a time is checked and drawn in
 * orange. A selection comes either from a tap, which also scrolls relative to where the tapped
 * view sits on screen, or from the object given to setListener, whose callback is routed back
 * here. selectPosition is the single path that moves checkedPosition: it scrolls, calls the
 * listener's selectAndScroll, optionally calls selectionListener with the position, Serial and a
 * forward flag, then redraws. attachTo must be called to supply the RecyclerView; until then
 * scrolling does nothing and center lookups return -1.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils
import app.util2.LogUtil
import com.dh.auction.R
import com.dh.auction.bean.search.Serial
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.abs

class SerialIndexAdapter : RecyclerView.Adapter<SerialIndexAdapter.SerialViewHolder>() {
    private val serials = arrayListOf<Serial>()

    /**
     * Reset to 0 by setSerials and compared against each row in onBindViewHolder to pick its
     * color.
     */
    private var checkedPosition = 0
    private var listener: SerialIndexAdapter2? = null
    private var selectionListener: ((Int, Serial, Boolean) -> Unit)? = null

    /**
     * Returns the screen x of the view's middle; left 200 and width 120 give 260. A null view
     * gives -1, which calcScrollDirection treats as no direction.
     */
    fun getViewCenterX(view: View?): Int {
        val location = intArrayOf(0, 0)
        if (view != null) {
            view.getLocationOnScreen(location)
            val middle = location[0] + view.width / 2
            LogUtil.debug("SerialIndexAdapter", "middle = $middle")
            return middle
        }
        return -1
    }

    /**
     * Same measure for the attached RecyclerView; -1 before attachTo.
     */
    fun getParentCenterX(): Int {

        val location = intArrayOf(0, 0)
        if (recyclerView != null) {
            recyclerView?.getLocationOnScreen(location)
            val parentMiddle = location[0] + recyclerView!!.width / 2
            LogUtil.debug("SerialIndexAdapter", "parentMiddle = $parentMiddle")
            return parentMiddle
        }

        return -1
    }

    override fun onBindViewHolder(holder: SerialViewHolder, position: Int) {
        holder.serialText.text = serials[position].seriesName
        if (position == checkedPosition) {
            holder.serialText.isSelected = true
            holder.serialText.setTextColor(
                ContextCompat.getColor(
                    holder.serialText.context, R.color.orange_FF4C00
                )
            )
        } else {
            holder.serialText.isSelected = false
            holder.serialText.setTextColor(
                ContextCompat.getColor(
                    holder.serialText.context, R.color.black_131415
                )
            )
        }

        // Each bind installs a listener for its own position. Tapping the already checked row does
        // nothing because selectPosition returns early.
        holder.mainLayout.setOnClickListener {
            selectPosition(position, it, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        (holder.serialText.layoutParams as ConstraintLayout.LayoutParams).apply {

            // Margins are reassigned on every bind because views are recycled: the last row ends
            // with 58dp and others with 1px, the first starts at 12dp and others at 8dp.
            if (position >= itemCount - 1) {
                marginEnd = DimenUtils.dpToPx(58f).toInt()
            } else {
                marginEnd = 1
            }

            if (position == 0) {
                marginStart = DimenUtils.dpToPx(12f).toInt()

            } else {
                marginStart = DimenUtils.dpToPx(8f).toInt()
            }

            // The params are reassigned and a layout requested so the changed margins take effect.
            holder.serialText.layoutParams = this

            holder.serialText.requestLayout()
        }
        LogUtil.debug("SerialIndexAdapter", "onBindViewHolder = $position + itemCount = $itemCount")
    }

    private fun selectPosition(
        position: Int, view: View?, callSelectionListener: Boolean
    ) {
        // Reselecting the current entry triggers no scroll, no callbacks and no redraw.
        if (position == checkedPosition) return
        // Direction is computed before checkedPosition changes; moving from 2 to 5 gives forward =
        // true.
        val forward = position > checkedPosition
        checkedPosition = position
        scrollToCenter(view)
        listener?.selectAndScroll(checkedPosition)
        // The listener's callback does no range check, so an index past the list yields an empty
        // placeholder Serial instead of throwing.
        val serial: Serial =
            if (checkedPosition < serials.size) serials[checkedPosition] else Serial(
                "", 0L, 0, arrayListOf()
            )
        // selectPositionSilently passes false. The selection listener is then skipped, while the
        // listener object and scrolling are still updated.
        if (callSelectionListener) {
            selectionListener?.invoke(checkedPosition, serial, forward)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialViewHolder {
        return SerialViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_serial_device, parent, false)
        )
    }

    /**
     * Returns 1 when the child is at least 100px right of the parent's middle, -1 when at least
     * 100px left, and 0 otherwise or when either value is -1. For example, child 700 and parent
     * 540 give 1; child 600 gives 0.
     */
    fun calcScrollDirection(childMiddle: Int, parentMiddle: Int): Int {
        LogUtil.debug(
            "SerialIndexAdapter", "childMiddle = $childMiddle + parentMiddle = $parentMiddle"
        )

        var direct = 0
        if (childMiddle >= 0 && parentMiddle >= 0 && abs(childMiddle - parentMiddle) >= 100) {
            direct = if (childMiddle > parentMiddle) 1 else -1
        }
        return direct
    }

    /**
     * With a null view (from setSerials, setListener or a silent selection) the direction is 0, so
     * the strip just scrolls until checkedPosition is visible.
     */
    fun scrollToCenter(view: View?) {
        var scrollPosition: Int
        val childMiddle = getViewCenterX(view)
        val parentMiddle = getParentCenterX()
        val direct = calcScrollDirection(childMiddle, parentMiddle)
        LogUtil.debug("SerialIndexAdapter", "scrollToPosition direct = $direct")

        if (recyclerView != null) {
            scrollPosition = checkedPosition
            if (direct == 0) {
                recyclerView!!.smoothScrollToPosition(scrollPosition)
                return
            } else if (direct < 0) {
                // A view left of center targets its left neighbor, so checked 4 scrolls to 3;
                // position 0 stays at 0.
                if (checkedPosition > 0) {
                    scrollPosition--
                }
            } else if (direct > 0) {
                // The right side mirrors this: checked 4 scrolls to 5, clamped at the last index.
                scrollPosition =
                    if (checkedPosition < itemCount - 1) checkedPosition + 1 else checkedPosition
            }
            LogUtil.debug("SerialIndexAdapter", "scrollToPosition scrollPosition = $scrollPosition")
            recyclerView!!.smoothScrollToPosition(scrollPosition)
        }
    }

    /**
     * Null clears the list. The listener receives the argument as passed, including null. The
     * final scroll targets position 0, since checkedPosition was just reset.
     */
    fun setSerials(serials: List<Serial>?) {
        this.serials.clear()
        this.checkedPosition = 0
        serials?.let {
            this.serials.addAll(it)
        }
        listener?.setSerials(serials)
        notifyDataSetChanged()
        scrollToCenter(null)

    }

    fun setListener(listener: SerialIndexAdapter2?) {
        this.listener = listener
        // Selections from the listener go through selectPosition with selectionListener notified,
        // then jump to pos without animation. selectPosition itself also calls back into the
        // listener's selectAndScroll.
        listener?.setOnSerialSelected { pos ->
            selectPosition(pos, null, true)
            recyclerView?.scrollToPosition(pos)
        }
    }

    fun setSelectionListener(listener: ((Int, Serial, Boolean) -> Unit)?) {
        this.selectionListener = listener
    }

    fun selectPositionSilently(position: Int) {
        // Out-of-range positions are ignored here, unlike selections arriving from the listener.
        if (position in 0 until itemCount) selectPosition(position, null, false)
    }

    /**
     * Assigned only by attachTo and never cleared by this adapter.
     */
    private var recyclerView: RecyclerView? = null
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Installs a horizontal, non-reversed LinearLayoutManager, replacing any manager already
        // set, then attaches this adapter.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView.adapter = this
    }


    override fun getItemCount(): Int {
        return serials.size
    }

    class SerialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions mean item_serial_device must contain both ids, or holder
         * creation fails.
         */
        val mainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.main_layout)!!
        val serialText: TextView = itemView.findViewById<TextView>(R.id.serial_text)!!

    }
}
