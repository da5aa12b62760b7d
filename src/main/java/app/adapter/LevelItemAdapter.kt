/*
 * Shows a vertical list of level items, each with a name and a Glide-loaded image, and reports
 * taps back to a listener. Callers call attachTo to install a linear layout manager and this
 * adapter, then setData to replace the whole list; onBindViewHolder reads that list by position
 * and wires each click callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DescriptionItemBinding
import app.util2.DimenUtils
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.LevelList

/**
 * 等级描述item
 */
class LevelItemAdapter : RecyclerView.Adapter<LevelItemAdapter.Companion.ItemViewHolder>() {

    /**
     * Null means taps do nothing; set through setOnItemClickListener.
     */
    private var itemClickListener: ((position: Int, dataBean: LevelList.Companion.Item) -> Unit)? = null
    private val dataList: ArrayList<LevelList.Companion.Item> = arrayListOf()

    companion object {
        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = DescriptionItemBinding.bind(itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_level_items, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only the last item gets a bottom margin
        val lastLayoutParams = holder.binding.rootContainer.layoutParams as RecyclerView.LayoutParams
        // With three items, only position 2 satisfies 2 >= 3 - 1 and gets the 15dp margin; the
        // else branch resets recycled holders to 0.
        lastLayoutParams.bottomMargin = if (position >= getItemCount() - 1) DimenUtils.dpToPx(15f).toInt() else 0
        val dataBean = dataList[position]
        holder.binding.desText.text = dataBean.articleName
        Glide.with(holder.binding.desImage.context).load(dataBean.imageUrl).into(holder.binding.desImage)
        holder.binding.rootContainer.setOnClickListener {
            itemClickListener?.invoke(position, dataBean)
        }
    }

    override fun getItemCount(): Int = dataList.size

    fun setData(list: ArrayList<LevelList.Companion.Item>?) {
        dataList.clear()
        // A null list leaves the adapter empty, and later edits to the caller's list show only
        // after another setData call.
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun attachTo(recycler: RecyclerView) {
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = this
    }

    fun setOnItemClickListener(l: ((position: Int, dataBean: LevelList.Companion.Item) -> Unit)?) {
        itemClickListener = l
    }
}
