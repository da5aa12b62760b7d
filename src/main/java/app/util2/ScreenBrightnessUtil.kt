/*
 * Decides whether an action should be intercepted, based on the screen's interactive state and a
 * shared pause counter, and can report each trigger. isScreenOff reads PowerManager.isInteractive.
 * reportScreenState combines that with pauseCount and, when upload is set and tag is non-null,
 * shows a toast and sends one report per condition through NetErrorReporter. checkScreenOff,
 * checkPayError, shouldIntercept and shouldBlock all return the same result.
 */
package app.util2

import android.content.Context
import android.os.PowerManager
import com.dh.auction.retrofit.NetErrorReporter

/**
 * pauseCount is shared mutable state written from outside; reportScreenState treats any value of
 * zero or below as not paused.
 */
object ScreenBrightnessUtil {
        /**
         * 当前是否暂停状态
         */
        var pauseCount = 0
        
        /**
         * 是否锁屏
         */
        fun isScreenOff(context: Context?): Boolean {
            // A null context counts as screen on.
            if (context == null) {
                return false
            }
            return try {
                val powerManager =
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // Any exception from the service lookup or cast ends in the catch below, which
                // also counts as screen on.
                val isScreenOn: Boolean = powerManager.isInteractive
                LogUtil.debug("ScreenBrightnessUtil","isScreenOff = isScreenOn = $isScreenOn")
                !isScreenOn
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
        }

        /**
         * 校验当前场景是否是锁屏/暂停场景
         */
        fun checkScreenOff(context: Context?, upload: Boolean, tag: String?): Boolean {
            return reportScreenState(context, upload, tag)
        }

        /**
         * 这里为了上传埋点用的
         */
        fun reportScreenState(context: Context?, upload: Boolean, tag: String?): Boolean {
            val isScreenOff = isScreenOff(context)
            // Example: pauseCount 0 with the screen on makes isNoPause true, so the result is
            // true; pauseCount 1 with the screen on gives false.
            val isNoPause = (pauseCount <= 0)
            if (upload) {
                //上传处理
                if (isScreenOff && tag != null) {
                    // Each condition gets its own toast, marked by the suffix 2 or 3, and its own
                    // report; when both hold, two of each are sent.
                    ToastUtils.showCenterToast("$tag 2")
                    val list: ArrayList<String> = ArrayList<String>()
                    list.add("Model:" + android.os.Build.MODEL)
                    list.add("isScreenOff")
                    NetErrorReporter.Companion.reportBuyError(
                        list,
                        "auction_exception_buy",
                        "ScreenBrightnessUtil"
                    )
                }
                if (isNoPause && tag != null) {
                    ToastUtils.showCenterToast("$tag 3")
                    val list: ArrayList<String> = ArrayList<String>()
                    list.add("Model:" + android.os.Build.MODEL)
                    list.add("isPause:$pauseCount")
                    NetErrorReporter.Companion.reportBuyError(
                        list,
                        "auction_exception_buy",
                        "ScreenBrightnessUtil"
                    )
                }
            }
            // upload and tag only affect reporting and never change the returned value.
            return isScreenOff || isNoPause
        }

        /** The same check under the names the pay, order and bid screens call it by. */
        fun checkPayError(context: Context?, upload: Boolean, tag: String?): Boolean = checkScreenOff(context, upload, tag)

        /**
         * Same result as checkScreenOff, exposed under another name.
         */
        fun shouldIntercept(context: Context?, upload: Boolean, tag: String?): Boolean = checkScreenOff(context, upload, tag)

        fun shouldBlock(context: Context?, upload: Boolean, tag: String?): Boolean = checkScreenOff(context, upload, tag)
}
