/*
 * Collects, checks and submits one invoice title: the title type (enterprise or
 * personal/non-enterprise), the invoice type, up to six text fields and up to four uploaded
 * attachments. Two selector adapters drive everything: their selected positions are combined by
 * getCurrentInvoiceType into a code 0, 1 or 2, and that code decides which input rows and
 * attachment slots are visible. Each attachment slot is an AttachView whose uploadStatus and tag
 * (a JSON string with "url" and "id") are the shared state between picking, uploading, previewing,
 * deleting and pre-filling. Uploads go through OSS on a coroutine, and callbacks return to the
 * main thread before touching views. onCommit validates the fields, sends buildRequestJson, and
 * then acts on the result type.
 */
package com.dh.auction.ui.personalcenter.invoice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.ALiCloudsResult
import com.dh.auction.bean.FileUploadParams
import com.dh.auction.bean.InvoiceTitleBean
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.view.AttachView
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.adapter.AmsBaseVideoAdapter
import app.binding.InvoiceAddBinding
import dialog.TipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject
import app.upload.MediaUtil
import app.upload.OssUploader
import app.upload.UploadParamsApi
import app.upload.UploadResultParser
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
//当前类型：0 - 企业单位 + 增值税专用发票，1 - 企业单位 + 增值税普通发票，2 - 个人/非企业单位 + 增值税普通发票
class InvoiceTitleCommitAc : InvoiceTitleCommitBaseAc(), CancelAdapt {

    /**
     * The order matters: binding must be inflated before any listener setup reads it. hideAllItems
     * runs before initInvoiceTypeSelectors, whose applyInvoiceType(0) then reveals the rows for
     * the default type. initUpdate runs last because it needs the adapters' items and the
     * resulting row visibility to decide which saved fields to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InvoiceAddBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initRes()
        setupInputFilters()
        setViewListener()
        bindAttachListeners()
        bindInputListeners()
        hideAllItems()
        initInvoiceTypeSelectors()
        initUpdate()
    }

    /**
     * Checks only when focus leaves the title name field, so the toast appears after editing, not
     * on every keystroke.
     */
    private fun onTitleNameFocusChange(view: View?, hasFocus: Boolean) {
        LogUtil.debug(TAG, "itemOne.et = $hasFocus")
        if (!hasFocus) {
            val isValid = isTitleNameValid()
            if (!isValid) {
                ToastUtils.showCenterToast("请输入正确的抬头名称")
            }
        }
    }

    /**
     * Returns the single result dialog, built on first use by confirmDialogLazy.
     */
    private fun getConfirmDialog(): TipDialog {
        return confirmDialogLazy.value
    }

    /**
     * Built only when first requested; the builder shows the dialog, sets the bottom button text
     * and clears title and content so onCommit can fill them per result.
     */
    private val confirmDialogLazy: Lazy<TipDialog> = lazy {
        TipDialog(this).apply {
            show()
            bottomButton?.text = "我知道了"
            titleView?.text = ""
            contentView?.text = ""
        }
    }

    /**
     * isTaxNumberValid is tri-state: false gives the 18-character length message, null gives the
     * disallowed-letters message, and true shows nothing.
     */
    private fun onTaxNoFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            when (isTaxNumberValid()) {
                false -> {
                    ToastUtils.showCenterToast("公司税号请输入18位字数")
                }

                null -> {
                    ToastUtils.showCenterToast("不支持输入字母IOZV")
                }

                else -> {}
            }
        }
    }

    /**
     * Like the other focus handlers, this validates only on focus loss and only toasts; it does
     * not block leaving the field.
     */
    private fun onRegisterAddressFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val isValid = isAddressValid()
            if (!isValid) {
                ToastUtils.showCenterToast("请输入注册地址")
            }
        }
    }

    private fun onRegisterPhoneFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val isValid = isPhoneValid()
            if (!isValid) {
                ToastUtils.showCenterToast("请输入公司电话")
            }
        }
    }

    private fun onBankNameFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val isValid = isBankNameValid()
            if (!isValid) {
                ToastUtils.showCenterToast("请输入正确的开户银行")
            }
        }
    }

    private fun onBankAccountFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val isValid = isBankAccountValid()
            if (!isValid) {
                ToastUtils.showCenterToast("请输入开户账号 ")
            }
        }
    }

    /**
     * Maps slot index 1..4 to the attachOne..attachFour views; any other index changes nothing.
     * type here is an AttachView uploadStatus, not the upload-state code used by
     * updateUploadState.
     */
    private fun updateAttachView(i: Int, type: Int, accessUrl: String) {
        binding?.run {
            when (i) {
                1 -> {
                    bindAttach(attachOne.attachView, type, accessUrl, attachOne.deleteBt)
                }

                2 -> {
                    bindAttach(attachTwo.attachView, type, accessUrl, attachTwo.deleteBt)
                }

                3 -> {
                    bindAttach(attachThree.attachView, type, accessUrl, attachThree.deleteBt)
                }

                4 -> {
                    bindAttach(attachFour.attachView, type, accessUrl, attachFour.deleteBt)
                }

            }
        }
    }

    /**
     * popLeftBt carries a file path in its tag; only a non-blank String tag opens the file. It
     * then calls showTextDialog with false, as every close handler on the text dialog does.
     */
    @SensorsDataInstrumented
    private fun onClearTagClick(binding: InvoiceAddBinding, v: View?) {
        val tag = binding.popLeftBt.tag
        if (tag != null && tag is String) {
            val filePath = tag.toString()
            if (!TextUtil.isBlankOrNullString(filePath)) {
                openFile(filePath)
                showTextDialog(false, "", "", "")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    @SensorsDataInstrumented
    private fun onCloseClick(v: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Every text field refreshes the confirm button after each edit, so its look follows the
     * current input. Focus listeners add per-field validation toasts when a field loses focus.
     */
    private fun bindInputListeners() {
        binding?.run {
            itemOne.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                onTitleNameFocusChange(
                    view, b
                )
            }
            itemTwo.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                onTaxNoFocusChange(
                    view, b
                )
            }
            itemThree.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                onRegisterAddressFocusChange(
                    view, b
                )
            }
            itemFour.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                onRegisterPhoneFocusChange(
                    view, b
                )
            }
            itemFive.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                onBankNameFocusChange(
                    view, b
                )
            }
            itemSix.editText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                onBankAccountFocusChange(
                    view, b
                )
            }

            itemOne.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The title name also drives attachment visibility, because whether the
                // agency-agreement slot is needed depends on the name matching the user's company.
                override fun afterTextChanged(s: Editable) {
                    updateAttachVisibilityByType()
                    refreshConfirmButtonBackground()
                }


            })

            itemTwo.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    refreshConfirmButtonBackground()
                }
            })

            itemThree.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    refreshConfirmButtonBackground()
                }
            })

            itemFour.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    refreshConfirmButtonBackground()
                }
            })

            itemFive.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    refreshConfirmButtonBackground()
                }
            })

            itemSix.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    refreshConfirmButtonBackground()
                }
            })

            //格式化银行账号
            itemSix.editText.addTextChangedListener(object : TextWatcher {
                // Guards against re-entry: setText inside afterTextChanged fires this watcher
                // again, and without the flag the reformat would recurse.
                private var isFormatting = false
                private val placeholder = ""

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    refreshConfirmButtonBackground()
                }

                // 只保留数字，最多50位，每4位插入分隔符
                private fun formatDigits(raw: String): String {
                    // Keeps digits only and caps them at 50, then adds placeholder before every
                    // fourth digit after the first. For example, "62-2 5 80x12" becomes digits
                    // "62258012", with placeholder inserted before index 4.
                    val digits = raw.filter { it.isDigit() }.take(50)

                    return buildString {
                        digits.forEachIndexed { index, char ->
                            if (index > 0 && index % 4 == 0) {
                                append(placeholder)
                            }
                            append(char)
                        }
                    }
                }

                // The text is rewritten only when formatting changes it, which stops a no-op
                // setText loop. The cursor is then moved to the end, so edits in the middle of the
                // number leave it at the end.
                override fun afterTextChanged(s: Editable) {
                    if (isFormatting) return

                    val currentInput = s.toString()
                    val formattedInput = formatDigits(currentInput)

                    if (formattedInput != currentInput) {
                        isFormatting = true
                        itemSix.editText.setText(formattedInput)
                        itemSix.editText.setSelection(formattedInput.length)
                        isFormatting = false
                    }
                }


            })


        }
    }

    /**
     * Slot click handlers pass their slot index 1..4 so that upload results come back to the same
     * AttachView through updateAttachView.
     */
    @SensorsDataInstrumented
    private fun onAttachOneClick(binding: InvoiceAddBinding, v: View?) {
        handleAttachClick(
            binding.attachOne.attachView,
            1
        )

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Delete handlers ask for confirmation first; the slot is reset only when the dialog reports
     * confirmation.
     */
    @SensorsDataInstrumented
    private fun onAttachOneDeleteClick(binding: InvoiceAddBinding, v: View?) {
        confirmDeleteAttach(binding.attachOne.attachView, binding.attachOne.deleteBt)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    @SensorsDataInstrumented
    private fun onAttachTwoClick(binding: InvoiceAddBinding, v: View?) {
        handleAttachClick(
            binding.attachTwo.attachView,
            2
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowDelegateTwoClick(v: View?) {
        showPersonalAuthLetterTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens the same detail page and title as onGeneralTaxCertClick; both the text and the arrow
     * icon of slot one lead here.
     */
    @SensorsDataInstrumented
    private fun onGeneralTaxCertTwoClick(v: View?) {
        openTitleDetailPage(
            285,
            "一般纳税人证明"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowAuthTwoClick(v: View?) {
        showAgencyAgreementTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAttachThreeClick(binding: InvoiceAddBinding, v: View?) {
        handleAttachClick(
            binding.attachThree.attachView,
            3
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAttachFourClick(binding: InvoiceAddBinding, v: View?) {
        handleAttachClick(
            binding.attachFour.attachView,
            4
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAttachTwoDeleteClick(b: InvoiceAddBinding, v: View?) {
        confirmDeleteAttach(b.attachTwo.attachView, b.attachTwo.deleteBt)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAttachThreeDeleteClick(b: InvoiceAddBinding, v: View?) {
        confirmDeleteAttach(b.attachThree.attachView, b.attachThree.deleteBt)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowDelegateClick(v: View?) {
        showPersonalAuthLetterTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAttachFourDeleteClick(b: InvoiceAddBinding, v: View?) {
        confirmDeleteAttach(b.attachFour.attachView, b.attachFour.deleteBt)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onPickTitleFileTwoClick(v: View?) {
        showCompanyAuthLetterTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onPickTitleFileClick(v: View?) {
        showCompanyAuthLetterTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onFillNoticeClick(v: View?) {
        openTitleDetailPage(
            280,
            "填写须知"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onGeneralTaxCertClick(v: View?) {
        openTitleDetailPage(
            285,
            "一般纳税人证明"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowAuthClick(v: View?) {
        showAgencyAgreementTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowCompanyGuideClick(v: View?) {
        showInvoiceTypeTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    @SensorsDataInstrumented
    private fun onShowPaymentTipClick(v: View?) {
        showTaxNumberTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowPaymentTipTwoClick(v: View?) {
        showTaxNumberTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowPaymentTipThreeClick(v: View?) {
        showTaxNumberTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onClearInvoiceClick(v: View?) {
        showTextDialog(false, "", "", "")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onShowPersonalGuideClick(v: View?) {
        showInvoiceTypeTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSubmitClick(v: View?) {
        onCommit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    @SensorsDataInstrumented
    private fun onClearInvoiceTwoClick(v: View?) {
        showTextDialog(false, "", "", "")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onClearInvoiceThreeClick(v: View?) {
        showTextDialog(false, "", "", "")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // 点击弹窗内容区域不做处理，仅拦截点击
    @SensorsDataInstrumented
    private fun onTextDialogContentClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sets up both selectors. When the user switches type after typing anything, the switch is
     * held back behind a confirmation dialog. Without input it applies at once.
     */
    private fun initInvoiceTypeSelectors() {
        invoiceTypeAdapter.apply {
            // p is the tapped position. The revert below assumes a two-item list, so the
            // previously selected position is the other one: tapping 0 puts 1 back, and tapping 1
            // puts 0 back.
            setPayStatusCallback { p, isSelected ->
                if (isSelected && hasAnyInput()) {
                    // 先恢复原选中项，确认后再切换
                    if (p == 0) {
                        invoiceTypeAdapter.setSelectedPosition(1,false)
                    } else {
                        invoiceTypeAdapter.setSelectedPosition(0,false)
                    }
                    confirmPop.setTitleText("切换确认")
                        .setContentText("切换后将清空当前已编辑的内容，是否确定切换？")
                        .setCancelText("确定")
                        .setListener{
                            // Only on confirmation is the tapped position reselected and the rows
                            // and slots recomputed; a cancel leaves the restored selection in
                            // place.
                            if(it){
                                invoiceTypeAdapter.setSelectedPosition(p,false)
                                refreshItemAndAttachVisibility()
                            }
                        }
                        .show(binding?.root)
                    return@setPayStatusCallback
                }
                refreshItemAndAttachVisibility()
            }
        }

        titleTypeAdapter.apply {
            setItems(titleTypes)
            // Same hold-and-confirm flow as the invoice selector, but on confirmation
            // applyInvoiceType swaps the whole invoice-type list, since the title type decides
            // which invoice types exist.
            setPayStatusCallback { p, isSelected ->
                if (isSelected && hasAnyInput()) {
                    // 先恢复原选中项，确认后再切换
                    if (p == 0) {
                        titleTypeAdapter.setSelectedPosition(1,false)
                    } else {
                        titleTypeAdapter.setSelectedPosition(0,false)
                    }
                    confirmPop.setTitleText("切换确认")
                        .setContentText("切换后将清空当前已编辑的内容，是否确定切换？")
                        .setCancelText("确定")
                        .setListener{
                            if(it){
                                titleTypeAdapter.setSelectedPosition(p,false)
                                applyInvoiceType(p)
                            }
                        }
                        .show(binding?.root)
                    return@setPayStatusCallback
                }
                applyInvoiceType(p)
            }
            // Marks the enterprise title visually; the explicit applyInvoiceType(0) that follows
            // loads its invoice list and visibility.
            selectAndNotify(0)
        }

        // 默认企业单位抬头
        applyInvoiceType(0)

        // 刷新提交按钮状态
        refreshConfirmButtonBackground()
    }

    /**
     * Writes the slot state used everywhere else: uploadStatus picks the click behaviour in
     * handleAttachClick, and the tag holds the JSON with url and id read back when previewing.
     */
    private fun bindAttach(
        attachView:AttachView,
        type: Int,
        accessUrl: String,
        deleteBt: View
    ) {
        if (attachView.uploadStatus != type) {
            attachView.uploadStatus = type
        }
        attachView.tag = accessUrl
        LogUtil.debug(TAG, "setAttachTag = ${attachView.uploadStatus} - $accessUrl")
        // Only a finished upload (status 2) can be deleted; uploading, empty or failed slots hide
        // the delete button.
        deleteBt.visibility = if (attachView.uploadStatus == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
        refreshConfirmButtonBackground()
    }

    /**
     * Each slot wires four views: the attach area (pick, preview or retry), its delete button, and
     * two help targets (text and arrow) that open the same help for that slot.
     */
    private fun bindAttachListeners() {
        binding?.run {
            attachOne.attachView.setOnClickListener { v -> onAttachOneClick(binding = this, v) }
            attachOne.deleteBt.setOnClickListener { v -> onAttachOneDeleteClick(binding = this, v) }
            attachOne.arrowTv.setOnClickListener { v -> onGeneralTaxCertClick(v) }
            attachOne.arrowIm.setOnClickListener { v -> onGeneralTaxCertTwoClick(v) }

            // 企业采购委托代理协议
            attachTwo.attachView.setOnClickListener { v -> onAttachTwoClick(binding = this, v) }
            attachTwo.deleteBt.setOnClickListener { v -> onAttachTwoDeleteClick(b = this, v) }
            attachTwo.arrowTv.setOnClickListener { v -> onShowAuthClick(v) }
            attachTwo.arrowIm.setOnClickListener { v -> onShowAuthTwoClick(v) }

            attachThree.attachView.setOnClickListener { v -> onAttachThreeClick(binding = this, v) }
            attachThree.deleteBt.setOnClickListener { v -> onAttachThreeDeleteClick(b = this, v) }
            attachThree.arrowTv.setOnClickListener { v -> onShowDelegateClick(v) }
            attachThree.arrowIm.setOnClickListener { v -> onShowDelegateTwoClick(v) }

            // 公司授权个人采购委托书
            attachFour.attachView.setOnClickListener { v -> onAttachFourClick(binding = this, v) }
            attachFour.deleteBt.setOnClickListener { v -> onAttachFourDeleteClick(b = this, v) }
            attachFour.arrowTv.setOnClickListener { v -> onPickTitleFileTwoClick(v) }
            attachFour.arrowIm.setOnClickListener { v -> onPickTitleFileClick(v) }
        }
    }

    /**
     * Stops early if validateInputs(true) fails or the view is gone. The request runs in
     * lifecycleScope, so it is cancelled if the activity is destroyed before it returns.
     */
    fun onCommit() {
        if(!validateInputs(true)){
            return
        }
        binding ?: return
        lifecycleScope.launch {
            val result = RequestOtherUtil.addInvoiceTitle(buildRequestJson())
            if (result.isSuccess) {
                // resultType 1 saves and closes the page. resultType 2 shows the limit dialog with
                // the server's reason, or a fixed fallback. Any other type toasts the reason, or
                // the message if there is no reason.
                if (result.data?.resultType == 1) {
                    // 保存成功
                    ToastUtils.showCenterToast(result.message ?: "保存成功")
                    finish()
                } else if (result.data?.resultType == 2) {
                    // 弹窗处理
                    getConfirmDialog().apply {
                        // show() is called on every result; the lazy builder's own show() runs
                        // only the first time.
                        show()
                        titleView?.text = "剩余可填写次数不足"
                       contentView?.text= result.data?.reason?:"你已申请3个抬头，剩余可申请次数不足，如需更改抬头信息，请联系客服处理"
                    }
                } else {
                    ToastUtils.showCenterToast(result.data?.reason ?: result.message)
                }

            } else {
                ToastUtils.showCenterToast(result.message)
            }
        }
    }

    /**
     * Wires the text dialog (close icon, backdrop, right button and left open-file button), the
     * back button, the help links and the submit button. popInnerLt only records the click, so
     * taps inside the dialog body are consumed.
     */
    fun setViewListener() {
        binding?.run {
            popCloseIm.setOnClickListener { v -> onClearInvoiceClick(v) }
            popInnerLt.setOnClickListener { v -> onTextDialogContentClick(v) }
            tipPop.setOnClickListener { v -> onClearInvoiceTwoClick(v) }
            popRightBt.setOnClickListener { v -> onClearInvoiceThreeClick(v) }
            popLeftBt.setOnClickListener { v -> onClearTagClick(binding = this, v) }
            attachTitle.backImage.setOnClickListener { v -> onCloseClick(v) }
            knowTv.setOnClickListener { v -> onFillNoticeClick(v) }
            typeTitleTwo.setOnClickListener { v -> onShowCompanyGuideClick(v) }
            typeIm.setOnClickListener { v -> onShowPersonalGuideClick(v) }
            itemTwo.titleText.setOnClickListener { v -> onShowPaymentTipClick(v) }
            itemTwo.tipText.setOnClickListener { v -> onShowPaymentTipTwoClick(v) }
            itemTwo.icon.setOnClickListener { v -> onShowPaymentTipThreeClick(v) }
            confirmBt.setOnClickListener { v -> onSubmitClick(v) }
        }
    }

    /**
     * Reuses the shared confirmPop, so its title, content, button text and listener are
     * overwritten on each use.
     */
    private fun confirmDeleteAttach(attachView: AttachView, deleteBt: View) {
        val pop = confirmPop
        pop.setTitleText("删除确认")
        pop.setContentText("是否删除该上传附件？")
        pop.setCancelText("删除")
        pop.setListener { onConfirmDeleteAttach(attachView, deleteBt, it) }
            .show(binding?.root)
    }

    /**
     * Resetting to status 0 with an empty tag makes the next click open the picker again and hides
     * the delete button.
     */
    private fun onConfirmDeleteAttach(attachView: AttachView, bt: View, event: Boolean) {
        if(event){
            bindAttach(attachView, 0, "", bt)
        }
    }

    /**
     * Fetches the OSS upload parameters for a file extension on the IO dispatcher. Callers check
     * result_code "0000" before using them.
     */
    private suspend fun getUploadParamsForOSS(tp: String): FileUploadParams {
        return withContext(Dispatchers.IO) {
            UploadParamsApi.helper.fetchFileUploadParams(
                7,
                tp
            )
        }
    }

    /**
     * Missing user info counts as account type 0, so only an explicit type 2 takes the
     * account-type-2 branches below.
     */
    private fun getAccountType(): Int {
        LogUtil.debug(TAG, "getAccountType = ${BaseApplication.getUserInfo()?.type}")
        return BaseApplication.getUserInfo()?.type ?: 0
    }

    // 0 - 企业单位 + 专票，1 - 企业单位 + 普票，2 - 个人/非企业单位 + 普票，-1 - 其他
    private fun getCurrentInvoiceType(): Int {
        // Example: enterprise (title 0) with VAT ordinary (position 1 in vatInvoiceTypes) gives 1.
        // Personal (title 1) has only normalInvoiceTypes, so position 0 gives 2. Any other pair
        // gives -1, and then no visibility branch below runs.
        val titleType = titleTypeAdapter.getSelectedPosition()
        val invoiceType = invoiceTypeAdapter.getSelectedPosition()
        val type = if (titleType == 0 && invoiceType == 0) {
            0
        } else if (titleType == 0 && invoiceType == 1) {
            1
        } else if (titleType == 1 && invoiceType == 0) {
            2
        } else {
            -1
        }
        LogUtil.debug(TAG, "getCurrentInVoiceType = $titleType - $invoiceType - $type")
        return type
    }

    /**
     * Chooses attachment slots per invoice code and account type. Types 0 and 1 need either the
     * agreement in slot two or the authorisation letter in slot four, and slot one is shown only
     * for type 0. The title text renumbers the attachment because slot one may be absent.
     */
    private fun updateAttachVisibilityByType() {
        binding?.run {
            when (getCurrentInvoiceType()) {
                0 -> {
                    attachOne.root.visibility = View.VISIBLE
                    if (getAccountType() == 2) {
                        attachTwo.title.text = "附件2：企业采购委托代理协议"
                        // For account type 2, the agency agreement is skipped when the typed title
                        // equals the user's company name; the title name watcher recomputes this
                        // on every edit.
                        attachTwo.root.visibility = if (isTitleNameEquUserName()) View.GONE else View.VISIBLE
                        attachFour.root.visibility = View.GONE
                    } else {
                        attachTwo.root.visibility = View.GONE
                        attachFour.root.visibility = View.VISIBLE
                        attachFour.title.text = "附件2：公司授权个人采购委托书"
                    }
                    attachThree.root.visibility = View.GONE
                }

                1 -> {
                    attachOne.root.visibility = View.GONE
                    if (getAccountType() == 2) {
                        attachTwo.title.text = "附件1：企业采购委托代理协议"
                        attachTwo.root.visibility = if (isTitleNameEquUserName()) View.GONE else View.VISIBLE
                        attachFour.root.visibility = View.GONE
                    } else {
                        attachTwo.root.visibility = View.GONE
                        attachFour.root.visibility = View.VISIBLE
                        attachFour.title.text = "附件1：公司授权个人采购委托书"
                    }
                    attachThree.root.visibility = View.GONE
                }

                // Personal title: only slot three can appear, and only for account type 2.
                2 -> {
                    attachOne.root.visibility = View.GONE
                    attachTwo.root.visibility = View.GONE
                    attachFour.root.visibility = View.GONE
                    if (getAccountType() == 2) {
                        attachThree.root.visibility = View.VISIBLE
                    } else {
                        attachThree.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Type 0 shows all six fields, type 1 only the title name and tax number, and type 2 only the
     * title name. Code -1 leaves visibility unchanged.
     */
    private fun updateItemVisibility() {
        binding?.run {
            when (getCurrentInvoiceType()) {
                0 -> {
                    itemOne.root.visibility = View.VISIBLE
                    itemTwo.root.visibility = View.VISIBLE
                    itemThree.root.visibility = View.VISIBLE
                    itemFour.root.visibility = View.VISIBLE
                    itemFive.root.visibility = View.VISIBLE
                    itemSix.root.visibility = View.VISIBLE
                }

                1 -> {
                    itemOne.root.visibility = View.VISIBLE
                    itemTwo.root.visibility = View.VISIBLE
                    itemThree.root.visibility = View.GONE
                    itemFour.root.visibility = View.GONE
                    itemFive.root.visibility = View.GONE
                    itemSix.root.visibility = View.GONE
                }

                2 -> {
                    itemOne.root.visibility = View.VISIBLE
                    itemTwo.root.visibility = View.GONE
                    itemThree.root.visibility = View.GONE
                    itemFour.root.visibility = View.GONE
                    itemFive.root.visibility = View.GONE
                    itemSix.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Starts with everything hidden, so nothing shows before a type is applied.
     */
    private fun hideAllItems() {
        binding?.run {
            itemOne.root.visibility = View.GONE
            itemTwo.root.visibility = View.GONE
            itemThree.root.visibility = View.GONE
            itemFour.root.visibility = View.GONE
            itemFive.root.visibility = View.GONE
            itemSix.root.visibility = View.GONE
            attachOne.root.visibility = View.GONE
            attachTwo.root.visibility = View.GONE
            attachThree.root.visibility = View.GONE
            attachFour.root.visibility = View.GONE
        }
    }

    // 编辑已有抬头时回填数据
    private fun initUpdate() {
        // Pre-fills from the JSON passed by startForUpdate; any parse or field error is printed
        // and the form stays as the defaults left it.
        try {
            val params = intent.getStringExtra("key_params_detail")
            LogUtil.debug(TAG, "initUpdate = $params")
            if (TextUtil.isBlankOrNullString(params)) {
                return
            }
            val bean = Gson().fromJson(params, InvoiceTitleBean::class.java)
            // Title type 1 switches to the personal list. Otherwise the enterprise default set in
            // initInvoiceTypeSelectors stands.
            if (bean.titleType == 1) {
                titleTypeAdapter.selectAndNotify(1)
            }
            LogUtil.debug(TAG, "invoiceTypeAdapter = ${invoiceTypeAdapter.itemCount} - ${bean.invoiceType}")
            // Maps the saved invoiceType onto the current list. With one item
            // (normalInvoiceTypes), invoiceType 1 picks position 0. With two items
            // (vatInvoiceTypes), invoiceType 1 picks position 1 (ordinary) and 2 picks position 0
            // (special).
            if (invoiceTypeAdapter.itemCount == 1) {
                if (bean.invoiceType == 1) {
                    invoiceTypeAdapter.selectAndNotify(0)
                }
            } else if (invoiceTypeAdapter.itemCount == 2) {
                if (bean.invoiceType == 1) {
                    invoiceTypeAdapter.selectAndNotify(1)
                } else if (bean.invoiceType == 2) {
                    invoiceTypeAdapter.selectAndNotify(0)
                }
            }
            // Visibility must be recomputed before the fills below, which write only the fields
            // and slots that are visible for the restored type.
            refreshItemAndAttachVisibility()
            binding?.run {
                itemOne.editText.setText(bean.titleName)
                if (itemTwo.root.visibility == View.VISIBLE) {
                    itemTwo.editText.setText(bean.taxNo)
                }
                if (itemThree.root.visibility == View.VISIBLE) {
                    itemThree.editText.setText(bean.registerAddress)
                }
                if (itemFour.root.visibility == View.VISIBLE) {
                    itemFour.editText.setText(bean.registerPhone)
                }
                if (itemFive.root.visibility == View.VISIBLE) {
                    itemFive.editText.setText(bean.bankName)
                }
                if (itemSix.root.visibility == View.VISIBLE) {
                    itemSix.editText.setText(bean.bankAccount)
                }
                // Only an explicit true turns the switch on; null or false leave it off.
                defaultSwitch.isChecked = bean.isDefault == true

                val generalFileId = bean.generalTaxpayerFileId
                // A saved attachment is restored only with a non-blank URL and a positive id. The
                // tag uses the same url/id JSON as a fresh upload, so preview and submit treat
                // both alike.
                if (!TextUtil.isBlankOrNullString(bean.generalTaxpayerFileUrl) && generalFileId != null && generalFileId > 0) {
                    val tag = JSONObject().apply {
                        put("url", bean.generalTaxpayerFileUrl)
                        put("id", generalFileId.toInt())
                    }.toString()
                    if (attachOne.root.visibility == View.VISIBLE) {
                        bindAttach(attachOne.attachView, 2, tag, attachOne.deleteBt)
                    }
                }

                val entrustFileId = bean.entrustAgentFileId
                // The entrust file goes into the first visible slot among two, three and four,
                // since only one of them is shown for any type and account combination.
                if (!TextUtil.isBlankOrNullString(bean.entrustAgentFileUrl) && entrustFileId != null && entrustFileId > 0) {
                    val tag = JSONObject().apply {
                        put("url", bean.entrustAgentFileUrl)
                        put("id", entrustFileId.toInt())
                    }.toString()
                    if (attachTwo.root.visibility == View.VISIBLE) {
                        bindAttach(attachTwo.attachView, 2, tag, attachTwo.deleteBt)
                    } else if (attachThree.root.visibility == View.VISIBLE) {
                        bindAttach(attachThree.attachView, 2, tag, attachThree.deleteBt)
                    } else if (attachFour.root.visibility == View.VISIBLE) {
                        bindAttach(attachFour.attachView, 2, tag, attachFour.deleteBt)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the typed title name with the logged-in user's company for an exact match.
     */
    private fun isTitleNameEquUserName(): Boolean {
        val titleName = binding?.itemOne?.editText?.text.toString()
        val company = BaseApplication.getUserInfo()?.company
        LogUtil.debug(TAG, "isTitleNameEquUserName = $titleName - $company")
        return titleName == company
    }

    // 0 - 未上传，2 - 已上传（预览），3 - 上传失败（重新选择）
    private fun handleAttachClick(attachView: AttachView, index: Int) {
        // Status 0 (empty) and 3 (failed) open the file picker. Status 2 previews the url from the
        // tag. Status 1 (uploading) has no branch, so taps are ignored while an upload is in
        // progress.
        when (attachView.uploadStatus) {
            0 -> {
                hideInputManager()
                showPopup(binding?.root).setCallback { uri: Uri? ->
                    if (uri != null) {
                        onFileUpload(index, uri)
                    }
                }
            }

            2 -> {
                try {
                    // A tag that is not a String or has no "url" key throws, and is only printed.
                    val tag = attachView.tag as String
                    onAttachFileShow(JSONObject(tag).getString("url"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                hideInputManager()
                showPopup(binding?.root).setCallback { uri: Uri? ->
                    if (uri != null) {
                        onFileUpload(index, uri)
                    }
                }
            }
        }
    }

    /**
     * Marks the slot as uploading first, so repeated taps are ignored. It then fetches parameters,
     * starts a resumable OSS upload and records the task on the slot.
     */
    private fun onFileUpload(index: Int, uri: Uri) {
        updateUploadState(index, 0, "")
        lifecycleScope.launch {
            val path = MediaUtil.helper.getExtension(contentResolver, uri)
            // A missing extension is sent as an empty type; the server's result_code then decides
            // whether the upload continues.
            val params = getUploadParamsForOSS(path ?: "")
            // A parameter failure is reported as upload state 2, which sets status 3, so the user
            // can tap to pick again.
            if (params.result_code != "0000") {
                updateUploadState(index, 2, "")
                return@launch
            }
            val task: OSSAsyncTask<ResumableUploadResult> = OssUploader.helper.asyncUpload(
                uri,
                MediaUtil.helper.getMediaType(path),
                params,
                OSSProgressCallback<ResumableUploadRequest> { _, currentSize, totalSize ->
                    CoroutineScope(Dispatchers.Main).launch {
                        LogUtil.debug(TAG, "currentSize = $currentSize + totalSize = $totalSize")
                        // Example: 512 of 2048 bytes gives 100*512/2048 = 25. When the sizes are
                        // equal, 100 is used directly, which also covers 0 of 0. The value is only
                        // logged, and the slot just stays in the uploading state.
                        val progress = if (currentSize != totalSize) (100 * currentSize / totalSize).toInt() else 100
                        LogUtil.debug(TAG, "progress = $progress")
                        updateUploadState(index, 0, "")
                    }
                },
                object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                    override fun onFailure(
                        request: ResumableUploadRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            LogUtil.debug(
                                TAG,
                                "onFailure = ${clientException?.message} = ${serviceException?.message}"
                            )
                            // OSS callbacks arrive off the main thread; each one hops to Main
                            // before changing slot state.
                            updateUploadState(index, 2, "")
                            // A failure report is sent only when
                            // AmsBaseVideoAdapter.afterSaleInformation is set; the report adds
                            // both exception messages and the service request id.
                            val info = AmsBaseVideoAdapter.afterSaleInformation
                            if (info != null) {
                                val logs = VideoUploadLog.buildLogList(info, params).apply {
                                    add("异常信息：${clientException?.message} -> ${serviceException?.message}")
                                    add("请求异常requestId ：${serviceException?.requestId}")
                                }
                                VideoUploadLog.report(TAG, "发票抬头上传异常", logs)
                            }
                        }
                    }

                    override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                        CoroutineScope(Dispatchers.Main).launch {
                            val aliResult: ALiCloudsResult = UploadResultParser.helper.parseResult(result)
                            // The upload counts as successful only if the parsed result code is
                            // "0000" and the URL is not blank. Anything else goes to the failed
                            // state.
                            val url = if ("0000" == aliResult.result_code && !TextUtil.isBlankOrNullString(aliResult.url)) {
                                aliResult.url
                            } else {
                                ""
                            }
                            LogUtil.debug(TAG, "onSuccess = $url + ${aliResult.result_code}")
                            if (url.isNullOrEmpty()) {
                                updateUploadState(index, 2, "")
                            } else {
                                // Stores url and id together, because preview reads "url" from
                                // this tag and the delete and prefill code write the same shape.
                                val tag = JSONObject().apply {
                                    put("url", url)
                                    put("id", aliResult.id)
                                }.toString()
                                updateUploadState(index, 1, tag)
                            }
                        }
                    }
                })
            // Keeps the task for the slot through the base class setters; indexes outside 1..4 are
            // not stored.
            when (index) {
                1 -> setAttachOneTask(task)
                2 -> setAttachTwoTask(task)
                3 -> setAttachThreeTask(task)
                4 -> setAttachFourTask(task)
            }
            // Suspends on IO until the upload finishes, so this coroutine lives as long as the
            // upload, inside lifecycleScope.
            withContext(Dispatchers.IO) {
                task.waitUntilFinished()
            }
        }
    }

    // type：0 - 上传中，1 - 上传成功，2 - 上传失败
    private fun updateUploadState(
        index: Int,
        type: Int,
        url: String) {
        // Translates upload-state codes into AttachView statuses: 0 becomes 1 (uploading), 1
        // becomes 2 with the tag, or 3 if the tag is empty, and 2 becomes 3 (failed). Example:
        // updateUploadState(2, 1, tag) sets slot two to status 2 with that tag.
        when (type) {
            0 -> dispatchUploadState(index, 1, "")
            1 -> {
                if (url.isNullOrEmpty()) {
                    dispatchUploadState(index, 3, "")
                } else {
                    dispatchUploadState(index, 2, url)
                }
            }

            2 -> dispatchUploadState(index, 3, "")
        }
    }

    private fun dispatchUploadState(index: Int, status: Int, url: String) {
        // runOnUiThread makes the view update safe even from threads that are not the main thread.
        runOnUiThread {
            updateAttachView(index, status, url)
        }
    }

    /**
     * Enterprise titles get both VAT types with ordinary (position 1) preselected; other titles
     * get the single ordinary type at position 0. Selecting a title type therefore always resets
     * the invoice-type choice.
     */
    private fun applyInvoiceType(titleType: Int) {
        if (titleType == 0) {
            invoiceTypeAdapter.setItems(vatInvoiceTypes)
            invoiceTypeAdapter.selectAndNotify(1)
        } else {
            invoiceTypeAdapter.setItems(normalInvoiceTypes)
            invoiceTypeAdapter.selectAndNotify(0)
        }
        refreshItemAndAttachVisibility()
        binding?.invoiceTypeGroup?.visibility = View.VISIBLE
        refreshConfirmButtonBackground()
    }

    private fun refreshItemAndAttachVisibility() {
        updateItemVisibility()
        updateAttachVisibilityByType()
        // Input filters are applied again after the visible rows change, so they follow the
        // current invoice code.
        setupInputFilters()
    }

    companion object {
        private const val TAG = "InvoiceTitleCommitAc"

        /**
         * Adapter positions index these lists: titleTypes 0 and 1 and vatInvoiceTypes 0 and 1 are
         * the values getCurrentInvoiceType combines.
         */
        private val titleTypes = arrayListOf("企业单位", "个人/非企业单位")
        private val vatInvoiceTypes = arrayListOf("增值税专用发票", "增值税普通发票")
        private val normalInvoiceTypes = arrayListOf("增值税普通发票")

        /**
         * params is the JSON of an InvoiceTitleBean, read back by initUpdate under the same extra
         * key.
         */
        fun startForUpdate(context: Context, params: String) {
            val intent = Intent(context, InvoiceTitleCommitAc::class.java)
            intent.putExtra("key_params_detail", params)
            context.startActivity(intent)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, InvoiceTitleCommitAc::class.java))
        }
    }

}
