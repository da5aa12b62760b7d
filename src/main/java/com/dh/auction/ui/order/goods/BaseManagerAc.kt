/*
 * Base activity for after-sale goods screens that turns adapter button taps into navigation,
 * popups and network calls. The action listener is registered in init and routes each action code
 * to a handler. Actions that open another screen store the item in pendingGoods; on the next
 * resume, that one item is fetched again by merchandiseId and swapped into the adapter's list.
 * Cancel and confirm calls run on Dispatchers.IO inside lifecycleScope. Popups are built lazily
 * once and get a fresh listener on every show, so each callback captures the item that was tapped.
 */
package com.dh.auction.ui.order.goods

import aftersale.AfterSaleNavigator
import app.adapter.AfterSaleAdapter
import app.adapter.NoMoreDataAdapter
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.auction.AuctionSensorUtil
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.AMSListData
import com.dh.auction.bean.ams.AfterSaleInformationDTOList
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.order.OrderDetailNewViewModel
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.popup.ConfirmReceiptPopWindow
import app.popup.OrderCancelConfirmPopWindow
import app.popup.SellerDamagesPopup
import app.popup.UserConfirmPopup
import app.sticker.InspectionRecord
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.TextUtil

abstract class BaseManagerAc : BaseStatusActivity() {

    companion object {
        /**
         * Request code for the scan screen started by startScanForSellerOrder; nothing in this
         * class reads the result back.
         */
        const val SCAN_FOR_SELLER_ORDER_REQUEST_CODE = 8890
    }

    protected val orderService by lazy { AfterSaleNavigator() }
    val goodsAdapter = AfterSaleAdapter()

    protected val pageState = NoMoreDataAdapter()

    /**
     * Item that is reloaded from the server on the next resume
     */
    var pendingGoods: AfterSaleInformationDTOList? = null


    /**
     * Built once on first use, with createPopup run at that time; confirmCancelApply sets a new
     * callback before every show.
     */
    protected val cancelApplyDialog by lazy {
        UserConfirmPopup.newInstance(this).apply {
            setTitleText("撤销申请")
            setContentText("确定要撤销申请?")
            createPopup()
        }
    }

    protected val payCancelDialog by lazy {
        SellerDamagesPopup(this).apply {
            setTitle("取消支付后将扣除违约金")
            setTipImageVisible(true)
        }
    }

    /**
     * The listener is set in showCancelApplyDialog rather than here, so each show binds the item
     * that was tapped.
     */
    protected val depositDialog by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("")
                .setContentText("本次取消金额将占用您新客期间免保证金出价额度，请知悉。")
                .setConfirmText("再想想")
                .setCancelText("确认")
                .setContentGravity(false)
                .setContentWidth(235)
                .setContentTextColor(R.color.black_131415)
                .setConfirmTextColor(R.color.black_131415)
                .setTitleTopMargin(0)
            build()
        }
    }


    protected val confirmPopup: ConfirmReceiptPopWindow by lazy { ConfirmReceiptPopWindow(this) }

    /**
     * Doubles dealPrice, divides by 100 and enforces a floor of 10. For example, dealPrice 300
     * gives 600 / 100 = 6.0, which is raised to 10.0, and dealPrice 2500 gives 50.0. A null item
     * or a dealPrice of zero or less yields an empty string.
     */
    protected fun getDealPriceText(data: AfterSaleInformationDTOList?): String {
        if (data != null && data.dealPrice > 0L) {
            val multiple = 2L
            var finalValue = NumberUtils.divideAndRound(data.dealPrice * multiple, 100)
            if (finalValue < 10) {
                finalValue = 10.0
            }
            val valueStr = NumberUtils.formatMoney(finalValue)
            LogUtil.debug(
                "BaseManagerAc",
                "valueStr = " + valueStr + " - finalValue = " + finalValue + " - data.dealPrice = " + data.dealPrice + " - " + (data.dealPrice * multiple)
            )
            return valueStr
        }
        return ""
    }

    /**
     * usedNewUserExpectMarginCredit picks the popup: the deposit-quota warning when true, the
     * penalty popup otherwise. Both lead to the same openCancelPayCommit call.
     */
    protected fun onAuctionGoodsCancel(data: AfterSaleInformationDTOList?) {
        if (data == null) {
            return
        }
        LogUtil.debug("BaseManagerAc", "onAuctionGoodsCancel = " + data.usedNewUserExpectMarginCredit)
        if (data.usedNewUserExpectMarginCredit) {
            //show dialog
            showCancelApplyDialog(data)
        } else {
            showPayCancelPopup(data)
        }
    }

    private fun showPayCancelPopup(data: AfterSaleInformationDTOList?) {
        if (data == null) {
            return
        }
        // Replaced on every show so the captured data is the current item; only which == 1
        // continues to the cancel flow.
        payCancelDialog.setListener(object : SellerDamagesPopup.OnResultListener {
            override fun onResult(which: Int) {
                if (which == 1) {// 确定
                    orderService.openCancelPayCommit(data, this@BaseManagerAc)
                }
            }
        })
        // Shows the penalty amount computed by getDealPriceText.
        payCancelDialog.setValue(getDealPriceText(data))
        payCancelDialog.shouPop(this.getWindow().getDecorView())
    }

    private fun showCancelApplyDialog(data: AfterSaleInformationDTOList?) {
        if (data == null) {
            return
        }
        // Only a true result tracks the click event and opens the cancel-pay commit.
        depositDialog.setListener {
            if (it) {
                AuctionSensorUtil.trackNewUserValueIn(
                    "B2B_APP_cancel_payment_confirmation_click",
                    data.biddingNo
                )
                orderService.openCancelPayCommit(data, this)
            }
        }
        depositDialog.show(window.decorView)
    }


    private fun confirmCancelApply(data: AfterSaleInformationDTOList?) {
        if (data == null) return
        // The cancellation is committed by applyNo, so an item without one gets no dialog.
        if (TextUtil.isBlankOrNullString(data.applyNo)) {
            return
        }
        LogUtil.debug("BaseManagerAc", "applyNo = a " + data.applyNo)
        // The Boolean from the commit is not checked here, and the list is not reloaded
        // afterwards.
        cancelApplyDialog
            .setCallback { ok -> if (ok) onCancelPayCommit(data.applyNo) }
            .show(window.decorView)
    }

    private fun showConfirmByIdPopup(data: AfterSaleInformationDTOList) {
        // This popup always confirms a single item.
        confirmPopup.setGoodsCount(1)
        confirmPopup.setConfirmListener {
            // 确认商品的点击事件
            if (it) {
                onConfirmById(data)
            }
        }
        confirmPopup.shouPop(window.decorView)
    }

    private fun onCancelPayCommit(code: String) {
        lifecycleScope.launch {
            onCancelCommitSuspend(code)
        }
    }

    /**
     * The item is reloaded from the server only when the confirm call returns true.
     */
    protected fun onConfirmById(data: AfterSaleInformationDTOList) {
        lifecycleScope.launch {
            val ok = confirmById(data)
            if (ok) {
                updateGoodsById(data)
            }
        }
    }

    /**
     * The blocking request runs off the main thread; the result comes back to the caller's
     * context.
     */
    private suspend fun onCancelCommitSuspend(code: String): Boolean {
        return withContext(Dispatchers.IO) {
            OrderDetailNewViewModel.cancelCommitStatic(code)
        }
    }

    private suspend fun confirmById(it: AfterSaleInformationDTOList): Boolean {
        return withContext(Dispatchers.IO) {
            OrderDetailNewViewModel.confirmByIdsStatic(it.orderDetailId, it.biddingOrderNo);
        }
    }

    /**
     * Requests the first page, up to 30 rows, filtered by this item's merchandiseId. Each returned
     * row replaces the adapter entry with the same merchandiseId, and rows without a match are not
     * added. The adapter is notified only when at least one row came back.
     */
    protected fun updateGoodsById(it: AfterSaleInformationDTOList) {
        lifecycleScope.launch {
            val json = JSONObject()
            json.put("pageNum", 1)
            json.put("pageSize", 30)
            json.put("merchandiseId", it.merchandiseId)
            val result: AMSListData = RequestOtherUtil.getAmsList(json)
            result.data?.items?.let { items ->
                for (temp in items) {
                    replaceMatchingGoods(temp)
                }
            }
            if (!result.data?.items.isNullOrEmpty()) {
                goodsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Changes the adapter's list in place and stops at the first matching entry. Returns true on a
     * match; the caller ignores the result.
     */
    private fun replaceMatchingGoods(item: AfterSaleInformationDTOList): Boolean {
        val list = goodsAdapter.getDataList()
        list.forEachIndexed { index, afterSaleInformationDTOList ->
            if (afterSaleInformationDTOList.merchandiseId == item.merchandiseId) {
                list[index] = item
                return true
            }
        }
        return false
    }

    protected fun startScanForSellerOrder(orderCount: Int) {
        // enabled is false and count is the caller's order count; the object goes to the scan
        // screen under the extra key "key_sticker_config".
        val config = InspectionRecord().apply {
            this.count = orderCount
            this.enabled = false
        }
        val intent = Intent(
            this,
            ScanForSellerOrderActivity::class.java
        )
        intent.putExtra("key_sticker_config", config)
        startActivityForResult(intent, SCAN_FOR_SELLER_ORDER_REQUEST_CODE)
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the item the user may have changed on a screen opened from this list.
        applyPendingUpdate()
    }

    protected fun applyPendingUpdate() {
        // A finishing activity skips the reload and also keeps pendingGoods, because the method
        // returns before the clear.
        if (isFinishing) return
        pendingGoods?.let { updateGoodsById(it) }
        // Cleared right after the request starts, so a later resume does not reload the same item
        // again.
        pendingGoods = null
    }

    /**
     * Declared after goodsAdapter, so the adapter already exists when this runs; moving this block
     * above that field would dereference an uninitialized property.
     */
    init {
        goodsAdapter.setOnActionListener(object : AfterSaleAdapter.OnActionListener {
            override fun onAction(position: Int, data: AfterSaleInformationDTOList, buttonText: String) {
                // position is used as an action code, and the row's item arrives separately in
                // data.
                when (position) {
                    0 -> {
                        // Codes 0 and 2 open screens that can change the item, so it is queued for
                        // reload on resume.
                        pendingGoods = data
                        orderService.openDeviceDetail(data, this@BaseManagerAc, 1, buttonText, true)
                    }

                    1 -> {
                        //售后信息
                        orderService.openAfterSaleInformation(data, this@BaseManagerAc)
                    }

                    2 -> {
                        //申请售后
                        pendingGoods = data
                        // data.toString() is parsed as JSON, and dealPrice and product (taken from
                        // model) are added. If parsing fails, the raw string is passed on
                        // unchanged.
                        var json = data.toString()
                        try {
                            var goodsJo = JSONObject(json)
                            goodsJo.put("dealPrice", data.dealPrice)
                            goodsJo.put("product", data.model)
                            json = goodsJo.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AMSTypeSelectActivity.startMe(
                            this@BaseManagerAc,
                            json,
                            false,
                            "物品管理-申请售后"
                        )
                    }

                    3 -> {
                        //撤销申请
                        confirmCancelApply(data)
                    }

                    4 -> {
                        //售后详情
                        orderService.openCommitDetail(data, this@BaseManagerAc)
                    }

                    5 -> {
                        //违约取消
                        onAuctionGoodsCancel(data)
                    }

                    6 -> {
                        //确认
                        showConfirmByIdPopup(data)
                    }
                }
            }
        })
    }

}
