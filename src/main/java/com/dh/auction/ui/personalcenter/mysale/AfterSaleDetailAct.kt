/*
 * Shows one seller-side after-sale order and lets the seller act on it. onCreate reads the goods
 * id, order number and flags from the intent, then observeData starts loading through manageVM.
 * Each orderDetail emission runs the bind* methods in a fixed order, and together they fill the
 * goods card, appeal cards, check reports, records and audit basis. The buttons on the goods card
 * go through onClick to manageVM operations. The appeal button opens uploadPopup, which shares
 * appealVM's photo and video lists. Media picked with PictureSelector is uploaded through
 * appealVM, and appealVM.uploadResult refreshes the popup. Every operateResult triggers a reload.
 * The companion exposes private members to helper code and builds the launch intents.
 */
package com.dh.auction.ui.personalcenter.mysale

import ams.ui.MediaAdapter2
import ams.ui.OptionAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.aftersale.AfterSaleTextKt.formatFlawTypes
import app.binding.AfterSaleAppealInfoBinding
import app.binding.AfterSaleDetailBinding
import app.net.NetworkUtils2
import app.popup.DeviceInfoPicturePopWindow
import app.popup.PicturePopWindow
import app.popup.UploadMediaPopup
import app.util2.AppExecutors
import app.util2.DateUtil
import app.util2.DrawableUtils
import app.util2.ImageEngineFactory
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.PermissionUtils
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.ToastUtils
import app.util2.formatGroupedNumber
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.ams.UploadPath
import com.dh.auction.bean.mysale.AfterSaleInformationDTO
import com.dh.auction.bean.mysale.AfterSaleOrderDetail
import com.dh.auction.bean.mysale.ScmOutAfterSaleInformation
import com.dh.auction.survey.AppDatabase
import com.dh.auction.ui.activity.web.WebViewActivity
import com.dh.auction.view.UnionAfterSaleInfoView
import com.dh.auction.view.UnionAfterSaleMediaView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import survey2.BehaviorRecord
import survey2.BehaviorRepository
import survey2.PageKeys
import survey2.SurveyDialogUtils
import survey2.SurveyParams
import survey2.SurveyType
import java.io.File

import app.util2.TimeUtil
/**
 * 全部售后详情（使用 UnionAfterSale* 组件）
 */
class AfterSaleDetailAct : AfterSaleDetailBaseAct(), View.OnClickListener {
    /**
     * Inflated in onCreate. Every bind method, the click handlers and the lazy uploadPopup read
     * it, so none of them may run before onCreate has assigned it.
     */
    private lateinit var binding: AfterSaleDetailBinding
    /**
     * Starts as the intent extra. When it is empty, the first detail response fills it from
     * afterSaleOrderDTO.orderNo, so later reloads send a real order number: countdown end,
     * pull-to-refresh and operateResult.
     */
    private var orderNo: String = ""

    /**
     * Scoped to this activity. Its orderDetail LiveData drives all binding, and onClick reads its
     * current value as the detail to act on.
     */
    private val manageVM: AfterSaleManageVM by lazy {
        ViewModelProvider(this)[AfterSaleManageVM::class.java]
    }

    /**
     * Asks before deleting a confirmed result. The dialog text gains an extra line about pending
     * make-up or refund notices only when platformReview is 2; missing platformReview counts as 0.
     * Confirming hands the detail to delWithConfirmCoroutine. The dialog is launched in
     * lifecycleScope, so it is bound to this activity's lifecycle.
     */
    private fun confirmAndDelete(detail: AfterSaleOrderDetail) {
        lifecycleScope.launch {
            DialogUtils.showDeleteDialog(
                this@AfterSaleDetailAct,
                title = "提示",
                content = if ((detail.afterSaleOrderDTO?.platformReview ?: 0) == 2) "是否删除已确认的结果\n平台审核与实物审核的补差或退款通知，建议确认收货后再删除" else "是否删除已确认的结果",
                cancelText = "取消",
                confirmText = "删除",
                drawableId = null,
                view = null,
                onConfirm = {
                    delWithConfirmCoroutine(detail, this@AfterSaleDetailAct)
                }
            )
        }
    }
    /**
     * Owns photoList and videoList. uploadPopup is given these same list objects through setMedia,
     * so adding or removing here changes what the popup shows once it is refreshed.
     */
    private val appealVM: AfterSaleAppealVM by lazy {
        ViewModelProvider(this)[AfterSaleAppealVM::class.java]
    }

    /**
     * Assigned at the start of every bindGoodsInfo call, even when that call returns early. The
     * customer-service click reads it; before the first load it is null and the tracked fields
     * fall back to empty strings.
     */
    private var currentDetail: AfterSaleOrderDetail? = null // 保存当前详情数据

    /**
     * Comes from the intent and never changes. In bindGoodsInfo it picks between the
     * completed-order rows (handling result, debit time, serial number) and the in-progress rows
     * (push time, reason, review).
     */
    private var isCompleted: Boolean = false

    /**
     * Created on first use. Only the original check report's picture click shows it.
     */
    private val picturePopup: DeviceInfoPicturePopWindow by lazy {
        DeviceInfoPicturePopWindow.create(this)
    }

    /**
     * Dismissing the popup calls setStatusTextColor(true), which reverses the
     * setStatusTextColor(false) that onClick applies when it shows the popup.
     */
    private val uploadPopup: UploadMediaPopup by lazy {
        UploadMediaPopup(this).apply {
            setImageClickListener { position, p, a -> handlePhotoAction(position, p, a) }
            setVideoClickListener { position, p, a -> handleVideoAction(position, p, a) }
            setPopDismissListener {
                setStatusTextColor(true)
            }

            // 设置引用
            setMedia(appealVM.photoList, appealVM.videoList)
            // 监听数据变化
            setOnConfirmListener(AppealSubmitAction(this, this@AfterSaleDetailAct))
            // This runs only when the popup is first created, on the first appeal tap. The popup's
            // cloud video list is set up and the already uploaded videos are fetched at that
            // moment, not in onCreate.
            this@AfterSaleDetailAct.initBinding(binding)
            this@AfterSaleDetailAct.loadUploadedVideos(merchandiseId)
        }
    }

    /**
     * Handles the image actions of the upload popup. ADD checks the network, then permissions,
     * then opens the gallery. SHOW previews the local file. UPLOAD_AGAIN resubmits the same
     * UploadPath as type 0. DELETE cancels the path's upload task and removes it from the shared
     * photo list. Every branch that changes the list ends with refreshImages so the popup redraws.
     */
    private fun handlePhotoAction(
        position: Int,
        path: UploadPath?,
        action: MediaAdapter2.MediaAction
    ) {
        when (action) {
            MediaAdapter2.MediaAction.ADD -> {
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                // The rationale popup is shown while permissions are requested. The gallery opens
                // only when every permission is granted; a partial or full denial silently does
                // nothing.
                PermissionUtils.requestPermissionsWithPop(
                    this@AfterSaleDetailAct,
                    binding.root,
                    "相机使用权限说明：\n用于拍照、录制视频等场景\n存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件",
                    PermissionUtils.requiredPermissions
                ) { _, allGranted ->
                    if (allGranted) {
                        openPhotoGallery()
                    }
                }
            }

            MediaAdapter2.MediaAction.SHOW -> {
                val picturePop: PicturePopWindow = PicturePopWindow.create(this)
                // Uses localUri rather than the uploaded address, so a photo can be previewed
                // before or after its upload finishes.
                picturePop.showPicture(binding.root, path?.localUri)
            }

            MediaAdapter2.MediaAction.UPLOAD_AGAIN -> {
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                // A retry with no path does nothing. Otherwise the same UploadPath object is
                // resubmitted, so the entry already in photoList is reused and no second entry is
                // added.
                path ?: return
                appealVM.uploadSingleFile(path, 0)
                uploadPopup.refreshImages()
            }

            MediaAdapter2.MediaAction.DELETE -> {
                // The task is cancelled first, then the entry is removed and the popup redrawn.
                // When the list is already empty the tap is ignored.
                if (appealVM.photoList.isNotEmpty()) {
                    appealVM.deleteUploadTask(path)
                    appealVM.photoList.remove(path)
                    uploadPopup.refreshImages()
                }
            }
        }
    }

    /**
     * Compares the picked video's local Uri with every entry already in videoList. On the first
     * match it shows a toast and returns true, so the caller skips only that file. Photos are not
     * checked this way.
     */
    private fun isDuplicateVideo(uri: Uri): Boolean {
        for (item in appealVM.videoList) {
            if (item.localUri == uri) {
                ToastUtils.showCenterToast("请勿选择重复的视频")
                return true
            }
        }
        return false
    }

    fun openPhotoGallery() {
        // At most eight photos in total. With three already in the list, for example, 8 - 3 = 5
        // more may be picked in this pass.
        val canSelectImagesMaxNum = 8 - appealVM.photoList.size
        PictureSelector.create(this@AfterSaleDetailAct)
            .openGallery(SelectMimeType.ofImage()) // 只显示图片类型
            .setImageEngine(ImageEngineFactory.create())
            .isDisplayCamera(false)
            .setMaxSelectNum(canSelectImagesMaxNum)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {

                    // A null or empty result leaves the lists untouched.
                    result ?: return

                    if (result.isEmpty()) return

                    for (localMedia in result) {

                        localMedia ?: continue

                        // The picker path becomes both the Uri kept for preview and the File that
                        // is uploaded. Each picked image is uploaded on its own with type 0.
                        val localUri = Uri.parse(localMedia.path)
                        val localFile = File(localMedia.path)
                        uploadFile(localUri, localFile, 0)
                    }
                }

                // Cancelling leaves the lists as they were.
                override fun onCancel() {
                }
            })
    }


    fun addVideoByEasy() {
        // At most three videos in total. With one already in the list, 3 - 1 = 2 more may be
        // picked.
        val canSelectImagesMaxNum = 3 - appealVM.videoList.size
        PictureSelector.create(this@AfterSaleDetailAct)
            .openGallery(SelectMimeType.ofVideo()) // 只显示视频类型
            .setImageEngine(ImageEngineFactory.create())
            .isDisplayCamera(false)
            .setMaxSelectNum(canSelectImagesMaxNum)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    result ?: return

                    if (result.isEmpty()) return

                    for (localMedia in result) {
                        localMedia ?: continue

                        val localUri = Uri.parse(localMedia.path)

                        // Duplicates are filtered before any upload starts, so a rejected video
                        // never reaches appealVM.
                        if (isDuplicateVideo(localUri)) continue

                        val localFile = File(localMedia.path)
                        uploadFile(localUri, localFile, 1)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Synchronized on the activity. It wraps the file in a new UploadPath and starts its upload,
     * then adds the bean to the matching list. Type 0 marks an image and 1 a video; the
     * uploadResult observer uses the same convention to decide which popup list to refresh.
     */
    @Synchronized
    private fun uploadFile(localUri: Uri, localFile: File?, type: Int) {
        val uploadPath: UploadPath = UploadPath()
        uploadPath.localUri = localUri
        uploadPath.localFile = localFile
        appealVM.uploadSingleFile(uploadPath, type)

        // The list update is posted to the main dispatcher, so the shared lists and the popup
        // change on the UI thread whichever thread the picker callback ran on.
        lifecycleScope.launch(Dispatchers.Main) {
            addUploadBean(type, this@AfterSaleDetailAct, uploadPath)
        }
    }

    /**
     * Mirrors handlePhotoAction for videos, using type 1 and refreshVideos. SHOW differs: it plays
     * the remote uploadPath in a web view instead of the local file.
     */
    private fun handleVideoAction(
        position: Int,
        path: UploadPath?,
        action: MediaAdapter2.MediaAction
    ) {
        when (action) {
            MediaAdapter2.MediaAction.ADD -> {
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                PermissionUtils.requestPermissionsWithPop(
                    this@AfterSaleDetailAct,
                    binding.root,
                    "相机使用权限说明：\n用于拍照、录制视频等场景\n存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件",
                    PermissionUtils.requiredPermissions
                ) { _, allGranted ->
                    if (allGranted) {
                        addVideoByEasy()
                    }
                }
            }

            MediaAdapter2.MediaAction.SHOW -> {
                // Relies on both path and path.uploadPath being set, meaning the video has
                // finished uploading.
                showVideo(path!!.uploadPath!!)
            }

            MediaAdapter2.MediaAction.UPLOAD_AGAIN -> {

                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils.showCenterToast("请检查网络连接")
                    return
                }
                path ?: return
                appealVM.uploadSingleFile(path, 1)
                uploadPopup.refreshVideos()
            }

            MediaAdapter2.MediaAction.DELETE -> {
                if (appealVM.videoList.isNotEmpty()) {
                    appealVM.deleteUploadTask(path)
                    appealVM.videoList.remove(path)
                    uploadPopup.refreshVideos()
                }
            }
        }
    }

    /**
     * Plays a video by loading its URL in WebViewActivity with the title bar hidden.
     */
    fun showVideo(url: String) {
        val intent = Intent(this@AfterSaleDetailAct, WebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_title_layout", false)
        startActivity(intent)
    }

    /**
     * Builds the fixed text shown when there is no live countdown. The orange span covers indices
     * 0 to 9, which is "00:00:00 " (eight characters plus the space), and leaves the suffix in the
     * default color.
     */
    private fun buildAutoConfirmText(): SpannableString {
        val countdownText = "00:00:00 " + "后自动确认"
        val countdownSpannable = SpannableString(countdownText)
        val orangeColor = ContextCompat.getColor(this, R.color.orange_FF4C00)
        countdownSpannable.setSpan(ForegroundColorSpan(orangeColor), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return countdownSpannable
    }

    /**
     * Fills the goods card and then decides, from the order state, which action buttons, countdown
     * and confirm bar to show. Last, it rebuilds the difference rows in diffInfoContainer. A
     * missing oldMerchandise ends the call at once, so the buttons, countdown and rows keep
     * whatever the previous binding left.
     */
    private fun bindGoodsInfo(detail: AfterSaleOrderDetail) {
        // 数据绑定
        currentDetail = detail
        val oldMerchandise = detail.oldMerchandise ?: return
        binding.goodsInfoCard.binding.apply {
            ctTv.isVisible = detail.oldMerchandise?.isCloudDetection == true

            goodsNoInfo.bindInfo(
                UnionAfterSaleInfoView.Info(
                    label = "物品条码",
                    value = oldMerchandise.merchandiseId ?: "",
                    isShowCopy = true
                )
            )
            imeiInfo.bindInfo(
                UnionAfterSaleInfoView.Info(
                    label = "IMEI号",
                    value = oldMerchandise.imei ?: "",
                    isShowCopy = true
                )
            )
            saleTimeInfo.bindInfo(
                UnionAfterSaleInfoView.Info(
                    label = "销售时间",
                    value = DateUtil.formatDateTime(oldMerchandise.saleTime ?: 0),
                )
            )
            val transactionPrice = oldMerchandise.transactionPrice ?: 0L
            // A missing or zero price shows "¥0". Any other value is shown as "¥" followed by
            // formatGroupedNumber's output.
            val priceText = if (transactionPrice == 0L) "¥0" else "¥" + transactionPrice.formatGroupedNumber()
            priceInfo.bindInfo(
                UnionAfterSaleInfoView.Info("成交价", priceText, false, true, 16.0f)
            )
            // The fineness label shows only when the app reports the privacy agreement as accepted
            // and the value is non-empty; in every other case it is hidden.
            var protocolAllowed =
                (BaseApplication.getAppContext() as BaseApplication).isPrivacyAccepted
            if (!oldMerchandise.fineness.isNullOrEmpty() && protocolAllowed) {
                idNewLevel.visibility = View.VISIBLE
                idNewLevel.text = oldMerchandise.fineness
            } else {
                idNewLevel.visibility = View.GONE
            }
            tvLevelTag.text = oldMerchandise.evaluationLevel
            tvName.text = oldMerchandise.model
            tvSku.text = TextUtil.formatSpecsSeparated(oldMerchandise.skuDesc ?: "")

            // 添加2条时间戳信息显示
            var hasTimeStamps = false

            // 第一条信息：平台已验机
            val platformDetectionTime = detail.afterSaleMerchandiseDTO?.gmtDetection
            // Both timestamp rows need scmOutChannel 0 and a non-null time. hasTimeStamps records
            // whether either row was shown, and the shared background is hidden below when neither
            // was.
            val isPlatform = detail.afterSaleOrderDTO?.scmOutChannel == 0
            if (platformDetectionTime != null) {
                if (isPlatform) {
                    hasTimeStamps = true
                    additionInfoBg.visibility = View.VISIBLE
                    tvAdditionInfoDesc.visibility = View.VISIBLE
                    tvAdditionInfoTime.visibility = View.VISIBLE
                    tvAdditionInfoDesc.text = "平台已验机"
                    tvAdditionInfoTime.text =
                        DateUtil.formatDateTime(platformDetectionTime)
                } else {
                    tvAdditionInfoDesc.visibility = View.GONE
                    tvAdditionInfoTime.visibility = View.GONE
                }
            } else {
                tvAdditionInfoDesc.visibility = View.GONE
                tvAdditionInfoTime.visibility = View.GONE
            }

            // 第二条信息：平台已签收
            val platformSignTime = detail.afterSaleMerchandiseDTO?.gmtCreated
            if (platformSignTime != null) {
                if (isPlatform) {
                    hasTimeStamps = true
                    additionInfoBg.visibility = View.VISIBLE
                    tvAdditionInfoDesc2.visibility = View.VISIBLE
                    tvAdditionInfoTime2.visibility = View.VISIBLE
                    tvAdditionInfoDesc2.text = "平台已签收"
                    tvAdditionInfoTime2.text =
                        DateUtil.formatDateTime(platformSignTime)
                } else {
                    tvAdditionInfoDesc2.visibility = View.GONE
                    tvAdditionInfoTime2.visibility = View.GONE
                }
            } else {
                tvAdditionInfoDesc2.visibility = View.GONE
                tvAdditionInfoTime2.visibility = View.GONE
            }

            // 如果都没有数据，隐藏整个背景视图
            if (!hasTimeStamps) {
                additionInfoBg.visibility = View.GONE
            }

            // Resets the countdown, bottom bar and timeout text before branching. Without this a
            // timer from an earlier binding would keep running after a refresh, and its end
            // callback would trigger a reload.
            binding.countDownView.cancelTimer()
            binding.countDownView.isVisible = false
            binding.bottomLayout.isVisible = false
            binding.timeOutTv.text = ""
            // 按钮显示逻辑
            LogUtil.debug(
                "AfterSaleManageRvAdapter",
                "sellerDealStatus = " + detail.afterSaleOrderDTO?.sellerDealStatus + "  - " + detail.afterSaleOrderDTO?.scmOutChannel + " - " + detail.afterSaleOrderDTO?.sellerDeal + " - " + detail.afterSaleOrderDTO?.processMethod
            )
            // The branches run in order. A non-zero sellerDealStatus hides all four buttons. A
            // scmOutChannel other than 0 shows the bottom confirm bar instead. A sellerDeal other
            // than 1 hides everything. afterSaleType 1 offers appeal and return, plus make-up when
            // processMethod is 1 or 2. Any other type offers appeal and refund.
            if (detail.afterSaleOrderDTO?.sellerDealStatus != 0) {
                btnAppeal.isVisible = false
                btnRefund.isVisible = false
                btnReturnGoods.isVisible = false
                btnMakeUpTheDiff.isVisible = false
            } else if (detail.afterSaleOrderDTO?.scmOutChannel != 0) {
                // A live countdown needs sellerDeal 1, processMethod 1 or 2 and a deadline at
                // least one whole second away. For example, a deadline 90 500 ms ahead gives 90 s
                // and starts a timer. One 800 ms ahead gives 0, so the static 00:00:00 text is
                // shown.
                if (detail.afterSaleOrderDTO?.sellerDeal == 1 && (detail.afterSaleOrderDTO?.processMethod == 1 || detail.afterSaleOrderDTO?.processMethod == 2)) {
                    val sellerConfirmDeadline = detail.afterSaleOrderDTO?.sellerConfirmDeadline
                    if (sellerConfirmDeadline != null) {
                        //不为空直接用后台返回的，为空用「00:00:00 后自动确认」状态
                        if (sellerConfirmDeadline.toLong() > 0 && (sellerConfirmDeadline.toLong() - TimeUtil.now()) / 1000 > 0) {
                            binding.countDownView.visibility = View.VISIBLE
                            binding.countDownView.setBackgroundResource(0)
                            binding.countDownView.binding?.waitForPayLabel?.isVisible = false
                            binding.countDownView.setCountTime((sellerConfirmDeadline.toLong() - TimeUtil.now()) / 1000)
                            // When the timer ends, the progress bar shows and the detail is
                            // reloaded, unless the activity is finishing. The new emission rebinds
                            // the whole page.
                            binding.countDownView.setOnCountDownEndsCallback {
                                //处理倒计时结束状态逻辑
                                LogUtil.debug(
                                    "AfterSaleManageRvAdapter",
                                    "onCountDownEndsCallback"
                                )
                                if (!this@AfterSaleDetailAct.isFinishing) {
                                    binding.progressBar.visibility = View.VISIBLE
                                    manageVM.getAfterSaleOrderDetail(merchandiseId, orderNo)
                                }
                            }
                            binding.countDownView.startTimer()
                            val text = "" + " 后自动确认"
                            val spannableString = SpannableString(text)
                            val orangeColor = ContextCompat.getColor(this@AfterSaleDetailAct, R.color.orange_FF4C00)
                            spannableString.setSpan(ForegroundColorSpan(orangeColor),  0, "".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.timeOutTv.setText(spannableString)
                        } else {
                            binding.timeOutTv.setText(buildAutoConfirmText())
                        }
                    } else {
                        binding.timeOutTv.setText(buildAutoConfirmText())
                    }
                } else {
                    btnAppeal.isVisible = false
                    binding.timeOutTv.setText(buildAutoConfirmText())
                }

                // In this external-channel branch the confirm button always shows and leads to
                // confirmAndDelete. The four card buttons are hidden afterwards, whatever the
                // branches above set.
                binding.btnConfirm.text = "确认结果"
                binding.btnConfirm.isVisible = true
                binding.btnConfirm.setOnClickListener {
                    confirmAndDelete(detail)
                }
                binding.bottomLayout.isVisible = true
                btnAppeal.isVisible = false
                btnRefund.isVisible = false
                btnReturnGoods.isVisible = false
                btnMakeUpTheDiff.isVisible = false
            } else if (detail.afterSaleOrderDTO?.sellerDeal != 1) {
                btnAppeal.isVisible = false
                btnRefund.isVisible = false
                btnReturnGoods.isVisible = false
                btnMakeUpTheDiff.isVisible = false
            } else if (detail.afterSaleOrderDTO?.afterSaleType == 1) {

                btnAppeal.isVisible = true
                btnRefund.isVisible = false
                btnReturnGoods.visibility = View.VISIBLE
                btnMakeUpTheDiff.isVisible =
                    detail.afterSaleOrderDTO?.processMethod == 1 || detail.afterSaleOrderDTO?.processMethod == 2
            } else {
                btnAppeal.isVisible = true
                btnRefund.isVisible = true
                // afterSaleType 2 gets the filled gradient style with white text and a different
                // label. Every other type gets the outlined style with orange text.
                if (detail.afterSaleOrderDTO?.afterSaleType == 2) {
                    //已申请强制仅退款时展示强制仅退款
                    btnRefund.text = "仅退款"
                    btnRefund.setBackgroundResource(
                        R.drawable.shape_50_solid_orange_gradient
                    )
                    btnRefund.setTextColor(getColor(android.R.color.white))
                } else {
                    btnRefund.text = "退款"
                    btnRefund.setBackgroundResource(R.drawable.shape_18_orange_solid_transparent)
                    btnRefund.setTextColor(ContextCompat.getColor(this@AfterSaleDetailAct,R.color.orange_FF4C00))
                }
                btnReturnGoods.isVisible = false
                btnMakeUpTheDiff.isVisible = false
            }

            // 设置差异信息（使用统一的 UnionAfterSaleInfoView）
            diffInfoContainer.removeAllViews()
            // 构建差异信息列表
            val firstInfo =
                detail.afterSaleInformationDTOList?.find { it.number == 1 }
            val secondInfo =
                detail.afterSaleInformationDTOList?.find { it.number == 2 }
            var makeUpDiffInfo: UnionAfterSaleInfoView.Info? = null
            // A make-up row is added when either appeal entry asks for makeUpDifferenceType 2, and
            // the second entry's amount wins over the first's. The amount is in units of one
            // hundredth. For example, 5000 passes through divideAndRoundLong(5000, 100) = 50, then
            // toFloat, giving "买家期望补差: ¥50.0".
            if ((firstInfo?.makeUpDifferenceType == 2) || (secondInfo?.makeUpDifferenceType == 2)) {
                val makeUpDifferenceAmount =
                    (if (secondInfo?.makeUpDifferenceType == 2) secondInfo else firstInfo)?.makeUpDifferenceAmount ?: 0L

                makeUpDiffInfo =
                    UnionAfterSaleInfoView.Info(
                        label = "说明",
                        value = "买家期望补差: ¥${
                            NumberUtils.divideAndRoundLong(
                                makeUpDifferenceAmount,
                                100
                            ).toFloat()
                        }"
                    )
            }

            // Assigned in exactly one of the two branches below. Each list ends with
            // filterNotNull, so a row written as null simply doesn't appear.
            val diffInfos: List<UnionAfterSaleInfoView.Info>
            // 订单完成后展示处理方式
            if (isCompleted) {

                // Maps refundType to the result label, with "--" for anything unknown. For type 1,
                // a positive returnMoney is appended to the label as received.
                val result =
                    when (detail.afterSaleOrderDTO?.refundType) {
                        1 -> {
                            val returnMoney = detail.afterSaleOrderDTO?.returnMoney
                            if (returnMoney != null && returnMoney > 0) "补差扣款 ￥" + returnMoney
                            else "补差"
                        }
                        2 -> {
                            "关闭订单"
                        }
                        3 -> {
                            "退货退款"
                        }
                        4 -> {
                            "退款"
                        }
                        else -> {
                            "--"
                        }
                    }
                val isWant =
                    detail.afterSaleOrderDTO?.returnResult

                // Completed-order rows. The item barcode and "returned" rows appear only for
                // channel 0. The return-waybill row appears only when expressNo is non-empty. That
                // row gets a copy icon for channel 1 and a tracking link for channel 0.
                diffInfos =
                    listOf(
                        if (detail.afterSaleOrderDTO?.scmOutChannel == 0) UnionAfterSaleInfoView.Info(
                            label = "售后物品条码",
                            value = detail.afterSaleOrderDTO?.merchandiseId ?: "--"
                        ) else null,
                        UnionAfterSaleInfoView.Info(
                            label = "密封袋条码",
                            value = detail.afterSaleOrderDTO?.sealBagCode ?: "--"
                        ),
                        UnionAfterSaleInfoView.Info(
                            label = "订单编号",
                            value = detail.afterSaleOrderDTO?.sellerOrderNo ?: "--"
                        ),
                        UnionAfterSaleInfoView.Info(
                            label = "扣款时间",
                            value = DateUtil.formatDateTime(
                                detail.afterSaleOrderDTO?.gmtDebit ?: 0
                            )
                        ),
                        UnionAfterSaleInfoView.Info(
                            label = "交易流水号",
                            value = detail.afterSaleOrderDTO?.flowNo ?: "--"
                        ),
                        detail.afterSaleOrderDTO?.expressNo?.takeIf { it.isNotEmpty() }?.let {
                            UnionAfterSaleInfoView.Info(
                                label = "退回物流单号",
                                isShowCopy = detail.afterSaleOrderDTO?.scmOutChannel == 1,
                                isShowCheck = detail.afterSaleOrderDTO?.scmOutChannel == 0,
                                value = it
                            )
                        },
                        if (detail.afterSaleOrderDTO?.scmOutChannel == 0) UnionAfterSaleInfoView.Info(
                            label = "是否退回",
                            value = if (isWant == 1) "是" else "否"
                        ) else null,
                        UnionAfterSaleInfoView.Info(
                            label = "处理结果",
                            value = result
                        ),
                        makeUpDiffInfo
                    ).filterNotNull()
            } else {
                // reviewText is computed in every case but shown only in the channel-1 row below.
                // For channel 0 it uses RefundStatus's label for platformReview. Otherwise
                // scmOutReview 1 gives a make-up label with a non-zero refund in yuan, 2 gives a
                // return label, and anything else "--".
                val isPlatformReview = detail.afterSaleOrderDTO?.scmOutChannel == 0
                val reviewText = if (isPlatformReview) {
                    RefundStatus.getRefundStatusLabel(detail.afterSaleOrderDTO?.platformReview)
                } else {
                    when (detail.afterSaleOrderDTO?.scmOutReview) {
                        1 -> {
                            val refundMoney =
                                detail.scmOutAfterSaleInformationList?.find { it.number == 1 }?.refundMoney
                            "补差" + (if (detail.afterSaleOrderDTO?.scmOutReview == 1 && refundMoney != null && refundMoney != 0L) "${NumberUtils.divideAndRoundLong(refundMoney, 100).toFloat()}元" else "")
                        }

                        2 -> {
                            "退货"
                        }

                        else -> {
                            "--"
                        }
                    }
                }
                // reasonFlag 2 or 3 gives the no-reason label. Otherwise channel 0 formats
                // saleCategory. Other channels join the trouble tags of entries 1 and 2 with "、".
                // For example, ["A","B"] and ["C"] become "A、B" and "C", then "A、B、C".
                var reason = "--"
                if (detail.afterSaleOrderDTO?.reasonFlag == 2) {
                    reason = "无理由售后"
                } else if (detail.afterSaleOrderDTO?.reasonFlag == 3) {
                    reason = "无理由售后"
                } else {
                    if (detail.afterSaleOrderDTO?.scmOutChannel == 0) {
                        reason = formatFlawTypes(detail.afterSaleOrderDTO?.saleCategory)
                    } else {
                        val reason1 =
                            detail.afterSaleInformationDTOList?.find { it.number == 1 }?.scmOutAfterSaleOrderReason?.troubleTagList?.joinToString(
                                "、"
                            )
                        val reason2 =
                            detail.afterSaleInformationDTOList?.find { it.number == 2 }?.scmOutAfterSaleOrderReason?.troubleTagList?.joinToString(
                                "、"
                            )
                        reason = if (reason1 != null && reason2 != null) "$reason1、$reason2"
                        else if (reason1 != null) reason1
                        else if (reason2 == null) "-"
                        else reason2
                    }
                }
                diffInfos =
                    listOf(
                        UnionAfterSaleInfoView.Info(
                            label = "密封袋条码",
                            value = detail.afterSaleOrderDTO?.sealBagCode ?: "--"
                        ),
                        UnionAfterSaleInfoView.Info(
                            label = "售出订单号",
                            value = detail.afterSaleOrderDTO?.sellerOrderNo ?: "--"
                        ),
                        UnionAfterSaleInfoView.Info(
                            label = "推送时间",
                            value = DateUtil.formatDateTime(
                                detail.afterSaleOrderDTO?.sellerPushTime ?: 0
                            )
                        ),
                        UnionAfterSaleInfoView.Info(
                            label = "售后原因",
                            value = reason
                        ),
                        if (detail.afterSaleOrderDTO?.scmOutChannel == 1) UnionAfterSaleInfoView.Info(
                            label = "闲鱼平台判定",
                            value = reviewText
                        ) else null,
                        makeUpDiffInfo
                    ).filterNotNull()
            }
            // Each row becomes a new full-width UnionAfterSaleInfoView. A row flagged isShowCheck
            // opens ExpressDetailAct with the order's expressNo when tapped.
            diffInfos.forEach { info ->
                diffInfoContainer.addView(UnionAfterSaleInfoView(this@AfterSaleDetailAct).apply {
                    bindInfo(info)
                    if (info.isShowCheck) {
                        setOnCheckListener {
                            ExpressDetailAct.start(this@AfterSaleDetailAct,detail.afterSaleOrderDTO?.expressNo?:"")
                        }
                    }
                }, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }
        }
    }





    /**
     * A null record list hides the section. An empty list keeps it visible with no records.
     */
    private fun bindRecords(detail: AfterSaleOrderDetail) {
        // 处理记录
        detail.afterSaleOrderRecordDTOList?.let {
            binding.handleRecord.visibility = View.VISIBLE
            binding.handleRecord.recordAdapter.setRecords(it.toMutableList())
        } ?: run {
            binding.handleRecord.visibility = View.GONE
        }
    }

    /**
     * Shows the after-sale detection record built from afterSaleMerchandiseDTO and hides the whole
     * section when that is null. The picture layout is always hidden here, and no cloud report
     * list is passed, unlike the original report.
     */
    private fun bindDetectionRecord(detail: AfterSaleOrderDetail) {
        // 检测记录
        if(detail.afterSaleMerchandiseDTO == null) {
            binding.newCheckReport.visibility = View.GONE
            return
        }
        binding.newCheckReport.visibility = View.VISIBLE
        binding.newCheckReport.btnShrinkOrExpand.text = "售后检测记录"
        binding.newCheckReport.binding.apply {
            picLayout.isVisible = false
            remarkText.text = "检测备注：${detail.afterSaleMerchandiseDTO?.merchandiseDetectionInformationDTO?.remark}"
            binding.newCheckReport.bindReport(
                detectionSource = detail.afterSaleMerchandiseDTO?.detectionSource?:0,
                skuDesc = detail.afterSaleMerchandiseDTO?.skuDesc?:"",
                specDesc = detail.afterSaleMerchandiseDTO?.specDesc?:"",
                evaluationLevel = detail.afterSaleMerchandiseDTO?.evaluationLevel?:"",
                cloudDetectionReportDTOList = null,
                detectionInfo = detail.afterSaleMerchandiseDTO?.merchandiseDetectionInformationDTO,
                optionIdList =detail.afterSaleMerchandiseDTO?.optionIdList,
            )
        }
    }

    /**
     * Binds the original quality report from oldMerchandise. When that is null nothing is touched,
     * so earlier content stays. Pictures are set only when pictureUploadOption is present. Tapping
     * one opens the titled picture list in picturePopup at the tapped position.
     */
    private fun bindOriginCheckReport(detail: AfterSaleOrderDetail) {
        // 质检报告
        val origin = binding.originCheckReport
        detail.oldMerchandise?.apply {
            origin.binding.run {
                remarkText.text = "检测备注：${this@apply.merchandiseDetectionInformationDTO?.remark}"
                pictureUploadOption?.let {
                    origin.picAdapter.setItems(UnionSaleGoodsDetailVM.Companion.buildPictureList(it))
                }
                origin.bindReport(
                    detectionSource = this@apply.detectionSource?:0,
                    skuDesc = this@apply.skuDesc?:"",
                    specDesc = this@apply.specDesc?:"",
                    evaluationLevel = this@apply.evaluationLevel?:"",
                    cloudDetectionReportDTOList = this@apply.merchandiseCheckExplainInfoDTO,
                    detectionInfo = this@apply.merchandiseDetectionInformationDTO
                )
                origin.picAdapter.setPicClickListener { picList, titleList, position ->
                    picturePopup.showTitledPictureList(picList, titleList, position, origin.binding.root)
                }
            }
        }

    }

    /**
     * Uses only the first audit record. auditType 1 picks the online-review title and any other
     * value the physical-review title. Media is split by fileType: 1 goes to images, 2 to videos,
     * and other types are dropped. The section is hidden when it has no images, no videos and no
     * explanation, and also when the list is null or empty.
     */
    private fun bindAuditBasis(detail: AfterSaleOrderDetail) {

        // 审核证据/报告
        detail.afterSaleAuditBasisRecordDTOList?.let {
            if (it.isNotEmpty()) {
                val item = it[0]
                binding.platformReviewInfo.setExpanded(true)
                with(binding.platformReviewInfo.binding) {
                    if (item.auditType == 1) {
                        tvTitle.text = "平台线上审核依据"
                    } else {
                        tvTitle.text = "平台实物审核依据"
                    }
                    timeInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "审核时间",
                            value = DateUtil.formatDateTime(item.gmtCreated?:0),
                        )
                    )
                    reviewInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "审核说明",
                            value = item.explanation ?: "--",
                        )
                    )
                    // The explanation row is still bound with "--" when empty, but hidden whenever
                    // TextUtil treats the explanation as a null string.
                    if (TextUtil.isNullString(item.explanation)) {
                        reviewInfo.visibility = View.GONE
                    } else {
                        reviewInfo.visibility = View.VISIBLE
                    }
                    val images = ArrayList<String>()
                    val videos = ArrayList<String>()
                    // 获取图片和视频
                    if (item.mediaList != null) {
                        for (mediaItem in item.mediaList!!) {
                            if (mediaItem.fileType == 1) {
                                images.add("" + mediaItem.fileUrl)
                            } else if (mediaItem.fileType == 2) {
                                videos.add("" + mediaItem.fileUrl)
                            }

                        }
                        if (images.isEmpty()) {
                            imageInfo.visibility = View.GONE
                        } else {
                            imageInfo.visibility = View.VISIBLE
                            imageInfo.bindInfo(
                                UnionAfterSaleMediaView.Info(
                                    label = "审核依据",
                                    urls = images,
                                    isVideo = false
                                )
                            )
                        }

                        if (videos.isEmpty()) {

                            videoInfo.visibility = View.GONE
                        } else {
                            videoInfo.visibility = View.VISIBLE
                            videoInfo.bindInfo(
                                UnionAfterSaleMediaView.Info(
                                    label = "审核依据",
                                    urls = videos,
                                    isVideo = true
                                )
                            )
                        }

                    } else {
                        imageInfo.visibility = View.GONE
                        videoInfo.visibility = View.GONE
                    }



                    //全部为空 不展示该模块
                    if (images.isEmpty() && videos.isEmpty() && TextUtil.isEmptyOrNullString(item.explanation)) {
                        binding.platformReviewInfo.visibility = View.GONE
                    } else {
                        binding.platformReviewInfo.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.platformReviewInfo.visibility = View.GONE
            }
        } ?: run {
            binding.platformReviewInfo.visibility = View.GONE
        }

    }

    /**
     * Channel 1 reuses the buyer-appeal card for the external platform's review. Its first and
     * third sub-cards are hidden and only the second is filled, from the scm entry numbered 1.
     * Every other channel fills the reason card and up to two appeal cards from
     * afterSaleInformationDTOList.
     */
    private fun bindAppealSection(detail: AfterSaleOrderDetail) {
        // 买家申诉信息
        val isXianyu = detail.afterSaleOrderDTO?.scmOutChannel == 1
        if (isXianyu) {
            // 闲鱼：展示标题为“闲鱼平台审核结果”，只展示闲鱼审核信息
            binding.buyerAppealInfo.setExpanded(true)
            binding.buyerAppealInfo.btnShrinkOrExpand.text = "闲鱼平台审核结果"
            binding.buyerAppealInfo.binding0.root.visibility = View.GONE
            binding.buyerAppealInfo.binding2.root.visibility = View.GONE
            val xianyuInfo = detail.scmOutAfterSaleInformationList?.find { it.number == 1 }
            if (xianyuInfo != null) {
                bindXianyuCard(xianyuInfo)
                val refundMoney =
                    xianyuInfo.refundMoney
                // The amount appears only when scmOutReview is 1 and refundMoney is non-null and
                // non-zero. For example, 2500 becomes "25.0元" after the label. In every other case
                // nothing is appended.
                val moneyText =
                    if (detail.afterSaleOrderDTO?.scmOutReview == 1 && refundMoney != null) {
                        if (refundMoney != 0L) "${NumberUtils.divideAndRoundLong(refundMoney, 100).toFloat()}元" else ""
                    } else ""
                binding.buyerAppealInfo.binding1.reviewInfo.bindInfo(
                    UnionAfterSaleInfoView.Info(
                        label = "闲鱼平台判定",
                        value = "${RefundStatus.getRefundStatusLabel(detail.afterSaleOrderDTO?.scmOutReview)}${moneyText}"
                    )
                )
            } else {
                binding.buyerAppealInfo.binding1.root.visibility = View.GONE
            }
        } else {
            // 非闲鱼：恢复为“买家申诉信息”
            binding.buyerAppealInfo.btnShrinkOrExpand.text = "买家申诉信息"
            // A null or empty list ends the call after only the title has changed, so the
            // sub-cards keep their earlier visibility.
            val infoList = detail.afterSaleInformationDTOList ?: return
            val firstInfo = infoList.firstOrNull() ?: return
            // The second appeal is the last entry. With a single entry, first and second are the
            // same, so bindSecondAppeal receives null and hides the third sub-card.
            val secondInfo = infoList.lastOrNull()
            val firstCard = binding.buyerAppealInfo.binding0

            // 申请原因：展示条件
            val isSecondNoReason = secondInfo?.reasonFlag == 2 || secondInfo?.reasonFlag == 3
            val reason = detail.afterSaleInformationEffective
            // The reason block is shown unless the last entry has reasonFlag 2 or 3 or the
            // effective info has no reason list. The difference-item rows inside it are hidden
            // only when the option list has exactly zero entries.
            val showReason =
                !isSecondNoReason && !(reason?.afterSaleInformationReasonList.isNullOrEmpty())
            with(firstCard) {
                if (showReason) {
                    titleOne.text = "审核售后原因"
                    contentOne.text = detail.afterSaleInformationEffective?.getDesc()
                    if (detail.afterSaleInformationEffective?.getAllOptionList()?.size == 0) {
                        titleTwo.isVisible = false
                        contentTwo.isVisible = false
                        reasonRv.isVisible = false
                    } else {
                        titleTwo.isVisible = true
                        contentTwo.isVisible = true
                        reasonRv.isVisible = true
                        titleTwo.text = "审核差异项"
                        contentTwo.text =
                            "${detail.afterSaleInformationEffective?.getAllOptionList()?.size}项"
                        reasonRv.layoutManager = LinearLayoutManager(this@AfterSaleDetailAct)
                        reasonRv.adapter =
                            OptionAdapter(detail.afterSaleInformationEffective?.getAllOptionList())
                    }
                }
            }
            // 最终 UI 控制
            firstCard.rootLayout.isVisible = showReason
            // 第一个申诉信息处理
            bindFirstAppeal(firstInfo, detail)
            // 只有一条申诉信息时不展示二次申诉
            bindSecondAppeal(if (firstInfo != secondInfo) secondInfo else null, detail)
        }
    }

    /**
     * Shows the second sub-card with its tag and title hidden, then fills it from the scm entry
     * through bindScmAppealInfo.
     */
    private fun bindXianyuCard(xianyuInfo: ScmOutAfterSaleInformation) {
        // 填充前先显示
        binding.buyerAppealInfo.binding1.root.visibility = View.VISIBLE

        // 隐藏标题条（按设计：去掉 tag + title）
        binding.buyerAppealInfo.binding1.tag.visibility = View.GONE
        binding.buyerAppealInfo.binding1.tvTitle.visibility = View.GONE

        bindScmAppealInfo(binding.buyerAppealInfo.binding1, xianyuInfo) }

    /**
     * Uses only the first seller entry. Images come from comma-split phoneImages. Videos merge
     * comma-split videoFile with every non-empty afterSaleVideoDTOS URL; for example, "a,b" plus
     * one DTO "c" gives [a, b, c]. A null or empty list hides the section.
     */
    private fun bindSellerAppeal(detail: AfterSaleOrderDetail) {

        // 商家申诉信息
        detail.sellerAfterSaleInformationDTOList?.let { sellerList ->
            if (sellerList.isNotEmpty()) {
                binding.sellerAppealInfo.visibility = View.VISIBLE
                sellerList[0].apply {
                    val imageList = phoneImages?.split(",")?:emptyList()
                    val videoList = (videoFile?.split(",")?:emptyList()).toMutableList<CharSequence>()
                    afterSaleVideoDTOS?.forEach {
                        if(it.fileUrl?.isNullOrEmpty() == false){
                            videoList.add(it.fileUrl!!)
                        }
                    }
                    binding.sellerAppealInfo.bindData(
                        images = imageList,
                        videos = videoList,
                        content = extraExplain ?: ""
                    )
                }
            } else {
                binding.sellerAppealInfo.visibility = View.GONE
            }
        } ?: run {
            binding.sellerAppealInfo.visibility = View.GONE
        }
    }
    /**
     * The container is always hidden first. When overEndTimeFlag is set, the disk executor reads
     * the current user and stops if there is none or its id is not positive. It sums this user's
     * past records for the seller-finish key and passes that count as sellerType. Back on the UI
     * thread, unless the activity is finishing, it requests the survey and then inserts one more
     * record off the main thread. The count therefore excludes the current visit.
     */
    private fun checkOverEndTimeFlag(detail: AfterSaleOrderDetail) {
        LogUtil.debug("overEndTimeFlag", "卖家售后-----overEndTimeFlag:${detail.overEndTimeFlag}")
        binding.tiyanjiaContainer.isVisible = false
        if (!detail.overEndTimeFlag) return
        AppExecutors.getInstance().diskExecutor.execute{
            val actionType  = PageKeys.sellerAfterSaleFinish
            val user = BaseApplication.getCurrentUser()
            if (user == null || user.id <= 0) return@execute
            val repository = BehaviorRepository(this)
            val totalCount = repository.sumCount(user.id.toString(), actionType)
            LogUtil.debug("overEndTimeFlag", "卖家售后-----totalCount:$totalCount")
            val params = SurveyParams().apply {
                surveyType = SurveyType.SURVEY_TYPE_SELLER_AFTER_SALE_FINISH.id
                userId = user.id.toString()
                this.sellerType = totalCount
                goodsCode = detail.afterSaleMerchandiseDTO?.merchandiseId
            }
            runOnUiThread {
                if (!isFinishing) {
                    SurveyDialogUtils.requestSurvey(binding.root, params)
                    AppExecutors.getInstance().diskExecutor.execute{
                        val record = BehaviorRecord(
                            user.id.toString(),
                            actionType,
                            1,
                            System.currentTimeMillis()
                        )
                        AppDatabase.getDatabase(applicationContext).getUserBehaviorDao().insert(record)
                    }
                }
            }
        }
    }

    /**
     * Registers the observers, then starts the first load with the progress bar shown. Each detail
     * emission hides progress, ends the refresh and rebinds every section. bindGoodsInfo runs
     * first, so currentDetail is updated before the other binders.
     */
    private fun observeData() {
        manageVM.apply {
            orderDetail.observe(this@AfterSaleDetailAct) { detail ->
                binding.progressBar.visibility = View.GONE
                binding.refreshLayout.finishRefresh()
                LogUtil.debug(
                    "AfterSaleDetailAct",
                    "orderDetail = ${detail.afterSaleOrderDTO?.orderNo} - ${orderNo}"
                )
                // Fills orderNo only when it is still empty, so a number passed in the intent is
                // never overwritten.
                detail.afterSaleOrderDTO?.orderNo?.let {
                    if (orderNo.isEmpty()) {
                        orderNo = it
                    }
                }

                // 数据绑定
                bindGoodsInfo(detail)
                bindAppealSection(detail)
                bindOriginCheckReport(detail)
                bindDetectionRecord(detail)
                bindSellerAppeal(detail)
                bindRecords(detail)
                bindAuditBasis(detail)
                checkOverEndTimeFlag(detail)
            }

            // Any operation result, whatever its value, reloads the detail and the already
            // uploaded videos.
            operateResult.observe(this@AfterSaleDetailAct) {
                manageVM.getAfterSaleOrderDetail(merchandiseId, orderNo)
                loadUploadedVideos(merchandiseId)
            }
        }
        appealVM.let {

            // 0 refreshes images and anything else refreshes videos, matching the type given to
            // uploadSingleFile. Reading uploadPopup here creates it if it doesn't exist yet, which
            // runs its initBinding and loadUploadedVideos setup.
            it.uploadResult.observe(this) {
                if (it == 0) {
                    uploadPopup.refreshImages()
                } else {
                    uploadPopup.refreshVideos()
                }
            }
        }
        binding.progressBar.visibility = View.VISIBLE
        manageVM.getAfterSaleOrderDetail(merchandiseId, orderNo, binding.progressBar)
    }

    /**
     * Fills the second sub-card as the first appeal. When this entry's own reasonFlag is 2 or 3,
     * only the no-reason label and its reason show: 2 gives the 7-day label, 3 the 3-day label.
     * All other rows are hidden. Otherwise the common rows, the optional make-up amount and the
     * after-sale type are bound.
     */
    private fun bindFirstAppeal(
        info: AfterSaleInformationDTO,
        detail: AfterSaleOrderDetail
    ) {
        val isSecondNoReason =
            info.reasonFlag == 2 || info.reasonFlag == 3
        binding.buyerAppealInfo.binding1.root.visibility = View.VISIBLE
        binding.buyerAppealInfo.binding1.apply {
            tvTitle.text = "初次申诉信息"
            if(isSecondNoReason){
                timeInfo.bindInfo(
                    UnionAfterSaleInfoView.Info(
                        label = "售后标识",
                        value = when (info.reasonFlag) {
                            2 -> "7天无理由"
                            3 -> "3天无理由"
                            else -> {
                                "无理由"
                            }
                        }
                    )
                )
                descInfo.bindInfo(
                    UnionAfterSaleInfoView.Info(
                        label = "无理由原因",
                        value = info.getOptionContentForNoReason(0)
                    )
                )
                problemInfo.isVisible= false
                makeUpInfo.isVisible= false
                reviewInfo.isVisible= false
                imageInfo.isVisible= false
                videoInfo.isVisible= false

            }else {

                bindAppealInfo(this, info)
                problemInfo.bindInfo(
                    UnionAfterSaleInfoView.Info(
                        label = "机况分类",
                        value = formatFlawTypes(detail.afterSaleOrderDTO?.saleCategory)
                    )
                )
                // The condition category is bound but stays hidden.
                problemInfo.isVisible=false
                makeUpInfo.isVisible = info.makeUpDifferenceType == 2
                if(info.makeUpDifferenceType == 2) {
                    makeUpInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "补差",
                            value = "买家期望补差: ¥${
                                NumberUtils.divideAndRoundLong(
                                    info.makeUpDifferenceAmount ?: 0,
                                    100
                                ).toFloat()
                            }"
                        )
                    )
                }
                reviewInfo.isVisible= true
                reviewInfo.bindInfo(
                    UnionAfterSaleInfoView.Info(
                        label = "售后类型",
                        value = when (detail.afterSaleOrderDTO?.afterSaleType) {
                            1 -> "已收货售后"
                            2 -> "未收货退款"
                            else -> {
                                ""
                            }
                        }
                    )
                )

            }
        }
    }

    /**
     * Fills the third sub-card the same way as bindFirstAppeal, and hides it when there is no
     * second entry. In the normal branch it also hides the first card's type row, so the
     * after-sale type shows only on the latest appeal.
     */
    private fun bindSecondAppeal(
        secondInfo: AfterSaleInformationDTO?,
        detail: AfterSaleOrderDetail
    ) {

        val isFirstNoReason =
            secondInfo != null && (secondInfo?.reasonFlag == 2 || secondInfo?.reasonFlag == 3)
        secondInfo?.let { info ->
            binding.buyerAppealInfo.binding2.root.visibility = View.VISIBLE
            binding.buyerAppealInfo.binding2.apply {
                root.isVisible = true
                tvTitle.text = "二次申诉信息"
                if(isFirstNoReason){
                    timeInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "售后标识",
                            value = when (info.reasonFlag) {
                                2 -> "7天无理由"
                                3 -> "3天无理由"
                                else -> {
                                    "无理由"
                                }
                            }
                        )
                    )
                    descInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "无理由原因",
                            value = info.getOptionContentForNoReason(0)
                        )
                    )
                    problemInfo.isVisible= false
                    makeUpInfo.isVisible= false
                    reviewInfo.isVisible= false
                    imageInfo.isVisible= false
                    videoInfo.isVisible= false
                }else {
                    // Hides the first appeal card's type row so that the type appears only once.
                    binding.buyerAppealInfo.binding1.reviewInfo.isVisible= false
                    bindAppealInfo(this, info)
                    problemInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "机况分类",
                            value = formatFlawTypes(detail.afterSaleOrderDTO?.saleCategory)
                        )
                    )
                    problemInfo.isVisible = false
                    makeUpInfo.isVisible = info.makeUpDifferenceType == 2
                    if(info.makeUpDifferenceType == 2) {
                        makeUpInfo.bindInfo(
                            UnionAfterSaleInfoView.Info(
                                label = "补差",
                                value = "买家期望补差: ¥${
                                    NumberUtils.divideAndRoundLong(
                                        info.makeUpDifferenceAmount ?: 0,
                                        100
                                    ).toFloat()
                                }"
                            )
                        )
                    }
                    reviewInfo.isVisible= true
                    reviewInfo.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            label = "售后类型",
                            value = when (detail.afterSaleOrderDTO?.afterSaleType) {
                                1 -> "已收货售后"
                                2 -> "未收货退款"
                                else -> {
                                    ""
                                }
                            }
                        )
                    )

                }
            }
        } ?: run {
            binding.buyerAppealInfo.binding2.root.visibility = View.GONE
        }
    }

    /**
     * Binds the time, description, image and video rows of one buyer appeal card and makes the
     * time and description rows visible. Images are the comma-split phoneImages. Videos merge the
     * comma-split videoFile with every non-empty afterSaleVideoDTOS URL, and the video row is
     * hidden only when that merged list is empty.
     */
    private fun bindAppealInfo(
        appealBinding: AfterSaleAppealInfoBinding,
        info: AfterSaleInformationDTO
    ) {
        // 申诉时间
        appealBinding.timeInfo.bindInfo(
            UnionAfterSaleInfoView.Info(
                label = "申请时间",
                value = DateUtil.formatDateTime(info.gmtCreated ?: 0)
            )
        )
        appealBinding.timeInfo.isVisible = true
        // 申诉描述
        appealBinding.descInfo.bindInfo(
            UnionAfterSaleInfoView.Info(
                label = "申诉描述",
                value = info.extraExplain ?: "--"
            )
        )
        appealBinding.descInfo.isVisible = true
        // 申诉图片
        val imageList = info.phoneImages?.split(",")
        if (imageList.isNullOrEmpty()) {
            appealBinding.imageInfo.visibility = View.GONE
        } else {
            appealBinding.imageInfo.visibility = View.VISIBLE
            appealBinding.imageInfo.bindInfo(
                UnionAfterSaleMediaView.Info(
                    label = "申诉图片",
                    urls = imageList,
                    isVideo = false
                )
            )
        }
        // 申诉视频
        val videoFiles = info.videoFile?.split(",")
        val videoList = videoFiles?.toMutableList<String>()?: mutableListOf<String>()
        info.afterSaleVideoDTOS?.forEach {
            if(it.fileUrl?.isNullOrEmpty() == false){
                videoList.add(it.fileUrl!!)
            }
        }

        // Visibility depends on the merged video list.
        if (videoList.isEmpty()) {
            appealBinding.videoInfo.visibility = View.GONE
        } else {
            appealBinding.videoInfo.visibility = View.VISIBLE
            appealBinding.videoInfo.bindInfo(
                UnionAfterSaleMediaView.Info(
                    label = "申诉视频",
                    urls = videoList,
                    isVideo = true
                )
            )
        }
    }

    /**
     * Like bindAppealInfo, but fed from the external-platform entry. The time row carries the
     * reason from getAmsReason and problemInfo is hidden. The video row depends only on videoFile,
     * because afterSaleVideoDTOS is not merged here.
     */
    private fun bindScmAppealInfo(
        appealBinding: AfterSaleAppealInfoBinding,
        info: ScmOutAfterSaleInformation
    ) {
        // AMS售后原因
        appealBinding.timeInfo.bindInfo(
            UnionAfterSaleInfoView.Info(
                label = "售后原因",
                value = info.getAmsReason()
            )
        )
        appealBinding.problemInfo.isVisible = false
        // 申诉描述
        appealBinding.descInfo.bindInfo(
            UnionAfterSaleInfoView.Info(
                label = "用户描述",
                value = info.extraExplain ?: "--"
            )
        )
        // 申诉图片
        val imageList = info.phoneImages?.split(",")
        if (imageList.isNullOrEmpty()) {
            appealBinding.imageInfo.visibility = View.GONE
        } else {
            appealBinding.imageInfo.visibility = View.VISIBLE
            appealBinding.imageInfo.bindInfo(
                UnionAfterSaleMediaView.Info(
                    label = "申诉图片",
                    urls = imageList,
                    isVideo = false
                )
            )
        }
        // 申诉视频
        val videoFiles = info.videoFile?.split(",")
        val videoList = videoFiles?.toMutableList()?: mutableListOf<String>()
        if (videoFiles.isNullOrEmpty()) {
            appealBinding.videoInfo.visibility = View.GONE
        } else {
            appealBinding.videoInfo.visibility = View.VISIBLE
            appealBinding.videoInfo.bindInfo(
                UnionAfterSaleMediaView.Info(
                    label = "申诉视频",
                    urls = videoList,
                    isVideo = true
                )
            )
        }
    }

    /**
     * One-time setup. It styles the cloud-check tag and turns pull-to-refresh into a reload of the
     * detail and the uploaded videos, with load-more off. The four card buttons are routed to
     * onClick. The customer-service entry sends order, barcode and IMEI values from currentDetail
     * to JumpUtils and records a click event.
     */
    private fun initView() {
        binding.goodsInfoCard.binding.ctTv.text="云检"
        binding.goodsInfoCard.binding.ctTv.background=DrawableUtils.strokedRounded(ContextCompat.getColor(binding.goodsInfoCard.binding.ctTv.context,R.color.yellow_A5723E),2,0.5f)
        with(binding) {
            // 刷新控件
            refreshLayout.setPrimaryColors(ContextCompat.getColor(this@AfterSaleDetailAct, R.color.orange_FF4C00))
            refreshLayout.setOnRefreshListener {
                manageVM.getAfterSaleOrderDetail(merchandiseId, orderNo)
                loadUploadedVideos(merchandiseId)
            }
            refreshLayout.setEnableLoadMore(false)

            btnBack.setOnClickListener {
                finish()
            }
            // 物品信息
            goodsInfoCard.setExpanded(true)
            goodsInfoCard.binding.apply {
                btnAppeal.setOnClickListener(this@AfterSaleDetailAct)
                btnRefund.setOnClickListener(this@AfterSaleDetailAct)
                btnReturnGoods.setOnClickListener(this@AfterSaleDetailAct)
                btnMakeUpTheDiff.setOnClickListener(this@AfterSaleDetailAct)
            }
            serviceIm.setOnClickListener{
                val params =
                    JSONObject()
                params.put("入口位置:", "售后详情")
                params.put("售后订单编号:", currentDetail?.afterSaleOrderDTO?.sellerOrderNo?:"")
                params.put("物品条码:", currentDetail?.oldMerchandise?.merchandiseId?:"")
                params.put("IMEI号:", currentDetail?.oldMerchandise?.imei?:"")
                params.put("提示:", "请核实用户是否咨询当前订单信息")
                JumpUtils.trackAndJump(this@AfterSaleDetailAct,params,false)
                val trackParams =
                    JSONObject()
                trackParams.put("page_position", "售后详情页")
                SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", trackParams)
            }
        }
    }

    /**
     * Ignores taps until a detail has loaded, because every action reads its order number from
     * manageVM.orderDetail.
     */
    override fun onClick(v: View?) {
        v ?: return
        val detail = manageVM.orderDetail.value ?: return

        when (v.id) {
            R.id.btn_appeal -> {
                // The first tap creates the popup through its lazy initializer. The status-text
                // color change is undone by the popup's dismiss listener.
                uploadPopup.shouPop(binding.root)
                setStatusTextColor(false)
            }

            // canRefundMoney is a string parsed to Long and integer-divided by 100. For example,
            // "12345" gives 123, and a missing or non-numeric value gives 0.
            R.id.btn_make_up_the_diff -> {
                manageVM.orderMakeUpTheDiff(
                    orderNo = detail.afterSaleOrderDTO?.orderNo ?: "",
                    oriAmount = (detail.afterSaleOrderDTO?.canRefundMoney?.toLongOrNull() ?: 0L) / 100,
                    context = this,
                    container = binding.root,
                    price =  detail.oldMerchandise?.transactionPrice?:0
                )
            }

            R.id.btn_refund -> {
                manageVM.orderRefund(
                    orderNo = detail.afterSaleOrderDTO?.orderNo ?: "",
                    context = this,
                    container = binding.root,
                    showSpan = detail.afterSaleOrderDTO?.afterSaleType == 2

                )
            }

            R.id.btn_return_goods -> {
                manageVM.orderReturnGoods(
                    orderNo = detail.afterSaleOrderDTO?.orderNo ?: "",
                    context = this,
                    container = binding.root
                )
            }
        }
    }

    /**
     * The binding must exist before initView and observeData, since both read it. merchandiseId
     * and isSelectionEnabled are not declared in this class. observeData runs last because it
     * starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AfterSaleDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        merchandiseId = intent.getStringExtra(KEY_GOODS_ID) ?: ""
        orderNo = intent.getStringExtra(KEY_ORDER_NO) ?: ""
        isCompleted = intent.getBooleanExtra(KEY_IS_COMPLETED, false)
        isSelectionEnabled = intent.getBooleanExtra(KEY_IS_FROM_H5, false)

        initView()
        observeData()
    }

    /**
     * The accessors let helper code reach this activity's private view models, popup, binding and
     * order number. start and startFromH5 build the launch intent.
     */
    companion object Launcher {
        fun getAppealVm(activity: AfterSaleDetailAct) = activity.appealVM
        fun getUploadPopup(activity: AfterSaleDetailAct) = activity.uploadPopup
        fun getBinding(activity: AfterSaleDetailAct) = activity.binding
        fun getManageVm(activity: AfterSaleDetailAct) = activity.manageVM
        fun getAfterSaleNo(activity: AfterSaleDetailAct) = activity.orderNo

        private const val KEY_GOODS_ID = "key_goods_id"
        private const val KEY_ORDER_NO = "key_order_no"
        private const val KEY_IS_COMPLETED = "key_is_completed"
        private const val KEY_IS_FROM_H5 = "key_from_h5"

        /**
         * KEY_IS_FROM_H5 is not set here, so onCreate reads it as false.
         */
        fun start(context: Context, goodsId: String, orderNo: String, isCompleted: Boolean) {
            context.startActivity(Intent(context, AfterSaleDetailAct::class.java).apply {
                putExtra(KEY_GOODS_ID, goodsId)
                putExtra(KEY_ORDER_NO, orderNo)
                putExtra(KEY_IS_COMPLETED, isCompleted)
            })
        }

        /**
         * Same as start, plus the flag that onCreate stores in isSelectionEnabled.
         */
        fun startFromH5(context: Context,  goodsId: String, orderNo: String, isCompleted: Boolean,isFromH5:Boolean) {
            context.startActivity(Intent(context, AfterSaleDetailAct::class.java).apply {
                putExtra(KEY_GOODS_ID, goodsId)
                putExtra(KEY_ORDER_NO, orderNo)
                putExtra(KEY_IS_COMPLETED, isCompleted)
                putExtra(KEY_IS_FROM_H5, isFromH5)
            })
        }
    }
}
