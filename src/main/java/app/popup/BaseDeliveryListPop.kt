/*
 * Shows a popup panel with a delivery address and its estimated delivery time, which is fetched
 * from the server. A caller wires the views with bindViews and stores the time string and
 * timestamp with updateEstimatedTime. It then calls updateInformation with an address, which picks
 * one of two RequestUtil queries by deliveryType and keeps the result in deliveryInfo. That result
 * is drawn through refreshDeliveryInfo and bindDeliveryInfo. Drawing and the loading overlay are
 * skipped while the popup is not showing, so shouPop draws the stored deliveryInfo again when it
 * opens.
 */
package app.popup

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.DeliveryTimeInfo
import com.dh.auction.retrofit.RequestUtil
import app.binding.AddressPickBinding
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseDeliveryListPop(con: Context) : StatusBarPop(con) {

    /**
     * Set by bindViews and null until then; while it is null, every view update here is skipped by
     * the safe calls.
     */
    var binding: AddressPickBinding? = null

    /**
     * Receives 0 when a fetch starts and 1 when it ends or when no fetch is needed, but only when
     * updateInformation is called with showLoading true.
     */
    var listener: ((Int) -> Unit)? = null

    /**
     * Told the server's message when a delivery time query does not succeed.
     */
    var messageListener: ((String?) -> Unit)? = null

    /**
     * Time string passed to both delivery queries; while it is null, updateInformation clears the
     * panel instead of fetching.
     */
    var estimatedTime: String? = null

    /**
     * Passed only to the query used when deliveryType is 0.
     */
    var timestamp: Long = 0

    /**
     * Last fetched result or null; this is what refreshDeliveryInfo draws.
     */
    var deliveryInfo: DeliveryTimeInfo? = null

    // 为0时按时间戳查询预计送达时间，否则使用另一查询接口
    var deliveryType: Int = 1

    // Incremented for each delivery time request; only the latest request updates the panel.
    private var requestSeq = 0


    /**
     * Sets the fixed labels and styling, and hides the delivery group until updateEstimatedTime
     * receives a non-null time.
     */
    fun bindViews(binding: AddressPickBinding?) {

        binding?.apply {
            addressPickTitleText.text = "物流"
            desTwoTv.background = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F8F8F8), 8)

            listTitleTv.text = "收货地址"
            editAddressButton.text = "编辑"
            editAddressButton.background =
                DrawableUtils.roundedStroke(ContextCompat.getColor(mContext, R.color.white_cccccc), 0, 1, 50)
            deliveryGroup.visibility = View.GONE
        }
        this.binding = binding
    }


    /**
     * A null time does not hide the group again; it only clears estimatedTime, so later
     * updateInformation calls skip fetching.
     */
    fun updateEstimatedTime(time: String?, timestamp: Long) {
        if (time != null) {
            //展示配送时间
            binding?.deliveryGroup?.visibility = View.VISIBLE
        }
        estimatedTime = time
        this.timestamp = timestamp

        LogUtil.debug(
            "BaseDeliveryListPop",
            "getEstimatedDeliveryTime = ${this.estimatedTime} - ${this.timestamp}"
        )
    }

    /**
     * 展示loading
     */
    fun showLoading(show: Boolean) {
        if (!isShowing) return
        // Each call launches a new main-thread coroutine, so the visibility change is applied on
        // the main thread even when the caller is on another thread.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.addressListProgressLayout?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    // 绑定配送信息
    fun bindDeliveryInfo(info: DeliveryTimeInfo?) {
        try {
            if (!isShowing) return
            binding?.apply {
                // Falls back to a fixed message when there is no display string, for example when
                // deliveryInfo was cleared.
                desOneTv.text = if (info?.data?.getShowTimeStr().isNullOrEmpty()) {
                    "此收货地址无法获取预计送达时间"
                } else {
                    info?.data?.getShowTimeStr()
                }
                val content = info?.data?.tipArticle?.getContentFilter(info.data.estimatedDeliveryTime)
                // Clears the text as well as hiding the view, so no old tip remains if it is shown
                // later.
                if (content.isNullOrEmpty()) {
                    desTwoTv.visibility = View.GONE
                    desTwoTv.text = ""
                } else {
                    desTwoTv.visibility = View.VISIBLE
                    desTwoTv.text = info?.data?.tipArticle?.getContentFilter(info.data.estimatedDeliveryTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun updateInformation(addr: AddressInfo?, showLoading: Boolean) {
        LogUtil.debug("BaseDeliveryListPop", "updateInformation = ${this.estimatedTime} - ${addr?.region}")
        var isShowDelivery = false
        try {
            isShowDelivery = (BaseApplication.getAppContext() as BaseApplication).isPushEnabled

            LogUtil.debug("BaseDeliveryListPop", "isShowDelivery = $isShowDelivery")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The whole delivery section is gated on the application's isPushEnabled flag; a failure
        // reading it counts as false.
        if (!isShowDelivery) {
            return
        }
        val info = estimatedTime
        // Without a time or an address, drops any previous result and reports loading done at
        // once.
        if (info == null || addr == null) {
            deliveryInfo = null
            refreshDeliveryInfo()
            if (showLoading) {
                listener?.invoke(1)
            }
            return
        }

        if (showLoading) {
            listener?.invoke(0)
        }
        // Example: calls get seq 1 and then seq 2 before either returns. When the response for seq
        // 1 arrives, requestSeq is already 2, so that response is discarded and only the result
        // for seq 2 is shown.
        val seq = ++requestSeq
        showLoading(true)
        CoroutineScope(Dispatchers.Main).launch {
            val fetched = if (deliveryType != 0) {
                RequestUtil.getOncePriceEstimatedDeliveryTime(info, addr.region, addr.addr)
            } else {
                RequestUtil.getEstimatedDeliveryTime(info, addr.region, addr.addr, timestamp)
            }
            if (seq == requestSeq) {
                deliveryInfo = fetched
                showLoading(false)
                refreshDeliveryInfo()
                val result = deliveryInfo
                // The server message is passed on only for a non-null, unsuccessful result whose
                // message is not blank.
                if (result != null && !result.isSuccess && !TextUtil.isBlankOrNullString(result.message)) {
                    messageListener?.invoke(result.message)
                }
            }
            // This also runs for discarded stale responses, so every fetch started with
            // showLoading reports 1.
            if (showLoading) {
                listener?.invoke(1)
            }
        }
    }

    /**
     * Draws the stored result and hides the overlay on open, since both were skipped while the
     * popup was hidden.
     */
    override fun shouPop(view: View?) {
        super.shouPop(view)
        refreshDeliveryInfo()
        showLoading(false)
    }


    fun setOnMessageListener(listener: ((String?) -> Unit)?) {
        messageListener = listener
    }

    fun refreshDeliveryInfo() {
        bindDeliveryInfo(deliveryInfo)
    }

    companion object {

    }
}
