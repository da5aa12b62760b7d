package com.dh.auction.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TokenUtil
import cn.jpush.android.api.JPushInterface
import com.dh.auction.bean.UserInfo
import lifecycle.ActivityLifecycleForwarder
import lifecycle.LifecycleDispatcher
import lifecycle.LifecycleListener
import java.lang.ref.WeakReference

/**
 * The application of the manifest. It holds the application context and the logged-in user,
 * tracks the activity in front through the lifecycle dispatcher, and is the store owner of the
 * view models shared across screens. The SDKs start only after the privacy protocol is agreed:
 * at once when the agreement is already stored, otherwise when a screen calls initSdks after the
 * user agrees.
 */
class BaseApplication : Application(), ViewModelStoreOwner {

    companion object {
        private const val TAG = "BaseApplication"
        private const val KEY_USER_INFO = "user_info_after_login"
        private const val KEY_SECURITY_CLICK = "is_security_click"

        private var instance: BaseApplication? = null

        /**
         * The logged-in user, null while logged out.
         */
        @JvmStatic
        var currentUser: UserInfo? = null

        /**
         * A/B results, set by MainActivity.
         */
        @JvmField
        var isDebugMode: Boolean = false

        @JvmField
        var isInitialized: Boolean = false

        @JvmStatic
        fun getAppContext(): Context? = instance

        @JvmStatic
        fun getBaseApplicationContext(): Context? = instance

        @JvmStatic
        fun getUserInfo(): UserInfo? = currentUser

        /**
         * Sets the user in memory only; nothing is stored or cleared.
         */
        @JvmStatic
        fun setUserInfo(userInfo: UserInfo?) {
            currentUser = userInfo
        }

        /**
         * Login, refresh and logout. A user is kept in memory and its encrypted form stored, so
         * MainActivity can restore it at the next start. Null logs out: the stored user and the
         * session token are removed.
         */
        @JvmStatic
        fun updateLoginUser(userInfo: UserInfo?) {
            currentUser = userInfo
            if (userInfo != null) {
                if (!TextUtil.isBlankOrNullString(userInfo.userInfoStrForLocalSave)) {
                    SharedPrefs.putString(KEY_USER_INFO, userInfo.userInfoStrForLocalSave)
                }
            } else {
                SharedPrefs.putString(KEY_USER_INFO, "")
                TokenUtil.getInstance().clearToken()
            }
            instance?.let {
                if (it.sdkStarted) {
                    SensorsUtils.loginUser(userInfo)
                }
            }
        }
    }

    private val appViewModelStore = ViewModelStore()

    private var sdkStarted = false

    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Set from the A/B results in MainActivity.
     */
    @JvmField
    var isSplashShown: Boolean = false

    @JvmField
    var isLoginPending: Boolean = false

    @JvmField
    var pendingTaskCount: Int = 0

    @JvmField
    var isPushEnabled: Boolean = false

    /**
     * True once the privacy protocol is agreed.
     */
    val isPrivacyAccepted: Boolean
        get() = SharedPrefs.getBoolean(KEY_SECURITY_CLICK)

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityLifecycleForwarder())
        LifecycleDispatcher.getInstance().addListener(CurrentActivityTracker())
        if (isPrivacyAccepted) {
            initSdks(null)
        }
    }

    /**
     * The resumed activity, or the last one resumed while it is still alive.
     */
    fun currentActivity(): Activity? = currentActivityRef?.get()

    /**
     * Starts the SDKs once; later calls do nothing.
     */
    fun initSdks(activity: Activity?) {
        if (sdkStarted) {
            return
        }
        sdkStarted = true
        LogUtil.debug(TAG, "initSdks from " + (activity?.javaClass?.simpleName ?: "application"))
        SensorsUtils.initSensors(this)
        JPushInterface.init(this)
        currentUser?.let { SensorsUtils.loginUser(it) }
    }

    /**
     * Binds the push alias to the logged-in user id.
     */
    fun setAlias(context: Context) {
        val user = currentUser ?: return
        JPushInterface.setAlias(context.applicationContext, user.id.toInt(), user.id.toString())
    }

    private inner class CurrentActivityTracker : LifecycleListener {
        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivityRef?.get() === activity) {
                currentActivityRef = null
            }
        }

        override fun onBackground(activity: Activity) {}
        override fun onForeground(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityPreStarted(activity: Activity) {}
        override fun onActivityPostStarted(activity: Activity) {}
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPreResumed(activity: Activity) {}
        override fun onActivityPostResumed(activity: Activity) {}
        override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityPrePaused(activity: Activity) {}
        override fun onActivityPostPaused(activity: Activity) {}
        override fun onActivityPreStopped(activity: Activity) {}
        override fun onActivityPostStopped(activity: Activity) {}
        override fun onActivityPreDestroyed(activity: Activity) {}
        override fun onActivityPostDestroyed(activity: Activity) {}
    }
}
