/*
 * Lets the user submit a quick shipment request by entering an item count and an expected total
 * price, ticking an agreement box and confirming. The text watchers and the checkbox listener call
 * updateSubmitButton, which runs checkInput without messages to switch the button between its full
 * and half backgrounds. The confirm button runs checkInput with messages and then sendIssue, which
 * calls sendRequest on the IO dispatcher and, on a non-blank result, clears the form and opens
 * OrderDetailActivity. In parallel, onResume reloads the banner through fetchBannerAsync, and
 * setNotice fetches a notice whose expand arrow appears only when the one-line text is ellipsized.
 * onCreate assigns binding before initRes and setViewListener, which both read it.
 */
package com.dh.auction.ui.issue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.QuickIssueBinding
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.AndroidBug5497Workaround
import app.util2.ClickFilter
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

import app.util2.ToastUtils
class QuickIssueActivity : BaseStatusActivity() {

    /**
     * Null until onCreate inflates it; most access uses safe calls, but the banner and notice
     * layout code uses !! on it.
     */
    var binding: QuickIssueBinding? = null
    /**
     * Latest banner result, replaced on every onResume; null after a failed fetch, in which case
     * the banner click passes a null URL.
     */
    var remind: ActivityRemind? = null
    /**
     * Notice text as returned by fetchNotice, line breaks included; the dialog shows this form,
     * while the one-line strip shows it with line breaks removed.
     */
    var noticeText = ""

    companion object {
        private const val TAG = "QuickIssueActivity";


        /**
         * Posts a body such as {"type":1,"operationTypeList":[1]} for fetchBannerAsync(1, 1) and
         * parses only the first element of the response's "data" array with Gson; a non-JSON
         * response, a missing "data" or an empty array throws inside the try and yields null.
         */
        suspend fun fetchBannerAsync(activityId: Int, type: Int): ActivityRemind? {
            return withContext(Dispatchers.IO) {
                val postData = JSONArray()
                postData.put(activityId)
                val postJsonBody = JSONObject()
                postJsonBody.put("type",type)
                postJsonBody.put("operationTypeList",postData)

                val response = NetRequestTool.getNetRequestToolInstance().postRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.operationInfoUrl,
                    postJsonBody.toString()
                )
                LogUtil.debug(TAG, "getBanner = $response")
                try {
                    var jsonObject = JSONObject(response)
                    var dataJsonArray = jsonObject.getJSONArray("data")
                    return@withContext Gson().fromJson<ActivityRemind>(dataJsonArray.getString(0),
                        ActivityRemind::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@withContext null
            }
        }
    }


    /**
     * The post defers the read until the layout pass has run, since height is 0 before the view is
     * measured; any exception from the workaround is printed and swallowed.
     */
    private fun applyBottomInsetNow(binding: QuickIssueBinding) {
        binding.mainLayout.post {
            try {
                val layoutHeight = binding.mainLayout.height
                val adjust = AndroidBug5497Workaround.attach(this)
                adjust.setKeyboardHeight(layoutHeight)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the look changes: the button stays clickable, and the click handler re-runs checkInput
     * with messages.
     */
    private fun updateSubmitButton() {
        binding?.confirmButton?.background = if (checkInput(false))
            AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)
        else
            AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half)
    }

    /**
     * Checks count, then price, then the checkbox, stopping at the first failure; only blankness
     * is tested, so text such as "abc" passes here and is rejected later when sendRequest parses
     * it; returns false when binding is null.
     */
    private fun checkInput(showMessage: Boolean): Boolean {
        binding?.apply {
            if (TextUtil.isBlankOrNullString(numEdit.text.toString())) {
                if (showMessage)
                    ToastUtils.showCenterToast("请输入数量")
                return false
            }
            if (TextUtil.isBlankOrNullString(priceEdit.text.toString())) {
                if (showMessage)
                    ToastUtils.showCenterToast("请输入总价")
                return false
            }
            // The agreement toast is shown only in message mode, but the result is the checkbox
            // state in both modes.
            if (showMessage) {
                if (!checkBox.isChecked) {
                    ToastUtils.showCenterToast("请阅读并勾选协议")
                }
            }
            return checkBox.isChecked
        }
        return false
    }


    /**
     * Only the last line's ellipsis count is read; before the first layout, layout is null and the
     * result is false, which is why setNotice calls this from a global layout listener.
     */
    fun isEllipsized(textView: TextView): Boolean {
        val layout = textView.layout
        if (layout != null) {
            val lines = textView.lineCount
            LogUtil.debug(TAG, "lineCount:$lines")
            if (lines > 0) {
                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                LogUtil.debug(TAG, "ellipsisCount:$ellipsisCount")
                return ellipsisCount > 0
            }
        }
        return false
    }

    /**
     * The initial state of an unticked box and a half background matches what checkInput(false)
     * returns for an empty form; the loading overlay and the notice strip start hidden.
     */
    private fun initRes() {
        binding?.apply {
            titleText.setText("快速发货")
            contentText.setText("2件起发，一键提交")
            numTitle.text = "物品数量 "
            numUnit.text = "(台)"
            numEdit.hint = "请输入数量，2件起发"
            priceTitle.text = "期望卖出总价 "
            priceUnit.text = "(元)"
            priceEdit.hint = "请输入总价"
            confirmText.text = "我已阅读并同意"
            protocolText.text = "《示例平台卖家端交易规则》"
            confirmButton.background =
                AppCompatResources.getDrawable(this@QuickIssueActivity, R.drawable.shape_50_solid_orange_gradient_half)
            confirmButton.text = "确认提交"
            checkBox.isChecked = false

            // Here this is the binding received by apply, not the activity.
            applyBottomInsetNow(this)


            loadingLayout.progressText.setTextColor(
                ContextCompat.getColor(this@QuickIssueActivity, R.color.white))
            loadingLayout.progressImage.setAnimation(
                AnimationUtils.loadAnimation(
                    this@QuickIssueActivity, R.anim.unfinish_rotate))
            loadingLayout.container.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@QuickIssueActivity, R.color.black_halt_transparent_99), 16)
            // Padding of 10dp horizontally and 15dp vertically, converted to pixels.
            loadingLayout.container.setPadding(DimenUtils.dpToPx(10f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(10f).toInt(), DimenUtils.dpToPx(15f).toInt())
            loadingLayout.container.visibility = View.GONE

            noticeLayout.visibility = View.GONE

        }
    }

    /**
     * A blank logNo means failure, and sendRequest has already shown any toast; on success,
     * clearing the fields triggers the watchers, so the button returns to its half background
     * before the detail screen opens.
     */
    private fun sendIssue() {
        showLoading(true)
        lifecycleScope.launch {
            val logNo = sendRequest()
            // The overlay is hidden on every path, before the blank check.
            showLoading(false)
            if(TextUtil.isBlankOrNullString(logNo)) {
                return@launch
            }
            binding?.numEdit?.setText("")
            binding?.priceEdit?.setText("")
            binding?.numEdit?.clearFocus()
            binding?.priceEdit?.clearFocus()
            OrderDetailActivity.start(this@QuickIssueActivity, logNo)
        }
    }

    /**
     * For a count of "3" and a price of "5000" it posts
     * {"orderType":2,"orderSource":1,"estimatedPrice":5000,"estimatedGoodsNum":3}; it returns the
     * decrypted "data" when the code is "0000" and the data is not blank, and otherwise returns
     * "".
     */
    private suspend fun sendRequest(): String {
        return withContext(Dispatchers.IO) {
            val postJsonBody = JSONObject()
            postJsonBody.put("orderType",2)
            postJsonBody.put("orderSource",1)
            try {
                // If either field is not a valid Long, such as "12.5" or a value above
                // Long.MAX_VALUE, the user is told and no request is sent.
                postJsonBody.put("estimatedPrice", binding?.priceEdit?.text?.toString()?.toLong())
                postJsonBody.put("estimatedGoodsNum",binding?.numEdit?.text?.toString()?.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showCenterToast("请输入有效的数量和总价")
                return@withContext ""
            }
            val response = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.directAgentCreateV2Url,
                postJsonBody.toString()
            )
            LogUtil.debug(TAG, "send = $response")
            // A blank response returns "" without any toast.
            if (TextUtil.isBlankOrNullString(response)) {
                return@withContext ""
            }
            try {
                val jsonObject = JSONObject(response)
                val encryptData = jsonObject.getString("data")
                // "data" is replaced in place by its decrypted text, so the log line and the reads
                // below see the plain value.
                jsonObject.put(
                    "data",
                    AesCipherUtils.decryptAes(encryptData, "AES_KEY_16_BYTES")
                )
                LogUtil.debug(TAG, "send = $jsonObject")
                // Code "0000" with blank data falls through to the message toast, as any other
                // code does; a parse or decrypt exception skips every toast.
                if ("0000" == jsonObject.getString("code")) {
                    if (!TextUtil.isBlankOrNullString(jsonObject.getString("data"))) {
                        return@withContext jsonObject.getString("data")
                    }
                }
                if (jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"))
                } else {
                    ToastUtils.showCenterToast("系统繁忙，请稍后再试~")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext ""
        }
    }
    /**
     * binding must be set before initRes and setViewListener, whose binding?.apply blocks would
     * otherwise do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickIssueBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initRes()
        setViewListener()
    }

    /**
     * The banner is refetched each time the screen returns to the foreground, while the notice is
     * fetched only once, from setViewListener.
     */
    override fun onResume() {
        super.onResume()
        loadBanner()
    }

    /**
     * Each call builds a new full-width dialog anchored at the bottom that shows the whole
     * noticeText with its line breaks.
     */
    private fun showNoticeDialog() {
        val bottomDialog = Dialog(this, R.style.ActionSheetDialogStyle)
        bottomDialog.setContentView(R.layout.quick_issue_notice_detail_layout)
        val layoutParams = bottomDialog.window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        bottomDialog.window!!.setGravity(Gravity.BOTTOM)
        bottomDialog.window!!.attributes = layoutParams
        val content = bottomDialog.findViewById<TextView>(R.id.content_tv)
        val close = bottomDialog.findViewById<TextView>(R.id.close)
        content?.text = noticeText
        close?.setOnClickListener {
            bottomDialog.dismiss()
        }
        bottomDialog.show()
    }

    /**
     * Wires the back, input, agreement, submit and banner handlers, then starts the notice fetch.
     */
    private fun setViewListener() {
        binding?.apply {
            backImage.setOnClickListener {
                finish()
            }

            numEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    updateSubmitButton()
                }

            })

            priceEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    updateSubmitButton()
                }
            })

            // Toggling from the label fires the checkbox's change listener, so the button
            // background updates as well.
            confirmText.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }

            protocolText.setOnClickListener {
                openWebPage(this@QuickIssueActivity, ApiUrls.directSellerRulesUrl, false, false)
            }

            checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
                updateSubmitButton()
            }

            // checkInput(true) toasts the first failing reason; unlike openWebPage, this path does
            // not pass through ClickFilter.
            confirmButton.setOnClickListener {
                if(!checkInput(true))
                    return@setOnClickListener
                sendIssue()

            }

            // remind is read at click time, so the URL is whatever the latest banner fetch stored.
            bannerImage?.setOnClickListener {
                openWebPage(this@QuickIssueActivity, remind?.url, false, true)
            }

            setNotice()

        }
    }

    /**
     * Does nothing when activity is null or ClickFilter rejects the click; otherwise it starts the
     * web view with the URL, the two display flags and an empty name.
     */
    private fun openWebPage(activity: FragmentActivity?,
                            url: String?,
                            isShowStatusBar: Boolean,
                            titleShow: Boolean) {
        if (activity == null || !ClickFilter.isClickAllowed()) {
            return
        }

        val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", isShowStatusBar)
        intent.putExtra("name", "")
        intent.putExtra("is_show_title_layout", titleShow)
        activity.startActivity(intent)
    }

    /**
     * Loads the picture with Glide and shows the view only when pictureUrl is non-blank; a null
     * remind hides the banner.
     */
    private fun updateBannerView() {
        binding?.bannerImage?.visibility =
            if (!TextUtil.isBlankOrNullString(remind?.pictureUrl)) {
                Glide.with(this)
                    .load(remind?.pictureUrl)
                    .into(binding!!.bannerImage)
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed before it
     * returns.
     */
    private fun loadBanner() {
        lifecycleScope.launch {
            remind = fetchBannerAsync(1, 1)
            updateBannerView()
        }
    }


    /**
     * Uses the same decrypt and "0000" rules as sendRequest but shows no toast; every failure
     * returns "", which setNotice treats as "hide the strip".
     */
    private suspend fun fetchNotice(): String {
        return withContext(Dispatchers.IO) {
            val response = NetRequestTool.getNetRequestToolInstance().getRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.directAgentOnshelfNoticeUrl
            )
            LogUtil.debug(TAG, "getNotice = $response")
            if (TextUtil.isBlankOrNullString(response)) {
                return@withContext ""
            }
            try {
                val jsonObject = JSONObject(response)
                val encryptData = jsonObject.getString("data")
                jsonObject.put(
                    "data",
                    AesCipherUtils.decryptAes(encryptData, "AES_KEY_16_BYTES")
                )
                LogUtil.debug(TAG, "getNotice = $jsonObject")
                if ("0000" == jsonObject.getString("code")) {
                    if (!TextUtil.isBlankOrNullString(jsonObject.getString("data"))) {
                        return@withContext jsonObject.getString("data")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext ""
        }
    }

    /**
     * The line-break regex turns "a\r\nb" into "ab" for the single-line display.
     */
    private fun setNotice() {
        lifecycleScope.launch {
            noticeText = fetchNotice()
            if (TextUtil.isBlankOrNullString(noticeText)) {
                binding?.noticeLayout?.visibility = View.GONE
                return@launch
            }

            binding?.noticeLayout?.visibility = View.VISIBLE

            binding?.noticeText?.text = noticeText.replace("[\\r\\n]+".toRegex(), "")
            val vto = binding?.noticeText?.viewTreeObserver
            // The listener is never removed, so it runs on every layout pass and re-evaluates the
            // arrow each time.
            vto?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    LogUtil.debug(TAG, "isTextViewSingleLine:" + isEllipsized(binding!!.noticeText))
                    if (isEllipsized(binding!!.noticeText)) {
                        binding!!.noticeArrow.visibility = View.VISIBLE
                        // The tap handler is added only in the ellipsized case, and the else
                        // branch does not clear it once it has been set.
                        binding?.noticeLayout?.setOnClickListener {
                            showNoticeDialog()
                        }
                    } else {
                        binding!!.noticeArrow.visibility = View.GONE
                    }
                }

            })
        }
    }

    /**
     * The visibility change is posted through a new main-dispatcher scope rather than applied at
     * once, and that scope is not tied to the activity's lifecycle.
     */
    private fun showLoading(boolean: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding?.loadingLayout?.container?.visibility = if(boolean) View.VISIBLE else View.GONE
        }

    }
}
