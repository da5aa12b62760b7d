/*
 * Builds a year, month and day picker from three NumberPickers placed side by side in a
 * ConstraintLayout, with optional upper and lower limits on the date. Construction does four
 * things in order: it styles each picker's text field, adds the pickers as year, then month, then
 * day, wires their change listeners and selects the date given by TimeUtil.getStartTime(). That
 * date's year also becomes the latest year. A year change narrows the month range and then the day
 * range. A month change narrows only the day range. After any change, the selected year, month (1
 * to 12) and day go to the one registered listener. The four bound fields move a limit only in the
 * edge year and month; a value of 0 or less leaves that bound off.
 */
package com.dh.auction.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.LogUtil
import app.util2.TimeUtil
import java.util.Calendar

class MyDatePickerView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    private val yearPicker: NumberPicker = NumberPicker(context)
    private val monthPicker: NumberPicker = NumberPicker(context)
    private val dayPicker: NumberPicker = NumberPicker(context)
    /**
     * Last selectable month while the year picker is at its maximum; 0 or less allows all 12.
     * Setting this or the other three bounds doesn't touch the pickers; it takes effect at the
     * next range update.
     */
    var maxMonthInMaxYear = -1
    /**
     * Last selectable day while both year and month are at their maxima; used only if
     * maxMonthInMaxYear is also positive.
     */
    var maxDayInMaxMonth = -1
    /**
     * First selectable month while the year picker is at its minimum; 0 or less starts from 1.
     */
    var minMonthInMinYear = -1
    /**
     * First selectable day in the minimum year and month; needs minMonthInMinYear positive as
     * well.
     */
    var minDayInMinMonth = -1
    private var dateSelectListener: OnDateSelectChangeListener? = null
    /**
     * Calendar.getActualMaximum gives the length of the month the two pickers show; for example, a
     * leap-year February gives 29 and April gives 30.
     */
    private fun getDaysOnMonth(): Int {
        val instance = Calendar.getInstance()
        // 从1号算起，避免当天日期超出所选月份的天数而跳到下个月
        instance[Calendar.DAY_OF_MONTH] = 1
        instance[Calendar.YEAR] = yearPicker.value
        instance[Calendar.MONTH] = monthPicker.value - 1 // 减1，系统的月份为0-11
        val actualMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
        LogUtil.debug("MyDatePickerView", "maxDays = $actualMaximum")
        return actualMaximum
    }

    /**
     * Order matters. The month picker is constrained to the year picker's id and the day picker to
     * the month picker's id, so each id must exist before the next picker is added. setCurrentTime
     * comes last because it needs the ranges in place.
     */
    fun initPickers() {
        setupYearPicker()
        setupMonthPicker()
        setupDayPicker()
        setupListeners()
        setCurrentTime(TimeUtil.getStartTime())
    }

    /**
     * Calendar.getInstance uses the default time zone, so the same millisecond value can give a
     * different day on another device.
     */
    fun getDayFromTime(time: Long): Int {
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        val day = instance[Calendar.DAY_OF_MONTH]
        LogUtil.debug("MyDatePickerView", "current day = $day")
        return day
    }

    /**
     * Calendar months run 0 to 11, so one is added to match the month picker's 1 to 12; a January
     * time gives 1.
     */
    fun getMonthFromTime(time: Long): Int {
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        val month = instance[Calendar.MONTH]
        LogUtil.debug("MyDatePickerView", "current month = $month")
        return month + 1
    }

    fun getYearFromTime(time: Long): Int {
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        val year = instance[Calendar.YEAR]
        LogUtil.debug("MyDatePickerView", "current year = $year")
        return year
    }

    // 隐藏日选择器，年和月各占一半宽度
    fun centerPickers() {
        // The casts expect the ConstraintLayout params the setup methods attach; a failed cast is
        // only logged.
        dayPicker.visibility = GONE
        try {
            (yearPicker.layoutParams as LayoutParams).matchConstraintPercentWidth = 0.5f
            (monthPicker.layoutParams as LayoutParams).matchConstraintPercentWidth = 0.5f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupDayPicker() {
        dayPicker.wrapSelectorWheel = false
        dayPicker.minValue = 1
        // Placeholder range until updateDayRange sets the real month length.
        dayPicker.maxValue = 30
        dayPicker.id = 888
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setSelectionDividerHeight exists only from API 29, hence the version check.
            dayPicker.setSelectionDividerHeight(1)
        }
        // Each value is shown with a fixed suffix character, while the picker's value stays the
        // plain number.
        dayPicker.setFormatter { value: Int ->
            "$value\u65E5"
        }
        // Width 0 with a percent width gives each of the three pickers a third of the parent's
        // width.
        val layoutParams = LayoutParams(
            0, LayoutParams.WRAP_CONTENT
        )
        layoutParams.matchConstraintPercentWidth = 0.33f
        layoutParams.leftToRight = monthPicker.id
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        addView(dayPicker, layoutParams)
    }

    /**
     * Each picker's first child is changed only if it is an EditText. Its input filters are
     * removed and focus is turned off, so the field can't be focused for typing. Its text is set
     * bold at 18sp. This runs in init before the pickers are added to this layout.
     */
    fun styleInputs() {
        try {
            val yearText = yearPicker.getChildAt(0)
            if (yearText is EditText) {
                yearText.filters = arrayOfNulls(0)
                yearText.setFocusable(false)
                yearText.setFocusableInTouchMode(false)
                yearText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                yearText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            val monthText = monthPicker.getChildAt(0)
            if (monthText is EditText) {
                monthText.filters = arrayOfNulls(0)
                monthText.setFocusable(false)
                monthText.setFocusableInTouchMode(false)
                monthText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                monthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            val dayText = dayPicker.getChildAt(0)
            if (dayText is EditText) {
                dayText.filters = arrayOfNulls(0)
                dayText.setFocusable(false)
                dayText.setFocusableInTouchMode(false)
                dayText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupMonthPicker() {
        // With wrapping off, scrolling stops at the range ends, and a value set outside the range
        // is clamped.
        monthPicker.wrapSelectorWheel = false
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        // The day picker's constraint refers to this id.
        monthPicker.id = 887
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            monthPicker.setSelectionDividerHeight(1)
        }
        monthPicker.setFormatter { value: Int ->
            "$value\u6708"
        }
        val layoutParams = LayoutParams(
            0, LayoutParams.WRAP_CONTENT
        )
        layoutParams.matchConstraintPercentWidth = 0.33f
        // Placed right of the year picker, whose id setupYearPicker must already have set.
        layoutParams.leftToRight = yearPicker.id
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        addView(monthPicker, layoutParams)
    }

    fun setupYearPicker() {
        // Only the lower year is set here; the upper one comes from setCurrentTime or setMaxYear.
        yearPicker.minValue = 1900
        yearPicker.wrapSelectorWheel = false
        // The month picker's constraint refers to this id.
        yearPicker.id = 886
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearPicker.setSelectionDividerHeight(1)
        }
        yearPicker.setFormatter { value: Int ->
            "$value\u5E74"
        }
        val layoutParams = LayoutParams(
            0, LayoutParams.WRAP_CONTENT
        )
        layoutParams.matchConstraintPercentWidth = 0.33f
        // Leftmost picker, anchored to the parent's left edge, since 0 is ConstraintLayout's
        // parent id.
        layoutParams.leftToLeft = 0
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        addView(yearPicker, layoutParams)
    }

    fun setupListeners() {
        // NumberPicker reports only changes made by scrolling or tapping, not setValue calls, so
        // the programmatic setters never reach these handlers.
        yearPicker.setOnValueChangedListener { _: NumberPicker?, oldVal: Int, newVal: Int -> onYearChanged(oldVal, newVal) }
        monthPicker.setOnValueChangedListener { _: NumberPicker?, oldVal: Int, newVal: Int -> onMonthChanged(oldVal, newVal) }
        dayPicker.setOnValueChangedListener { _: NumberPicker?, oldVal: Int, newVal: Int -> onDayChanged(oldVal, newVal) }
    }

    /**
     * The year and month are clamped to the pickers' current bounds; the day is set once the
     * ranges are recomputed for them, as in setCurrentTime. No listener is notified.
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        yearPicker.value = year
        monthPicker.value = month
        updateMonthRange()
        updateDayRange()
        dayPicker.value = day
    }

    /**
     * Each picker's first child is made visible again if it is an EditText; every change handler
     * calls this.
     */
    fun showPickerTexts() {
        try {
            val yearText = yearPicker.getChildAt(0)
            if (yearText is EditText) {
                yearText.visibility = VISIBLE
            }
            val monthText = monthPicker.getChildAt(0)
            if (monthText is EditText) {
                monthText.visibility = VISIBLE
            }
            val dayText = dayPicker.getChildAt(0)
            if (dayText is EditText) {
                dayText.visibility = VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The month range is narrowed first, because updateDayRange compares the month with the new
     * month bounds; keep these two calls in this order.
     */
    private fun onYearChanged(oldVal: Int, newVal: Int) {
        LogUtil.debug("MyDatePickerView", "pickerYear = i = $oldVal , i2 = $newVal")
        updateMonthRange()
        updateDayRange()
        notifyDateChanged()
        showPickerTexts()
    }

    /**
     * maxDayInMaxMonth is used only when both upper bounds are set and the year and month sit at
     * their picker maxima; otherwise the month's real length applies. Example: with
     * maxMonthInMaxYear 6, maxDayInMaxMonth 15 and the year at its max, month 6 ends at day 15 and
     * month 5 at 31. A lower maxValue clamps the current day. The lower bound follows via
     * updateMinDayRange.
     */
    fun updateDayRange() {
        val maxDay: Int
        if (maxMonthInMaxYear <= 0 || maxDayInMaxMonth <= 0 || currentYear != yearPicker.maxValue || currentMonth != monthPicker.maxValue) {
            maxDay = getDaysOnMonth()
        } else {
            maxDay = maxDayInMaxMonth
        }
        dayPicker.maxValue = maxDay
        updateMinDayRange()
    }

    /**
     * 12 unless a last month is set and the year is at the picker's max. It ends by applying the
     * lower month bound, so one call refreshes both ends.
     */
    fun updateMonthRange() {
        monthPicker.maxValue = if (maxMonthInMaxYear <= 0 || currentYear != yearPicker.maxValue) {
            12
        } else {
            maxMonthInMaxYear
        }
        updateMinMonthRange()
    }

    /**
     * Example: with minMonthInMinYear 3, minDayInMinMonth 10 and the year at its min, month 3
     * starts at day 10 and any other month at 1. This reads monthPicker.minValue, so
     * updateMinMonthRange must already have run for the current year.
     */
    fun updateMinDayRange() {
        dayPicker.minValue = if (minDayInMinMonth > 0 && minMonthInMinYear > 0 && currentYear == yearPicker.minValue && currentMonth == monthPicker.minValue) {
            minDayInMinMonth
        } else {
            1
        }
    }

    fun updateMinMonthRange() {
        monthPicker.minValue = if (minMonthInMinYear <= 0 || currentYear != yearPicker.minValue) {
            1
        } else {
            minMonthInMinYear
        }
    }

    /**
     * Only the day range is refreshed here, both ends, since the month range depends on the year
     * alone.
     */
    private fun onMonthChanged(oldVal: Int, newVal: Int) {
        LogUtil.debug("MyDatePickerView", "pickerMonth = i = $oldVal , i2 = $newVal")
        updateDayRange()
        notifyDateChanged()
        showPickerTexts()
    }

    private fun onDayChanged(oldVal: Int, newVal: Int) {
        LogUtil.debug("MyDatePickerView", "pickerDay = i = $oldVal , i2 = $newVal")
        notifyDateChanged()
        showPickerTexts()
    }

    /**
     * The given time's year becomes the latest selectable year and is selected. The month is set
     * before its range is narrowed, so it may then be clamped to the new bounds; the day is set
     * once the day range is that month's, so a 31st is not clamped to the 30 days of the month
     * shown before (or of the placeholder range).
     */
    fun setCurrentTime(time: Long) {
        yearPicker.maxValue = getYearFromTime(time)
        yearPicker.value = yearPicker.maxValue
        monthPicker.value = getMonthFromTime(time)
        updateMonthRange()
        updateDayRange()
        dayPicker.value = getDayFromTime(time)
    }

    /**
     * NumberPicker.setTextColor exists only from API 29, so older versions keep their colour. It
     * colours the whole wheel, while setSelectTextColor colours only the input field.
     */
    fun setListTextColor(color: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                yearPicker.setTextColor(color)
                monthPicker.setTextColor(color)
                dayPicker.setTextColor(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each cast throws if a first child isn't an EditText. The exception is logged, and the
     * pickers after that one keep their old background.
     */
    fun setSelectBackColor(color: Int) {
        try {
            val yearText = yearPicker.getChildAt(0) as EditText
            yearText.setBackgroundColor(color)
            val monthText = monthPicker.getChildAt(0) as EditText
            monthText.setBackgroundColor(color)
            val dayText = dayPicker.getChildAt(0) as EditText
            dayText.setBackgroundColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as setSelectBackColor: a failed cast leaves the later pickers unchanged.
     */
    fun setSelectTextColor(color: Int) {
        try {
            val yearText = yearPicker.getChildAt(0) as EditText
            yearText.setTextColor(color)
            val monthText = monthPicker.getChildAt(0) as EditText
            monthText.setTextColor(color)
            val dayText = dayPicker.getChildAt(0) as EditText
            dayText.setTextColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDayPickerVisibility(visibility: Int) {
        dayPicker.visibility = visibility
    }

    /**
     * Raw picker values; the month is 1 to 12, not Calendar's 0 to 11.
     */
    val currentYear: Int
        get() = yearPicker.value
    val currentMonth: Int
        get() = monthPicker.value
    val currentDay: Int
        get() = dayPicker.value
    /**
     * Upper end of the day range, which may be the bound maxDayInMaxMonth rather than the month's
     * length.
     */
    val maxDay: Int
        get() = dayPicker.maxValue

    /**
     * Only the year range changes; the month and day ranges aren't recomputed until the next
     * update call or year change. A current year outside the new range is clamped by the picker.
     */
    fun setMinYear(year: Int) {
        yearPicker.minValue = year
    }

    fun setMaxYear(year: Int) {
        yearPicker.maxValue = year
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnDateSelectChangeListener(listener: OnDateSelectChangeListener) {
        dateSelectListener = listener
    }

    fun notifyDateChanged() {
        dispatchDateSelected(
            yearPicker.value,
            monthPicker.value,
            dayPicker.value
        )
    }

    /**
     * Does nothing while no listener is set.
     */
    fun dispatchDateSelected(year: Int, month: Int, day: Int) {
        if (dateSelectListener != null) {
            dateSelectListener!!.onDateSelected(year, month, day)
        }
    }

    interface OnDateSelectChangeListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    companion object {}

    /**
     * Runs after all property initializers, so the three pickers exist; styling comes before they
     * are added to this layout.
     */
    init {
        styleInputs()
        initPickers()
    }
}
