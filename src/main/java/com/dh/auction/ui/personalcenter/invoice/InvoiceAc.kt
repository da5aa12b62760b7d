/*
 * Runs an invoice settings screen: a list of setting rows whose subtitles are refreshed from the
 * server each time the screen resumes, and whose taps open other screens or Flutter pages.
 * loadSettingStatus stores the latest InvoiceSetting response in the shared setting field. The
 * email-row click reads that field to choose between opening the request page, showing a dialog or
 * showing a toast. A tip image may appear once when auto-apply is off, and while it is visible the
 * next tap on back, the root layout or a row only hides it.
 */
package com.dh.auction.ui.personalcenter.invoice

import app.adapter.SettingListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InvoiceBinding
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.InvoiceSetting
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.flutter.MyFlutterActivity
import dialog.TipDialog
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import app.util2.ToastUtils
import app.net.NetworkUtils2
class InvoiceAc : BaseStatusActivity(), CancelAdapt {

    private var binding: InvoiceBinding? = null
    private var setting: InvoiceSetting? = null
    /**
     * Set the first time the tip is shown and its auto-hide is posted, and never reset, so later
     * calls asking to show the tip hide it instead.
     */
    private var tipScheduled = false

    /**
     * Built on first access, which happens in initRes, so the list rows exist before any load
     * result arrives.
     */
    private val adapter by lazy {
        SettingListAdapter().apply { setItems(getInvoiceItems()) }
    }
    private val dialog by lazy { TipDialog(this) }

    private fun initRes() {
        binding?.apply {
            itemRecycler.layoutManager = LinearLayoutManager(this@InvoiceAc)
            itemRecycler.adapter = this@InvoiceAc.adapter

            titleBar.serviceIm.visibility = View.VISIBLE
            titleBar.titleText.text = "发票管理"
        }
        // Starts hidden while tipScheduled is still false, so the first successful load can still
        // show the tip.
        setTipVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InvoiceBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initRes()
        setViewListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets subtitles pick up changes made in the screens opened from
        // the rows.
        loadSettingStatus()
    }

    private fun setViewListener() {
        binding?.apply {
            titleBar.titleBackImage.setOnClickListener {
                // A visible tip consumes the tap, so the first back press only hides it and a
                // second one finishes.
                if (hideTipIfVisible()) return@setOnClickListener
                finish()
            }
            rootLayout.setOnClickListener {
                if (hideTipIfVisible()) return@setOnClickListener
            }
        }

        adapter.setOnItemClickListener { _, item -> onItemClickHandle(item) }
    }

    private fun onItemClickHandle(item: SettingListAdapter.SettingItem) {
        if (hideTipIfVisible()) return

        // An unmatched type falls through silently; type 0 goes through the email and title checks
        // below, while type 1 opens the record page directly.
        when (item.type) {
            0 -> onEmailClick()
            2 -> InvoiceTitleManagerAc.start(this)
            3 -> EmailAc.start(this)
            4 -> AutoInvoiceAc.start(this)
            1 -> onInvoiceClick()
        }
    }

    private fun onInvoiceClick() {
        val params = PayParamsCreator.getUserParams()
        MyFlutterActivity.starAuctionFlutterActivity(
            "InvoiceApplicationRecord",
            890, params
        )
    }

    private fun onEmailClick() {
        // If the last load failed or has not finished, setting is null and isSuccess() == true is
        // false, so the toast branch runs and no dialog appears. The toast is chosen by network
        // state, then by whether the server message is blank.
        if (setting?.data?.email.isNullOrEmpty()) {
            if (setting?.isSuccess() == true) {
                showEmailDialog()
            } else if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils.showToast("网络异常")
            } else if (TextUtil.isBlankOrNullString(setting?.message)) {
                ToastUtils.showToast("系统繁忙，请稍后重试")
            } else {
                ToastUtils.showToast(setting?.message)
            }
            // Each blocked path reloads, so a retry tap sees fresh state.
            loadSettingStatus()
            return
        }
        // Checked only once an email is present, so the missing-email dialog takes precedence over
        // the missing-title one.
        val hasInvoice = setting?.data?.hasEffectiveInvoiceTitle == true
        if (!hasInvoice) {
            if (setting?.isSuccess() == true) {
                showHeadDialog()
            } else if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils.showToast("网络异常")
            } else if (TextUtil.isBlankOrNullString(setting?.message)) {
                ToastUtils.showToast("系统繁忙，请稍后重试")
            } else {
                ToastUtils.showToast(setting?.message)
            }
            loadSettingStatus()
            return
        }
        val params = PayParamsCreator.getUserParams()
        MyFlutterActivity.starAuctionFlutterActivity(
            "InvoiceRequestPage",
            889, params
        )
    }

    private fun hideTipDelayed() {
        // The delayed hide can fire after finish() was called, so it leaves the views alone then.
        if (isFinishing) return
        setTipVisible(false)
    }

    private fun hideTipIfVisible() = if (isTipVisible()) {
        setTipVisible(false)
        true
    } else {
        false
    }

    private fun isTipVisible() = binding?.tipImage?.visibility == View.VISIBLE

    private fun setTipVisible(visible: Boolean) {
        val tip = binding?.tipImage ?: return
        // The tip is shown at most once per screen and hides itself after five seconds.
        tip.visibility = if (visible && !tipScheduled) {
            tipScheduled = true
            binding?.tipImage?.postDelayed({ hideTipDelayed() }, 5000L)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showHeadDialog() {
        showInvoiceDialog(
            "抬头填写说明",
            "您当前还没有生效中的抬头，请前往【抬头管理】" +
                    "查看或填写。如有疑问请联系客服处理。",
            "知道了"
        )
    }

    private fun showEmailDialog() {
        showInvoiceDialog(
            "邮箱地址填写说明",
            "您还未填写用于接收发票的邮箱地址,请前往【发票管理-发票邮箱地址】进行填写。",
            "知道了"
        )
    }

    /**
     * One lazily created dialog is reused for both messages, so each call sets every text and
     * visibility again.
     */
    private fun showInvoiceDialog(title: String, content: String, action: String) {
        dialog.show()
        dialog.bottomButton.visibility = View.VISIBLE
        dialog.titleView.visibility = View.VISIBLE
        dialog.contentView.visibility = View.VISIBLE
        dialog.titleView.text = title
        dialog.contentView.text = content
        dialog.bottomButton.text = action
    }

    private fun updateItemText(index: Int, text: String) {
        try {
            // An out-of-range index or an item that is not a SettingItem is caught and only
            // logged, leaving that row unchanged.
            val item = adapter.items[index] as SettingListAdapter.SettingItem
            item.subtitle = text
            adapter.notifyItemChanged(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadSettingStatus() {
        lifecycleScope.launch {
            val setting = RequestOtherUtil.getInvoiceSetting()
            // The request suspends, so the screen may be finishing by the time it returns; the
            // field and the rows are then left untouched.
            if (isFinishing) return@launch

            this@InvoiceAc.setting = setting

            LogUtil.debug(
                "InvoiceAc",
                "getSettingStatus = ${setting.code} - ${setting.data?.enableAutoApplyInvoice}"
            )
            if (setting.isSuccess()) {
                // For example, with enableAutoApplyInvoice false, row 4 reads 未开启 and
                // setTipVisible(true) shows the tip, but only on the first such load.
                updateItemText(3, setting.data?.email ?: "未添加")
                updateItemText(2, if (setting.data?.hasInvoiceTitle == true) "" else "未添加")
                updateItemText(4, if (setting.data?.enableAutoApplyInvoice == true) "已开启" else "未开启")

                setTipVisible(!(setting.data?.enableAutoApplyInvoice ?: false))

            } else {
                // A failed load blanks the three subtitles rather than keeping stale values.
                updateItemText(3, "")
                updateItemText(2, "")
                updateItemText(4, "")
                setTipVisible(false)
            }
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, InvoiceAc::class.java))
        }
    }
}
