/*
 * Reads device settings and system state for signs of a debugging or modified environment:
 * developer options, USB and wireless ADB, screen off, a secondary display, root, an unlocked
 * bootloader, and a VPN or proxy. Each individual check returns false for a null context and when
 * anything inside it throws. detectDeviceSituation runs all eight checks once, shows optional
 * toasts for five of them, and sends an analytics event and a log entry when any check is true. It
 * then decides the return value: without config checking, any of the five counts; with it, each
 * counts only if its matching flag in switchData.deviceCheckConfig is true. Root, bootloader and
 * proxy results are reported but never change the returned value, and detectDeviceSituationSafe
 * wraps the whole call.
 */
package app.util2

import android.content.Context
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.view.Display
import com.dh.auction.bean.SwitchData
import com.dh.auction.ui.activity.video.VideoUploadLog
import org.json.JSONException
import org.json.JSONObject
import com.scottyab.rootbeer.RootBeer

/**
 * 设备系统能力/设置检测的工具集合。
 *
 * 提供以下设备情况的统一检测与上报能力：
 * - BootLoader 解锁状态
 * - 系统代理或 VPN 抓包特征
 * - 多屏状态（是否存在非主显示）
 * - 开发者选项、USB 调试（ADB）、无线调试（Android 11+）
 * - ROOT 状态
 *
 * 同时可结合“设备检测开关配置”对不同情况决定检测结果。
 */
class DeviceSituationUtil {
    companion object {
        private const val TAG = "DeviceSituationBaseUtil"

        /**
         * 检测 BootLoader 解锁状态。
         * - 6.0+ 优先检测 `oem_unlock_allowed` 全局配置：1 视为解锁，0 视为锁定
         * - 回退到系统属性 `ro.boot.flash.locked` 是否为 "0"
         *
         * @param context 上下文
         * @return 返回 true 表示已解锁，false 表示未解锁或无法判定
         */
        fun isBootLoaderUnlocked(context: Context?): Boolean {
            // With no context there is nothing to query, so the result is "not unlocked".
            if (context == null) return false
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The default of -1 means a missing key decides nothing. Only an explicit 1 or
                    // 0 returns here; any other value, and any API level below M, falls through to
                    // the system property.
                    val oemUnlockAllowed = Settings.Global.getInt(
                        context.contentResolver,
                        "oem_unlock_allowed",
                        -1
                    )
                    LogUtil.debug(TAG, "oemUnlockAllowed = $oemUnlockAllowed")
                    if (oemUnlockAllowed == 1) return true
                    if (oemUnlockAllowed == 0) return false
                }
                // SystemProperties is not public API, so it is reached by reflection. Any failure
                // lands in the catch and returns false.
                val spClz = Class.forName("android.os.SystemProperties")
                val getMethod = spClz.getMethod("get", String::class.java)
                val flashLocked = getMethod.invoke(null, "ro.boot.flash.locked") as? String
                LogUtil.debug(TAG, "flashLocked = $flashLocked")
                // The safe cast turns a non-String result into null. For example, "0" gives true,
                // while "1", an empty string or null gives false.
                return flashLocked == "0"
            } catch (_: Exception) {
                false
            }
        }

        /**
         * 检测当前网络是否走代理或存在 VPN/系统代理设置。
         * - Android 6.0+：通过 VpnTransport 能力判定 VPN
         * - 读取系统属性 `http.proxyHost/https.proxyHost` 判定代理
         *
         * @param context 上下文
         * @return true 表示存在代理或 VPN 传输能力，false 表示未发现
         */
        fun isProxyOrVpnActive(context: Context?): Boolean {
            // Below API 23 the check returns false without looking, because activeNetwork needs
            // that level.
            if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
            return try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val active = cm.activeNetwork ?: return false
                val caps = cm.getNetworkCapabilities(active)
                // A VPN transport on the active network returns true before the proxy properties
                // are read.
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true
                }
                val httpProxy = System.getProperty("http.proxyHost")
                val httpsProxy = System.getProperty("https.proxyHost")
                LogUtil.debug(TAG, "detectProxyOrVpn = $httpProxy - $httpsProxy")
                // True when either host property is non-blank. For example, http unset and https
                // set to a host name gives true; both null or blank gives false.
                return !(httpProxy.isNullOrBlank() && httpsProxy.isNullOrBlank())
            } catch (_: Exception) {
                false
            }
        }

        /**
         * 检测是否存在非主显示（辅助显示/镜像/虚拟屏等），提示多屏/辅助功能风险。
         *
         * @param context 上下文
         * @return 存在多个 display 且其中有非主屏 display 时返回 true
         */
        fun hasSecondaryDisplay(context: Context?): Boolean {
            if (context == null) return false
            return try {
                val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                val displays = dm.displays
                LogUtil.debug(TAG, "detectSecondaryDisplay = ${displays.size}")
                // 正常设备至少会有 1 个 display（主屏），存在多显示时通常出现 2 个及以上
                return displays.size > 1 && displays.any { it.displayId != Display.DEFAULT_DISPLAY }
            } catch (_: Exception) {
                false
            }
        }

        /**
         * 检测 USB 调试（ADB Debugging）开关状态。
         *
         * @param context 上下文
         * @return 1 表示开启，返回 true
         */
        fun isAdbEnabled(context: Context?): Boolean {
            return context?.let {
                try {
                    // A missing setting reads as 0, so only an explicit 1 counts as enabled.
                    val adb = Settings.Global.getInt(it.contentResolver, "adb_enabled", 0)
                    LogUtil.debug(TAG, "isAdbEnabled = $adb")
                    adb == 1
                } catch (_: Exception) {
                    false
                }
            } ?: false
        }

        /**
         * 检测开发者选项开关状态。
         *
         * @param context 上下文
         * @return 1 表示开启，返回 true
         */
        fun isDeveloperOptionsEnabled(context: Context?): Boolean {
            return context?.let {
                try {
                    // Same rule as ADB: a missing key reads as 0 and only 1 counts as enabled.
                    val dev = Settings.Global.getInt(it.contentResolver, "development_settings_enabled", 0)
                    LogUtil.debug(TAG, "isDeveloperOptionsEnabled = $dev")
                    dev == 1
                } catch (_: Exception) {
                    false
                }
            } ?: false
        }

        /**
         * 判断设备是否已 Root。
         *
         * @param context 上下文
         * @return true 表示检测到 Root 环境，false 否则
         */
        fun isRooted(context: Context?): Boolean {
            return context?.let {
                try {
                    // Delegates to the RootBeer library's own heuristics. Any exception from it is
                    // reported as not rooted.
                    val rooted = RootBeer(it).isRooted()
                    LogUtil.debug(TAG, "isRooted = $rooted")
                    rooted
                } catch (_: Exception) {
                    false
                }
            } ?: false
        }

        /**
         * 综合检测设备设置与系统状态，按需弹 Toast，命中任一异常时上报事件，并根据开关配置返回结果。
         *
         * 上报事件：`B2B_APP_OddEvent`，包含字段：
         * - detection_is_developer / detection_is_adb / detection_is_wireless
         * - detection_is_other_display / detection_is_screen_off
         * - detection_is_proxy / detection_is_root / detection_is_boot_loader
         *
         * @param context 上下文
         * @param detectionToastEnable 是否允许 Toast 提示
         * @param detectionToastContent Toast 文本前缀（内部追加检测项编号）
         * @param switchData 开关/配置数据（根据各项配置判断是否返回命中）
         * @param checkDetectionConfig 是否按具体配置判断；为 false 时：开发者选项、USB 调试、无线调试、息屏、辅助显示任一命中即返回 true
         * @return   是否命中异常，见 @param checkDetectionConfig 说明
         */
        @Throws(JSONException::class)
        fun detectDeviceSituation(
            context: Context?,
            detectionToastEnable: Boolean,
            detectionToastContent: String?,
            switchData: SwitchData?,
            checkDetectionConfig: Boolean
        ): Boolean {
            // All eight checks run on every call, whatever the toast or config settings, because
            // every result goes into the event.
            val mIsDeveloperDetection = isDeveloperOptionsEnabled(context)
            val mIsAdbDetection = isAdbEnabled(context)
            val mIsWirelessDetection = isWirelessDebuggingEnabled(context)
            val mIsScreenOffDetection = ScreenBrightnessUtil.isScreenOff(context)
            val mIsOtherDisplayDetection = hasSecondaryDisplay(context)
            val mIsRootDetection = isRooted(context)
            val mIsBootLoaderDetection = isBootLoaderUnlocked(context)
            val mIsProxyOrVpnDetection = isProxyOrVpnActive(context)

            // Toasts need both the enable flag and non-null content, and cover only five checks.
            // Each hit shows its own toast with a fixed suffix after a space; for example, content
            // "X" with developer options on shows "X 6".
            if (mIsDeveloperDetection && detectionToastEnable && detectionToastContent != null) {
                ToastUtils.showCenterToast("$detectionToastContent 6")
            }
            if (mIsAdbDetection && detectionToastEnable && detectionToastContent != null) {
                ToastUtils.showCenterToast("$detectionToastContent 7")
            }
            if (mIsWirelessDetection && detectionToastEnable && detectionToastContent != null) {
                ToastUtils.showCenterToast("$detectionToastContent 8")
            }
            if (mIsScreenOffDetection && detectionToastEnable && detectionToastContent != null) {
                ToastUtils.showCenterToast("$detectionToastContent 9")
            }
            if (mIsOtherDisplayDetection && detectionToastEnable && detectionToastContent != null) {
                ToastUtils.showCenterToast("$detectionToastContent 10")
            }
            // 上报设备异常数据
            if (mIsProxyOrVpnDetection || mIsDeveloperDetection || mIsAdbDetection || mIsWirelessDetection
                || mIsRootDetection || mIsBootLoaderDetection || mIsOtherDisplayDetection || mIsScreenOffDetection
            ) {
                // Built only when at least one of the eight checks is true. It carries all eight
                // flags, including the false ones.
                val eventParams = JSONObject()
                eventParams.put("detection_is_developer", mIsDeveloperDetection)
                eventParams.put("detection_is_adb", mIsAdbDetection)
                eventParams.put("detection_is_wireless", mIsWirelessDetection)
                eventParams.put("detection_is_other_display", mIsOtherDisplayDetection)
                eventParams.put("detection_is_screen_off", mIsScreenOffDetection)
                eventParams.put("detection_is_proxy", mIsProxyOrVpnDetection)
                eventParams.put("detection_is_root", mIsRootDetection)
                eventParams.put("detection_is_boot_loader", mIsBootLoaderDetection)
                // JSONObject.put is declared to throw JSONException, and this method passes that
                // on through @Throws instead of catching it.
                SensorsUtils.trackEventWithProperties("B2B_APP_OddEvent", eventParams)

                // 在日志中写入设备异常信息
                val logs = mutableListOf<String>()
                // The log starts with the device model, followed by each of the eight flags with a
                // label.
                logs.add("机型:${Build.MODEL}")
                logs.add("开发者选项:$mIsDeveloperDetection")
                logs.add("USB调试:$mIsAdbDetection")
                logs.add("无限调试:$mIsWirelessDetection")
                logs.add("辅助显示:$mIsOtherDisplayDetection")
                logs.add("息屏:$mIsScreenOffDetection")
                logs.add("代理:$mIsProxyOrVpnDetection")
                logs.add("Root:$mIsRootDetection")
                logs.add("BootLoader:$mIsBootLoaderDetection")
                VideoUploadLog.helper.log(TAG, "环境检测", logs)
            }

            // 根据config检测
            if (!checkDetectionConfig) {
                // Without config checking, any of these five hits returns true, and root,
                // bootloader and proxy are ignored.
                return mIsDeveloperDetection || mIsAdbDetection || mIsWirelessDetection
                        || mIsScreenOffDetection || mIsOtherDisplayDetection
            }

            // 引用开发者
            if (mIsDeveloperDetection && switchData?.deviceCheckConfig?.developerOptionsEnable == true) {
                // Each hit counts only when its config flag is exactly true. A null switchData or
                // deviceCheckConfig makes the chain null, which is not true. For example, ADB on
                // with usbDebugEnable false is skipped, but developer options on with
                // developerOptionsEnable true returns here first.
                return true
            }

            // 引用adb
            if (mIsAdbDetection && switchData?.deviceCheckConfig?.usbDebugEnable == true) {
                return true
            }

            // 引用wireless
            if (mIsWirelessDetection && switchData?.deviceCheckConfig?.wirelessDetectEnable == true) {
                return true
            }

            // 引用screen off
            if (mIsScreenOffDetection && switchData?.deviceCheckConfig?.screenStateEnable == true) {
                return true
            }

            // 引用other display
            if (mIsOtherDisplayDetection && switchData?.deviceCheckConfig?.auxiliaryDisplayEnable == true) {
                return true
            }
            // No hit had its flag enabled, so the result is false even if the event above was
            // sent.
            return false
        }

        /**
         * 检测是否开启无线调试（Android 11+）。
         *
         * @param context 上下文
         * @return 1 表示开启，返回 true
         */
        fun isWirelessDebuggingEnabled(context: Context?): Boolean {
            // Below Android 11 this always returns false, because wireless debugging does not
            // exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
                // With a null context, let is skipped and control falls through to the final
                // return false.
                context?.let {
                    try {
                        val wireless = Settings.Global.getInt(it.contentResolver, "adb_wifi_enabled", 0)
                        LogUtil.debug(TAG, "isWirelessDebuggingEnabled = $wireless")
                        //  0：无线调试已关闭
                        // 1：无线调试已开启
                        return wireless == 1
                    } catch (_: Exception) {
                        // 读取失败
                        return false
                    }
                }
            }
            return false
        }

        /**
         * 对 [detectDeviceSituation] 的安全包装，捕获并吞掉异常，异常时返回 false。
         */
        fun detectDeviceSituationSafe(
            context: Context?,
            detectionToastEnable: Boolean,
            detectionToastContent: String?,
            switchData: SwitchData?,
            checkDetectionConfig: Boolean = true
        ): Boolean {
            // Catches any Exception from the whole path, including toast and tracking calls, and
            // reports it as false, so a failure looks the same as no hit.
            return try {
                detectDeviceSituation(context, detectionToastEnable, detectionToastContent, switchData, checkDetectionConfig)
            } catch (_: Exception) {
                false
            }
        }
    }
}
