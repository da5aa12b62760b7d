/*
 * Shows videos that are already on the server, using the same base row layout as the upload list.
 * onCreateViewHolder sets up each holder once: it hides the upload button, turns statusSign into a
 * fixed uploaded badge, and wires the cover click. That click plays fileUrl, or shows a toast if
 * the item is expired. onBindViewHolder fills in the cover from pictureUrl, the duration, label,
 * code and size, and switches colours and icons between expired and active styling. Delete taps go
 * to the base actionListener with code -1. removeVideo drops an item and redraws the whole list.
 */
package ui.video.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dh.auction.R
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.bean.video.UploadedVideo
import com.dh.auction.ui.activity.video.VideoPlayerAct
import com.dh.auction.ui.order.DimensionUtils
import format.NumberParser
import app.sticker.InspectionType
import app.util2.DrawableUtils
import app.util2.TextUtil
import app.util2.ToastUtils
class UploadedVideoAdapter : BaseVideoAdapter<UploadedVideo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.binding.apply {
            btnUpload.isVisible = false
            // The badge text, padding, background and delete text size are the same for every row,
            // so they are set once per holder rather than on each bind.
            statusSign.setPadding(
                DimensionUtils.dpToPxInt(3), DimensionUtils.dpToPxInt(0),
                DimensionUtils.dpToPxInt(3), DimensionUtils.dpToPxInt(0)
            )
            statusSign.text = "已上传"
            statusSign.background = DrawableUtils.solidWithRadii(
                ContextCompat.getColor(statusSign.context, R.color.orange_FF4C00),
                floatArrayOf(0f, 0f, 4f, 4f, 0f, 0f, 4f, 4f)
            )
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        holder.binding.ivVideoCover.setOnClickListener {
            val index = holder.absoluteAdapterPosition
            if (index < 0) return@setOnClickListener
            // expired is a nullable Boolean. Only an explicit true blocks playback, and null
            // counts as playable. A null fileUrl is passed on as an empty string.
            val switch = items()[index].expired
            if (switch == true) {
                ToastUtils.showCenterToast("视频已过期")
            } else {
                VideoPlayerAct.start(
                    it.context as Activity, items()[index].fileUrl ?: ""
                )
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uploadVideo = items()[position]
        holder.binding.apply {
            // A null or blank pictureUrl clears any pending Glide load, so a recycled view keeps
            // no old cover, and shows a rounded translucent fill instead.
            if (TextUtil.isBlankOrNullString(uploadVideo.pictureUrl)) {
                Glide.with(ivVideoCover).clear(ivVideoCover)
                ivVideoCover.setImageDrawable(null)
                ivVideoCover.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(ivVideoCover.context, R.color.black_halt_transparent_99), 8
                )
            } else {
                Glide.with(ivVideoCover).applyDefaultRequestOptions(RequestOptions().frame(0).centerCrop())
                    .load(uploadVideo.pictureUrl).into(ivVideoCover)
            }
            // A null duration sets null text, which clears the view.
            tvVideoDuration.text = uploadVideo.duration?.let { NumberParser.formatToDuration(it) }
            // The server's type starts at 1
            val inspection =
                InspectionType.values().getOrNull((uploadVideo.type ?: 1) - 1) ?: InspectionType.BuyerUnbox
            // Because of the shift above, a null type counts as 1 and maps to ordinal 0, type 3
            // picks ordinal 2, and 0 or values past the enum fall back to BuyerUnbox.
            tvVideoName.text = when (inspection) {
                InspectionType.BuyerUnbox -> "买家拆箱"
                InspectionType.BuyerInspection -> "买家质检"
                InspectionType.SellerInspectionImei -> "卖家质检"
                InspectionType.SellerInspectionGoodsId -> "卖家质检"
            }
            tvVideoNumber.text = uploadVideo.videoCode
            // A missing size shows a fixed zero label instead of being formatted.
            tvVideoFileSize.text = uploadVideo.videoSizeV2?.let { VideoUploadLog.helper.formatSize(it) } ?: "0MB"
            // Both branches set the expired marker, the delete button, the clock icon and all
            // three text colours, so a recycled holder never keeps styling from an expired or
            // active row.
            if (uploadVideo.expired == true) {
                ivExpired.isVisible = true
                btnDelete.isVisible = false
                Glide.with(ivDuration.context).load(R.mipmap.clock_black_icon_gray).into(ivDuration)
                tvVideoName.setTextColor(ContextCompat.getColor(tvVideoName.context, R.color.text_color_gray_999999))
                tvVideoNumber.setTextColor(ContextCompat.getColor(tvVideoName.context, R.color.text_color_gray_999999))
                tvVideoDuration.setTextColor(ContextCompat.getColor(tvVideoName.context, R.color.text_color_gray_999999))
            } else {
                ivExpired.isVisible = false
                btnDelete.isVisible = true
                Glide.with(ivDuration.context).load(R.mipmap.clock_black_icon).into(ivDuration)
                tvVideoName.setTextColor(ContextCompat.getColor(tvVideoName.context, R.color.black_131415))
                tvVideoNumber.setTextColor(ContextCompat.getColor(tvVideoName.context, R.color.text_color_gray_666666))
                tvVideoDuration.setTextColor(ContextCompat.getColor(tvVideoName.context, R.color.text_color_gray_666666))
            }
            // The uploaded text view is always hidden here; statusSign acts as the badge instead.
            tvUploaded.isVisible = false
            // The badge appears only for rows that are not explicitly expired.
            statusSign.isVisible = uploadVideo.expired != true
            btnDelete.setOnClickListener {
                actionListener()?.invoke(-1, uploadVideo, position)
            }
        }
    }

    fun removeVideo(data: UploadedVideo) {
        try {
            // remove matches by equals, not by id as the upload adapter does, and
            // notifyDataSetChanged rebinds every row. An exception is printed and the list is left
            // as it was.
            items().remove(data)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
