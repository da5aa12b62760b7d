/*
 * Renders QA items, each as a name, an optional status icon and an optional picture, and forwards
 * picture taps to a registered OnPicItemClickListener. setItems copies the list and redraws.
 * setIconMode and setNoDetectIds only change fields read in onBindViewHolder, so they take effect
 * on the next bind, e.g. when setItems is called after them. Binding picks text color, icon, left
 * margin, picture visibility and text width from the bean, the icon mode and the no-detect id
 * list.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.NewQaDataWithPicKt
import com.dh.auction.view.RoundRectImageView
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil

class QaContentAdapter2 : RecyclerView.Adapter<QaContentAdapter2.QaContentViewHolder>() {
    private val logTag = "NewQaReportContentAdapterKt"
    private val items = ArrayList<NewQaDataWithPicKt.QABean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaContentViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_qa_content_adapter, parent, false)
        return QaContentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: QaContentViewHolder, position: Int) {
        val bean = items[position]
        holder.textView.text = bean.name
        // Highlighted items are orange and others gray; the no-detect branch below may overwrite
        // this color.
        var color: Int
        color = if (bean.isHighLight) {
            ContextCompat.getColor(holder.textView.context, R.color.orange_FF4C00)
        } else {
            ContextCompat.getColor(holder.textView.context, R.color.text_color_gray_666666)
        }
        holder.textView.setTextColor(color)
        // iconMode is used directly as a drawable resource id; 0 or less means no icon, and
        // INVISIBLE still keeps the icon's space in the layout.
        if (iconMode > 0) {
            holder.iconView.visibility = View.VISIBLE
            // An id found in noDetectIds gets the fixed no-detect icon and lighter gray text
            // instead of the iconMode icon, even when the item is highlighted.
            if (noDetectIds.contains(bean.id)) {
                holder.iconView.setImageResource(R.drawable.ic_no_detect_item)
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        holder.textView.context,
                        R.color.text_color_gray_999999
                    )
                )
            } else {
                holder.iconView.setImageResource(iconMode)
            }
        } else {
            holder.iconView.visibility = View.INVISIBLE
        }
        val lp = holder.mainLayout.layoutParams as RecyclerView.LayoutParams
        // Odd positions get a 3dp left margin and even positions none; e.g. positions 1 and 3 are
        // shifted, 0 and 2 are not.
        if (position % 2 == 1) {
            lp.leftMargin = DimenUtils.dpToPx(3f).toInt()
        } else {
            lp.leftMargin = 0
        }
        // The text may be wider when no picture is shown: 132dp without a picture, 100dp with one.
        if (TextUtil.isBlankOrNullString(bean.pictureUrlShow)) {
            holder.textView.maxWidth = DimenUtils.dpToPx(132f).toInt()
            holder.pictureView.setImageResource(R.mipmap.logo_for_qa_default_gray)
            holder.pictureView.visibility = View.GONE
            // Without a picture the click does nothing
            holder.pictureView.setOnClickListener { }
        } else {
            holder.pictureView.visibility = View.VISIBLE
            // imageSuffix is appended to every picture URL; the gray logo shows while loading and
            // when loading fails.
            Glide.with(holder.pictureView.context)
                .load(bean.pictureUrlShow + imageSuffix)
                .error(R.mipmap.logo_for_qa_default_gray)
                .placeholder(R.mipmap.logo_for_qa_default_gray)
                .into(holder.pictureView)
            holder.textView.maxWidth = DimenUtils.dpToPx(100f).toInt()
            // The lambda captures the bound position and bean, so a tap reports the values from
            // the last bind of this holder.
            holder.pictureView.setOnClickListener { v: View? ->
                onPicItemClick(
                    position,
                    bean
                )
            }
        }
        LogUtil.debug(logTag, "name = " + bean.name)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<NewQaDataWithPicKt.QABean>?) {
        this.items.clear()
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no listener has been set.
     */
    private fun notifyPicItemClick(position: Int, bean: NewQaDataWithPicKt.QABean) {
        if (picItemClickListener != null) {
            picItemClickListener!!.onItemClick(position, bean)
        }
    }

    private var picItemClickListener: OnPicItemClickListener? = null
    private var iconMode = 0
    /**
     * Stored by reference, so later changes to the caller's list are seen on the next bind.
     */
    private var noDetectIds: List<Long> = ArrayList()
    fun setIconMode(iconMode: Int) {
        this.iconMode = iconMode
    }

    fun setNoDetectIds(noDetectIds: List<Long>) {
        this.noDetectIds = noDetectIds
    }

    fun setPicItemClickListener(picItemClickListener: OnPicItemClickListener) {
        this.picItemClickListener = picItemClickListener
    }

    interface OnPicItemClickListener {
        fun onItemClick(position: Int, bean: NewQaDataWithPicKt.QABean?)
    }

    companion object {
        /**
         * Query string added to each picture URL before it is loaded.
         */
        private const val imageSuffix = "?x-oss-process=image/quality,q_10"
    }

    class QaContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mainLayout: ConstraintLayout
        val textView: TextView
        val iconView: ImageView
        val pictureView: RoundRectImageView

        init {
            mainLayout = itemView.findViewById<ConstraintLayout>(R.id.id_new_qa_content_main_layout)!!
            textView = itemView.findViewById<TextView>(R.id.id_new_qa_content_text)!!
            iconView = itemView.findViewById<ImageView>(R.id.id_qa_content_icon_image)!!
            pictureView = itemView.findViewById<RoundRectImageView>(R.id.id_qa_item_picture_icon_image)!!
            // The corner radius is set once per holder since it is the same for every row.
            pictureView.setRectCornerDp(3)
        }
    }

    private fun onPicItemClick(position: Int, bean: NewQaDataWithPicKt.QABean) {
        notifyPicItemClick(position, bean)
    }
}
