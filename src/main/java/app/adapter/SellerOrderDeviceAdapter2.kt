/*
 * Shows a seller order's devices as RecyclerView rows, with an optional footer row after the last
 * device. Callers fill dataList through replaceData, appendData or clearData, and set orderDetail
 * through setOrderDetail. getItemViewType returns 1 for positions inside dataList and 0 after it,
 * which lets onCreateViewHolder pick the device or footer layout and lets onBindViewHolder send
 * device rows to bindDevice. Clicks inside a row go through dispatchAction to the listener as an
 * action code plus the row's DeviceData. setOrderDetail does not refresh the list, so set it
 * before data arrives or before a later notify.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.SellerOrderDetail
import com.dh.auction.bean.SellerOrderDeviceData.Companion.DeviceData

import app.binding.SellerDeviceDetailBinding
import app.holder.BottomLoadViewHolder
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils

/**
 * 子订单(设备列表)适配器.
 */
class SellerOrderDeviceAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives every row action from dispatchAction; while it is null, clicks are dropped.
     */
    @JvmField
    var listener: DeviceActionListener? = null
    /**
     * Read on each bind for isDhSeller, status and bidType. Replacing it leaves rows already on
     * screen unchanged until they are bound again.
     */
    @JvmField
    var orderDetail: SellerOrderDetail = SellerOrderDetail()
    /**
     * Only takes effect when there are at least two devices; see getItemCount.
     */
    @JvmField
    public var footerVisible: Boolean = false
    /**
     * Backing list for device rows; every adapter position below its size is a device.
     */
    @JvmField
    val dataList = ArrayList<DeviceData>()
    /**
     * Redraws the whole list even when the value does not change.
     */
    fun setFooterVisible(b: Boolean) {
        footerVisible = b
        notifyDataSetChanged()
    }

    /**
     * Adds one footer slot only with more than one device. Example: 3 devices with the footer on
     * gives 4 rows, and position 3 is the footer; 1 device gives 1 row whatever footerVisible
     * says.
     */
    override fun getItemCount(): Int {
        return if (dataList.size > 1 && footerVisible) {
            dataList.size + 1
        } else {
            dataList.size
        }
    }

    /**
     * An empty list returns early and skips the redraw; items are added as given, with no
     * duplicate check.
     */
    fun appendData(list: ArrayList<DeviceData>) {
        if (list.isEmpty()) {
            return
        }
        dataList.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Does nothing when the list is already empty.
     */
    fun clearData() {
        if (dataList.isEmpty()) {
            return
        }
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Counts devices only, never the footer.
     */
    fun getDataCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The footer has nothing to bind. The cast below depends on getItemViewType giving type 1,
        // and so a DeviceViewHolder, for every position inside dataList.
        if (position >= dataList.size) {
            //底部布局
        } else {
            bindDevice(holder as DeviceViewHolder, position)
        }
    }

    /**
     * Type 1 inflates a device row; any other type builds the footer with its progress bar stopped
     * and a 10dp top margin.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_seller_order_device, parent, false)
            DeviceViewHolder(itemView)
        } else {
            val bottomLayout: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_bottom, parent, false)
            val bottomLoadViewHolder = BottomLoadViewHolder(bottomLayout)
            bottomLoadViewHolder.progressBar.setAnimating(false)
            // The cast depends on inflate with the parent having given RecyclerView layout params.
            val lp = bottomLoadViewHolder.bottomLayout.layoutParams as RecyclerView.LayoutParams
            lp.topMargin = DimenUtils.dpToPx(10f).toInt()
            bottomLoadViewHolder
        }
    }

    companion object {
        /**
         * Looks up every view once per holder. Each `!!` makes creation throw if the layout lacks
         * that id. binding is bound to the same itemView, so it reaches views of the same row.
         */
        class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: SellerDeviceDetailBinding = SellerDeviceDetailBinding.bind(itemView)
            val mainLayout: ConstraintLayout =
                itemView.findViewById<ConstraintLayout>(R.id.id_item_seller_device_main_layout)!!
            val levelText: TextView =
                itemView.findViewById<TextView>(R.id.id_seller_order_device_level_text)!!
            val newLevelText: TextView =
                itemView.findViewById<TextView>(R.id.id_new_level)!!
            val brandModelText: TextView =
                itemView.findViewById<TextView>(R.id.id_seller_brand_model_text)!!
            val statusText: TextView =
                itemView.findViewById<TextView>(R.id.id_device_status_text)!!
            val skuText: TextView =
                itemView.findViewById<TextView>(R.id.id_seller_sku_text)!!
            val itemsLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.items_lt)!!
            val dealPriceText: TextView =
                itemView.findViewById<TextView>(R.id.id_seller_deal_price_value_text)!!
            val buttonOneText: TextView =
                itemView.findViewById<TextView>(R.id.id_seller_device_button_one_text)!!
            val buttonTwoText: TextView =
                itemView.findViewById<TextView>(R.id.id_seller_device_button_two_text)!!
            val sealBagImage: ImageView = itemView.findViewById<ImageView>(R.id.seal_bag_image)!!
            val acText: TextView = itemView.findViewById<TextView>(R.id.ac_tv)!!
            val changeButton: TextView = itemView.findViewById<TextView>(R.id.change_bt)!!

            /**
             * These backgrounds and the change button label do not depend on row data, so they are
             * set once here and not on every bind.
             */
            init {
                acText.background =
                    DrawableUtils.topRoundedSolid(ContextCompat.getColor(acText.context, R.color.orange_FFF5F1), 8)
                itemsLayout.background =
                    DrawableUtils.roundedSolid(ContextCompat.getColor(itemsLayout.context, R.color.gray_F9F9F9), 4)
                levelText.background =
                    DrawableUtils.roundedSolid(ContextCompat.getColor(levelText.context, R.color.orange_FF8B37), 4)
                buttonTwoText.background =
                    DrawableUtils.strokedRounded(ContextCompat.getColor(buttonTwoText.context, R.color.white_cccccc),
                        50, 0.5f)
                changeButton.text = "更换密封袋"
                changeButton.background =
                    DrawableUtils.strokedRounded(ContextCompat.getColor(buttonTwoText.context, R.color.white_cccccc),
                        50, 0.5f)
            }
        }
    }

    /**
     * Must stay in step with getItemCount and onCreateViewHolder; any position at or past
     * dataList.size is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= dataList.size) {
            0
        } else {
            1
        }
    }

    /**
     * Returns the index of the first device whose status is not 3 and whose imei is blank, or -1
     * if there is none. Example: rows [status 3 blank, status 1 with imei, status 2 blank] give 2.
     */
    fun getFirstEnterImeiPosition(): Int {
        var position = -1
        run {
            dataList.forEachIndexed { index, data ->
                if ((data.status != 3) && (TextUtil.isBlankOrNullString(data.imei))) {
                    position = index
                    // Leaves the run block, so the first match is kept and later matches cannot
                    // overwrite it.
                    return@run
                }
            }
        }
        LogUtil.debug("SellerOrderDetailDeviceAdapter", "getFirstEnterImeiPosition = $position")
        return position
    }

    /**
     * hasAccessory is nullable, and null counts as no accessory.
     */
    fun hasAnyAccessory(): Boolean {
        return dataList.any { it.hasAccessory == true }
    }

    /**
     * Sets every view's text, visibility and listener in both branches, because holders are
     * recycled and a state left unset would carry over from the previous row. Click lambdas
     * capture this deviceData and are replaced on each bind.
     */
    @SuppressLint("SetTextI18n")
    fun bindDevice(holder: DeviceViewHolder, position: Int) {
        val deviceData = dataList[position]
        holder.acText.apply {
            val config = deviceData.operationConfig
            // The banner shows only when an operation config exists with a non-blank name.
            if (config != null && !TextUtil.isBlankOrNullString(config.operationName)) {
                text =
                    "该商品满足平台${deviceData.operationConfig?.operationName}要求，快速发货拿现金返现哦～"
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }
        // Fineness is shown only after privacy is accepted. The cast assumes the app context is a
        // BaseApplication.
        val auth =
            (BaseApplication.getAppContext() as BaseApplication).isPrivacyAccepted
        if (!deviceData.fineness.isNullOrEmpty() && auth) {
            holder.newLevelText.apply {
                visibility = View.VISIBLE
                text = deviceData.fineness
            }
        } else {
            holder.newLevelText.visibility = View.GONE
        }
        holder.levelText.text = deviceData.evaluationLevel
        holder.brandModelText.text = "${deviceData.model}"
        holder.statusText.text = deviceData.statusStr
        // Status 3 greys the status text. It also hides the item code, the copy links and both
        // action buttons further down.
        if (deviceData.status == 3) {
            holder.statusText.setTextColor(
                ContextCompat.getColor(
                    holder.statusText.context,
                    R.color.text_color_gray_999999
                )
            )
        } else {
            holder.statusText.setTextColor(
                ContextCompat.getColor(
                    holder.statusText.context,
                    R.color.black_131415
                )
            )
        }
        val s: String? = TextUtil.formatSpecsSeparated(deviceData.skuDesc)
        holder.skuText.text = s
        if (TextUtil.isBlankOrNullString(s)) {
            holder.skuText.visibility = View.GONE
        } else {
            holder.skuText.visibility = View.VISIBLE
        }
        // For status 3 the item code shows as "--" and its copy link is hidden.
        if (deviceData.status == 3) {
            holder.binding.copy1.text = ""
            holder.binding.copy1.visibility = View.GONE
            holder.binding.item1.text = "物品编码: --"
        } else {
            holder.binding.copy1.text = "｜复制"
            holder.binding.copy1.visibility = View.VISIBLE
            holder.binding.item1.text = "物品编码: ${deviceData.merchandiseId}"
        }
        if (TextUtil.isBlankOrNullString(deviceData.imei)) {
            holder.binding.copy2.text = ""
            holder.binding.copy2.visibility = View.GONE
            holder.binding.item2.text = "IMEI号: --"
        } else {
            holder.binding.copy2.text = "｜复制"
            holder.binding.copy2.visibility = View.VISIBLE
            holder.binding.item2.text = "IMEI号: ${deviceData.imei}"
        }
        // The seal bag line has three cases: flag with code shows the code with a copy link; flag
        // without code shows "--" with no copy; no flag hides the line and its copy link.
        holder.binding.item3.text = when {
            deviceData.isSealBagFlag &&
                !TextUtil.isBlankOrNullString(deviceData.sealBagCode) -> {
                "密封袋条码: ${deviceData.sealBagCode}"
            }
            deviceData.isSealBagFlag -> "密封袋条码: --"
            else -> ""
        }
        holder.binding.copy3.text = when {
            deviceData.isSealBagFlag &&
                !TextUtil.isBlankOrNullString(deviceData.sealBagCode) -> "｜复制"
            else -> ""
        }
        holder.binding.item3.visibility = when {
            deviceData.isSealBagFlag -> View.VISIBLE
            else -> View.GONE
        }
        holder.binding.copy3.visibility = when {
            deviceData.isSealBagFlag &&
                !TextUtil.isBlankOrNullString(deviceData.sealBagCode) -> View.VISIBLE
            else -> View.GONE
        }

        // The image follows the flag, and its variant depends on whether a seal bag code is
        // present.
        if (deviceData.isSealBagFlag) {
            holder.sealBagImage.visibility = View.VISIBLE
            if (TextUtil.isBlankOrNullString(deviceData.sealBagCode)) {
                holder.sealBagImage.setImageResource(R.mipmap.seal_bag_image)
            } else {
                holder.sealBagImage.setImageResource(R.mipmap.seal_bag_image_orange)
            }
        } else {
            holder.sealBagImage.visibility = View.GONE
        }

        holder.dealPriceText.text = TextUtil.formatThousands(deviceData.dealPrice)
        // These params are changed in place. Each branch below sets rightMargin, so a margin left
        // by a recycled row is reset.
        val lp = holder.buttonTwoText.layoutParams as ConstraintLayout.LayoutParams

        // status 为 3 或 isDhSeller 时不显示 btn1, btn2 靠右对齐
        if (deviceData.status == 3 || orderDetail.isDhSeller) {
            lp.rightMargin = 0
            holder.buttonOneText.visibility = View.GONE
            // In this branch button one is always hidden. Button two (action 1) shows only for
            // status 1 when the order status is not 8 and bidType is not 10.
            if (deviceData.status == 3) {
                holder.buttonTwoText.visibility = View.GONE
            } else if (deviceData.status == 1) {
                if (orderDetail.status == 8 || orderDetail.bidType == 10) {
                    holder.buttonTwoText.visibility = View.GONE
                } else holder.buttonTwoText.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dispatchAction(1, deviceData)
                    }
                }
            } else {
                holder.buttonTwoText.visibility = View.GONE
            }
        } else {
            // The pick button (action 2) shows only for status 1 rows not yet entered, with an 8dp
            // gap before button two.
            if (deviceData.status != 1 || deviceData.isEnterFlag) {
                lp.rightMargin = 0
                holder.buttonOneText.visibility = View.GONE
            } else {
                lp.rightMargin = DimenUtils.dpToPx(8f).toInt()
                holder.buttonOneText.apply {
                    visibility = View.VISIBLE
                    text = "拣货"
                    setOnClickListener {
                        dispatchAction(2, deviceData)
                    }
                }
            }

            // Button two follows the same rule as the branch above: status 1 only, and hidden when
            // the order status is 8 or bidType is 10.
            if (deviceData.status == 1) {
                if (orderDetail.status == 8 || orderDetail.bidType == 10) {
                    holder.buttonTwoText.visibility = View.GONE
                } else holder.buttonTwoText.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dispatchAction(1, deviceData)
                    }
                }
            } else {
                holder.buttonTwoText.visibility = View.GONE
            }
        }

        // 主布局消费点击事件
        holder.mainLayout.setOnClickListener { }

        // The change seal bag button (action 3) shows only when the order status is 3 or 8 and
        // reBindSealBagCode is true; null counts as false.
        if (orderDetail.status == 3 ||
            orderDetail.status == 8) {
            if (deviceData.reBindSealBagCode == true) {
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.setOnClickListener {
                    dispatchAction(3, deviceData)
                }
            } else {
                holder.changeButton.visibility = View.GONE
            }
        } else {
            holder.changeButton.visibility = View.GONE
        }

        // Sends action 0 unless the item is marked deleted, in which case it only shows a toast.
        holder.binding.clickView.setOnClickListener {
            //已取消的提示物品已取消
            if (deviceData.merchandiseIsDeleted == true) {
                ToastUtils.showCenterToast("物品已取消~")
            } else {
                dispatchAction(0, deviceData)
            }
        }
        // The copy listeners are set even when the link is hidden; a GONE view cannot be tapped.
        holder.binding.copy1.setOnClickListener {
            TextUtil.copyToClipboard(deviceData.merchandiseId, holder.binding.copy1.context)
        }
        holder.binding.copy2.setOnClickListener {
            TextUtil.copyToClipboard(deviceData.imei, holder.binding.copy2.context)
        }
        holder.binding.copy3.setOnClickListener {
            TextUtil.copyToClipboard(deviceData.sealBagCode, holder.binding.copy3.context)
        }
    }

    /**
     * Swaps the whole list and redraws; unlike appendData, an empty list clears the rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(list: ArrayList<DeviceData>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: DeviceActionListener) {
        this.listener = listener
    }

    /**
     * Does not notify; rows pick up the new detail only when they are bound again.
     */
    fun setOrderDetail(data: SellerOrderDetail) {
        orderDetail = data
    }

    /**
     * Action codes used by bindDevice: 0 row click, 1 button two, 2 pick, 3 change seal bag.
     */
    interface DeviceActionListener {
        fun onDeviceAction(action: Int, data: DeviceData)
    }

    /**
     * Does nothing when no listener is set.
     */
    fun dispatchAction(action: Int, data: DeviceData) {
        listener?.onDeviceAction(action, data)
    }
}
