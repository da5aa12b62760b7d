/*
 * Decides whether the device is in an abnormal state, then shows a one-time warning overlay or
 * toggles the window's FLAG_SECURE. checkSwitchStatus fetches the switch configuration into the
 * shared switchData field. checkAndShowTipPop and updateWindowFlag both pass switchData to
 * DeviceSituationUtil's detection calls, so they only see server switches once that fetch has
 * finished. After a warning has been displayed, the shared checked flag makes both later calls
 * return early for the rest of the process. The warning is first inflated into the caller's
 * container; if that throws, a NewGuestEquityPopup with the same text is shown instead.
 */
package app.util2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.net.ApiUrls
import app.binding.TipDialogBinding
import app.popup.NewGuestEquityPopup
import com.dh.auction.R
import com.dh.auction.bean.SwitchData
import com.dh.auction.retrofit.RequestOtherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeviceSituationUtil2 {
    companion object {

        /**
         * Set only after a warning has actually been displayed and never reset, so it lasts for
         * the lifetime of the process.
         */
        private var checked = false //校验过一次不用再校验了

        /**
         * 是否检验设备是异常
         */
        fun isChecked(): Boolean {
            return checked
        }

        /**
         * 禁止截屏和录屏
         */
        fun addSecureFlag(window: Window?) {
            // Logs true when window is null; the safe call below then skips setting the flag.
            LogUtil.debug("DeviceSituationUtil", "addWindowFlagSecure = " + (window == null))
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        /**
         * 恢复允许截屏和录屏
         */
        fun clearSecureFlag(window: Window?) {
            LogUtil.debug("DeviceSituationUtil", "clearWindowFlagSecure = " + (window == null))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        /**
         * Inflates the warning layout without attaching it, then adds it to container as an
         * overlay; tapping either the outer root or the confirm button hides it and removes it.
         * Exceptions from inflating or adding propagate to checkAndShowTipPop, which falls back to
         * a popup.
         */
        fun showTipPop(context: Context, container: ViewGroup) {
            val popView =
                LayoutInflater.from(context).inflate(R.layout.pop_tip_for_checked, container, false)
            // MATCH_PARENT in both directions lets the root cover the whole container, so taps
            // outside the inner card reach the root's close listener.
            popView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val tipDialog = TipDialogBinding.bind(popView)
            tipDialog.titleBackView.background =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_16_solid_orang_gradient_top)
            tipDialog.iconImage.setImageResource(R.mipmap.new_user_pop_title_icon)
            tipDialog.confirmButton.text = "我知道了"
            tipDialog.titleText.text = "温馨提示"
            tipDialog.contentText.text = "识别到您的手机状态异常,不排除手机被异端控制的情况,请核实确保是本人操作。如有疑问,请联系小当竞拍客服。"
            tipDialog.rootLayout.setOnClickListener {
                try {
                    LogUtil.debug("DeviceSituationUtil", "showPopView = click")
                    tipDialog.rootLayout.visibility = View.GONE
                    container.removeView(tipDialog.root)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            tipDialog.innerLayout.setOnClickListener {
                // 拦截内容区域的点击，避免触发外层关闭
            }
            tipDialog.confirmButton.setOnClickListener {
                try {
                    LogUtil.debug("DeviceSituationUtil", "showPopView = click1")
                    tipDialog.rootLayout.visibility = View.GONE
                    container.removeView(tipDialog.root)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            container.addView(tipDialog.root)
        }

        /**
         * Null until a fetch in checkSwitchStatus completes; updateWindowFlag treats null as a
         * reason to leave the window flags alone.
         */
        private var switchData: SwitchData? = null

        /**
         * 拉取开关配置,全局存
         */
        fun checkSwitchStatus() {
            // The scope is not tied to any lifecycle and the caller cannot wait for it. The config
            // is requested only when the security or browse setting returns true; otherwise
            // switchData keeps its previous value.
            CoroutineScope(Dispatchers.Main).launch {
                val securityStatus = RequestOtherUtil.getSecurityEnable()
                val browseStatus = RequestOtherUtil.getBrowseEnable()
                if (securityStatus || browseStatus) {
                    val request = JSONObject()
                    val bean = RequestOtherUtil.getPublicSwitch(request, ApiUrls.SWITCH_CONFIG)
                    LogUtil.debug("DeviceSituationUtil","checkedSwitchStatus = ${bean.isSuccess} - ${bean.data?.toString()}")
                    // bean.data is stored whatever isSuccess reports.
                    switchData = bean.data
                }
            }
        }

        /**
         * 是否显示提示pop
         */
        fun checkAndShowTipPop(context: Context?, container: ViewGroup?, showPop: Boolean): Boolean {
            // Returns true only when detection flags the device and either showPop is false or a
            // warning was displayed. It returns false after an earlier warning, on null arguments,
            // on a clean result, or when both display paths throw. Example: with showPop false and
            // a flagged device it returns true without displaying anything, and checked stays
            // false, so the next call detects again.
            LogUtil.debug("DeviceSituationUtil","checkPermissionForTipPop = ${context == null} - ${container == null} - ${isChecked()}")
            if (isChecked()) {
                return false
            }
            if (context == null || container == null) {
                return false
            }
            val checkResult = DeviceSituationUtil.detectDeviceSituationSafe(context, false, "", switchData)
            return if (checkResult) {
                if (showPop) {
                    try {
                        showTipPop(context, container)
                        // If the sound call throws after the overlay was added, control still
                        // moves to the catch branch and the fallback popup is shown as well.
                        SoundPlayer.getInstance().playTipSound(context.resources)
                        checked = true
                        true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // The fallback uses the same title, text and button label, and dismisses
                        // itself from its action listener.
                        val dialog = NewGuestEquityPopup(context)
                        dialog.setConfirmText("我知道了")
                        dialog.setTitleGravity(Gravity.CENTER_HORIZONTAL.or(Gravity.CENTER_VERTICAL))
                        dialog.setTitleText("温馨提示")
                        dialog.setContentText("识别到您的手机状态异常,不排除手机被异端控制的情况,请核实确保是本人操作。如有疑问,请联系小当竞拍客服。")
                        dialog.setFocusable(true)
                        dialog.setActionListener {
                            dialog.popDismiss()
                        }
                        try {
                            dialog.shouPop(container)
                            SoundPlayer.getInstance().playTipSound(context.resources)
                            checked = true
                            true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            false
                        }
                    }
                } else {
                    true
                }
            } else {
                false
            }
        }

        /**
         * 根据开关和设备状态更新窗口的防截屏标志
         */
        fun updateWindowFlag(context: Context?, window: Window?) {
            // Unlike checkAndShowTipPop, this needs switchData. FLAG_SECURE is added only when
            // detection is true and antiScreenCaptureEnable is true; otherwise it is cleared, so a
            // later clean result removes an earlier flag. A null context leaves the window
            // untouched.
            LogUtil.debug("DeviceSituationUtil","updateWindowFrag = ${isChecked()}")
            // Once a warning has been shown, the window keeps whatever flag it already has.
            if (isChecked()) {
                return
            }
            if (switchData == null) {//没有获取开关数据，不屏蔽
                return
            }
            if (context != null) {
                // Uses detectDeviceSituation, not the Safe variant that checkAndShowTipPop calls,
                // and passes an extra false argument.
                val checkResult = DeviceSituationUtil.detectDeviceSituation(context, false, "", switchData, false)
                if (checkResult && switchData?.deviceCheckConfig?.antiScreenCaptureEnable == true) {
                    addSecureFlag(window)
                } else {
                    clearSecureFlag(window)
                }
            }
        }
    }
}
