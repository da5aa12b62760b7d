/*
 * Shows one invoice title's details: its status card, its title and tax fields, up to two
 * attachment entries, and a resubmit bar when the title was rejected. onCreate reads the title as
 * JSON from the launch intent into invoiceTitle, inflates the layout, sets the fixed labels, wires
 * the listeners and renders that bean at once. onResume then fetches the same title by id through
 * RequestOtherUtil.getInvoiceTitleDetail. On success it replaces the bean and re-renders; on
 * failure it hides the content and shows an error notice with a retry button. The binding and
 * invoiceTitle fields are shared nullable state, and every render method returns quietly while
 * either is null. Resubmitting first checks the remaining add count on the server, then opens
 * InvoiceTitleCommitAc with the bean serialized back to JSON.
 */
package com.dh.auction.ui.personalcenter.invoice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.AcInvoiceTitleDetailBinding
import com.dh.auction.R
import com.dh.auction.bean.InvoiceTitleBean
import com.dh.auction.retrofit.RequestOtherUtil
import com.google.gson.Gson
import app.dialog.CustomDialog
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import app.net.NetworkUtils2
import org.json.JSONObject
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
class InvoiceTitleDetailAc : BaseInvoiceAc(), CancelAdapt {
    /**
     * Null until onCreate inflates the layout, so every helper reads it through a null check and
     * does nothing before that point.
     */
    private var binding: AcInvoiceTitleDetailBinding? = null
    /**
     * Starts from the intent JSON and is replaced by each successful detail fetch. It stays null
     * if the extra is absent or unparseable; then every bind method returns early and the resubmit
     * button does nothing.
     */
    private var invoiceTitle: InvoiceTitleBean? = null

    companion object InvoiceTitleDetailLauncher {
        /**
         * Callers pass the title already serialized as JSON; the "params_key" extra name must
         * match the one read in initDetailData.
         */
        fun start(context: Context, params: String) {
            val intent = Intent(context, InvoiceTitleDetailAc::class.java)
            intent.putExtra("params_key", params)
            context.startActivity(intent)
        }
    }

    private fun initDetailData(){
        try {
            val params = intent.getStringExtra("params_key")
            LogUtil.debug("InvoiceTitleDetailAc","initDetailData = $params")
            // A malformed string makes Gson throw, and the catch below leaves invoiceTitle
            // unchanged (null on first launch) instead of crashing the screen.
            invoiceTitle = Gson().fromJson(params, InvoiceTitleBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Fills the status card. Row one shows the status text and the 默认 tag, rows two and three are
     * chosen by status, and row four always shows the creation time. The second when then colors
     * the status label.
     */
    private fun bindStatusView(){
        val detailData = invoiceTitle?:return
        val stateView = binding?.infoState ?: return
        stateView.contentOne.text = detailData.getStatusStr()
        stateView.contentOneOther.text = "默认"
        // The default tag gets an orange outlined background here; the line after decides whether
        // it is shown at all.
        stateView.contentOneOther.background = DrawableUtils.roundedStrokeAll(ContextCompat.getColor(this, R.color.orange_FF4C00), 0, DimenUtils.dpToPx(0.5f).toInt(),2)
        // When isDefault is true the 默认 tag is shown; otherwise it is removed from the
        // layout.
        stateView.contentOneOther.visibility = if(detailData.isDefault == true) View.VISIBLE else View.GONE
        // Status 2 shows the rejection reason and time, 3 the effective and audit times, 4 only
        // the effective start time, and 5 the invalidation reason and end time. Status 1 and
        // unknown codes hide rows two and three. Example: status 4 gives row two "生效时间" with
        // effectiveStartTime in gray and hides row three.
        when (detailData.status) {
            1 -> {
                stateView.tvTwo.visibility = View.GONE
                stateView.contentTwo.visibility = View.GONE
                stateView.tvThree.visibility = View.GONE
                stateView.contentThree.visibility = View.GONE
            }
            2 -> {
                stateView.tvTwo.visibility = View.VISIBLE
                stateView.contentTwo.visibility = View.VISIBLE
                stateView.tvThree.visibility = View.VISIBLE
                stateView.contentThree.visibility = View.VISIBLE

                stateView.tvTwo.text = "驳回原因"
                // The text color is set in each branch that shows contentTwo because this method
                // runs again after every fetch. A title that moved from status 2 to 4 would
                // otherwise keep the red color.
                stateView.contentTwo.setTextColor(ContextCompat.getColor(this, R.color.red_FF3232))
                stateView.contentTwo.text = detailData.auditReason

                stateView.tvThree.text = "驳回时间"
                stateView.contentThree.text = detailData.getTimeStrPublic(detailData.auditTime)
            }
            4 -> {
                stateView.tvTwo.visibility = View.VISIBLE
                stateView.contentTwo.visibility = View.VISIBLE
                stateView.tvTwo.text = "生效时间"
                stateView.contentTwo.text = detailData.getTimeStrPublic(detailData.effectiveStartTime)
                stateView.contentTwo.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666))

                stateView.tvThree.visibility = View.GONE
                stateView.contentThree.visibility = View.GONE
            }
            5 -> {
                stateView.tvTwo.visibility = View.VISIBLE
                stateView.contentTwo.visibility = View.VISIBLE

                stateView.tvThree.visibility = View.VISIBLE
                stateView.contentThree.visibility = View.VISIBLE

                stateView.tvTwo.text = "失效原因"
                stateView.contentTwo.setTextColor(ContextCompat.getColor(this, R.color.red_FF3232))
                stateView.contentTwo.text = detailData.disableReason

                stateView.tvThree.text = "失效时间"
                stateView.contentThree.text = detailData.getTimeStrPublic(detailData.effectiveEndTime)
            }
            3 -> {
                stateView.tvTwo.visibility = View.VISIBLE
                stateView.contentTwo.visibility = View.VISIBLE

                stateView.tvThree.visibility = View.VISIBLE
                stateView.contentThree.visibility = View.VISIBLE

                stateView.tvTwo.text = "生效时间"
                stateView.contentTwo.text = detailData.getTimeStrPublic(detailData.effectiveStartTime)
                stateView.contentTwo.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666))
                stateView.tvThree.text = "审核时间"
                stateView.contentThree.text = detailData.getTimeStrPublic(detailData.auditTime)
                stateView.contentThree.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666))
            }
            else -> {
                stateView.tvTwo.visibility = View.GONE
                stateView.contentTwo.visibility = View.GONE
                stateView.tvThree.visibility = View.GONE
                stateView.contentThree.visibility = View.GONE
            }
        }

        val timeStr = detailData.getGmtCreatedStr()
        stateView.tvFour.text = "创建时间"
        stateView.contentFour.text = timeStr

        // Picks the status label's text color and solid background per status; status 5 and
        // unrecognized codes share the same gray scheme.
        when (detailData.status) {
            1 -> {
                stateView.contentOne.setTextColor(ContextCompat.getColor(stateView.contentOne.context, R.color.orange_FE7400))
                stateView.contentOne.background = DrawableUtils.roundedSolid(ContextCompat.getColor(stateView.contentOne.context, R.color.orange_FFF3EA), 2)
            }
            2 -> {
                stateView.contentOne.setTextColor(ContextCompat.getColor(stateView.contentOne.context, R.color.red_FF3232))
                stateView.contentOne.background = DrawableUtils.roundedSolid(ContextCompat.getColor(stateView.contentOne.context, R.color.orange_FFEAE2), 2)
            }
            3 -> {
                stateView.contentOne.setTextColor(ContextCompat.getColor(stateView.contentOne.context, R.color.blue_1979FF))
                stateView.contentOne.background = DrawableUtils.roundedSolid(ContextCompat.getColor(stateView.contentOne.context, R.color.blue_eaf3ff), 2)
            }
            4 -> {
                stateView.contentOne.setTextColor(ContextCompat.getColor(stateView.contentOne.context, R.color.green_43AC55))
                stateView.contentOne.background = DrawableUtils.roundedSolid(ContextCompat.getColor(stateView.contentOne.context, R.color.green_E09E4), 2)
            }
            5 -> {
                stateView.contentOne.setTextColor(ContextCompat.getColor(stateView.contentOne.context, R.color.text_color_gray_666666))
                stateView.contentOne.background = DrawableUtils.roundedSolid(ContextCompat.getColor(stateView.contentOne.context, R.color.gray_EBEBEB), 2)
            }
            else -> {
                stateView.contentOne.setTextColor(ContextCompat.getColor(stateView.contentOne.context, R.color.text_color_gray_666666))
                stateView.contentOne.background = DrawableUtils.roundedSolid(ContextCompat.getColor(stateView.contentOne.context, R.color.gray_EBEBEB), 2)
            }
        }
    }

    /**
     * titleType 2 is rendered as an enterprise title, any other value as personal. invoiceType 2
     * is the special VAT invoice, anything else the general one. Example: titleType 1 with
     * invoiceType 1 leaves only rows one to three visible.
     */
    private fun bindTitleInfo(){
        val detailData = invoiceTitle?:return
        val binding = binding ?: return
        binding.infoOne.text = when(detailData.titleType) {
            2 -> "企业"
            else -> "个人"
        }
        binding.infoTwo.text = when(detailData.invoiceType) {
            2 -> "增值税专用发票"
            else -> "增值税普通发票"
        }
        binding.infoThree.text = detailData.titleName
        binding.infoFour.text = detailData.taxNo
        // For non-special invoices the address, phone, bank and account rows are hidden. The tax
        // number row stays visible only for enterprise titles.
        if(detailData.invoiceType != 2){
            // Texts are cleared as well as hidden so values from an earlier render cannot reappear
            // if visibility changes later.
            binding.infoFive.text = ""
            binding.infoSix.text = ""
            binding.infoSeven.text = ""
            binding.infoEight.text = ""

            if(detailData.titleType == 2){
                binding.titleFour.visibility = View.VISIBLE
                binding.infoFour.visibility = View.VISIBLE
            }else{
                binding.titleFour.visibility = View.GONE
                binding.infoFour.visibility = View.GONE
            }
            binding.titleFive.visibility = View.GONE
            binding.titleSix.visibility = View.GONE
            binding.titleSeven.visibility = View.GONE
            binding.titleEight.visibility = View.GONE

            binding.infoFive.visibility = View.GONE
            binding.infoSix.visibility = View.GONE
            binding.infoSeven.visibility = View.GONE
            binding.infoEight.visibility = View.GONE
        }else{
            // The special VAT invoice shows all eight rows, including the tax number, whatever the
            // title type is.
            binding.infoFive.text = detailData.registerAddress
            binding.infoSix.text = detailData.registerPhone
            binding.infoSeven.text = detailData.bankName
            binding.infoEight.text = detailData.bankAccount

            binding.titleFour.visibility = View.VISIBLE
            binding.titleFive.visibility = View.VISIBLE
            binding.titleSix.visibility = View.VISIBLE
            binding.titleSeven.visibility = View.VISIBLE
            binding.titleEight.visibility = View.VISIBLE

            binding.infoFour.visibility = View.VISIBLE
            binding.infoFive.visibility = View.VISIBLE
            binding.infoSix.visibility = View.VISIBLE
            binding.infoSeven.visibility = View.VISIBLE
            binding.infoEight.visibility = View.VISIBLE
        }
    }

    /**
     * Each attachment block is shown only when its URL is non-empty. The URL is stored in the
     * view's tag, which the click listeners read to open the file.
     */
    private fun bindAttachments(){
        val detailData = invoiceTitle?:return
        val binding = binding ?: return
        val attachFileOneUrl = detailData.generalTaxpayerFileUrl
        if(attachFileOneUrl.isNullOrEmpty()){
            binding.attachOneLt.visibility = View.GONE
            // An empty tag is stored rather than leaving the previous URL, so a refresh that drops
            // the attachment cannot open a stale file.
            binding.attachOneCheckTv.tag = ""
            binding.attachOneContent.text = ""
            binding.attachOneTip.text = ""
        }else{
            binding.attachOneLt.visibility = View.VISIBLE
            binding.attachOneCheckTv.tag = detailData.generalTaxpayerFileUrl
            binding.attachOneContent.text = "一般纳税人证明"
            val tip = detailData.getGeneralAttachTip()
            binding.attachOneTip.text = tip
            if(TextUtil.isBlankOrNullString(tip)){
                binding.attachOneTip.visibility = View.GONE
            }else{
                binding.attachOneTip.visibility = View.VISIBLE
            }
        }
        val attachFileTwoUrl = detailData.entrustAgentFileUrl
        if(attachFileTwoUrl.isNullOrEmpty()){
            binding.attachTwoLt.visibility = View.GONE
            binding.attachTwoCheckTv.tag = ""
            binding.attachTwoContent.text = ""
            binding.attachTwoTip.text = ""
        }else{
            // Numbering follows what is visible: when the first attachment is absent, this one is
            // labeled "附件1". This relies on attachOneLt's visibility having just been set above,
            // so the two blocks must stay in this order.
            binding.attachTwoTitle.text = if (binding.attachOneLt.visibility == View.VISIBLE) "附件2" else "附件1"
            binding.attachTwoLt.visibility = View.VISIBLE
            binding.attachTwoCheckTv.tag = detailData.entrustAgentFileUrl
            binding.attachTwoContent.text = detailData.getAttachTwoTypeStr()
            val tip = detailData.geTentrustAttachTip()
            binding.attachTwoTip.text = tip
            // The second attachment's tip is also hidden while the status is 1 or 2, even when the
            // tip text is present.
            if(TextUtil.isBlankOrNullString(tip) || detailData.status == 1 || detailData.status == 2){
                binding.attachTwoTip.visibility = View.GONE
            }else{
                binding.attachTwoTip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When visible is false, only the container is hidden and the other arguments are ignored.
     */
    private fun showNotice(visible: Boolean, titleStr: String, contentStr: String, showRefreshButton: Boolean) {
        val defaultStateBinding =binding?.defaultState?:return
        if (visible) {
            defaultStateBinding.container.visibility = View.VISIBLE
            defaultStateBinding.tipText.text = titleStr
            defaultStateBinding.tipContentText.text = contentStr
            defaultStateBinding.defaultRefreshButton.visibility = if (showRefreshButton) View.VISIBLE else View.GONE
        } else {
            defaultStateBinding.container.visibility = View.GONE
        }
    }

    /**
     * Runs once in onCreate with the intent's bean and again after each successful fetch. Every
     * bind method resets the visibility it owns, so repeated calls converge on the current bean.
     */
    private fun refreshViews(){
        bindStatusView()
        bindTitleInfo()
        bindAttachments()
        bindResubmitVisibility()
    }

    private fun bindResubmitVisibility() {
        // The bottom resubmit bar appears only for status 2 (rejected); a null bean hides it.
        binding?.bottomLt?.visibility = if (invoiceTitle?.status == 2){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun updateInvoiceDetail() {
        // The overlay blocks taps until the request returns; it is hidden before the result is
        // examined, so both outcomes clear it.
        showLoading(true)
        lifecycleScope.launch {
            val params = JSONObject()
            params.put("id", invoiceTitle?.id)
            val result = RequestOtherUtil.getInvoiceTitleDetail(params)
            showLoading(false)
            // On success the result's data replaces the held bean; a failure keeps the current one.
            if (result.isSuccess) this@InvoiceTitleDetailAc.invoiceTitle = result.data
            binding?.apply {
                if (!result.isSuccess) {
                    // INVISIBLE keeps the layout space, so the notice appears over an unchanged
                    // frame. The success branch restores only the two content blocks, because
                    // bindAttachments sets the attachment visibility from the URLs.
                    infoState.root.visibility = View.INVISIBLE
                    infoLt.visibility = View.INVISIBLE
                    attachOneLt.visibility = View.INVISIBLE
                    attachTwoLt.visibility = View.INVISIBLE
                    // The message depends on the connection: with a network it reports the server
                    // as busy, without one it asks the user to check the network. Both offer the
                    // refresh button, which calls this method again.
                    if (NetworkUtils2.isNetworkAvailable(this@InvoiceTitleDetailAc)) {
                        showNotice(true, "", "系统繁忙，请稍后再试~", true)
                    } else {
                        showNotice(true, "网络异常", "请检查网络连接", true)
                    }
                } else {
                    infoState.root.visibility = View.VISIBLE
                    infoLt.visibility = View.VISIBLE
                    showNotice(false, "", "", false)
                    refreshViews()
                }
            }
        }
    }

    /**
     *初始化控件数据
     */
    private fun initRes() {
        // Sets labels and styling that do not depend on the bean; it runs before refreshViews so
        // the data methods only touch values and visibility.
        val binding = binding?:return

        binding.titleState.titleText.text = "抬头详情"
        binding.titleState.titleContainer.visibility = View.VISIBLE

        binding.commitBt.text = "重新发起申请"

        binding.infoState.tvOne.text = "抬头状态"

        // Rows two to four may wrap up to five lines so that long rejection or invalidation
        // reasons are not cut to one line.
        binding.infoState.contentTwo.isSingleLine = false
        binding.infoState.contentTwo.maxLines = 5
        binding.infoState.contentTwo.minLines = 0

        binding.infoState.contentThree.isSingleLine = false
        binding.infoState.contentThree.maxLines = 5
        binding.infoState.contentThree.minLines = 0

        binding.infoState.contentFour.isSingleLine = false
        binding.infoState.contentFour.maxLines = 5
        binding.infoState.contentFour.minLines = 0

        binding.titleOne.text = "抬头类型"
        binding.titleTwo.text = "发票类型"
        binding.titleThree.text = "抬头名称"
        binding.titleFour.text = "公司税号"

        binding.titleFive.text = "注册地址"
        binding.titleSix.text = "公司电话"
        binding.titleSeven.text = "开户银行"
        binding.titleEight.text = "开户账号"

        binding.defaultState.defaultIcon.setImageResource(R.drawable.default_icon)
        binding.defaultState.tipText.text = ""
        binding.defaultState.tipContentText.text = ""

        // The spinner animation starts here once and keeps running; showLoading only toggles the
        // overlay's visibility.
        binding.loadingState.progressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate))
        binding.loadingState.progressText.setTextColor(Color.WHITE)
        binding.loadingState.container.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.black_halt_transparent_99), 8)

        //附件1
        binding.attachOneTitle.text = "附件1"
        // These attachment texts are overwritten by bindAttachments whenever the matching URL is
        // present, and cleared when it is absent.
        binding.attachOneContent.text = "附件1"
        binding.attachOneCheckTv.text = "查看附件"
        binding.attachOneTip.text = "注意：附件有效期为2026/10/10~2028/10/10，当前附件未生效前，无法使用该抬头申请开票。"
        binding.attachOneTip.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F9F9F9), 8)

        //附件2
        binding.attachTwoTitle.text = "附件2"
        binding.attachTwoContent.text = "附件2"
        binding.attachTwoCheckTv.text = "查看附件"
        binding.attachTwoTip.text = "注意：附件有效期为2026/10/10~2028/10/10，当前附件未生效前，无法使用该抬头申请开票。"
        binding.attachTwoTip.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F9F9F9), 8)

        showLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is parsed before inflation, but nothing is drawn from it until refreshViews
        // at the end, after the labels and listeners exist.
        initDetailData()
        binding = AcInvoiceTitleDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initRes()
        setViewListener()
        refreshViews()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back press while the overlay is up only hides it and does not reach super. The
        // request's coroutine keeps running and updates the views when it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding?.loadingView?.visibility == View.VISIBLE) {
            binding?.loadingView?.visibility = View.GONE
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Re-fetches on every resume, including the return from InvoiceTitleCommitAc, so a
        // resubmitted title shows its new status.
        updateInvoiceDetail()
    }

    private fun setViewListener() {
        binding?.apply {
            titleState.titleBackImage.setOnClickListener {
                finish()
            }

            commitBt.setOnClickListener{
                val currentTitle = invoiceTitle
                // Copied to a local value so the null check and the call see the same bean even if
                // a fetch replaces the field in between.
                if(currentTitle != null) checkResCount(currentTitle)
            }

            defaultState.defaultRefreshButton.setOnClickListener{
                updateInvoiceDetail()
            }

            loadingView.setOnClickListener{
                //加载中割断事件
            }

            // The text and the icon open the same attachment; both read the URL from the check
            // text view's tag set in bindAttachments.
            attachOneCheckTv.setOnClickListener {
                onAttachFileShow(attachOneCheckTv.tag)
            }
            attachOneIm.setOnClickListener {
                onAttachFileShow(attachOneCheckTv.tag)
            }
            attachTwoCheckTv.setOnClickListener {
                onAttachFileShow(attachTwoCheckTv.tag)
            }
            attachTwoIm.setOnClickListener {
                onAttachFileShow(attachTwoCheckTv.tag)
            }
        }
    }

    private fun showLoading(visible: Boolean) {
        binding?.loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 检测增加剩余次数
     */
    private fun checkResCount(titleData: InvoiceTitleBean) {
        // Asks the server how many title applications remain. A count above zero opens the commit
        // screen in update mode with this title as JSON; zero or missing data shows a dialog
        // instead. A failed request shows the server's message as a toast.
        showLoading(true)
        lifecycleScope.launch {
            val params = JSONObject()
            val result = RequestOtherUtil.getTitleAddCheck(params)
            if (result.isSuccess) {
                // A null data object counts as zero, so it takes the dialog path rather than
                // opening the edit screen.
                if((result.data?.amountOfResidue?:0) > 0){
                    val jsonParams = Gson().toJson(titleData)
                    InvoiceTitleCommitAc.startForUpdate(this@InvoiceTitleDetailAc, jsonParams)
                }else{
                    val dialog = CustomDialog(this@InvoiceTitleDetailAc)
                    dialog.show()
                    dialog.bottomButton?.text = "我知道了"
                    dialog.titleView?.text = "剩余可填写次数不足"
                    dialog.contentView?.text = "你已申请3个抬头信息,剩余可申请次数不足,如需更改抬头信息,请联系客服处理。"
                }
            }else{
                ToastUtils.showCenterToast(result.message)
            }
            // Reached on every branch, so the overlay is cleared whether the user navigated away,
            // saw the dialog or got a toast.
            showLoading(false)
        }
    }
}
