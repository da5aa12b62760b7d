/*
 * A full-screen popup collects filter parameters: a mode toggle between the mid and imei buttons,
 * typed or scanned text, a start and end time picked in a nested DatePickerPopWindow, and one of
 * three discuss-type choices. The widgets can be edited freely, but only submit copies their
 * values into the saved fields and notifies the listener with type 1. Each shouPop calls
 * restoreState, which repaints the widgets from those saved fields, so closing without confirming
 * discards the edits. The host reads results through the getSaved accessors and getResultText, and
 * clears them with resetSavedState.
 */
package app.popup

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TranslateAnimUtils

class DiscussParamsInputPopWindow(context: Context) :
    BaseFullScreenPopWindow(context) {
    private lateinit var mainLayout: ConstraintLayout
    private var innerLayout: ConstraintLayout? = null
    private var closeImage: ImageView? = null
    private var midButton: TextView? = null
    private var imeiButton: TextView? = null
    private var inputEdit: EditText? = null
    private var scanImage: ImageView? = null
    private var startTimeText: TextView? = null
    private var endTimeText: TextView? = null
    private var agreeButton: TextView? = null
    private var disagreeButton: TextView? = null
    private var timeoutDisagreeButton: TextView? = null
    private var resetButton: TextView? = null
    private var confirmButton: TextView? = null
    private var anchorView: View? = null

    /**
     * Created on the first showTimePicker call and reused afterwards, so the times chosen in it
     * last across openings of the picker.
     */
    private var timePopup: DatePickerPopWindow? = null

    /**
     * These five fields hold the last confirmed state. Only submit and resetSavedState write them,
     * and restoreState reads them.
     */
    private var midSelected = true  // 确认时是否选中了中台按钮
    private var inputText: String = ""
    private var startTime: String = ""
    private var endTime: String = ""
    /**
     * -1 means no type was confirmed; 0, 1 and 2 match the three type buttons.
     */
    private var savedDiscussType: Int = -1

    /**
     * Only one listener is kept, so addResultListener replaces any earlier one.
     */
    private var listener: OnResultListener? = null

    init {
        setFocusable(true)
        setupStyle()
        // This runs on every kind of dismissal, which undoes the status bar change made in
        // shouPop.
        setPopDismissListener { dismissType -> setStatusBarVisible(false) }
    }

    override fun initView(): View {
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.pop_window_disscuss_params_input, null, false)
        bindViews(contentView)
        bindListeners()
        return contentView
    }

    /**
     * The anchor is kept so the nested time picker opens against the same view. restoreState runs
     * on every showing and overwrites any unconfirmed edits.
     */
    override fun shouPop(anchor: View?) {
        super.shouPop(anchor)
        anchorView = anchor
        setStatusBarVisible(true)
        animateIn()
        restoreState()
    }

    /**
     * 绑定控件
     */
    private fun bindViews(contentView: View) {
        // The !! throws if the layout lacks this id. mainLayout is used without a null check by
        // the insets listener, the outside-click listener and toggleKeyboard.
        mainLayout = contentView.findViewById<ConstraintLayout>(R.id.id_params_input_main_layout)!!
        innerLayout = contentView.findViewById(R.id.id_params_input_inner_layout)
        closeImage = contentView.findViewById(R.id.id_params_input_close_image)
        midButton = contentView.findViewById(R.id.id_input_params_mid_button_text)
        imeiButton = contentView.findViewById(R.id.id_input_params_imei_button_text)
        inputEdit = contentView.findViewById(R.id.id_params_input_edit)
        scanImage = contentView.findViewById(R.id.id_params_input_scan_image)
        startTimeText = contentView.findViewById(R.id.id_params_input_start_time_text)
        endTimeText = contentView.findViewById(R.id.id_params_input_end_time_text)
        agreeButton = contentView.findViewById(R.id.id_params_input_agree_button)
        disagreeButton = contentView.findViewById(R.id.id_params_input_disagree_button)
        timeoutDisagreeButton = contentView.findViewById(R.id.id_params_input_timeout_disagree_button)
        resetButton = contentView.findViewById(R.id.id_params_input_reset_button)
        confirmButton = contentView.findViewById(R.id.id_params_input_confirm_button)
    }

    private fun setupStyle() {
        // Every call here goes through null-safe widget references, so widgets that are not yet
        // bound are skipped.
        innerLayout?.background = AppCompatResources.getDrawable(mContext,
            R.drawable.shape_16_white_top)
        selectMode(true)
        resetButton?.text = "重置"
        confirmButton?.text = "确定"
        updateTimeButtons()
    }

    /**
     * 绑定事件监听
     */
    private fun bindListeners() {
        // The view gets fresh FrameLayout params with the same width and height and a zero bottom
        // margin. Returning CONSUMED stops the insets from reaching the child views.
        ViewCompat.setOnApplyWindowInsetsListener(
            mainLayout) { view: View, windowInsets: WindowInsetsCompat ->
            val layoutParams = view.layoutParams
            val params = FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
            params.bottomMargin = 0
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        // A tap on the dimmed area outside the inner layout closes the popup.
        mainLayout.setOnClickListener { popDismiss() }
        // 拦截内容区域的点击，避免触发外层关闭
        innerLayout?.setOnClickListener {  }
        closeImage?.setOnClickListener { popDismiss() }
        midButton?.setOnClickListener { selectMode(true) }
        imeiButton?.setOnClickListener { selectMode(false) }
        // Type 3 asks the host to scan. The hint text follows the mode that is selected at that
        // moment.
        scanImage?.setOnClickListener { notifyListener(3, getScanHint()) }
        startTimeText?.setOnClickListener { showTimePicker(true) }
        endTimeText?.setOnClickListener { showTimePicker(false) }
        agreeButton?.setOnClickListener { selectType(0) }
        disagreeButton?.setOnClickListener { selectType(1) }
        timeoutDisagreeButton?.setOnClickListener { selectType(2) }
        resetButton?.setOnClickListener { reset() }
        confirmButton?.setOnClickListener { submit() }
    }

    /**
     * 显示/隐藏软键盘
     */
    private fun toggleKeyboard(show: Boolean) {
        try {
            // Any failure in getting or calling the input method service is only printed, so
            // toggling the keyboard never breaks the popup.
            val imm =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (show) {
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // Hiding uses the main layout's window token, so it does not depend on which view
                // holds focus.
                imm.hideSoftInputFromWindow(
                    mainLayout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 弹出选择时间的弹窗
     * @param isStart 开始时间/结束时间
     */
    private fun showTimePicker(isStart: Boolean) {
        if (timePopup == null) {
            timePopup = DatePickerPopWindow(mContext)
            timePopup!!.setDateSelectListener(
                object : DatePickerPopWindow.DateSelectListener {
                    override fun onTimeSelected(startTime: String, endTime: String, type: Int) {
                        // The arguments are ignored, and the time texts are re-read from the
                        // picker through getTimeStr.
                        refreshTimeTexts()
                    }
                })
        }
        // The keyboard is hidden first so that it does not cover the picker.
        toggleKeyboard(false)
        timePopup?.shouPop(anchorView)
        timePopup?.selectTab(isStart)
    }

    /**
     * The cast throws when the context is not a BaseStatusActivity. The exception is caught and
     * printed, and the popup keeps working without the status bar change.
     */
    fun setStatusBarVisible(visible: Boolean) {
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(visible)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switching mode clears the edit text and changes its hint and input type: digits only in mid
     * mode, free text otherwise. Asking for the mode that is already selected does nothing, so its
     * text is kept.
     */
    fun selectMode(isMidMode: Boolean) {
        if (isMidMode) {
            // 按钮不存在或已选中时不处理
            if (midButton?.isSelected != false) return
            inputEdit?.setText("")
            midButton?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
            midButton?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            midButton?.isSelected = true
            imeiButton?.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_999999))
            imeiButton?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            imeiButton?.isSelected = false
            inputEdit?.hint = "输入或扫描物品条码"
            inputEdit?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            // 按钮不存在或已选中时不处理
            if (imeiButton?.isSelected != false) return
            inputEdit?.setText("")
            midButton?.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_999999))
            midButton?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            midButton?.isSelected = false
            imeiButton?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
            imeiButton?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            imeiButton?.isSelected = true
            inputEdit?.hint = "输入或扫描IMEI/序列号"
            inputEdit?.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * The selection lives in the buttons' isSelected flags, which getSelectedType reads back. Any
     * value other than 0, 1 or 2 deselects all three buttons; for example, -1 from reset leaves
     * none chosen.
     */
    fun selectType(type: Int) {
        val savedDiscussType = type
        when (savedDiscussType) {
            0 -> {
                setButtonSelected(agreeButton, true)
                setButtonSelected(disagreeButton, false)
                setButtonSelected(timeoutDisagreeButton, false)
            }
            1 -> {
                setButtonSelected(agreeButton, false)
                setButtonSelected(disagreeButton, true)
                setButtonSelected(timeoutDisagreeButton, false)
            }
            2 -> {
                setButtonSelected(agreeButton, false)
                setButtonSelected(disagreeButton, false)
                setButtonSelected(timeoutDisagreeButton, true)
            }
            else -> {
                setButtonSelected(agreeButton, false)
                setButtonSelected(disagreeButton, false)
                setButtonSelected(timeoutDisagreeButton, false)
            }
        }
    }

    /**
     * A selected button gets the orange outline and orange text. An unselected one gets the gray
     * fill and black text.
     */
    private fun setButtonSelected(view: TextView?, isSelected: Boolean) {
        view?.isSelected = isSelected
        if (isSelected) {
            view?.background = AppCompatResources.getDrawable(mContext,
                R.drawable.shape_4_orange_stoke)
            view?.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
        } else {
            view?.background = AppCompatResources.getDrawable(mContext,
                R.drawable.shape_4_gray_solid)
            view?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
        }
    }

    private fun updateTimeButtons() {
        // A time text is styled as selected when it holds non-blank text. For example, after
        // picking only a start time, just the start text turns orange.
        startTimeText?.let { setButtonSelected(it, !TextUtil.isBlankOrNullString(it.text.toString())) }
        endTimeText?.let { setButtonSelected(it, !TextUtil.isBlankOrNullString(it.text.toString())) }
    }

    /**
     * Buttons are checked in the order agree, disagree, timeout, and -1 means none is selected or
     * the buttons are unbound.
     */
    private fun getSelectedType(): Int {
        if (agreeButton != null && agreeButton!!.isSelected) {
            return 0
        }
        if (disagreeButton != null && disagreeButton!!.isSelected) {
            return 1
        }
        if (timeoutDisagreeButton != null && timeoutDisagreeButton!!.isSelected) {
            return 2
        }
        return -1
    }

    /**
     * Only the live widgets and the picker's times are cleared. The saved fields stay unchanged
     * until the next submit or resetSavedState.
     */
    private fun reset() {
        inputEdit?.setText("")
        timePopup?.setStartTime("")
        timePopup?.setEndTime("")
        refreshTimeTexts()
        selectType(-1)
    }

    private fun getTimeStr(isStart: Boolean): String {
        // Returns an empty string while the picker has never been created.
        val time = timePopup?.let {
            if (isStart) it.getStartTime() else it.getEndTime()
        } ?: ""
        LogUtil.debug(TAG, "getTimeStr = $time")
        return time
    }

    private fun refreshTimeTexts() {
        startTimeText?.text = getTimeStr(true)
        endTimeText?.text = getTimeStr(false)
        updateTimeButtons()
    }

    /**
     * 检查是否有录入内容
     */
    fun hasInput(): Boolean {
        // Only saved fields are checked, not the live widgets or inputText. For example,
        // confirming with just the disagree type chosen gives true.
        return !TextUtil.isEmptyOrNullString(startTime)
                || !TextUtil.isEmptyOrNullString(endTime)
                || savedDiscussType != -1
    }

    private fun submit() {
        midSelected = isMidButtonSelected()
        inputEdit?.let { inputText = it.text.toString() }
        // If the picker was never opened, the previously saved times are kept.
        if (timePopup != null) {
            startTime = timePopup!!.getStartTime()
            endTime = timePopup!!.getEndTime()
        }
        savedDiscussType = getSelectedType()
        // The listener is called before popDismiss, and by then the saved accessors already return
        // the new values.
        notifyListener(1, "")
        popDismiss()
    }

    /**
     * 进场动画
     */
    private fun animateIn() {
        // The inner layout is animated using a 20 dp offset and a 200 ms duration passed to
        // TranslateAnimUtils.
        innerLayout?.startAnimation(
            TranslateAnimUtils.createTranslate(0f, 0f, DimenUtils.dpToPx(20f), 0f, 200L))
    }

    /**
     * 当前状态进行恢复
     */
    private fun restoreState() {
        LogUtil.debug(TAG, "this.saveDiscussType = " + savedDiscussType)
        // The mode is set first because switching mode clears the edit text; the saved text is
        // written after it. The times are pushed into the picker before refreshTimeTexts reads
        // them back, and none of this reaches the picker if it does not exist yet.
        selectMode(midSelected)
        inputEdit?.setText(inputText)
        timePopup?.setStartTime(startTime)
        timePopup?.setEndTime(endTime)
        refreshTimeTexts()
        selectType(savedDiscussType)
    }

    private fun getScanHint(): String {
        // The hint depends on the live mode, not the saved midSelected.
        return if (isMidButtonSelected()) "请扫描物品条码" else "请扫描IMEI/序列号"
    }

    /***************************************************************************************************************************
     *                                                         对外接口                                                         *
    ***************************************************************************************************************************/

    fun addResultListener(listener: OnResultListener) {
        this.listener = listener
    }

    fun setInputText(string: String) {
        // This sets only the live edit text. The value is saved into inputText only when submit
        // runs.
        inputEdit?.setText(string)
    }

    fun isMidButtonSelected(): Boolean {
        // Reads the live button state, which is false while the button is unbound.
        return midButton != null && midButton!!.isSelected
    }

    /**
     * 清空已保存的筛选状态
     */
    fun resetSavedState() {
        // The defaults match the initial field values, so the next restoreState shows mid mode,
        // empty input, no times and no type.
        midSelected = true
        inputText = ""
        startTime = ""
        endTime = ""
        savedDiscussType = -1
    }

    fun getSavedDiscussType(): Int {
        return savedDiscussType
    }

    fun getSavedEndTime(): String {
        return endTime
    }

    fun getSavedInputText(): String {
        return inputText
    }

    fun getSavedStartTime(): String {
        return startTime
    }

    fun isSavedMidSelected(): Boolean {
        return midSelected
    }

    fun getResultText(): String {
        // Returns a label only for the saved types 0, 1 and 2. For -1 or any other value it
        // returns an empty string.
        when (savedDiscussType) {
            0 -> return "同意议价"
            1 -> return "拒绝议价"
            2 -> return "超时拒绝议价"
        }
        return ""
    }

    private fun notifyListener(type: Int, text: String) {
        // Nothing happens when no listener has been registered.
        if (listener != null) listener!!.onResult(type, text)
    }

    interface OnResultListener {
        fun onResult(type: Int, text: String)
    }

    companion object {
        private const val TAG = "DiscussParamsInputPopWindow"
    }
}
