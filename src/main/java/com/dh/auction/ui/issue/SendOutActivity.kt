/*
 * Drives the ship-out screen, where the user picks a delivery mode (1 express, 2 platform
 * face-to-face) and, for express, a courier option (1 and 2 door pickup, 3 self-sent with a
 * tracking number). Each tap re-runs the same chain: selection update, address view refresh, click
 * rebinding, then confirm button refresh. checkInputValid is the single validation gate. It runs
 * silently to tint the button and with toasts on submit. Submitting a pickup first asks the server
 * for a recommended depository, whose dialog either reselects a depository through
 * RecommendDialogListener or falls through to onConfirm. onConfirm shows a summary popup and
 * records tracking, and accepting the popup submits through confirmScope, which refreshes other
 * screens and finishes.
 */
package com.dh.auction.ui.issue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dh.auction.R
import com.dh.auction.bean.BeanAddress
import com.dh.auction.ui.flutter.MyFlutterActivity

import androidx.appcompat.content.res.AppCompatResources
import dialog.RecommendDepositoryDialog
import event.OrderRefreshEvent

import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

import app.tracking.OrderTrack

import app.util2.KeyboardResizer
import app.util2.LogUtil
import app.popup.AddressPopup

import app.util2.ToastUtils
import app.util2.TextUtil

/** 发货页：选择发货方式、快递方式与地址后提交发货。 */
open class SendOutActivity : SendOutDataBinding() {

    /** 当前选中的寄件地址 */
    var location: String = ""

    /** 是否为修改预约页（SendOutChangeActivity 置为 true） */
    var modifyMode: Boolean = false

    // 发货地址选择弹窗，首次使用时创建
    private val popWindow: AddressPopup by lazy {
        // Created on first access; the address and dismiss callbacks are wired once here, so every
        // later show reuses them.
        AddressPopup(this).apply {
            setAddressListener { province, city, district ->
                onAddressPicked(this@SendOutActivity, province, city, district)
            }
            setOnDismissListener2 {
                onPopHidden(this@SendOutActivity)
            }
        }
    }

    // 推荐仓库弹窗，首次使用时创建
    private val recommendDialog by lazy { RecommendDepositoryDialog(this) }

    private fun onAddressPicked(
        activity: SendOutActivity,
        province: BeanAddress?,
        city: BeanAddress?,
        district: BeanAddress?
    ) {
        // Only the province name of the pick reaches updateLocation; city and district are
        // dropped.
        activity.updateLocation(province?.name)
    }

    private fun onPopHidden(activity: SendOutActivity) {
        // Undoes the status-bar change that bindAddressClicks applies when it shows the popup.
        activity.setPopShowChangeStatusBar(false)
    }


    /** 初始化数据与默认选项 */
    private fun initRes() {
        // Starts in express delivery with courier option 1, so the first render is the door-pickup
        // layout.
        updateDeliveryMode(1)
        applyLogisticsSelection(1)
        loadOrderDetail()

        // 底部面板高度需要在布局完成后获取
        binding?.let { b ->
            b.bottomLayout.post {
                // Runs inside post so the panel has been measured; read earlier, its height would
                // still be zero. Any exception from the resizer is only printed.
                try {
                    KeyboardResizer.get(this).setBottomHeight(b.bottomLayout.height)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each option tap runs the refresh chain in a fixed order. The selection update comes first,
     * because refreshAddressViews and bindAddressClicks read the new modes and the selected state
     * of discountOne. refreshConfirmButton comes last so it validates the final state.
     */
    private fun bindListeners() {
        binding?.apply {
            discountOne.setOnClickListener {
                updateDeliveryMode(1)
                applyLogisticsSelection(1)
                refreshAddressViews()
                bindAddressClicks()
                refreshConfirmButton()
                // The adapter flag is true only for the door-pickup options (discountOne, logOne,
                // logTwo) and false for face-to-face and option 3.
                addressAdapter.setDeliveryMode(true)
            }
            // Switching to face-to-face keeps the previous courier option, unlike discountOne,
            // which resets it to 1; the location lookup starts at once.
            discountTwo.setOnClickListener {
                updateDeliveryMode(2)
                refreshAddressViews()
                bindAddressClicks()
                refreshConfirmButton()
                addressAdapter.setDeliveryMode(false)
                showAddressSelector()
            }
            logOneText.setOnClickListener {
                applyLogisticsSelection(1)
                refreshAddressViews()
                bindAddressClicks()
                refreshConfirmButton()
                addressAdapter.setDeliveryMode(true)
            }
            logTwoText.setOnClickListener {
                applyLogisticsSelection(2)
                refreshAddressViews()
                bindAddressClicks()
                refreshConfirmButton()
                addressAdapter.setDeliveryMode(true)
            }
            // Option 3 needs a hand-picked location, so like discountTwo it starts the location
            // lookup right away.
            logThreeText.setOnClickListener {
                applyLogisticsSelection(3)
                refreshAddressViews()
                bindAddressClicks()
                refreshConfirmButton()
                addressAdapter.setDeliveryMode(false)
                showAddressSelector()
            }

            locationImage.setOnClickListener {
                showAddressSelector()
            }
            locationText.setOnClickListener {
                showAddressSelector()
            }

            etKeyword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Re-evaluates the button on every edit because option 3 requires a non-blank
                // tracking number.
                override fun afterTextChanged(s: Editable?) {
                    refreshConfirmButton()
                }
            })

            confirmButton.setOnClickListener {
                tryConfirm()
            }

            // Reacts only to delivery types 1 and 2 from the adapter. For express with a pickup
            // option, the pickup time slots are reloaded before checkStationTip runs.
            addressAdapter.setOnSelectedChange { deliveryType ->
                if (deliveryType == 1 || deliveryType == 2) {
                    refreshConfirmButton()
                    if (getDeliveryMode() == 1) {
                        when (getLogisticsMode()) {
                            1, 2 -> loadSliceTimeSpace()
                            else -> Unit
                        }
                    }
                    checkStationTip()
                }
            }

        }
    }

    /** 在平台仓库列表中选中指定 id 的仓库 */
    fun selectDepository(id: Long) {
        // Walks the whole list and passes every entry whose non-null id equals the given id to the
        // adapter with type 1; with no match no adapter call is made. Called from
        // RecommendDialogListener, it does not resubmit, so the user taps confirm again after the
        // switch.
        addressAdapter.getDataList().forEachIndexed { index, depository ->
            val depositoryId = depository.id
            if (depositoryId != null && depositoryId == id) {
                addressAdapter.selectDepository(index, depository, 1)
            }
        }
    }


    /** 定位当前位置，成功后以所在省份作为寄件地址 */
    private fun showAddressSelector() {
        // Only a successful location fix updates the location, and only with its province; on
        // failure the label and location keep their previous values.
        startLocation { success, province, city, district ->
            if (success) {
                updateLocation(province)
            }
        }
    }

    /** 是否选择了快递发货且为上门取件方式 */
    private fun isAddressModeSelected(): Boolean {
        // Reads the view's selected state rather than getDeliveryMode. Example: express selected
        // with option 2 gives true, while option 3 gives false.
        val selectedMode = binding?.discountOne?.isSelected == true
        return selectedMode && (getLogisticsMode() == 1 || getLogisticsMode() == 2)
    }

    /** 刷新发货地址区域的文案与箭头显示。 */
    protected fun refreshAddressViews() {
        val addressMode = isAddressModeSelected()

        // Outside door pickup the address is hand-picked, so any earlier location is discarded and
        // checkInputValid fails until updateLocation sets it again.
        if (!addressMode) {
            location = ""
            binding?.sendWayContent?.text = "选择寄件地址"
            binding?.addressArrow?.visibility = View.VISIBLE
            return
        }
        // The arrow is hidden in pickup mode because bindAddressClicks leaves no popup on these
        // views there.
        binding?.addressArrow?.visibility = View.INVISIBLE
        // With a saved pickup address, the depository list is reloaded for its province; otherwise
        // a default address is requested.
        if (selectedAddress != null) {
            loadDepositAddressList(getIntentOrderNo(), selectedAddress?.province)
            refreshAddressViewPlain()
        } else {
            loadDirectDefaultAddress()
        }
    }

    /** 绑定发货地址区域的点击事件，只有手填寄件地址的方式才弹出地址选择。 */
    private fun bindAddressClicks() {
        // The popup is offered for face-to-face and for option 3, the two cases that validate the
        // location field; pickup modes rely on selectedAddress instead.
        if (getDeliveryMode() == 2 || (getDeliveryMode() == 1 && getLogisticsMode() == 3)) {
            binding?.sendWayContent?.setOnClickListener {
                popWindow.show(binding?.bottomLayout)
                setPopShowChangeStatusBar(true)
            }
            binding?.addressArrow?.setOnClickListener {
                popWindow.show(binding?.bottomLayout)
                setPopShowChangeStatusBar(true)
            }
        } else {
            // Empty listeners replace the earlier ones, so after switching back to pickup a tap no
            // longer opens the popup.
            binding?.sendWayContent?.setOnClickListener { }
            binding?.addressArrow?.setOnClickListener { }
        }
    }


    /**
     * A time change can flip validity, so the button tint is re-derived after the base class
     * stores the time.
     */
    override fun setSendTime(time: String?, changed: Boolean) {
        super.setSendTime(time, changed)
        refreshConfirmButton()
    }

    override fun refreshAddressView() {
        super.refreshAddressView()
        refreshConfirmButton()
    }

    /** 接收地址选择回调并更新文案。 */
    fun updateLocation(locationText: String?) {
        LogUtil.debug("SendOutActivity", "updateLocation = ${locationText}")
        // Also reloads the depository list, for the new province, or with an empty province when
        // cleared.
        binding?.sendWayContent?.text = if (TextUtil.isBlankOrNullString(locationText)) {
            loadDepositAddressList(getIntentOrderNo(), "")
            location = ""
            "选择寄件地址"
        } else {
            loadDepositAddressList(getIntentOrderNo(), locationText)
            // The non-null assertion is reached only after the blank-or-null check returned false.
            location = locationText!!
            locationText
        }
        refreshConfirmButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result triggers a silent re-validation of the button tint.
        refreshConfirmButton()
    }

    /** 根据运输方式和配送状态刷新确认按钮的可用效果。 */
    protected fun refreshConfirmButton() {
        // Only the tint changes. The button stays clickable, and tryConfirm validates again with
        // toasts, so tapping a half-tinted button shows what is missing.
        binding?.confirmButton?.background = if (checkInputValid(false)) {
            AppCompatResources.getDrawable(
                this,
                R.drawable.shape_50_solid_orange_gradient
            )
        } else {
            AppCompatResources.getDrawable(
                this,
                R.drawable.shape_50_solid_orange_gradient_half
            )
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, toasting its message only when
     * toast is true. Pickup options need selectedAddress, selectedTime and a selected depository,
     * while face-to-face needs only location. Example: express, option 3, tracking number entered
     * but location empty gives false with the address message.
     */
    private fun checkInputValid(toast: Boolean): Boolean {
        val deliveryMode = getDeliveryMode()
        val courierType = getLogisticsMode()

        if (deliveryMode != 1 && deliveryMode != 2) {
            if (toast) {
                ToastUtils.showCenterToast("请选择发货方式")
            }
            return false
        }

        if (deliveryMode == 1) {
            when (courierType) {
                1, 2 -> {
                    if (selectedAddress == null) {
                        if (toast) {
                            ToastUtils.showCenterToast("请选择发货地址")
                        }
                        return false
                    }
                    if (TextUtil.isBlankOrNullString(selectedTime)) {
                        if (toast) {
                            ToastUtils.showCenterToast("请选择预约上门时间")
                        }
                        return false
                    }
                    val depository = addressAdapter.getSelectedDepository()
                    if (depository == null) {
                        if (toast) {
                            ToastUtils.showCenterToast("请选择平台收货地址")
                        }
                        return false
                    }
                }

                3 -> {
                    val trackingNo = binding?.etKeyword?.text?.toString()
                    if (TextUtil.isBlankOrNullString(trackingNo)) {
                        if (toast) {
                            ToastUtils.showCenterToast("请输入寄件物流单号")
                        }
                        return false
                    }

                    if (TextUtil.isBlankOrNullString(location)) {
                        if (toast) {
                            ToastUtils.showCenterToast("请选择发货地址")
                        }
                        return false
                    }
                    // Option 3 returns here, so it never reaches the final fallthrough.
                    return true
                }

                else -> {

                    // Any other courier value, including none chosen yet, fails.
                    if (toast) {
                        ToastUtils.showCenterToast("请选择快递方式")
                    }
                    return false
                }
            }
        } else {
            // A mode that passed the first check and is not express is 2, and it needs only a
            // location.
            if (TextUtil.isBlankOrNullString(this.location)) {
                if (toast) {
                    ToastUtils.showCenterToast("请选择发货地址")
                }
                return false
            }
        }

        return true
    }

    /**
     * Face-to-face and option 3 skip the depository recommendation and go straight to onConfirm;
     * pickup options ask the server first.
     */
    private fun tryConfirm() {
        if (!checkInputValid(true)) {
            return
        }

        val deliveryMode = getDeliveryMode()
        val courierType = getLogisticsMode()

        if (deliveryMode == 2 || courierType == 3) {
            onConfirm()
        } else {
            checkRecommendDepository(deliveryMode, courierType)
        }

    }

    /** 显示发货信息确认弹窗，确认后提交发货 */
    private fun showDeliveryPopup(from: Int, courierType: Int) {
        // The content depends on from and the current courier option. Option 3 shows the tracking
        // number and the hand-picked location. Pickup options show the formatted time, the joined
        // selectedAddress fields, and the depository name with its support type. Face-to-face
        // hides the second row and shows only location.
        confirmDeliveryPop
            .setThirdValue(
                "${getDeviceNum()}件"
            )
            .setShippingMethodLabel("发货方式")
            .setFifthValue(if (from == 1) getLogisticsName() else "平台面交")
            .setPickupTimeLabel(
                if (from == 1) {
                    if (getLogisticsMode() == 3) "物流单号" else "取件时间"
                } else ""
            )
            .setFourthValue(
                if (from == 1) {
                    if (getLogisticsMode() != 3) formatTimeLabelPlain(
                        selectedTime
                    ) else binding?.etKeyword?.text?.toString() ?: ""
                } else ""
            )
            .setSecondRowVisible(from == 1)
            .setSenderAddressLabel("发货地址")
            .setSecondaryValue(if ((from == 1 && getLogisticsMode() == 3) || from == 2) location else "${selectedAddress?.province}${selectedAddress?.city}${selectedAddress?.county}${selectedAddress?.address}")
            .setReceiverAddressLabel(if (from == 1 && getLogisticsMode() != 3) "收货地址" else "")
            .setPrimaryValue(
                if (from == 1 && getLogisticsMode() != 3) "${addressAdapter.getSelectedDepository()?.depositoryName}(${addressAdapter.getSelectedDepository()?.supportType})" else ""
            )
            .setFirstRowVisible(from == 1 && getLogisticsMode() != 3)
            .setOptionCallback {
                // Option 1 only closes the popup; option 2 closes it and submits through
                // confirmScope, using the courierType computed in onConfirm.
                when (it) {
                    1 -> {
                        confirmDeliveryPop.popDismiss()
                    }

                    2 -> {
                        confirmDeliveryPop.popDismiss()
                        confirmScope(from, courierType)
                    }
                }
            }
        confirmDeliveryPop.shouPop(binding?.root)
    }


    /** 拉取推荐仓库信息，若满足条件则弹窗提示切换，否则直接确认发货。 */
    private fun checkRecommendDepository(
        deliveryMode: Int,
        courierType: Int,
    ) {
        // Launched in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // The depository id is force-unwrapped; checkInputValid has already required a
            // selected depository for the pickup options that reach here.
            val bean = getSendOutRemind(
                getReservationParams(
                    deliveryMode,
                    courierType,
                    getIntentOrderNo(),
                    2,
                    addressAdapter.getSelectedDepository()?.id!!.toInt()
                )
            )
            // When the server flags a recommendation, the dialog shows the current and recommended
            // names and its listener decides; otherwise the flow continues directly to onConfirm.
            if (bean.recommendFlag) {
                recommendDialog.apply {
                    show()
                    setContent(
                        addressAdapter.getSelectedDepository()?.depositoryName,
                        bean.recommendStandName
                    )
                    setChoiceListener(
                        RecommendDialogListener(
                            this@SendOutActivity,
                            bean
                        )
                    )
                }
            } else {
                onConfirm()
            }
        }
    }


    /**
     * 确认发货
     */
    private fun confirmScope(deliveryMode: Int, courierType: Int) {
        // A false result from reservationLog leaves the screen open with a busy toast, so the user
        // can submit again.
        lifecycleScope.launch {
            if (reservationLog(
                    getReservationParams(
                        deliveryMode,
                        courierType,
                        getIntentOrderNo(),
                        1,
                        0
                    )
                )
            ) {
                ToastUtils.showToast("提交成功")
                // The 800 ms delay lets the success toast show before leaving; the isFinishing
                // check skips the follow-up if the activity is already closing.
                binding?.root?.postDelayed(
                    {
                        if (isFinishing) {
                            return@postDelayed
                        }
                        // Posts OrderRefreshEvent for any EventBus subscriber, then opens the
                        // order detail unless this screen was launched from it.
                        val event = OrderRefreshEvent()
                        EventBus.getDefault().post(event)

                        if (!isFromDetail()) {
                            OrderDetailActivity.start(
                                this@SendOutActivity,
                                getIntentOrderNo()
                            )
                        }

                        // The Flutter detail page is told to refresh only when the method channel
                        // exists.
                        MyFlutterActivity.mMethodChannel?.run {
                            invokeMethod(
                                "DirectOrderDetailPageRefreshMethod",
                                ""
                            )
                        }
                        // RESULT_OK lets a caller that used startActivityForResult react to the
                        // completed shipment.
                        setResult(Activity.RESULT_OK)
                        finish()
                    },
                    800
                )
            } else {
                ToastUtils.showCenterToast("系统繁忙，请稍后再试~")
            }
        }
    }


    /** 处理最终确认流程：弹出发货信息确认弹窗并上报埋点。 */
    fun onConfirm() {
        // Validates again because RecommendDialogListener can call this directly, without going
        // through tryConfirm.
        if (!checkInputValid(true)) {
            return
        }
        val deliveryMode = getDeliveryMode()
        val courierMode = getLogisticsMode()

        // courierType keeps 1 or 2 for pickup, becomes 0 for any other express option, and becomes
        // -1 for face-to-face. Example: express with option 3 gives 0.
        val courierType = if (deliveryMode == 1) {
            if (courierMode != 1 && courierMode != 2) 0 else courierMode
        } else {
            -1
        }

        // The popup is only shown here; tracking below fires whether or not the user later accepts
        // it.
        showDeliveryPopup(deliveryMode, courierType)

        val orderNo = getIntentOrderNo()
        val modeName = if (deliveryMode == 1) getLogisticsName() else "平台面交"
        // Pickup reports the joined selectedAddress fields, the start time and the depository
        // name; other modes report location with an empty time and depository.
        val pickupMode = deliveryMode == 1 && (courierMode == 1 || courierMode == 2)
        val sendAddress = if (pickupMode) {
            "${selectedAddress?.province}${selectedAddress?.city}${selectedAddress?.county}${selectedAddress?.address}"
        } else {
            location
        }
        val pickupTime = if (pickupMode) getSendStartTime() else ""
        val receiveName = if (pickupMode) addressAdapter.getSelectedDepository()?.depositoryName else ""
        OrderTrack.trackFastShipping(orderNo, modeName, sendAddress, pickupTime, receiveName)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Since popWindow is lazy, reaching it here creates the popup if it was never shown.
        popWindow.setLoading(true)
    }

    /**
     * Only startActivityForResult writes this extra, so an intent from startActivity yields false;
     * false is also returned if reading the extra throws.
     */
    private fun isFromDetail(): Boolean {
        return try {
            intent.getBooleanExtra("flutter_from_detail", false)
        } catch (e: Exception) {
            false
        }
    }


    companion object {
        /**
         * Plain launch without the detail flag, so a successful submit also opens
         * OrderDetailActivity.
         */
        fun startActivity(
            context: Context,
            orderNo: String,
            deviceSum: Int,
            idArr: String
        ) {
            val intent = Intent(
                context,
                SendOutActivity::class.java
            )
            intent.putExtra(
                "intent_order_no",
                orderNo
            )
            intent.putExtra(
                "intent_device_num",
                deviceSum
            )
            intent.putExtra(
                "intent_device_array",
                idArr
            )
            context.startActivity(intent)
        }

        /**
         * fromDetail is stored as flutter_from_detail; when true, a successful submit finishes
         * without opening another order detail.
         */
        fun startActivityForResult(
            context: Activity,
            orderNo: String,
            deviceSum: Int,
            idArr: String,
            requestCode: Int,
            fromDetail: Boolean = false
        ) {
            val intent = Intent(
                context,
                SendOutActivity::class.java
            )
            intent.putExtra(
                "intent_order_no",
                orderNo
            )
            intent.putExtra(
                "intent_device_num",
                deviceSum
            )
            intent.putExtra(
                "intent_device_array",
                idArr
            )
            intent.putExtra(
                "flutter_from_detail",
                fromDetail
            )
            context.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
