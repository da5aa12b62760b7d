/*
 * Base for the identity-check screens: it reads the phone, old phone and ID-number fields from the
 * bound layout, posts them to the server and turns the JSON replies into a face-check URL or a
 * numeric result code. A screen first calls getIdentifyUrl, which posts the typed values and
 * extracts a URL through parseUrlResult, then openFaceVerify opens that URL for a result, and
 * getIdentifyResult later posts buildIdentifyParams and maps the reply through
 * parseIdentifyResultCode. Both suspend calls do the request and the parsing on the IO dispatcher,
 * and server errors are reported as they are parsed, through toasts or popups.
 */
package com.dh.auction.ui.personalcenter.setting

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.IdentifyInfoBinding
import app.net.ApiUrls
import app.popup.OrderCancelConfirmPopWindow
import app.popup.SingleButtonPopup
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.LoginActivity
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

import app.util2.ToastUtils
/**
 * Subclasses must set binding before any input getter is read, or every getter yields an empty
 * string.
 */
abstract class IdentifyBaseInfoActivity : BaseStatusActivity() {

    companion object

    // 身份核实界面控件
    var binding: IdentifyInfoBinding? = null

    /**
     * 账号失效提示弹窗
     */
    val loginTipPop: OrderCancelConfirmPopWindow by lazy {
        // Built lazily on the first showLoginErrorPop, so a screen that never sees the
        // account-invalid code never creates it.
        OrderCancelConfirmPopWindow.create(this).apply {
            setPopFocusable(false)
            setTitleText("温馨提示")
                .setContentText("您的账号已失效，如有疑问请联系客服")
                .setContentWidth(238)
                .setContentVisible(true)
                .setInnerWidth(285)
                .setTitleTopMargin(20)
                .setTitleGravity(true)
                .setCancelText("我知道了")
                .setConfirmText("联系客服")
                .setConfirmTextColor(R.color.black_131415)
                .setCancelTextColor(ContextCompat.getColor(this@IdentifyBaseInfoActivity, R.color.black_131415))
                .setLineColor(ContextCompat.getColor(this@IdentifyBaseInfoActivity, R.color.gray_E5E5E5))
                .setClippingDisabled()
            // A confirm tap only closes the popup; any other tap closes it and then calls
            // jumpWithEmptyParams.
            setListener { isConfirm ->
                if (isConfirm) {
                    loginTipPop.dismiss()
                } else {
                    loginTipPop.dismiss()
                    jumpWithEmptyParams()
                }
            }
        }
    }

    val idCardNum: String
        // 证件号码
        get() = binding?.numEdit?.text?.toString() ?: ""

    val infoInput: String
        // 手机号码输入框字符串
        get() = binding?.infoEdit?.text?.toString() ?: ""

    /**
     * Unlike oldPhone below, this is empty whenever the primary-phone row is hidden, even if its
     * field still holds text.
     */
    val primaryPhoneInput: String
        get() = if (binding?.primaryPhoneLayout?.isVisible == true) {
            binding?.primaryPhoneEdit?.text?.toString() ?: ""
        } else {
            ""
        }

    /**
     * Reads the same field as primaryPhoneInput but ignores whether the row is visible.
     */
    val oldPhone: String
        //旧手机
        get() = binding?.primaryPhoneEdit?.text?.toString() ?: ""


    /**
     * A logged-in user with a positive id sends only that id, e.g. {"id":42}; with no user or an
     * id of zero or less, it sends the typed phone and ID number and adds oldPhone only when it is
     * not blank.
     */
    fun buildIdentifyParams(): String {
        var userId = 0L
        if (BaseApplication.getCurrentUser() != null) {
            userId = BaseApplication.getCurrentUser().id
        }
        val jsonObject = JSONObject()
        if (userId <= 0) {
            try {
                jsonObject.put("phone", infoInput)
                jsonObject.put("idCard", idCardNum)
                val oldPhone = oldPhone
                if (!TextUtil.isBlankOrNullString(oldPhone)) {
                    jsonObject.put("oldPhone", oldPhone)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                jsonObject.put("id", userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val paramsStr = jsonObject.toString()
        LogUtil.debug("IdentifyBaseInfoActivity", "paramsStr = $paramsStr")
        return paramsStr
    }

    /**
     * Maps the reply to a code: {"code":"0000","data":"{\"result\":true}"} gives 1, and result
     * false gives 2 with a failure popup. A reply whose code is not "0000", or whose data is
     * blank, gives 0 and toasts any message; a blank reply, missing result, or parse error leaves
     * -1.
     */
    fun parseIdentifyResultCode(urlResult: String?): Int {
        // 0: 接口返回错误 -1: 未取得认证结果
        // 1:实名认证成功 2:实名认证失败
        var result = -1
        LogUtil.debug("IdentifyBaseInfoActivity", "parseIdentifyResultCode = $urlResult")
        if (TextUtil.isBlankOrNullString(urlResult)) {
            return result
        }
        try {
            val jsonObject = JSONObject(urlResult)
            if (jsonObject.has("code")
                && jsonObject.has("data")
                && "0000" == jsonObject.getString("code")
                && !TextUtil.isBlankOrNullString(jsonObject.getString("data"))
            ) {
                // data is read as a string and parsed again, so it works whether the server sends
                // a nested object or an escaped JSON string.
                val jsonObjectData = JSONObject(jsonObject.getString("data"))
                if (jsonObjectData.has("result")
                    && !TextUtil.isBlankOrNullString(jsonObjectData.getString("result"))
                ) {
                    val resultBoolean = jsonObjectData.getBoolean("result")
                    LogUtil.debug("IdentifyBaseInfoActivity", "resultBoolean = $resultBoolean")
                    if (resultBoolean) {
                        result = 1
                    } else {
                        showPopMsg("实名认证失败，请确认手机号码为您本人的手机号码")
                        result = 2
                    }
                }
            } else {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(
                        jsonObject.getString("message")
                    )
                ) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"))
                }
                result = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns the data string only for code "0000" with non-blank data; every other path,
     * including a reply that fails to parse, returns an empty string rather than null.
     */
    fun parseUrlResult(urlResult: String?): String? {
        var identifyUrl = ""
        LogUtil.debug("IdentifyBaseInfoActivity", "parseUrlResult = $urlResult")
        try {
            val jsonObject = JSONObject(urlResult)
            if (jsonObject.has("code")
                && "0000" == jsonObject.getString("code")
            ) {
                if (jsonObject.has("data")
                    && !TextUtil.isBlankOrNullString(jsonObject.getString("data"))
                ) {
                    identifyUrl = jsonObject.getString("data")
                }
            } else {
                // Code "500" always shows a popup, using the server message when there is one and
                // the fixed text otherwise.
                if (jsonObject.has("code")
                    && "500" == jsonObject.getString("code")
                ) {
                    var errorMsg = "系统无法匹配账号信息，请填写正确的身份信息"
                    if (jsonObject.has("message")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))
                    ) {
                        errorMsg = jsonObject.getString("message")
                    }
                    showPopMsg(errorMsg)
                } else if (jsonObject.has("message")
                    && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))
                ) {
                    // Any other code is reported only when a message is present: "BU0043" opens
                    // the account-invalid popup and the rest are toasted.
                    if (jsonObject.has("code")
                        && "BU0043" == jsonObject.getString("code")
                    ) {
                        showLoginErrorPop()
                    } else {
                        ToastUtils.showCenterToast(jsonObject.getString("message"))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return identifyUrl
    }

    /**
     * 跳转至登录页面
     */
    fun navigateToLogin() {
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing login screen and
        // hands it the intent, instead of stacking a second one.
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * 跳转回首页
     */
    fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Returns false for a blank URL so the caller can tell that nothing was opened.
     */
    fun openFaceVerify(url: String): Boolean {
        if (TextUtil.isBlankOrNullString(url)) {
            return false
        }
        // 人脸识别
        val intentFaceVerify = Intent(this, TsNoTitleWebViewActivity::class.java)
        intentFaceVerify.putExtra("Web_Url", url)
        intentFaceVerify.putExtra("is_show_status_bar", false)
        intentFaceVerify.putExtra("key_identify_face", true)
        // The web page's outcome arrives in onActivityResult under request code 10019, which the
        // handling code must match.
        startActivityForResult(intentFaceVerify, 10019)
        return true
    }

    suspend fun getIdentifyResult(): Int {
        return withContext(Dispatchers.IO) {
            // The request and parseIdentifyResultCode both run inside the IO block, so any popup
            // it raises goes through lifecycleScope.
            val urlResult = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "",
                ApiUrls.fddResultUrl, buildIdentifyParams()
            )
            parseIdentifyResultCode(urlResult)
        }
    }

    /**
     * Takes the values as arguments instead of reading the getters, so a caller chooses which
     * fields to send.
     */
    suspend fun getIdentifyUrl(
        strPhone: String?,
        strOldPhone: String?,
        idCardNum: String?
    ): String? {
        return withContext(Dispatchers.IO) {
            val params = JSONObject()
            try {
                // Android's JSONObject.put drops the key when the value is null, so a null phone
                // or ID number is left out of the request.
                params.put("phone", strPhone)
                params.put("idCard", idCardNum)
                if (!TextUtil.isBlankOrNullString(strOldPhone)) {
                    params.put("oldPhone", strOldPhone)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val paramsStr = params.toString()
            val urlResult = NetRequestTool.getNetRequestToolInstance()
                .postRequest(TimeUtil.currentTimeString(), "", ApiUrls.modifyBind3Url, paramsStr)
            val identifyUrl = parseUrlResult(urlResult)
            LogUtil.debug("IdentifyBaseInfoActivity", "getIdentifyUrl = $identifyUrl")
            identifyUrl
        }
    }

    /**
     * Hands JumpUtils an empty JSON object with the flag set to true.
     */
    fun jumpWithEmptyParams() {
        val params = JSONObject()
        JumpUtils.jumpWithParams(this, params, true)
    }

    /**
     * 显示账号失效弹窗
     */
    fun showLoginErrorPop() {
        // Launched on lifecycleScope so it runs on the main thread even when parseUrlResult calls
        // it from the IO dispatcher; nothing is shown while binding is null.
        lifecycleScope.launch {
            binding?.let { loginTipPop.show(it.root) }
        }
    }

    /**
     * Builds a new popup on each call, anchored at mainLayout, and posts it to the main thread as
     * showLoginErrorPop does.
     */
    fun showPopMsg(errorMsg: String?) {
        lifecycleScope.launch {
            binding?.let {
                SingleButtonPopup.Companion().create(this@IdentifyBaseInfoActivity)
                    .setContentText(errorMsg)
                    .setConfirmText("确认")
                    .setCallback { which, popup ->
                        if (which == 1) {
                            popup.popDismiss()
                        }
                    }
                    .shouPop(it.mainLayout)
            }
        }
    }

}
