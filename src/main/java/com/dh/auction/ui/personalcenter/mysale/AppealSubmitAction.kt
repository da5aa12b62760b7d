/*
 * Submits an after-sale appeal from the upload popup and closes it; as a three-argument function
 * type it can be handed over as the popup's callback, with invoke forwarding to submitAppeal.
 */
package com.dh.auction.ui.personalcenter.mysale

import com.dh.auction.bean.ams.UploadPath
import app.popup.UploadMediaPopup
import app.util2.ToastUtils
class AppealSubmitAction(private val popup: UploadMediaPopup, private val activity: AfterSaleDetailAct) :
    (List<UploadPath>?, List<UploadPath>?, String?) -> Unit {

    fun submitAppeal(
        photos: List<UploadPath>?,
        videos: List<UploadPath>?,
        desc: String? // 理由
    ) {

        val cloudVideos = videos
        // Photos are optional, but the appeal needs either a listed video or a video selected in
        // the activity.
        if (cloudVideos.isNullOrEmpty() && !activity.hasSelectedVideos()) {
            ToastUtils.showCenterToast("请选择云视频或上传本地视频")
            return
        }
        // Items with no uploaded URL yield empty entries, e.g. URLs a, null, b give "a,,b"; a null
        // list gives "".
        val photoURL = photos?.joinToString(",") { it.uploadPath ?: "" } ?: ""

        val videoURL = videos?.joinToString(",") { it.uploadPath ?: "" } ?: ""
        AfterSaleDetailAct.getManageVm(activity)
            .orderAppeal(AfterSaleDetailAct.getAfterSaleNo(activity), desc ?: "", photoURL, videoURL, activity.getSelectedVideosJson())
        popup.popDismiss()
    }


    override fun invoke(
        photos: List<UploadPath>?,
        videos: List<UploadPath>?,
        desc: String?
    ) {
        submitAppeal(photos, videos, desc)
    }
}
