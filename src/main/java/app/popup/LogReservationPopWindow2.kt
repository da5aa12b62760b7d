/*
 * Drives a bottom popup for booking a courier pickup: it shows one or two courier companies, the
 * pickup address, the list of devices in the same package and a pickup time chosen in a nested
 * PickupTimePop. Taps are reported to the host only as index codes through onSelectListener. The
 * host answers by feeding data back through setExpressCompanies, setAddress, setExpressList and
 * setTimeList. The state that ties these together is selectedTime, the picker's day count and the
 * visibility and selection flags of the company views, which getExpressCompany2, getTime and the
 * confirm handler read back. Showing the popup or switching company empties the day list, so no
 * time can be booked until the host supplies slots again.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AfterSaleWaitSendDeviceAdapter
import app.adapter.DateUtils
import app.util2.DateUtil
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.LogCompany
import com.dh.auction.bean.ams.LogTimeList
import com.dh.auction.bean.ams.WaitSendData
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.personalcenter.ams.AMSSensorTracker
import androidx.appcompat.content.res.AppCompatResources
import org.json.JSONArray

internal class LogReservationPopWindow2(context: Context) : LogisticsPopup(context) {

    /**
     * Built lazily by AdapterInitializer, so the adapter is non-checkable from its first use.
     */
    private val adapter by lazy(AdapterInitializer)
    /**
     * Null means nothing to show: both address lines read "-" and the getters below fall back to
     * 0L or "".
     */
    private var address: AddressInfo? = null

    /**
     * 0:第一个公司
     * 1:第二个公司
     * 2:其他公司
     * 3:选择时间
     * 5:确认预约
     * 7:物流公司列表为空，空页面点击重试按钮
     */
    var onSelectListener: ((index: Int) -> Unit)? = null

    /**
     * Sets up the look that does not depend on data; the loading spinner's rotation is started
     * only once, here.
     */
    init {
        binding.oneText.background = DrawableUtils.gradientCorners(
            intArrayOf(
                ContextCompat.getColor(mContext, R.color.gray_f2f2f2),
                ContextCompat.getColor(mContext, R.color.gray_FAFAFA)
            ),
            8,
            GradientDrawable.Orientation.TOP_BOTTOM,
            0
        )
        binding.titleText.text = "预约物流"
        binding.changeAddressButton.visibility = View.GONE
        binding.otherCompanyButton.visibility = View.VISIBLE
        binding.deviceRecycler.layoutManager = LinearLayoutManager(context)
        binding.deviceRecycler.adapter = adapter
        binding.confirmButton.text = "确认预约"
        val operatingAnim = AnimationUtils.loadAnimation(
            mContext,
            R.anim.unfinish_rotate
        )
        binding.includeLoading.progressImage.startAnimation(operatingAnim)
        binding.includeLoading.container.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(
                mContext,
                R.color.black_halt_transparent_99
            ), 16
        )
        binding.includeLoading.progressText.setTextColor(Color.WHITE)
        binding.includeLoading.container.setPadding(
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(15f).toInt(),
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(15f).toInt()
        )
        initClickListeners()
    }

    /**
     * Both company tabs clear the time list before selecting, so slots loaded for the previous
     * company cannot be booked under the new one.
     */
    private fun initClickListeners() {
        binding.selectOneButton.setOnClickListener {
            clearTimes()
            selectTab(0)
            onSelectListener?.invoke(0)
        }
        binding.selectTwoButton.setOnClickListener {
            clearTimes()
            selectTab(1)
            onSelectListener?.invoke(1)
        }
        binding.otherCompanyButton.setOnClickListener {
            onSelectListener?.invoke(2)
            binding.guideLayout.visibility = View.GONE
        }
        binding.reservationTime.setOnClickListener {
            onSelectListener?.invoke(3)
        }
        binding.confirmButton.setOnClickListener {
            // The label sent with the tracking event is the single-company text when that view
            // shows, otherwise the selected tab, falling back to the first tab.
            val buttonText = if (binding.oneText.visibility == View.VISIBLE) {
                binding.oneText.text?.toString()
            } else if (binding.selectTwoButton.isSelected) {
                binding.selectTwoButton.text?.toString()
            } else {
                binding.selectOneButton.text?.toString()
            }
            AMSSensorTracker.Companion.trackAction("B2B_APP_After_AppointmentLogistics_sure_click", buttonText, null)
            // The checks run in order: with no bookable days the missing-time message is never
            // reached, and code 5 is raised only when days exist and a time is set.
            if (timePopWindow.getDayCount() <= 0) {
                ToastUtils.showCenterToast("暂无法预约")
                return@setOnClickListener
            }
            if (TextUtil.isBlankOrNullString(selectedTime)) {
                ToastUtils.showCenterToast("请选择取件时间")
                return@setOnClickListener
            }
            onSelectListener?.invoke(5)
        }
        binding.guideCloseButton.setOnClickListener {
            binding.guideLayout.visibility = View.GONE
        }
    }

    /**
     * Always hides the loading overlay first, because the retry button below shows it again and
     * this method is the expected reply to code 7.
     */
    fun setExpressCompanies(dataBean: LogCompany, hasResponse: Boolean) {
        binding.includeLoading.container.visibility = View.GONE
        val data = dataBean.data
        if (data == null || data.isEmpty()) {
            binding.errorLt.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            // Null or empty data picks its message from the response: a success reports no
            // companies, a failure without a response reports a network problem, and any other
            // failure reports a busy system.
            binding.resultContent.text = if (dataBean.isSuccess) {
                "暂无可预约的物流公司~"
            } else if (!hasResponse) {
                "网络异常，请检查网络连接~"
            } else {
                "系统繁忙，请稍后重试~"
            }
            binding.refreshButton.setOnClickListener {
                binding.includeLoading.container.visibility = View.VISIBLE
                onSelectListener?.invoke(7)
            }
            binding.otherCompanyButton.visibility = View.GONE
        } else {
            binding.errorLt.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.otherCompanyButton.visibility = View.VISIBLE
            // Data is non-empty here, so this branch means exactly one company; entries after
            // index 1 are never shown. The company code goes into the view's tag, where
            // getExpressCompany2 reads it back.
            if (data.size < 2) {
                binding.oneImage.visibility = View.VISIBLE
                binding.oneText.visibility = View.VISIBLE
                binding.oneText.text = data[0].expressCompanyName
                binding.oneText.tag = data[0].expressCompany
                binding.selectOneButton.visibility = View.GONE
                binding.bottomLineOne.visibility = View.GONE
                binding.selectTwoButton.visibility = View.GONE
                binding.bottomLineTwo.visibility = View.GONE
            } else {
                binding.oneImage.visibility = View.GONE
                binding.oneText.visibility = View.GONE
                binding.oneText.text = ""
                binding.selectOneButton.visibility = View.VISIBLE
                binding.selectTwoButton.visibility = View.VISIBLE
                binding.selectOneButton.text = data[0].expressCompanyName
                binding.selectOneButton.tag = data[0].expressCompany
                binding.selectTwoButton.text = data[1].expressCompanyName
                binding.selectTwoButton.tag = data[1].expressCompany
            }
        }
    }

    /**
     * Stores the address and renders it as "region addr" and "name phone", or "-" for both when
     * null.
     */
    fun setAddress(info: AddressInfo?) {
        address = info
        val current = address
        if (current != null) {
            binding.logAddressText.text = current.region + " " + current.addr
            binding.logPhoneInfoText.text = current.name + " " + current.phone
        } else {
            binding.logAddressText.text = "-"
            binding.logPhoneInfoText.text = "-"
        }
    }

    fun getAddress(): AddressInfo? {
        return address
    }

    fun getAddressId(): Long {
        return address?.id ?: 0L
    }

    fun getAddressDetail(): String {
        return address?.addr ?: ""
    }

    fun getRegion(): String {
        return address?.region ?: ""
    }

    /**
     * True only when the picker's timeCount is 0, the date token is labelled 今天 and the slot ends
     * one or two hours after the current hour. With the hour now at 14, an end hour of "16" gives
     * 2 and true, while "17" gives 3 and false. An end hour that is not a number throws, the
     * exception is caught and the result is false.
     */
    private fun isSameDayNear(timeTab: String, endHour: String): Boolean {
        if (timePopWindow.timeCount != 0) {
            return false
        }
        val labelDate = DateUtils.Instance.getDayLabel(timeTab)
        if ("今天" == labelDate) {
            try {
                val nowHour = DateUtil.getHourOfDay(TimeUtil.getStartTime())
                if (endHour.toInt() - nowHour > 0 && endHour.toInt() - nowHour < 3) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Created lazily on first use. The callback acts only on code 1: it copies the picker's full
     * text into selectedTime through setTime and then closes the picker.
     */
    private val timePopWindow by lazy {
        PickupTimePop(mContext).apply {
            clickCallBack = {
                if (it == 1) {
                    this@LogReservationPopWindow2.setTime(text = getSelectedFullText())
                    popDismiss()
                }
            }
        }
    }

    /**
     * Blank or null means no time is chosen. It starts as "" and is reset to "" whenever no days
     * are available.
     */
    private var selectedTime: String? = ""

    /**
     * Blank text shows "预约时间 >" if days exist and "无法预约" otherwise. The confirm button is
     * re-styled after every change, because its state depends on selectedTime.
     */
    private fun setTime(text: String?) {
        selectedTime = text
        if (TextUtil.isBlankOrNullString(text)) {
            binding.reservationTime.text =
                if (timePopWindow.getDayCount() > 0) "预约时间 >" else "无法预约"
        } else {
            binding.reservationTime.text = formatTimeRange(text)
        }
        changeConfirmButtonColor()
    }

    /**
     * 格式化时间，比如
     * 日期 HH:mm-HH:mm -> 日期标签 HH:mm-HH:mm >
     * 今天且结束时间临近的时段 -> 立即上门 >
     */
    private fun formatTimeRange(text: String?): String? {
        // Expects "date start-end". For "D 09:00-11:00" the parts are D, then ["09:00","11:00"],
        // then end hour ["11","00"], giving "label(D) 09:00-11:00 >". Text missing any of these
        // parts raises an index error, which is caught, and the raw text is returned.
        if (text != null) {
            try {
                val expectTime = text.split(" ")
                val time = expectTime[1].split("-")
                val endHour = time[1].split(":")
                return if (isSameDayNear(expectTime[0], endHour = endHour[0])) {
                    "立即上门 >"
                } else
                    DateUtils.Instance.getDayLabel(expectTime[0]) + " " + time[0].split(":")[0] + ":" + time[0].split(
                        ":"
                    )[1] + "-" + endHour[0] + ":" + endHour[1] + " >"
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.debug(TAG, "")
            }
        }
        return text
    }

    /**
     * The button is enabled whenever days exist and the error page is hidden. With no time chosen
     * it stays enabled but uses the half drawable, so a tap still reaches the "请选择取件时间" toast.
     */
    private fun changeConfirmButtonColor() {
        binding.confirmButton.apply {
            if (timePopWindow.getDayCount() > 0 && binding.errorLt.visibility != View.VISIBLE) {
                background = if (TextUtil.isBlankOrNullString(selectedTime)) {
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.shape_50_solid_orange_gradient_half
                    )
                } else {
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.shape_50_solid_orange_gradient
                    )
                }
                isEnabled = true
            } else {
                background = AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.shape_50_solid_orange_gradient_half
                )
                isEnabled = false
            }
        }
    }

    /**
     * Every showing resets the time list and reopens the guide, so a previous session's slot never
     * carries over.
     */
    override fun shouPop(view: View?) {
        super.shouPop(view)
        clearTimes()
        binding.guideLayout.visibility = View.VISIBLE
        AMSSensorTracker.Companion.trackAction("B2B_APP_After_SalesReserve_click", null, null)
    }

    /**
     * Adapter holders are released only when the popup is hidden.
     */
    override fun onShowChanged(isShowing: Boolean) {
        if (isShowing.not()) {
            adapter.releaseHolders()
        }
    }

    /**
     * An empty list drives refreshTimeState into its disabled branch, which also clears
     * selectedTime.
     */
    private fun clearTimes() {
        setTimeList(ArrayList<LogTimeList.Companion.Day>())
    }

    /**
     * Replaces the rows and updates the count in the title. More than 60 items gets a fixed height
     * of 5180dp, otherwise the list wraps its content. The cast requires the recycler's layout
     * params to be ConstraintLayout.LayoutParams. Returns this for chaining.
     */
    fun setExpressList(list: ArrayList<WaitSendData>): LogReservationPopWindow2 {
        adapter.replaceData(list)
        updateListTitle()
        binding.deviceRecycler.getLayoutParams()
            .apply {
                (this as ConstraintLayout.LayoutParams).height =
                    if (adapter.itemCount > 60) {
                        DimensionUtils.dpToPxInt(5180)
                    } else {
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    }
            }
        binding.deviceRecycler.requestLayout()
        return this
    }

    var hasExpressSelected = false

    /**
     * Checks in order: the single-company label, accepting a tag of 0 or more, then the first tab
     * and then the second tab, each needing a tag above 0. When none passes, it returns 1 if the
     * first tab is selected and 2 otherwise. For example, a selected second tab with a non-Int tag
     * gets -1, fails its check and ends at the final 2.
     */
    fun getExpressCompany2(): Int {
        return if (binding.oneText.visibility == View.VISIBLE
            && getCompanyTypeByTag(binding.oneText.tag) >= 0
        ) {
            LogUtil.debug(
                TAG,
                "getExpressCompany = oneTv = " + getCompanyTypeByTag(binding.oneText.tag) + " - " + binding.oneText.text
            )
            getCompanyTypeByTag(binding.oneText.tag)
        } else if (binding.selectOneButton.isSelected && getCompanyTypeByTag(binding.selectOneButton.tag) > 0) {
            LogUtil.debug(
                TAG,
                "getExpressCompany = selectOneButton = " + getCompanyTypeByTag(binding.selectOneButton.tag) + " - " + binding.selectOneButton.text
            )
            getCompanyTypeByTag(binding.selectOneButton.tag)
        } else if (binding.selectTwoButton.isSelected && getCompanyTypeByTag(binding.selectTwoButton.tag) > 0) {
            LogUtil.debug(
                TAG,
                "getExpressCompany = selectTwoButton = " + getCompanyTypeByTag(binding.selectTwoButton.tag) + " - " + binding.selectTwoButton.text
            )
            getCompanyTypeByTag(binding.selectTwoButton.tag)
        } else if (binding.selectOneButton.isSelected) {
            LogUtil.debug(TAG, "getExpressCompany = 1")
            1
        } else {
            LogUtil.debug(TAG, "getExpressCompany = 2")
            2
        }
    }

    /**
     * Returns the adapter's earliest order number, not a company.
     */
    fun getExpressCompany(): String {
        return adapter.getEarliestOrderNo()
    }

    /**
     * Returns the adapter's order numbers as a JSON array.
     */
    fun getCompanyJsonArray(): JSONArray? {
        return adapter.getOrderNos()
    }

    /**
     * A tag that is not an Int, including null, makes the cast throw; the exception is caught and
     * -1 is returned.
     */
    private fun getCompanyTypeByTag(tag: Any?): Int {
        var type = -1
        try {
            LogUtil.debug(TAG, "getCompanyTypeByTag = $tag")
            type = tag as Int
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    fun setTipText(tip: String?): LogReservationPopWindow2 {
        binding.reservationContent.text = tip
        return this
    }

    fun setTipColor(color: Int): LogReservationPopWindow2 {
        binding.reservationContent.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    fun showTimePop(view: View) {
        timePopWindow.shouPop(view)
    }

    /**
     * Pushes the days into the picker first, because refreshTimeState decides everything from the
     * picker's day count. Returns this for chaining.
     */
    fun setTimeList(list: ArrayList<LogTimeList.Companion.Day>): LogReservationPopWindow2 {
        timePopWindow.updateData(list)
        refreshTimeState()
        return this
    }

    /**
     * When days exist, setTime is reapplied with the current selectedTime, so a chosen slot
     * survives a refresh, and the default tip is restored. When there are none, the time row is
     * disabled, the selection is cleared and an open picker is dismissed.
     */
    private fun refreshTimeState() {
        if (timePopWindow.getDayCount() > 0) {
            binding.reservationTime.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.orange_FF4C00
                )
            )
            binding.reservationTime.setEnabled(true)
            setTime(text = selectedTime)
            setTipText("以物流公司上门时间为准")
                .setTipColor(R.color.text_color_gray_999999)
        } else {
            binding.reservationTime.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.text_color_gray_999999
                )
            )
            binding.reservationTime.setEnabled(false)
            setTime("")
            timePopWindow.popDismiss()
        }
    }

    /**
     * Returns the date and the start time only, so "D 09:00-11:00" becomes "D 09:00". Text without
     * a space, including "", fails at index 1; the error is caught and the stored text is returned
     * unchanged ("" when null).
     */
    fun getTime(): String {
        val time = selectedTime
        if (time != null) {
            try {
                val expectTime = time.split(" ")
                val minutes = expectTime[1].split("-")
                val params = "${expectTime[0]} ${minutes[0]}"
                LogUtil.debug(TAG, "params = $params")
                return params
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return selectedTime ?: ""
    }

    private fun updateListTitle() {
        binding.recyclerTitleText.text = "同包裹物品列表 (" + adapter.itemCount + ")"
    }

    /**
     * Function object passed to lazy, so it runs once, when the adapter is first accessed.
     */
    private object AdapterInitializer : Function0<AfterSaleWaitSendDeviceAdapter> {
        override fun invoke(): AfterSaleWaitSendDeviceAdapter {
            return AfterSaleWaitSendDeviceAdapter().apply {
                setCheckable(false)
            }
        }
    }

    companion object {
        private const val TAG = "LogReservationPopWindow"
    }
}
