/*
 * Appends a picked file to the appeal view model's photo list (type 0) or video list (type 1) and
 * refreshes that popup section; any other type does nothing.
 */
package com.dh.auction.ui.personalcenter.mysale

import com.dh.auction.bean.ams.UploadPath

fun addUploadBean(type: Int, activity: AfterSaleDetailAct, localUri: UploadPath)  {
    // 添加到对应的列表和适配器
    if (type == 0) {
        AfterSaleDetailAct.getAppealVm(activity).photoList.add(localUri)
        AfterSaleDetailAct.getUploadPopup(activity).refreshImages()
    } else if (type == 1) {
        AfterSaleDetailAct.getAppealVm(activity).videoList.add(localUri)
        AfterSaleDetailAct.getUploadPopup(activity).refreshVideos()
    }
}
