/*
 * Asks the manage view model to make up or return goods for the current after-sale order and shows
 * the reply's message. On success it reloads the order detail and uploaded videos; otherwise it
 * hides the progress bar.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.view.View
import com.dh.auction.bean.ScmBean
import com.dh.auction.bean.mysale.AfterSaleOrderDetail
import app.util2.ToastUtils
suspend fun delWithConfirmCoroutine(orderDetail: AfterSaleOrderDetail, activity: AfterSaleDetailAct) {
    val afsOrderNo = orderDetail.afterSaleOrderDTO?.orderNo
    if (afsOrderNo == null) {
        ToastUtils.showCenterToast("缺少订单号")
        return // 处理缺少售后订单号的情况
    }

    val processMethod = orderDetail.afterSaleOrderDTO.processMethod
    // 只处理方式 1 和 2
    if (processMethod != 1 && processMethod != 2) {
        return
    }
    AfterSaleDetailAct.getBinding(activity).progressBar.visibility = View.VISIBLE
    // Method 1 sends type 10 and method 2 sends type 11.
    val scmType = if (orderDetail.afterSaleOrderDTO.processMethod == 1) 10 else 11
    val scmBean: ScmBean = AfterSaleDetailAct.getManageVm(activity)
        .scmOutMakeUpOrReturnGoods(scmType, afsOrderNo)
    // Suspends until the call returns; any message is shown whether or not the call succeeded.
    scmBean.message?.let { ToastUtils.showCenterToast(it) }
    if (scmBean.isSuccess) {
        // The progress bar stays visible while the detail and videos reload.
        AfterSaleDetailAct.getBinding(activity).progressBar.visibility = View.VISIBLE
        AfterSaleDetailAct.getManageVm(activity)
            .getAfterSaleOrderDetail(activity.merchandiseId, AfterSaleDetailAct.getAfterSaleNo(activity))
        activity.loadUploadedVideos(activity.merchandiseId)
    } else {
        AfterSaleDetailAct.getBinding(activity).progressBar.visibility = View.GONE
    }
}
