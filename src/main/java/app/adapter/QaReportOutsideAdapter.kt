/*
 * Renders a vertical list of QA groups, where each row shows a group name above a two-column grid
 * of its options drawn by a fresh QaContentAdapter. Selected option ids are parsed from a
 * bracketed comma string and shared with every inner adapter. The remaining count is all options
 * minus the selected ids, shown in countText with a 项 suffix. A bound CheckBox shows or hides the
 * list view, sliding it in when opened. The setters return this for chaining, and setCountText and
 * bindOpenCheck must run before setData for the count and the auto-collapse to reach their views.
 * Clicks in inner grids are forwarded to OnQaItemClickListener together with the group and its
 * position.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TranslateAnimUtils
import com.dh.auction.R
import com.dh.auction.bean.PriceDetailQa
import com.dh.auction.bean.PriceDetailQa.QABean

class QaReportOutsideAdapter :
    RecyclerView.Adapter<QaReportOutsideAdapter.QaViewHolder>() {

    private val dataList: ArrayList<PriceDetailQa> = ArrayList()
    private var recyclerView: RecyclerView? = null
    private var countText: TextView? = null
    private var selectLimit = 0
    private var animate = true
    private var lastGroup = false

    private var qaItemClickListener: OnQaItemClickListener? = null

    /**
     * The same list object is handed to every QaContentAdapter in onBindViewHolder, and
     * getSelectedIds returns it directly.
     */
    private val selectedIds = mutableListOf<Long>()

    /**
     * A null string keeps the previous ids. Otherwise "[12,7,x]" is stripped of brackets, split on
     * commas, and loses the non-numeric "x", which leaves [12, 7].
     */
    fun setSelectedIds(idStr: String?) {
        if (idStr == null) return
        val replacedStr = idStr.replace("[", "").replace("]", "")
        val split = replacedStr.split(",")
        val filter = split.filter { it.toLongOrNull() != null }
        val ids = filter.map { it.toLong() }
        selectedIds.clear()
        selectedIds.addAll(ids)
    }

    interface OnQaItemClickListener {

        /**
         * 属性点击事件
         */
        fun onQaItemClick(
            parentPosition: Int,
            parent: PriceDetailQa,
            childPosition: Int,
            child: QABean
        )
    }

    fun setOnQaItemClickListener(onQaItemClickListener: OnQaItemClickListener) {
        this.qaItemClickListener = onQaItemClickListener
    }

    fun setRecyclerView(recyclerView: RecyclerView): QaReportOutsideAdapter {
        this.recyclerView = recyclerView
        return this
    }

    fun setCountText(countText: TextView): QaReportOutsideAdapter {
        this.countText = countText
        return this
    }

    fun setAnimate(animate: Boolean): QaReportOutsideAdapter {
        this.animate = animate
        return this

    }

    fun setSelectLimit(selectLimit: Int): QaReportOutsideAdapter {
        this.selectLimit = selectLimit
        return this
    }


    fun getSelectedIds(): List<Long> {
        return this.selectedIds
    }

    /**
     * Marks this list as the last group of the report card, so that its last row keeps a bottom
     * padding that closes the card.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLastGroup(lastGroup: Boolean) {
        this.lastGroup = lastGroup
        notifyDataSetChanged()
    }

    fun getDataCount(): Int {
        return this.dataList.size
    }

    /**
     * Counts every option in every group, then subtracts the number of selected ids whether or not
     * they match an option. For example, groups of 3 and 4 options with 2 ids give 5, and with 10
     * ids the result is clamped to 0.
     */
    fun countOptions(): Int {
        var all = 0
        for (dataIndex in 0 until dataList.size) {
            val parent = dataList[dataIndex]
            val optionList = parent.optionList
            if (optionList.isNullOrEmpty()) continue
            all += parent.optionList?.size ?: 0
        }
        all -= selectedIds.size
        all = all.coerceAtLeast(0)
        LogUtil.debug(TAG, "count = $all")
        return all
    }

    /**
     * Does nothing without countText. When the count is 0 it unchecks openCheck, and that
     * checkbox's listener then hides the list.
     */
    fun updateCountText() {
        val countStr = countOptions().toString() + "项"
        countText?.let {
            it.text = countStr
            //无选择项目的时候，直接收起
            if (countOptions() == 0) {
                openCheck?.isChecked = false
            }
        }
    }

    /**
     * A null or empty list clears the groups. The count text is refreshed before the rows rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<PriceDetailQa>?) {
        list?.let {
            LogUtil.debug(TAG, "NewQaDataKt == ${it.size}")
        }
        dataList.clear()
        if (list != null && list.isNotEmpty()) {
            dataList.addAll(list)
        }

        updateCountText()

        notifyDataSetChanged()
    }


    private var openCheck: CheckBox? = null

    /**
     * 绑定控制台
     */
    fun bindOpenCheck(openCheck: CheckBox): QaReportOutsideAdapter {
        this.openCheck = openCheck
        // Opening shows the list only when there is at least one group, and starts the slide
        // animation as it becomes visible. Closing, or opening with no groups, sets the list to
        // GONE.
        openCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && itemCount > 0) {
                recyclerView?.let {
                    if (itemCount > 0) {
                        it.startAnimation(slideAnimation)
                        it.visibility = View.VISIBLE
                    }
                }
            } else {
                recyclerView?.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * Created on first use, and the same instance is reused for every open.
     */
    private val slideAnimation: TranslateAnimation by lazy {
        TranslateAnimUtils.createTranslate(
            0f,
            0f,
            -100f,
            0f,
            100
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaViewHolder {
        val mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_qa_outside_adpter, parent, false)
        return QaViewHolder(mView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun onBindViewHolder(holder: QaViewHolder, position: Int) {
        val data = dataList[position]
        holder.titleText.text = data.name
        // A new inner adapter is built on each bind, with the click position captured at that
        // moment.
        val adapter = QaContentAdapter()
        adapter.setSelectedIds(selectedIds)
        adapter.setData(data.optionList)
        adapter.setIconRes(selectLimit)
        holder.contentRV.adapter = adapter

        adapter.setPicItemClickListener(object : QaContentAdapter.PicItemClickListener {
            override fun onPicItemClick(childPosition: Int, child: QABean) {
                dispatchItemClick(position, data, childPosition, child)
            }
        })

        val layoutParams = holder.mainLayout.layoutParams as RecyclerView.LayoutParams
        // The first row gets 15dp of top padding and no top margin. Every other row gets 2dp of
        // top padding and an 8dp top margin.
        if (position == 0) {
            holder.mainLayout.setPadding(
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(10f).toInt(),
                DimenUtils.dpToPx(0f).toInt()
            )
            layoutParams.topMargin = 0
        } else {
            holder.mainLayout.setPadding(
                DimenUtils.dpToPx(15f).toInt(),
                DimenUtils.dpToPx(2f).toInt(),
                DimenUtils.dpToPx(10f).toInt(),
                DimenUtils.dpToPx(0f).toInt()
            )
            layoutParams.topMargin = DimenUtils.dpToPx(8f).toInt()
        }
        // Runs after the padding above so that only the bottom padding of the last row is
        // replaced.
        if (lastGroup && position == dataList.size - 1) {
            holder.mainLayout.setPadding(
                holder.mainLayout.paddingLeft,
                holder.mainLayout.paddingTop,
                holder.mainLayout.paddingRight,
                DimenUtils.dpToPx(15f).toInt()
            )
        }
    }

    private fun dispatchItemClick(
        parentPosition: Int, parent: PriceDetailQa,
        childPosition: Int, child: QABean
    ) {
        qaItemClickListener ?: return
        qaItemClickListener?.onQaItemClick(parentPosition, parent, childPosition, child)
    }

    class QaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_new_qa_outside_main_layout)!!
        var titleText: TextView = itemView.findViewById<TextView>(R.id.id_qa_title_text)!!
        var contentRV: RecyclerView = itemView.findViewById<RecyclerView>(R.id.id_qa_content_recycler_view)!!

        init {
            // The two-column grid is set once per holder, so each rebind only swaps the adapter.
            contentRV.layoutManager = GridLayoutManager(itemView.context, 2)
        }
    }

    companion object {
        private val TAG = "NewQaReportOutsideAdapterKt"
    }
}
