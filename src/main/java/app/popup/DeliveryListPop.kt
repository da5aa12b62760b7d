/*
 * Shows a bottom popup that lists the user's addresses and the estimated delivery time for the
 * chosen one. Tapping an address row only refreshes the time shown inside the popup. Tapping 确定,
 * or calling getAddressDataList with unChange set, runs updateInformation instead, which stores
 * the result in deliveryTimeInfo and reports progress to selectCallback. Both paths return early
 * until setEstimatedDeliveryTime has supplied a non-null date, so that call has to come first.
 * deliveryMode picks which of two RequestUtil queries is sent, and showTimeMillis decides how the
 * time text is formatted.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AddressPickAdapter
import app.binding.DeliveryListBinding
import app.util2.DrawableUtils
import app.util2.LogUtil
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.DeliveryTimeInfo
import com.dh.auction.retrofit.RequestUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeliveryListPop(context: Context) : StatusBarPop(context) {
    private lateinit var binding: DeliveryListBinding
    val addressAdapter = AddressPickAdapter()
    /**
     * Receives 0 when a stored lookup starts, 1 when it ends or is skipped for missing input, and
     * 2 when the edit button is tapped.
     */
    var selectCallback: ((Int) -> Unit)? = null

    /**
     * Together with estimatedDeliveryTime, these are the inputs of every lookup and are set only
     * by setEstimatedDeliveryTime; while estimatedDate is null no request is sent.
     */
    private var estimatedDate: String? = null
    private var estimatedDeliveryTime = 0L
    var deliveryTimeInfo: DeliveryTimeInfo? = null
    /**
     * 0 selects getEstimatedDeliveryTime, which also sends estimatedDeliveryTime; any other value
     * selects the once-price query, which leaves it out.
     */
    var deliveryMode = 0
    /**
     * A positive value turns on the flag passed to getShowTimeStr and is passed along with it; 0
     * or less turns the flag off.
     */
    var showTimeMillis = 0L

    init {
        setFocusable(true)
        setAnimationStyle(R.anim.bottom_in)
        binding.closeIm.setImageResource(R.mipmap.gray_99_close_icon)
        binding.titleTv.text = "物流"
        binding.desTwoTv.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(mContext, R.color.gray_F8F8F8),
            8
        )
        binding.listTitleTv.text = "收货地址"
        binding.editBt.text = "编辑"
        binding.editBt.background =
            DrawableUtils.roundedStroke(
                ContextCompat.getColor(mContext, R.color.white_cccccc),
                0,
                1,
                50
            )
        binding.confirmBt.text = "确定"
        binding.addRv.layoutManager = LinearLayoutManager(mContext)
        binding.addRv.adapter = addressAdapter

        // The spinner keeps rotating from the start, but its container stays hidden until
        // showLoading(true) makes it visible.
        val rotate = AnimationUtils.loadAnimation(mContext, R.anim.unfinish_rotate)
        binding.progress.progressImage.startAnimation(rotate)
        binding.progress.container.setBackgroundResource(R.color.transparent)
        binding.progress.container.visibility = View.GONE

        setPopDismissListener { f -> onPopDismiss(f) }
        initListeners()
    }

    override fun initView(): View?  {
        binding = DeliveryListBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun shouPop(v: View) {
        super.shouPop(v)
        changeStatusBar(true)
        // Runs the adapter's confirmSelection on every show, before redrawing deliveryTimeInfo,
        // which holds the last stored result rather than any preview.
        addressAdapter.confirmSelection()
        showDeliveryTime(deliveryTimeInfo)
        // Hides a spinner left visible if a preview request was still running when the popup was
        // last closed.
        showLoading(false)
    }

    private fun onPopDismiss(f: Boolean) {
        //确保消失的时候才执行
        changeStatusBar(false)
        // Closed without 确定: the address only tapped is dropped again, back to the confirmed one.
        addressAdapter.confirmSelection()
    }

    private fun initListeners() {
        binding.closeIm.setOnClickListener { onCloseIconClick(it) }
        binding.containerLayout.setOnClickListener { onOverlayClick(it) }
        binding.innerLayout.setOnClickListener { onTipClick(it) }
        binding.confirmBt.setOnClickListener { onConfirmClick(it) }
        binding.editBt.setOnClickListener { onEditClick(it) }
        addressAdapter.setOnSelectedListener { _, address -> updateInformationOnly(address) }
    }

    private fun onTipClick(v: View) {
    }

    private fun onEditClick(v: View) {
        selectCallback?.invoke(2)
    }

    /**
     * Does nothing when no address is selected. Otherwise it starts the stored lookup and closes
     * the popup without waiting, so the result reaches the caller only through selectCallback.
     */
    private fun onConfirmClick(v: View) {
        val address = addressAdapter.findSelectedAddress()
        if (address != null) {
            updateInformation(address)
            addressAdapter.revertSelection()
            popDismiss()
        }
    }

    private fun onCloseIconClick(v: View) {
        popDismiss()
    }

    private fun onOverlayClick(v: View) {
        popDismiss()
    }

    /**
     * Ignored while the popup is hidden; the change is posted on the main dispatcher, so it lands
     * after the current main-thread work rather than at once.
     */
    private fun showLoading(it: Boolean) {
        if (!isShowing) return
        CoroutineScope(Dispatchers.Main).launch {
            binding.progress.container.visibility = if (it) View.VISIBLE else View.GONE
        }
    }


    /**
     * Clears deliveryTimeInfo and sends 1 straight away when the date or address is missing.
     * Otherwise it sends 0, waits on the main dispatcher for the query picked by deliveryMode,
     * stores the result and then sends 1, so a listener reading deliveryTimeInfo on 1 sees the new
     * value.
     */
    fun updateInformation(address: AddressInfo?) {
        val estimatedDate = estimatedDate
        if (estimatedDate == null || address == null) {
            deliveryTimeInfo = null
            selectCallback?.invoke(1)
            return
        }
        selectCallback?.invoke(0)
        CoroutineScope(Dispatchers.Main).launch {
            val info = if (deliveryMode == 0) {
                RequestUtil.getEstimatedDeliveryTime(
                    estimatedDate,
                    address.region,
                    address.addr,
                    estimatedDeliveryTime
                )
            } else {
                RequestUtil.getOncePriceEstimatedDeliveryTime(
                    estimatedDate,
                    address.region,
                    address.addr
                )
            }
            deliveryTimeInfo = info
            selectCallback?.invoke(1)
        }
    }

    /**
     * 只更新UI，不刷新其他界面
     */
    private fun updateInformationOnly(address: AddressInfo?) {
        // Returns without a spinner if the date or address is missing. The result goes only to
        // showDeliveryTime, never into deliveryTimeInfo or selectCallback.
        val estimatedDate = estimatedDate ?: return
        address ?: return
        showLoading(true)
        CoroutineScope(Dispatchers.Main).launch {
            val info = if (deliveryMode == 0) {
                RequestUtil.getEstimatedDeliveryTime(
                    estimatedDate,
                    address.region,
                    address.addr,
                    estimatedDeliveryTime
                )
            } else {
                RequestUtil.getOncePriceEstimatedDeliveryTime(
                    estimatedDate,
                    address.region,
                    address.addr
                )
            }
            showLoading(false)
            // The popup may have been closed while the request ran; the spinner is hidden before
            // this check because showLoading itself already skips a hidden popup.
            if (!isShowing) return@launch
            showDeliveryTime(info)
        }
    }

    fun refreshDeliveryTime() {
        // Redraws the stored result, not a preview fetched by tapping a row.
        showDeliveryTime(deliveryTimeInfo)
    }

    fun showDeliveryTime(info: DeliveryTimeInfo?) {
        try {
            // Falls back to the fixed no-estimate message when info, its data or the formatted
            // string is null or empty.
            if (!isShowing) return
            binding.desOneTv.text =
                if (info?.data?.getShowTimeStr(
                        showTimeMillis > 0,
                        showTimeMillis
                    ).isNullOrEmpty()
                ) "此收货地址无法获取预计送达时间"
                else info?.data?.getShowTimeStr(showTimeMillis > 0, showTimeMillis)
            val tipArticleString =
                if (info?.data?.tipArticle != null) info.data.tipArticle?.getContentFilter(info.data.estimatedDeliveryTime) else ""
            // The tip line is hidden when the filtered tip text is null or empty and shown
            // otherwise; any exception is printed and can leave the views only partly updated.
            if (tipArticleString.isNullOrEmpty()) {
                binding.desTwoTv.visibility = View.GONE
            } else {
                binding.desTwoTv.visibility = View.VISIBLE
            }
            binding.desTwoTv.text = info?.data?.tipArticle?.getContentFilter(info.data.estimatedDeliveryTime)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun getAddressDataList(unChange: Boolean) {
        // A failed cast or read of isPushEnabled counts as false, and then no addresses are
        // loaded.
        val isShowDelivery = try {
            val baseApplication = BaseApplication.getAppContext() as BaseApplication
            LogUtil.debug("DeliveryListPop","isShowDelivery = ${baseApplication.isPushEnabled}")
            baseApplication.isPushEnabled
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
        if (!isShowDelivery) return
        CoroutineScope(Dispatchers.Main).launch {
            val info = RequestUtil.fetchAddressList()
            try {
                addressAdapter.setAddresses(info.data)
                val defaultAddress = addressAdapter.findDefaultAddress()
                // The default address becomes the adapter's pending and confirmed choice, with id
                // 0 when there is none.
                addressAdapter.setPendingId(defaultAddress?.id ?: 0)
                addressAdapter.confirmSelection()
                // When unChange is true, a stored lookup runs for the default address; with no
                // default, or no date yet, it only clears deliveryTimeInfo and sends 1.
                if (unChange) {
                    updateInformation(defaultAddress)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts no lookup; it only supplies the date and time used by later calls, and a null date
     * makes them return early.
     */
    fun setEstimatedDeliveryTime(estimatedDate: String?, estimatedTime: Long) {
        this.estimatedDate = estimatedDate
        this.estimatedDeliveryTime = estimatedTime
        LogUtil.debug("DeliveryListPop","getEstimatedDeliveryTime = $estimatedDate - $estimatedDeliveryTime")
    }

    companion object {
        fun create2(context: Context): DeliveryListPop {
            return DeliveryListPop(context)
        }
    }
}
