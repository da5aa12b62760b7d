/*
 * Shows a horizontal row of video thumbnails from the videos list, each with a play icon and a
 * duration label. It reports taps through one lambda that receives a type, a position and the
 * tapped video. updateVideos can carry each video's checked flag over from the list it replaces,
 * matching videos by id. The bind code also has a branch for an add-media holder, but
 * getItemViewType returns 0 for every position.
 */
package app.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.video.UploadedVideo2

import app.util2.DimenUtils

import app.adapter.AmsBaseVideoAdapter.Companion.MediaAddViewHolder
import app.adapter.AmsBaseVideoAdapter.Companion.VideoViewHolder
class VideoAdapter : AmsBaseVideoAdapter() {

    /**
     * This list is public and can be changed from outside; changes made that way do not refresh
     * the adapter.
     */
    val videos = arrayListOf<UploadedVideo2>()
    // type: 0 add button, 1 video item
    private var onItemClickListener: ((type: Int, position: Int, UploadedVideo2?) -> Unit)? = null

    /**
     * A video counts as checked only when its id is non-null and, after toLong(), equals the id of
     * a currently held video whose isChecked is true. For example, an incoming id 7 matches a
     * held, checked video with id 7.
     */
    private fun isVideoChecked(video: UploadedVideo2?): Boolean {
        video ?: return false

        videos.forEach {
            if (video.id != null && video.id?.toLong() == it.id?.toLong() && it.isChecked) {
                return true
            }
        }
        return false
    }

    /**
     * The checked flags must be copied before clearVideos runs, because isVideoChecked searches
     * the old list. The flags are written onto the incoming objects themselves.
     */
    fun updateVideos(list: List<UploadedVideo2>?, keepSelectState: Boolean) {
        if (keepSelectState) {
            list?.forEach {
                it.isChecked = isVideoChecked(it)
            }
        }
        // The new list's objects are stored directly, not copied.
        clearVideos()
        if (list != null) {
            videos.addAll(list)
        }
        notifyDataSetChanged()
    }
    /**
     * Only empties the list; the caller has to notify the adapter, as updateVideos does.
     */
    fun clearVideos() {
        videos.clear()
    }


    /**
     * Every row asks for view type 0, so the holder type is whatever AmsBaseVideoAdapter creates
     * for that type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check guards against a bind arriving for a position the list no longer has.
        if (position < videos.size && holder is VideoViewHolder) {
            videos[position].let {
                holder.binding.run {
                    containerLayout.setOnClickListener { view ->
                        onItemClickListener?.invoke(
                            1,
                            position,
                            it
                        )
                    }

                    // The check mark stays hidden, even for videos whose isChecked is true.
                    checkView.visibility =  View.INVISIBLE

                    val params = videoPreImage.layoutParams as ConstraintLayout.LayoutParams
                    params.leftMargin = DimenUtils.dpToPx(10f).toInt()
                    params.topMargin = 0
                    params.rightMargin = 0
                    // Only the last item gets a 15dp right margin, e.g. with 4 videos only
                    // position 3, so the row ends with padding after the final thumbnail.
                    params.rightMargin = if (position >= itemCount - 1) DimenUtils.dpToPx(15f).toInt() else 0
                    // A null pictureUrl is loaded as "", and the default video icon is used both
                    // while loading and on error.
                    Glide.with(videoPreImage.context)
                        .load(it.pictureUrl ?: "")
                        .placeholder(R.mipmap.video_default_icon)
                        .error(R.mipmap.video_default_icon)
                        .into(videoPreImage)
                    videoPlayImage.visibility = View.VISIBLE
                    videoTimeLayout.visibility = View.VISIBLE
                    timeText.text = it.getDurationShowStr()
                }
            }
        } else if(holder is MediaAddViewHolder) {
            // Taps on the add button report type 0 with a null video.
            holder.binding.apply {
                idMediaCountMaxText.text = "最多9个"
                idMasMediaAddLayout.setOnClickListener {
                    onItemClickListener?.invoke(0, position, null)
                }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: ((type: Int, position: Int, UploadedVideo2?) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Replaces the list without carrying over any checked flags.
     */
    fun setVideos(videoList: List<UploadedVideo2>?) {
        updateVideos(videoList, false)
    }
}
