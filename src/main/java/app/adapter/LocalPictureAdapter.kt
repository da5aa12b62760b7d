/*
 * Shows local pictures queued for upload as a list of thumbnails, followed by an add tile while
 * fewer than maxCount pictures are held. Each LocalUploadData carries its own upload state.
 * Binding installs a progress listener on it that refreshes the list on the main thread and
 * forwards progress values 2 and 3 through actionCallback. Callers learn about taps only through
 * actionCallback's action codes, and read finished uploads back through getUploadedItems or
 * joinIds.
 */
package app.adapter

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.adapter.AmsBaseVideoAdapter.Companion.LocalUploadData
import app.adapter.AmsBaseVideoAdapter.Companion.MediaAddViewHolder
import app.adapter.AmsBaseVideoAdapter.Companion.VideoViewHolder
class LocalPictureAdapter : AmsBaseVideoAdapter(){

    /**
     * Action codes used here: -1 means the add tile was tapped (with a new empty LocalUploadData),
     * 1 means a picture was tapped, and 2 means the progress listener reported 2 or 3.
     */
    private var actionCallback: ((actionType: Int, localUploadData: LocalUploadData) -> Unit)?=null

    private val dataList = ArrayList<LocalUploadData>()


    private var maxCount =8
    private var addLabel ="上传照片"

    fun addData(imageUrls: MutableList<LocalUploadData>?) {

        if (imageUrls.isNullOrEmpty()){return}
        dataList.addAll(imageUrls)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        // Example with maxCount 8: 5 pictures give 6 rows, the last being the add tile; 8 pictures
        // give 8 rows and no add tile.
        return if (dataList.size >= maxCount){dataList.size}else {dataList.size+1}
    }

    /**
     * 清除所有数据
     * */
    fun clearAll(){
        // Every pending upload is cancelled before its entry is dropped.
        dataList.forEach {
            it.cancelUpload()
        }

        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * 用逗号分开，组装成一个String字符串
     * */
    fun joinIds(): String {
        // Only items with a non-blank url are joined; returns an empty string when none have
        // uploaded.
        val builder =StringBuilder()
        for (item in getUploadedItems()){
            if (builder.isNotEmpty()){builder.append(",")}
            builder.append(item.url)

        }
        return builder.toString()
    }

    fun getUploadedItems() : MutableList<LocalUploadData>{
        val uploadedItems =ArrayList<LocalUploadData>()
        dataList.forEach {
            if (!TextUtil.isBlankOrNullString(it.url)){
                uploadedItems.add(it)
            }
        }
        return uploadedItems
    }

    /**
     * 判断是否已有同一张图
     * 通过比较uri来判断是否是同一张图
     * */
    fun containsUri(previewImageUri: Uri?):Boolean{
        // Matches on fileUri equality; a null argument is never contained.
        if (previewImageUri ==null){return false}
        for (item in dataList){
            if (item.fileUri == previewImageUri){return true}
        }
        return false
    }

    /**
     * @return 是否全部上传完
     * */
    fun isAllUploaded(): Boolean {
        // An empty list counts as all uploaded.
        dataList.forEach {
            if (TextUtil.isBlankOrNullString(it.url)){
                return false
            }
        }
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows below dataList.size are pictures and the row after them is the add tile, matching
        // getItemViewType.
        if (position < dataList.size && holder is VideoViewHolder){
            val binding =holder.binding
            binding.closeImage.visibility = View.VISIBLE
            binding.progressView.visibility = View.VISIBLE
            val data =dataList[position]
            // Shows the local file until a remote url exists, then loads the remote image with a
            // query asking for quality 30.
            Glide.with(binding.videoPreImage.context).load(
                if (TextUtil.isBlankOrNullString(data.url)){
                data.localPath
            }else{
                data.url+"?x-oss-process=image/quality,q_30"
                }).placeholder(R.mipmap.video_default_icon)
                .error(R.mipmap.video_default_icon)
                .into(binding.videoPreImage)

            // Replaces any listener set by an earlier bind of this item; both values 2 and 3 are
            // reported as action 2.
            data.progressListener = { progress ->
                refreshItem(position)
                if (progress == 2){
                    actionCallback?.invoke(2,data)
                }else if (progress == 3){
                    actionCallback?.invoke(2,data)
                }
            }
            binding.progressView.progress =data.progress

            if (data.finished){
                if (data.uploadSuccess){
                    // 上传成功
                }
            }

            // The play icon appears only once the item has a remote url.
            binding.videoPlayImage.visibility = if (TextUtil.isBlankOrNullString(data.url)) View.INVISIBLE else View.VISIBLE

            binding.containerLayout.setOnClickListener {
                actionCallback?.invoke(1,data)
            }

            binding.closeImage.setOnClickListener {
                removeItem(data)
            }
        }
        else if (holder is MediaAddViewHolder){
            holder.binding.idMediaCountText.text = addLabel
            holder.binding.idMediaCountMaxText.text ="(最多${maxCount}个)"

            holder.binding.idMasMediaAddLayout.setOnClickListener {
                actionCallback?.invoke(-1,LocalUploadData())
            }
        }
    }

    /**
     * 切换到主线程刷新列表
     * */
    private fun refreshItem(position: Int) {
        // Posting to Dispatchers.Main lets the notify run on the UI thread whatever thread reports
        // progress; the bound check drops refreshes for rows that no longer exist.
        CoroutineScope(Dispatchers.Main).launch {
            if (position >= itemCount){return@launch}
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
         // Type 0 is a picture row and type 1 is the add tile.
         return if (position < dataList.size){0}else{1}
    }

    fun getActionCallback(): ((actionType: Int, localUploadData: LocalUploadData) -> Unit)? {
        return actionCallback
    }

    fun getDataCount(): Int {
        return dataList.size
    }

    fun removeItem(data: LocalUploadData?) {
        if (data ==null){return}
        try{
            // Cancels the upload before removal; remove drops the first equal entry, and any
            // exception is printed instead of thrown.
            data.cancelUpload()
            dataList.remove(data)
            notifyDataSetChanged()
        }catch(e:Exception){
            e.printStackTrace()
        }
    }


    fun setActionCallback(callback: ((actionType: Int, localUploadData: LocalUploadData) -> Unit)?){
        actionCallback =callback
    }

    companion object

}
