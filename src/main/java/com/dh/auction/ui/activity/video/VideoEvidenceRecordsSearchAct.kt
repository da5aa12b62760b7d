/*
 * Lets the user search video records by keyword and shows the results in one RecyclerView: pending
 * (not yet uploaded) videos, then uploaded records, then a footer. onCreate builds the views,
 * subscribes to the two LiveData lists on uploadVM, binds VideoUploadService and focuses the
 * search box. Each search asks uploadVM for both lists, and the observers refill the adapters and
 * toggle the empty view. The service binder reports upload changes through uploadCallback.
 * onDestroy clears that callback before it unbinds.
 */
package com.dh.auction.ui.activity.video

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import app.adapter.BottomAdapter
import app.binding.VideoEvidenceRecordsSearchBinding
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.video.VideoUploadService
import ui.video.adapter.UploadVideoAdapter
import ui.video.adapter.UploadedVideoAdapter
import com.dh.auction.ui.video.view.UploadPopWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util2.ToastUtils
/**
 * 视频证据记录搜索页面
 */
class VideoEvidenceRecordsSearchAct : BaseVideoRecordAc(), View.OnClickListener {

    private lateinit var binding: VideoEvidenceRecordsSearchBinding
    /**
     * Stays null until the service connects and again after it disconnects. Every use goes through
     * ?., so taps made before the connection do nothing.
     */
    var uploadBinder: VideoUploadService.UploadBinder? = null
    /**
     * Built on first use, so the popup exists only once an item that is not uploading has been
     * tapped.
     */
    private val uploadConfirmPop: UploadPopWindow by lazy {
        UploadPopWindow(this).apply {
            setPopText(
                "确认上传视频？",
                "上传后视频即可关联至物品售后信息",
                "取消",
                "确认上传"
            )
        }
    }
    private val itemAdapter by lazy {
        UploadVideoAdapter().apply {
            // Tapping an item that is already uploading calls startOrPauseUpload at once. Tapping
            // any other item first shows the confirmation popup.
            setItemClickListener { video ->
                if (video.isUploading) {
                    uploadBinder?.startOrPauseUpload(video, true)
                } else {
                    // The callback is replaced on every tap, so it always refers to the video
                    // tapped last. Only callback code 3 starts the upload; any other code does
                    // nothing.
                    uploadConfirmPop.setClickCallBack {
                        if (it == 3) {
                            uploadBinder?.startOrPauseUpload(video, true)
                        }
                    }
                    uploadConfirmPop.shouPop(binding.root)
                }
            }
            setOnDeleteListener { position, item, _ ->
                onDeleteUnUploadedResult(position, item)
            }
        }
    }
    private val bottomAdapter by lazy {
        BottomAdapter(this)
    }
    private val recordsAdapterInstance by lazy { UploadedVideoAdapter() }
    private fun recordsAdapter(): UploadedVideoAdapter = recordsAdapterInstance
    /**
     * Runs on the main dispatcher inside lifecycleScope, so view updates stop when the activity's
     * lifecycle ends. On UploadSuccess the current keyword is searched again to reload both lists;
     * an empty keyword skips the reload. For any other status, the progress and uploading flag are
     * written into the item and that row alone is refreshed.
     */
    val uploadCallback: (UploadVideo, Int, VideoUploadService.UploadStatus) -> Unit =
        { videoItem, progress, status ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (status == VideoUploadService.UploadStatus.UploadSuccess) {
                    binding.etKeyword.text?.toString()?.takeIf { it.isNotEmpty() }?.let {
                        searchVideos(it)
                    }
                } else {
                    videoItem.uploadProgress = progress
                    videoItem.isUploading = status == VideoUploadService.UploadStatus.Uploading
                    itemAdapter.updateVideo(videoItem)
                }
            }
        }
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            if (iBinder != null && iBinder is VideoUploadService.UploadBinder) {
                uploadBinder = iBinder
                iBinder.setUploadCallback(uploadCallback)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            uploadBinder?.setUploadCallback(null)
            uploadBinder = null
        }
    }

    private fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        // The order here fixes the display order: pending videos, then uploaded records, then the
        // footer.
        binding.rvRecords.adapter = ConcatAdapter(itemAdapter, recordsAdapter(), bottomAdapter)
        binding.rvRecords.addItemDecoration(SpaceItemDecoration())
        binding.rvRecords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    toggleKeyboard(true)
                }
            }
        })
        // With no item animator, the frequent progress rebinds update rows without change
        // animations.
        binding.rvRecords.itemAnimator = null
    }

    private fun initVm() {
        uploadVM.unUploadVideos.observe(this) {
            // A null emission counts as an empty list. Each file size is read from its path before
            // the list reaches the adapter.
            val list = it ?: emptyList()
            list.forEach {
                it.fileSize = getVideoSize(it.videoPath)
            }
            itemAdapter.setData(list)
            // The empty view is shown only when both adapters hold no items, so each observer
            // checks both counts.
            binding.emptyGroup.visibility =
                if (recordsAdapter().itemCount == 0 && itemAdapter.itemCount == 0)
                    View.VISIBLE else View.GONE
        }
        uploadVM.uploadedVideoListData.observe(this) {
            val list = it?.items ?: emptyList()
            recordsAdapter().setData(list)
            binding.emptyGroup.visibility =
                if (recordsAdapter().itemCount == 0 && itemAdapter.itemCount == 0)
                    View.VISIBLE else View.GONE
            // The footer is shown whenever either list has items.
            bottomAdapter.setVisible(recordsAdapter().itemCount != 0 || itemAdapter.itemCount != 0)
        }
    }

    private fun toggleKeyboard(hide: Boolean) {
        // Returns silently when the service is unavailable or no view has focus.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        currentFocus ?: return
        if (hide) {
            imm.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } else {
            imm.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun searchVideos(keyword: String) {
        uploadVM.loadUnUploadVideos(keyword)
        // Page 1 is requested, so every search starts the uploaded list from its first page.
        uploadVM.loadUploadedVideos(1, keyword)
    }

    private fun focusSearchInput() {
        binding.etKeyword.requestFocus()
        // The keyboard is requested 100 ms after focus is requested, not in the same step.
        binding.etKeyword.postDelayed({
            toggleKeyboard(false)
        }, 100)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.btn_search -> {
                val keyword = binding.etKeyword.text?.toString()
                // A null or empty keyword shows a toast and starts no search.
                if (keyword.isNullOrEmpty()) {
                    ToastUtils.showCenterToast("请输入物品编码")
                } else {
                    searchVideos(keyword)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoEvidenceRecordsSearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        initVm()
        bindService(Intent(this, VideoUploadService::class.java), connection, BIND_AUTO_CREATE)
        focusSearchInput()
    }

    /**
     * The callback is cleared before unbinding, so later progress reports no longer reach this
     * activity's views.
     */
    override fun onDestroy() {
        uploadBinder?.setUploadCallback(null)
        uploadBinder = null
        unbindService(connection)
        super.onDestroy()
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only adapter position 0 gets a 10 dp top gap. Every item gets 15 dp on each side and
            // 10 dp below, so neighbouring items end up 10 dp apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DimensionUtils.dpToPxInt(10)
            }
            outRect.left = DimensionUtils.dpToPxInt(15)
            outRect.right = DimensionUtils.dpToPxInt(15)
            outRect.bottom = DimensionUtils.dpToPxInt(10)
        }
    }

}
