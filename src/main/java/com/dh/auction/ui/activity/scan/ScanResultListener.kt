/*
 * Maps OcrResultPopup status codes to actions on the scan activity: 1 dismisses the popup and
 * resumes scanning, 2 returns the chosen result, and other codes are ignored.
 */
package com.dh.auction.ui.activity.scan

import app.popup.OcrResultPopup
import app.util2.TextUtil
import app.util2.ToastUtils
class ScanResultListener(private val popup: OcrResultPopup, private val scanOcr: ScanOcrAc) :
    (Int) -> Unit {

    override fun invoke(status: Int) {
        when (status) {
            1 -> {
                // 返回
                popup.popDismiss()
                scanOcr.resetScan()
            }

            2 -> {
                val result = popup.scanResult
                // A blank selection keeps the popup open and only shows a toast.
                if (TextUtil.isBlankOrNullString(result)) {
                    ToastUtils.showCenterToast("请选择识别结果")
                    return
                }
                popup.popDismiss()
                scanOcr.returnScanResult(result)
            }

            else -> {
            }
        }
    }

}
