/*
 * Base activity for after-sale screens. It shows a courier tracking popup and an upload popup, and
 * uses the upload popup to build and submit an appeal. Photos (up to 8) and videos (up to 3) are
 * picked from the gallery and uploaded one by one through AfterSaleAppealVM, whose photoList and
 * videoList feed the popup. The cloud-video adapter starts when uploadPop is first created;
 * updateDetail fills it with server videos fetched, decrypted and pre-checked for the current
 * merchandise. On confirm, the explanation, uploaded paths and checked cloud-video ids are posted,
 * and onCountChanged reports a coded response.
 */
package com.dh.auction.ui.personalcenter.ams

import app.adapter.CloudVideoAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dh.auction.R
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.LogInfo
import com.dh.auction.bean.ams.AMSDetail
import com.dh.auction.bean.ams.UploadPath
import com.dh.auction.bean.ams.WaitSendData
import com.dh.auction.bean.order.ExpressInfo
import com.dh.auction.bean.video.UploadedVideo2
import com.dh.auction.bean.video.UploadedVideoListBean2
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct
import com.dh.auction.ui.activity.video.VideoPlayerAct
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.personalcenter.mysale.AfterSaleAppealVM
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.binding.AppealPopupBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ams.ui.MediaAdapter2.MediaAction
import app.net.ApiUrls
import app.net.NetworkUtils2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.popup.LogisticsPointPopWindow
import app.popup.PicturePopWindow
import app.popup.UploadMediaPopup
import app.util2.AesCipherUtils
import app.util2.ClickFilter
import app.util2.ImageEngineFactory
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PermissionUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import java.io.File

import app.util2.ToastUtils
abstract class AMSInfoBaseActivity : BaseAMSManagerActivity() {
    /**
     * Set only by setupVideoRecycler, so it stays null until uploadPop has been built with a
     * non-null binding.
     */
    var uploadAdapter: CloudVideoAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Upload results arrive as the media type: 0 refreshes the photo grid and any other value
        // refreshes the video grid. Touching uploadPop here builds the popup on the first result.
        viewModel.uploadResult.observe(this) {
            if (it == 0) {
                uploadPop.refreshImages()
            } else {
                uploadPop.refreshVideos()
            }
        }
    }

    /**
     * Built once on first use and reused for every tracking request. Closing it restores the
     * status bar that showExpressPop changed.
     */
    private val expressPop by lazy {
        val pop = LogisticsPointPopWindow(this)
        pop.setBackgroundRes(R.color.black_halt_transparent_99)
        pop.setPopDismissListener {
            setPopShowChangeStatusBar(false)
        }
        pop
    }

    fun showExpressPop(
        view: View,
        expressCompanyIcons: String?,
        expressCompanyNames: String?,
        expressNo: String?,
    ) {
        // Nothing is shown when the tracking number is null. Otherwise the popup opens at once
        // with the courier entry, and the route log fills in when the network call returns.
        expressNo?.let {
            val expressAddBean = ExpressInfo.ExpressAddBean()
            expressAddBean.expressCompanyIcons = expressCompanyIcons
            expressAddBean.expressCompanyNames = expressCompanyNames
            expressAddBean.expressNo = expressNo
            expressPop.addExpress(expressAddBean)
            expressPop.shouPop(view)
            setPopShowChangeStatusBar(true)
            lifecycleScope.launch {
                val logs = fetchLogInfos(expressNo)
                // The request runs on the IO dispatcher, so the activity may already be finishing
                // when it returns; the popup is then left untouched.
                if (isFinishing) return@launch
                expressPop.setLogList(logs)
            }
        }
    }

    // ========= Upload Pop =================
    private val viewModel: AfterSaleAppealVM by lazy {
        ViewModelProvider(this)[AfterSaleAppealVM::class.java]
    }

    private fun openPhotoPicker() {
        // The remaining photo slots set the picker limit. For example, with 3 photos already
        // listed, at most 8 - 3 = 5 can be chosen.
        val selectMaxNum = 8 - viewModel.photoList.size
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.createEngine())
            .isDisplayCamera(false)
            .setMaxSelectNum(selectMaxNum)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (!result.isNullOrEmpty()) {
                        for (media in result) {
                            if (media == null) continue
                            val localUri = Uri.parse(media.path)
                            // Each picked image becomes a type-0 upload, keyed by the URI parsed
                            // from its path.
                            createUploadBean(localUri, File(media.path), 0)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }


    val uploadPop by lazy {
        UploadMediaPopup(this).apply {
            setEmptyVisibility(View.GONE)
            setTipVisibility(View.VISIBLE)
            setImageClickListener { position, path, action ->
                handlePhotoAction(position, path, action)
            }
            setVideoClickListener { position, path, action ->
                handleVideoAction(position, path, action)
            }
            setPopDismissListener {
                setStatusTextColor(true)
            }
            setMedia(viewModel.photoList, viewModel.videoList)
            // Validation is checked in order: an empty explanation, then fewer than 10 characters,
            // each showing a toast. Only text of 10 or more characters is submitted, and only then
            // does the popup close.
            setOnConfirmListener { photos, videos, explainStr ->
                if (explainStr.isNullOrEmpty()) {
                    ToastUtils.showCenterToast("请输入补充说明")
                } else if (explainStr.length < 10) {
                    ToastUtils.showCenterToast("补充说明最少10个字")
                } else {
                    // Server paths are comma-joined, and an item without an uploadPath adds an
                    // empty segment. For example, uploaded "a", pending null and uploaded "b" give
                    // "a,,b".
                    val photoImages =
                        photos?.joinToString(separator = ",") { it.uploadPath ?: "" } ?: ""
                    val videoFile =
                        videos?.joinToString(separator = ",") { it.uploadPath ?: "" } ?: ""
                    LogUtil.debug(TAG, "appealPopWindow = $")
                    // 上传数据
                    operateAfterSale(
                        detail?.saleOrderNo, explainStr,
                        photoImages, videoFile, getUploadedJsonArray()
                    )
                    popDismiss()
                }
            }
            // The cloud-video adapter is only created here, when uploadPop is first accessed.
            // Until then, getUploadedJsonArray returns an empty array, and loadUploadedVideos
            // creates the popup first so its results have somewhere to go.
            setupVideoRecycler(this.binding)
        }
    }

    /**
     * Photo actions from the popup grid. ADD needs a network connection and every requested
     * permission before the picker opens, and UPLOAD_AGAIN resends the same entry as type 0.
     */
    private fun handlePhotoAction(position: Int, path: UploadPath?, action: MediaAction) {
        when (action) {
            MediaAction.ADD -> {
                if (!NetworkUtils2.isNetworkAvailable(this@AMSInfoBaseActivity)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                PermissionUtils.requestPermissionsWithPop(
                    this@AMSInfoBaseActivity,
                    window?.decorView,
                    "相机使用权限说明：\n用于拍照、录制视频等场景\n存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件",
                    PermissionUtils.requiredPermissions
                ) { _, allGranted ->
                    if (allGranted) {
                        openPhotoPicker()
                    }
                }
            }

            MediaAction.SHOW -> {
                val picturePopWindow = PicturePopWindow.create(this@AMSInfoBaseActivity)
                picturePopWindow.showPicture(window?.decorView, path?.localUri)
            }

            MediaAction.DELETE -> {
                // The upload task is dropped in the view model before the entry leaves photoList,
                // and then the grid is redrawn.
                if (viewModel.photoList.isNotEmpty()) {
                    viewModel.deleteUploadTask(path)
                    viewModel.photoList.remove(path)
                    uploadPop.refreshImages()
                }
            }

            MediaAction.UPLOAD_AGAIN -> {
                if (!NetworkUtils2.isNetworkAvailable(this@AMSInfoBaseActivity)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                // A null path ends the action without a re-upload or refresh.
                viewModel.uploadSingleFile(path ?: return, 0)
                uploadPop.refreshImages()
            }
        }
    }

    /**
     * Mirrors handlePhotoAction for videos: uploads use type 1, the video grid is refreshed, and
     * SHOW plays the entry's server uploadPath instead of showing a local image.
     */
    private fun handleVideoAction(position: Int, path: UploadPath?, action: MediaAction) {
        when (action) {
            MediaAction.ADD -> {
                if (!NetworkUtils2.isNetworkAvailable(this@AMSInfoBaseActivity)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                PermissionUtils.requestPermissionsWithPop(
                    this@AMSInfoBaseActivity,
                    window?.decorView,
                    "相机使用权限说明：\n用于拍照、录制视频等场景\n存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件",
                    PermissionUtils.requiredPermissions
                ) { _, allGranted ->
                    if (allGranted) {
                        addVideoByEasy()
                    }
                }
            }

            MediaAction.SHOW -> {
                showVideo(path!!.uploadPath)
            }

            MediaAction.DELETE -> {
                if (viewModel.videoList.isNotEmpty()) {
                    viewModel.deleteUploadTask(path)
                    viewModel.videoList.remove(path)
                    uploadPop.refreshVideos()
                }
            }

            MediaAction.UPLOAD_AGAIN -> {
                if (!NetworkUtils2.isNetworkAvailable(this@AMSInfoBaseActivity)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                viewModel.uploadSingleFile(path ?: return, 1)
                uploadPop.refreshVideos()
            }
        }
    }

    private fun addVideoByEasy() {
        // Up to 3 videos are allowed in total. For example, with 1 already listed the picker
        // allows 2 more.
        val selectMaxNum = 3 - viewModel.videoList.size
        PictureSelector.create(this@AMSInfoBaseActivity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngineFactory.createEngine())
            .isDisplayCamera(false)
            .setMaxSelectNum(selectMaxNum)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (!result.isNullOrEmpty()) {
                        for (media in result) {
                            if (media == null) continue
                            // A video whose parsed URI matches an entry already in videoList is
                            // skipped with a toast. It is compared only with the list as it stands
                            // when the result is handled.
                            if (isDuplicateVideo(Uri.parse(media.path))) continue
                            val localUri = Uri.parse(media.path)
                            createUploadBean(localUri, File(media.path), 1)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Starts the upload first, then adds the entry to the matching list and refreshes the grid in
     * a coroutine on the main dispatcher. Type 0 means photo and type 1 means video; any other
     * type starts an upload that no list shows.
     */
    @Synchronized
    private fun createUploadBean(uri: Uri, file: File, type: Int) {
        val uploadPath = UploadPath()
        uploadPath.localUri = uri
        uploadPath.localFile = file
        viewModel.uploadSingleFile(uploadPath, type)
        lifecycleScope.launch(Dispatchers.Main) {
            if (type == 0) {
                viewModel.photoList.add(uploadPath)
                uploadPop.refreshImages()
            } else if (type == 1) {
                viewModel.videoList.add(uploadPath)
                uploadPop.refreshVideos()
            }
        }
    }

    /**
     * Default hook that calls JumpUtils.trackAndJump with an empty JSON object; subclasses may
     * override it.
     */
    open fun onDetailLoaded(detail: AMSDetail?) {
        JumpUtils.trackAndJump(this, JSONObject(), true)
    }

    // ========= Helper Methods =================
    companion object {
        private const val TAG = "AMSInfoBaseActivity"
    }

    fun openWebPage(id: String) {
        startActivity(
            Intent(this, TsNoTitleWebViewActivity::class.java)
                .apply {
                    // The page URL is the article base URL with the given id appended. The second
                    // extra asks the web page to hide the status bar.
                    putExtra("Web_Url", ApiUrls.articleDetailsFromAppUrl + id)
                    putExtra("is_show_status_bar", false)
                })
    }

    private fun isDuplicateVideo(uri: Uri): Boolean {
        for (upload in viewModel.videoList) {
            if (upload.localUri == uri) {
                ToastUtils.showCenterToast("请勿选择重复的视频")
                return true
            }
        }
        return false
    }

    // =========== Express Logic ===========

    private suspend fun fetchLogInfos(expressNo: String?): List<LogInfo> {
        // Runs on the IO dispatcher. It posts {"expressNo": ...} to the tracking route endpoint
        // with the current time string and returns the parsed log list.
        return withContext(Dispatchers.IO) {
            LogUtil.debug(TAG, "result log = $expressNo")
            val param = JSONObject()
            try {
                param.put("expressNo", expressNo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "", ApiUrls.expressRouteUrl, param.toString()
            )
            parseLogInfoList(result)
        }
    }

    /**
     * Returns an empty list for a blank body, for a body missing either "code" or "data", for a
     * non-"0000" code, or on malformed JSON. Because "data" must be present, an error reply
     * without it shows no toast.
     */
    private fun parseLogInfoList(json: String): List<LogInfo> {
        LogUtil.debug(TAG, "result log = $json")
        val logList: MutableList<LogInfo> = ArrayList()
        if (TextUtil.isBlankOrNullString(json)) {
            return logList
        }
        try {
            val jsonObject = JSONObject(json)
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return logList
            }
            // For example, a "0000" reply whose data array has two objects gives two LogInfo
            // entries, each parsed by Gson from its JSON text.
            if (jsonObject.getString("code") == "0000") {
                val array = jsonObject.getJSONArray("data")
                val gson = Gson()
                val n = array.length()
                for (i in 0 until n) {
                    val logInfo = gson.fromJson(array[i].toString(), LogInfo::class.java)
                    logList.add(logInfo)
                }
            } else {
                if (jsonObject.has("message")) {
                    if (!TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                        ToastUtils.showCenterToast(jsonObject.getString("message"))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return logList
    }

    // 通用的构建 AddressInfo
    fun buildAddressInfo(detail: AMSDetail?): AddressInfo? {
        // Null unless biddingOrderDTO exists and phone, recipient, county and street address are
        // all non-blank; the DTO id becomes the address id.
        val biddingOrderDTO = detail?.biddingOrderDTO ?: return null
        if (TextUtil.isBlankOrNullString(biddingOrderDTO.phone)
            || TextUtil.isBlankOrNullString(biddingOrderDTO.recipient)
            || TextUtil.isBlankOrNullString(biddingOrderDTO.customerCounty)
            || TextUtil.isBlankOrNullString(biddingOrderDTO.customerAddress)
        ) {
            return null
        }
        return AddressInfo().apply {
            name = biddingOrderDTO.recipient
            phone = biddingOrderDTO.phone
            region = biddingOrderDTO.customerCounty
            addr = biddingOrderDTO.customerAddress
            id = biddingOrderDTO.id
        }
    }

    // 通用的构建 WaitSendData 列表
    fun buildWaitSendList(detail: AMSDetail?): ArrayList<WaitSendData> {
        // Holds at most one entry, built from the locked merchandise. It is empty when detail or
        // lockedMerchandiseDTO is null, and overTime falls back to 0 when there is no after-sale
        // record.
        val waitSendDatas = ArrayList<WaitSendData>()
        if (detail == null) return waitSendDatas

        WaitSendData().apply {
            val lockedDTO = detail.lockedMerchandiseDTO
            if (lockedDTO != null) {
                product = lockedDTO.model
                skuDesc = lockedDTO.skuDesc
                merchandiseId = lockedDTO.merchandiseId
                evaluationLevel = lockedDTO.evaluationLevel
                dealPrice = lockedDTO.transactionPrice
                overTime = detail.afterSaleOrderRecordDTO?.overTime ?: 0L
                afterSaleOrderNo = detail.afterSaleOrderRecordDTO?.saleOrderNo
                waitSendDatas.add(this)
            }
        }
        return waitSendDatas
    }

    // 弹出 WaitSendList
    fun showWaitSendPop(anchorView: View?, detail: AMSDetail?) {
        // An empty item list shows a toast instead of the popup. A null address is still passed to
        // showTimePop.
        val waitSendDatas = buildWaitSendList(detail)
        val addressInfo = buildAddressInfo(detail)
        if (waitSendDatas.size == 0) {
            ToastUtils.showCenterToast("未获取到物品信息")
        } else {
            showTimePop(anchorView, waitSendDatas, addressInfo, false)
        }
    }

    /**
     * detail 加载完成后视频加载
     */
    fun updateDetail(detail: AMSDetail?) {
        // The stored detail supplies saleOrderNo when the upload popup is confirmed.
        this.detail = detail
        loadUploadedVideos(detail?.merchandiseId)
    }

    /**
     * Written only through updateDetail.
     */
    var detail: AMSDetail? = null
        private set

    suspend fun fetchUploadedVideos(merchandiseId: String?): UploadedVideoListBean2 {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            // optMerchandiseId不为空，则否则不传参数
            var optMerchandiseId = ""
            // A blank id leaves the query at page 1 of size 9. For example, "123" gives
            // "?pageSize=9&pageNum=1&merchandiseId=123".
            if (!TextUtil.isBlankOrNullString(merchandiseId)) {
                optMerchandiseId = "&merchandiseId=$merchandiseId"
            }
            val param = "?pageSize=9&pageNum=1$optMerchandiseId"
            val response = NetRequestTool.getNetRequestToolInstance().getRequest(
                timestamp, "", ApiUrls.videoPageListUrl + param
            )
            // The extracted data string is AES-decrypted before Gson parses it. Every returned
            // item is marked checked and the bean is stamped with result code "0000"; a blank data
            // string yields an empty bean.
            val dataStr = parseDataStr(response)
            if (!TextUtil.isBlankOrNullString(dataStr)) {
                val data = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
                val bean = Gson().fromJson(data, UploadedVideoListBean2::class.java)
                bean.items?.forEach { item -> item.isChecked = true }
                bean.result_code = "0000"
                bean
            } else {
                UploadedVideoListBean2(ArrayList(), false, 0, 0, 0)
            }
        }
    }

    fun loadUploadedVideos(merchandiseId: String?) {
        lifecycleScope.launch {
            val bean = fetchUploadedVideos(merchandiseId)
            // 在UI线程更新UI
            val videoList = ArrayList<UploadedVideo2>()
            // Only items of type 1 or 2 are shown, and all of them start checked, so they count as
            // selected evidence unless the user unchecks them.
            bean.items?.forEach { item ->
                if (item.type == 1 || item.type == 2) {
                    item.isChecked = true
                    videoList.add(item)
                }
            }
            if (uploadAdapter == null) uploadPop
            uploadAdapter?.setVideos(videoList, true)
        }
    }

    /**
     * Returns the adapter's checked video ids, or an empty array while no adapter exists.
     */
    fun getUploadedJsonArray(): JSONArray {
        return uploadAdapter?.checkedIdsJson ?: JSONArray()
    }

    /**
     * A null binding leaves the adapter untouched. Each call with a binding replaces uploadAdapter
     * with a new adapter in a 3-column grid, and its listener handles type 0 as browse-more and
     * type 1 as play.
     */
    fun setupVideoRecycler(binding: AppealPopupBinding?) {
        if (binding != null) {
            binding.cloudVideoTitle.setText("云视频证据")
            binding.cloudVideoTip.setText("(推荐使用)")
            binding.cloudVideoRecycler.layoutManager = GridLayoutManager(this, 3)
            uploadAdapter = CloudVideoAdapter()
            uploadAdapter?.let { adapter ->
                binding.cloudVideoRecycler.adapter = adapter
                adapter.setListener { type, position, video ->
                    if (type == 0) {
                        // 浏览更多云视频
                        openVideoEvidenceEntrance()
                    } else if (type == 1) {
                        // 播放云视频
                        video?.fileUrl?.let { showVideo(it) }
                    }
                }
            }
        }
    }

    private fun openVideoEvidenceEntrance() {
        val intent = Intent(this, VideoEvidenceEntranceAct::class.java)
        startActivity(intent)
    }

    private fun showVideo(uri: String) {
        // ClickFilter limits repeated taps, and blank URIs never start the player.
        if (ClickFilter.isClickAllowed() && !TextUtil.isBlankOrNullString(uri)) {
            VideoPlayerAct.start(this, uri, true)
        }
    }

    private fun operateAfterSale(
        id: String?, extraExplain: String, photoImages: String, videoFile: String, newVideoFile: JSONArray
    ) {
        lifecycleScope.launch {
            // Only non-empty fields are added, so a reply without photos, videos or cloud videos
            // omits those keys. The photo list is sent under "phoneImages".
            val jsonObject = JSONObject()
            try {
                jsonObject.put("afterSaleOrderNo", id)
                jsonObject.put("extraExplain", extraExplain)
                if (photoImages.length > 0) {
                    jsonObject.put("phoneImages", photoImages)
                }
                if (videoFile.length > 0) {
                    jsonObject.put("videoFile", videoFile)
                }
                if (newVideoFile.length() > 0) {
                    jsonObject.put("newVideoFile", newVideoFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val param = jsonObject.toString()
            val result = appealCommit(param)
            if (NetworkUtils2.isNetworkAvailable(this@AMSInfoBaseActivity)) {
                try {
                    val json = JSONObject(result)
                    // onCountChanged fires with 1 for any reply that has a code, whatever its
                    // value. The message is shown only for non-"0000" codes with non-blank text,
                    // and parse errors are printed.
                    if (json.has("code")) {
                        onCountChanged?.invoke(1)
                        if (json.getString("code") != "0000" && json.has("message")
                            && !TextUtil.isBlankOrNullString(json.getString("message"))
                        ) {
                            ToastUtils.showCenterToast(json.getString("message"))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showCenterToast("请检查网络连接")
            }
            val currResultStr = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(currResultStr)) {
                val decryptData = AesCipherUtils.decryptAes(currResultStr, "AES_KEY_16_BYTES")
            }
        }
    }

    /**
     * Posts the prepared body on the IO dispatcher to the appeal endpoint and returns the raw
     * response text.
     */
    private suspend fun appealCommit(param: String): String {
        return withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "", ApiUrls.noReasonRejectAppealUrl,
                param
            )
        }
    }

    /**
     * Set by the host; invoked from operateAfterSale as described above.
     */
    var onCountChanged: ((Int) -> Unit)? = null
}
