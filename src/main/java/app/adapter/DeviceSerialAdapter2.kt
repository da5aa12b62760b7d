/*
 * Shows a horizontal row of serial tabs built from a list of BrandWithModel.Serial, highlights one
 * selected index, and keeps a linked SerialPopAdapter in step with the same list and selection. A
 * selection can come from a tab tap, from the linked adapter's callback registered in bindAdapter,
 * or from selectAt. Each of these goes through selectPosition, which stores the index, forwards it
 * to the linked adapter, optionally notifies the listener, rebinds every row and scrolls.
 * Scrolling only happens after attachRecyclerView has stored the list view. The linked adapter
 * only receives lists passed to setSerials after bindAdapter has run.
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
import com.dh.auction.bean.home.BrandWithModel
import kotlin.math.abs

/**
 * Device serial tab adapter.
 * Used to display serial tab data and handle click events
 */
class DeviceSerialAdapter2 : RecyclerView.Adapter<DeviceSerialAdapter2.DeviceSerialCompanion.SerialViewHolder>() {
    /**
     * Starts at 0, so the first tab is highlighted before any tap. selectPosition ignores a
     * request for the index already stored here.
     */
    private var selectedPosition = 0
    private val serials = ArrayList<BrandWithModel.Serial>()
    /**
     * Peer adapter that receives the same list in setSerials and the same index in selectPosition.
     * It is set by bindAdapter.
     */
    private var linkedAdapter: SerialPopAdapter? = null

    /**
     * Set only by attachRecyclerView. While it is null, scrollToView and the linked-adapter
     * callback do not scroll.
     */
    private var recyclerView: RecyclerView? = null

    private var selectListener: OnSerialSelectListener? = null

    /**
     * Reusable buffer for getLocationOnScreen, shared by viewCenter and parentCenter. It holds the
     * x and y of whichever view was measured last.
     */
    private val location = intArrayOf(0, 0)

    override fun getItemCount(): Int {
        return serials.size
    }

    /**
     * For binding data and listening for click events
     */
    override fun onBindViewHolder(holder: DeviceSerialCompanion.SerialViewHolder, position: Int) {
        holder.serialTextView.text = serials[position].seriesName
        // 设置选中状态
        if (position == selectedPosition) { // 如果是选中项，应用橙色文字
            holder.serialTextView.setSelected(true)
            holder.serialTextView.setTextColor(
                ContextCompat.getColor(
                    holder.serialTextView.getContext(),
                    R.color.orange_FF4C00
                )
            )
        } else { // 否则恢复默认状态
            holder.serialTextView.setSelected(false)
            holder.serialTextView.setTextColor(
                ContextCompat.getColor(
                    holder.serialTextView.getContext(),
                    R.color.black_131415
                )
            )
        }

        // 设置点击事件处理
        holder.mainLayout.setOnClickListener { view: View? -> selectPosition(position, true, view) }
        //设置margin
        val layoutParams =
            holder.serialTextView.getLayoutParams() as ConstraintLayout.LayoutParams
        // The last tab gets 58dp of end space and the others get 1px. With a single tab, that tab
        // gets both the 58dp end margin and the 12dp start margin.
        if (position >= this.itemCount - 1) {
            layoutParams.setMarginEnd(
                DimenUtils.dpToPx(58f).toInt()
            )
        } else {
            layoutParams.setMarginEnd(1)
        }
        if (position == 0) {
            layoutParams.setMarginStart(
                DimenUtils.dpToPx(12f).toInt()
            )
        } else {
            layoutParams.setMarginStart(
                DimenUtils.dpToPx(8f).toInt()
            )
        }

        holder.serialTextView.setLayoutParams(layoutParams)
        holder.serialTextView.requestLayout()
        LogUtil.debug(
            TAG,
            "onBindViewHolder = " + position + " + itemCount = " + this.itemCount
        )
    }

    /**
     * 这个方法是 RecyclerView 适配器中用于创建视图持有者（ViewHolder）的内置回调方法，它不应该手动调用
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSerialCompanion.SerialViewHolder {
        val v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_serial_device, parent, false)
        return DeviceSerialCompanion.SerialViewHolder(v)
    }

    /**
     * A null list clears the tabs. The linked adapter is handed the argument itself, null
     * included. selectedPosition is not reset here.
     */
    fun setSerials(list: List<BrandWithModel.Serial>?) {
        serials.clear()
        if (list != null) {
            serials.addAll(list)
        }
        if (linkedAdapter != null) {
            linkedAdapter!!.setSerials(list)
        }
        notifyDataSetChanged()
    }

    fun setSelectListener(listener: OnSerialSelectListener?) {
        this.selectListener = listener
    }

    /**
     * 核心方法（选中+回调监听器+滚动RecyclerView）
     */
    private fun selectPosition(
        position: Int,
        notifyListener: Boolean,
        view: View?
    ) {
        // Reselecting the current index does nothing: there is no listener call, no rebind and no
        // scroll.
        if (position == selectedPosition) {
            return
        }
        selectedPosition = position
        if (linkedAdapter != null) {
            linkedAdapter!!.selectAndScroll(selectedPosition)
        }

        // An index past the end yields a new empty BrandWithModel.Serial instead of throwing.
        // selectAt cannot reach this case, but the linked adapter's callback can.
        val selectedSerial = if (selectedPosition < serials.size)
            serials[selectedPosition]
        else
            BrandWithModel.Serial()
        if (notifyListener && selectListener != null) {
            selectListener!!.onSerialSelected(selectedPosition, selectedSerial)
        }
        // A full rebind is needed because both the old tab and the new tab must redraw their
        // highlight.
        notifyDataSetChanged() // 数据变了，刷新列表
        scrollToView(view)
    }

    /**
     * Returns the screen x of the view's centre. It returns -1 when there is no view, which is the
     * case for selections that do not come from a tap.
     */
    private fun viewCenter(view: View?): Int {
        if (null == view) {
            return -1
        }
        view.getLocationOnScreen(location)
        val middle = location[0] + view.width / 2
        LogUtil.debug(TAG, "middle = " + middle)
        return middle
    }

    private fun parentCenter(): Int {
        if (null == recyclerView) return -1
        recyclerView!!.getLocationOnScreen(location)
        val parentMiddle = location[0] + recyclerView!!.width / 2
        LogUtil.debug(TAG, "parentMiddle = " + parentMiddle)
        return parentMiddle
    }

    /**
     * 专门做视图方向判断，0相同位置，-1左侧，1右侧
     */
    private fun directionOf(viewMiddle: Int, middle: Int): Int {
        // Returns 0 when either centre is unknown or the two centres are within 100 pixels of each
        // other. For example, with a list centre of 540, a tab at 620 gives 0 and a tab at 700
        // gives 1.
        if (viewMiddle < 0 || middle < 0 || abs(viewMiddle - middle) < 100) {
            return 0
        }
        return if (viewMiddle > middle) {
            1
        } else {
            -1
        }
    }

    /**
     * view滚动到中心位置
     */
    private fun scrollToView(view: View?) {
        // Both centres are measured before the null check. Without a list view, parentCenter
        // returns -1, so directionOf returns 0.
        val result = directionOf(viewCenter(view), parentCenter())
        if (null == recyclerView) {
            return
        }
        var target = selectedPosition
        if (result == 0) {
            recyclerView!!.smoothScrollToPosition(target)
            return
        }
        // Scrolling to a neighbour brings the next tab into view. For example, with 10 tabs,
        // tapping tab 4 right of centre scrolls to 5 and tapping it left of centre scrolls to 3.
        // Tabs 0 and 9 stay clamped at the ends.
        if (result < 0) {
            //向左滚动
            if (target > 0) {
                target--
            }
        } else if (result > 0) {
            //向右滚动
            target =
                if (selectedPosition < this.itemCount - 1) selectedPosition + 1 else selectedPosition
        }
        recyclerView!!.smoothScrollToPosition(target)
    }

    fun bindAdapter(adapter: SerialPopAdapter) {
        this.linkedAdapter = adapter
        //设置adapter的监听事件
        if (null != linkedAdapter) {
            // A selection made in the linked adapter is applied here with the listener notified
            // and no view. scrollToView therefore smooth-scrolls straight to the index, and the
            // line below then jumps there.
            linkedAdapter!!.setOnSerialSelected { position: Int ->
                selectPosition(
                    position, true, null
                )
                //需要把recyclerView滚动到选项位置
                if (null == recyclerView) {
                    return@setOnSerialSelected
                }
                recyclerView!!.scrollToPosition(position)
            }
        }
    }

    /**
     * Out-of-range indexes are ignored. The listener is not notified, because this entry point is
     * for selections made in code.
     */
    fun selectAt(position: Int) {
        if (position < 0 || position >= this.itemCount) {
            return
        }
        selectPosition(position, false, null)
    }

    /**
     * 绑定recyclerView
     */
    fun attachRecyclerView(rv: RecyclerView) {
        this.recyclerView = rv
        // Replaces any existing layout manager with a horizontal linear one before installing this
        // adapter.
        rv.layoutManager = LinearLayoutManager(
            rv.getContext(),
            RecyclerView.HORIZONTAL, false
        )
        rv.adapter = this
    }

    fun interface OnSerialSelectListener {
        fun onSerialSelected(position: Int, selectedSerial: BrandWithModel.Serial?)
    }

    companion object DeviceSerialCompanion {
        private const val TAG = "DeviceSerialAdapter"

        /**
         * The `!!` on each findViewById throws if item_serial_device lacks main_layout or
         * serial_text.
         */
        class SerialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val serialTextView: TextView
            val mainLayout: ConstraintLayout

            init {
                mainLayout = itemView.findViewById<ConstraintLayout>(R.id.main_layout)!!
                serialTextView = itemView.findViewById<TextView>(R.id.serial_text)!!
            }
        }
    }
}
