/*
 * Shows the local videos still to upload and the account's uploaded videos in one RecyclerView,
 * swapping its adapter by tab. Every tab change goes through selectTab, then onTabChecked, then
 * loadRecords, and the uploadVM observers fill the adapters, end the refresh and toggle the empty
 * view. Uploads are started and tracked through VideoUploadService, bound for the screen's
 * lifetime. Other screens leave work for the next onResume through the companion's flags, and a
 * socket binder is kept only while a recording screen has SocketService running.
 */
package com.dh.auction.ui.activity.video

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BottomAdapter
import app.binding.VideoEvidenceRecordsBinding
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.ui.video.VideoUploadService
import com.dh.auction.ui.video.socket.SocketService
import com.dh.auction.ui.video.view.UploadPopWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.video.adapter.UploadVideoAdapter

/**
 * 视频取证入口: the records of this device ("已录制", videos waiting to upload) and of the account
 * ("已上传"), the way to start a new recording (tipTv opens the recording mode screen) and to search
 * the records. The recording flow comes back here through launch/launchWithAction.
 */
class VideoEvidenceEntranceAct : BaseVideoRecordAc(), View.OnClickListener {

    companion object {
        private const val KEY_ACTION = "key_video_evidence_action"
        private const val KEY_SHOW_RECORDED = "key_video_evidence_show_recorded"

        /** Tabs of typeSelector. */
        private const val TAB_RECORDED = 0
        /**
         * The values double as typeSelector child positions, matching the title order in initView,
         * since selectTab compares them with checkedChildPosition.
         */
        private const val TAB_UPLOADED = 1

        /** Action codes sent back by the recording screens. */
        private const val ACTION_VIEW_UPLOADING = 1
        private const val ACTION_VIEW_UPLOADED = 2
        /**
         * handleIntent reads 0, the default, as no action.
         */
        private const val ACTION_CONTINUE_RECORDING = 3

        /** "本机录制" or "协同录制", chosen on the recording mode screen. */
        @get:JvmName("recordingMethodValue")
        @set:JvmName("recordingMethodValue")
        var recordingMethod: String = "本机录制"

        /** In cooperative recording: "拍摄端" or "控制端". */
        @get:JvmName("recordingPortValue")
        @set:JvmName("recordingPortValue")
        var recordingPort: String = ""

        /**
         * The property getter is renamed with JvmName so that this function and the property's own
         * getter do not clash on the JVM.
         */
        fun getRecordingMethod(): String = recordingMethod

        fun getRecordingPort(): String = recordingPort

        /** Set when an upload finished in the background; the lists reload on the next resume. */
        private var refreshRequired = false

        /** Set when the user kept a recorded video for later; the recorded tab shows on return. */
        private var showRecordedPending = false

        /** The socket service of the cooperative recording, while this screen is bound to it. */
        private var socketBinder: SocketService.SocketBinder? = null

        /**
         * Consumed and cleared by the next onResume of an entrance screen; until one resumes the
         * flag stays set.
         */
        @JvmStatic
        fun setRefreshRequired(required: Boolean) {
            refreshRequired = required
        }

        /**
         * Read in onResume: the recorded tab is selected once and the flag cleared.
         */
        @JvmStatic
        fun refreshEpDialog(show: Boolean) {
            showRecordedPending = show
        }

        /** Whether the two phones of a cooperative recording are connected. */
        @JvmStatic
        fun isConnected(): Boolean = socketBinder?.isConnected() == true

        /**
         * With CLEAR_TOP and SINGLE_TOP a running entrance receives the intent in onNewIntent;
         * otherwise a new one reads it in onCreate.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, showRecorded: Boolean = false) {
            val intent = Intent(context, VideoEvidenceEntranceAct::class.java)
            // Brings the existing entrance back and closes the recording screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(KEY_SHOW_RECORDED, showRecorded)
            context.startActivity(intent)
        }

        /**
         * A nonzero action takes precedence over any show-recorded extra in handleIntent.
         */
        @JvmStatic
        fun launchWithAction(context: Context, action: Int) {
            val intent = Intent(context, VideoEvidenceEntranceAct::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(KEY_ACTION, action)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: VideoEvidenceRecordsBinding
    private var currentTab = TAB_RECORDED
    /**
     * Count of uploaded pages loaded so far; a load-more asks for the next one.
     */
    private var uploadedPage = 1
    /**
     * Null until the service connects, so row taps before that do nothing.
     */
    private var uploadBinder: VideoUploadService.UploadBinder? = null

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

    private val recordedAdapter by lazy {
        UploadVideoAdapter().apply {
            setItemClickListener { video ->
                if (video.isUploading) {
                    uploadBinder?.startOrPauseUpload(video, true)
                } else {
                    // The callback is replaced on every tap so that it refers to the video tapped
                    // last.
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

    private val bottomAdapter by lazy { BottomAdapter(this) }

    /**
     * Posted to the main scope before touching views, and dropped with lifecycleScope once the
     * screen is destroyed. A finished upload reloads the current tab's list, while any other
     * status only redraws that video's row with its progress.
     */
    private val uploadCallback: (UploadVideo, Int, VideoUploadService.UploadStatus) -> Unit =
        { video, progress, status ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (status == VideoUploadService.UploadStatus.UploadSuccess) {
                    loadRecords()
                } else {
                    video.uploadProgress = progress
                    video.isUploading = status == VideoUploadService.UploadStatus.Uploading
                    recordedAdapter.updateVideo(video)
                }
            }
        }

    /**
     * Hands the progress callback to the service once bound; onDestroy and a lost connection take
     * it back.
     */
    private val uploadConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service is VideoUploadService.UploadBinder) {
                uploadBinder = service
                service.setUploadCallback(uploadCallback)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            uploadBinder?.setUploadCallback(null)
            uploadBinder = null
        }
    }

    private val socketConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service is SocketService.SocketBinder) {
                socketBinder = service
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            socketBinder = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoEvidenceRecordsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        initVm()
        // BIND_AUTO_CREATE starts the upload service if it is not running.
        bindService(Intent(this, VideoUploadService::class.java), uploadConnection, BIND_AUTO_CREATE)
        // Flag 0: binds only to a socket service that a recording screen already started.
        bindService(Intent(this, SocketService::class.java), socketConnection, 0)
        // Comes last: selectTab relies on the tab listener set in initView and the observers set
        // in initVm.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored so that later reads of intent see the latest launch.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (showRecordedPending) {
            showRecordedPending = false
            selectTab(TAB_RECORDED)
        }
        if (refreshRequired) {
            refreshRequired = false
            loadRecords()
        }
    }

    /**
     * The callback is cleared before unbinding so that the service stops calling into this screen.
     * socketBinder lives in the companion and would outlive the screen, so it is cleared too and
     * isConnected reports false.
     */
    override fun onDestroy() {
        uploadBinder?.setUploadCallback(null)
        unbindService(uploadConnection)
        unbindService(socketConnection)
        socketBinder = null
        super.onDestroy()
    }

    /**
     * An action wins over the show-recorded extra. With neither, which includes a null intent, the
     * current tab is reselected and reloaded. For example, launch(context, true) gives action 0
     * and the extra true, so the recorded tab shows.
     */
    private fun handleIntent(intent: Intent?) {
        val action = intent?.getIntExtra(KEY_ACTION, 0) ?: 0
        when {
            action == ACTION_VIEW_UPLOADED -> selectTab(TAB_UPLOADED)
            action == ACTION_VIEW_UPLOADING -> selectTab(TAB_RECORDED)
            action == ACTION_CONTINUE_RECORDING -> {
                selectTab(TAB_RECORDED)
                startRecording()
            }
            intent?.getBooleanExtra(KEY_SHOW_RECORDED, false) == true -> selectTab(TAB_RECORDED)
            else -> selectTab(currentTab)
        }
    }

    private fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.tipTv.setOnClickListener(this)
        binding.typeSelector.setTitles(arrayOf("已录制", "已上传"))
            .setCheckedChangeListener { _, checkedId -> onTabChecked(checkedId) }
        binding.rvRecords.layoutManager = LinearLayoutManager(this)
        binding.rvRecords.addItemDecoration(VideoEvidenceRecordsSearchAct.SpaceItemDecoration())
        // Rows are redrawn on every progress update, without a change animation.
        binding.rvRecords.itemAnimator = null
        binding.refreshLayout.setOnRefreshListener { loadRecords() }
        // Only the uploaded tab pages; on the recorded tab the load-more ends at once.
        binding.refreshLayout.setOnLoadMoreListener {
            if (currentTab == TAB_UPLOADED) {
                // Example: after 45 rows uploadedPage is 2, so this asks for page 3.
                uploadVM.loadUploadedVideos(uploadedPage + 1, null) {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun initVm() {
        uploadVM.unUploadVideos.observe(this) {
            val list = it ?: emptyList()
            // Each video's file size is read from its path before the list is shown.
            list.forEach { video -> video.fileSize = getVideoSize(video.videoPath) }
            recordedAdapter.setData(list)
            binding.refreshLayout.finishRefresh()
            updateEmpty()
        }
        // A reply carries every row loaded so far, and setData replaces the list. Worked example:
        // 45 rows give (45 + 29) / 30 = 2 pages, 60 give 2 and none give 0.
        uploadVM.uploadedVideoListData.observe(this) {
            val list = it?.items ?: emptyList()
            adapter.setData(list)
            // The page count follows the loaded rows (VideoUploadVM asks for pages of 30 rows).
            uploadedPage = (list.size + 29) / 30
            // Load-more stays on while the reply says another page exists; the footer shows only
            // on the last page of a non-empty list.
            binding.refreshLayout.setEnableLoadMore(it?.nextPage == true)
            bottomAdapter.setVisible(it?.nextPage != true && list.isNotEmpty())
            binding.refreshLayout.finishRefresh()
            updateEmpty()
        }
    }

    private fun onTabChecked(checkedId: Int) {
        // Any id other than TAB_UPLOADED is taken as the recorded tab.
        currentTab = if (checkedId == TAB_UPLOADED) TAB_UPLOADED else TAB_RECORDED
        binding.rvRecords.adapter = if (currentTab == TAB_UPLOADED) {
            ConcatAdapter(adapter, bottomAdapter)
        } else {
            // Load-more is turned off here for the recorded tab; on the uploaded tab the observer
            // sets it.
            binding.refreshLayout.setEnableLoadMore(false)
            recordedAdapter
        }
        loadRecords()
    }

    private fun selectTab(tab: Int) {
        // setCheck reports the new tab through the checked-change listener.
        if (binding.typeSelector.checkedChildPosition == tab) {
            // Already checked, so no change event would come; the tab is applied here, which also
            // reloads it.
            onTabChecked(tab)
        } else {
            binding.typeSelector.setCheck(tab)
        }
    }

    private fun loadRecords() {
        if (currentTab == TAB_UPLOADED) {
            // Always page 1, so a refresh replaces the list and the observer recounts
            // uploadedPage.
            uploadVM.loadUploadedVideos(1, null, null)
        } else {
            uploadVM.loadUnUploadVideos(null)
        }
    }

    private fun updateEmpty() {
        // The uploaded count is taken from adapter alone, leaving out the footer row of
        // bottomAdapter.
        val count = if (currentTab == TAB_UPLOADED) adapter.itemCount else recordedAdapter.itemCount
        binding.emptyGroup.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    /**
     * Opens the recording mode screen, where the flow of a new recording begins.
     */
    private fun startRecording() {
        startActivity(Intent(this, VideoEvidenceSwitchModeAct::class.java))
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnBack -> finish()
            binding.btnSearch -> startActivity(Intent(this, VideoEvidenceRecordsSearchAct::class.java))
            binding.tipTv -> startRecording()
        }
    }
}
