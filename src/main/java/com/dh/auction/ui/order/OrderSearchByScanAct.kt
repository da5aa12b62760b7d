/*
 * Shows the orders and devices found for a scanned code and lets the user act on them: open an
 * order or a device, confirm receipt, cancel payment, or start or view an after-sale request. The
 * code and its search type come from the intent, and loadData passes them to OrderSearchByScanVm.
 * LiveData observers in initVm then fill headerAdapter with orders and itemAdapter with devices;
 * both sit in one ConcatAdapter, and express-number searches add a paging footer. Screens opened
 * from here set isNeedRefresh or refreshDeviceCode on the view model, and onStart reads these to
 * reload the whole search or a single device.
 */
package com.dh.auction.ui.order

import aftersale.OrderSensor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.BottomAdapter
import app.adapter.OrderDetailAdapter
import app.adapter.OrderDetailAdapter.OrderAction
import app.adapter.ScanOrderAdapter
import app.binding.OrderSearchByScanBinding
import app.popup.ConfirmReceiptPopWindow
import app.util2.JumpUtils
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.OrderDetailDTO
import com.dh.auction.bean.total.OrderSearchByScanDeviceListBean
import com.dh.auction.ui.activity.price.BaseOrderPayAc
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity
import com.dh.auction.ui.personalcenter.ams.second.CancelPayCommitActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import app.util2.ToastUtils
import com.dh.auction.adapter.SpecialRecyclerAdapter.SpaceItemDecoration
class OrderSearchByScanAct : BaseStatusActivity(), View.OnClickListener {

    private lateinit var binding: OrderSearchByScanBinding
    private lateinit var viewModel: OrderSearchByScanVm
    /**
     * Holds the orders; the list is placed first in the ConcatAdapter, so orders appear above the
     * devices.
     */
    private lateinit var headerAdapter: ScanOrderAdapter
    private lateinit var itemAdapter: OrderDetailAdapter
    /**
     * Assigned only in setupRecyclerView when type is 2, so only express-number code paths may
     * touch it (the load-more listener, handleDevicePage, setLoadMoreState).
     */
    private lateinit var footerAdapter: BottomAdapter
    private var type = 1 //1：物品编码 2：快递单号 3：imei
    private var code = ""
    /**
     * Created on first use and shared by both receipt popups; each show replaces the confirm
     * listener, so a confirm runs whichever action was set last.
     */
    private var popupHelper: ConfirmReceiptPopWindow? = null
    /**
     * Runs on a CoroutineScope not tied to the activity, so it is cancelled here on a new header
     * tap and in onDestroy.
     */
    private var accountStatusJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderSearchByScanBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Must run before initView, which builds the title and chooses the adapter layout from
        // type and code.
        getIntentData()
        initView()
        // viewModel is lateinit, so initVm has to run before loadData calls into it.
        initVm()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Set by toOrderDetail, so returning from an order detail reloads the whole search once.
        if(viewModel.isNeedRefresh) {
            viewModel.isNeedRefresh = false
            loadData()
        }
        // A non-empty code means a device was acted on elsewhere; only that device is refetched,
        // and the result arrives through getRefreshDeviceData.
        if (viewModel.refreshDeviceCode != "") {
            viewModel.refreshReceivedDeviceData()
        }
    }

    override fun onDestroy() {
        accountStatusJob?.cancel()
        accountStatusJob = null
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_copy -> {
                copyCode()
            }
            R.id.btn_customer_service -> {
                onServiceChart()
            }
            R.id.btn_received -> {
                showExpressReceivePop()
            }
        }
        // Reports every click to analytics, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    //识机收货
    private fun showDeviceReceivePop(orderDetailBean: OrderDetailDTO) {
        if(popupHelper == null) {
            popupHelper = ConfirmReceiptPopWindow(this)
        }
        // Receipt here covers one device, so the count is fixed at 1.
        popupHelper?.setGoodsCount(1)
        popupHelper?.setConfirmListener {
            showLoading(true)
            // A missing id or order number is sent as 0.
            viewModel.deviceReceive(orderDetailBean.id?:0,orderDetailBean.biddingOrderNo?:0L)
            // Remembered so a successful receipt refreshes just this device; the failure observer
            // clears it again.
            viewModel.refreshDeviceCode = orderDetailBean.merchandiseId.toString()
        }
        popupHelper?.shouPop(binding.root)
    }

    private fun showExpressReceivePop() {
        if(popupHelper == null) {
            popupHelper = ConfirmReceiptPopWindow(this)
        }
        val list = itemAdapter.currentList
        // The shipped count is read from the entry at index 1; with fewer than two entries the
        // popup shows 0.
        val head = list.getOrNull(1)
        popupHelper?.setGoodsCount((head?.shippedNum ?: 0L).toInt())
        popupHelper?.setConfirmListener {
            showLoading(true)
            viewModel.expressReceive(code)
        }
        popupHelper?.shouPop(binding.root)
    }

    fun getIntentData() {
        // With missing extras the type falls back to 1 and the code to an empty string.
        type = intent.getIntExtra("key_type", 1)
        code = intent.getStringExtra("key_code_str")?:""
    }

    private fun toDeviceDetail(orderDetailBean: OrderDetailDTO) {
        val intent = Intent(this, AMSDeviceDetailActivity::class.java)
        // The device screen receives its arguments as one JSON string under key_click_item_data.
        val obj = JSONObject()
        obj.put("biddingNo", orderDetailBean.biddingNo)
        obj.put("biddingOrderNo", orderDetailBean.biddingOrderNo)
        obj.put("merchandiseId", orderDetailBean.merchandiseId)
        obj.put("comeFromDiscuss", false) //是否是从评论过来
        obj.put("afterSaleTimeout", orderDetailBean.afterSaleTimeout)
        // afterSaleTypeList is added only when present, as a JSONArray built from the list.
        if(orderDetailBean.afterSaleTypeList != null) {
            val array = JSONArray(orderDetailBean.afterSaleTypeList)
            obj.put("afterSaleTypeList", array)
        }
        intent.putExtra("key_click_item_data", obj.toString())
        startActivity(intent)
    }

    fun initView() {
        setupRecyclerView()
        binding.btnBack.setOnClickListener(this)
        binding.btnCopy.setOnClickListener(this)
        binding.btnCustomerService.setOnClickListener(this)
        binding.btnReceived.setOnClickListener(this)
        // Any other type leaves the title empty.
        val title = when (type) {
            1 -> "物品编码 $code"
            2 -> "快递单号 $code"
            3 -> "IMEI/序列号 $code"
            else -> ""
        }
        binding.tvTitle.text = title
        binding.refreshLayout.setOnRefreshListener {
            //下拉刷新
            loadData()
        }
        // Paging is registered only for express-number searches; other types load in one request.
        if(type == 2) {
            binding.refreshLayout.setOnLoadMoreListener {
                //加载更多
                val needLoadMore = (itemAdapter.currentList.size - 1) >= 30 && (itemAdapter.currentList.size - 1) % 30 <= 0
                if (needLoadMore) {
                    viewModel.loadMore()
                } else {
                    it.finishLoadMore()
                    footerAdapter.setVisible(true)
                }
            }
        }
    }

    fun initVm() {
        viewModel = ViewModelProvider(this).get(OrderSearchByScanVm::class.java)
        viewModel.getOrderInfoList().observe(this) {
            // Every order-list result is reported together with the scanned code before being
            // shown.
            OrderSensor.reportOrderScan(it,code)
            headerAdapter.submitList(it)
            // With no orders, the whole RecyclerView is hidden, devices included.
            if(it.isNullOrEmpty()) {
                binding.groupEmpty.visibility = View.VISIBLE
                binding.recyclerview.visibility = View.GONE
            } else {
                binding.groupEmpty.visibility = View.GONE
                binding.recyclerview.visibility = View.VISIBLE
            }
        }
        viewModel.getDeviceList().observe(this) {
            // The refresh and load-more spinners and the overlay are cleared before the null
            // check, so a null result still ends them.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            showLoading(false)
            it ?: return@observe
            // Express searches merge pages; other types replace the list.
            if(type == 2) {
                handleDevicePage(it)
            } else {
                updateDeviceList(it)
            }
        }

        viewModel.getDeviceReceiveResult().observe(this) {
            showLoading(false)
            if(it) {
                // Refetches the device saved in refreshDeviceCode and leaves that code for the
                // view model to handle.
                viewModel.refreshReceivedDeviceData()
                ToastUtils.showSuccessToastAsync("收货成功",130,130)
            } else {
                // Clearing the code stops onStart from refetching a device that was not received.
                viewModel.refreshDeviceCode = ""
                ToastUtils.showCenterToast("收货失败")
            }
        }
        viewModel.getAllDeviceReceiveResult().observe(this) {
            showLoading(false)
            if(it) {
                // Receiving the whole shipment reloads the full search rather than one device.
                loadData()
                ToastUtils.showSuccessToastAsync("收货成功",130,130)
            } else {
                ToastUtils.showCenterToast("收货失败")
            }
        }
        viewModel.getRefreshDeviceData().observe(this) {
            if(it == null) return@observe
            // Only the first returned item is used, and it must match an existing entry by id.
            val device = it.items?.firstOrNull()
            device ?: return@observe
            val original = itemAdapter.currentList
            if(original.isNullOrEmpty()) return@observe
            // A copy is edited and resubmitted; the first entry with the same id is swapped, and
            // if none matches, the same content is resubmitted.
            val result = ArrayList<OrderDetailDTO>()
            result.addAll(itemAdapter.currentList)
            val count = result.size
            for(i in 0 until count) {
                if(result[i].id == device.id) {
                    result[i] = device
                    break
                }
            }
            itemAdapter.submitList(result)
        }
    }

    private fun toOrderDetail(orderNo: String) {
        val intent = Intent(this, OrderDetailNewActivity::class.java)
        val obj = JSONObject()
        obj.put("orderNo", orderNo)
        intent.putExtra("order_no_for_detail", obj.toString())
        startActivity(intent)
        // Makes onStart reload the search when the user returns.
        viewModel.isNeedRefresh = true
    }

    private fun setupRecyclerView() {
        headerAdapter = ScanOrderAdapter(this)
        headerAdapter.setOnItemClick {
            val user = BaseApplication.getCurrentUser()
            // If no user is cached or the cached user is not opened, the account status is queried
            // first; an opened account skips the query.
            if (user == null || !user.openStatus) {
                accountStatusJob?.cancel()
                accountStatusJob = CoroutineScope(Dispatchers.Main).launch {
                    val resp = BaseOrderPayAc.getPingAnAccountStatusScope()
                    if (resp.isPingAnOpened()) {
                        //已开通，到订单详情
                        toOrderDetail(it.orderNo.toString())
                    } else {
                        //未开通，弹窗
                        BaseOrderPayAc.showOpenPayCardPop(this@OrderSearchByScanAct, window.decorView)
                    }
                }
            } else {
                //已开通，到订单详情
                toOrderDetail(it.orderNo.toString())
            }
        }
        itemAdapter = OrderDetailAdapter(this)
        itemAdapter.setOnItemClick(this::toDeviceDetail)
        itemAdapter.setOnActionClick { dto, action ->
            when(action) {
                OrderAction.ConfirmReceived -> showDeviceReceivePop(dto)
                OrderAction.CancelPay -> toCancelPay(dto)
                OrderAction.RequestSaleService -> toAfterSale(dto)
                OrderAction.ToSaleServiceDetail -> toAfterSaleInfo(dto)
                else -> {

                }
            }
        }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerview.apply{
            setLayoutManager(layoutManager)
            if(type == 2){
                footerAdapter = BottomAdapter(this@OrderSearchByScanAct)
                // Order: orders, then devices, then the footer that paging shows when no more data
                // remains.
                adapter = ConcatAdapter(headerAdapter,itemAdapter,footerAdapter)
            } else {
                adapter = ConcatAdapter(headerAdapter,itemAdapter)
            }
            addItemDecoration(SpaceItemDecoration())
        }
    }

    private fun updateShipTip(data: List<OrderDetailDTO>?) {
        data ?: return
        // This hide applies only to non-express types; the loop below can still change visibility.
        if(type != 2) {
            binding.groupBtnReceived.visibility = View.GONE
        }
        // Only the first device decides, because of the break: it shows the receive-all button
        // when its shippedNum is above 0. An empty list leaves visibility unchanged.
        for (item in data) {
            val need = (item.shippedNum?:0) > 0
            if(need) {
                binding.groupBtnReceived.visibility = View.VISIBLE
            } else {
                binding.groupBtnReceived.visibility = View.GONE
            }
            break
        }
    }

    private fun handleDevicePage(bean: OrderSearchByScanDeviceListBean) {
        // Null items return before any adapter or footer update.
        bean.items ?: return
        // Example: total 45 and list size 46 gives 45 >= 45, so a later page changes nothing and
        // only marks no more data.
        var isAllLoaded = (itemAdapter.currentList.size - 1) >= bean.total
        if(viewModel.getCurPageNum() > 1 && isAllLoaded) {
            setLoadMoreState(true)
            return
        }
        // The check is repeated after the adapter commits, when currentList holds the merged rows.
        itemAdapter.setCommitCallback {
            isAllLoaded = (itemAdapter.currentList.size - 1) >= bean.total
            setLoadMoreState(isAllLoaded)
        }
        if(viewModel.getCurPageNum() == 1) {
            // Page 1 replaces the list and passes the total; later pages go through submitOrders.
            itemAdapter.submitWithCountHeader(bean.items,bean.total)
        } else {
            itemAdapter.submitOrders(bean.items)
        }
        updateShipTip(bean.items)
    }

    private fun toCancelPay(orderDetailBean: OrderDetailDTO) {
        val intent = Intent(this, CancelPayCommitActivity::class.java)
        val obj = JSONObject()
        obj.put("biddingNo", orderDetailBean.biddingNo)
        obj.put("merchandiseId", orderDetailBean.merchandiseId)
        obj.put("biddingOrderNo", orderDetailBean.biddingOrderNo)
        obj.put("evaluationLevel", orderDetailBean.evaluationLevel)
        obj.put("product", orderDetailBean.model)
        obj.put("skuDesc", orderDetailBean.skuDesc)
        // A null price is sent as 0; other prices are converted to Long.
        val price = orderDetailBean.dealPrice?.toLong() ?: 0L
        obj.put("dealPrice", price)
        obj.put("tradeServiceFeeSwitch", orderDetailBean.tradeServiceFeeSwitch)
        obj.put("tradeServiceFee", orderDetailBean.tradeServiceFee)
        obj.put("reduceTradeServiceFee", orderDetailBean.reduceTradeServiceFee)
        intent.putExtra("key_click_item_data", obj.toString())
        startActivity(intent)
        // When the user comes back, onStart refetches only this device.
        viewModel.refreshDeviceCode = orderDetailBean.merchandiseId.toString() //保存要刷新的商品序列号
    }

    //点击复制
    private fun copyCode() {
        // If the clipboard service is unavailable, the copy is skipped with no toast.
        val cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        val mClipData = ClipData.newPlainText("copy", code)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        ToastUtils.showCenterToast("复制成功")
    }

    //点击在线客服
    fun onServiceChart() {
        JumpUtils.jumpWithParams(this, JSONObject(), true)
    }

    private fun loadData() {
        showLoading(true)
        when(type) {
            1 -> {
                viewModel.setProductCode(code)
            }
            2 -> {
                viewModel.setExpressNo(code)
            }
            3 -> {
                viewModel.setImei(code)
            }
            else -> {
                // An unknown type makes no request, so nothing would hide the overlay unless it is
                // hidden here.
                showLoading(false)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        if(isLoading) {
            binding.loadingLayout.container.visibility = View.VISIBLE
        } else {
            binding.loadingLayout.container.visibility = View.GONE
        }
    }

    private fun setLoadMoreState(isEnable: Boolean) {
        // Passing true marks no more data; the footer then shows only if the list has entries.
        binding.refreshLayout.setNoMoreData(isEnable)
        if(isEnable) {
            footerAdapter.setVisible(itemAdapter.currentList.isNotEmpty())
        } else {
            footerAdapter.setVisible(false)
        }
    }

    private fun updateDeviceList(data: OrderSearchByScanDeviceListBean) {
        // Non-express results replace the device list in one step, with no paging.
        itemAdapter.submitList(data.items)
    }

    private fun toAfterSale(dto: OrderDetailDTO) {
        val obj = JSONObject()
        obj.put("merchandiseId", dto.merchandiseId)
        obj.put("evaluationLevel", dto.evaluationLevel)
        obj.put("product", dto.model)
        obj.put("skuDesc", dto.skuDesc)
        obj.put("biddingOrderNo", dto.biddingOrderNo)
        obj.put("biddingNo", dto.biddingNo)
        obj.put("merchandiseType", dto.bidType)
        // Like toCancelPay, a null price becomes 0 and other prices are converted to Long.
        obj.put("dealPrice", dto.dealPrice?.toLong()?:0L)
        obj.put("afterSaleTimeout", dto.afterSaleTimeout)
        obj.put("brand", dto.brand)
        obj.put("category", dto.category)
        if(dto.afterSaleTypeList != null) {
            val array = JSONArray(dto.afterSaleTypeList)
            obj.put("afterSaleTypeList", array)
        }
        // Opened through AMSTypeSelectActivity.startMe with the JSON string rather than through an
        // Intent built here.
        AMSTypeSelectActivity.startMe(this, obj.toString(),false,"订单详情-物品申请售后")
        viewModel.refreshDeviceCode = dto.merchandiseId.toString()
    }

    private fun toAfterSaleInfo(dto: OrderDetailDTO) {
        val intent = Intent(this, AMSInformationActivity::class.java)
        val obj = JSONObject()
        obj.put("merchandiseId", dto.merchandiseId)
        obj.put("evaluationLevel", dto.evaluationLevel)
        obj.put("product", dto.model)
        obj.put("skuDesc", dto.skuDesc)
        // The price is passed as is, without the Long conversion used by toCancelPay and
        // toAfterSale.
        obj.put("dealPrice", dto.dealPrice)
        obj.put("biddingOrderNo", dto.biddingOrderNo)
        obj.put("biddingNo", dto.biddingNo)
        obj.put("merchandiseType", dto.bidType)
        obj.put("afterSaleTimeout", dto.afterSaleTimeout)
        if(dto.afterSaleTypeList != null) {
            val array = JSONArray(dto.afterSaleTypeList)
            obj.put("afterSaleTypeList", array)
        }
        intent.putExtra("key_click_item_data", obj.toString())
        startActivity(intent)
        viewModel.refreshDeviceCode = dto.merchandiseId.toString() //保存要刷新的商品序列号
    }

    companion object
}
