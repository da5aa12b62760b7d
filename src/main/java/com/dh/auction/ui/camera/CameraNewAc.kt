/*
 * Runs a multi-step photo capture flow: each slot ("holder") from photoPresenter is filled in
 * turn, and every added or removed local path is announced by an in-process LocalBroadcastManager
 * broadcast. A shot goes from onImageSaved through fixImageRotation to addPhotoPath, which appends
 * it to the pending photos list and switches to review. dealWithPhotoConfirm then commits pending
 * photos into the current holder's pictureUrlList, compressing them or applying stickers on the IO
 * dispatcher, and advances to the next holder. updatePreviewState is the single switch for which
 * views are visible. The confirm pager alternates between photoAdapter alone and exampleAdapter,
 * which appends stickerManager's items after photoAdapter's, so pager positions must be offset by
 * photoAdapter.itemCount.
 */
package com.dh.auction.ui.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.LocalPhoto
import com.dh.auction.bean.PhotoForCamera

import app.adapter.PhotoAdapter
import app.adapter.PhotoHolderAdapter
import app.adapter.PhotoUploadAdapter
import app.adapter.StickerAdapter
import app.popup.OrderCancelConfirmPopWindow
import app.popup.PicExamplePopWindow
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import files.FileUtil
import id.BitmapUtil
import androidx.camera.core.ImageCapture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

class CameraNewAc : CameraBaseAc() {

    private val deleteDialog by lazy {
        OrderCancelConfirmPopWindow.create(this).also {
            it.setTitleText("确认删除照片")
                .setTitleTopMargin(38)
                .setTitleGravity(true)
                .setContentText("")
                .setContentVisible(false)
                .setContentGravity(true)
                .setContentWidth(238)
                .setInnerWidth(285)
                .setCancelTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00))
                .setConfirmText(resources.getString(R.string.string_80))
                .setCancelText("删除")
                .setContentMargin(30)
                .setLineColor(ContextCompat.getColor(this, R.color.gray_E5E5E5))
                .build()
        }
    }

    companion object {
        var pendingPhoto: PhotoForCamera? = null
        /**
         * Lives in the companion, so it outlasts any one activity instance; every rotated capture
         * path and every path returned by sticker application is appended here.
         */
        val savedLocalPaths = ArrayList<String>()

        fun start(context: Context) {
            context.startActivity(Intent(context, CameraNewAc::class.java))
        }
    }

    /**
     * Hands the pending list to stickerManager.releasePhotos and then empties positionManager
     * through refreshPositionList(true); runs after a commit and whenever a review screen is
     * backed out of.
     */
    fun updatePhotoList(list: ArrayList<LocalPhoto>) {
        stickerManager.releasePhotos(list)
        refreshPositionList(true)
    }

    /**
     * Maps its inputs to five UI states. showPreview true gives 1, the live capture screen.
     * Holders of a type other than 2 or 4 give 2 for scene 1 (a fresh shot in exampleAdapter) and
     * 3 otherwise (saved pictures in photoAdapter). Types 2 and 4 give 4 for scene 1 and 5
     * otherwise. Examples: addPhotoPath on a type 4 holder passes (false, 1) and gets 4;
     * refreshPhotoList on a type 0 holder with saved pictures passes (false, 2) and gets 3.
     */
    fun updatePreviewState(
        showPreview: Boolean,
        scene: Int,
        before: Boolean = false,
    ) {
        // Cleared on every state change; the type-2 select branch in initView sets it again after
        // calling this method, so it stays true only while capturing from that entry.
        backPending = false
        val currentHolderType = photoPresenter.getCurrentHolderType()
        val state = if (showPreview) {
            1
        } else if (currentHolderType != 2 && currentHolderType != 4) {
            if (scene == 1) 2 else 3
        } else if (scene == 1) {
            4
        } else {
            5
        }
        LogUtil.debug("CameraNewAc", "setPreviewStatus = $state")
        binding?.let {
            // Reset on each call, so the tag marks "INVISIBLE" or "VISIBLE" only from the state 1
            // and state 4 branches below.
            it.cPositionRv.tag = ""
            when (state) {
                1 -> {
                    // While capturing for a type 2 or 4 holder that already has pending photos or
                    // saved pictures, the holder strip is hidden. It is also hidden when before is
                    // true, which deleteCurrentPhoto passes after the pager empties.
                    it.positionRv.visibility =
                        if ((currentHolderType == 2 || currentHolderType == 4) &&
                            (photos.isNotEmpty() || !photoPresenter.getCurrentHolder()?.pictureUrlList.isNullOrEmpty())
                        ) {
                            it.cPositionRv.tag = "INVISIBLE"
                            View.GONE
                        } else if (before) {
                            it.cPositionRv.tag = "INVISIBLE"
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    it.cPositionRv.visibility = View.GONE
                    it.takeBt.visibility = View.VISIBLE
                    it.confirmGroup.visibility = View.GONE
                    it.confirmVp.visibility = View.GONE
                    it.pvIndex.visibility = View.GONE
                    it.bmIcon.visibility = View.GONE
                    it.bmTip.visibility = View.GONE
                }

                2 -> {
                    it.positionRv.visibility = View.GONE
                    it.cPositionRv.visibility = View.GONE
                    it.takeBt.visibility = View.GONE
                    it.confirmGroup.visibility = View.VISIBLE
                    // The adapter is reassigned only when it differs, so a pager already showing
                    // the right adapter is not rebound.
                    if (it.confirmVp.adapter != exampleAdapter) {
                        it.confirmVp.adapter = exampleAdapter
                    }
                    it.confirmVp.visibility = View.VISIBLE
                    it.pvIndex.visibility = View.VISIBLE
                    it.bmIcon.visibility = View.GONE
                    it.bmTip.visibility = View.GONE
                    it.addBt.visibility = View.INVISIBLE
                    it.reTake.text = "删除"
                    it.retakeIcon.setImageResource(R.mipmap.retake_white_icon)
                    // The label depends on whether every holder is filled.
                    it.finishButton.text = if (photoPresenter.isAllFilled()) "确认上传" else "确认上传，拍下一项"
                }

                3 -> {
                    it.positionRv.visibility = View.VISIBLE
                    it.cPositionRv.visibility = View.GONE
                    it.takeBt.visibility = View.GONE
                    it.confirmGroup.visibility = View.VISIBLE
                    if (it.confirmVp.adapter != photoAdapter) {
                        it.confirmVp.adapter = photoAdapter
                    }
                    it.confirmVp.visibility = View.VISIBLE
                    it.pvIndex.visibility = View.VISIBLE
                    it.bmIcon.visibility = View.GONE
                    it.bmTip.visibility = View.GONE
                    it.addBt.visibility = View.INVISIBLE
                    it.reTake.text = "删除"
                    it.retakeIcon.setImageResource(R.mipmap.white_close_icon)
                    it.finishButton.text = if (photoPresenter.isAllFilled()) "完成" else "继续拍摄下一项"
                }

                4 -> {
                    it.positionRv.visibility = View.GONE
                    it.cPositionRv.visibility = View.VISIBLE
                    it.cPositionRv.tag = "VISIBLE"
                    // Fills the thumbnail strip with saved pictures followed by the local sticker
                    // photos, so it matches the pager contents.
                    refreshPositionList(false)
                    it.takeBt.visibility = View.GONE
                    it.confirmGroup.visibility = View.VISIBLE
                    if (it.confirmVp.adapter != exampleAdapter) {
                        it.confirmVp.adapter = exampleAdapter
                    }
                    it.confirmVp.visibility = View.VISIBLE
                    it.pvIndex.visibility = View.VISIBLE
                    it.addBt.visibility = View.INVISIBLE
                    it.bmIcon.visibility = View.GONE
                    it.bmTip.visibility = View.GONE
                    it.reTake.text = "删除"
                    it.retakeIcon.setImageResource(R.mipmap.retake_white_icon)
                    // "完成" also appears when committing the pending shots will fill the last gap.
                    // Example: three holders, two filled, the current one empty and photos.size 1,
                    // so countEmptyHolders is 1 and the label reads finish.
                    it.finishButton.text =
                        if (photoPresenter.isAllFilled() || (photoPresenter.countEmptyHolders() == 1 && photoPresenter.isCurrentEmpty() && photos.size > 0)) {
                            "完成"
                        } else {
                            "确认上传，拍下一项"
                        }
                }

                5 -> {
                    it.positionRv.visibility = View.VISIBLE
                    it.cPositionRv.visibility = View.GONE
                    it.takeBt.visibility = View.GONE
                    it.confirmGroup.visibility = View.VISIBLE
                    if (it.confirmVp.adapter != photoAdapter) {
                        it.confirmVp.adapter = photoAdapter
                    }
                    it.confirmVp.visibility = View.VISIBLE
                    it.pvIndex.visibility = View.VISIBLE
                    it.bmIcon.visibility = View.GONE
                    it.bmTip.visibility = View.GONE
                    // The add button stays visible until the holder holds 5 pictures for type 2,
                    // or 10 for any other type. Example: a type 4 holder with 7 pictures keeps it
                    // visible.
                    it.addBt.visibility =
                        if ((photoPresenter.getCurrentHolder()?.pictureUrlList?.size ?: 0) >=
                            if (photoPresenter.getCurrentHolder()?.type == 2) 5 else 10
                        ) View.INVISIBLE else View.VISIBLE
                    it.reTake.text = "删除"
                    it.retakeIcon.setImageResource(R.mipmap.white_close_icon)
                    it.finishButton.text = if (photoPresenter.isAllFilled()) "完成" else "继续拍摄下一项"
                }
            }
        }
        // Runs after the branches, so pvIndex visibility ends up decided by updatePageIndicator
        // rather than by the branch assignments above.
        updatePageIndicator()
    }

    /**
     * Ignores negative positions and positions at or beyond the adapter count. For example,
     * addPhotoPath passes itemCount - 1, which is -1 for an empty adapter, so nothing happens.
     */
    private fun setPagerPosition(position: Int) {
        LogUtil.debug("CameraNewAc", "setViewPagerCurrentItem = $position")
        if (binding == null || position < 0) return
        if (position < (binding!!.confirmVp.adapter?.itemCount ?: 0)) {
            binding!!.confirmVp.setCurrentItem(position, true)
            updatePageIndicator()
        }
    }

    /**
     * Sets static texts and rounded backgrounds, binds photoPresenter to positionRv and
     * positionManager to cPositionRv, and registers the page callback. It ends with
     * refreshPhotoList so the first screen matches the current holder.
     */
    fun initView() {
        binding?.apply {
            exampleTv.text = "示例图"
            exampleLt.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    this@CameraNewAc,
                    R.color.black_halt_transparent_99
                ), 2
            )
            exampleIm.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    this@CameraNewAc,
                    R.color.white
                ), 2
            )
            bmTip.text = "点击对应位置可添加选区标记"
            bmIcon.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(bmIcon.context, R.color.orange_FF4C00),
                50
            )
            finishButton.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(bmIcon.context, R.color.orange_FF4C00),
                50
            )
            title.text = "标题"
            addTv.text = "补充图片"
            finishButton.text = "确认上传，拍下一项"
            reTake.text = "删除"
            addBt.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    this@CameraNewAc,
                    R.color.white_halt_transparent_22
                ),
                50
            )
            retakeBt.background =
                DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        this@CameraNewAc,
                        R.color.white_halt_transparent_22
                    ),
                    50
                )
            pvIndex.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    this@CameraNewAc,
                    R.color.black_halt_transparent_99
                ), 50
            )
            photoPresenter.setRecyclerView(positionRv)
            // Type 1 from the holder strip reloads the newly selected holder's pictures; other
            // types are ignored.
            photoPresenter.setOnSelectListener { type, _, _ ->
                if (type == 1) {
                    refreshPhotoList()
                }
            }
            // 标题栏
            updateTitle()
            positionManager.attachRecyclerView(cPositionRv)
            // Type 1 jumps the pager to the tapped index. Type 2 is a request to shoot more, and
            // it is refused while any pending photo still lacks a sticker mark.
            positionManager.setOnSelectListener { type, id, _ ->
                when (type) {
                    1 -> {
                        setPagerPosition(id)
                    }

                    2 -> {
                        // Returns a negative value when every pending photo is marked. In the
                        // combined adapter, sticker pages follow the saved pictures; for example,
                        // 3 saved pictures and empty index 1 give page 4.
                        val pos: Int = stickerManager.findFirstEmptyStickerIndex(photos)
                        if (pos >= 0) {
                            ToastUtils.showCenterToast("请先标记瑕疵位置")
                            if (confirmVp.adapter == exampleAdapter) {
                                setPagerPosition(photoAdapter.itemCount + pos)
                            } else {
                                setPagerPosition(pos)
                            }
                        } else {
                            bmTip.visibility = View.GONE
                            // Sets backPending only after updatePreviewState, because that call
                            // clears it. dismissOverlays then returns the user to the review state
                            // rather than reloading.
                            updatePreviewState(true, 0)
                            backPending = true
                        }
                    }
                }
            }
            // Unregistered in onDestroy.
            confirmVp.registerOnPageChangeCallback(pageChangeCallback)
        }
        refreshPhotoList()
    }

    fun setViewListener() {
        binding?.let { b ->
            b.back.setOnClickListener {
                // Finishes only when dismissOverlays reports the main page; otherwise that call
                // has already stepped back one layer.
                if (dismissOverlays()) {
                    finish()
                }
            }
            b.preView.setOnClickListener {
                b.bmTip.visibility = View.GONE
            }
            b.finishButton.setOnClickListener {
                b.bmTip.visibility = View.GONE
                dealWithPhotoConfirm(true)
            }
            b.addBt.setOnClickListener {
                b.bmTip.visibility = View.GONE
                updatePreviewState(true, 0)
            }
            b.retakeBt.setOnClickListener {
                b.bmTip.visibility = View.GONE
                deleteCurrentPhoto()
            }
            b.bmIcon.setOnClickListener {
                b.bmTip.visibility = View.GONE
                stickerManager.addIconAt(getCurrentPosition())
            }
            b.exampleLt.setOnClickListener {
                val holder = photoPresenter.getCurrentHolder()
                if (holder != null && !holder.exampleUrlList.isNullOrEmpty()) {
                    examplePopup.setTitle(holder.titleName)
                        .setPicUrl(holder.exampleUrlList!![0])
                        .shouPop(b.preView)
                }
            }
            // ViewPager2's first child is its internal RecyclerView. Hooking its touch events lets
            // stickerManager take gestures on sticker pages, so taps place marks instead of
            // paging. If the child is not there yet, no listener is added.
            b.confirmVp.getChildAt(0)?.let { childAt ->
                if (childAt is RecyclerView) {
                    childAt.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                            b.bmTip.visibility = View.GONE
                            // While the pager shows photoAdapter alone, touches are never
                            // intercepted and swiping works normally.
                            return if (b.confirmVp.adapter != exampleAdapter) false
                            else stickerManager.onInterceptTouch(e, getCurrentPosition())
                        }

                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                            if (b.confirmVp.adapter == exampleAdapter) {
                                stickerManager.handleTouch(e, getCurrentPosition())
                            }
                        }

                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                    })
                }
            }
        }
    }

    /**
     * Called whenever the current holder changes, so the title, progress bar and example thumbnail
     * stay in step.
     */
    private fun updateTitle() {
        binding?.title?.text = photoPresenter.getCurrentHolder()?.titleName ?: ""
        updateProgress()
        loadExampleImage()
    }

    private fun updateProgress() {
        binding?.progressView?.progress = photoPresenter.getUploadProgress()
    }

    /**
     * Loads the current holder's saved pictures into photoAdapter. If it has none, the screen goes
     * to capture; otherwise it goes to saved review (state 3 or 5). Without a current holder, only
     * the title area is refreshed.
     */
    private fun refreshPhotoList() {
        photoPresenter.getCurrentHolder()?.let {
            photoAdapter.setPhotos(it.pictureUrlList)
            when {
                it.pictureUrlList.isNullOrEmpty() -> {
                    updatePreviewState(true, 0)
                }

                else -> {
                    updatePreviewState(false, 2)
                }
            }
        }
        updateTitle()
    }

    /**
     * true empties positionManager. false rebuilds it from the saved pictures and then the local
     * sticker list, in the same order as exampleAdapter.
     */
    private fun refreshPositionList(clear: Boolean) {
        if (clear) {
            positionManager.clearPhotos()
        } else {
            positionManager.setCameraPhotos(photoAdapter.getPhotos())
                .setLocalPhotos(stickerManager.getDataList())
        }
    }

    private fun loadExampleImage() {
        photoPresenter.getCurrentHolder()?.let { holder -> // 示例图
            binding?.let {
                it.exampleLt.visibility = if (holder.exampleUrlList.isNullOrEmpty()) {
                    View.GONE
                } else {
                    // Glide's load is started inside the else branch, and run turns the branch
                    // value into VISIBLE. Only the first example URL is shown.
                    Glide.with(this@CameraNewAc)
                        .load(holder.exampleUrlList!![0])
                        .into(it.exampleIm).run { View.VISIBLE }
                }
            }
        }
    }

    /**
     * Hidden whenever the pager is hidden. Otherwise the text is one-based; for example,
     * currentItem 2 with 5 items reads "3/5". It is visible only for holder types 2 and 4, and
     * INVISIBLE keeps its layout space for other types.
     */
    private fun updatePageIndicator() {
        binding?.let {
            if (it.confirmVp.visibility != View.VISIBLE) {
                it.pvIndex.visibility = View.GONE
                return
            }
            val count = it.confirmVp.adapter?.itemCount ?: 0
            it.pvIndex.text = "${it.confirmVp.currentItem + 1}/$count"
            photoPresenter.getCurrentHolder()?.let { data ->
                it.pvIndex.visibility =
                    if (data.type == 2 || data.type == 4) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Sends an in-process broadcast with the "FlutterPhotoUploadActivity" action. In this file,
     * actionType 1 marks an add and 0 a removal. Callers pass holder.type as code and holder.code
     * as actionHolderCode.
     */
    private fun broadcastPhotoAction(
        actionType: Int,
        code: Int?,
        actionHolderCode: String?,
        localPath: String?
    ) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent("FlutterPhotoUploadActivity").apply {
            putExtra("key_holder_code", code)
            putExtra("key_action_type", actionType)
            putExtra("key_action_holder_code", actionHolderCode)
            putExtra("key_action-local_path", localPath)
        }
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Views are set up before listeners are attached. The receiver listens for the "CameraNewAc"
     * action and is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setViewListener()
        val filter = IntentFilter("CameraNewAc")
        LocalBroadcastManager.getInstance(this).registerReceiver(photoUpdateReceiver, filter)
    }

    //广播接收器
    private val photoUpdateReceiver = object : BroadcastReceiver() {
        // The intent's contents are ignored; any such broadcast only redraws both lists.
        override fun onReceive(context: Context?, intent: Intent?) {
            photoPresenter.notifyDataSetChanged()
            photoAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Proceeds only when the capture has a saved URI that FileUtil can turn into a path. Types 2
     * and 4 keep shots pending so several can be taken and reviewed, while any other type commits
     * the shot at once.
     */
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        outputFileResults.savedUri?.let { uri ->
            val path = FileUtil.getPath(this, uri)
            path?.let {
                val finalPath = fixImageRotation(uri, path)
                addPhotoPath(finalPath)
                savedLocalPaths.add(finalPath)
                photoPresenter.getCurrentHolder()?.let { holder ->
                    when (holder.type) {
                        2 -> {

                        }

                        4 -> {

                        }

                        else -> {
                            dealWithPhotoConfirm()
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows one of three paths. If the pager is showing saved pictures, or is visible with saved
     * pictures but no pending photos, there is nothing to commit: it finishes when all holders are
     * filled and otherwise moves on. With no pending photos it shows a toast. Otherwise pending
     * photos are committed: type 2 through sticker application, other types by copying and
     * compressing them.
     */
    fun dealWithPhotoConfirm(confirmAndFinish: Boolean = false) {
        val holder = photoPresenter.getCurrentHolder()
        if (holder != null) {
            val vpVisible = binding?.confirmVp?.visibility == View.VISIBLE
            if ((vpVisible && binding?.confirmVp?.adapter == photoAdapter) ||
                (binding?.confirmVp?.visibility == View.VISIBLE &&
                        !holder.pictureUrlList.isNullOrEmpty() && photos.size == 0)
            ) {
                if (photoPresenter.isAllFilled()) {
                    finish()
                    return
                }
                photoPresenter.selectNext()
                refreshPhotoList()
                return
            }
        }
        if (photos.size == 0) {
            ToastUtils.showCenterToast("请先拍照")
            return
        }
        if (photoPresenter.getCurrentHolderType() == 2) {
            val pos = stickerManager.findFirstEmptyStickerIndex(photos)
            // Uses the same page offset as the type-2 select branch in initView.
            if (pos >= 0) {
                ToastUtils.showCenterToast("请先标记瑕疵位置")
                if (binding?.confirmVp?.adapter == exampleAdapter) {
                    setPagerPosition(photoAdapter.itemCount + pos)
                } else {
                    setPagerPosition(pos)
                }
                return
            }
            // pictureUrlList is created when null, so the coroutine's early return on a null list
            // does not fire for a current holder.
            photoPresenter.getCurrentHolder()?.let { currentHolder ->
                if (currentHolder.pictureUrlList == null) {
                    currentHolder.pictureUrlList = ArrayList()
                }
                // Runs on lifecycleScope, so it stops with the activity. An empty result from
                // sticker application returns before anything is broadcast or advanced.
                lifecycleScope.launch {
                    val pictureUrlList = currentHolder.pictureUrlList ?: return@launch
                    showProgressView(true, confirmAndFinish)
                    val list = applyStickerPhoto(pictureUrlList)
                    showProgressView(false, confirmAndFinish)
                    if (list.isEmpty()) return@launch
                    list.forEach { photo ->
                        photo.localPath?.let { localPath ->
                            broadcastPhotoAction(1, currentHolder.type, currentHolder.code, localPath)
                            savedLocalPaths.add(localPath)
                        }
                    }
                    // The pending list is released before advancing. When the caller asked to
                    // finish, the activity closes only if the advance left every holder filled.
                    updatePhotoList(photos)
                    photoPresenter.selectNext()
                    if (photoPresenter.isAllFilled()) {
                        refreshPhotoList()
                    } else {
                        updatePreviewState(true, 0)
                    }
                    updateTitle()
                    if (confirmAndFinish && photoPresenter.isAllFilled()) {
                        finish()
                    }
                }
            }
        } else {
            val presenter = photoPresenter
            presenter.getCurrentHolder()?.let { currentHolder ->
                if (currentHolder.pictureUrlList == null) {
                    currentHolder.pictureUrlList = ArrayList()
                }
                // Holders other than type 4 take just the first pending photo; type 4 takes every
                // one.
                if (currentHolder.type != 4) {
                    val photo = PhotoForCamera.Companion.Photo()
                    photo.localPath = photos[0].localPath
                    currentHolder.pictureUrlList?.add(photo)
                    // The photo is already in pictureUrlList with its original path, and the
                    // background compression later replaces that path.
                    uploadStatusChangeBeforeCompress(currentHolder, photo)
                } else {
                    for (localPhoto in photos) {
                        val photo = PhotoForCamera.Companion.Photo()
                        photo.localPath = localPhoto.localPath
                        currentHolder.pictureUrlList?.add(photo)
                        uploadStatusChangeBeforeCompress(currentHolder, photo)
                    }
                }
            }
            // Redraws the holder strip so the newly filled state shows before selectNext moves on.
            presenter.notifyDataSetChanged()
            updatePhotoList(photos)
            photoPresenter.selectNext()
            if (photoPresenter.isAllFilled()) {
                refreshPhotoList()
            } else {
                updatePreviewState(true, 0)
            }
            updateTitle()
        }
    }

    /**
     * Compresses on IO, then broadcasts the resulting path and redraws the presenter, so the
     * broadcast carries the final path.
     */
    private fun uploadStatusChangeBeforeCompress(
        holder: PhotoForCamera.Companion.PhotoHolder,
        photo: PhotoForCamera.Companion.Photo
    ) {
        lifecycleScope.launch {
            photo.localPath = compressFile(photo.localPath ?: "")
            broadcastPhotoAction(1, holder.type, holder.code, photo.localPath)
            photoPresenter.notifyDataSetChanged()
        }
    }

    /**
     * 删除当前照片
     */
    fun deleteCurrentPhoto() {
        // 当前不是预览模式，不允许删除
        if (binding?.confirmVp?.visibility != View.VISIBLE) return
        // For types 2 and 4 the pager may show the combined adapter, where pages from
        // photoAdapter.itemCount onward are pending photos. Example: 2 saved pictures and page 3
        // give localIndex 1, which is removed from stickerManager and photos. Lower pages are
        // saved pictures, removed with a broadcast.
        val currentHolderType = photoPresenter.getCurrentHolderType()
        if (currentHolderType == 2 || currentHolderType == 4) {
            val currentPosition =
                viewPagerPosition >= photoAdapter.itemCount
            if (currentPosition) {
                val localIndex = viewPagerPosition - photoAdapter.itemCount
                if (photos.isNotEmpty()) stickerManager.removeAt(localIndex)?.let { photo ->
                    photos.remove(photo)
                }
            } else {
                removePhotoAt(viewPagerPosition)
            }
            // When nothing is left in the combined adapter, the screen goes to capture with before
            // = true so the holder strip stays hidden.
            if (exampleAdapter.itemCount == 0) {
                updatePreviewState(true, 0, true)
            } else {
                updatePageIndicator()
            }
            refreshPositionList(false)
            // Recomputes the add button with the same 5 or 10 limits as state 5.
            if (binding?.positionRv?.visibility == View.VISIBLE) {
                // 当前处于主页面
                binding?.addBt?.visibility =
                    if ((photoPresenter.getCurrentHolder()?.pictureUrlList?.size ?: 0) < if (photoPresenter.getCurrentHolder()?.type == 2) 5 else 10) View.VISIBLE else View.INVISIBLE
                // When a saved picture was deleted and the holder is now empty, refreshPhotoList
                // switches to capture.
                if (!currentPosition && photoPresenter.getCurrentHolder()?.pictureUrlList.isNullOrEmpty()) {
                    refreshPhotoList()
                }
            }
        } else {
            // For other types, deletion applies only while saved pictures are shown; a pending
            // shot in the combined adapter is left alone here.
            if (binding?.confirmVp?.adapter == photoAdapter) {
                removePhotoAt(binding?.confirmVp?.currentItem)
                if (photoAdapter.itemCount == 0) {
                    updatePreviewState(true, 0)
                }
            }
        }
    }

    /**
     * When photoAdapter returns a removed photo, it is also dropped from the presenter and a
     * removal (action 0) is broadcast; the indicator is updated either way.
     */
    private fun removePhotoAt(position: Int?) {
        photoAdapter.removePhoto(position)?.let {
            photoPresenter.removePhoto(it)
            photoPresenter.getCurrentHolder()?.let { holder ->
                broadcastPhotoAction(
                    0,
                    holder.type,
                    holder.code,
                    it.localPath
                )
            }
        }
        updatePageIndicator()
    }

    /**
     * Shown from the example thumbnail with the holder's title and first example URL.
     */
    private val examplePopup: PicExamplePopWindow by lazy { PicExamplePopWindow(this) }

    // 由标记入口回到拍摄时为 true，按返回键时回到标记预览
    private var backPending = false

    /**
     * Runs on IO and passes both paths to stickerManager for logging and source deletion. The
     * original path is returned if the compressor yields a blank result or throws.
     */
    private suspend fun compressFile(path: String): String = withContext(Dispatchers.IO) {
        try {
            stickerManager.getCompressor().compressImage(this@CameraNewAc, path, 1024).also {
                stickerManager.logFileLengths(path, it)
                stickerManager.deleteSourceFile(path, it)
            }.takeIf { !TextUtil.isBlankOrNullString(it) } ?: path
        } catch (e: Exception) {
            e.printStackTrace()
            path
        }
    }

    /**
     * Runs stickerManager.applyImageList on IO with the pending photos and the holder's list;
     * dealWithPhotoConfirm broadcasts the returned photos' paths.
     */
    private suspend fun applyStickerPhoto(
        list: ArrayList<PhotoForCamera.Companion.Photo>
    ): ArrayList<PhotoForCamera.Companion.Photo> = withContext(Dispatchers.IO) {
        stickerManager.applyImageList(photos, list, this@CameraNewAc)
    }

    /**
     * Wraps the path in a LocalPhoto. Holders other than type 2 or 4 first release the pending
     * list and tag the photo with the holder code. Stickers are editable only for type 2, and the
     * position strip's limit is 10 for type 4 and 5 otherwise.
     */
    fun addPhotoPath(path: String) {
        photoPresenter.getCurrentHolder()?.let { holder ->
            when (holder.type) {
                2 -> {
                    val data = LocalPhoto().also {
                        it.localPath = path
                    }
                    photos.add(data)
                }

                4 -> {
                    photos.add(LocalPhoto().also { it.localPath = path })
                }

                else -> {
                    updatePhotoList(photos)
                    photos.add(LocalPhoto().also {
                        it.localPath = path
                        it.localCode = holder.code
                    })
                }
            }

            stickerManager.setReadOnly(holder.type != 2)
            positionManager.setMaxCount(if (holder.type != 4) 5 else 10)
            stickerManager.setDataList(photos)
        }

        updatePreviewState(false, 1)

        // Jumps to the last page, which is the newest shot when the combined adapter is showing.
        setPagerPosition((binding?.confirmVp?.adapter?.itemCount ?: 0) - 1)
    }

    /**
     * Returns a new filtered bitmap rotated by angle about the origin; the caller recycles the
     * source.
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    // 修正旋转
    private fun fixImageRotation(data: Uri, imagePath: String): String {
        // The bounds-only decode fills just outWidth and outHeight and yields no pixels. The full
        // image is then sampled at those bounds, and the EXIF orientation is read from the content
        // URI. Orientations of 90, 180 and 270 are rotated; any other value, flips included, keeps
        // the original path. A rotated image is saved to a new file whose path is returned, and
        // any exception also returns the original path.
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val decodeFile = BitmapFactory.decodeFile(imagePath, options)
            LogUtil.debug(
                "CameraNewAc",
                "rotateBitmapIfNeeded outWidth = ${options.outWidth} - ${options.outHeight}"
            )
            val bitmap = BitmapUtil.decodeSampled(imagePath, options.outWidth, options.outHeight)
            val inputStream = contentResolver.openInputStream(data)
            val exif =
                ExifInterface(inputStream!!)
            inputStream.close()
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            LogUtil.debug("CameraNewAc", "rotateBitmapIfNeeded orientation = $orientation")
            val rotatedBitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
                else -> bitmap
            }
            bitmap.recycle()
            decodeFile?.recycle()
            // Reference comparison: only the unrotated branch returns the same bitmap, so the
            // original file is kept.
            if (rotatedBitmap == bitmap) {
                return imagePath
            }
            val tempUri = BitmapUtil.saveToUri(this, rotatedBitmap)
            rotatedBitmap.recycle()
            return FileUtil.getPath(this@CameraNewAc, tempUri)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return imagePath
        }
    }

    /**
     * Reverses the registrations from onCreate and initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(photoUpdateReceiver)
        binding?.confirmVp?.unregisterOnPageChangeCallback(pageChangeCallback)
        stickerManager.clearAll()
    }

    /**
     * When dismissOverlays steps back a layer, this returns false without calling super.onKeyDown;
     * only on the main page does the default key handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && !dismissOverlays()) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Keeps the position strip's selection and the page indicator in step with swipes and
        // programmatic jumps.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            positionManager.setSelectedPosition(position)
            updatePageIndicator()
        }
    }

    private val positionManager: PhotoAdapter by lazy { PhotoAdapter() }

    /**
     * Saved pictures come first and sticker photos after them, which is why several places add or
     * subtract photoAdapter.itemCount.
     */
    private val exampleAdapter: ConcatAdapter by lazy { ConcatAdapter(photoAdapter, stickerManager) }

    /**
     * In the combined adapter this subtracts the saved-picture count. With 2 saved pictures, page
     * 3 gives 1, while page 0 gives -2. It returns 0 without a binding.
     */
    fun getCurrentPosition(): Int {
        return binding?.run {
            // 当前item类型时候示例图 减去偏移，表示当前对应标记处的位置
            if (confirmVp.adapter == exampleAdapter) confirmVp.currentItem - photoAdapter.itemCount
            else confirmVp.currentItem
        } ?: 0
    }

    /**
     * The raw pager index with no offset, unlike getCurrentPosition.
     */
    private val viewPagerPosition: Int
        get() = binding?.confirmVp?.currentItem ?: 0

    private val photoPresenter: PhotoHolderAdapter by lazy { PhotoHolderAdapter() }

    private val stickerManager: StickerAdapter by lazy { StickerAdapter() }

    private val photoAdapter: PhotoUploadAdapter by lazy {
        PhotoUploadAdapter().also {
            // A click of action type 1 rebroadcasts the photo as an add for the current holder;
            // other action types do nothing.
            it.setOnItemClickListener { actionType, photo ->
                when (actionType) {
                    1 -> {
                        photoPresenter.getCurrentHolder()?.let { holder ->
                            broadcastPhotoAction(
                                1,
                                holder.type,
                                holder.code,
                                photo.localPath
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * 点击回退键，多层回退
     */
    fun dismissOverlays(): Boolean {
        // Returns true only on the main screen, telling the caller to leave. From review or the
        // selection strip, it drops pending photos, reloads the holder and returns false. From
        // capture, backPending restores review of the pending shots (scene 1); otherwise it
        // reloads.
        if (binding?.positionRv?.visibility == View.VISIBLE) { // 主页
            return true
        }
        if (binding?.confirmGroup?.visibility == View.VISIBLE || binding?.cPositionRv?.visibility == View.VISIBLE) {   // 图片预览 或者 选择画面
            updatePhotoList(photos)
            refreshPhotoList()
            return false
        }
        if (backPending) {
            updatePreviewState(false, 1)
        } else {
            updatePhotoList(photos)
            refreshPhotoList()
        }
        return false
    }


}
