/*
 * Shows local videos that are waiting to upload, as rows built from the BaseVideoAdapter view
 * holder: a first-frame cover, the duration, an inspection label, the video code, and either
 * upload progress or the total size. Click handlers are wired once per holder in
 * onCreateViewHolder. They find the current item through absoluteAdapterPosition, so they stay
 * correct after rows move. The upload button calls the listener set by setItemClickListener, and
 * the cover opens VideoPlayerAct. removeVideo and updateVideo find rows by id and notify only that
 * row.
 */
package ui.video.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dh.auction.R
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.ui.activity.video.VideoPlayerAct
import format.NumberParser
import app.sticker.InspectionType
import app.util2.DrawableUtils

class UploadVideoAdapter : BaseVideoAdapter<UploadVideo>() {

    private var itemClickListener: ((UploadVideo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.binding.btnUpload.setOnClickListener(fun(v: View) {
            val index = holder.absoluteAdapterPosition
            // A negative position means the holder is not bound to a row right now, for example
            // while it is being removed, so indexing into items() is skipped.
            if (index < 0) return
            val data = items()[index]
            itemClickListener?.invoke(data)
        })
        holder.binding.ivVideoCover.setOnClickListener {
            val index = holder.absoluteAdapterPosition
            if (index < 0) return@setOnClickListener
            VideoPlayerAct.start(it.context as Activity, items()[index].videoPath)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uploadVideo = items()[position]
        holder.binding.apply {
            // A fileSize of zero or less is treated as having no local file. Clearing Glide first
            // stops a recycled view from showing another row's frame, and a rounded translucent
            // fill is shown in its place.
            if (uploadVideo.fileSize > 0) {
                Glide.with(ivVideoCover)
                    .applyDefaultRequestOptions(RequestOptions().frame(0).centerCrop())
                    .load(uploadVideo.videoPath)
                    .into(ivVideoCover)
            } else {
                Glide.with(ivVideoCover).clear(ivVideoCover)
                ivVideoCover.setImageDrawable(null)
                ivVideoCover.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(ivVideoCover.context, R.color.black_halt_transparent_99), 8
                )
            }
            tvVideoDuration.text = NumberParser.formatToDuration(uploadVideo.videoDuration)
            // videoType is used directly as a zero-based ordinal, unlike UploadedVideoAdapter,
            // which subtracts one. An out-of-range value falls back to BuyerUnbox.
            val inspection = InspectionType.values().getOrNull(uploadVideo.videoType) ?: InspectionType.BuyerUnbox
            tvVideoName.text = when (inspection) {
                InspectionType.BuyerUnbox -> "买家拆箱"
                InspectionType.BuyerInspection -> "买家质检"
                InspectionType.SellerInspectionImei -> "卖家质检"
                InspectionType.SellerInspectionGoodsId -> "卖家质检"
            }
            tvVideoNumber.text = uploadVideo.videoCode
            if (uploadVideo.isUploading) {
                pbUploadProgress.isVisible = true
                btnUpload.text = "暂停"
                pbUploadProgress.progress = uploadVideo.uploadProgress
                // Bytes sent are worked out from the percentage. For example, a fileSize of
                // 50,000,000 at progress 40 shows 20,000,000 formatted against the full
                // 50,000,000.
                tvVideoFileSize.text =
                    VideoUploadLog.helper.formatSize(uploadVideo.fileSize * uploadVideo.uploadProgress / 100) + "/" + VideoUploadLog.helper.formatSize(
                        uploadVideo.fileSize
                    )
                // Delete is hidden while an upload runs and shown again in the else branch. Both
                // branches set it because holders are recycled.
                btnDelete.isVisible = false
            } else {
                // A non-null uploadParams marks an earlier attempt, so the button shows the
                // re-upload label instead of the first-upload one.
                btnUpload.text = if (uploadVideo.uploadParams == null) "上传" else "重新上传"
                pbUploadProgress.isVisible = false
                tvVideoFileSize.text = VideoUploadLog.helper.formatSize(uploadVideo.fileSize)
                btnDelete.isVisible = true
            }
            btnDelete.setOnClickListener {
                // The position captured here is the one from bind time. The -1 is the action code
                // passed to the base class actionListener.
                actionListener()?.invoke(-1, uploadVideo, position)
            }
        }
    }

    fun removeVideo(uploadVideo: UploadVideo) {
        // If no item has a matching id, the method returns and changes nothing.
        val index = items().indexOfFirst { it.id == uploadVideo.id }.takeIf { it != -1 } ?: return
        items().removeAt(index)
        notifyItemRemoved(index)
    }

    fun updateVideo(uploadVideo: UploadVideo) {
        val index = items().indexOfFirst { it.id == uploadVideo.id }.takeIf { it != -1 } ?: return
        // The whole object is replaced, and notifyItemChanged rebinds just that row.
        items()[index] = uploadVideo
        notifyItemChanged(index)
    }

    fun setItemClickListener(itemClickListener: ((UploadVideo) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }
}
