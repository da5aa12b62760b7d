/*
 * Shows an invoice attachment from its URL and opens web pages for the invoice screens that extend
 * this class. A URL ending in "pdf" is handed to an external viewer through an ACTION_VIEW intent.
 * Any other URL is shown in the image preview popup, which is created on first use and has its
 * adapters released in onDestroy.
 */
package com.dh.auction.ui.personalcenter.invoice

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.popup.PictureDetailPopup
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity

abstract class BaseInvoiceAc : BaseFilePickerAc() {

    internal val service by lazy {
        PictureDetailPopup.create(this)
    }

    /**
     * The argument is cast to String inside the try, so a null or non-String value throws, the
     * exception is printed, and nothing is shown.
     */
    fun onAttachFileShow(fileUrl: Any?) {
        try {
            val fileUrl = fileUrl as String
            LogUtil.debug("BaseInvoiceAc", "onAttachFileShow = $fileUrl")
            if (TextUtil.isBlankOrNullString(fileUrl)) {
                return
            }
            LogUtil.debug("BaseInvoiceAc", "onAttachFileShow = ${!fileUrl.endsWith("pdf")}")
            // The suffix test is case sensitive: "a.pdf" opens externally, while "a.PDF" or
            // "a.png" goes to the image popup as a one-item list.
            if (!fileUrl.endsWith("pdf")) {
                val arr = ArrayList<String>();
                arr.add(fileUrl)
                service.setImages(arr)
                    .shouPop(window.decorView)
            } else {
                openFile(fileUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFile(fileUrl: String) {
        val mUri = Uri.parse(fileUrl)
        val mIntent =  Intent(Intent.ACTION_VIEW, mUri)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The resolved component is only logged. If no app can handle the URI, startActivity
        // throws, and onAttachFileShow's catch reaches that exception.
        val cn: ComponentName? = mIntent.resolveActivity(packageManager)
        LogUtil.debug("BaseInvoiceAc", "cn = $cn")
        startActivity(mIntent)
    }

    fun openWebView(url: String, isStatusBarVisible: Boolean) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", isStatusBarVisible)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        service.releaseAdapters()
    }

    companion object
}
