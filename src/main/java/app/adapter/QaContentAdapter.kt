/*
 * Binds PriceDetailQa.QABean entries into rows, each showing the entry name, an optional status
 * icon and an optional thumbnail. setData replaces the whole list and redraws it. setIconRes and
 * setSelectedIds only store values read at bind time, so those values show up only after the next
 * bind. Entries whose id is in selectedIds get a fixed icon and gray text instead of iconRes.
 * Tapping a thumbnail forwards the row position and entry to the PicItemClickListener.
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
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.PriceDetailQa
import com.dh.auction.view.RoundRectImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QaContentAdapter : RecyclerView.Adapter<QaContentAdapter.QaViewHolder>() {
    /**
     * Query string appended to every thumbnail URL; it is an image-processing quality parameter,
     * so rows load reduced-quality copies.
     */
    private val imageSuffix = "?x-oss-process=image/quality,q_10"
    private val tag = "NewQaReportContentAdapterKt"
    private var picItemClickListener: PicItemClickListener? = null
    val dataList = arrayListOf<PriceDetailQa.QABean>()

    /**
     * Zero or a negative value hides the status icon in every row; any positive drawable id shows
     * it.
     */
    private var iconRes: Int = 0

    /**
     * Consulted only when iconRes is positive.
     */
    private var selectedIds: List<Long> = arrayListOf()

    override fun onBindViewHolder(holder: QaViewHolder, position: Int) {
        val bean = dataList[position]
        holder.textView.text = bean.name
        // This highlight color is applied first and can be overridden below for selected ids.
        val highLightTextColor: Int = if (bean.isHighLight == true) {
            ContextCompat.getColor(holder.textView.context, R.color.orange_FF4C00)
        } else {
            ContextCompat.getColor(holder.textView.context, R.color.text_color_gray_666666)
        }
        holder.textView.setTextColor(highLightTextColor)
        if (iconRes > 0) {
            holder.iconImage.visibility = View.VISIBLE
            // A selected id takes precedence over both iconRes and the highlight color.
            if (selectedIds.contains(bean.id)) {

                holder.iconImage.setImageResource(R.drawable.ic_no_detect_item)
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        holder.textView.context,
                        R.color.text_color_gray_999999
                    )
                )


            } else {
                holder.iconImage.setImageResource(iconRes)
            }

        } else {
            holder.iconImage.visibility = View.INVISIBLE
        }

        (holder.mainLayout.layoutParams as RecyclerView.LayoutParams).let {

            // Odd positions such as 1 and 3 get a 3dp left margin. Even positions are reset to 0
            // because recycled views keep their old params.
            if (position % 2 == 1) {
                it.leftMargin = DimenUtils.dpToPx(3f).toInt()
            } else {
                it.leftMargin = 0
            }
        }
        // Without a picture, the text may widen to 132dp and the thumbnail is hidden. A click
        // listener is still installed, so a recycled view never keeps an earlier row's dispatch
        // handler.
        if (TextUtil.isBlankOrNullString(bean.pictureUrlShow)) {
            holder.textView.maxWidth = DimenUtils.dpToPx(132f).toInt()
            holder.pictureImage.setImageResource(R.mipmap.logo_for_qa_default_gray)
            holder.pictureImage.visibility = View.GONE
            holder.pictureImage.setOnClickListener { view ->

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            holder.pictureImage.visibility = View.VISIBLE
            Glide.with(holder.pictureImage.context)
                .load("${bean.pictureUrlShow}$imageSuffix")
                .error(R.mipmap.logo_for_qa_default_gray)
                .placeholder(R.mipmap.logo_for_qa_default_gray)
                .into(holder.pictureImage)
            // With a thumbnail shown, the text is narrowed to 100dp to leave room for it.
            holder.textView.maxWidth = DimenUtils.dpToPx(100f).toInt()
            holder.pictureImage.setOnClickListener { view ->
                dispatchItemClick(position, bean)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }


        LogUtil.debug(tag, "name = ${bean.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return QaViewHolder(inflater.inflate(R.layout.item_new_qa_content_adapter, parent, false))
    }

    /**
     * Null or empty input still clears the list, so the view becomes empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PriceDetailQa.QABean>?) {

        dataList.clear()
        if (data.isNullOrEmpty()) Unit else dataList.addAll(data)
        notifyDataSetChanged()

    }

    private fun dispatchItemClick(position: Int, bean: PriceDetailQa.QABean) {

        picItemClickListener?.onPicItemClick(position,bean)

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Each child is looked up once per holder. The non-null assertions make a layout missing any
     * of these ids fail at creation.
     */
    class QaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: ConstraintLayout =
            itemView.findViewById<ConstraintLayout>(R.id.id_new_qa_content_main_layout)!!
        val textView: TextView =
            itemView.findViewById<TextView>(R.id.id_new_qa_content_text)!!
        val iconImage: ImageView = itemView.findViewById<ImageView>(R.id.id_qa_content_icon_image)!!
        val pictureImage: RoundRectImageView =
            itemView.findViewById<RoundRectImageView>(R.id.id_qa_item_picture_icon_image)!!

        init {
            pictureImage.setRectCornerDp(3)
        }
    }

    fun setIconRes(res: Int) {
        iconRes = res
    }

    /**
     * Stores the given list reference, not a copy. Changes show up only at the next bind.
     */
    fun setSelectedIds(ids: List<Long>) {
        selectedIds = ids
    }


    interface PicItemClickListener{
        fun onPicItemClick(position: Int, bean: PriceDetailQa.QABean)
    }

    fun setPicItemClickListener(listener: PicItemClickListener) {
        this.picItemClickListener = listener
    }
}
