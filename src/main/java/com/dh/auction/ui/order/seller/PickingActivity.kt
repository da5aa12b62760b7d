/*
 * Runs a two-stage picking screen for one seller order. First the user enters or scans an item
 * barcode and the server checks it. Then the user fills whichever IMEI/serial and seal-bag fields
 * that check reveals, and confirms. The confirm button's label is the stage marker: onConfirm
 * reads it to choose between checkGoodsNo and onQuickEnter, and setInputState is what switches it.
 * A successful server result opens a PickingResultPop kept in scanState, whose callback either
 * closes the screen or resets it to the first stage, while one shared textWatcher keeps the button
 * background in step with isAllInputFilled.
 */
package com.dh.auction.ui.order.seller

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.popup.PickingResultPop
import app.util2.ColoredClickableSpan
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.bean.order.GoodsNoCheckBean
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.launch
import org.json.JSONObject

import app.util2.ToastUtils
class PickingActivity : PickingBaseActivity() {

    /**
     * initView sets static labels and the rule text, and initRes puts the form into the first
     * stage. setViewListener runs after both, so the field clearing done by initRes does not reach
     * the text watcher; setInputState refreshes the button itself instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initRes()
        setViewListener()
    }

    private fun initView() {
        val opt = binding

        opt.titleText.setText("快捷拣货")
        opt.confirmButton.setText("开始拣货")

        opt.includeGoodsNo.keyText.setText("物品条码")
        opt.includeGoodsNo.editText.setHint("输入或扫描识别")
        opt.includeGoodsNo.editText.setBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.gray_F5F6F8), 4
            )
        )

        opt.includeOrderNo.keyText.setText("订单编号")
        opt.includeOrderNo.scanImage.setVisibility(View.GONE)
        opt.includeOrderNo.signText.setVisibility(View.INVISIBLE)
        opt.includeOrderNo.editText.setBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.gray_F5F6F8), 4
            )
        )
        // The order number is display-only: it is disabled, unfocusable, greyed, and filled once
        // from getOrderNo, so it never takes part in validation or the text watcher.
        opt.includeOrderNo.editText.setEnabled(false)
        opt.includeOrderNo.editText.setFocusable(false)
        opt.includeOrderNo.editText.setText(getOrderNo())
        opt.includeOrderNo.editText.setTextColor(
            ContextCompat.getColor(
                this, R.color.text_color_gray_999999
            )
        )

        opt.includeImei.keyText.setText("物品IMEI/序列号")
        opt.includeImei.editText.setHint("输入或扫描物品IMEI号")
        opt.includeImei.editText.setBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.gray_F5F6F8), 4
            )
        )

        opt.includeSealed.keyText.setText("密封袋条码")
        opt.includeSealed.editText.setHint("输入或扫描密封袋条码")
        opt.includeSealed.editText.setBackground(
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.gray_F5F6F8), 4
            )
        )

        val highlightText = "【原厂包装配件】"
        val linkText = "《详情规则》"
        val fullText =
            "发货说明：该物品含${highlightText}，请在发货时将包装配件随物品一并发出，因漏发少发等导致的售后及费用问题由卖家本人承担，点击查看${linkText}。"

        val spannable = SpannableString(fullText)

        val grayColor = ContextCompat.getColor(
            this, R.color.black_131415
        )
        // With the prefix "发货说明：该物品含" being 9 characters and the bracketed phrase 8, the span
        // covers indices 9 to 17, end exclusive.
        val grayStart = fullText.indexOf(highlightText)
        val grayEnd = grayStart + highlightText.length
        spannable.setSpan(
            ForegroundColorSpan(grayColor), grayStart, grayEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val blueColor = ContextCompat.getColor(
            this, R.color.blue_5098FF
        )
        // The link phrase appears once, near the end of fullText, so indexOf finds the only
        // occurrence to make clickable.
        val linkStart = fullText.indexOf(linkText)
        val linkEnd = linkStart + linkText.length
        spannable.setSpan(
            object : ColoredClickableSpan(blueColor) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    LogUtil.debug("PickingActivity", "MyClickableSpan")
                    // Opens the rules article page through toRule with a fixed article id and the
                    // link's title.
                    toRule("206", "详情规则");
                }
            }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what lets the TextView deliver taps to the clickable span; without
        // it the link would only be colored.
        opt.agreeTv.setMovementMethod(LinkMovementMethod.getInstance())
        opt.agreeTv.setHintTextColor(Color.TRANSPARENT)
        opt.agreeTv.setText(spannable)

        // Stays hidden until a barcode check reports hasAccessory as true in
        // updateAccessoryVisibility.
        opt.agreeTv.setVisibility(View.GONE)
    }


    private fun setViewListener() {
        val opt = binding
        opt.backImage.setOnClickListener {
            finish()
        }

        // The same watcher instance is attached to all three editable fields, so any edit
        // re-evaluates the whole form rather than just the changed field.
        opt.includeGoodsNo.editText.addTextChangedListener(textWatcher)
        opt.includeImei.editText.addTextChangedListener(textWatcher)
        opt.includeSealed.editText.addTextChangedListener(textWatcher)

        // Each scan button uses its own request code, which onActivityResult uses to route the
        // scanned text back to the matching field.
        opt.includeGoodsNo.scanImage.setOnClickListener {
            requestCameraPermission(PICKING_BARCODE_REQUEST_CODE)
        }

        opt.includeImei.scanImage.setOnClickListener {
            requestCameraPermission(PICKING_IMEI_REQUEST_CODE)
        }

        opt.includeSealed.scanImage.setOnClickListener {
            requestCameraPermission(PICKING_SEALBAG_REQUEST_CODE)
        }

        opt.confirmButton.setOnClickListener {
            onConfirm()
        }
    }

    private fun onConfirm() {
        val value = binding.confirmButton.text.toString()
        // Dispatch depends on the exact label strings written by setInputState; any other label
        // makes the tap do nothing, so the two places must change together.
        when (value) {
            "开始拣货" -> checkGoodsNo()
            "确认拣货" -> onQuickEnter()
        }
    }

    // 检查物品条码是否可用
    private fun checkGoodsNo() {

        val opt = binding
        val goodsNo = opt.includeGoodsNo.editText.text.toString()

        // A blank barcode stops here with a toast, before any tracking event or network call.
        if (TextUtil.isBlankOrNullString(goodsNo)) {
            ToastUtils.showCenterToast("请输入物品条码")
            return
        }

        SellerPickingTracking.logger.trackStartPicking(
            getOrderNo(), goodsNo, getTransactionAmount(), getTransactionTime()
        )

        // Runs in lifecycleScope, so the check is cancelled with the activity. Accessory
        // visibility is updated from the result before handleCheckResult looks at result_code, so
        // it changes even for a failed check.
        lifecycleScope.launch {

            val result = getCheckGoodsNoResult(goodsNo)

            updateAccessoryVisibility(result)

            handleCheckResult(result)

        }
    }

    // 快捷入库
    private fun onQuickEnter() {

        val opt = binding

        val imeiCode = opt.includeImei.editText.text.toString()
        // Only visible fields are required; a hidden IMEI or seal field passes even when empty,
        // matching isAllInputFilled.
        val imeiVisible = opt.includeImei.rootContainer.visibility == View.VISIBLE
        if (imeiVisible && TextUtil.isBlankOrNullString(imeiCode)) {
            ToastUtils.showCenterToast("请输入或扫描物品IMEI/序列号")
            return
        }

        val sealedCode = opt.includeSealed.editText.text.toString()
        val sealedVisible = opt.includeSealed.rootContainer.visibility == View.VISIBLE
        if (sealedVisible && TextUtil.isBlankOrNullString(sealedCode)) {
            ToastUtils.showCenterToast("请输入或扫描密封袋条码")
            return
        }

        val goodsNo = opt.includeGoodsNo.editText.text.toString()

        SellerPickingTracking.logger.trackConfirmPicking(
            getOrderNo(), goodsNo, getTransactionAmount(), getTransactionTime(), "售后", "", sealedCode
        )

        lifecycleScope.launch {

            // The seal-bag state sent is derived from the seal field's visibility: 1 when it is
            // shown, otherwise 0.
            val result = quickEnter(
                getOrderNo(), goodsNo, imeiCode, sealedCode, getSealBagState()
            )

            handleGoodsNoResult(result)
        }
    }

    private fun handleCheckResult(bean: GoodsNoCheckBean) {
        // Any code other than "0000" returns silently; this method shows no message for a failed
        // check.
        if ("0000" != bean.result_code) return

        // Type 1 goes straight to the result popup. Any other type moves to the second stage,
        // passing the server's imei and sealBagFlag == 1, with an empty seal code so the seal
        // field is not prefilled.
        when (bean.type) {
            1 -> {
                val subOrderNo = bean.subOrderNo ?: ""
                val merchandiseId = bean.merchandiseId ?: ""
                val imei = bean.imei ?: ""
                val sealBagCode = bean.sealBagCode ?: ""
                val sealBagFlag = bean.sealBagFlag

                showSellerPopup(subOrderNo, merchandiseId, imei, sealBagCode, sealBagFlag)
            }

            else -> {
                val imei = bean.imei
                val sealBagFlag = bean.sealBagFlag == 1
                setInputState(false, imei, sealBagFlag, "")
            }
        }
    }

    /**
     * Same popup path as type 1 in handleCheckResult, but with no type check, because this is the
     * answer to the final confirm.
     */
    private fun handleGoodsNoResult(bean: GoodsNoCheckBean) {
        if ("0000" == bean.result_code) {
            val subOrderNo = bean.subOrderNo ?: ""
            val merchandiseId = bean.merchandiseId ?: ""
            val imei = bean.imei ?: ""
            val sealBagCode = bean.sealBagCode ?: ""
            val sealBagFlag = bean.sealBagFlag

            showSellerPopup(subOrderNo, merchandiseId, imei, sealBagCode, sealBagFlag)
        }
    }

    /**
     * Only the background changes (full versus half orange gradient); the button stays clickable,
     * and onQuickEnter repeats the checks with toasts.
     */
    private fun refreshConfirmButton() {
        if (isAllInputFilled()) {
            binding.confirmButton.setBackground(
                AppCompatResources.getDrawable(
                    this, R.drawable.shape_50_solid_orange_gradient
                )
            )
        } else {
            binding.confirmButton.setBackground(
                AppCompatResources.getDrawable(
                    this, R.drawable.shape_50_solid_orange_gradient_half
                )
            )
        }
    }

    private fun showSellerPopup(
        subOrderNo: String,
        merchandiseId: String,
        imei: String,
        sealBagCode: String,
        sealBagFlag: Int?,
    ) {
        // The popup is created once and reused on later results. Its callback dismisses it first;
        // 1 closes the screen, 2 resets to the first stage, and any other value only dismisses.
        if (scanState == null) {
            scanState = PickingResultPop(this)
            scanState?.setResultCallback {
                scanState?.popDismiss()
                when (it) {
                    1 -> {
                        finish()
                    }

                    2 -> {
                        setInputState(true, "", false, "")
                    }
                }
            }
        }
        // bindOrderData's return is chained with a safe call into shouPop, anchored to
        // pickingLayout.
        scanState?.bindOrderData(
            subOrderNo, merchandiseId, imei, sealBagCode, sealBagFlag
        )?.shouPop(binding.pickingLayout)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("PickingActivity", "")

        // Only a successful result that has data is used; the scanned text is read from the
        // "codedContent" extra and ignored when absent.
        if (resultCode == RESULT_OK && data != null) {
            val scanCode = data.getStringExtra("codedContent")
            LogUtil.debug("PickingActivity", "scanCode = $scanCode")

            if (scanCode != null) {
                when (requestCode) {
                    PICKING_BARCODE_REQUEST_CODE -> {
                        binding.includeGoodsNo.editText.setText(scanCode)
                        // A barcode scan starts the check immediately, while IMEI and seal scans
                        // only fill their field and let the watcher refresh the button.
                        checkGoodsNo()
                    }

                    PICKING_IMEI_REQUEST_CODE -> {
                        binding.includeImei.editText.setText(scanCode)
                    }

                    PICKING_SEALBAG_REQUEST_CODE -> {
                        binding.includeSealed.editText.setText(scanCode)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Watchers are detached after super.onDestroy; any exception is printed and swallowed so
        // teardown continues.
        try {
            binding.includeGoodsNo.editText.removeTextChangedListener(textWatcher)
            binding.includeImei.editText.removeTextChangedListener(textWatcher)
            binding.includeSealed.editText.removeTextChangedListener(textWatcher)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * As a property initializer, this runs when the activity is constructed, before onCreate, so
     * it is already set when setViewListener attaches it even though it is declared later in the
     * class.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            refreshConfirmButton()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /*
        * 设置输入框状态
        * 此要清空
     */
    private fun setInputState(
        isClear: Boolean, imei: String?, hasSealBag: Boolean, sealBagCode: String?
    ) {

        // isClear true gives the first stage: barcode editable and emptied, IMEI and seal fields
        // emptied and GONE, label "开始拣货". false gives the second stage: barcode locked and greyed,
        // IMEI shown, seal shown or hidden by hasSealBag, label "确认拣货".
        val opt = binding

        // 此要清空
        if (isClear) {
            opt.includeGoodsNo.editText.setEnabled(true)
            opt.includeGoodsNo.editText.setFocusable(true)
            opt.includeGoodsNo.editText.setFocusableInTouchMode(true)
            opt.includeGoodsNo.editText.setText("")
            opt.includeGoodsNo.editText.setTextColor(
                ContextCompat.getColor(
                    this, R.color.black_131415
                )
            )
            opt.includeGoodsNo.scanImage.setVisibility(View.VISIBLE)

            opt.includeImei.editText.setText("")
            opt.includeImei.rootContainer.setVisibility(View.GONE)
            opt.includeSealed.editText.setText("")
            opt.includeSealed.rootContainer.setVisibility(View.GONE)

            opt.confirmButton.setText("开始拣货")
        }

        else {
            opt.confirmButton.setText("确认拣货")

            opt.includeGoodsNo.editText.setEnabled(false)
            opt.includeGoodsNo.editText.setFocusable(false)
            opt.includeGoodsNo.editText.setTextColor(
                ContextCompat.getColor(
                    this, R.color.text_color_gray_999999
                )
            )
            opt.includeGoodsNo.scanImage.setVisibility(View.INVISIBLE)

            opt.includeImei.rootContainer.setVisibility(View.VISIBLE)
            // A blank server imei leaves the IMEI field editable with its scan button. Otherwise
            // the value is filled in, locked and greyed, so the user cannot change it.
            if (TextUtil.isBlankOrNullString(imei)) {
                opt.includeImei.editText.setEnabled(true)
                opt.includeImei.editText.setFocusable(true)
                opt.includeImei.editText.setFocusableInTouchMode(true)
                opt.includeImei.editText.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.black_131415
                    )
                )
                opt.includeImei.scanImage.setVisibility(View.VISIBLE)
            } else {
                opt.includeImei.editText.setText(imei)
                opt.includeImei.editText.setEnabled(false)
                opt.includeImei.editText.setFocusable(false)
                opt.includeImei.editText.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.text_color_gray_999999
                    )
                )
                opt.includeImei.scanImage.setVisibility(View.INVISIBLE)
            }

            if (hasSealBag) {
                opt.includeSealed.rootContainer.setVisibility(View.VISIBLE)
                // A seal code is only prefilled when non-blank. The seal field itself is never
                // disabled here, so it stays editable either way.
                if (!TextUtil.isBlankOrNullString(sealBagCode)) {
                    opt.includeSealed.editText.setText(sealBagCode)
                }
            } else {
                // INVISIBLE keeps the row's space, unlike the GONE used in the first stage;
                // getSealBagState and isAllInputFilled treat both as not visible.
                opt.includeSealed.rootContainer.setVisibility(View.INVISIBLE)
            }
        }

        // Enabled state, focus and visibility changes do not fire the text watcher, so the button
        // must be refreshed explicitly after switching stage.
        refreshConfirmButton()
    }

    /**
     * Returns 1 only when the seal row is VISIBLE; INVISIBLE, GONE or an exception all give 0.
     */
    private fun getSealBagState() = try {
        if (binding.includeSealed.rootContainer.visibility == View.VISIBLE) 1
        else 0
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    /**
     * In the first stage the IMEI and seal rows are GONE, so only the barcode decides. In the
     * second stage each visible row must also be non-blank.
     */
    private fun isAllInputFilled(): Boolean {

        val opt = binding

        if (TextUtil.isBlankOrNullString(opt.includeGoodsNo.editText.text.toString())) {
            return false
        }

        if (opt.includeImei.rootContainer.visibility == View.VISIBLE
            && TextUtil.isBlankOrNullString(opt.includeImei.editText.text.toString())
        ) {
            return false
        }

        if (opt.includeSealed.rootContainer.visibility == View.VISIBLE
            && TextUtil.isBlankOrNullString(opt.includeSealed.editText.text.toString())
        ) {
            return false
        }

        return true
    }

    private fun isPopupShowing(): Boolean {
        // False when no popup has been created yet.
        return scanState?.isShowing() ?: false
    }

    private fun initRes() {
        setInputState(true, "", false, "")
    }

    private fun updateAccessoryVisibility(bean: GoodsNoCheckBean) {
        if (bean.hasAccessory == true) {
            binding.agreeTv.setVisibility(View.VISIBLE)
        } else {
            binding.agreeTv.setVisibility(View.GONE)
        }
    }

    private fun toRule(id: String, title: String) {
        // The URL is articleDetailsUrl followed by the query string built from the shared H5
        // parameters plus the given id and title.
        val url = ApiUrls.articleDetailsUrl
        val obj: JSONObject = PayParamsCreator.getPublicH5Object()
        obj.put("id", id)
        obj.put("title", title)
        val uri = url + PayParamsCreator.toQueryString(obj)
        LogUtil.debug("BuyBaseModel", "toRule = $uri")
        val intent = Intent(this@PickingActivity, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", uri)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the result popup is showing, the back key skips the superclass handling and
        // reports the event as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object

}
