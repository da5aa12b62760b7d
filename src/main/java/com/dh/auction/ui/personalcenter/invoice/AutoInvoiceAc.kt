/*
 * Drives an Android settings screen where the user turns automatic invoice application on or off
 * and sees which invoice title and receiving email it will use. On create the activity fills
 * static texts, wires listeners and fetches the saved setting; on resume it fetches the title list
 * that feeds the title picker. Toggling the switch only stages a choice: enabling checks titles
 * and email, and disabling asks for confirmation. The setting goes to the server through
 * commitSwitch, either after the disable popup or after the save button's confirmation.
 * invoiceTitle, effectiveTitleCount and email are shared state, filled by loadAutoInvoiceDetail
 * and read by the switch checks and the commit request.
 */
package com.dh.auction.ui.personalcenter.invoice

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dh.auction.R
import com.dh.auction.bean.AutoInvoiceData
import com.dh.auction.bean.InvoiceTitleBean

import kotlinx.coroutines.launch

import app.binding.AutoInvoiceBinding
import dialog.TipDialog
import app.net.NetworkUtils2
import app.popup.OrderCancelConfirmPopWindow
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.TextUtil
import com.dh.auction.retrofit.RequestOtherUtil

import org.json.JSONObject

import me.jessyan.autosize.internal.CancelAdapt

import app.util2.ToastUtils
import app.adapter.InvoiceTitleAdapter
/**
 * Implements CancelAdapt, the AndroidAutoSize marker that opts this activity out of that library's
 * screen adaptation.
 */
class AutoInvoiceAc : BaseInvoiceAc(), CancelAdapt {

    companion object {
        /**
         * Opens the screen with an empty Intent; everything it shows comes from its own network
         * requests.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AutoInvoiceAc::class.java))
        }
    }

    /**
     * Nullable view binding; every access goes through ?. so calls made before inflation do
     * nothing.
     */
    private var binding: AutoInvoiceBinding? = null
    /**
     * Title list for the picker; its item count also decides whether titles are fetched again and
     * whether the change-title controls are shown.
     */
    private val titleAdapter by lazy { InvoiceTitleAdapter().apply { setSelectable(true) } }
    /**
     * Built on first access, which already calls show() with empty texts; callers then set the
     * title and content they need.
     */
    private val tipDialog: TipDialog by lazy {
        TipDialog(this).apply {
            show()
            bottomButton?.text = "我知道了"
            titleView?.text = ""
            contentView?.text = ""
        }
    }
    /**
     * One shared popup for both confirmations; onSwitchChanged and onCommit reset its texts and
     * listener before every show, so whichever ran last decides what the buttons do.
     */
    private val confirmPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("确定关闭自动开票？")
                .setContentText("关闭后，系统将停止定期为您自动申请开票，请确认是否关闭？")
                .setContentVisible(true).setInnerMargin(30).setTitleTopMargin(25)
                .setTitleGravity(true).setCancelTextColor(ContextCompat.getColor(this@AutoInvoiceAc, R.color.orange_FF4C00))
                .setConfirmText("我再想想").setCancelText("确定关闭")
                .setLineColor(ContextCompat.getColor(this@AutoInvoiceAc, R.color.gray_E5E5E5)).build()
            setPopFocusable(true)
        }
    }

    /**
     * Title the next commit will send by id; set by the detail load, by picking in the list, or by
     * the adapter's default when enabling.
     */
    private var invoiceTitle: InvoiceTitleBean? = null
    /**
     * Number of usable titles reported by the server; 0 (also the value after a failed load)
     * blocks turning the switch on.
     */
    private var effectiveTitleCount = 0L
    /**
     * Receiving email from the detail response; a blank value blocks turning the switch on.
     */
    private var email: String = ""

    /**
     * Order matters: static texts and the adapter are set first, then everything is hidden until
     * loadAutoInvoiceDetail answers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoInvoiceBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.run {
            titleInfo.serviceIm.visibility = View.VISIBLE
            titleInfo.titleText.text = "自动开票设置"
            titleInfo.serviceIm.visibility = View.VISIBLE
            autoTitle.text = "开启自动开票"
            autoContent.text = "开启后系统将自动定期为你提交开票申请，无需手动操作"
            titleTitle.text = "抬头信息"
            checkText.text = "更换抬头"
            emailTitle.text = "发票接收邮箱地址"
            val spannableString = SpannableString(
                "什么是自动开票？\n" +
                        "1.启用该功能后，系统将按照您选择的发票抬头，为当前可开票周期内的所有未申请物品自动申请开票。\n" +
                        "2.若非全部物品需开票，或变更抬头信息，请关闭自动开票功能，并在可开票周期内自主提交开票申请，以避免系统生成您不需要的发票。\n" +
                        "3.若启用后，申请部分订单变更抬头信息，平台有权拒绝红冲重开，请谨慎选择。"
            )
            // Bolds the heading line: "什么是自动开票？" is 8 characters, and with the newline the span
            // covers 0 to 9.
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tipText.text = spannableString
            tipContent.text = "开启或更改内容后，您需点击保存设置才会生效哦。"
            confirmButton.text = "保存设置"
            popRightButton.text = "我知道了"
            emailImage.setImageResource(R.mipmap.question_icon_gray_999)
            loadingInfo.progressImage.startAnimation(
                AnimationUtils.loadAnimation(this@AutoInvoiceAc, R.anim.unfinish_rotate)
            )
            defaultInfo.run {
                container.visibility = View.VISIBLE
                defaultIcon.setImageResource(R.drawable.default_icon)
                tipText.text = ""
                tipContentText.text = ""
            }
            infoOne.titleTv.text = "抬头类型"
            infoTwo.titleTv.text = "发票类型"
            infoThree.titleTv.text = "抬头名称"
            infoFour.titleTv.text = "公司税号"
            infoFive.titleTv.text = "注册地址"
            infoSix.titleTv.text = "公司电话"
            infoSeven.titleTv.text = "开户银行"
            infoEight.titleTv.text = "开户账号"
            popInfo.title.text = "更换抬头"
            infoTip.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@AutoInvoiceAc, R.color.gray_F9F9F9), 8)
            infoTip.text =
                "注意：生效中的《一般纳税人证明》是开具增值税专票的必要凭证之一。此附件未生效或已失效，该抬头信息仅支持开具增值税普通发票，请悉知。"
            // 设置 RecyclerView 的 layoutManager 和 adapter
            popInfo.recyclerView.layoutManager = LinearLayoutManager(this@AutoInvoiceAc)
            popInfo.recyclerView.adapter = titleAdapter
        }
        // 初始界面状态
        showLoading(false)
        // Hides the default error view that was made visible above; it only reappears when a
        // detail request fails.
        setEmptyState(false, "", "", false)
        hideInvoiceFields()
        setTitleEditVisible(false)
        // 以下是事件
        binding?.run {
            tipLayout.setOnClickListener { onHintCloseClick(it) }
            popCloseImage.setOnClickListener { onHintDismissClick(it) }
            popRightButton.setOnClickListener { onHintOkClick(it) }
            // 拦截点击，不做处理
            popInnerLayout.setOnClickListener { }
            titleInfo.titleBackImage.setOnClickListener { onBackClick(it) }
            titleInfo.serviceIm.setOnClickListener { onSettingsEntryClick(it) }
            emailImage.setOnClickListener { onMailHintClick(it) }
            confirmButton.setOnClickListener { onCommitClick(it) }
            defaultInfo.defaultRefreshButton.setOnClickListener { onSaveTitleClick(it) }
            // Every checked change, user or programmatic, refreshes the title and bottom views
            // through this listener.
            autoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchCheckedChanged(
                    buttonView,
                    isChecked
                )
            }
            popInfo.closeIm.setOnClickListener { onTitleEditCancelClick(it) }
            popInfo.rootLayout.setOnClickListener { onTitleEditDismissClick(it) }
            // 拦截点击，不做处理
            popInfo.innerLayout.setOnClickListener { }
            checkText.setOnClickListener { onChangeTitleClick(it) }
            checkImage.setOnClickListener { onAddTitleAltClick(it) }
            // Only a callback whose first argument is 1 changes the title. The new title is kept
            // locally and reaches the server only with the next commitSwitch.
            titleAdapter.setOnItemClickListener { pos, item ->
                if (pos == 1) {
                    invoiceTitle = item
                    refreshTitleView()
                    setTitleEditVisible(false)
                    ToastUtils.showCenterToast("抬头更换成功")
                }
            }
        }
        // 加载已设置数据
        loadAutoInvoiceDetail()
    }

    /**
     * Back first closes the title picker, then the hint bar, without calling super; only when
     * neither is visible does the key reach the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding?.popInfo?.rootLayout?.visibility == View.VISIBLE) {
            setTitleEditVisible(false)
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && binding?.tipLayout?.visibility == View.VISIBLE) {
            setHintBar(false, "", "", "")
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on every resume, but loadInvoiceTitleList returns at once once the adapter holds items.
     */
    override fun onResume() {
        super.onResume()
        loadInvoiceTitleList()
    }

    /**
     * isPressed separates user taps from the isChecked assignments made in this class, so those
     * assignments only refresh the views.
     */
    private fun onSwitchCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) onSwitchChanged(isChecked)
        refreshTitleView()
        updateTitleVisibility()
    }

    /**
     * Popup callback for the disable confirmation. On true the switch is set off (it was held on
     * while asking) and the off state is sent at once.
     */
    private fun revertSwitchOnCancel(isCancel: Boolean) {
        if (isCancel) {
            binding?.autoSwitch?.isChecked = false
            commitSwitch()
        }
    }

    private fun onChangeTitleClick(view: View) {
        loadInvoiceTitleList()
        setTitleEditVisible(true)
    }

    private fun onAddTitleAltClick(view: View) {
        loadInvoiceTitleList()
        setTitleEditVisible(true)
    }


    /**
     * Sends the current switch state, title id and email. On success, enabling closes the screen
     * 100 ms later. On failure the switch is rolled back to what the server still has.
     */
    private fun commitSwitch() {
        showLoading(true)
        lifecycleScope.launch {
            val checked = binding?.autoSwitch?.isChecked == true
            val resp = RequestOtherUtil.getSwitch(JSONObject().apply {
                this.put("enableAutoApplyInvoice", checked)
                this.put("invoiceTitleId", invoiceTitle?.id)
                this.put("email", email)
            })
            showLoading(false)
            if (resp.isSuccess) {
                ToastUtils.showCenterToast(if (checked) "已开启自动开票" else "已关闭自动开票")
                if (checked) {
                    // Posted on the root view and guarded by isFinishing so the toast shows first
                    // and a screen already closing is not finished twice.
                    binding?.root?.postDelayed({ if (!isFinishing) finish() }, 100)
                }
            } else {
                // CB3501 means no usable title, so the switch is forced off whichever way the
                // request went.
                if (resp.code == "CB3501") {
                    binding?.autoSwitch?.isChecked = false
                    ToastUtils.showCenterToast("你当前无可用抬头，暂不支持开启自动开票设置")
                } else {
                    if (NetworkUtils2.isNetworkAvailable(this@AutoInvoiceAc)) {
                        ToastUtils.showCenterToast(resp.message ?: "系统繁忙~${resp.code}")
                    } else {
                        ToastUtils.showCenterToast("网络异常，请检查网络连接~")
                    }
                    // A failed disable leaves the setting on, so the switch is put back on to
                    // match.
                    if (!checked) binding?.autoSwitch?.isChecked = true
                }
                // After a failed disable that left the switch on, the detail is reloaded so the
                // views match the server again.
                if (!checked) {
                    if (binding?.autoSwitch?.isChecked == true) loadAutoInvoiceDetail()
                }
            }
        }
    }

    /**
     * Fetches the saved setting with an empty body. Success fills the form; failure shows the
     * retry view with a message that depends on network availability.
     */
    private fun loadAutoInvoiceDetail() {
        showLoading(true)
        lifecycleScope.launch {
            val resp = RequestOtherUtil.getAutoInvoiceDetail(
                JSONObject()
            )
            showLoading(false)
            if (resp.isSuccess) {
                showAutoInvoiceData(resp.data)
                setEmptyState(false, "", "", false)
            } else {
                if (NetworkUtils2.isNetworkAvailable(this@AutoInvoiceAc)) {
                    ToastUtils.showCenterToast(resp.message)
                    setEmptyState(true, "", "系统繁忙，请稍后再试~", true)
                } else {
                    ToastUtils.showCenterToast("网络异常，请检查网络连接")
                    setEmptyState(true, "网络异常", "请检查网络连接~", true)
                }
                hideInvoiceFields()
            }
            // Runs after both branches, so a failed load also clears title, count and email to
            // null, 0 and "". That blocks enabling until a reload succeeds.
            invoiceTitle = resp.data?.invoiceTitle
            effectiveTitleCount = resp.data?.effectiveTitleCount ?: 0L
            email = resp.data?.email ?: ""
            // Repeats the title refresh with the new invoiceTitle. The change listener fired by
            // showAutoInvoiceData ran before the assignment above and still used the old one.
            refreshTitleView()
        }
    }

    private fun loadInvoiceTitleList() {
        // Fetches only while the adapter is empty. Page 1 holds at most 30 titles with status 4,
        // and later titles are never loaded.
        if (titleAdapter.getItemCount() > 0) return
        lifecycleScope.launch {
            val resp = RequestOtherUtil.getInvoiceTitleData(
                JSONObject().apply {
                    put("pageNum", 1)
                    put("pageSize", 30)
                    put("status", 4)
                }
            )
            titleAdapter.setData(resp.data?.items)
            refreshTitleView()
        }
    }

    private fun onSaveTitleClick(view: View) {
        loadInvoiceTitleList()
        loadAutoInvoiceDetail()
    }

    private fun onCommitClick(view: View) {
        onCommit()
    }

    /**
     * Shows the title block only when a title exists and the switch is on; e.g. title set but
     * switch off gives GONE.
     */
    private fun refreshTitleView() {
        binding?.run {
            if (invoiceTitle != null) {
                showTitleInfo(invoiceTitle!!)
                titleInfoLayout.visibility = if (autoSwitch.isChecked) View.VISIBLE else View.GONE
            } else {
                titleInfoLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Bottom tip, save button and email row follow the switch: all visible when on, all gone when
     * off.
     */
    private fun updateTitleVisibility() {
        binding?.run {
            if (autoSwitch.isChecked) {
                bottomTipLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
            } else {
                bottomTipLayout.visibility = View.GONE
                bottomLayout.visibility = View.GONE
            }
            emailLayout.visibility = if (!autoSwitch.isChecked) View.GONE else View.VISIBLE
        }
    }


    /**
     * Listener for the save button's popup; only a true callback commits.
     */
    private fun onConfirmSwitch(isOk: Boolean) {
        if (isOk) commitSwitch()
    }


    private fun onSettingsEntryClick(view: View) {
        JumpUtils.trackAndJump(this, JSONObject().apply {
            put("入口位置:", "自动开票设置")
        }, true)
    }


    private fun showLoading(show: Boolean) {
        binding?.loadingView?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * leftText is kept as the left button's tag and hides the button when empty; every call here
     * passes "".
     */
    private fun setHintBar(
        show: Boolean, title: String, content: String, leftText: String
    ) {
        binding?.run {
            popTitle.text = title
            popContentText.text = content
            popLeftButton.setTag(leftText)
            popLeftButton.visibility = if (leftText.isEmpty()) View.GONE else View.VISIBLE
            tipLayout.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * title and content are written only when showing; hiding leaves the old texts in place.
     */
    private fun setEmptyState(show: Boolean, title: String, content: String, showBtn: Boolean) {
        binding?.defaultInfo?.run {
            if (show) {
                container.visibility = View.VISIBLE
                tipText.text = title
                tipContentText.text = content
                defaultRefreshButton.visibility = if (showBtn) View.VISIBLE else View.GONE
            } else {
                container.visibility = View.GONE
            }
        }
    }

    /**
     * Syncs the picker's selection to the current title on every open and close, so the list marks
     * the active title.
     */
    private fun setTitleEditVisible(show: Boolean) {
        titleAdapter.setSelectedId(invoiceTitle?.id)
        binding?.popInfo?.run {
            rootLayout.visibility = if (show) View.VISIBLE else View.GONE
        }
    }


    /**
     * Hides everything, including the switch row; showAutoInvoiceData brings parts back.
     */
    private fun hideInvoiceFields() {
        binding?.run {
            autoLayout.visibility = View.GONE
            titleInfoLayout.visibility = View.GONE
            emailLayout.visibility = View.GONE
            tipText.visibility = View.GONE
            bottomTipLayout.visibility = View.GONE
            bottomLayout.visibility = View.GONE
        }
    }

    /**
     * A null payload still shows the switch row, set to off, so the user can try to enable.
     */
    private fun showAutoInvoiceData(data: AutoInvoiceData?) {
        binding?.run {
            if (data != null) {
                autoLayout.visibility = View.VISIBLE
                // CompoundButton only notifies on a real change, so a load that leaves the switch
                // as it was does not touch the bottom layouts.
                autoSwitch.isChecked = data.enableAutoApplyInvoice == true
                tipText.visibility = View.VISIBLE
                titleInfoLayout.visibility =
                    if (data.enableAutoApplyInvoice == true && data.invoiceTitle != null) {
                        showTitleInfo(data.invoiceTitle!!)
                        // Company rows show only for titleType 2, the value showTitleInfo labels
                        // as a company title.
                        companyInfoGroup.visibility =
                            if (data.invoiceTitle?.titleType == 2) View.VISIBLE else View.GONE
                        View.VISIBLE
                    } else View.GONE
                emailContent.text = data.email
            } else {
                hideInvoiceFields()
                autoLayout.visibility = View.VISIBLE
                autoSwitch.isChecked = false
                tipText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Enabling checks, in order, title count, email and title; a failed check shows the tip dialog
     * and unchecks the switch. Disabling is deferred to the confirmation popup.
     */
    private fun onSwitchChanged(isChecked: Boolean) {
        if (isChecked) {
            if (effectiveTitleCount <= 0L) {
                tipDialog.run {
                    show()
                    titleView?.text = "抬头填写说明"
                    contentView?.text = "你当前还没有生效中的抬头，请前往【抬头管理】查看或填写，如有疑问请联系客服处理。"
                }
                binding?.autoSwitch?.isChecked = false
                return
            }
            if (TextUtil.isBlankOrNullString(email)) {
                tipDialog.run {
                    show()
                    titleView?.text = "邮箱地址填写说明"
                    contentView?.text = "您还未填写用于接收发票的邮箱地址,请前往【发票管理-发票邮箱地址】进行填写。"
                }
                binding?.autoSwitch?.isChecked = false
                return
            }
            // With no title yet, takes the adapter's findOrDefault(null) if titles are loaded.
            // Otherwise it starts a fetch, which leaves invoiceTitle null.
            if (invoiceTitle == null && titleAdapter.getItemCount() > 0) {
                invoiceTitle = titleAdapter.findOrDefault(null)
                refreshTitleView()
            } else if (invoiceTitle == null && titleAdapter.getItemCount() == 0) {
                loadInvoiceTitleList()
            }
        } else {
            // Puts the switch back on at once, so it shows on until the user confirms in the
            // popup.
            binding?.autoSwitch?.isChecked = true
            confirmPop.setTitleText("确定关闭自动开票？")
                .setContentText("关闭后，系统将停止定期为您自动申请开票，请确认是否关闭？")
                .setCancelText("确定关闭").setListener(::revertSwitchOnCancel).show(binding?.root)
        }
    }

    /**
     * Fills the eight rows; empty optional fields get "--" and are hidden, and unknown type codes
     * show "--".
     */
    private fun showTitleInfo(bean: InvoiceTitleBean) {
        binding?.run {
            // Change controls need at least two titles; INVISIBLE keeps their space so the row
            // layout does not shift.
            if (titleAdapter.getItemCount() > 1) {
                checkText.visibility = View.VISIBLE
                checkImage.visibility = View.VISIBLE
            } else {
                checkText.visibility = View.INVISIBLE
                checkImage.visibility = View.INVISIBLE
            }
            infoOne.contentTv.text = when (bean.titleType) {
                1 -> "个人"
                2 -> "企业"
                else -> "--"
            }
            infoTwo.contentTv.text = when (bean.invoiceType) {
                1 -> "增值税普通发票"
                2 -> "增值税专用发票"
                else -> "--"
            }
            infoThree.contentTv.text = bean.titleName ?: "--"
            if (!TextUtil.isBlankOrNullString(bean.taxNo)) {
                infoFour.contentTv.text = bean.taxNo
                infoFour.root.visibility = View.VISIBLE
            } else {
                infoFour.contentTv.text = "--"
                infoFour.root.visibility = View.GONE
            }
            if (!TextUtil.isBlankOrNullString(bean.registerAddress)) {
                infoFive.contentTv.text = bean.registerAddress
                infoFive.root.visibility = View.VISIBLE
            } else {
                infoFive.contentTv.text = "--"
                infoFive.root.visibility = View.GONE
            }
            if (!TextUtil.isBlankOrNullString(bean.registerPhone)) {
                infoSix.contentTv.text = bean.registerPhone
                infoSix.root.visibility = View.VISIBLE
            } else {
                infoSix.contentTv.text = "--"
                infoSix.root.visibility = View.GONE
            }
            if (!TextUtil.isBlankOrNullString(bean.bankName)) {
                infoSeven.contentTv.text = bean.bankName
                infoSeven.root.visibility = View.VISIBLE
            } else {
                infoSeven.contentTv.text = "--"
                infoSeven.root.visibility = View.GONE
            }
            if (!TextUtil.isBlankOrNullString(bean.bankAccount)) {
                infoEight.contentTv.text = bean.bankAccount
                infoEight.root.visibility = View.VISIBLE
            } else {
                infoEight.contentTv.text = "--"
                infoEight.root.visibility = View.GONE
            }
            // 附件信息 和 是否一般增票
            infoTip.visibility = if (bean.generalTaxpayerFileId != null && bean.generalTaxpayerFileId!! > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The popup text follows the current switch state, e.g. switch off gives the close wording.
     * Confirming sends that state through onConfirmSwitch.
     */
    private fun onCommit() {
        val isSwitchChecked = binding?.autoSwitch?.isChecked == true
        var titleText = "确定开启自动开票？"
        var contentText = "启用该功能后,系统将按默认抬头信息,为当前可开票周期内的所有未申请物品自动申请开票。请确认是否开启?"
        var cancelText = "确定开启"
        if (!isSwitchChecked) {
            titleText = "确定关闭自动开票？"
            contentText = "关闭后，系统将停止定期为您自动申请开票，请确认是否关闭？"
            cancelText = "确定关闭"
        }
        confirmPop.setTitleText(titleText)
            .setContentText(contentText)
            .setCancelText(cancelText)
            .setListener(::onConfirmSwitch).show(binding?.root)
    }

    private fun onTitleEditCancelClick(view: View) {
        setTitleEditVisible(false)
    }

    private fun onTitleEditDismissClick(view: View) {
        setTitleEditVisible(false)
    }

    private fun onHintCloseClick(view: View) {
        setHintBar(false, "", "", "")
    }

    private fun onHintDismissClick(view: View) {
        setHintBar(false, "", "", "")
    }

    private fun onHintOkClick(view: View) {
        setHintBar(false, "", "", "")
    }

    /**
     * Opens the hint bar with email help and no left button; any of the three close handlers hides
     * it again.
     */
    private fun onMailHintClick(view: View) {
        setHintBar(
            true, "发票接收邮箱地址说明",
            "如需更改接收邮箱可前往【个人中心-发票管理-邮箱管理】修改，接收邮箱以最终填写的邮箱为准。",
            ""
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
