/*
 * Lets the user type a code by hand instead of scanning it, and hands the matching goods back to
 * the caller as an activity result. The launcher passes a tip text and an inspection type as
 * extras, and onCreate reads them before wiring the views, subscribing to the view model and
 * focusing the input. Each edit toggles the clear icon and the confirm button's look. Confirming
 * sends the text to one of four view-model lookups, chosen by inspection type. A non-empty goods
 * list from the view model is then returned, together with the typed text, and the screen closes.
 */
package com.dh.auction.ui.activity.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.VideoEvidenceManualInputBinding
import app.sticker.InspectionType
import app.util2.DrawableUtils
import app.util2.KeyboardResizer
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import java.io.Serializable

class VideoEvidenceManualInputAct : BaseStatusActivity() {

    private lateinit var binding: VideoEvidenceManualInputBinding
    private val viewModel by viewModels<VideoEvidenceGoodsScanVM>()
    private var tipStr = ""
    /**
     * Replaced in onCreate from the launch extra; this default only holds before that.
     */
    private var videoType: InspectionType = InspectionType.BuyerUnbox
    /**
     * Set on confirm so that the result observer can return the exact text that was looked up.
     */
    private var scanResult: String = ""

    companion object Launcher {
        fun start(
            context: Activity,
            tipStr: String, videoType: InspectionType
        ) {
            val starter = Intent(context, VideoEvidenceManualInputAct::class.java).apply {
                putExtra("key_tip_str", tipStr)
                // The type travels as its ordinal, so sender and receiver rely on the same enum
                // order.
                putExtra("key_video_type", videoType.ordinal)
            }
            // The caller must match request code 1111 in its result handling.
            context.startActivityForResult(starter, 1111)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoEvidenceManualInputBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        tipStr = intent.getStringExtra("key_tip_str") ?: ""
        // A missing extra yields 0, which selects the first declared constant.
        videoType = InspectionType.values()[intent.getIntExtra("key_video_type", 0)]
        initView()
        initVm()
        setFocusFun()
    }

    private fun initVm() {
        viewModel.goodsList.observe(this) {
            // Null or empty lists are ignored, so the screen stays open until a lookup yields at
            // least one item.
            if (it.isNullOrEmpty())
                return@observe
            val intent = Intent()
            intent.putExtra("key_manual_input_data", it as Serializable)
            // This is the field's current text, which can differ from scanResult if it was edited
            // after confirming.
            intent.putExtra("key_manual_input", binding.numberInputEdit.text?.toString() ?: "")
            intent.putExtra("key_scan_result", scanResult)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initView() {
        binding.inputPageCloseImage.setOnClickListener {
            onBackClick(it)
        }
        binding.numberInputEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            // Runs on every change, including the clear button's setText(""), so the icon and
            // button state always follow the text.
            override fun afterTextChanged(s: Editable?) {
                updateConfirmState()
            }
        })

        binding.numberInputEdit
            .background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(
                this, R.color.gray_3A3A3B
            ), 4
        )
        binding.imeiInputTipText.text = tipStr
        binding.inputSearchCommitButton.setOnClickListener {
            onConfirmClick(binding, it)
        }
        binding.numDeleteIcon.setOnClickListener {
            onClearClick(binding, it)
        }
        KeyboardResizer.attachWithColor(this, R.color.gray_3A3A3B)
        // Starts in the inactive look because the field is empty at this point.
        updateButtonStyle(false)
    }


    private fun onBackClick(v: View) {
        finish()
    }

    private fun onClearClick(binding: VideoEvidenceManualInputBinding, v: View) {
        binding.numberInputEdit.setText("")
    }

    private fun onConfirmClick(binding: VideoEvidenceManualInputBinding, v: View) {
        val content = binding.numberInputEdit.text?.toString()
        // The button is only restyled, never disabled, so this check is what stops an empty
        // submit.
        if (content.isNullOrEmpty())
            return
        scanResult = content
        when (videoType) {
            InspectionType.BuyerUnbox -> viewModel.onExpressNoScanned(content)
            InspectionType.BuyerInspection -> viewModel.onMerchandiseIdScanned(content)
            InspectionType.SellerInspectionImei -> viewModel.onImeiScanned(content)
            InspectionType.SellerInspectionGoodsId -> viewModel.onMerchandiseIdScannedSeller(
                content
            )
            else -> {}
        }
    }

    // 控制键盘显示/隐藏
    private fun toggleKeyboard(hide: Boolean) {
        // Returns without effect if the service is unavailable or no view has focus, since both
        // calls need a focused window token or view.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        val view = currentFocus ?: return
        if (hide) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateConfirmState() {
        // 如果页面正在关闭，直接返回
        if (isFinishing) {
            return
        }
        val content = binding.numberInputEdit.text.toString()
        if (TextUtil.isBlankOrNullString(content)) {
            // 不可点状态
            binding.numDeleteIcon.visibility = View.INVISIBLE
            updateButtonStyle(false)
            return
        }
        binding.numDeleteIcon.visibility = View.VISIBLE
        updateButtonStyle(true)
    }

    private fun updateButtonStyle(enabled: Boolean) {
        if (enabled) {
            binding.inputSearchCommitButton.background = ContextCompat.getDrawable(
                this, R.drawable.shape_50_solid_orange_gradient
            )
            binding.inputSearchCommitButton.setTextColor(
                ContextCompat.getColor(
                    this, R.color.white
                )
            )
        } else {
            binding.inputSearchCommitButton.background = DrawableUtils
                .roundedSolid(
                    ContextCompat.getColor(
                        this, R.color.orange_663413
                    ), 50
                )
            binding.inputSearchCommitButton.setTextColor(
                ContextCompat.getColor(
                    this, R.color.gray_D1D1D1
                )
            )
        }
    }

    private fun setFocusFun() {
        binding.numberInputEdit.requestFocus()
        // The 100 ms delay gives the window time to take focus, because showSoftInput usually does
        // nothing before the view is attached to a focused window.
        binding.numberInputEdit.postDelayed({
            toggleKeyboard(false)
        }, 100)
    }
}
