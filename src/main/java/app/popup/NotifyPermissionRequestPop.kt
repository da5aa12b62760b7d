/*
 * Shows a full-screen prompt asking the user to turn on system notifications on Android 13 and
 * later, and limits how often it appears using values stored in SharedPrefs. The first call asks
 * the system directly and skips the prompt. Later calls show the prompt only while fewer than
 * three denials are recorded, seven days have passed since the last one, and the shared canShowPop
 * flag allows it. The left button records a denial. The right button requests the permission again
 * or opens the app's settings page, and a MessagePop explains the request while the system dialog
 * is up.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.binding.PopNotifyRequestBinding

import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.SharedPrefs
import app.util2.TimeUtil

import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 消息推送权限请求弹窗
 */
class NotifyPermissionRequestPop(context: Context) : FullScreenPop(context) {
    /**
     * Because it is lateinit with no initializer, it keeps the value assigned in initView. The
     * init block reads it, so initView must have run before init.
     */
    lateinit var binding: PopNotifyRequestBinding
    /**
     * Created lazily by ensureTipPopup and reused for every tip.
     */
    private var tipPopup: MessagePop? = null

    init {
        binding.leftButton.text = "暂不开启"
        binding.rightButton.text = "去开启"
        binding.title.text = "开启系统消息通知"
        binding.content.text = "不错过订单、资金、售后等重要消息内容"
        binding.innerLayout.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(mContext, R.color.white), 16
        )
        setFocusable(true)
        bindClickListeners()
        // Every dismissal, whichever button caused it, restores the status bar that was changed
        // when the prompt was shown.
        setPopDismissListener { changeStatusBar(false) }
    }

    fun showTip(tip: String, anchor: View) {
        ensureTipPopup()
        tipPopup?.setMessage(tip)
        tipPopup?.shouPop(anchor)
    }

    /**
     * Applies the same checks as shouPop but reports whether the prompt was shown. It returns
     * false on older systems, once the permission is granted, on the first-time direct request,
     * and on any exception.
     */
    fun showIfNeeded(anchor: View): Boolean {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || XXPermissions.isGranted(
                    mContext,
                    Permission.POST_NOTIFICATIONS
                )
            ) {
                return false
            }

            // The do-not-ask-again result is only logged here and does not affect the decision.
            val isRequestBySystem = SharedPrefs.getBoolean("key_request_by_system")
            val isRequestByDoNotAskAgain = isPermissionDoNotAskAgain()
            val denyCount = SharedPrefs.getLong("key_notify_permission_deny_count")
            val denyTime = SharedPrefs.getLong("key_notify_permission_deny_time")
            val timeSpace = TimeUtil.now() - denyTime
            LogUtil.debug(
                "NotifyPermissionRequestPop",
                "count = $denyCount - time = $denyTime - timeSpace = $timeSpace - isRequested = $isRequestBySystem - doNotAskAgain = $isRequestByDoNotAskAgain"
            )
            // On the first call no request has been saved yet, so the system dialog is requested
            // directly and the prompt is skipped.
            if (!isRequestBySystem) {
                requestNotifyPermission(false)
                return false
            }

            // The window is 1000*60*60*24*7 = 604,800,000, which is seven days counted in
            // milliseconds. A denyTime of 0 means no denial has been recorded. For example, two
            // denials with the last one eight days ago pass, while a third denial blocks the
            // prompt for good.
            return if (denyCount < 3L && (denyTime <= 0 || timeSpace > 1000 * 60 * 60 * 24 * 7) && canShowPop) {
                // The flag lives in the companion object, so after one show no instance shows
                // again until updateCanShow(true) is called.
                canShowPop = false
                changeStatusBar(true)
                // Calls the base display directly to bypass this class's own gated override.
                super.shouPop(anchor)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * The inflated binding becomes the content view and supplies every button and text view set up
     * in init.
     */
    override fun initView(): View {
        binding = PopNotifyRequestBinding.inflate(LayoutInflater.from(mContext))
        val root = binding.root
        return root
    }

    /**
     * 记录拒绝次数和时间
     */
    private fun recordDenial() {
        // Each tap on the left button adds one. At three, both show paths stop offering the
        // prompt.
        try {
            val denyCount = SharedPrefs.getLong("key_notify_permission_deny_count")
            SharedPrefs.putLong("key_notify_permission_deny_count", denyCount + 1L)
            SharedPrefs.putLong("key_notify_permission_deny_time", TimeUtil.now())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 满足条件时显示弹窗
     */
    override fun shouPop(anchor: View) {
        // Repeats showIfNeeded step by step without a return value, so any change to the checks
        // must be made in both.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || XXPermissions.isGranted(
                    mContext,
                    Permission.POST_NOTIFICATIONS
                )
            ) {
                return
            }

            val isRequestBySystem = SharedPrefs.getBoolean("key_request_by_system")
            val isRequestByDoNotAskAgain = isPermissionDoNotAskAgain()
            val denyCount = SharedPrefs.getLong("key_notify_permission_deny_count")
            val denyTime = SharedPrefs.getLong("key_notify_permission_deny_time")
            val timeSpace = TimeUtil.now() - denyTime
            LogUtil.debug(
                "NotifyPermissionRequestPop",
                "count = $denyCount - time = $denyTime - timeSpace = $timeSpace - isRequested = $isRequestBySystem - doNotAskAgain = $isRequestByDoNotAskAgain"
            )
            if (!isRequestBySystem) {
                requestNotifyPermission(false)
                return
            }

            if (denyCount < 3L && (denyTime <= 0 || timeSpace > 1000 * 60 * 60 * 24 * 7) && canShowPop) {
                canShowPop = false
                changeStatusBar(true)
                super.shouPop(anchor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 记录是否已经请求系统授权
     */
    private fun saveRequestedBySystem(request: Boolean) {
        try {
            SharedPrefs.putBoolean("key_request_by_system", request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求通知权限
     */
    private fun requestNotifyPermission(checkError: Boolean) {
        // Uses the activity's decor view as the tip anchor when possible, and otherwise this pop's
        // own root.
        val anchor = if (this.mContext != null && this.mContext is Activity) {
            (this.mContext as Activity).window.decorView
        } else {
            binding.root
        }
        // Saved before requesting, so later show calls take the counted-prompt path instead of the
        // direct request.
        saveRequestedBySystem(true)
        // When the system would show a rationale, the settings page opens instead of the
        // permission dialog.
        if (isPermissionRationaleNeeded(Permission.POST_NOTIFICATIONS)) {
            openAppSettings()
        } else {
            showTip("通知权限说明：\n打开通知，第一时间获取最新优惠活动和订单消息", anchor)
            XXPermissions.with(this.mContext).permission(Permission.POST_NOTIFICATIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        LogUtil.debug("NotifyPermissionRequestPop", "onGranted")
                        dismissTipPopup()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        LogUtil.debug(
                            "NotifyPermissionRequestPop",
                            "onDenied = $doNotAskAgain - fromClick = $checkError"
                        )
                        dismissTipPopup()
                        // Settings open only for a permanent denial that follows a right-button
                        // tap. The silent first-time request never opens them.
                        if (doNotAskAgain && checkError) {
                            openAppSettings()
                        }
                    }
                })
        }
    }

    /**
     * 是否需要给用户一些说明
     */
    private fun isPermissionRationaleNeeded(permission: String): Boolean {
        // If the context is not an Activity, the cast throws. The exception is caught and treated
        // as no rationale needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val never = ActivityCompat.shouldShowRequestPermissionRationale(
                    this.mContext as Activity,
                    permission
                )
                LogUtil.debug("NotifyPermissionRequestPop", "never = $never")
                return never
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 通知权限是否被永久拒绝
     */
    private fun isPermissionDoNotAskAgain(): Boolean {
        try {
            LogUtil.debug(
                "NotifyPermissionRequestPop",
                "${this.mContext != null} - ${this.mContext is Activity} - ${
                    XXPermissions.isDoNotAskAgainPermissions(
                        this.mContext as Activity,
                        Permission.POST_NOTIFICATIONS
                    )
                }"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("NotifyPermissionRequestPop", "isNotifyPermissionDoNotAskAgain = ${e.message}")
        }
        // The Activity check runs before the cast, so a non-Activity context returns false without
        // throwing.
        return this.mContext != null && this.mContext is Activity && (XXPermissions.isDoNotAskAgainPermissions(
            this.mContext as Activity,
            Permission.POST_NOTIFICATIONS
        ))
    }

    /**
     * 改变状态栏
     */
    private fun changeStatusBar(show: Boolean) {
        // Only a BaseStatusActivity context can change the status bar. Any other context fails the
        // cast, which is caught and ignored.
        try {
            (this.mContext as BaseStatusActivity).setPopShowChangeStatusBar(show)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun ensureTipPopup() {
        if (tipPopup == null) {
            tipPopup = MessagePop(mContext)
        }
    }

    private fun dismissTipPopup() {
        ensureTipPopup()
        LogUtil.debug("NotifyPermissionRequestPop", "isShowing = ${tipPopup?.isShowing}")
        // Closes the tip only while it is visible, so a result that arrives after it has closed
        // does nothing.
        if (tipPopup?.isShowing != true) {
            return
        }
        tipPopup?.popDismiss()
    }

    private fun openAppSettings() {
        if (mContext == null) {
            return
        }
        // Builds an intent for this app's details page. A failed launch is caught and only
        // printed.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", mContext.packageName, null)
        intent.data = uri
        try {
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindClickListeners() {
        // Setting listeners makes these views clickable, so taps on them are consumed and do
        // nothing.
        binding.container.setOnClickListener {
        }
        binding.innerLayout.setOnClickListener {
        }
        // Declining records a denial, which counts toward the three-denial limit and restarts the
        // seven-day wait.
        binding.leftButton.setOnClickListener {
            recordDenial()
            popDismiss()
        }
        binding.rightButton.setOnClickListener {
            // Passes true so that a permanent denial then opens the settings page.
            requestNotifyPermission(true)
            popDismiss()
        }
    }

    companion object {
        /**
         * Shared by every instance in the process and changed back only through updateCanShow, so
         * at most one prompt shows between resets.
         */
        private var canShowPop = true

        fun create(context: Context): NotifyPermissionRequestPop {
            return NotifyPermissionRequestPop(context)
        }

        /**
         * 设置是否可以展示弹窗
         * @param canShow 是否展示弹窗
         */
        fun updateCanShow(canShow: Boolean) {
            canShowPop = canShow
        }
    }
}
