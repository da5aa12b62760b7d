/*
 * Shows a full-screen popup for picking a date range, with a start tab and an end tab that share
 * one date picker. Whichever tab is selected receives each date the picker reports, as
 * "year-month-day" text. Switching tabs moves the picker to that tab's text, or resets the picker
 * when that text is empty. The confirmed range lives in saveStartTime and saveEndTime: showing the
 * popup copies it back into the tabs, and confirming checks the tabs, saves them, reports them to
 * DateSelectListener and dismisses. The host activity's status bar is given one tint on show and
 * another on dismiss.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.view.MyDatePickerView
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TimeUtil
import app.util2.TranslateAnimUtils
import java.util.Calendar

import app.util2.ToastUtils
class DatePickerPopWindow(context: Context) : BaseFullScreenPopWindow(context) {
    companion object

    /**
     * Receives the saved start and end strings plus a type code; confirmSelection passes 0 as the
     * type.
     */
    interface DateSelectListener {
        // 日期选择
        fun onTimeSelected(startTime: String, endTime: String, type: Int)
    }

    private var mainLayout: ConstraintLayout? = null
    private var innerLayout: ConstraintLayout? = null
    private var titleText: TextView? = null
    private var closeImage: ImageView? = null
    private var startTimeText: TextView? = null
    private var startTimeLine: View? = null
    private var endTimeText: TextView? = null
    private var endTimeLine: View? = null
    private var datePicker: MyDatePickerView? = null
    private var resetButton: TextView? = null
    private var confirmButton: TextView? = null
    private var listener: DateSelectListener? = null
    /**
     * Last confirmed range, in the same "year-month-day" text the tabs show. Only confirmSelection
     * and the setters write these, so dismissing without confirming keeps the earlier values.
     */
    private var saveStartTime: String = ""
    private var saveEndTime: String = ""

    /**
     * Kotlin runs this after the superclass constructor, so the null-safe calls in setupViews skip
     * any view field that is still null at this point.
     */
    init {
        setFocusable(true)
        setupViews()
    }


    /**
     * Called from shouPop. Reloading the tabs from the saved range discards edits that were never
     * confirmed in the last opening.
     */
    fun playShowAnimation() {
        startTimeText?.setText(saveStartTime)
        endTimeText?.setText(saveEndTime)
        innerLayout?.startAnimation(
                TranslateAnimUtils.createTranslate(
                        0f, 0f,
                        DimenUtils.dpToPx(20f), 0f, 200L
                )
        )
        // Selecting the end tab first and then the start tab runs selectTab's picker sync for each
        // tab. An empty tab is filled with the picker's date, and the popup opens with the start
        // tab active.
        selectTab(false)
        selectTab(true)
        updatePickerFromTexts()
        updateStatusBar(true)
    }

    /**
     * Needs mContext to be a BaseStatusActivity. Any other context makes the cast throw; the
     * exception is caught and printed, and the tint is left unchanged. True is passed on show and
     * false from the dismiss listener set in setupViews.
     */
    fun updateStatusBar(onShowPop: Boolean) {
        try {
            if (onShowPop) {
                (mContext as BaseStatusActivity).setActivityStatusBarColor(R.color.black_halt_transparent_DD)
            } else {
                (mContext as BaseStatusActivity).setActivityStatusBarColor(R.color.black_halt_transparent_99)
            }
            LogUtil.debug("DatePickerPopWindow", "time onShowPop = $onShowPop")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun notifyResult(type: Int) {
        listener?.onTimeSelected(saveStartTime, saveEndTime, type)
    }

    /**
     * Inflates the layout without a parent and wires its views and listeners before handing it to
     * the base popup.
     */
    override fun initView(): View {
        val view =
                LayoutInflater.from(mContext).inflate(R.layout.pop_window_date_picker, null, false)
        findViews(view)
        initListeners()
        return view
    }

    fun findViews(view: View) {
        mainLayout = view.findViewById(R.id.id_date_picker_main_layout)
        innerLayout = view.findViewById(R.id.id_date_picker_inner_layout)
        titleText = view.findViewById(R.id.id_date_picker_title_text)
        closeImage = view.findViewById(R.id.id_picker_close_image)
        startTimeText = view.findViewById(R.id.id_picker_start_time_text)
        startTimeLine = view.findViewById(R.id.id_start_time_line_bottom_view)
        endTimeText = view.findViewById(R.id.id_picker_end_time_text)
        endTimeLine = view.findViewById(R.id.id_end_time_line_bottom_view)
        datePicker = view.findViewById(R.id.id_date_picker_view)
        resetButton = view.findViewById(R.id.id_date_picker_reset_button)
        confirmButton = view.findViewById(R.id.id_date_picker_confirm_button)
    }

    fun initListeners() {
        mainLayout?.setOnClickListener {
            popDismiss()
        }

        // An empty listener makes the inner panel clickable. Taps on its blank area are then
        // consumed there instead of reaching mainLayout, whose click dismisses the popup.
        innerLayout?.setOnClickListener { }

        closeImage?.setOnClickListener {
            popDismiss()
        }

        startTimeText?.setOnClickListener {
            // Ignores taps on the tab that is already active, so the picker is not re-synced and
            // the text is not rewritten.
            if (it.isSelected) {
                return@setOnClickListener
            }
            selectTab(true)
        }

        endTimeText?.setOnClickListener {
            if (it.isSelected) {
                return@setOnClickListener
            }
            selectTab(false)
        }

        // Each picker change goes to onDateChanged, which writes only into the selected tab.
        datePicker?.setOnDateSelectChangeListener(object : MyDatePickerView.OnDateSelectChangeListener {
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                onDateChanged(year, month, day)
            }
        })

        // Clears only the visible tab texts. The saved range stays as it is until confirm, and the
        // next show restores it.
        resetButton?.setOnClickListener {
            startTimeText?.setText("")
            endTimeText?.setText("")
        }

        confirmButton?.setOnClickListener {
            confirmSelection()
        }
    }

    fun setupViews() {
        setPopDismissListener {
            updateStatusBar(false)
        }
        titleText?.setText("时间筛选")
        resetButton?.setText("重置")
        confirmButton?.setText("确定")
        // Lower bound for the year, handed to the picker.
        datePicker?.setMinYear(2019)
        innerLayout?.background = ContextCompat.getDrawable(mContext, R.drawable.shape_16_white_top)
    }

    /**选中startText或者endText控件，根据控件内的值，修改DatePicker的选中时间*/
    fun updatePickerFromTexts() {
        // Picks the active tab's text. With start selected, endTime falls back to the start text;
        // with end selected, it is the end text; with neither selected, both stay empty.
        val startTime = if (startTimeText?.isSelected == true) startTimeText?.text.toString() else ""
        val endTime = if (endTimeText?.isSelected == true) endTimeText?.text.toString() else startTime
        if (endTime == "") {
            // 说明不需要
            resetPickerToNow()
            return
        }
        // The text must split into exactly three integer parts: "2021-3-9" gives year 2021, month
        // 3, day 9. Any other shape or a non-integer part resets the picker instead.
        val timeList = endTime.split("-")
        if (timeList.size != 3) {
            resetPickerToNow()
            return
        }
        try {
            val year = timeList[0].toInt()
            val monty = timeList[1].toInt()
            val day = timeList[2].toInt()
            LogUtil.debug("DatePickerPopWindow", "updatePickerTime = $year - $monty - $day")
            datePicker?.setSelectedDate(year, monty, day)
        } catch (e: Exception) {
            e.printStackTrace()
            resetPickerToNow()
        }
    }

    /**
     * Reads the picker's current date back and pushes it into the selected tab. A missing picker
     * or any part that is not positive leaves the tabs unchanged.
     */
    fun initPickerTime() {
        val year = datePicker?.currentYear ?: 0
        val month = datePicker?.currentMonth ?: 0
        val day = datePicker?.currentDay ?: 0
        LogUtil.debug("DatePickerPopWindow", "initTextTime = $year - $month - $day")
        if (year > 0 && month > 0 && day > 0) {
            onDateChanged(year, month, day)
        }
    }

    fun resetPickerToNow() {
        datePicker?.setCurrentTime(TimeUtil.getStartTime())
    }

    /**
     * The animation, tab setup and status bar tint run only after the base class has shown the
     * popup.
     */
    override fun shouPop(view: View?) {
        super.shouPop(view)
        playShowAnimation()
    }

    /**[endTime]结束时间，年-月-日 格式*/
    fun setEndTime(endTime: String) {
        // Reaches the tabs on the next show, when playShowAnimation copies it in.
        saveEndTime = endTime
    }

    /**[startTime]开始时间，年-月-日 格式*/
    fun setStartTime(startTime: String) {
        saveStartTime = startTime
    }

    fun getEndTime(): String {
        return saveEndTime
    }

    fun getStartTime(): String {
        return saveStartTime
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setDateSelectListener(listener: DateSelectListener) {
        this.listener = listener
    }

    /**选中[position]的tab，startTimeText或者endTimeText*/
    fun selectTab(position: Boolean) {
        if (position) {
            startTimeText?.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
            startTimeText?.isSelected = true
            startTimeLine?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))

            endTimeText?.setTextColor(
                    ContextCompat.getColor(
                            mContext,
                            R.color.text_color_gray_999999
                    )
            )
            endTimeText?.isSelected = false
            endTimeLine?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_D8D8D8))
        } else {
            endTimeText?.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
            endTimeText?.isSelected = true
            endTimeLine?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))

            startTimeText?.setTextColor(
                    ContextCompat.getColor(
                            mContext,
                            R.color.text_color_gray_999999
                    )
            )
            startTimeText?.isSelected = false
            startTimeLine?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_D8D8D8))
        }
        // These two calls must run in this order. The picker is first moved to the selected tab's
        // date or reset, and then that date is written back. This fills an empty tab and rewrites
        // a filled one in the picker's form.
        updatePickerFromTexts()
        initPickerTime()
    }

    fun onDateChanged(year: Int, month: Int, day: Int) {
        // There is no zero padding: 2021, 3, 9 gives "2021-3-9", the form that
        // updatePickerFromTexts and isTimeRangeValid split on "-".
        val showTime = "$year-$month-$day"
        startTimeText?.let {
            if (it.isSelected) {
                it.text = showTime
            }
            LogUtil.debug("DatePickerPopWindow", "onDateChanged = startText = ${it.isSelected} - $showTime")
        }
        endTimeText?.let {
            if (it.isSelected) {
                it.text = showTime
            }
            LogUtil.debug("DatePickerPopWindow", "onDateChanged = endText = ${it.isSelected} - $showTime")
        }
    }

    fun confirmSelection() {
        // The return inside let leaves confirmSelection itself, so an empty tab shows a toast and
        // stops the confirm. A missing TextView falls back to "" and does not stop it.
        val startTime = this.startTimeText?.let {
            if (it.text.toString() != "") {
                it.text.toString()
            } else {
                ToastUtils.showCenterToast("请选择开始时间")
                return
            }
        } ?: ""

        val endTime = this.endTimeText?.let {
            if (it.text.toString() != "") {
                it.text.toString()
            } else {
                ToastUtils.showCenterToast("请选择结束时间")
                return
            }
        } ?: ""

        // The range is checked only after both tabs are non-empty. A failing check shows a toast
        // and keeps the popup open with nothing saved.
        if (!isTimeRangeValid()) {
            ToastUtils.showCenterToast("结束时间不能小于起始时间")
            return
        }

        startTimeText?.let { this.saveStartTime = it.text.toString() }
        endTimeText?.let { this.saveEndTime = it.text.toString() }

        LogUtil.debug("DatePickerPopWindow", "this.saveStartTime = $saveStartTime + this.saveEndTime = $saveEndTime")

        // The listener sees the freshly saved values before the popup closes. Closing also runs
        // the dismiss listener that sets the status bar tint.
        notifyResult(0)
        popDismiss()
    }

    /**
     * Returns false only when both tabs parse as three integer parts and the end day comes before
     * the start day. Empty text, a different shape or a parse error all count as valid.
     */
    fun isTimeRangeValid(): Boolean {
        val startTime = this.startTimeText?.let {
            if (it.text.toString() != "") {
                it.text.toString()
            } else {
                ""
            }
        } ?: ""

        val endTime = this.endTimeText?.let {
            if (it.text.toString() != "") {
                it.text.toString()
            } else {
                ""
            }
        } ?: ""
        LogUtil.debug("DatePickerPopWindow", "checkIsSelectedCorrect startTime = $startTime , endTime = $endTime")

        if (startTime == "" || endTime == "") {
            return true
        } else {
            try {
                val startList = startTime.split("-")
                val endList = endTime.split("-")
                if (startList.size == 3 && endList.size == 3) {
                    // The same Calendar instance is reused, so both timestamps keep the current
                    // time of day and the result depends only on the dates. Calendar months are
                    // zero-based, hence the minus one.
                    val calendar = Calendar.getInstance()
                    calendar.set(startList[0].toInt(), startList[1].toInt() - 1, startList[2].toInt())
                    val startTimeLong = calendar.timeInMillis
                    calendar.set(endList[0].toInt(), endList[1].toInt() - 1, endList[2].toInt())
                    val endTimeLong = calendar.timeInMillis
                    LogUtil.debug("DatePickerPopWindow", "startTime = $startTimeLong - endTime = $endTimeLong")
                    // Equal days pass, so a one-day range such as "2021-3-9" to "2021-3-9" is
                    // accepted.
                    return endTimeLong >= startTimeLong
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }
    }
}
