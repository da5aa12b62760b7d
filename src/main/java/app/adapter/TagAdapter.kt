/*
 * Shows a horizontal row of selectable tag chips and reports which of them are seen and clicked.
 * Assigning recyclerView attaches this adapter with a horizontal LinearLayoutManager, and setData
 * fills the row. Each chip view is built in code and found again by the numeric ids set in
 * onCreateViewHolder. A click flips the tag's selected flag, rebinds the chip, nudges the scroll
 * and rebuilds selectedTags. After each data load and each time scrolling stops, the fully visible
 * tags are compared with lastVisibleTags so that only newly shown tags are reported to
 * AuctionSensorUtil.trackQuickShow.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auction.AuctionSensorUtil
import app.util2.LogUtil
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.ui.order.DimensionUtils
import org.json.JSONArray
import kotlin.math.abs

class TagAdapter : RecyclerView.Adapter<TagAdapter.Companion.ViewHolder>() {
    companion object {
        /**
         * Each lookup must match an id that onCreateViewHolder assigns, or the non-null assertion
         * throws. Id 666 is the 16dp image at the chip's left edge and id 999 is the image
         * stretched between the chip's edges.
         */
        class ViewHolder(
            itemView: View,
        ) : RecyclerView.ViewHolder(itemView) {
            val container = itemView as ConstraintLayout

            val lineLayout = itemView.findViewById<ConstraintLayout>(555)!!
            val nameView = itemView.findViewById<TextView>(888)!!
            val icon = itemView.findViewById<ImageView>(666)!!
            val largeIcon = itemView.findViewById<ImageView>(999)!!
            val divider = itemView.findViewById<View>(222)!!
            val lineName = itemView.findViewById<TextView>(111)!!
        }

    }

    /**
     * Passed to both tracking calls, with 0 used when null. Setting it or sourcePage calls
     * refreshCallback with 1.
     */
    var categoryId: Long? = null
        set(value) {
            field = value
            refreshCallback?.invoke(1)
        }
    var sourcePage: String? = null
        set(value) {
            field = value
            refreshCallback?.invoke(1)
        }

    var itemClickListener: ((Int, ScreenHomeVir.ParamsTAG) -> Unit)? = null
    var defaultTagId: Long? = 0L
    private val dataList = arrayListOf<ScreenHomeVir.ParamsTAG>()
    /**
     * The setter wires the view to this adapter. It adds a scroll listener on each assignment, so
     * assigning the same view twice adds a second listener and reports twice.
     */
    var recyclerView: RecyclerView? = null
        set(value) {
            field = value
            value?.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@TagAdapter

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        LogUtil.debug("TagAdapter", "headAdapter.getHItemview = $newState")
                        // Checks only when scrolling comes to rest, so a fling reports once and
                        // not on every frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 滚动停止后检测可见性
                            postVisibleCheck(recyclerView)
                        }
                    }
                })
            }
            updateVisibility()
        }

    /**
     * The distance argument only appears in the log, and every call runs the same visibility
     * check.
     */
    fun computeVisibleChild(distance: Int) {
            LogUtil.debug("TagAdapter", "computeVisibleChild = $distance")
            postVisibleCheck(recyclerView)
    }

    /**
     * Returns at once when there is no view or layout manager, and skips hidden views. The cast is
     * safe only because the recyclerView setter installs a LinearLayoutManager.
     */
    private fun postVisibleCheck(recyclerView: RecyclerView?) {
        val layoutManager = recyclerView?.layoutManager ?: return
        if (recyclerView.visibility == View.VISIBLE) {
            // The 50 ms delay lets layout settle so the completely-visible positions match what is
            // on screen.
            recyclerView.postDelayed({
                val manager = layoutManager as LinearLayoutManager
                val first = manager.findFirstCompletelyVisibleItemPosition()
                val last = manager.findLastCompletelyVisibleItemPosition()
                val visibleList = getVisibleTags(first, last)
                LogUtil.debug("TagAdapter", "computeVisibleChild = $first - $last - ${visibleList.size}")
                visibleList.forEach { item ->
                    AuctionSensorUtil.trackQuickShow(item, categoryId ?: 0L, sourcePage)
                }
            }, 50)
        }
    }

    /**
     * Collects the ids of selected tags in list order. An empty array means nothing is selected.
     */
    fun getSelectedIds(): JSONArray {
        val jsonArray = JSONArray()
        dataList.forEach { tag ->
            if (tag.selected) {
                jsonArray.put(tag.id)
            }
        }
        return jsonArray
    }

    /**
     * Joins selected names with the "、" separator. Example: tags A and C selected gives "A、C".
     * Returns null, not an empty string, when none are selected.
     */
    fun getSelectedNames(): String? {
        val sb = StringBuilder()
        dataList.forEach { tag ->
            if (tag.selected) {
                if (sb.isNotEmpty()) {
                    sb.append("、")
                }
                sb.append(tag.name)
            }
        }
        return if (sb.isNotEmpty()) sb.toString() else null
    }

    /**
     * lastVisibleTags holds the tags from the last visibility check and is used to work out which
     * tags are new. selectedTags is filled only by updateSelectedList and is read by isInSelected.
     */
    private val lastVisibleTags = arrayListOf<ScreenHomeVir.ParamsTAG>()
    private val selectedTags = arrayListOf<ScreenHomeVir.ParamsTAG>()

    /**
     * When nothing is completely visible, the layout manager returns -1 for both ends. The range
     * check then skips it, the result is empty, and lastVisibleTags is emptied.
     */
    private fun getVisibleTags(first: Int, last: Int): ArrayList<ScreenHomeVir.ParamsTAG> {
        val visibleTags = arrayListOf<ScreenHomeVir.ParamsTAG>()
        for (i in first..last) {
            if (i in 0 until dataList.size) {
                visibleTags.add(dataList[i])
            }
            if (i == last) {
                break
            }
        }
        // 计算差集
        return diffVisibleTags(visibleTags)
    }

    /**
     * Keeps the tags not found (by equals) in the previous set, then replaces that set. Example:
     * last shown [1,2,3] and now [2,3,4] reports only [4].
     */
    private fun diffVisibleTags(visibleTags: ArrayList<ScreenHomeVir.ParamsTAG>): ArrayList<ScreenHomeVir.ParamsTAG> {
        val diffTags = arrayListOf<ScreenHomeVir.ParamsTAG>()
        for (tag in visibleTags) {
            if (!lastVisibleTags.contains(tag)) {
                diffTags.add(tag)
            }
        }
        lastVisibleTags.clear()
        lastVisibleTags.addAll(visibleTags)
        return diffTags
    }


    //获取所有选中的tag
    private fun updateSelectedList() {
        // Clearing lastVisibleTags here means the next visibility check reports every visible tag
        // again.
        selectedTags.clear()
        lastVisibleTags.clear()
        dataList.forEach { tag ->
            if (tag.selected) {
                selectedTags.add(tag)
            }
        }
    }

    /**
     * Matches on id only, against the snapshot last built by updateSelectedList.
     */
    fun isInSelected(tag: ScreenHomeVir.ParamsTAG): Boolean {
        selectedTags.forEach { item ->
            if (item.id == tag.id) {
                return true
            }
        }
        return false
    }

    private fun allLineNamesEmpty(): Boolean {
        return dataList.all { it.lineName.isNullOrEmpty() }
    }

    private var useGrayBackground = false
    var refreshCallback : ((Int)->Unit)? = null
    /**
     * useGrayBackground is read only in onCreateViewHolder, so it changes only chip views created
     * later. The callback leaves any rebuild to whoever set it.
     */
    fun setGrayBackground(gray:Boolean){
        useGrayBackground = gray
        refreshCallback?.invoke(1)
    }

    override fun onBindViewHolder(holder: TagAdapter.Companion.ViewHolder, position: Int) {
        val data = dataList[position]
        // When lineName is null, "." keeps a line of text, so an INVISIBLE label still takes the
        // same height. That keeps the chips aligned.
        holder.lineName.text = data.lineName ?: "."
        // The label row is GONE only when no tag in the whole list has a line name. Otherwise
        // blank ones stay INVISIBLE to hold their space.
        holder.lineName.visibility = if (allLineNamesEmpty()) {
            View.GONE
        } else {
            if (data.lineName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        // A divider appears only before a tag that starts a named line, and never before the first
        // chip.
        holder.divider.visibility = if (position != 0) {
            if (!data.lineName.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }

        holder.lineLayout.isSelected = data.selected
        // The listener uses the position captured at this bind. The order is: flip the flag,
        // rebind, notify the caller, scroll, track, and then rebuild selectedTags.
        holder.lineLayout.setOnClickListener { v ->
            data.selected = !data.selected
            //刷新选中
            notifyItemChanged(position)

            itemClickListener?.invoke(1, data)
            scrollToVisible(position, v)
            AuctionSensorUtil.trackQuickClick(data,categoryId ?:0L,sourcePage)
            // 更新全局选中列表
            updateSelectedList()
        }

        holder.nameView.text = data.name
        holder.nameView.isSelected = data.selected
        holder.nameView.setTextColor(
            if (holder.nameView.isSelected) {
                ContextCompat.getColor(holder.nameView.context, R.color.orange_FF4C00)
            } else {
                ContextCompat.getColor(holder.nameView.context, R.color.text_color_gray_666666)
            }
        )

        LogUtil.debug(
            "TagAdapter",
            "changeBackStyle = ${data.iconType} - ${data.iconUrl} - ${data.iconSelectedUrl} - ${data.name}"
        )

        // && binds tighter than ||, so iconType 4 takes the image-only branch even with a blank
        // URL. iconType 3 needs a non-blank URL.
        if (!TextUtil.isBlankOrNullString(data.iconUrl) && data.iconType == 3 || data.iconType == 4) {
            holder.nameView.visibility = View.INVISIBLE
            holder.icon.visibility = View.INVISIBLE
            holder.largeIcon.visibility = View.VISIBLE
            val param = holder.largeIcon.layoutParams as ConstraintLayout.LayoutParams
            // A width of 0 with a "W," ratio makes ConstraintLayout derive the width from the 20dp
            // chip height. For example, 72:20 gives about 72dp.
            param.width = 0
            param.dimensionRatio =
                if (data.iconType == 3) "W,72:20" else "W,88:20"
            Glide.with(holder.largeIcon).load(data.iconUrl).into(holder.largeIcon)
        } else {
            holder.nameView.visibility = View.VISIBLE
            holder.largeIcon.visibility = View.GONE
            // Only iconType 2 with a URL shows the small 16dp leading image next to the text.
            if (data.iconType == 2 && !TextUtil.isBlankOrNullString(data.iconUrl)) {
                holder.icon.visibility = View.VISIBLE
                Glide.with(holder.icon.context).load(data.iconUrl).into(holder.icon)
            } else {
                holder.icon.visibility = View.GONE
            }
        }

        // The left padding drops to 2dp when the leading image is shown, so the text sits close to
        // it.
        if (holder.nameView.visibility == View.VISIBLE) {
            if (holder.icon.visibility == View.VISIBLE) {
                holder.nameView.setPadding(
                    DimensionUtils.dpToPxInt(2),
                    0,
                    DimensionUtils.dpToPxInt(8),
                    0
                )
            } else {
                holder.nameView.setPadding(
                    DimensionUtils.dpToPxInt(8),
                    0,
                    DimensionUtils.dpToPxInt(8),
                    0
                )
            }
        } else {
            // The text is cleared when the name is hidden, so it does not add width beside the
            // image.
            holder.nameView.text = ""
        }

        val layoutParams =
            holder.lineLayout.layoutParams as ConstraintLayout.LayoutParams
        // The first chip gets a 15dp left margin and the last a 15dp right margin, which pads the
        // row's two ends. Chips in between are spaced 8dp apart.
        layoutParams.leftMargin =
            if (position == 0) DimensionUtils.dpToPxInt(15) else DimensionUtils.dpToPxInt(8)
        layoutParams.rightMargin =
            if (position == itemCount - 1) DimensionUtils.dpToPxInt(15) else 0
        layoutParams.topMargin = DimensionUtils.dpToPxInt(5)
        layoutParams.bottomMargin = DimensionUtils.dpToPxInt(7)
    }

    /**
     * The tag and the list are compared in screen coordinates. Example: a tag 80px wide whose left
     * edge is 10px from the list's left edge (|10| < 80) makes the list scroll to the previous
     * item. A tag near the right edge scrolls to the next one instead.
     */
    private fun scrollToVisible(position: Int, v: View) {
        recyclerView?.apply {
            // The same array is reused, and the list's own location overwrites the tag's after the
            // tag values have been read.
            var location = IntArray(2)
            v.getLocationOnScreen(location)
            val tagLeft = location[0]
            val tagRight = v.width + tagLeft

            getLocationOnScreen(location)
            val recyclerViewLeft = location[0]
            val recyclerViewRight = this.width + recyclerViewLeft

            if (abs(tagLeft - recyclerViewLeft) < v.width) {
                val pos = position - 1
                if (pos >= 0) {
                    smoothScrollToPosition(pos)
                }
            } else if (abs(tagRight - recyclerViewRight) < v.width) {
                val pos = position + 1
                if (pos < itemCount) {
                    smoothScrollToPosition(pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagAdapter.Companion.ViewHolder {
        // The divider is given a height of 0 and is tied to lineLayout's top and bottom further
        // down, so it matches the chip's height.
        val divider = View(parent.context).apply {
            id = 222
            val layoutParams = ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(0.5f), 0).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = DimensionUtils.dpToPxInt(8)
                topMargin = DimensionUtils.dpToPxInt(2)
                bottomMargin = DimensionUtils.dpToPxInt(2)
            }
            this.layoutParams = layoutParams
            this.setBackgroundResource(R.color.gray_DDDDDD)
        }
        // This 16dp image at the left edge gets id 666 and is bound as holder.icon. The name view
        // is placed just to its right.
        val largeIcon = ImageView(parent.context).apply {
            id = 666
            layoutParams = ConstraintLayout.LayoutParams(
                DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16)
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = DimensionUtils.dpToPxInt(5)
            }
        }
        val nameView = TextView(parent.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
            setPadding(
                DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(3),
                DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(3)
            )
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                leftToRight = largeIcon.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            id = 888
        }
        // This image is stretched between the chip's edges with a 2dp and 1dp inset and starts
        // GONE. It gets id 999 and is bound as holder.largeIcon.
        val smallIcon = ImageView(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0, ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = DimensionUtils.dpToPxInt(2)
                rightMargin = DimensionUtils.dpToPxInt(2)
                topMargin = DimensionUtils.dpToPxInt(1)
                bottomMargin = DimensionUtils.dpToPxInt(1)
            }
            id = 999
            visibility = View.GONE
        }
        // The chip is 20dp tall and sits to the right of the divider. Its selector background
        // follows isSelected, which onBindViewHolder sets.
        val lineLayout = ConstraintLayout(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dpToPxInt(20)
            ).apply {
                leftToRight = divider.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = DimensionUtils.dpToPxInt(8)
            }
            id = 555
            if (useGrayBackground){
                setBackgroundResource(R.drawable.selector_select_all_gray)
            }else {
                setBackgroundResource(R.drawable.selector_select_all_white)
            }
        }
        // These constraints are added after lineLayout exists, because they refer to lineLayout's
        // id.
        divider.apply {
            val layoutParams =
                this.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.apply {
                topToTop = lineLayout.id
                bottomToBottom = lineLayout.id
            }
        }
        lineLayout.apply {
            addView(largeIcon)
            addView(nameView)
            addView(smallIcon)
        }

        return Companion.ViewHolder(
            ConstraintLayout(parent.context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, DimensionUtils.dpToPxInt(8), 0, 0)
                id = 333
                addView(divider)
                // The line-name label sits above the chip and lines up with its left edge.
                addView(TextView(parent.context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    setTextColor(
                        ContextCompat.getColor(
                            parent.context,
                            R.color.text_color_gray_666666
                        )
                    )
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomToTop = lineLayout.id
                        leftToLeft = lineLayout.id
                        bottomMargin = DimensionUtils.dpToPxInt(4)
                    }
                    id = 111
                })
                addView(lineLayout)
            }
        )
    }

    /**
     * restoreSelection must run before dataList is cleared, because it reads the old list to copy
     * selection by id. Null entries and a null list are skipped. The visibility check is posted so
     * it runs after the new layout.
     */
    fun setData(data: ArrayList<ScreenHomeVir.ParamsTAG>?, deep: Boolean): TagAdapter {
        if (deep) {
            restoreSelection(data)
        }

        dataList.clear()
        lastVisibleTags.clear()
        data?.let {
            for (i in it) {
                i?.run {
                    this.let { it1 -> dataList.add(it1) }
                }
            }
        }
        updateVisibility()
        notifyDataSetChanged()

        recyclerView?.post {
            computeVisibleChild(1)
        }
        return this
    }

    // 按当前列表中同 id 的选中状态恢复传入数据的选中状态
    fun restoreSelection(list: ArrayList<ScreenHomeVir.ParamsTAG>?) {
        list?.forEach { item ->
            item.selected = isSelectedInList(item)
        }
    }

    private fun isSelectedInList(tag: ScreenHomeVir.ParamsTAG): Boolean {
        dataList.forEach { item ->
            if (tag.id == item.id && item.selected) {
                return true
            }
        }
        return false
    }

    /**
     * Rewrites the flags from selectedTags without notifying the list, so the caller must refresh
     * the display itself.
     */
    fun refreshSelectedState() {
        dataList.forEach { tag ->
            tag.selected = isInSelected(tag)
         }
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun clearSelection(): TagAdapter {
        // The selected list is rebuilt after clearing, so selectedTags ends up empty and
        // lastVisibleTags is reset.
        dataList.forEach { tag ->
             tag.selected = false
        }
        notifyDataSetChanged()
        updateSelectedList()
        return this
    }

    /**
     * Hides the list when it has no items, so an empty row takes no space.
     */
    private fun updateVisibility() {
        recyclerView?.run {
            visibility = if (itemCount == 0) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
