/*
 * Shows a popup listing the devices carried in one shipment, with a header for the carrier icon,
 * name, tracking number and item count. Data comes in through setExpressData, which clears the
 * list, and then through addDevices, which replaces the items, or setDeviceList, which appends
 * them; each call ends by settling the refresh layout. Pull-to-refresh, load-more and per-item
 * actions are not handled here but forwarded through callback with a type code. The host
 * activity's status bar is switched when shown and restored on dismiss.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AfterSaleDeviceAdapter
import app.binding.AfterSaleDeviceBinding
import app.util2.DrawableUtils
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.AfterSaleExpressData

/**
 * 物流跟踪查看
 */
class ExpressListPopWindow(context: Context) : BaseFullScreenPopWindow(context) {
    lateinit var binding : AfterSaleDeviceBinding
    private val adapter = AfterSaleDeviceAdapter()
    private var expressData : AfterSaleExpressData.Companion.ExpressData? = null

    /**
     * Type codes are -1 and -2 for adapter actions 1 and 2 on the item at position, 2 for refresh
     * and 3 for load more; the last two pass position -1 and an empty DeviceInExpress.
     */
    var callback : ((type: Int, position : Int, bean: AfterSaleExpressData.Companion.DeviceInExpress)->Unit)? = null
    /**
     * 渲染在屏幕上的页面显示
     */
    override fun initView(): View {
        binding = AfterSaleDeviceBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * 设置数据
     */
    fun setExpressData(data: AfterSaleExpressData.Companion.ExpressData):ExpressListPopWindow{
        expressData = data
        // Clears items from a previous shipment before the header is filled in; because the new
        // data is already stored, the no-more-data check in updateRefreshState uses the new total.
        addDevices(ArrayList())
        expressData?.let { express->
            binding.apply {
                Glide.with(mContext)
                    .load(express.expressCompanyIcon)
                    .into(logImage)
                logNameText.text = "${express.expressCompanyName ?: ""} ${express.expressNo ?: ""}"
                numText.text = "(${express.numValue}件)"
            }
        }

        return this
    }

    /**
     * 添加设备
     */
    fun addDevices(list: ArrayList<AfterSaleExpressData.Companion.DeviceInExpress>):ExpressListPopWindow{
        adapter.replaceData(list)
        updateRefreshState()
        return this
    }

    /**
     * 添加更多设备
     */
    fun setDeviceList(list: ArrayList<AfterSaleExpressData.Companion.DeviceInExpress>):ExpressListPopWindow{
        adapter.appendData(list)
        updateRefreshState()
        return this
    }

    /**
     * 使能上拉加载更多
     */
    fun enableLoadMore(isEnable: Int){
        // Marks the list as exhausted once the loaded item count reaches the given number, for
        // example 10 items against 10.
        binding.refreshLayout.setNoMoreData(adapter.itemCount >= isEnable)
    }

    /**
     * 获取快递单号
     */
    fun getExpressNo():String{
        return expressData?.expressNo ?: ""
    }

    init {
        setPopDismissListener {
            setStatusBarChange(false)
        }
        setFocusable(true)
        // Runs after initView has set binding, which setupRecycler and bindListeners both read.
        setupRecycler()
        bindListeners()
    }

    //////////////////////////////// 事件绑定 ///////////////////////////////////////////////
    private fun bindListeners() {
        binding.apply {
            container.setOnClickListener {
                popDismiss()
            }
            innerLayout.setOnClickListener {
                //不做处理，防止穿透
            }
            closeImage.setOnClickListener {
                onDismissClick()
            }

            refreshLayout.setOnRefreshListener {
                onRefreshAction()
            }
            refreshLayout.setOnLoadMoreListener {
                onLoadMoreAction()
            }
        }

        adapter.setListener { action, position, data ->
            when(action){
                1 -> {
                    callback?.invoke(-1, position, data)
                }
                2 -> {
                    callback?.invoke(-2, position, data)
                }
            }
        }
    }

    private fun onLoadMoreAction() {
        callback?.invoke(3, -1, AfterSaleExpressData.Companion.DeviceInExpress())
    }

    private fun onRefreshAction() {
        callback?.invoke(2, -1, AfterSaleExpressData.Companion.DeviceInExpress())
    }

    private fun onDismissClick() {
        popDismiss()
    }

    /**
     * 初始化列表控件
     */
    private fun setupRecycler() {
        binding.apply {
            deviceList.layoutManager = LinearLayoutManager(mContext)
            deviceList.adapter = adapter
            innerLayout.background =
                DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 16)
        }
    }

    //////////////////////////////// 状态栏变化 ///////////////////////////////////////////////

    /**
     * Changes the status bar according to the popup's visibility
     */
    private fun setStatusBarChange(isChange : Boolean) {
        // Without a BaseStatusActivity context the cast fails and the exception is only printed.
        try {
            (mContext as BaseStatusActivity).apply {
                setPopShowChangeStatusBar(isChange)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouPop(parentView: View) {
        super.shouPop(parentView)
        setStatusBarChange(true)
    }

    fun getItemCount():Int{
        return adapter.itemCount
    }

    private fun updateRefreshState(){
        binding.apply {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
            // Ends any running refresh or load-more and compares the item count with the
            // shipment's num: with num 5, five items mark no more data and four leave loading
            // enabled; with no data, num counts as 0 and the list is always marked exhausted.
            refreshLayout.setNoMoreData(adapter.itemCount.toLong()>= (expressData?.num ?: 0L))
        }
    }

    companion object
}
