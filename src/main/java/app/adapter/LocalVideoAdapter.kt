/*
 * Shows locally picked videos as tiles in a RecyclerView, with a trailing add tile only while
 * fewer than three items are held. Each item is a LocalUploadData in dataList. Binding loads a
 * preview from url when it is non-blank, otherwise from localPath. Binding also sets the item's
 * progressListener, so every progress report posts a refresh on the main thread. Taps and progress
 * states reach the host through itemClickListener as an action code: -1 for the add tile, 1 for a
 * video tile, and 2 when an item reports state 2 or 3. Removing or clearing items cancels their
 * uploads before they leave the list.
 */
package app.adapter

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AmsBaseVideoAdapter.Companion.LocalUploadData
import app.adapter.AmsBaseVideoAdapter.Companion.MediaAddViewHolder
import app.adapter.AmsBaseVideoAdapter.Companion.VideoViewHolder
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first argument is an action code (-1, 1 or 2 as passed by this adapter), not an adapter
 * position.
 */
typealias AdapterItemClickListener = (position: Int, any: LocalUploadData) -> Unit

class LocalVideoAdapter : AmsBaseVideoAdapter() {
    /**
     * Indexes 0 until size map to video tiles; the one position past the end, when present, is the
     * add tile.
     */
    val dataList = arrayListOf<LocalUploadData>()

    var itemClickListener: AdapterItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Positions past the list fall through to the add-tile branch; with two items, position 2
        // binds a MediaAddViewHolder.
        if (position < dataList.size && holder is VideoViewHolder) {
            holder.binding.let {
               it.closeImage.visibility = View.VISIBLE
                it.progressView.visibility = View.VISIBLE
                val itemData = dataList[position]
                Glide.with(it.videoPreImage.context)
                    .load(if (TextUtil.isBlankOrNullString(itemData.url)) itemData.localPath else itemData.url)
                    .placeholder(R.mipmap.video_default_icon)
                    .error(R.mipmap.video_default_icon)
                    .into(it.videoPreImage)
                // Set again on every bind. Each callback first schedules a main-thread refresh,
                // then reports states 2 and 3 to the host.
                itemData.progressListener = { progress ->
                    refreshItemOnMain(position)
                    // Upload states 2 and 3 both notify the listener with action 2
                    when (progress) {
                        2 -> {
                            itemClickListener?.invoke(2, itemData)
                        }
                        3 -> {
                            itemClickListener?.invoke(2, itemData)
                        }
                    }
                }
                // Shows progress as of this bind; later values appear through the refresh that
                // progressListener triggers.
                it.progressView.progress = itemData.progress
                if (itemData.finished){
                    if (itemData.uploadSuccess){
                        // 上传成功
                    }
                }
                // The play icon appears only once the item has a url; items with only a local path
                // leave it invisible but keep its space.
                it.videoPlayImage.visibility =
                    if (TextUtil.isBlankOrNullString(itemData.url)) View.INVISIBLE else View.VISIBLE
                it.containerLayout.setOnClickListener { view ->
                    itemClickListener?.invoke(1, itemData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                // Closing a tile cancels its upload and removes it. When the count drops below
                // three, the add tile returns.
                it.closeImage.setOnClickListener { view ->
                    removeItem(itemData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        } else
            if (holder is MediaAddViewHolder) {
                holder.binding.let {
                    it.idMediaCountMaxText.text = "(最多3个)"
                    it.idMasMediaAddLayout.setOnClickListener { view ->
                        itemClickListener?.invoke(-1, LocalUploadData())
                        SensorsDataAutoTrackHelper.trackViewOnClick(
                            view
                        )
                    }
                }
            }
    }

    /**
     * Null or empty input leaves the list and views untouched. No limit is applied here, so the
     * list can grow past three items.
     */
    fun appendItems(list: List<LocalUploadData>?) {
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * For example, two items give three rows with the last being the add tile; three or more items
     * give exactly their count.
     */
    override fun getItemCount(): Int {

        // One extra slot for the add button until three items are present
        return if (dataList.size >= 3) {
            dataList.size
        } else {
            dataList.size + 1
        }
    }

    /**
     * Each item's upload is cancelled before the list is emptied.
     */
    fun clearAll() {

        dataList.forEach {
            it.cancelUpload()
        }
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the items whose url is non-blank, in list order; items that have only a localPath
     * are left out.
     */
    fun getItemsWithoutPath(): List<LocalUploadData> {
        val localList = arrayListOf<LocalUploadData>()
        dataList.forEach {

            if (!TextUtil.isBlankOrNullString(it.url)) {

                localList.add(it)
            }
        }
        return localList
    }

    /**
     * Null is ignored. If cancelUpload or remove throws, the exception is printed and no refresh
     * is requested.
     */
    fun removeItem(data: LocalUploadData?) {
        try {

            if (data != null) {
                data.cancelUpload()
                dataList.remove(data)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches by fileUri equality. A null uri always yields false, even when an item's fileUri is
     * null.
     */
    fun containsUri(uri: Uri?): Boolean {
        dataList.forEach {
            if (uri != null && it.fileUri == uri){
                return true
            }
        }
        return false
    }

    /**
     * True when every item has a non-blank url; an empty list also gives true.
     */
    fun allPathsSet() : Boolean{
        dataList.forEach {
            if ( TextUtil.isBlankOrNullString(it.url)){
                return false
            }
        }
        return true
    }

    /**
     * Type 0 is a video tile and type 1 is the add tile beyond the end of dataList.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataList.size) {
            0
        } else {
            1
        }
    }

    fun getDataSize(): Int {
        return dataList.size
    }

    /**
     * Posted to Dispatchers.Main so notifyDataSetChanged runs on the UI thread whatever thread
     * reports progress. A position no longer below itemCount skips the redraw; otherwise the whole
     * list is redrawn.
     */
    private fun refreshItemOnMain(position: Int) {

        CoroutineScope(Dispatchers.Main).launch {
            if (position >= itemCount) return@launch

            notifyDataSetChanged()
        }



    }


}
