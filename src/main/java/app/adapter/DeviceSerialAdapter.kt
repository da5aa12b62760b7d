/*
 * Shows device series names in a horizontal strip, highlights the item at checkedPosition and
 * keeps that choice in step with a bound DeviceSerialAdapter3. Every selection goes through
 * selectPosition, which stores the index, scrolls the strip, passes the index to adapter3,
 * optionally fires the selection callback and rebinds all items. Scrolling needs
 * attachRecyclerView to have been called first, because the scroll and center helpers read the
 * stored recyclerView. setSerials replaces the data and resets the selection to the first item.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.bean.home.ScreenBrandForSearch
import app.util2.DimenUtils
import app.util2.LogUtil
import kotlin.math.abs

class DeviceSerialAdapter : RecyclerView.Adapter<DeviceSerialAdapter.SerialHolders.SerialViewHolder>() {
    private val serials = mutableListOf<ScreenBrandForSearch.Serial>()

    /**
     * Set only by attachRecyclerView; while it is null, getParentCenterX returns -1 and
     * scrollToCenter does nothing.
     */
    private var recyclerView: RecyclerView? = null; // 平级的list

    /**
     * Reset to 0 by setSerials, so the first item starts highlighted.
     */
    var checkedPosition = 0

    /**
     * One buffer shared by both center helpers, filled by getLocationOnScreen on each call.
     */
    private val screenLocation = IntArray(2) { 0 }

    /**
     * Horizontal center in screen pixels: for example, a left edge of 300 and a width of 200 give
     * 400. A null view gives -1.
     */
    private fun getViewCenterX(view: View?): Int {
        if (view != null) {
            view.getLocationOnScreen(screenLocation)
            val middle = screenLocation[0] + view.width / 2
            LogUtil.debug("DeviceSerialAdapter", "middle = $middle")
            return middle
        }
        return -1
    }
    /**
     * Same measurement for the attached list, or -1 when no list is attached.
     */
    private fun getParentCenterX(): Int {
        recyclerView?.let {
            it.getLocationOnScreen(screenLocation)
            val middle = screenLocation[0] + it.width / 2
            LogUtil.debug("DeviceSerialAdapter", "parentMiddle = $middle")
            return middle
        }
        return -1
    }

    // 返回0 无需偏移，返回1 需要看右边item，返回-1 需要看左边的item
    private fun computeScrollDirection(middle: Int, parentMiddle: Int): Int {
        // A -1 from either helper means the location is unknown, and a gap under 100 px counts as
        // centered; for example, middle 700 against parentMiddle 540 returns 1.
        if (middle < 0 || parentMiddle < 0 || abs(middle - parentMiddle) < 100) {
            return 0
        }
        return if (middle > parentMiddle) 1 else -1
    }

    /**
     * Fired only when selectPosition runs with notifyMainPage true.
     */
    private var onSerialSelected: ((Int, ScreenBrandForSearch.Serial) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialHolders.SerialViewHolder {
        return SerialHolders.SerialViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_serial_device, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return serials.size
    }

    override fun onBindViewHolder(holder: SerialHolders.SerialViewHolder, position: Int) {
        holder.serialText.text = serials[position].seriesName
        if (position == checkedPosition) {
            holder.serialText.isSelected = true
            holder.serialText.setTextColor(ContextCompat.getColor(holder.serialText.context, R.color.orange_FF4C00))
        } else {
            holder.serialText.isSelected = false
            holder.serialText.setTextColor(ContextCompat.getColor(holder.serialText.context, R.color.black_131415))
        }
        // The position is captured at bind time, so each selection or data change must rebind,
        // which notifyDataSetChanged does.
        holder.mainLayout.setOnClickListener { selectPosition(position, it, true) }
        val layoutParams = holder.serialText.layoutParams as ConstraintLayout.LayoutParams
        // The last item gets a 58dp end margin and the others 1 px; the first item gets a 12dp
        // start margin and the others 8dp.
        layoutParams.marginEnd = if (position >= itemCount - 1) {
            DimenUtils.dpToPx(58f).toInt()
        } else {
            1
        }
        layoutParams.marginStart = if (position == 0) {
            DimenUtils.dpToPx(12f).toInt()
        } else {
            DimenUtils.dpToPx(8f).toInt()
        }
        holder.serialText.layoutParams = layoutParams
        holder.serialText.requestLayout()
        LogUtil.debug("DeviceSerialAdapter", "onBindViewHolder = $position + itemCount = $itemCount")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectPosition(position: Int, view: View?, notifyMainPage: Boolean) {
        // Choosing the already checked index does nothing, with no scroll and no callback.
        if (position == checkedPosition)
            return

        checkedPosition = position
        scrollToCenter(view)
        adapter3?.scrollToSerial(checkedPosition)
        // If the index is past the list, an empty Serial is passed to the callback instead.
        val serial = if (checkedPosition < serials.size) {
            serials[checkedPosition]
        } else {
            ScreenBrandForSearch.Serial()
        }
        if (notifyMainPage) {
            onSerialSelected?.invoke(checkedPosition, serial)
        }
        // A full rebind repaints both the old and the new highlight and refreshes the captured
        // click positions.
        notifyDataSetChanged()
    }

    // 滑动选中的子类到视野中央
    private fun scrollToCenter(view: View?) {
        // A null view yields -1, so direction is 0 and the list scrolls straight to
        // checkedPosition.
        val direction = computeScrollDirection(getViewCenterX(view), getParentCenterX())
        recyclerView?.run {
            if (direction == 0) {
                // 已经到中间了，只需要居中
                smoothScrollToPosition(checkedPosition)
                return
            }
            // Aims one item beyond the selection on the side it sits off-center, so its neighbour
            // comes into view. For example, a checked item at 5 to the right of center scrolls to
            // 6; the target is clamped to 0 and the last index.
            var position = checkedPosition;
            if (direction < 0) {
                //向左滑，向前一个
                if (position > 0) {
                    position -= 1
                }
            } else if (direction > 0) {
                //向右滑，向后一个
                position = if (position < itemCount - 1) {
                    checkedPosition + 1
                } else {
                    checkedPosition
                }
            }
            smoothScrollToPosition(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSerials(serials: List<ScreenBrandForSearch.Serial>?) {
        // A null list leaves the strip empty, and the same possibly null list is passed on to
        // adapter3.
        this.serials.clear()
        checkedPosition = 0
        serials?.let {
            this.serials.addAll(it)
        }
        adapter3?.setSerials(serials)
        notifyDataSetChanged()
        scrollToCenter(null)
    }
    private var adapter3: DeviceSerialAdapter3? = null
    fun bindAdapter(adapter: DeviceSerialAdapter3) {
        this.adapter3 = adapter
        // Picks made in adapter3 come back here with the callback enabled, followed by an
        // unanimated jump to that position.
        this.adapter3?.setOnSerialSelectedListener { position ->
            selectPosition(position, null, true) // position可能一开始为0的时候选择不中
            recyclerView?.scrollToPosition(position)
        }
    }

    fun selectSilently(position: Int) {
        // Indices outside the list are ignored, and this path never calls onSerialSelected.
        if (position in 0 until itemCount) {
            selectPosition(position, null, false)
        }
    }

    fun setOnSerialSelectedListener(listener: ((Int, ScreenBrandForSearch.Serial) -> Unit)?) {
        onSerialSelected = listener
    }

    fun attachRecyclerView(rv: RecyclerView) {
        recyclerView = rv
        // Replaces any existing layout manager with a horizontal one in non-reversed order, which
        // scrollToCenter's left and right handling uses.
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        rv.adapter = this
    }

    companion object SerialHolders {
        class SerialViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The !! calls throw when the holder is created if the item layout lacks either id.
             */
            val serialText: TextView = view.findViewById<TextView>(R.id.serial_text)!!
            val mainLayout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.main_layout)!!
        }
    }
}
