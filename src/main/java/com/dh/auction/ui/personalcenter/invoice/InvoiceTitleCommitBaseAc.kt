/*
 * Runs an abstract activity base behind an invoice-title entry form held in a shared
 * InvoiceAddBinding. It installs input filters and static labels, checks each field, colours the
 * save button and builds the request JSON. Validation and JSON building follow the same visibility
 * rule: a hidden row or attachment slot is skipped in both. Each attachment view keeps its state
 * in uploadStatus and holds the uploaded file's details as a JSON string in its tag. A subclass
 * must assign binding before calling setupInputFilters and initRes, and resetInputs cancels any
 * uploads registered through the setters.
 */
package com.dh.auction.ui.personalcenter.invoice

import app.adapter.BidSelectAdapter
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.ApiUrls
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.dh.auction.R
import app.binding.AttachItemBinding
import app.binding.InvoiceAddBinding
import app.binding.SearchInputBinding
import org.json.JSONObject
import app.popup.OrderCancelConfirmPopWindow

import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import app.util2.ToastUtils
abstract class InvoiceTitleCommitBaseAc : BaseInvoiceAc() {

    /**
     * Every method reads the form through this nullable binding and quietly does nothing, or
     * returns a default, while it is null, so a subclass has to assign it before using any of the
     * helpers below.
     */
    var binding: InvoiceAddBinding? = null
    /**
     * One pending upload handle per attachment slot, kept so resetInputs can cancel all four; the
     * setters below replace a stored handle without cancelling the previous one.
     */
    private var attachOneTask: OSSAsyncTask<ResumableUploadResult>? = null
    private var attachTwoTask: OSSAsyncTask<ResumableUploadResult>? = null
    private var attachThreeTask: OSSAsyncTask<ResumableUploadResult>? = null
    private var attachFourTask: OSSAsyncTask<ResumableUploadResult>? = null

    /**
     * Both selectors are set up the same way; validateInputs accepts only positions 0 or 1 from
     * each, and buildRequestJson turns those positions into numeric codes.
     */
    val titleTypeAdapter: BidSelectAdapter by lazy {
        BidSelectAdapter().apply {
            setTextColorNormal(R.color.text_color_gray_666666)
            setBoldSelected(true)
        }
    }

    val invoiceTypeAdapter: BidSelectAdapter by lazy {
        BidSelectAdapter().apply {
            setTextColorNormal(R.color.text_color_gray_666666)
            setBoldSelected(true)
        }
    }

    /**
     * Created on first access and tied to this activity; title, content and cancel text start
     * empty, so a caller has to fill them in before showing it.
     */
    val confirmPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("")
            setContentText("")
            setContentVisible(true)
            setInnerMargin(30)
            setTitleTopMargin(25)
            setTitleGravity(true)
            setCancelTextColor(ContextCompat.getColor(this@InvoiceTitleCommitBaseAc, R.color.orange_FF4C00))
            setConfirmText("取消")
            setCancelText("")
            setLineColor(ContextCompat.getColor(this@InvoiceTitleCommitBaseAc, R.color.gray_E5E5E5))
            build()
            setPopFocusable(true)
        }
    }

    fun setAttachOneTask(task: OSSAsyncTask<ResumableUploadResult>?) {
        this.attachOneTask = task
    }

    fun setAttachTwoTask(task: OSSAsyncTask<ResumableUploadResult>?) {
        this.attachTwoTask = task
    }

    fun setAttachThreeTask(task: OSSAsyncTask<ResumableUploadResult>?) {
        this.attachThreeTask = task
    }

    fun setAttachFourTask(task: OSSAsyncTask<ResumableUploadResult>?) {
        this.attachFourTask = task
    }

    fun setupInputFilters() {
        val headInput = binding ?: return
        // Rejects the whole inserted chunk if any character in it is a space or newline, so
        // pasting "ab c" inserts nothing rather than "abc"; returning null keeps the input as
        // typed.
        val noSpaceFilter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                val ch = source[i]
                if (ch == ' ' || ch == '\n') return@InputFilter ""
            }
            null
        }

        // Filters run in array order, so the 50-character cap trims the chunk before the space
        // check sees it.
        headInput.itemOne.editText.filters = arrayOf(InputFilter.LengthFilter(50), noSpaceFilter)
        headInput.itemOne.editText.maxLines = 1

        // The length cap runs first, then every character must be a digit or an uppercase letter
        // other than I, O, Z and V; one bad character drops the whole chunk, so lowercase input is
        // ignored rather than converted.
        headInput.itemTwo.editText.filters = arrayOf(InputFilter.LengthFilter(18), InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                val ch = source[i]
                if (Character.isDigit(ch) || Character.isUpperCase(ch)) {
                    if (ch.toString() == "I" || ch.toString() == "O" || ch.toString() == "Z" || ch.toString() == "V") return@InputFilter ""
                } else {
                    return@InputFilter ""
                }
            }
            null
        })
        headInput.itemThree.editText.filters = arrayOf(InputFilter.LengthFilter(50))
        // Rebuilds the text the edit would produce (dest before dstart, then source, then dest
        // from dend) and checks that. For example "0755-12345678" has 13 characters and 12
        // non-dash ones and is accepted, while more than 15 non-dash or more than 20 total
        // characters rejects the edit; a deletion passes because source is empty.
        headInput.itemFour.editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val originBefore = dest.toString().substring(0, dstart)
            val originSource = source.toString()
            val originAfter = dest.toString().substring(dend)
            val originJoin = originBefore + originSource + originAfter
            val removeChar = originJoin.replace("-", "")
            LogUtil.debug(TAG, "itemFour.et = $originJoin - $removeChar - ${removeChar.length}")
            if (removeChar.length > 15 || originJoin.length > 20) return@InputFilter ""
            // Rejected as a whole when any character is neither a digit nor a dash
            for (i in start until end) {
                val ch = source[i]
                LogUtil.debug(TAG, "itemFour.et = $ch")
                if (!Character.isDigit(ch) && ch.toString() != "-") return@InputFilter ""
            }
            null
        })
        headInput.itemFive.editText.filters = arrayOf(InputFilter.LengthFilter(50))
        // The account row relies on a numeric input type instead of a filter; getBankAccountText
        // still strips dashes and spaces before the value is checked or sent.
        headInput.itemSix.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Fills in fixed labels, hints and tip texts for every row and attaches both selectors with
     * horizontal layouts; it does not decide which rows are visible, which is what validation and
     * buildRequestJson depend on. It also switches the default toggle off.
     */
    fun initRes() {
        val headInput = binding ?: return
        headInput.attachTitle.titleText.text = "新增发票抬头"
        headInput.attachTitle.actionView.isVisible = true

        headInput.typeTitleOne.text = "抬头类型"
        headInput.knowTv.text = "填写须知"
        headInput.typeOneRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        headInput.typeOneRv.adapter = titleTypeAdapter

        headInput.typeTitleTwo.text = "发票类型"
        headInput.typeTwoRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        headInput.typeTwoRv.adapter = invoiceTypeAdapter

        headInput.attachOne.title.text = "附件1：一般纳税人证明"
        headInput.attachOne.sign.text = "*"
        headInput.attachOne.arrowTv.text = "查看示例"
        headInput.attachOne.tipTv.text = "上传PDF/图片JPG/JPEG/PNG，大小不超过20M"
        headInput.attachOne.arrowIm.setImageResource(R.mipmap.arrow_gray_right_999)
        headInput.attachOne.deleteBt.text = "删除"

        headInput.attachTwo.title.text = "附件2：企业采购委托代理协议"
        headInput.attachTwo.sign.text = "*"
        headInput.attachTwo.arrowTv.text = "查看示例"
        headInput.attachTwo.tipTv.text = "上传PDF/图片JPG/JPEG/PNG，大小不超过20M"
        headInput.attachTwo.arrowIm.setImageResource(R.mipmap.arrow_gray_right_999)
        headInput.attachTwo.deleteBt.text = "删除"

        headInput.attachThree.title.text = "附件1：个人授权公司采购委托书"
        headInput.attachThree.sign.text = "*"
        headInput.attachThree.arrowTv.text = "查看示例"
        headInput.attachThree.tipTv.text = "上传PDF/图片JPG/JPEG/PNG，大小不超过20M"
        headInput.attachThree.arrowIm.setImageResource(R.mipmap.arrow_gray_right_999)
        headInput.attachThree.deleteBt.text = "删除"

        headInput.attachFour.title.text = "附件1：公司授权个人采购委托书"
        headInput.attachFour.sign.text = "*"
        headInput.attachFour.arrowTv.text = "查看示例"
        headInput.attachFour.tipTv.text = "上传PDF/图片JPG/JPEG/PNG，大小不超过20M"
        headInput.attachFour.arrowIm.setImageResource(R.mipmap.arrow_gray_right_999)
        headInput.attachFour.deleteBt.text = "删除"

        headInput.itemOne.titleText.text = "抬头名称"
        headInput.itemOne.signText.text = "*"
        headInput.itemOne.editText.hint = "请填写抬头名称"
        headInput.itemOne.tipText.text = "请输入正确的抬头名称"

        headInput.itemTwo.titleText.text = "公司税号"
        headInput.itemTwo.signText.text = "*"
        headInput.itemTwo.icon.setImageResource(R.mipmap.question_icon_gray_999)
        headInput.itemTwo.editText.hint = "请填写纳税人识别号"
        headInput.itemTwo.tipText.text = "请输入18位字数"

        headInput.itemThree.titleText.text = "注册地址"
        headInput.itemThree.signText.text = "*"
        headInput.itemThree.editText.hint = "请填写后仔细核对"

        headInput.itemFour.titleText.text = "公司电话"
        headInput.itemFour.signText.text = "*"
        headInput.itemFour.editText.hint = "请填写后仔细核对"

        headInput.itemFive.titleText.text = "开户银行"
        headInput.itemFive.signText.text = "*"
        headInput.itemFive.editText.hint = "请填写后仔细核对"

        headInput.itemSix.titleText.text = "开户账号"
        headInput.itemSix.signText.text = "*"
        headInput.itemSix.editText.hint = "请填写后仔细核对"

        headInput.confirmBt.text = "保存"

        headInput.defaultTitle.text = "设置为默认抬头"
        headInput.defaultContent.text = "开启后，该抬头将同步更新到自动开票设置。"
        headInput.defaultSwitch.isChecked = false

        headInput.popLeftBt.text = "下载模板"
        headInput.popRightBt.text = "我知道了"
    }

    /**
     * Asks the system to view the URL. If startActivity throws, for example because no app handles
     * it, the URL is copied to the clipboard instead; the toast appears only for a non-blank URL,
     * but the copy always runs.
     */
    fun openFile(url: String) {
        if (isFinishing) return
        try {
            val pdfUrl = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, pdfUrl))
        } catch (e: Exception) {
            e.printStackTrace()
            if (!TextUtil.isBlankOrNullString(url)) ToastUtils.showCenterToast("复制成功 : $url \n请前往浏览器下载")
            TextUtil.copyToClipboard(url, this)
        }
    }

    /**
     * Appends the shared H5 parameters plus id and title as a query string to the title page
     * address and passes the result to openWebView with false.
     */
    fun openTitleDetailPage(id: Int, title: String) {
        val url = ApiUrls.invoiceTitlePageUrl
        val json = PayParamsCreator.getPublicH5Object()
        json.put("id", id)
        json.put("title", title)
        openWebView(url + PayParamsCreator.toQueryString(json), false)
    }

    /**
     * The name must be 2 to 50 characters; the upper bound matches the LengthFilter, so in
     * practice only names that are too short fail. Unlike the other checks, this returns false
     * when there is no binding.
     */
    fun isTitleNameValid(): Boolean {
        val headInput = binding ?: return false
        val length = headInput.itemOne.editText.text.toString().length
        return length in 2..50
    }

    /**
     * Tri-state result: true when the number is valid, the row is hidden or there is no binding;
     * false when it is not exactly 18 characters; null when it contains a forbidden letter. Length
     * is tested first, so a 17-character value with an O gives false and an 18-character one gives
     * null.
     */
    fun isTaxNumberValid(): Boolean? {
        val headInput = binding ?: return true
        return if (headInput.itemTwo.root.isVisible) {
            val text = headInput.itemTwo.editText.text.toString()
            when {
                text.length != 18 -> false
                text.contains("I") || text.contains("O") || text.contains("Z") || text.contains("V") -> null
                else -> true
            }
        } else {
            true
        }
    }

    /**
     * As in the other row checks, a hidden row always passes, so only the fields shown for the
     * current title type are enforced.
     */
    fun isAddressValid(): Boolean {
        val headInput = binding ?: return true
        return if (headInput.itemThree.root.isVisible) {
            headInput.itemThree.editText.text.toString().isNotEmpty()
        } else {
            true
        }
    }

    fun isPhoneValid(): Boolean {
        val headInput = binding ?: return true
        return if (headInput.itemFour.root.isVisible) {
            headInput.itemFour.editText.text.toString().isNotEmpty()
        } else {
            true
        }
    }

    /**
     * When shown, the bank name needs at least 4 characters, so a 3-character entry fails.
     */
    fun isBankNameValid(): Boolean {
        val headInput = binding ?: return true
        return if (headInput.itemFive.root.isVisible) {
            headInput.itemFive.editText.text.toString().length >= 4
        } else {
            true
        }
    }

    /**
     * Counts the account after dashes and spaces are stripped, so text made only of those
     * characters fails.
     */
    fun isBankAccountValid(): Boolean {
        val headInput = binding ?: return true
        return if (headInput.itemSix.root.isVisible) {
            getBankAccountText().isNotEmpty()
        } else {
            true
        }
    }

    /**
     * Only uploadStatus 2 passes, and the slot also passes when hidden.
     */
    fun isAttachOneUploaded(): Boolean {
        val headInput = binding ?: return true
        return !headInput.attachOne.root.isVisible || headInput.attachOne.attachView.uploadStatus == 2
    }

    /**
     * Checks slots two to four in order and fails at the first visible slot whose status is not 2;
     * the log line reports only slot two.
     */
    fun areAttachmentsValid(): Boolean {
        val headInput = binding ?: return true
        LogUtil.debug(
            TAG,
            "isAttachTwoInputCorrected = ${headInput.attachTwo.root.visibility} - ${headInput.attachTwo.attachView.uploadStatus}"
        )
        return when {
            headInput.attachTwo.root.isVisible && headInput.attachTwo.attachView.uploadStatus != 2 -> false
            headInput.attachThree.root.isVisible && headInput.attachThree.attachView.uploadStatus != 2 -> false
            headInput.attachFour.root.isVisible && headInput.attachFour.attachView.uploadStatus != 2 -> false
            else -> true
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing at most one toast
     * when showToast is true; with false it is the silent check used by
     * refreshConfirmButtonBackground. Either selector outside positions 0 and 1 fails before any
     * field is read.
     */
    fun validateInputs(showToast: Boolean): Boolean {
        when {
            titleTypeAdapter.getSelectedPosition() != 0 && titleTypeAdapter.getSelectedPosition() != 1 -> {
                if (showToast) ToastUtils.showCenterToast("请选择抬头类型")
                return false
            }

            invoiceTypeAdapter.getSelectedPosition() != 0 && invoiceTypeAdapter.getSelectedPosition() != 1 -> {
                if (showToast) ToastUtils.showCenterToast("请选择发票类型")
                return false
            }

            !isTitleNameValid() -> {
                if (showToast) ToastUtils.showCenterToast("请输入正确的抬头名称")
                return false
            }

            // The null case must come before the false case because == false does not match null;
            // isTaxNumberValid runs again for each case and reads the field each time.
            isTaxNumberValid() == null -> {
                if (showToast) ToastUtils.showCenterToast("公司税号不支持输入字母IOZV")
                return false
            }

            isTaxNumberValid() == false -> {
                if (showToast) ToastUtils.showCenterToast("公司税号请输入18位字数")
                return false
            }

            !isAddressValid() -> {
                if (showToast) ToastUtils.showCenterToast("请输入注册地址")
                return false
            }

            !isPhoneValid() -> {
                if (showToast) ToastUtils.showCenterToast("请输入公司电话")
                return false
            }

            !isBankNameValid() -> {
                if (showToast) ToastUtils.showCenterToast("请输入正确的开户银行")
                return false
            }

            !isBankAccountValid() -> {
                if (showToast) ToastUtils.showCenterToast("请输入开户账号")
                return false
            }

            !isAttachOneUploaded() -> {
                if (showToast) ToastUtils.showCenterToast("请上传附件1")
                return false
            }

            // The message depends on slot one: when it is visible the missing file is called
            // attachment 2, otherwise a generic upload prompt is shown.
            !areAttachmentsValid() -> {
                if (showToast) {
                    val attachOneVisible = binding?.attachOne?.root?.isVisible == true
                    if (attachOneVisible) ToastUtils.showCenterToast("请上传附件2") else ToastUtils.showCenterToast("请上传附件")
                }
                return false
            }

            else -> return true
        }
    }

    /**
     * Shows the form state on the save button by swapping the drawable: the full gradient when
     * every check passes, the half variant otherwise. The button stays enabled.
     */
    fun refreshConfirmButtonBackground() {
        val headInput = binding ?: return
        headInput.confirmBt.background = if (validateInputs(false)) {
            ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)
        } else {
            ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half)
        }
    }

    /**
     * With no binding it returns an empty object with no titleType at all.
     */
    fun buildRequestJson(): JSONObject {
        val json = JSONObject()
        val headInput = binding ?: return json

        // Position 1 maps to 1; position 0 and any other value map to 2.
        if (titleTypeAdapter.getSelectedPosition() == 1) {
            json.put("titleType", 1)
        } else {
            json.put("titleType", 2)
        }

        when {
            // With two options, the second selected gives 1 and anything else gives 2 (for example
            // itemCount 2 with position 0 gives 2). A single option gives 1 whatever is selected,
            // and any other count gives 0.
            invoiceTypeAdapter.itemCount == 2 && invoiceTypeAdapter.getSelectedPosition() == 1 -> {
                json.put("invoiceType", 1)
            }

            invoiceTypeAdapter.itemCount == 2 -> {
                json.put("invoiceType", 2)
            }

            invoiceTypeAdapter.itemCount == 1 -> {
                json.put("invoiceType", 1)
            }

            else -> {
                json.put("invoiceType", 0)
            }
        }

        // Only visible rows are written, mirroring the validators, so a hidden row leaves its key
        // out instead of sending an empty string.
        json.put("titleName", headInput.itemOne.editText.text.toString())
        if (headInput.itemTwo.root.isVisible) {
            json.put("taxNo", headInput.itemTwo.editText.text.toString())
        }
        if (headInput.itemThree.root.isVisible) {
            json.put("registerAddress", headInput.itemThree.editText.text.toString())
        }
        if (headInput.itemFour.root.isVisible) {
            json.put("registerPhone", headInput.itemFour.editText.text.toString())
        }
        if (headInput.itemFive.root.isVisible) {
            json.put("bankName", headInput.itemFive.editText.text.toString())
        }
        if (headInput.itemSix.root.isVisible) {
            json.put("bankAccount", getBankAccountText())
        }

        // The file id comes from the JSON stored in the view's tag; an empty or unparsable tag
        // leaves the key out.
        if (headInput.attachOne.root.isVisible) {
            getAttachFileId(headInput.attachOne.attachView.tag)?.let {
                json.put("generalTaxpayerFileId", it)
            }
        }

        when {
            // Slots two to four share the key entrustAgentFileId, and the when stops at the first
            // visible slot, so at most one of them is sent; if that slot has no id, no key is
            // written even when a later visible slot has one.
            headInput.attachTwo.root.isVisible -> {
                getAttachFileId(headInput.attachTwo.attachView.tag)?.let {
                    json.put("entrustAgentFileId", it)
                }
            }
            headInput.attachThree.root.isVisible -> {
                getAttachFileId(headInput.attachThree.attachView.tag)?.let {
                    json.put("entrustAgentFileId", it)
                }
            }
            headInput.attachFour.root.isVisible -> {
                getAttachFileId(headInput.attachFour.attachView.tag)?.let {
                    json.put("entrustAgentFileId", it)
                }
            }
        }

        // isDefault is sent as a JSON boolean, unlike the numeric type codes above.
        json.put("isDefault", headInput.defaultSwitch.isChecked)
        return json
    }

    /**
     * Strips dashes and spaces, and returns "" when there is no binding or text, so
     * isBankAccountValid reports a failure instead of throwing.
     */
    fun getBankAccountText(): String {
        val headInput = binding
        val accountText = headInput?.itemSix?.editText?.text?.toString()
            ?.replace("-", "")
            ?.replace(" ", "") ?: ""
        LogUtil.debug(TAG, "getItemSixInputAfterFilter = $accountText - ${accountText.length}")
        return accountText
    }

    /**
     * Parses the tag's string form as JSON and reads "id". Any exception gives null, including the
     * empty tag set by resetInputs, a null tag (its text "null" is not an object) and a missing
     * id.
     */
    fun getAttachFileId(tag: Any?): String? {
        return try {
            LogUtil.debug(TAG, "getAttachFileId = $tag")
            JSONObject(tag.toString()).getString("id")
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * Clears focus from all six text rows; attachment views are left as they are.
     */
    fun clearInputFocus() {
        binding?.let {
            it.itemOne.editText.clearFocus()
            it.itemTwo.editText.clearFocus()
            it.itemThree.editText.clearFocus()
            it.itemFour.editText.clearFocus()
            it.itemFive.editText.clearFocus()
            it.itemSix.editText.clearFocus()
        }
    }

    /**
     * Cancels any tracked uploads, then clears the text, hides the error tips, empties the tags
     * and sets every status back to 0, so hasAttachment and the upload checks see no files. The
     * button background is recomputed last, once the fields are empty.
     */
    fun resetInputs() {
        attachOneTask?.cancel()
        attachTwoTask?.cancel()
        attachThreeTask?.cancel()
        attachFourTask?.cancel()

        binding?.let {
            it.itemOne.editText.setText("")
            it.itemOne.tipText.isVisible = false
            it.itemTwo.editText.setText("")
            it.itemTwo.tipText.isVisible = false
            it.itemThree.editText.setText("")
            it.itemThree.tipText.isVisible = false
            it.itemFour.editText.setText("")
            it.itemFour.tipText.isVisible = false
            it.itemFive.editText.setText("")
            it.itemFive.tipText.isVisible = false
            it.itemSix.editText.setText("")
            it.itemSix.tipText.isVisible = false

            it.attachOne.attachView.tag = ""
            it.attachTwo.attachView.tag = ""
            it.attachThree.attachView.tag = ""
            it.attachFour.attachView.tag = ""

            it.attachOne.deleteBt.isVisible = false
            it.attachTwo.deleteBt.isVisible = false
            it.attachThree.deleteBt.isVisible = false
            it.attachFour.deleteBt.isVisible = false

            it.attachOne.attachView.uploadStatus = 0
            it.attachTwo.attachView.uploadStatus = 0
            it.attachThree.attachView.uploadStatus = 0
            it.attachFour.attachView.uploadStatus = 0
        }
        refreshConfirmButtonBackground()
    }

    /**
     * True as soon as any visible row has text or any visible slot holds a non-empty String tag;
     * hidden content never counts.
     */
    fun hasAnyInput(): Boolean {
        val headInput = binding ?: return false
        return hasText(headInput.itemOne) ||
            hasText(headInput.itemTwo) ||
            hasText(headInput.itemThree) ||
            hasText(headInput.itemFour) ||
            hasText(headInput.itemFive) ||
            hasText(headInput.itemSix) ||
            hasAttachment(headInput.attachOne) ||
            hasAttachment(headInput.attachTwo) ||
            hasAttachment(headInput.attachThree) ||
            hasAttachment(headInput.attachFour)
    }

    fun hasText(item: SearchInputBinding): Boolean {
        return item.root.isVisible && item.editText.text.toString().isNotEmpty()
    }

    /**
     * A tag that is not a String never counts as an attachment, even if its text would parse in
     * getAttachFileId.
     */
    fun hasAttachment(item: AttachItemBinding): Boolean {
        val tag = item.attachView.tag
        return item.root.isVisible && tag is String && tag.isNotEmpty()
    }

    /**
     * Does nothing when no view has focus; hiding uses the focused view's window token.
     */
    fun toggleSoftInput(hide: Boolean) {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus == null) return
        if (hide) {
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } else {
            inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The keyboard is hidden before focus is cleared because toggleSoftInput acts only while a
     * focused view exists.
     */
    fun hideInputManager() {
        this.toggleSoftInput(true)
        this.clearInputFocus()
    }

    /**
     * Drives the in-layout tipPop overlay. leftBtTag, usually a template link, is stored on the
     * left button, which is shown only when the tag is non-empty. Calling with show false still
     * overwrites the title and content, and showing also dismisses the keyboard.
     */
    fun showTextDialog(show: Boolean, title: String, content: String, leftBtTag: String) {
        binding?.let {
            it.popTitle.text = title
            it.popContentTv.text = content
            it.popLeftBt.tag = leftBtTag
            it.popLeftBt.isVisible = leftBtTag.isNotEmpty()
            it.tipPop.isVisible = show
            if (show) hideInputManager()
        }
    }

    /**
     * Same as showTextDialog, but takes a SpannableString so colour spans in the content are kept.
     */
    fun showSpannableDialog(
        show: Boolean,
        title: String,
        content: SpannableString,
        leftBtTag: String
    ) {
        binding?.let {
            it.popTitle.text = title
            it.popContentTv.text = content
            it.popLeftBt.tag = leftBtTag
            it.popLeftBt.isVisible = leftBtTag.isNotEmpty()
            it.tipPop.isVisible = show
            if (show) hideInputManager()
        }
    }

    fun showTaxNumberTip() {
        val content = SpannableString(
            """
                1.公司税号仅支持输入18位数字及英文字母；
                2.英文字母均需大写（不允许输入字母I，O，Z，V）
                3.纳税人识别号填写错误将无法开具发票，请仔细核对。
            """.trimIndent()
        )
        // The colour runs from a fixed character offset to the end, so any edit to the text before
        // that point changes which part turns red.
        content.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_FF3232)),
            49,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // An empty leftBtTag keeps the left button hidden for this tip.
        showSpannableDialog(true, "公司税号说明", content, "")
    }

    fun showInvoiceTypeTip() {
        val content =
            "如需开具增值税专用发票，请确保使用有效的开票抬头，包括填写信息无误，且附件材料生效中，否则仅支持开具增值税普通发票。"
        showTextDialog(true, "发票类型说明", content, "")
    }

    /**
     * Passing the template URL as leftBtTag makes the left button visible and stores the link on
     * it for the click handler.
     */
    fun showAgencyAgreementTip() {
        val link =
            "https://static.example/template/%E4%BC%81%E4%B8%9A%E9%87%87%E8%B4%AD%E5%A7%94%E6%89%98%E4%BB%A3%E7%90%86%E5%8D%8F%E8%AE%AE-%E6%A0%B7%E6%9C%AC.docx"
        val content =
            "请上传《企业采购委托代理协议》,若缺失可能会被审核驳回。可点击左下角【下载模板】,按照模板填写并加盖企业公章后上传。"
        showTextDialog(true, "企业采购委托代理协议", content, link)
    }

    fun showPersonalAuthLetterTip() {
        val link =
            "https://static.example/template/%E4%B8%AA%E4%BA%BA%E6%8E%88%E6%9D%83%E5%85%AC%E5%8F%B8%E9%87%87%E8%B4%AD%E5%A7%94%E6%89%98%E4%B9%A6.docx"
        val content =
            "请上传《个人授权公司采购委托书》,若缺失可能会被审核驳回。可点击左下角【下载模板】,按照模板填写并加盖企业公章后上传。"
        showTextDialog(true, "个人授权公司采购委托书", content, link)
    }

    fun showCompanyAuthLetterTip() {
        val link =
            "https://static.example/template/%E5%85%AC%E5%8F%B8%E6%8E%88%E6%9D%83%E4%B8%AA%E4%BA%BA%E9%87%87%E8%B4%AD%E5%A7%94%E6%89%98%E4%B9%A6.docx"
        val content =
            "请上传《公司授权个人采购委托书》,若缺失可能会被审核驳回。可点击左下角【下载模板】,按照模板填写并加盖企业公章后上传。"
        showTextDialog(true, "公司授权个人采购委托书", content, link)
    }

    /**
     * Once the superclass has run its destroy step, pending uploads are cancelled and the form is
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetInputs()
    }

    /**
     * Pressing back while the overlay is shown closes it and returns false without calling super,
     * so that press does not close the activity; any other case gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding?.tipPop?.isVisible == true) {
                showTextDialog(false, "", "", "")
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val TAG = "InvoiceTitleCommitBaseAc"
    }
}
