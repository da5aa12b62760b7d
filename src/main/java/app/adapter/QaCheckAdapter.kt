package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils
import app.util2.TranslateAnimUtils
import com.dh.auction.R
import com.dh.auction.bean.NewQaDataWithPicKt

/**
 * One section (fault or normal) of the new QA report: a row per group with its title and a
 * two-column grid of the group's items (QaContentAdapter2). The section's count text, its open
 * toggle and its list are handed in by the screen.
 */
class QaCheckAdapter : RecyclerView.Adapter<QaCheckAdapter.QaCheckViewHolder>() {

    private val qaList = ArrayList<NewQaDataWithPicKt>()
    private val unableDetectIds = ArrayList<Long>()
    private var titleView: TextView? = null
    private var openCheck: CheckBox? = null
    private var recycler: RecyclerView? = null
    private var iconRes = 0
    private var lastGroup = false
    private var picClickListener: OnPicClickListener? = null

    interface OnPicClickListener {
        fun onPicClick(
            index: Int,
            qaData: NewQaDataWithPicKt,
            position: Int,
            bean: NewQaDataWithPicKt.QABean
        )
    }

    fun setTitleView(titleView: TextView): QaCheckAdapter {
        this.titleView = titleView
        return this
    }

    /**
     * Checking the box shows the list (when it has rows), unchecking hides it.
     */
    fun setOpenCheck(openCheck: CheckBox): QaCheckAdapter {
        this.openCheck = openCheck
        openCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && itemCount > 0) {
                recycler?.let {
                    it.startAnimation(slideAnimation)
                    it.visibility = View.VISIBLE
                }
            } else {
                recycler?.visibility = View.GONE
            }
        }
        return this
    }

    fun setRecycler(recycler: RecyclerView): QaCheckAdapter {
        this.recycler = recycler
        return this
    }

    fun setIconRes(iconRes: Int): QaCheckAdapter {
        this.iconRes = iconRes
        return this
    }

    fun setOnPicClickListener(listener: OnPicClickListener) {
        this.picClickListener = listener
    }

    /**
     * Brackets are dropped and the text split on commas; tokens that are no number are skipped.
     */
    fun setUnableDetectIds(idStr: String?) {
        unableDetectIds.clear()
        if (idStr == null) return
        idStr.replace("[", "").replace("]", "").split(",")
            .mapNotNull { it.trim().toLongOrNull() }
            .forEach { unableDetectIds.add(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setQaList(list: List<NewQaDataWithPicKt>?) {
        qaList.clear()
        if (!list.isNullOrEmpty()) {
            qaList.addAll(list)
        }
        titleView?.text = (getQaCount() - getUnableDetectList().size).toString() + "项"
        if (getQaCount() == 0) {
            openCheck?.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * The items of all groups whose id is among the undetectable ids.
     */
    fun getUnableDetectList(): List<NewQaDataWithPicKt.QABean> {
        return qaList.flatMap { it.qaDataList }.filter { unableDetectIds.contains(it.id) }
    }

    /**
     * The number of items over all groups.
     */
    fun getQaCount(): Int {
        return qaList.sumOf { it.qaDataList.size }
    }

    /**
     * The last group of the report gets bottom padding under its last row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLastGroup(lastGroup: Boolean) {
        this.lastGroup = lastGroup
        notifyDataSetChanged()
    }

    private val slideAnimation: TranslateAnimation by lazy {
        TranslateAnimUtils.createTranslate(0f, 0f, -100f, 0f, 100)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaCheckViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_qa_outside_adpter, parent, false)
        return QaCheckViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return qaList.size
    }

    override fun onBindViewHolder(holder: QaCheckViewHolder, position: Int) {
        val data = qaList[position]
        holder.titleText.text = data.name
        val adapter = QaContentAdapter2()
        adapter.setIconMode(iconRes)
        adapter.setNoDetectIds(unableDetectIds)
        adapter.setItems(data.qaDataList)
        adapter.setPicItemClickListener(object : QaContentAdapter2.OnPicItemClickListener {
            override fun onItemClick(position2: Int, bean: NewQaDataWithPicKt.QABean?) {
                if (bean != null) {
                    picClickListener?.onPicClick(position, data, position2, bean)
                }
            }
        })
        holder.contentRV.adapter = adapter
        // Holders are recycled, so both paddings are set on every bind.
        val top = if (position == 0) 15f else 10f
        val bottom = if (lastGroup && position == qaList.size - 1) 15f else 0f
        holder.itemView.setPadding(
            DimenUtils.dpToPx(15f).toInt(),
            DimenUtils.dpToPx(top).toInt(),
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(bottom).toInt()
        )
    }

    class QaCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById<TextView>(R.id.id_qa_title_text)!!
        val contentRV: RecyclerView = itemView.findViewById<RecyclerView>(R.id.id_qa_content_recycler_view)!!

        init {
            contentRV.layoutManager = GridLayoutManager(itemView.context, 2)
        }
    }
}
