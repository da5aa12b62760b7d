/*
 * Shows a full-height popup for booking a courier pickup of a seller's goods and reports the
 * user's choices back to the caller. createView inflates the layout, binds every view and wires
 * the clicks, and the init block then fills in fixed texts and default states. Each onShown
 * changes the status bar, slides the panel in and resets the choice to the first carrier and first
 * way, and each dismiss restores the status bar and clears the reservation. Callers fill the
 * address, reservation and tracking details through setters. Confirm and reserve-again taps go out
 * through TypeClickListener, and carrier taps go out through selectCallback.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util2.DateUtil
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TranslateAnimUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.SellerLogRecord
import com.dh.auction.bean.SellerReservation

/**
 * 卖家预约物流弹窗
 */
class SellerReservationLogPopWindow constructor(context: Context) : BasePopWindow(context) {

    /**
     * Full-screen backdrop; a tap on it dismisses the popup (see bindClickListeners).
     */
    private lateinit var mainLayout: ConstraintLayout

    /**
     * The visible panel. It is the only view that slideIn animates, and its own empty click
     * listener stops taps inside it from reaching mainLayout.
     */
    lateinit var innerLayout: ConstraintLayout
    lateinit var titleText: TextView
    lateinit var backImage: ImageView

    /**
     * 接收物流
     */
    lateinit var receiveLayout: ConstraintLayout

    lateinit var logTitleTextView: TextView
    lateinit var changeAddressBt: TextView

    /**
     * 新增地址按钮
     */
    lateinit var addNewAddressTv: TextView

    lateinit var logAddress: TextView
    lateinit var logNamePhone: TextView

    /**
     * Carrier switch. Its visibility is one of the three conditions checked by
     * refreshWayGroupVisibility.
     */
    lateinit var selectLayout: ConstraintLayout
    lateinit var selectButtonOne: TextView
    lateinit var checkViewOne: View
    lateinit var selectButtonTwo: TextView
    lateinit var checkViewTwo: View


    /**
     * Two-option group for the pickup way. It is shown only when selectLayout is visible, carrier
     * 1 is selected and wayEnabled is true.
     */
    lateinit var wayRadioGroup: ConstraintLayout
    lateinit var wayCheckedOne: TextView
    lateinit var wayCheckedTwo: TextView
    lateinit var wayCheckedIconOne: ImageView
    lateinit var wayCheckedIconTwo: ImageView

    lateinit var serviceTitleText: TextView
    lateinit var serviceContentText: TextView
    lateinit var chargingTitleText: TextView
    lateinit var chargingContentText: TextView
    lateinit var label: TextView

    /**
     * 预约取件时间模块
     */
    lateinit var reLayout: ConstraintLayout
    lateinit var reTitle: TextView
    lateinit var reTime: TextView
    lateinit var reContent: TextView

    lateinit var reservationLayout: ConstraintLayout

    lateinit var reservationTitleText: TextView
    lateinit var reservationChargingAgainButton: TextView

    lateinit var reservationLogNameText: TextView
    lateinit var logNoCopyImage: ImageView
    lateinit var reservationLogNoText: TextView

    lateinit var reservationLogTimeTitleText: TextView
    lateinit var reservationLogTimeContentText: TextView

    lateinit var recordTitle: TextView
    lateinit var recordContent: TextView

    lateinit var confirmButton: TextView

    /**
     * Anchor passed to show. It stays null until the first show, and onWayTwoClick uses it to
     * anchor the tip popup.
     */
    private var rootView: View? = null

    private var typeListener: TypeClickListener? = null

    /**
     * Third gate for the way group, set only through setWayEnabled.
     */
    private var wayEnabled = false

    /**
     * Current reservation data. It decides the pickup-time texts and whether confirm is enabled,
     * and resetState sets it back to null on every dismiss.
     */
    private var reservation: SellerReservation? = null

    var directAddress: DirectAddressTotalBean.DirectAddressBean? = null
    var logRecord: SellerLogRecord? = null
    private var selectCallback: ((Int, Int) -> Unit)? = null
    var extraInfo: String? = null

    /**
     * The TipPopup is built on first access to popWindow only. A click callback value of 2 calls
     * popDismiss, and any other value is only logged.
     */
    private val popWindowLazy = lazy {
        TipPopup(context).apply {
            setClickCallBack {
                LogUtil.debug(TAG, "TipPopWindow = $it")
                if (2 == it) {
                    popDismiss()
                }
            }
        }
    }

    val popWindow: TipPopup
        get() = popWindowLazy.value

    interface TypeClickListener {
        fun onTypeClick(type: Int)

    }

    /**
     * Reads views bound in bindViews, so createView must have run before this block; otherwise the
     * lateinit access throws.
     */
    init {

        innerLayout.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(context, R.color.gray_F5F6F8),
            16
        )
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        setFocusable(true)
        setAnimationStyle(0)

        titleText.text = "预约物流"
        logTitleTextView.text = "寄件地址"
        selectButtonOne.text = "顺丰物流"
        selectButtonTwo.text = "京东物流"
        wayCheckedOne.text = ""
        wayCheckedTwo.text = ""
        reTitle.text = "预约取件时间"
        reContent.text = "具体取件时间以物流公司上门时间为准"
        serviceTitleText.text = "【服务时间】"
        chargingTitleText.text = "【邮费扣除说明】"
        reservationTitleText.text = "物流信息"
        reservationChargingAgainButton.text = "再次预约"
        reservationLogTimeTitleText.text = "预约时间"
        recordTitle.text = "预约取件时间"

        serviceContentText.text =
            "09:00-17:00 前预约，将当日上门\n17:00-24:00 前预约，上门时间为次日10:00\n00:00-09:00 前预约，上门时间为早上10:00"
        chargingContentText.text = "邮费将自动从货款结算中扣除，实际费用以应付物流费为准"

        selectButtonOne.setBackgroundResource(R.drawable.selector_log_back_left)
        selectButtonTwo.setBackgroundResource(R.drawable.selector_log_back_right)
        label.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(context, R.color.orange_FF4C00),
            2
        )
        // The first way is selected by default, and onShown selects it again on every show.
        selectWayType(0)
        // Each dismiss resets the status bar and drops the reservation, so stale pickup times do
        // not carry over to the next show.
        setOnDismissListener2 {
            resetState()
        }
        // Confirm starts enabled; refreshConfirmButton may turn it off once a reservation is set.
        confirmButton.isSelected = true


    }

    /**
     *  点击了确定按钮
     */
    private fun onConfirmClick(view: View) {
        // A disabled confirm (see refreshConfirmButton) swallows the tap, so no listener hears
        // about it.
        if (!confirmButton.isSelected) return
        notifyTypeClick(1)

    }

    /**
     *  点击了物流
     */
    private fun onSelectOneClick(view: View) {
        selectLogType(1)
    }

    /**
     *  点击了京东物流
     */
    private fun onSelectTwoClick(view: View) {
        selectLogType(2)
    }

    private fun resetState() {
        setStatusBarChange(false)
        // Passing null clears both pickup-time texts and re-enables confirm, because null never
        // equals the blocking string.
        setReservation(null)
    }

    /**
     *  点击了再次预约
     */
    private fun onChargingAgainClick(view: View) {
        notifyTypeClick(2)
    }

    /**
     *  点击了第一种方式
     */
    private fun onWayOneClick(view: View) {
        selectWayType(0)
    }

    /**
     *  点击了第二种方式，并弹出提示
     */
    private fun onWayTwoClick(view: View) {
        // Selects the second way first, then shows the tip anchored at rootView from the last show
        // call.
        selectWayType(1)
        popWindow.shouPop(rootView)

    }

    private fun slideIn() {
        // 500f + 100f gives 600 as the third argument, and 200L is passed last; only innerLayout
        // moves, so the backdrop stays still.
        val marginBottomAnimation = TranslateAnimUtils.createTranslate(
            0.0f,
            0.0f,
            500.0f + 100f,
            0.0f,
            200L
        )
        innerLayout.startAnimation(marginBottomAnimation)
    }

    private fun refreshConfirmButton() {
        // Confirm is disabled only when reservePickupTime equals the literal 无法预约. A null
        // reservation or any other time keeps it enabled, and the background drawable follows the
        // same flag.
        confirmButton.isSelected = "无法预约" != reservation?.reservePickupTime
        confirmButton.background = if (confirmButton.isSelected) {
            ContextCompat.getDrawable(context, R.drawable.shape_50_solid_orange_gradient)
        } else {
            ContextCompat.getDrawable(context, R.drawable.shape_50_solid_orange_gradient_half)
        }
    }

    private fun refreshReservationTexts() {
        val res = reservation
        // With no reservation both texts are set to empty strings rather than "--", unlike the
        // tracking-info setters below.
        if (res != null) {
            setReTime(res.reservePickupTime)
            setReContent(res.promptCopy)
        } else {
            setReTime("")
            setReContent("")
        }
    }


    private fun bindViews(root: View) {
        // Every lookup uses !!, so a layout missing any of these ids fails here with a
        // NullPointerException while the view is created.
        mainLayout = root.findViewById<ConstraintLayout>(R.id.id_seller_order_log_main_layout)!!
        innerLayout = root.findViewById<ConstraintLayout>(R.id.id_seller_order_inner_layout)!!
        titleText = root.findViewById<TextView>(R.id.id_seller_order_title_text)!!
        backImage = root.findViewById<ImageView>(R.id.id_seller_order_log_close_image)!!

        receiveLayout = root.findViewById<ConstraintLayout>(R.id.id_seller_order_log_receive_layout)!!
        logTitleTextView = root.findViewById<TextView>(R.id.id_receive_title_text)!!
        changeAddressBt = root.findViewById<TextView>(R.id.change_address_bt)!!
        addNewAddressTv = root.findViewById<TextView>(R.id.add_address_tv)!!
        logAddress = root.findViewById<TextView>(R.id.id_receive_address_text)!!
        logNamePhone = root.findViewById<TextView>(R.id.id_receive_name_phone_info_text)!!

        selectLayout = root.findViewById<ConstraintLayout>(R.id.id_log_select_layout)!!
        selectButtonOne = root.findViewById<TextView>(R.id.id_log_select_one_button)!!
        selectButtonTwo = root.findViewById<TextView>(R.id.id_log_select_two_button)!!
        wayRadioGroup = root.findViewById<ConstraintLayout>(R.id.rate_group)!!
        wayCheckedOne = root.findViewById<TextView>(R.id.radio_one)!!
        wayCheckedTwo = root.findViewById<TextView>(R.id.radio_two)!!
        wayCheckedIconOne = root.findViewById<ImageView>(R.id.checked_one)!!
        wayCheckedIconTwo = root.findViewById<ImageView>(R.id.checked_two)!!

        checkViewOne = root.findViewById<View>(R.id.bottom_line_one)!!
        checkViewTwo = root.findViewById<View>(R.id.bottom_line_two)!!

        serviceTitleText = root.findViewById<TextView>(R.id.id_log_service_time_title_text)!!
        serviceContentText = root.findViewById<TextView>(R.id.id_log_service_time_content_text)!!

        chargingTitleText = root.findViewById<TextView>(R.id.id_log_service_charging_title_text)!!
        chargingContentText = root.findViewById<TextView>(R.id.id_log_service_charging_content_text)!!

        label = root.findViewById<TextView>(R.id.label)!!

        reLayout = root.findViewById<ConstraintLayout>(R.id.reservation_layout)!!
        reTitle = root.findViewById<TextView>(R.id.reservation_title)!!
        reTime = root.findViewById<TextView>(R.id.reservation_time)!!
        reContent = root.findViewById<TextView>(R.id.reservation_content)!!

        reservationLayout = root.findViewById<ConstraintLayout>(R.id.id_already_log_layout)!!

        reservationTitleText = root.findViewById<TextView>(R.id.id_already_log_title_text)!!
        reservationChargingAgainButton = root.findViewById<TextView>(R.id.id_reservation_again_text)!!

        reservationLogNameText = root.findViewById<TextView>(R.id.id_reservation_log_name_text)!!
        logNoCopyImage = root.findViewById<ImageView>(R.id.id_reservation_log_no_copy_image)!!
        reservationLogNoText = root.findViewById<TextView>(R.id.id_reservation_log_no_text)!!

        reservationLogTimeTitleText = root.findViewById<TextView>(R.id.id_reservation_log_time_text)!!
        reservationLogTimeContentText = root.findViewById<TextView>(R.id.id_reservation_log_time_content_text)!!

        recordTitle = root.findViewById<TextView>(R.id.record_time_text)!!
        recordContent = root.findViewById<TextView>(R.id.record_time_content_text)!!

        confirmButton = root.findViewById<TextView>(R.id.id_app_log_confirm_button)!!
    }

    private fun refreshWayGroupVisibility() {
        // All three conditions must hold. setSelectLayoutVisible does not call this method, so a
        // visibility change there takes effect only on the next selectLogType or setWayEnabled.
        if (selectLayout.isVisible && logType == 1 && wayEnabled) {
            wayRadioGroup.visibility = View.VISIBLE
        } else {
            wayRadioGroup.visibility = View.GONE
        }
    }

    /**
     * Returns 1 when carrier one is selected, 2 when carrier two is, and 0 when neither is, which
     * can only happen before the first selectLogType.
     */
    val selectedType: Int
        get() = when {
            selectButtonOne.isSelected -> 1
            selectButtonTwo.isSelected -> 2
            else -> 0
        }

    val logType: Int
        get() = selectedType.also {
            LogUtil.debug(TAG, "getLogTypeLog = $it")
        }

    private fun copyLogNo() {
        val logNo = reservationLogNoText.text.toString()
        // Nothing is copied when the shown number is blank or the "--" placeholder.
        if (TextUtil.isBlankOrNullString(logNo) || "--" == logNo) return
        TextUtil.copyToClipboard(logNo, context)
    }

    /**
     * Any type other than 1, for example 0 or 3, selects carrier two. The selected button gets the
     * dark text color and a visible underline, and the other button is greyed out with its
     * underline set to INVISIBLE so the layout keeps its space.
     */
    fun selectLogType(type: Int) {
        if (type == 1) {
            selectButtonOne.isSelected = true
            selectButtonTwo.isSelected = false
            selectButtonOne.setTextColor(ContextCompat.getColor(context, R.color.black_131415))
            selectButtonTwo.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_gray_666666
                )
            )
            checkViewOne.visibility = View.VISIBLE
            checkViewTwo.visibility = View.INVISIBLE

        } else {
            selectButtonTwo.isSelected = true
            selectButtonOne.isSelected = false
            selectButtonOne.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_gray_666666
                )
            )
            selectButtonTwo.setTextColor(ContextCompat.getColor(context, R.color.black_131415))
            checkViewOne.visibility = View.INVISIBLE
            checkViewTwo.visibility = View.VISIBLE
        }
        // The fixed service-time texts set in init are replaced here on the first carrier
        // selection and are never restored.
        serviceTitleText.text = "【预约取件时间说明】"
        serviceContentText.text =
            "1、默认预约最近1小时内的上门取件时间；\n2、若当前时间超过了快递当天的服务时间，将预约次日最早取件时间；"
        reLayout.visibility = View.VISIBLE
        refreshWayGroupVisibility()
        // Reports action 1 with the carrier now selected, so onShown's selectLogType(1) also fires
        // the callback on every show.
        selectCallback?.invoke(1, selectedType)
    }

    fun setStatusBarChange(change: Boolean) {
        // If context is not a BaseStatusActivity the cast throws, the exception is printed, and
        // the status bar is left unchanged.
        try {
            (context as BaseStatusActivity).setPopShowChangeStatusBar(change)
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Type 0 selects the first way; any other value selects the second. The check icons use
     * INVISIBLE, so the row widths do not change.
     */
    fun selectWayType(type: Int) {
        if (type == 0) {
            wayCheckedOne.isSelected = true
            wayCheckedTwo.isSelected = false
            wayCheckedIconOne.visibility = View.VISIBLE
            wayCheckedIconTwo.visibility = View.INVISIBLE
        } else {
            wayCheckedTwo.isSelected = true
            wayCheckedOne.isSelected = false
            wayCheckedIconOne.visibility = View.INVISIBLE
            wayCheckedIconTwo.visibility = View.VISIBLE

        }
    }

    /**
     * Example: a blank address with isDirect true hides the address, name/phone and change button
     * and shows the add-address button. The same address with isDirect false keeps the address
     * rows visible and shows "--".
     */
    fun setLogAddress(address: String?, isDirect: Boolean = false) {
        val showAddress = if (TextUtil.isBlankOrNullString(address)) {
            if (isDirect) {
                changeAddressBt.visibility = View.INVISIBLE
                addNewAddressTv.visibility = View.VISIBLE
                logAddress.visibility = View.INVISIBLE
                logNamePhone.visibility = View.INVISIBLE
            } else {

                // The change button is shown only when it already has text. It is never hidden on
                // this branch, so it keeps whatever visibility it had before.
                if (!TextUtil.isBlankOrNullString(changeAddressBt.text.toString())) {
                    changeAddressBt.visibility = View.VISIBLE
                }
                addNewAddressTv.visibility = View.INVISIBLE
                logAddress.visibility = View.VISIBLE
                logNamePhone.visibility = View.VISIBLE
            }
            "--"

        } else {
            if (!TextUtil.isBlankOrNullString(changeAddressBt.text.toString())) {
                changeAddressBt.visibility = View.VISIBLE
            }
            addNewAddressTv.visibility = View.INVISIBLE
            logAddress.visibility = View.VISIBLE
            logNamePhone.visibility = View.VISIBLE
            address

        }
        logAddress.text = showAddress
    }

    fun setLogNamePhoneText(namePhone: String?) {
        val showAddress = if (TextUtil.isBlankOrNullString(namePhone)) {
            "--"

        } else {
            namePhone

        }
        logNamePhone.text = showAddress
    }

    /**
     * GONE removes the row from the layout. Call setWayEnabled or selectLogType afterwards if the
     * way group must follow this change.
     */
    fun setSelectLayoutVisible(visible: Boolean) {
        if (visible) {
            selectLayout.visibility = View.VISIBLE
        } else {
            selectLayout.visibility = View.GONE
        }
    }

    fun setTypeListener(listener: TypeClickListener) {
        typeListener = listener
    }

    fun notifyTypeClick(type: Int) {
        LogUtil.debug(TAG, "click type = $type")
        // Nothing happens when no listener has been set.
        typeListener?.onTypeClick(type)// 1 确定 2 再次预约
    }

    /**
     * Inflated without a parent, so no layout params from a container are applied to the root
     * here.
     */
    override fun createView(): View {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.pop_window_seller_log_charge, null, false)
        bindViews(root)
        bindClickListeners()
        return root
    }

    fun setWayEnabled(enabled: Boolean) {
        wayEnabled = enabled
        refreshWayGroupVisibility()
    }

    fun setReservationVisible(visible: Boolean) {
        if (visible) {
            reservationLayout.visibility = View.VISIBLE
        } else {
            reservationLayout.visibility = View.GONE
        }
    }

    fun setReservation(reservation: SellerReservation?) {
        // Stores the reservation first, because both refresh methods read the field rather than
        // the argument.
        this.reservation = reservation
        refreshReservationTexts()
        refreshConfirmButton()
    }

    fun getSendStartTime(): String {
        // Falls back to an empty string when no reservation is set, including after any dismiss.
        return reservation?.sendStartTime ?: ""
    }

    fun isTimeOutWarn(): Boolean {
        // False when no reservation is set.
        return reservation?.timeOutWarn ?: false
    }

    fun setConfirmText(text: String?) {
        confirmButton.text = text
    }


    fun setReTime(text: String?) {
        reTime.text = text
    }

    fun setReContent(text: String?) {
        reContent.text = text
    }

    fun setReservationLogName(text: String?) {
        // Blank or null input shows "--"; copyLogNo treats that placeholder as nothing to copy.
        reservationLogNameText.text =
            if (TextUtil.isBlankOrNullString(text)) "--" else text
    }

    fun setReservationLogNo(logNo: String?) {
        reservationLogNoText.text =
            if (TextUtil.isBlankOrNullString(logNo)) "--" else logNo
    }

    /**
     * A null time is formatted as 0 rather than shown as "--".
     */
    fun setReservationLogTime(savedTime: Long?) {
        reservationLogTimeContentText.text =
            DateUtil.formatTime(savedTime ?: 0, "yyyy-MM-dd HH:mm:ss")
    }

    fun setRecordContent(text: String?) {
        recordContent.text = text
    }

    /**
     * Called from selectLogType with action 1 and the selected carrier (1 or 2) as
     * invoicePropertyType.
     */
    fun setSelectCallback(callBack: ((action: Int, invoicePropertyType: Int) -> Unit)?) {
        selectCallback = callBack
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    private fun bindClickListeners() {
        // Both the backdrop and the close image dismiss, which triggers resetState through the
        // dismiss listener set in init.
        mainLayout.setOnClickListener { _ -> dismiss() }
        innerLayout.setOnClickListener { _ -> }// 拦截下
        backImage.setOnClickListener { _ -> dismiss() }
        logNoCopyImage.setOnClickListener { _ -> copyLogNo() }
        confirmButton.setOnClickListener { _ -> onConfirmClick(confirmButton) }
        selectButtonOne.setOnClickListener { _ -> onSelectOneClick(selectButtonOne) }
        selectButtonTwo.setOnClickListener { _ -> onSelectTwoClick(selectButtonTwo) }
        reservationChargingAgainButton.setOnClickListener { _ -> onChargingAgainClick(reservationChargingAgainButton) }
        wayCheckedOne.setOnClickListener { _ -> onWayOneClick(wayCheckedOne) }
        wayCheckedTwo.setOnClickListener { _ -> onWayTwoClick(wayCheckedTwo) }
    }


    override fun onShown() {
        // Runs on each show, in this order: status bar, slide-in animation, then a reset to
        // carrier 1 and way 0, which also fires selectCallback.
        setStatusBarChange(true)
        slideIn()
        selectLogType(1)
        selectWayType(0)
    }

    override fun show(sibling: View) {
        // The sibling is stored only after the base show returns; onWayTwoClick later uses it to
        // anchor the tip popup.
        super.show(sibling)
        rootView = sibling

    }

    companion object {
        private const val TAG = "SellerReservationLogPopWindow"
    }
}
