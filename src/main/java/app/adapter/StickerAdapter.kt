/*
 * RecyclerView adapter that shows each LocalPhoto as a page with a zoomable image view and a
 * sticker overlay, in either read-only or editable mode. Each LocalPhoto owns its own views and
 * bitmap. onBindViewHolder creates them lazily and moves them into whichever holder is binding
 * that position. The host forwards touches by page index, and clicks on the sticker view place
 * arrow icons and toggle the tip layout. applyImageList draws the stickers onto each source
 * bitmap, saves and compresses the result, and returns photo records. releasePhotos, clearAll and
 * removeAt recycle the bitmaps and drop the view references.
 */
package app.adapter

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TipBinding
import id.BitmapUtil
import id.MatrixHelper
import com.dh.camera.sticker.StickerItem
import files.FileUtil
import app.util2.CompressUtil
import app.util2.DrawableUtils
import app.util2.GlobalFlags
import app.util2.LogUtil
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.LocalPhoto
import com.dh.auction.bean.PhotoForCamera
import com.dh.camera.sticker.StickerView
import com.dh.camera.sticker.zoom.ImageViewTouch
import com.dh.camera.sticker.zoom.ImageViewTouchBase
import java.io.File

class StickerAdapter : RecyclerView.Adapter<StickerAdapter.Companion.ViewHolder>() {
    /**
     * Backing list for every position-based method. getDataList hands out this same instance, so
     * changes made outside the adapter are not followed by a notify.
     */
    private val dataList = arrayListOf<LocalPhoto>()
    /**
     * Starts as true. It controls tip visibility, sticker overlay visibility, how the image is
     * loaded, findFirstEmptyStickerIndex and click type 5. setReadOnly does not rebind, so the
     * change only shows on the next bind.
     */
    private var readOnly = true

    fun getCompressor() = compressorLazy.value
    /**
     * The compressor is built on the first getCompressor or saveCompressed call and then reused.
     */
    private val compressorLazy = lazy { CompressUtil() }

    fun getDataList() = dataList

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    /**
     * Copies the elements rather than keeping the caller's list, and a null argument leaves the
     * adapter empty. Entries that are replaced keep their bitmaps and views, because only
     * releasePhotos recycles them.
     */
    fun setDataList(dataList: ArrayList<LocalPhoto>?) {
        this.dataList.clear()
        dataList?.let {
            this.dataList.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Writes the bitmap out through BitmapUtil, resolves that uri to a file path and compresses
     * the file with the limit 1024. It returns the compressed path, or "" when the path cannot be
     * resolved or compression yields a blank result. The uncompressed file is deleted only when
     * compression produced a path.
     */
    private fun saveCompressed(context: Context, bitmap: Bitmap): String {
        var localStringPath = ""
        val data = BitmapUtil.saveToUri(context,bitmap)
        val fileName = FileUtil.getPath(context, data)
        if (!TextUtil.isBlankOrNullString(fileName)) {
            val compress = compressorLazy.value.compressImage(context, fileName, 1024)
            // 打印下文件文件大小的差异
            logFileLengths(fileName, compress)
            // 删除原始图片
            deleteSourceFile(fileName, compress)
            if (!TextUtil.isBlankOrNullString(compress)) {
                localStringPath = compress
            }
        }
        return localStringPath
    }

    /**
     * 打印下文件文件大小的差异
     */
    fun logFileLengths(fileName: String?, compress: String?) {
        // Only runs when GlobalFlags.enabled is set. The file sizes are read on an IO coroutine,
        // so the log lines appear after this method returns.
        if (!GlobalFlags.enabled) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (fileName != null) {
                val f = File(fileName)
                LogUtil.debug("StickerAdapter", "showFileLengthFile source = ${f.length()}")
            }
            if (compress != null) {
                val f = File(compress)
                LogUtil.debug("StickerAdapter", "showFileLengthFile compress = ${f.length()}")
            }
        }
    }

    /**
     * 压缩成功后删除原始图片
     */
    fun deleteSourceFile(fileName: String?, compress: String?) {
        // Deletion runs on an IO coroutine, so the source file may still exist when this method
        // returns. A blank or null compressed path keeps the source file.
        try {
            if (TextUtil.isBlankOrNullString(compress)) {
                return
            }
            fileName?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    File(it).delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("StickerAdapter", "")
        }
    }

    /**
     * 在指定页的贴纸视图上添加图标
     */
    fun addIconAt(pagerIndex: Int) {
        // Does nothing for an out-of-range index, or for a page that has not been bound yet and so
        // has no sticker view.
        if (pagerIndex >= 0 && (itemCount > pagerIndex)) {
            val stickerView = dataList[pagerIndex].mStickerView
            stickerView?.run {
                addIcon(this, stickerView.context)
            }
        }
    }

    /**
     * 对单个图进行贴图的保存，更新localPath的数据
     */
    private fun saveStickerImage(data: LocalPhoto, context: Context) {
        // renderStickers returns either a new bitmap with the stickers drawn on it or data.mBitMap
        // itself. localPath is only replaced when saving returns a non-blank path, so a failed
        // save keeps the old path.
        val bitmap: Bitmap? = renderStickers(
            data.mImageViewTouch,
            data.mStickerView,
            data.mBitMap
        )
        if (bitmap != null) {
            val localPath = saveCompressed(context, bitmap)
            if (!TextUtil.isBlankOrNullString(localPath)) {
                data.localPath = localPath
            }
        }
        // The source bitmap stays with the page, which may still be showing it; releasePhotos
        // recycles it.
        // When no stickers were drawn, bitmap is the same object as data.mBitMap and is kept.
        if (bitmap != null && bitmap !== data.mBitMap) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    /**
     * Returns the source bitmap unchanged when either view or the bitmap is missing, when there
     * are no stickers, or on an exception. Otherwise it returns a new mutable ARGB_8888 copy with
     * each sticker drawn on it, and the caller tells the two cases apart by identity.
     */
    private fun renderStickers(mImageViewTouch: ImageViewTouch?, mStickerView: StickerView?, mBitMap: Bitmap?): Bitmap? {
        if (mImageViewTouch == null) return mBitMap
        if (mStickerView == null) return mBitMap
        val bitmap = mBitMap ?: return mBitMap
        try {
            //叠加渲染贴纸
            val matrix = mImageViewTouch.imageViewMatrix
            //根据原图去绘制内容
            var canvasBitmap = Bitmap.createBitmap(bitmap)
            // Canvas needs a mutable bitmap, so the copy is made with the mutable flag set.
            canvasBitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true)
            //在虚拟画布上面去绘制贴纸
            val canvas = Canvas(canvasBitmap)

            // 第一阶段，获取imageView的变换矩阵，构建对应的转换器
            val values = FloatArray(9)
            // The nine values of the image view's 3x3 matrix go through MatrixHelper.normalize,
            // and the result is loaded back into a Matrix that is applied after each sticker's own
            // matrix.
            matrix.getValues(values)
            val destConverter = MatrixHelper(values)
            val destMatrix = destConverter.normalize()

            val currentConverter = Matrix()
            currentConverter.setValues(destMatrix.toValues())

            //第二阶段，对贴图进行偏移，并执行渲染操作
            val keySet = mStickerView.bank.keys
            for (key in keySet) {
                val sticker: StickerItem = mStickerView.bank[key]!!
                //贴纸View有默认的适配矩阵，获取该矩阵外再concat一次操作才能偏移到正确的位置上
                val drawMatrix = Matrix(sticker.matrix)
                drawMatrix.postConcat(currentConverter)
                canvas.drawBitmap(sticker.bitmap, drawMatrix, null)
            }
            Log.d("StickerAdapter", "mStickerViewSize = " + mStickerView.bank.size)
            // With an empty bank, the canvas copy is recycled and the original object is returned.
            // saveStickerImage relies on that identity to know it must not recycle the result.
            if (mStickerView.bank == null || mStickerView.bank.isEmpty()) {
                if (!canvasBitmap.isRecycled) {
                    canvasBitmap.recycle()
                }
                if (mStickerView.bank != null) {
                    val map = mStickerView.bank
                    val size = map.size
                }
                return mBitMap
            }
            return canvasBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mBitMap
    }



    /**
     * Each call decodes a new bitmap, so each placed sticker holds its own instance. releasePhotos
     * later recycles these one item at a time.
     */
    private suspend fun getIconBitmap(context: Context) : Bitmap {
        return withContext(Dispatchers.IO) {
             BitmapFactory.decodeResource(context.resources, R.mipmap.sticker_arrow_sticker_icon)
        }
    }


    /**
     * 查找没贴过贴纸的图片的位置
     */
    fun findFirstEmptyStickerIndex(list: ArrayList<LocalPhoto>): Int {
        // In read-only mode it always returns -1. A page counts as unmarked when its sticker view
        // or bank is null or its bank is empty. For example, banks of [2 stickers, empty, null]
        // give 1, and -1 means every page has a sticker.
        if (readOnly) return -1
        for ((index, localPhoto) in list.withIndex()) {
            if (localPhoto.mStickerView?.bank == null) {
                //找到了遍历数据第一个没有贴贴纸的位置
                return index
            }
            if (localPhoto.mStickerView?.bank?.isEmpty() == true) {
                return index
            }
        }
        return -1
    }

    fun onInterceptTouch(ev: MotionEvent, pagerIndex: Int): Boolean {
        var isIntercept = false
        // An out-of-range index or an unbound page gives false, so the event is not intercepted.
        if (pagerIndex >= 0 && itemCount > pagerIndex) {
            val intercept = dataList[pagerIndex].mStickerView?.interceptTouch(ev)
            LogUtil.debug("StickerAdapter", "isIntercept = $intercept")
            isIntercept = intercept ?: false
        }
        return isIntercept
    }

    fun handleTouch(ev: MotionEvent, pagerIndex: Int) :Boolean{
        var isHandle = false
        // Same bounds rule as onInterceptTouch: a missing page or sticker view reports the event
        // as not handled.
        if (pagerIndex >= 0 && itemCount > pagerIndex) {
            val handle = dataList[pagerIndex].mStickerView?.onTouchEvent(ev)
            LogUtil.debug("StickerAdapter", "isIntercept = $handle")
            isHandle = handle ?: false
        }
        return isHandle
    }


    /**
     * For each photo it releases the image view and clears its drawable, recycles every sticker
     * bitmap and empties the bank, then recycles the source bitmap. Nulling the view fields makes
     * the next bind build fresh views. The given list is cleared at the end.
     */
    fun releasePhotos(list: ArrayList<LocalPhoto>) {
        list.forEach {
            it.mImageViewTouch?.run {
                release()
                setImageDrawable(null)
            }
            it.mStickerView?.run {
                it.mStickerView!!.bank?.run {
                    try {
                        val keys: MutableSet<Int> = this.keys
                        for (key in keys) {
                            val manager: StickerItem? = this[key]
                            if (manager?.bitmap == null || !manager.bitmap!!.isRecycled) {
                                manager?.bitmap?.recycle()
                            }
                            manager?.bitmap = null
                        }
                        this.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            it.mBitMap?.recycle()
            it.mBitMap = null
            it.mImageViewTouch = null
            it.mStickerView = null
        }
        list.clear()
    }



    /**
     * 释放ImageViewTouch相关的资源
     */
    fun clearAll(): StickerAdapter {
        // Passing dataList empties the adapter itself without a notify. It returns this so calls
        // can be chained.
        releasePhotos(dataList)
        return this
    }

    /**
     * 删除指定需要的数据
     */
    fun removeAt(pagerIndex: Int?): LocalPhoto? {
        // Returns null for a null or out-of-range index. The returned LocalPhoto is already
        // released, so its bitmap and views are null but its localPath is still set.
        return if (pagerIndex != null && pagerIndex >= 0 && pagerIndex < itemCount) {
            val remove = dataList.removeAt(pagerIndex)
            releasePhotos(arrayListOf(remove))
            notifyDataSetChanged()
            remove
        } else {
            null
        }
    }

    /**
     * 保存全部图片图片
     */
    suspend fun applyImageList(list: ArrayList<LocalPhoto>, photoList: ArrayList<PhotoForCamera.Companion.Photo>, context: Context) : ArrayList<PhotoForCamera.Companion.Photo> {
        // All rendering, saving and compression run on the IO dispatcher. For each photo, in list
        // order, a Photo carrying the current localPath is appended both to the caller's photoList
        // and to the new list that is returned.
        return withContext(Dispatchers.IO) {
            val resultPhotoList = arrayListOf<PhotoForCamera.Companion.Photo>()
            list.forEach {
                //保存图片
                saveStickerImage(it, context)
                val photo = PhotoForCamera.Companion.Photo()
                photo.localPath = it.localPath
                photoList.add(photo)
                resultPhotoList.add(photo)
            }
            resultPhotoList
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Every holder inflates item_sticker. The per-photo views are only added to it during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Companion.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
        )



    /**
     * 在贴纸视图上添加图标
     */
    fun addIcon(stickerView: StickerView?, context: Context) {
        // Uses its own Main-scoped coroutine: the icon is decoded on IO and then added on the main
        // thread. The icon is still decoded when stickerView is null.
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = getIconBitmap(context)
            stickerView?.addSticker(bitmap)
        }
    }

    /**
     * 在贴纸视图的指定位置添加图标
     */
    fun addIconAtPosition(stickerView: StickerView?, context: Context, x: Int, y: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = getIconBitmap(context)
            stickerView?.addStickerAt(bitmap, x, y)
        }
    }

    /**
     * 根据贴纸状态控制提示布局的显示
     *
     * 1. 可编辑且没有贴纸时显示提示
     * 2. 其他情况隐藏提示
     */
    private fun onApplyClick(it: LocalPhoto, mBinding: TipBinding, type: Int) {
        // Only type 2 is handled. The tip is shown when the page is editable and has a non-null,
        // empty bank, and it is hidden in every other case.
        if (type == 2) {
            //如果是可以进行编辑的状态，则进行处理
            if (!readOnly) {
                if (it.mStickerView?.bank?.isEmpty() == true) {
                    mBinding.tipLayout.visibility = View.VISIBLE
                    return
                }
            }
            mBinding.tipLayout.visibility = View.GONE
        }
    }

    /**
     * 根据点击类型在点击位置添加贴纸图标
     */
    private fun onTypeClick(
        it: LocalPhoto,
        mBinding: TipBinding,
        type: Int,
        event: MotionEvent
        ,mOrigin:Float
    ) {
        // Type 3 places an icon at the event's raw coordinates whatever readOnly says. Type 5 only
        // acts when the page is editable and already has stickers, and it shifts y by mOrigin.
        // Other types are ignored.
        when(type) {
            3 -> {
                //外部点击事件,放置贴图
                addIconAtPosition(it.mStickerView, mBinding.container.context,
                    event.x.toInt(),event.y.toInt())
                mBinding.tipLayout.visibility = View.GONE
            }
            5 -> {
                //控制按钮的点击事件
                if (readOnly) {
                    return
                }

                if (it.mStickerView?.bank.isNullOrEmpty()) {
                    return
                }
                it.mStickerView?.run {
                    addIconAtPosition(this, mBinding.container.context,
                        event.x.toInt(),
                        (event.y + mOrigin).toInt())
                    mBinding.tipLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: Companion.ViewHolder, position: Int) {
        val it = dataList[position]
        it.run{
            // The views live on the LocalPhoto, not the holder, so a page keeps its stickers and
            // zoom state across recycling. They are created only on the first bind.
            if (mStickerView == null) {
                mStickerView = StickerView(holder.binding.container.context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }

            if (mImageViewTouch == null) {
                mImageViewTouch = ImageViewTouch(holder.binding.container.context, null).apply {
                    layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                    setScaleEnabled(false)
                }
            }

            // A view can only have one parent, so the views are detached from their previous
            // container, which may belong to another holder, before being added here. A null
            // parent makes the cast throw, and that is caught. The tip is added last so it draws
            // on top.
            holder.binding.container.removeAllViews()
            try {
                (mStickerView?.parent as ViewGroup).removeAllViews()
                (mImageViewTouch?.parent as ViewGroup).removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.binding.container.addView(mImageViewTouch)
            holder.binding.container.addView(mStickerView)
            holder.binding.container.addView(holder.binding.tipLayout)
            //在贴图的时候去显示tip布局，其他时候不显示
            if (!readOnly) {
                if (mStickerView?.bank?.isEmpty() == true) {
                    holder.binding.tipLayout.visibility =  View.VISIBLE
                } else {
                    holder.binding.tipLayout.visibility = View.GONE
                }
            } else {
                holder.binding.tipLayout.visibility = View.GONE
            }

            // 监听贴纸视图的点击事件
            mStickerView?.run {
                // The listeners capture this holder's binding, and the next bind replaces them.
                setOnApplyListener { type ->
                    onApplyClick(it, holder.binding, type)
                }
            }
            mStickerView?.run {
                setOnTypeClickListener { type, event, origin ->
                    onTypeClick(it, holder.binding, type, event, origin)
                }
            }


            //绘制已知的贴图
            mStickerView?.invalidate()
            // In read-only mode the overlay is made INVISIBLE rather than GONE, and the image is
            // loaded from localPath through Glide. mBitMap is not decoded on this path.
            if (readOnly) {
                mStickerView?.visibility = View.INVISIBLE
                //重新设置系数
                mImageViewTouch?.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER)
                Glide.with(holder.binding.container.context).load(localPath).into(mImageViewTouch!!)
                return
            }
            mStickerView?.visibility = View.VISIBLE
            mImageViewTouch?.run{
                // In editable mode the bitmap is decoded once, inside post so the view has been
                // measured and its width and height give the sample size. It is then cached in
                // mBitMap for later binds and for rendering.
                if (mBitMap == null) {
                    post {
                        it.mBitMap = BitmapUtil.decodeSampled(localPath, width, height)
                        setImageBitmap(it.mBitMap)
                        setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
                    }
                } else {
                    setImageBitmap(mBitMap)
                    setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
                }
            }
        }
    }

    companion object {
        /**
         * Styles the tip once per holder: a rounded background with radius 8, a fixed icon and
         * fixed prompt text.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = TipBinding.bind(itemView)
            init {
                binding.tipLayout.run{
                    this.background = DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.black_halt_transparent_BB), 8)
                }

                binding.tipImage.run{
                    this.setImageResource(R.mipmap.icon_tip_orang_back_white)
                }
                binding.tipText.run{
                    this.text = "请点击页面标记瑕疵位置"
                }
            }
        }
    }
}
