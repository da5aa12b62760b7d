/*
 * Shows a full-screen popup where the user picks either a whole month or a start-to-end day range,
 * then reports the confirmed choice. Two tabs from AmsTabAdapter switch between the month wheel
 * and the range wheel with its start and end text fields. Whichever text field is selected
 * receives each date the range wheel scrolls to. Confirmed values live in mode, monthSelection,
 * startTime and endTime, and only onConfirm changes them. prepareShow, run from shouPop, rebuilds
 * the visible texts from those values, so unconfirmed edits are dropped each time the popup is
 * shown.
 */
package app.popup

import ams.ui.AmsTabAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.view.MyDatePickerView
import com.dh.auction.view.MyDatePickerView.OnDateSelectChangeListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.appcompat.content.res.AppCompatResources
import app.util2.DateUtil
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TranslateAnimUtils
import java.util.Calendar

import app.util2.ToastUtils
class DatePickerTypePopWindow(context: Context) : BaseFullScreenPopWindow(context) {

    private var rootLayout: ConstraintLayout? = null
    private var innerLayout: ConstraintLayout? = null
    private var closeImage: ImageView? = null
    private var startTimeText: TextView? = null
    private var startTimeLine: View? = null
    private var endTimeText: TextView? = null
    private var endTimeLine: View? = null

    /** 时间选择滚轮 */
    private var datePicker: MyDatePickerView? = null

    private var resetButton: TextView? = null
    private var confirmButton: TextView? = null

    private var checkBox: CheckBox? = null
    private var typeList: RecyclerView? = null
    private var checkLayout: ConstraintLayout? = null
    private var monthPicker: MyDatePickerView? = null

    /**
     * Passed to nextBtnCheck by prepareShow; the shown code keeps it at -1, which takes the else
     * branch there.
     */
    private var selectedIndex = -1
    /**
     * Confirmed range bounds, copied from the text fields as "year-month-day" without zero padding
     * (e.g. "2026-7-15"); empty unless the range tab was confirmed last.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Confirmed month as "year-month" (e.g. "2026-8"); cleared when a range is confirmed.
     */
    private var monthSelection = ""
    /**
     * 0 when the month tab was confirmed last, 1 for the range tab; it decides which fields the
     * public getters read.
     */
    private var mode: Int = 0

    /**
     * Built on first use, so the tab click listener only runs once the views are bound and the
     * closure can touch them.
     */
    private val adapter: AmsTabAdapter by lazy {
        val tabAdapter = AmsTabAdapter()
        tabAdapter.setTabs(tabAdapter.buildReportTabs())
        tabAdapter.setSelectedColor(R.color.orange_FF4C00)
        // 0: 按月选择，1: 按时间段选择
        tabAdapter.setOnTabClickListener { _, pos, _ ->
            restoreTimeTexts()
            // Switching tabs first restores the texts from the confirmed values, discarding any
            // unconfirmed range edits. The hidden wheel is made INVISIBLE rather than GONE, so it
            // keeps its layout space.
            if (pos == 0) {
                checkLayout?.visibility = View.GONE
                monthPicker?.visibility = View.VISIBLE
                datePicker?.visibility = View.INVISIBLE
            } else if (pos == 1) {
                checkLayout?.visibility = View.VISIBLE
                monthPicker?.visibility = View.INVISIBLE
                datePicker?.visibility = View.VISIBLE
            }
        }
        tabAdapter
    }

    /**
     * Maps any adapter position other than 0 or 1 to -1, so code that checks for tab 0 or tab 1
     * ignores an unset selection.
     */
    private val selectedTab: Int
        get() = when (adapter.selectedPosition) {
            0 -> 0
            1 -> 1
            else -> -1
        }

    /**
     * Last day of the month shown on the month wheel, or 30 when that wheel is absent; getEndDate
     * uses it.
     */
    private val maxDay: Int
        get() = monthPicker?.maxDay ?: 30

    /**
     * Example: mode 0 with monthSelection "2026-8" gives "2026.8", and an empty value gives "本月".
     * Mode 1 with "2026-7-15" and "2026-8-1" gives "2026.7.15~2026.8.1"; any missing part on
     * either side, or any other mode, falls back to "本月".
     */
    fun getDisplayText(): String {
        if (mode == 0) {
            val parts = monthSelection.split("-")
            val year = parts.getOrNull(0)
            val month = parts.getOrNull(1)
            return if (year.isNullOrEmpty() || month.isNullOrEmpty()) "本月" else "$year.$month"
        }
        if (mode == 1) {
            val startParts = startTime.split("-")
            val year1 = startParts.getOrNull(0)
            val month1 = startParts.getOrNull(1)
            val day1 = startParts.getOrNull(2)
            val fmtStart = if (year1.isNullOrEmpty() || month1.isNullOrEmpty() || day1.isNullOrEmpty()) "" else "$year1.$month1.$day1"
            val endParts = endTime.split("-")
            val year2 = endParts.getOrNull(0)
            val month2 = endParts.getOrNull(1)
            val day2 = endParts.getOrNull(2)
            val fmtEnd = if (year2.isNullOrEmpty() || month2.isNullOrEmpty() || day2.isNullOrEmpty()) "" else "$year2.$month2.$day2"
            return if (fmtStart.isEmpty() || fmtEnd.isEmpty()) "本月" else "$fmtStart~$fmtEnd"
        }
        return "本月"
    }

    /**
     * In month mode this gives the first day, e.g. "2026-8" becomes "2026-8-01"; in range mode it
     * returns startTime unchanged.
     */
    fun getStartDate(): String = if (mode == 0) if (monthSelection.isEmpty()) "" else "$monthSelection-01" else startTime

    /**
     * In month mode, "2026-8" with maxDay 31 becomes "2026-8-31". The day comes from the month
     * wheel's current state at call time, not from when the month was confirmed.
     */
    fun getEndDate(): String = if (mode == 0) if (monthSelection.isEmpty()) "" else "$monthSelection-$maxDay" else endTime

    init {
        setFocusable(true)
        initUi()
    }

    /**
     * Reads the range wheel back and writes its date into whichever text field is selected. It
     * stops when the wheel is missing, which leaves all three values at 0.
     */
    private fun syncPickerTime() {
        var year = 0
        var month = 0
        var day = 0
        if (datePicker != null) {
            year = datePicker!!.currentYear
            month = datePicker!!.currentMonth
            day = datePicker!!.currentDay
        }
        LogUtil.debug("DatePickerTypePopWindow", "initTextTime = $year - $month - $day")
        if (year <= 0 || month <= 0 || day <= 0) {
            return
        }
        updateDateTexts(year, month, day)
    }

    /**
     * 切换起始/结束时间的高亮，并同步时间选择滚轮
     */
    private fun selectTab(isStartTime: Boolean) {
        // The isSelected flags must be set before the two sync calls below, because both use them
        // to decide which field is active.
        if (isStartTime) {
            if (startTimeText != null) {
                startTimeText!!.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
            }
            if (startTimeText != null) {
                startTimeText!!.isSelected = true
            }
            if (startTimeLine != null) {
                startTimeLine!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
            }
            if (endTimeText != null) {
                endTimeText!!.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_999999))
            }
            if (endTimeText != null) {
                endTimeText!!.isSelected = false
            }
            if (endTimeLine != null) {
                endTimeLine!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_D8D8D8))
            }
        } else {
            if (endTimeText != null) {
                endTimeText!!.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
            }
            if (endTimeText != null) {
                endTimeText!!.isSelected = true
            }
            if (endTimeLine != null) {
                endTimeLine!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
            }
            if (startTimeText != null) {
                startTimeText!!.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_999999))
            }
            if (startTimeText != null) {
                startTimeText!!.isSelected = false
            }
            if (startTimeLine != null) {
                startTimeLine!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_D8D8D8))
            }
        }
        // First moves the wheel to the newly active field's date (or to now if it has none), then
        // writes the wheel's date back into that field. A field that showed its placeholder
        // therefore gets a real date as soon as it is selected.
        syncPickerFromTexts()
        syncPickerTime()
    }

    /**
     * Indices 0 to 3 all darken the reset button; any other value, including -1, goes to
     * onPickerScrolling.
     */
    fun nextBtnCheck(selectedIndex: Int) {
        when (selectedIndex) {
            0 -> {
                resetButton?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
            }

            1 -> {
                resetButton?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
            }

            2 -> {
                resetButton?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
            }

            3 ->
                resetButton?.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))

            else -> onPickerScrolling()
        }
    }

    /**
     * Called by the base popup to build the content. bindViews must run before addListener,
     * because the listeners are attached to the fields it fills.
     */
    override fun initView(): View {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.pop_window_date_picker_my_auction,
            null, false
        )
        bindViews(view)
        addListener()
        return view
    }

    /**
     * Each step is null-guarded, so on views that are not bound yet it does nothing for that view.
     * The tab list's initial selection is posted, so it runs after the list has been laid out.
     */
    private fun initUi() {
        if (startTimeText != null) {
            startTimeText!!.text = "起始时间"
        }
        if (endTimeText != null) {
            endTimeText!!.text = "结束时间"
        }
        if (monthPicker != null) {
            monthPicker!!.centerPickers()
        }
        if (typeList != null) {
            typeList!!.layoutManager = LinearLayoutManager(typeList!!.context, RecyclerView.HORIZONTAL, false)
            typeList!!.adapter = adapter
            typeList!!.post { initAdapterSelection() }
        }
        //关闭监听
        setPopDismissListener { isDrag: Boolean -> onPopDismiss(isDrag) }
        if (resetButton != null) {
            resetButton!!.text = "重置"
        }
        if (confirmButton != null) {
            confirmButton!!.text = "确定"
        }

        //设置可点选的时间范围
        if (datePicker != null) {
            //最小年
            datePicker!!.setMinYear(2026)
            //最小月
            datePicker!!.minMonthInMinYear = 7
            //最小日
            datePicker!!.minDayInMinMonth = 1
            //最大月
            datePicker!!.maxMonthInMaxYear = DateUtil.getMonth(TimeUtil.now()) + 1
            //最大日
            datePicker!!.maxDayInMaxMonth = DateUtil.getDayOfMonth(TimeUtil.now())

            //设置字体颜色
            datePicker!!.setListTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_666666))
            // Both wheels get the same lower bound and upper bound (the current month and day), so
            // month and range choices span the same period.
            datePicker!!.setSelectTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
        }
        if (monthPicker != null) {
            monthPicker!!.setMinYear(2026)
            monthPicker!!.minMonthInMinYear = 7
            monthPicker!!.minDayInMinMonth = 1
            monthPicker!!.maxMonthInMaxYear = DateUtil.getMonth(TimeUtil.now()) + 1
            monthPicker!!.maxDayInMaxMonth = DateUtil.getDayOfMonth(TimeUtil.now())
            monthPicker!!.setListTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_666666))
            monthPicker!!.setSelectTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
            // Called after all bounds are assigned, so the month wheel's ranges are rebuilt from
            // the final values.
            monthPicker!!.updateMonthRange()
            monthPicker!!.updateDayRange()
        }
        if (innerLayout != null) {
            innerLayout!!.background = AppCompatResources.getDrawable(
                mContext,
                R.drawable.shape_16_white_top
            )
        }
    }

    /**
     * The base class shows the popup first; prepareShow then resets tab, texts, labels, animation
     * and status bar for this showing.
     */
    override fun shouPop(parent: View) {
        super.shouPop(parent)
        prepareShow()
    }

    /**
     * 初始化view
     */
    private fun bindViews(view: View) {
        rootLayout = view.findViewById(R.id.id_date_picker_main_layout)
        innerLayout = view.findViewById(R.id.id_date_picker_inner_layout)
        closeImage = view.findViewById(R.id.id_picker_close_image)
        startTimeText = view.findViewById(R.id.id_picker_start_time_text)
        startTimeLine = view.findViewById(R.id.id_start_time_line_bottom_view)
        endTimeText = view.findViewById(R.id.id_picker_end_time_text)
        endTimeLine = view.findViewById(R.id.id_end_time_line_bottom_view)
        datePicker = view.findViewById(R.id.id_date_picker_view)
        resetButton = view.findViewById(R.id.id_date_picker_reset_button)
        confirmButton = view.findViewById(R.id.id_date_picker_confirm_button)
        typeList = view.findViewById(R.id.type_rv)
        checkLayout = view.findViewById(R.id.id_picker_select_check_layout)
        monthPicker = view.findViewById(R.id.picker_month)
    }

    //选中时间范围
    private fun checkIsSelectedCorrect(): Boolean {
        // An empty or placeholder text becomes "", which makes the method return true, so the
        // toasts in onConfirm are left to report missing input.
        val currentString =
            if (startTimeText == null) "" else if (startTimeText!!.text.toString().isEmpty() && !startTimeText!!.text.toString()
                    .contains("-")
            ) "" else startTimeText!!.text.toString()
        val endString =
            if (endTimeText == null) "" else if (endTimeText!!.text.toString().isEmpty() || !endTimeText!!.text.toString()
                    .contains("-")
            ) "" else endTimeText!!.text.toString()
        LogUtil.debug("DatePickerTypePopWindow", "checkIsSelectedCorrect startTime = $currentString , endTime = $endString")
        if (currentString == "" || endString == "") {
            return true
        }
        // Both dates use one Calendar instance, so the time of day is the same in both and only
        // the date decides the order. For example, start 2026-7-20 and end 2026-7-15 returns
        // false. Parse errors return true.
        try {
            val startTimes = currentString.split("-".toRegex())
            val endTimes = endString.split("-".toRegex())
            if (startTimes.size != 3 || endTimes.size != 3) return true
            val calendar = Calendar.getInstance()
            // Calendar 的月份从 0 开始
            calendar[Integer.valueOf(startTimes[0]), Integer.valueOf(startTimes[1]) - 1] =
                Integer.valueOf(startTimes[2])
            val start = calendar.getTimeInMillis()
            calendar[Integer.valueOf(endTimes[0]), Integer.valueOf(endTimes[1]) - 1] =
                Integer.valueOf(endTimes[2])
            val end = calendar.getTimeInMillis()
            LogUtil.debug("DatePickerTypePopWindow", "startTime = $start - endTime = $end")
            //结束时间不能早于开始时间
            return end >= start
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Builds a two-line "month/day" label from the confirmed range, e.g. "2026-7-15" and
     * "2026-8-1" become "7/15\n8/1". It is null when either bound is blank or has fewer than three
     * parts.
     */
    val timeString: String?
        get() {
            LogUtil.debug("DatePickerTypePopWindow", "updateCheckBoxText = $selectedIndex")
            var data: String? = null
            if (!TextUtil.isBlankOrNullString(startTime) && !TextUtil.isBlankOrNullString(
                    endTime
                )
            ) {
                val startValue = startTime.split("-")
                val endValue = endTime.split("-")
                if (startValue.size >= 3 && endValue.size >= 3) {
                    data = "${startValue[1]}/${startValue[2]}\n${endValue[1]}/${endValue[2]}"
                }
            }
            return data
        }

    /**
     * Selects the tab that matches the confirmed mode, then puts the confirmed range back into the
     * text fields and re-syncs the wheel.
     */
    fun prepareShow() {
        adapter.selectTab(mode)
        restoreTimeTexts()
        nextBtnCheck(selectedIndex)
        updateCheckBoxLabel()
        if (innerLayout != null) {
            innerLayout!!.startAnimation(TranslateAnimUtils.createTranslate(0.0f, 0.0f, DimenUtils.dpToPx(20f), 0f, 200))
        }
        setStatusBarForPopup(true)
    }

    /**
     * @param isShow true=正常显示
     * false=隐藏
     */
    private fun setStatusBarForPopup(isShow: Boolean) {
        // mContext is cast to BaseStatusActivity; if it is some other kind of context, the cast
        // failure is caught and only the status bar change is skipped. Hiding also unchecks the
        // check box.
        try {
            if (isShow) (mContext as BaseStatusActivity).setActivityStatusBarColor(R.color.black_halt_transparent_99) else {
                (mContext as BaseStatusActivity).setActivityStatusBarColor(R.color.transparent)
                checkBox?.isChecked = false
            }
            LogUtil.debug("DatePickerTypePopWindow", "time onShowPop = $isShow")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The drag flag from the dismiss callback is ignored; every dismissal restores the status bar.
     */
    private fun onPopDismiss(isShow: Boolean) {
        setStatusBarForPopup(false)
    }

    /**
     * Only logs; the month wheel's value is read directly in onConfirm.
     */
    class PickerMonthChangeListener : OnDateSelectChangeListener {
        override fun onDateSelected(year: Int, month: Int, day: Int) {
            LogUtil.debug(
                "DatePickerTypePopWindow",
                "pickerMonth = $year - $month - $day"
            )
        }

    }

    private fun addListener() {

        //点击半透明区域消失
        rootLayout?.setOnClickListener { v: View? ->
            popDismiss()
            // The inner panel has its own click listener below, so taps on it do not reach this
            // handler and do not close the popup.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 点击白色区域不消失
        innerLayout?.setOnClickListener { v: View? ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        closeImage?.setOnClickListener { v: View? ->
            popDismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //开始时间
        startTimeText?.setOnClickListener { v: View ->
            if (!v.isSelected) {
                // A tap on the field that is already selected does nothing, so the wheel is not
                // re-synced and the text is not overwritten.
                selectTab(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //结束时间
        endTimeText?.setOnClickListener { v: View ->
            if (!v.isSelected) {
                selectTab(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //监听时间改变
        datePicker?.setOnDateSelectChangeListener(object : OnDateSelectChangeListener {
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                // Each scroll of the range wheel writes the new date into the selected field,
                // which becomes a candidate value until confirm.
                onPickerScrolling()
                updateDateTexts(year, month, day)
            }
        })

        monthPicker?.setOnDateSelectChangeListener(PickerMonthChangeListener())

        //重置
        resetButton?.setOnClickListener { v: View? ->
            if (selectedTab == 1) {
                // Reset only affects the range tab and only the visible texts. The confirmed
                // startTime and endTime remain until the next confirm, and prepareShow will
                // restore them.
                startTimeText?.setText("起始时间")
                endTimeText?.setText("结束时间")
                nextBtnCheck(-1)
                resetButton?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.text_color_gray_999999
                    )
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //确认
        confirmButton?.setOnClickListener { v: View ->
            onConfirm()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * On the month tab the current month is stored with no validation. On the range tab both
     * fields must hold a date with "-" and end must not be earlier than start. Only after that are
     * the values stored and the popup dismissed.
     */
    private fun onConfirm() {
        if (selectedTab == 0) {
            LogUtil.debug(
                "DatePickerTypePopWindow",
                "pickerMonth = " + monthPicker?.currentYear + " - " + monthPicker?.currentMonth + " - " + monthPicker?.currentDay
            )
            startTime = ""
            endTime = ""
            // Built from the month wheel's integers without padding, e.g. 2026 and 8 become
            // "2026-8"; getDisplayText and the date getters split this format on "-".
            monthSelection = "${monthPicker?.currentYear}-${monthPicker?.currentMonth}"
            mode = 0
            notifyListener(0)
            popDismiss()
            return
        }
        // Placeholder texts contain no "-", so an unset field fails this check and shows a toast.
        if (startTimeText != null && (startTimeText!!.text.toString().isEmpty() || !startTimeText!!.text.toString().contains("-"))) {
            ToastUtils.showCenterToast("请选择开始时间")
            return
        }
        if (endTimeText != null && (endTimeText!!.text.toString().isEmpty() || !endTimeText!!.text.toString().contains("-"))) {
            ToastUtils.showCenterToast("请选择结束时间")
            return
        }

        //判断时间选择是否正确
        if (!checkIsSelectedCorrect()) {
            // The popup stays open so the user can correct the range.
            ToastUtils.showCenterToast("结束时间不能早于开始时间")
            return
        }
        if (startTimeText != null) {
            startTime = startTimeText!!.text.toString()
        }
        if (endTimeText != null) {
            endTime = endTimeText!!.text.toString()
        }
        // Confirmed month and range exclude each other: the month is cleared here, and onConfirm
        // clears startTime and endTime on the month path.
        monthSelection = ""
        LogUtil.debug(
            "DatePickerTypePopWindow",
            "this.saveStartTime = $startTime + this.saveEndTime = $endTime"
        )
        mode = 1
        updateCheckBoxLabel()
        // Type is always 0. In month mode the listener receives empty start and end strings, so
        // the month bounds can only be read through getStartDate and getEndDate.
        notifyListener(0)
        popDismiss()
    }

    /**
     * Receives the confirmed start, end and type each time confirm succeeds.
     */
    interface TimeSelectedListener {
        fun onSelected(startTime: String, endTime: String, type: Int)
    }

    private var listener: TimeSelectedListener? = null
    fun setListener(listener: TimeSelectedListener) { this.listener = listener }
    /**
     * Sends the confirmed fields, not the visible texts, so it must run after onConfirm has stored
     * them.
     */
    private fun notifyListener(type: Int) { listener?.onSelected(startTime, endTime, type) }

    /**
     * Fallback target for the range wheel whenever the active field holds no parsable date.
     */
    private fun resetPickerToNow() {
        if (datePicker != null) {
            datePicker!!.setCurrentTime(TimeUtil.now())
        }
    }

    /**
     * Only calls the constructor; it adds no setup of its own.
     */
    companion object Factory {
        fun create(context: Context): DatePickerTypePopWindow {
            return DatePickerTypePopWindow(context)
        }
    }

    /**
     * Initial tab is 0; prepareShow later selects the tab that matches the confirmed mode.
     */
    private fun initAdapterSelection() {
        adapter.selectTab(0)
    }

    private fun onPickerScrolling() {
    }

    /**
     * Writes "year-month-day" into whichever of the two fields has isSelected set. If neither is
     * selected, nothing is written, and only the reset button color changes.
     */
    private fun updateDateTexts(year: Int, month: Int, day: Int) {
        if (resetButton != null) {
            resetButton!!.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
        }
        val dateText = "$year-$month-$day"
        startTimeText?.let {
            if (it.isSelected) it.text = dateText
            LogUtil.debug("DatePickerTypePopWindow", "onDateChanged = startText = ${it.isSelected} - $dateText")
        }
        endTimeText?.let {
            if (it.isSelected) it.text = dateText
            LogUtil.debug("DatePickerTypePopWindow", "onDateChanged = endText = ${it.isSelected} - $dateText")
        }
    }

    /**
     * Puts the confirmed values, or the placeholders when they are empty, back into the fields. It
     * then moves the wheel to match the selected field.
     */
    private fun restoreTimeTexts() {
        startTimeText?.text = if (startTime.isEmpty()) "起始时间" else startTime
        endTimeText?.text = if (endTime.isEmpty()) "结束时间" else endTime
        syncPickerFromTexts()
    }

    /**
     * Shows "时间" in dark text when no range is confirmed, otherwise the two-line timeString label
     * in orange.
     */
    private fun updateCheckBoxLabel() {
        if (checkBox != null) {
            if (timeString == null) {
                checkBox!!.setTextColor(ContextCompat.getColor(mContext, R.color.black_131415))
                checkBox!!.text = "时间"
            } else {
                checkBox!!.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
                checkBox!!.text = timeString
            }
        }
    }

    /**
     * The end field wins when it is selected, then the start field. If neither is selected, the
     * active text is "" and the wheel resets to now.
     */
    private fun syncPickerFromTexts() {
        val startText = if (startTimeText?.isSelected == true) startTimeText!!.text.toString() else ""
        val activeText = if (endTimeText?.isSelected == true) endTimeText!!.text.toString() else startText
        if (activeText == "") {
            resetPickerToNow()
            return
        }
        val parts = activeText.split("-")
        // Placeholders split into a single part, so they also reset the wheel to now. A valid text
        // such as "2026-7-15" moves the wheel to 2026, 7, 15.
        if (parts.size != 3) {
            resetPickerToNow()
            return
        }
        try {
            val year = Integer.parseInt(parts[0])
            val month = Integer.parseInt(parts[1])
            val day = Integer.parseInt(parts[2])
            LogUtil.debug("DatePickerTypePopWindow", "updatePickerTime = $year - $month - $day")
            datePicker?.setSelectedDate(year, month, day)
        } catch (e: Exception) {
            e.printStackTrace()
            resetPickerToNow()
        }
    }
}
