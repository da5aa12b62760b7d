/*
 * Lets a seller replace the seal-bag barcode bound to one item of a sub-order. The launcher packs
 * the order details into intent extras, and the activity reads them back through getters. The new
 * code is typed in or filled from a scan result. Confirming runs local checks, then a server
 * check, then a popup; only a positive popup result sends the change request. On success the
 * screen closes and the Flutter side is notified. A loading overlay covers each request, and a tip
 * panel opened by the question icon is hidden by typing and by most other taps.
 */
package com.dh.auction.ui.order.seller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity
import com.dh.auction.ui.flutter.MyFlutterActivity
import com.dh.auction.ui.order.DimensionUtils
import app.binding.AcChangePickingBinding
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject
import app.popup.OrderCancelConfirmPopWindow
import com.yzq.zxinglibrary.bean.ZxingConfig
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.TextUtil
import app.util2.ToastUtils
class ChangePickingAc: BaseStatusActivity(), CancelAdapt {

    companion object Launcher {

        /**
         * Does nothing when context is null. A negative restCount is stored as 0, so a caller
         * passing -2 makes the screen show "剩余更换次数: 0" rather than a negative count.
         */
        fun start(
            context: Context?,
            orderStatus: String,
            limitCount: Int,
            restCount: Int,
            imei: String?,
            merchandiseId: String?,
            bindCode: String?,
            subOrderNo: String?) {
            context?.let {
                val intent = Intent(context, ChangePickingAc::class.java)
                intent.putExtra("key_order_status", orderStatus)
                intent.putExtra("key_limit_count", limitCount)
                intent.putExtra("key_intent_rest_count", if (restCount < 0) 0 else restCount)
                intent.putExtra("key_intent_imei", imei)
                intent.putExtra("key_intent_mid", merchandiseId)
                intent.putExtra("key_intent_bc", bindCode)
                intent.putExtra("key_intent_so", subOrderNo)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Built lazily, so it is first created when a check succeeds, long after onCreate. The same
     * instance is reused: each successful check overwrites its content text and listener.
     */
    private val confirmPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            build()
            setTitleText("更换密封袋条码").setContentText("")
                .setConfirmText("我再想想").setCancelText("确认更换")
                .setContentVisible(true)
                .setInnerMargin(39).setContentMargin(15)
                .setTitleTopMargin(30).setTitleGravity(true)
                .setContentGravity(true).setCancelTextColor(ContextCompat.getColor(this@ChangePickingAc, R.color.orange_FF4C00))
        }
    }

    private lateinit var binding: AcChangePickingBinding

    /**
     * These getters read the launching intent on every access. A missing string extra becomes ""
     * and a missing int becomes 0, so the request bodies and labels never receive null from them.
     */
    private val bindCode: String
      get() = intent.getStringExtra("key_intent_bc") ?: ""
    private val imei: String
      get() = intent.getStringExtra("key_intent_imei") ?: ""
    private val limitCount: Int
      get() = intent.getIntExtra("key_limit_count", 0)
    private val merchandiseId: String
      get() = intent.getStringExtra("key_intent_mid") ?: ""
    private val orderStatus: String
      get() = intent.getStringExtra("key_order_status") ?: ""
    private val restCount: Int
      get() = intent.getIntExtra("key_intent_rest_count", 0)
    private val subOrderNo: String
      get() = intent.getStringExtra("key_intent_so") ?: ""

    /**
     * Sends the same four fields as changeBindBagCheck and is reached only from that method's
     * popup listener, so the server check always runs first.
     */
    private fun changeBindBag(newBindCode: String?) {
        showProgress(true)
        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // before the request finishes.
        lifecycleScope.launch {
            val jSONObject = JSONObject()
            jSONObject.put("merchandiseId", merchandiseId)
            jSONObject.put("oldSealBagCode", bindCode)
            jSONObject.put("newSealBagCode", newBindCode)
            jSONObject.put("subOrderNo", subOrderNo)
            val result = RequestUtil.changeBag(jSONObject)
            // The overlay is hidden before branching, so it disappears on both success and
            // failure.
            showProgress(false)
            if (result.isSuccess) {
                // finish is called before the channel is notified. If
                // MyFlutterActivity.mMethodChannel is null, the screen still closes but no
                // notification is sent.
                finish()
                val mMethodChannel = MyFlutterActivity.mMethodChannel
                if (mMethodChannel != null) {
                    mMethodChannel.invokeMethod("SuccessReplaceSealingBag", "")
                }
            } else {
                // On failure the screen stays open with the typed code intact, so the user can
                // correct it and retry.
                ToastUtils.showCenterToast(result.getMessage())
            }
        }
    }

    /**
     * 确认更换的可更换条码提示是否正确
     */
    private fun changeBindBagCheck(newBindCode: String?) {
        showProgress(true)
        lifecycleScope.launch {
            val jSONObject = JSONObject()
            jSONObject.put("merchandiseId", merchandiseId)
            jSONObject.put("oldSealBagCode", bindCode)
            jSONObject.put("newSealBagCode", newBindCode)
            jSONObject.put("subOrderNo", subOrderNo)
            val result = RequestUtil.changeBagCheck(jSONObject)
            showProgress(false)
            if (result.isSuccess) {
                // The listener is replaced on every successful check, so the popup always acts on
                // the newest newBindCode rather than one captured by an earlier check.
                confirmPop.setContentText("更换后条码: $newBindCode")
                    .setListener(object : OrderCancelConfirmPopWindow.OnResultListener {

                    override fun onResult(confirm: Boolean) {
                        // Only a true result triggers the change; a false result just leaves the
                        // popup's own dismissal to close it.
                        if (confirm) {
                            changeBindBag(newBindCode)
                        }
                    }

                })
                confirmPop.show(binding.root)
            } else {
                ToastUtils.showCenterToast(result.getMessage())
            }
        }
    }

    private fun initViews() {
        binding.titleTv.setText("更换密封袋")
        binding.goodTitleTv.setText("拣货物品信息")
        binding.inputTitle.setText("输入新的密封袋条码")
        binding.inputSign.setText("*")
        binding.confirmBt.setText("确定更换")
        binding.inputEt.setHint("输入或扫描新密封袋条码")
        binding.scanIm.setImageResource(R.mipmap.home_page_scan_page_icon_black)
        binding.inputEt.setBackground(DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.gray_F5F6F8), 4))
        binding.questionIm.setImageResource(R.mipmap.question_icon_gray)
        // The spinner animation starts once here; showProgress only toggles the visibility of the
        // layout around it.
        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        binding.loadIm.startAnimation(rotateAnimation)
        binding.loadLayout.setBackground(DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.black_halt_transparent_99), 8))
    }

    private fun initListeners() {
        binding.backIm.setOnClickListener {
            onBackClick(it)
        }
        binding.titleLt.setOnClickListener {
            onCloseTipClick(it)
        }
        binding.scrollInnerLayout.setOnClickListener {
            onCloseClick(it)
        }
        binding.serviceIm.setOnClickListener {
            onHelpClick(it)
        }
        // afterTextChanged also fires when onActivityResult fills in a scanned code. Both typing
        // and scanning therefore refresh the button background and close the tip panel.
        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmBackground()
                setActionVisible(false)
            }

        })
        binding.questionIm.setOnClickListener {
            onShowPanelClick(it)
        }
        binding.aTipLt.setOnClickListener {
            onMaskClick(it)
        }
        binding.scanIm.setOnClickListener {
            onScanClick(it)
        }
        binding.confirmBt.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun initRes() {
        // The span starts at index 8, which is the length of the fixed label "当前密封袋条码为". The span
        // therefore covers the added space plus the code. For bindCode "AB12", the prefix is 13
        // characters long, and " AB12" (indexes 8–13) is coloured and bolded.
        val bindCodeContent = " $bindCode"
        val prefix = "当前密封袋条码为$bindCodeContent"
        val suffix = "，更换后当前条码直接作废，无法继续使用，请谨慎操作"
        val ss = SpannableString(prefix + suffix).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ChangePickingAc, R.color.black_131415)),
                8, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 8, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.inputContent.setText(ss)
        binding.tipTv.setText("剩余更换次数: $restCount")

        // The three rows use 12/6, 6/6 and 6/12 top/bottom padding. The outer edges get 12dp, and
        // adjacent rows add up to 12dp between them, so the spacing looks even.
        binding.itemOne.contentTitleLayout.setPadding(
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(12),
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(6))
        binding.itemTwo.contentTitleLayout.setPadding(
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(6),
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(6))
        binding.itemThree.contentTitleLayout.setPadding(
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(6),
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(12))

        binding.itemOne.title.setText("物品编码")
        binding.itemOne.content.setText(merchandiseId)
        binding.itemTwo.title.setText("物品IMEI/序列号")
        binding.itemTwo.content.setText(imei)
        binding.itemThree.title.setText("订单编号")
        binding.itemThree.content.setText(subOrderNo)
        // The text is built from the limit extra, so a missing key_limit_count shows 0.
        binding.aTip.setText("每个物品仅限${limitCount}次更改机会")
        binding.aTip.setBackground(DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.black_halt_transparent_DD), 8))
        // Hides the overlay on entry; initViews has already started its animation, but it stays
        // invisible until a request runs.
        showProgress(false)
    }

    private fun showProgress(show: Boolean) {
        binding.loadLayout.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * The 10060 request code must match the check in onActivityResult, or scanned codes will never
     * reach the input field.
     */
    private fun startScan(title: String, type: String) {
        val start = Intent(this, CaptureNewScanActivity::class.java)
        val config = ZxingConfig()
        config.setPlayBeep(true)
        config.setShake(true)
        config.setDecodeBarCode(true)
        config.setReactColor(R.color.white)
        config.setFrameLineColor(R.color.transparent)
        config.setScanLineColor(R.color.orange_FF4C00)
        config.setFullScreenScan(false)
        start.putExtra("zxingConfig", config)
        start.putExtra("key_for_scan_title", title)
        startActivityForResult(start, 10060)
    }

    /**
     * Only the drawable changes; the button stays clickable while empty, and onConfirmClick
     * handles the blank case.
     */
    private fun updateConfirmBackground() {
        val text = binding.inputEt.text?.toString()
        if (TextUtil.isBlankOrNullString(text)) {
            binding.confirmBt.setBackground(ContextCompat.getDrawable(this@ChangePickingAc, R.drawable.shape_50_solid_orange_gradient_half))
        } else {
            binding.confirmBt.setBackground(ContextCompat.getDrawable(this@ChangePickingAc, R.drawable.shape_50_solid_orange_gradient))
        }
    }

    private fun setActionVisible(visible: Boolean) {
        binding.aTipLt.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a different request code or a null data intent leaves the input
        // untouched.
        if (requestCode == 10060 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val codedContent = data.getStringExtra("codedContent")
                binding.inputEt.setText(codedContent)
            }
        }
    }



    /**
     * The binding must be inflated and set before the init calls, because all of them dereference
     * the lateinit binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcChangePickingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initRes()
        initListeners()
    }

    private fun onMaskClick(view: View) {
        setActionVisible(false)
    }

    private fun onScanClick(view: View) {
        startScan("请扫描密封袋条码", "")
    }

    /**
     * The checks run in order: blank input, then an exact string match with the current code, then
     * the server check. The comparison does no trimming, so "AB12 " against bindCode "AB12" is not
     * treated as the same and goes on to changeBindBagCheck.
     */
    private fun onConfirmClick(view: View) {
        setActionVisible(false)
        val text = binding.inputEt.text?.toString()
        if (TextUtil.isBlankOrNullString(text)) {
            ToastUtils.showCenterToast("请输入或扫描密封袋条码")
        } else if (text == bindCode) {
            ToastUtils.showCenterToast("与当前密封袋条码相同，请重新绑定")
        } else {
            changeBindBagCheck(text)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCloseTipClick(view: View) {
        setActionVisible(false)
    }

    private fun onCloseClick(view: View) {
        setActionVisible(false)
    }

    /**
     * Builds a JSON object of labelled fields (entry point, order number, order status, prompt)
     * and hands it to JumpUtils.trackAndJump. The order fields come from the intent getters, so
     * they may be empty strings.
     */
    private fun onHelpClick(view: View) {
        val jSONObject = JSONObject()
        jSONObject.put("入口位置:", "更换密封袋")
        jSONObject.put("订单编号:", subOrderNo)
        jSONObject.put("订单状态:", orderStatus)
        jSONObject.put("提示:", "请核实用户是否咨询当前订单信息")
        JumpUtils.trackAndJump(this, jSONObject, true)
    }

    /**
     * This is the only handler that opens the tip panel; the back, title, scroll-area, mask,
     * confirm and text-change paths all close it.
     */
    private fun onShowPanelClick(view: View) {
        setActionVisible(true)
    }

}
