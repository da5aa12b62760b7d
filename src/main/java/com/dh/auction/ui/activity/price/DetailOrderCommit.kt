/*
 * Base activity logic for buying from a price detail screen: it gates a purchase click, checks the
 * wallet and address over the network, then opens a bundle commit popup where counts, fees and
 * payment method are settled before an order is submitted. `onCommitClick` leads to
 * `checkAccountOnline`, then `checkAddressOnline`, then `showCommitPop`. From the popup, count
 * changes go through `onBuyCountCheck` and submission through `onByCommit`, and both feed server
 * response codes into `checkBuyResult`. `setPriceDetail` must run first, since it stores
 * `detailData` and binds the submit button. The `buyChecking` flag blocks popup actions while a
 * count check is in flight, and `stockInsufficient` tells the popup's dismiss listener whether to
 * hide progress.
 */
package com.dh.auction.ui.activity.price

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.BuyNoticeBean
import com.dh.auction.bean.DeliveryTimeInfo
import com.dh.auction.bean.NewWallet
import com.dh.auction.bean.PriceDetail
import com.dh.auction.bean.PriceDetail.DataBean.ConvenientData
import com.dh.auction.bean.PriceDetailBuyCheckResult
import com.dh.auction.bean.TsPayResult
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.LoginActivity
import com.dh.auction.ui.order.OrderDetailNewActivity
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils
import app.dialog.AbnormalAccountDialog
import app.dialog.PayChoiceDialog
import app.dialog.QuickPayNoticeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.popup.AddressListPickPopWindow
import app.popup.BuyNoticePopWindow
import app.popup.CommitBundlePop
import app.popup.InputNumberPopup
import app.popup.OrderCancelConfirmPopWindow
import app.popup.PictureDetailPopup
import app.popup.TipPopWindow
import app.util2.BlacklistDialogs
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.PopManager
import app.util2.TextUtil
import app.util2.ToastUtils
/**
 * Subclasses supply progress visibility, the margin gear popup and the address popup; bindings,
 * view model and adapters used here come from the inherited chain.
 */
abstract class DetailOrderCommit : BundlingSale() {

	companion object {
		private const val TAG = "DetailOrderCommit"
	}

	/**
	 * Set by checkBuyResult to true for any response code other than 0, null included; cleared
	 * after the commit popup opens and read when it is dismissed.
	 */
	private var stockInsufficient = false

	private val tipPop: TipPopWindow by lazy { TipPopWindow(this@DetailOrderCommit) }
	val statusHelper: PictureDetailPopup by lazy { PictureDetailPopup.create(this) }
	val mAddressListPickPopWindow: AddressListPickPopWindow by lazy {
		AddressListPickPopWindow(this)
	}

	/**
	 * Rebuilt on every showBuyNotice call, so it only holds the latest notice popup.
	 */
	private var noticeDialog: BuyNoticePopWindow? = null

	fun checkResultLeavePop(result: PriceDetailBuyCheckResult, isBuy: Boolean) {}

	/**
	 * Turns a stock-check response code into UI: either a tip dialog with content `m` and title
	 * `message`, or a centered toast.
	 */
	private fun checkBuyResult(result: PriceDetailBuyCheckResult, isBuy: Boolean, data: ConvenientData?) {
		val stockCount = result.data?.responseCode
		stockInsufficient = stockCount != 0
		var message: String? = ""
		// 7~12 以及购买时的 2、5 只提示 toast，1~6 的其余情况弹出提示框
		if ((!isBuy || ((stockCount != 2) && (stockCount != 5))) && stockCount !in 7..12) {
			if (stockCount in 1..6) {
				var m = ""
				val latestInfo = result.data?.latestInfo
				when (stockCount) {
					1, 4 -> m = "商品已售罄"
					2, 5 -> m = "库存不足"
					3, 6 -> m = "商品有变动"
				}
				when (stockCount) {
					1 -> message = "抱歉，您抢购的商品已被抢光"
					2 -> {
						message = if (latestInfo != null && latestInfo.isSuit) {
							"套装库存不足，请重新确认购买数量"
						} else {
							"商品库存不足，请重新确认购买数量"
						}
					}

					3 -> {
						message = if (latestInfo?.isSuit == true) {
							"套装商品有变动，请重新选购"
						} else {
							"商品有变动，请重新选购"
						}
					}

					4 -> message = "抱歉，您选购的顺手买商品已被抢光"
					5 -> message = "顺手买商品库存不足，请重新确认购买数量"
					6 -> message = "顺手买商品有变动，请重新选购"
					7, 8, 9, 10 -> {
						checkResultLeavePop(result, isBuy)
						message = ""
					}

					else -> message = ""
				}
				// Because 7..12 never reach this branch, the toast here and the 7..10 case above
				// do not fire from this method.
				when (stockCount) {
					7,8,9,10->{
						ToastUtils.showCenterToast(result.message)
					}
				}
				// The dialog appears only when a title was chosen, which happens for codes 1 to 6.
				if (!TextUtil.isBlankOrNullString(message)){
					tipPop.setContent(m)
						.setTitle(message)
						.shouPop(binding?.root)
				}

				// The listener is set again on every call; a confirm value of 1 closes the tip.
				tipPop.setOnConfirmListener {
					if (it == 1) {
						tipPop.popDismiss()
					}
				}
				// Main goods sold out (code 1) closes the commit popup, since nothing is left to
				// buy.
				if (stockCount == 1 || stockCount == 7 || stockCount == 8) {
					mCommitOrdersPopWindow.dismiss()
				}
				// On a change (3 or 6), the latest page version id is copied onto the popup's
				// detail. result.data is non-null here because the code was read from it.
				if (stockCount == 3 || stockCount == 6) {
					val origin = mCommitOrdersPopWindow.priceDetail
					if (origin != null) {
						origin.modelMerchandiseDetailPageVersionId =
							result.data!!.latestInfo?.modelMerchandiseDetailPageVersionId
					}
				}
			}
		} else {
			// Toast-only path. Codes not listed leave message as the empty string it started with.
			when (stockCount) {
				2 -> {
					message = if (result.data?.latestInfo?.isSuit == true) {
						"套装库存不足，请重新确认购买数量"
					} else {
						"商品库存不足，请重新确认购买数量"
					}
				}

				5 -> message = "顺手买商品库存不足，请重新确认购买数量"
				11, 12 -> message = "订单金额有变化，请重新确认价格明细"
				7,8,9,10->{
					message = result.message
				}
			}
			ToastUtils.showCenterToast(message)
		}
	}

	abstract fun setProgressVisible(visible: Boolean)

	/**
	 * Ignored once the activity is finishing. Otherwise the estimate goes to both the address
	 * picker and the view model before the address list is reloaded.
	 */
	fun onEstimatedDeliveryTime(process: String, isArrived: Long) {
		if (isFinishing) {
			return
		}
		mAddressListPickPopWindow.updateEstimatedTime(process, isArrived)
		detailViewModel.setEstimatedDeliveryTime(process, isArrived)
		detailViewModel.getAddressDataList(true)
		LogUtil.debug(
			TAG,
			"getEstimatedDeliveryTime = $process - $isArrived"
		)
	}

	/**
	 * Builds the commit popup from the checked convenient items and detailData at count 1, then
	 * wires its actions. Types 1/2 change counts, 6/7 open a number input, 8 shows device detail,
	 * and 3/9 submit.
	 */
	private fun showCommitPop(
		address: AddressInfo?,
		deliveryTime: DeliveryTimeInfo?,
	) {
		mCommitOrdersPopWindow.setConvenientList(convenientAdapter.checkedItems)
			.bindPriceDetail(detailData, 1)
			.resetState()
			.setActionCallback { type: Int, commitType: Int, bean: PriceDetail.DataBean?, data: ConvenientData? ->
				if (buyChecking) {
					return@setActionCallback
				}
				when (type) {
					1, 2 -> {
						LogUtil.debug(TAG, "onBuy = $type + $commitType")
						// Type 2 with count 0 means a convenient item was reduced to zero, so
						// deletion is confirmed first. Type 1 with count 0 or less is ignored.
						if (type == 2 && commitType == 0) {
							// 扣减为 0 时确认是否删除
							deleteConfirmPop.show(binding?.root)
							deleteConfirmPop.setListener { isArtRemove ->
								if (isArtRemove) {
									mCommitOrdersPopWindow.suitAdapter.removeItem(data)
									mCommitOrdersPopWindow.resetState()
								}
							}
							return@setActionCallback
						} else if (type == 1 && commitType <= 0) {
							return@setActionCallback
						}

						onBuyCountCheck(type, commitType, bean, data)
					}

					// The typed number is checked as a main-item count (type 1) for action 6 and
					// as a convenient-item count (type 2) for action 7.
					6 -> {
						numInputPop.setInputText(commitType.toString())
							.setResultListener { count ->
								onBuyCountCheck(1, count, bean, data)
							}
						numInputPop.shouPop(window.decorView)
					}

					7 -> {
						numInputPop.setInputText(commitType.toString())
							.setResultListener { count ->
								onBuyCountCheck(2, count, bean, data)
							}
						numInputPop.shouPop(window.decorView)
					}

					8 -> {
						if (data != null) {
							onDeviceDetail(getDeviceListDetail(data))
						}
					}

					// true takes the pay path in onByCommit; 9 submits without it.
					3 -> onByCommit(true)

					9 -> onByCommit(false)
				}
			}
			.setAddressAndDelivery(address, deliveryTime)
			.setAddressTipVisible(true)
			.setListener { type ->
				onPopupAction(type)
			}
			.show(binding?.rootLayout)
		// Must follow show(), because updateServiceFee does nothing while the popup is hidden.
		updateServiceFee(true)
		stockInsufficient = false
		changeStatusBarColor()
		trackBeanExposure(detailData)
	}

	abstract fun showMarginGearPopWindow(isListPick: Boolean)

	/**
	 * Address, deposit and margin actions from the popup, also blocked while a count check runs.
	 */
	private fun onPopupAction(type: Int) {
		if (buyChecking) {
			return
		}
		when (type) {
			0 -> showAddressPop(mCommitOrdersPopWindow.address)
			1 -> addDefaultAddress()// 添加默认地址
			2 -> addressAddPop(binding?.rootLayout)
			3 -> onGoToDepositPage(binding?.rootLayout)
			4 -> gotoDepositPage()
			5 -> showMarginGearPopWindow(false)
		}
	}

	/**
	 * Progress is shown before the coroutine and hidden once the wallet returns. A result code
	 * other than "0000" toasts, a closed wallet opens the recharge popup, and only an open wallet
	 * continues to the address step.
	 */
	private fun checkAccountOnline() {
		LogUtil.debug(TAG, "showProgressMain 2")
		showProgressMain(true, binding?.rootLayout)
		lifecycleScope.launch {
			val wallet = getNewWallet()
			LogUtil.debug(TAG, "showProgressMain 3")
			showProgressMain(false, binding?.rootLayout)
			if (wallet.pingAnResultCode != "0000") {
				ToastUtils.showCenterToast(wallet.message)
				return@launch
			}

			if (!wallet.openStatus) {
				showRechargePopup(binding?.rootLayout)
				return@launch
			}
			checkAddressOnline()
		}
	}

	/**
	 * Uses the cached selected address and delivery info without a request only when the delivery
	 * section is visible, the estimate flag is true and an address is selected. Otherwise the
	 * default address is fetched and the popup opens with no delivery time.
	 */
	private fun checkAddressOnline() {
		LogUtil.debug(TAG, "showProgressMain 4")
		showProgressMain(true, binding?.rootLayout)
		val address = detailViewModel.addressAdapter.findSelectedAddress()
		if (binding?.iDelivery?.mainLayout?.visibility == View.VISIBLE) {
			val response = detailViewModel.deliveryTimeInfo
			val showEstimatedDeliveryTime =
				response?.data?.showEstimatedDeliveryTime == true
			if (showEstimatedDeliveryTime && address != null) {
				LogUtil.debug(TAG, "showProgressMain 6")
				showProgressMain(false, binding?.rootLayout)
				showCommitPop(address, detailViewModel.deliveryTimeInfo)
				return
			}
		}
		lifecycleScope.launch {
			val defaultAddress = getDefaultAddress()
			LogUtil.debug(TAG, "showProgressMain 5")
			showProgressMain(false, binding?.rootLayout)
			showCommitPop(defaultAddress, null)
		}
	}

	/**
	 * Checks run in order: click throttle, popup already open, stock, login, join check, buy
	 * notices, then the wallet. The first check that fails stops the flow.
	 */
	fun onCommitClick() {
		LogUtil.debug(TAG, "showProgressMain 1")
		if (!ClickFilter.isClickAllowed()) return
		reportBuy1Click(detailData, trackPageName, pageId)

		// 已显示
		if (mCommitOrdersPopWindow.isShowing()) {
			return
		}

		val priceDetail = detailData

		priceDetail?.apply {
			// && binds tighter than ||, so this reads as (suit and suitStock ≤ 0) or (not suit and
			// stock ≤ 0). A suit with suitStock 0 therefore toasts even if stock is positive.
			if (priceDetail.isSuit && priceDetail.suitStock <= 0 || !priceDetail.isSuit && priceDetail.stock <= 0) {
				ToastUtils.showCenterToast("库存不足")
				return
			}
			if (BaseApplication.getCurrentUser() == null) {
				val go = Intent(this@DetailOrderCommit, LoginActivity::class.java)
				startActivity(go)
				return
			}

			if (!checkJoin(binding?.rootLayout)) {
				return
			}
			// The buy notice is offered for the main item, then each suit item, then each checked
			// convenient item. The first match shows it and stops; accepting it later resumes at
			// checkAccountOnline.
			if (!isSuit && isTagsV2 == 1 && PopManager.shouldShowBuyNotice()) {
				showBuyNotice()
				return
			}
			if (priceDetail.isSuit) {
				val suit = priceDetail.suitMerchandiseList
				if (!suit.isNullOrEmpty()) {
					for (sub in suit) {
						if (sub.isTagsV2 == 1 && PopManager.shouldShowBuyNotice()) {
							showBuyNotice()
							return
						}
					}
				}
			}
			if (convenientAdapter.checkedItems.isNotEmpty()) {
				for (sub in convenientAdapter.checkedItems) {
					if (sub.isTagsV2 == 1 && PopManager.shouldShowBuyNotice()) {
						showBuyNotice()
						return
					}
				}
			}
			checkAccountOnline()
		}
		// apply is skipped for null detail, so this is the only feedback in that case.
		if (priceDetail == null) {
			ToastUtils.showCenterToast("暂无物品信息")
		}
	}

	/**
	 * Stores the detail for the commit flow and fills the bundle section for a suit, or clears and
	 * hides it otherwise. The submit button is rebound each time.
	 */
	fun setPriceDetail(data: PriceDetail) {
		detailData = data.data
		binding?.let { viewBinding ->
			val suitLayout = viewBinding.bundleLayout
			var suitVisibility = View.VISIBLE
			if (data.data != null && data.data.isSuit) {
				goodsAdapter.setData(data.data.suitMerchandiseList)
				suitAdapter.setItems(data.data.suitMerchandiseList)
				skuAdapter.setItems(data.data.suitMerchandiseList)
				viewBinding.bundleNumCheck.text = data.data.showSuitCount
				viewBinding.bundleStock.text = data.data.showSuitStock
				if (TextUtil.isBlankOrNullString(data.data.shippingAddress)) {
					viewBinding.sendLt.visibility = View.GONE
					viewBinding.addressTv.text = ""
				} else {
					viewBinding.sendLt.visibility = View.VISIBLE
					viewBinding.addressTv.text = data.data.shippingAddress
				}
				val priceText = viewBinding.bundlePrice
				priceText.text = data.data.getShowSuitPrice(priceText.context)
				// The reduce icon is shown only when the suit's bulk fall price text is non-blank.
				viewBinding.reduceImage.visibility =
					if (!TextUtil.isBlankOrNullString(data.data.showSuitBulkPurchasesFallPrice)) View.VISIBLE else View.GONE
				viewBinding.reducePrice.text = data.data.showSuitBulkPurchasesFallPrice
				viewBinding.bundleInnerLayout.visibility = View.VISIBLE
				viewBinding.bundleNumCheck.isChecked = true
			} else {
				goodsAdapter.setData(null)
				suitAdapter.setItems(null)
				skuAdapter.setItems(null)
				viewBinding.bundleNumCheck.text = ""
				viewBinding.bundleStock.text = ""
				viewBinding.sendLt.visibility = View.GONE
				viewBinding.addressTv.text = ""
				viewBinding.bundlePrice.text = ""
				viewBinding.reducePrice.text = ""
				viewBinding.reduceImage.visibility = View.INVISIBLE
				viewBinding.bundleInnerLayout.visibility = View.GONE
				suitVisibility = View.GONE
			}
			suitLayout.visibility = suitVisibility
		}
		bindSubmitListener()
	}

	fun bindSubmitListener() {
		binding?.idDeviceDetailNextButton?.setOnClickListener { v: View? -> onCommitClick() }
	}

	private val payChoiceDialog: PayChoiceDialog by lazy { PayChoiceDialog(this) }
	private var buyNotice: BuyNoticeBean? = null

	/**
	 * Without this, or with null content, showBuyNotice shows nothing and the click flow stops
	 * there.
	 */
	fun setBuyNotice(buyNoticeBean: BuyNoticeBean) {
		buyNotice = buyNoticeBean
	}

	private val quickPayNoticeDialog: QuickPayNoticeDialog by lazy { QuickPayNoticeDialog(this) }

	private fun showBuyNotice() {
		if (buyNotice != null && buyNotice!!.content != null) {
			noticeDialog = BuyNoticePopWindow.create(this, buyNotice!!.content)

			noticeDialog?.setContent(buyNotice!!.content)
			noticeDialog?.setClippingDisabled()
			noticeDialog?.show(binding?.rootLayout)

			// Only a confirmed read continues to the wallet check; declining just toasts.
			noticeDialog?.setOnStateChangeListener { isBuy ->
				if (isBuy) {
					checkAccountOnline()
				} else {
					ToastUtils.showCenterToast("请先阅读购买须知")
				}
			}
		}
	}

	private var detailData: PriceDetail.DataBean? = null

	/**
	 * The status bar is half dark while either the commit popup or the address picker is showing,
	 * and normal otherwise. It is also called from the popup's dismiss listener.
	 */
	fun changeStatusBarColor() {
		if (mCommitOrdersPopWindow.isShowing()) {
			setStatusBarHalfDarkColor(true)
			return
		} else if (mAddressListPickPopWindow != null && mAddressListPickPopWindow.isShowing) {
			setStatusBarHalfDarkColor(true)
			return
		}
		setStatusTextColor(true)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Type 1 refetches fees without reloading payments. Type 7 reloads payments with
		// totalPrice×100 plus trade and shipping fees, e.g. 12, 50 and 100 give 1200+50+100=1350.
		// Other types open a pay web page.
		mPayListAdapter.getMethodAdapter().setSelectionListener { type: Int ->
			LogUtil.debug(TAG, "callback type = $type")
			when (type) {
				1 -> updateServiceFee(false)
				7 -> {
					val orderPrice = mCommitOrdersPopWindow.totalPrice * 100 +
							mCommitOrdersPopWindow.tradeServiceFee2
					getPaymentListData(mCommitOrdersPopWindow.shippingServiceFee2 + orderPrice, 4)
				}

				else -> BaseOrderPayAc.openPayWebByType(type, this@DetailOrderCommit)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		RequestOtherUtil.loadUserInfoIfNeeded(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		statusHelper.releaseAdapters()
	}

	/**
	 * While the commit popup is open, back first collapses its list, then dismisses it. super is
	 * skipped, so the activity stays open.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		LogUtil.debug(TAG, "keyCode = $keyCode")
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 选择物品时候不关闭activity
			if (mCommitOrdersPopWindow.isShowing()) {
				if (mCommitOrdersPopWindow.isListVisible) {
					mCommitOrdersPopWindow.setInfoVisible(false)
				} else {
					mCommitOrdersPopWindow.dismiss()
				}
				return false
			}
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Returning cancelled from this activity's own request still reloads addresses, since they
		// may have been edited.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_CANCELED) {
			detailViewModel.getAddressDataList(true)
		}
	}

	/**
	 * Marks the popup busy and sets buyChecking before the request. The mark is cleared only if
	 * the popup is still showing, and buyChecking is always reset.
	 */
	internal fun onBuyCountCheck(
		type: Int,
		commitType: Int,
		priceDetail: PriceDetail.DataBean?,
		data: ConvenientData?,
	) {
		mCommitOrdersPopWindow.setMarkVisible(true)
		buyChecking = true
		lifecycleScope.launch {
			val result = getCheckResult(getNumCheckParams(type, commitType, priceDetail, data, landingPageId))
			if (!isFinishing && mCommitOrdersPopWindow.isShowing()) {
				mCommitOrdersPopWindow.setMarkVisible(false)
			}
			buyChecking = false
			// Results are applied only on "0000" with data, and only while the activity is alive
			// and the popup is still showing.
			if ("0000" == result.code && result.data != null && !isFinishing && mCommitOrdersPopWindow.isShowing()) {
				val suitItem = mCommitOrdersPopWindow.suitAdapter.findByGoodsId(data, result.data?.latestInfo?.convenientlyMerchandiseList)
				checkBuyResult(result, true, suitItem)
				// The main item is rebound with the requested count on code 0, otherwise with 1.
				// Asking for 3 and getting code 2 rebinds at 1.
				if (type == 1) {
					mCommitOrdersPopWindow.bindPriceDetail(result.data?.latestInfo, if (result.data?.responseCode == 0) commitType else 1)
				} else if (type == 2) {
					if (result.data?.responseCode == 0) {
						val findItem = mCommitOrdersPopWindow.suitAdapter.findByGoodsId(data, result.data?.latestInfo?.convenientlyMerchandiseList)
						if (findItem != null) {
							findItem.buyCount = commitType
							mCommitOrdersPopWindow.suitAdapter.replaceItem(findItem)
						} else {//不存在
							mCommitOrdersPopWindow.suitAdapter.removeItem(data)
						}
					} else if (result.data?.responseCode == 4 || result.data?.responseCode == 9) {
						mCommitOrdersPopWindow.suitAdapter.removeItem(data)
					} else {
						val findItem = mCommitOrdersPopWindow.suitAdapter.findByGoodsId(data, result.data?.latestInfo?.convenientlyMerchandiseList)
						if (findItem != null) {
							if (result.data?.responseCode == 10) {
								mCommitOrdersPopWindow.suitAdapter.removeItem(data)
							} else {
								mCommitOrdersPopWindow.suitAdapter.replaceItem(findItem)
							}
						} else {//不存在
							mCommitOrdersPopWindow.suitAdapter.removeItem(data)
						}
					}
				}
				mCommitOrdersPopWindow.resetState()
				updateServiceFee(true)
			} else {
				if (!TextUtil.isBlankOrNullString(result.message)) {
					ToastUtils.showCenterToast(result.message)
				}
			}
		}
	}

	/**
	 * True only between the start and end of onBuyCountCheck's request.
	 */
	private var buyChecking = false
	/**
	 * is_reduce selects the pay path (report, require a payment method, then pay) over direct
	 * order submission.
	 */
	private fun onByCommit(is_reduce: Boolean) {

		if (is_reduce) {
			// Reported pay price is totalPrice plus the three fee fields summed and divided by 100
			// through NumberUtils.divideAndRoundLong.
			val finalReduce = mCommitOrdersPopWindow.getSliderValue()
			val payPrice = mCommitOrdersPopWindow.totalPrice +
					NumberUtils.divideAndRoundLong(
						mCommitOrdersPopWindow.tradeServiceFee2 + mCommitOrdersPopWindow.shippingServiceFee2 + mCommitOrdersPopWindow.payServiceFee2,
						100L
					)
			reportBalancePay("", finalReduce, payPrice, detailData, trackPageName)
		}
		if (is_reduce && mPayListAdapter.getMethodAdapter().selectedPaymentType == null) {
			ToastUtils.showCenterToast("请选择支付方式")
			return
		}

		mCommitOrdersPopWindow.setMarkVisible(true)
		lifecycleScope.launch {

			val body = getBuyParamsObj(
				mCommitOrdersPopWindow.getSliderValue(), mCommitOrdersPopWindow.priceDetail,
				mCommitOrdersPopWindow.suitAdapter.items, mCommitOrdersPopWindow.address
			)
			val pageId = landingPageId

			// landingPageId is sent only when positive; entranceId is left out when entranceType
			// is 1.
			if (pageId != null) {
				if (pageId > 0) {
					body.put("landingPageId", pageId)
				}
			}
			body.put("entranceType", entranceType)
			body.put("buyWay", buyWay)
			if (entranceType != null && entranceType == 1) {

			} else {
				body.put("entranceId", entranceId)
			}

			// Fee fields are added only from a cached fee response with code "0000", each behind
			// its own switch.
			mCommitOrdersPopWindow.serviceFee?.let { fee ->
				if ("0000" == fee.code) {
					fee.data?.let { feeData ->
						if (feeData.tradeServiceFeeSwitch == true) {
							body.put("serviceFee", feeData.amountTradeServiceFeeBeforeReduce)
							body.put("reductionServiceFee", feeData.amountTradeServiceFee)
						}

						if (feeData.shippingServiceFeeSwitch == true) {
							body.put("shippingServiceFee", feeData.shippingServiceFee)
						}
					}
				}
			}

			val result = buyCommit(body.toString())

			// If finishing, the coroutine stops before clearing the busy mark.
			if (isFinishing) return@launch
			mCommitOrdersPopWindow.setMarkVisible(false)

			// These specific codes get their own dialogs before the generic error handling below.
			if ("CB0600" == result.code) {
				PopManager.showPopup(this@DetailOrderCommit, result.message)
				return@launch
			}
			if ("CB1005" == result.code) {
				AbnormalAccountDialog.create(this@DetailOrderCommit).show()
				return@launch
			}
			if ("CB0602" == result.code) {
				BlacklistDialogs.factory.createDialog(
					this@DetailOrderCommit, JSONObject().apply {
						put(
							"入口位置:",
							"一口价-商品详情"
						)
					}, result.message
				).show(window.decorView)
				return@launch
			}
			// Any other failure toasts the server message, or else a message chosen by network
			// availability.
			if (result.code != "0000") {
				if (!TextUtil.isBlankOrNullString(result.message)) {
					ToastUtils.showCenterToast(result.message)
				} else if (NetworkUtils.isNetworkAvailable(this@DetailOrderCommit)) {
					ToastUtils.showCenterToast("接口异常，稍后再试或联系客服反馈~")
				} else {
					ToastUtils.showCenterToast("网络异常,请检查网络状态~")
				}
				return@launch
			}

			val tsPayResult = TsPayResult().apply {
				orderNo = result.data?.orderNo
				endTime = result.data?.endTime ?: 0L
				resultCode = result.code
			}
			// Stored whenever the code is "0000", even when the response code then reports a stock
			// change.
			payResult = tsPayResult

			val stockCount = result.data?.responseCode
			// A non-zero response code keeps the popup open. Except for 11/12 (amount changed),
			// convenient items are cut to those the server still lists with stock > 0. The count
			// stays at the slider value for 11/12 and drops to 1 otherwise.
			if (stockCount != 0) {
				if (stockCount != 11 && stockCount != 12) {
					// 只保留仍有库存的顺手买商品
					val newData = ArrayList<ConvenientData>()
					for (data in mCommitOrdersPopWindow.suitAdapter.items) {
						val findData = mCommitOrdersPopWindow.suitAdapter.findByGoodsId(data, result.data?.latestInfo?.convenientlyMerchandiseList)
						if (findData != null && findData.stock > 0) {
							newData.add(findData)
						}
					}
					mCommitOrdersPopWindow.suitAdapter.setItems(newData)
				}
				val cnt = if (stockCount == 11 || stockCount == 12)
					mCommitOrdersPopWindow.getSliderValue()
				else
					1
				mCommitOrdersPopWindow.bindPriceDetail(result.data?.latestInfo, cnt)
					.resetState()

				// isBuy=false gives dialogs for codes 1..6 and toasts for 7..12.
				checkBuyResult(result, false, null)

				// The server's latest shipping fee is patched into the cached fee so the price
				// rows rebuild before fresh fees arrive.
				mCommitOrdersPopWindow.serviceFee?.data?.run {
					shippingServiceFee = result.data?.latestInfo?.shippingServiceFee
				}
				mCommitOrdersPopWindow.setServiceFee(mCommitOrdersPopWindow.serviceFee)
				mCommitOrdersPopWindow.buildPriceItems()
				updateServiceFee(true)
				return@launch
			}

			mCommitOrdersPopWindow.dismiss()
			if (is_reduce) {
				val orderNo = result.data?.orderNo
				// payTotalText is read from the popup after it is dismissed.
				val payAmount: String = mCommitOrdersPopWindow.payTotalText
				orderPayNew(
					orderNo,
					payAmount,
					binding?.idAuctionDetailProgressLayout?.container
				)
			} else {
				setProgressVisible(false)
				// With no order number no detail page opens, but the success toast still shows.
				result.data?.orderNo?.let { orderNo ->
					val json = JSONObject().apply {
						put("orderNo", orderNo)
					}
					OrderDetailNewActivity.start(this@DetailOrderCommit, json.toString())
				}
				ToastUtils.showCenterToast(result.data?.commitSuccessMsg)
			}
		}
	}

	abstract fun showAddressPop(address: AddressInfo?)

	/**
	 * Does nothing unless the popup is showing. It clears the fee while loading, then refetches it
	 * using the slider count, items and selected payment type. With enableBalancePay it also
	 * reloads payments with the same amount as type 7 in onCreate.
	 */
	private fun updateServiceFee(enableBalancePay: Boolean) {
		if (!mCommitOrdersPopWindow.isShowing()) return
		mCommitOrdersPopWindow.setMarkVisible(true)
		mCommitOrdersPopWindow.setServiceFee(null)
		lifecycleScope.launch {
			val params = getServiceFeeObj(
				mCommitOrdersPopWindow.getSliderValue(),
				mCommitOrdersPopWindow.priceDetail, mCommitOrdersPopWindow.suitAdapter.items, mPayListAdapter.getMethodAdapter().selectedPaymentType
			)
			val result =
				getServiceFeeData(params.toString())
			mCommitOrdersPopWindow.setServiceFee(result)
			mCommitOrdersPopWindow.setMarkVisible(false)
			mCommitOrdersPopWindow.buildPriceItems()
			if (enableBalancePay) {
				val orderPrice = mCommitOrdersPopWindow.totalPrice * 100 +
						mCommitOrdersPopWindow.tradeServiceFee2 +
						mCommitOrdersPopWindow.shippingServiceFee2
				//获取支付方式
				getPaymentListData(orderPrice, 4)
			}
		}
	}

	private suspend fun getDefaultAddress(): AddressInfo? = withContext(Dispatchers.IO) {
		RequestOtherUtil.getDefaultAddress()
	}

	/**
	 * A fresh NewWallet is filled on the IO dispatcher, and its result code is then checked by
	 * checkAccountOnline.
	 */
	private suspend fun getNewWallet(): NewWallet = withContext(Dispatchers.IO) {
		NewWallet().also { com.dh.auction.ui.order.pay.OrderPayViewModel.getPingAnWallet(it) }
	}

	/**
	 * Built once; its listener is replaced each time a reduce-to-zero action shows it.
	 */
	private val deleteConfirmPop: OrderCancelConfirmPopWindow by lazy {
		OrderCancelConfirmPopWindow.create(this).apply {
			setTitleText("扣减为0将删除此商品，确认删除？")
				.setContentText("")
				.setContentVisible(false)
				.setInnerWidth(310)
				.setTitleTopMargin(45)
				.setTitleGravity(true)
				.setCancelTextColor(ContextCompat.getColor(this@DetailOrderCommit, R.color.orange_FF4C00))
				.setConfirmText("再想想")
				.setCancelText("删除")
				.setLineColor(ContextCompat.getColor(this@DetailOrderCommit, R.color.gray_E5E5E5))
				.build()
		}
	}
	/**
	 * Shared by actions 6 and 7; each use replaces the result listener.
	 */
	private val numInputPop: InputNumberPopup by lazy { InputNumberPopup(this) }

	/**
	 * Built once. Its recycler chains convenient items before the payment list, and its dismiss
	 * listener restores the status bar and hides progress after a stock failure.
	 */
	val mCommitOrdersPopWindow: CommitBundlePop by lazy {
		CommitBundlePop(this).apply {
			binding.convenientlyRecycler.adapter = ConcatAdapter(suitAdapter, mPayListAdapter)
			self.setListener {
				changeStatusBarColor()
				if (stockInsufficient) {
					setProgressVisible(false)
				}
			}
		}
	}

}
