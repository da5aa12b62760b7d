/*
 * Shows the user's pending orders in a paged, pull-to-refresh list where orders can be checked,
 * and pays the checked ones together in one request. The list lives in orderAdapter, with
 * footerAdapter appended through a ConcatAdapter, and every load or check change refreshes the
 * bottom bar's count, button state and total. Tapping the pay button opens viewModel, a
 * MergePayPopWindow holding the address, payment methods and merged total, whose callbacks lead to
 * the address pop window, the address screens and, on dismiss code 3, to commitPay. Address
 * screens answer through onActivityResult, and the pay response is dispatched by result code and
 * payment type.
 */
package com.dh.auction.ui.order.pay

import app.adapter.BottomAdapter
import app.adapter.OrderManageAdapter2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AcMergePayBinding
import com.dh.auction.R
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.AddressListDataBean
import com.dh.auction.bean.DeliveryTimeInfo
import com.dh.auction.bean.OrderListData
import com.dh.auction.bean.PayResultNew
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.retrofit.mergeOrderTotalCoroutine
import com.dh.auction.retrofit.mergePayOrderListCoroutine
import com.dh.auction.ui.activity.price.BaseOrderPayAc
import com.dh.auction.ui.personalcenter.address.UserAddressAddActivity
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dialog.AbnormalAccountDialog
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import app.net.NetworkUtils2
import org.json.JSONObject
import app.popup.AddressListPickPopWindow
import app.popup.BaseDeliveryListPop
import app.popup.MergePayPopWindow
import app.popup.OrderCancelPopWindow
import app.util2.BlacklistDialogs
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.TransferKeys
import java.util.HashMap

import app.util2.ToastUtils
/**
 * 订单支付页面
 */
class MergePayAc : BaseOrderPayAc(), CancelAdapt {

    /**
     * Set once in onCreate; every later access goes through ?. so a call that arrives without a
     * view does nothing.
     */
    private var binding: AcMergePayBinding? = null

    /**
     * Holds the loaded orders together with their check state, page number and the checked count
     * and amount that the bottom bar reads.
     */
    private val orderAdapter by lazy {
        OrderManageAdapter2()
    }

    /**
     * Appended after the order rows; onOrderListLoaded shows it only when all pages are loaded and
     * there are at least 3 orders.
     */
    private val footerAdapter: BottomAdapter by lazy {
        BottomAdapter(this)
    }

    /**
     * Created on first access, which happens in setViewListener during onCreate, and wires the
     * shared payment-method list mPayListAdapter into the popup's recycler, so the popup and the
     * method selection share that adapter.
     */
    private val viewModel by lazy {
        val popup = MergePayPopWindow(this)
        // 支付方式列表
        popup.binding.convenientlyRecycler.adapter = mPayListAdapter
        popup
    }

    /**
     * Shared by showAddressPickPop, fetchDefaultAddress, onAddressGet and onActivityResult, so the
     * listeners and selection set on it by one path stay in place for the others.
     */
    val mAddressListPickPopWindow by lazy {
        AddressListPickPopWindow(this)
    }

    companion object {

        /**
         * A null context is ignored, so no screen opens and no exception is raised.
         */
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, MergePayAc::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before anything else because every later step in onCreate and setViewListener
        // reads views through binding.
        binding = AcMergePayBinding.inflate(layoutInflater)

        binding?.apply {
            setContentView(rootView)
            iTitle.apply {
                titleText.textSize = 17f
                titleText.text = "合并支付"
                divider.visibility = View.VISIBLE
            }
            tipTv.text = "当前可选择的订单为一次合并支付的最大订单数量"
            tipTv.setBackgroundResource(R.color.red_FFF2ED)
            bottomTv.text = "已选订单"
            bottomBt.text = "合并付款"
            // Later replaced by updatePayButton, which picks the background from the checked
            // count.
            bottomBt.background = AppCompatResources.getDrawable(this@MergePayAc, R.drawable.shape_50_solid_orange_gradient)
            orderRv.layoutManager = LinearLayoutManager(this@MergePayAc)
            orderRv.adapter = ConcatAdapter(orderAdapter, footerAdapter)
            emptyLayout.apply {
                defaultIcon.setImageResource(R.drawable.default_icon)
                tipText.text = ""
                tipContentText.text = ""
                // The empty layout stays hidden until updateLoadState finds no orders after a
                // load.
                container.visibility = View.GONE
            }
            iLoading.apply {
                progressImage.startAnimation(AnimationUtils.loadAnimation(this@MergePayAc, R.anim.unfinish_rotate))
                progressText.setTextColor(Color.WHITE)
                container.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@MergePayAc, R.color.black_halt_transparent_99), 8)
            }
            refreshView.apply {
                // Load-more starts disabled and is only enabled by onOrderListLoaded once the
                // server's total shows that more pages exist.
                setNoMoreData(true)
                useSmartHeader()
                setEnableRefresh(true)
                useClassicsFooter()
                setEnableLoadMore(false)
            }
        }
        // These three calls run against the still-empty adapter, so the bar starts with 0 selected
        // orders, a disabled button and the plain label without a price.
        updatePayButton()
        updateSelectedCount()
        updateTotalPrice()

        setViewListener()
    }


    override fun onResume() {
        super.onResume()
        // The first load happens here, not in onCreate, and it runs again every time the screen
        // comes back, for example from an address screen, so the list is refetched while keeping
        // as many rows as were loaded.
        reloadOrders()
    }


    fun setViewListener() {

        binding?.let { wrapInBinding ->
            with(wrapInBinding) {
                iTitle.titleBackImage.setOnClickListener {
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                refreshView.setOnRefreshListener {
                    // A pull reloads page 1 with byRefreshView true, which makes every order on it
                    // start checked again.
                    loadOrders(1, true)
                }
                refreshView.setOnLoadMoreListener {
                    // Asks for the page after the one the adapter last recorded; for page 1
                    // reloaded with a larger pageSize the recorded page is converted in
                    // loadOrderList.
                    loadOrders(orderAdapter.getPageNum() + 1, false)
                }

                emptyLayout.defaultRefreshButton.setOnClickListener { view ->
                    loadOrders(1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                // A click listener makes the loading overlay clickable, so taps land on it instead
                // of on the list underneath while it is visible.
                loadingLayout.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // Only callback types 0 and 1 refresh the bottom bar; any other type is ignored
                // here.
                orderAdapter.setOnCheckedChange { type, _ ->
                    if (type == 0 || type == 1) {
                        updateSelectedCount()
                        updatePayButton()
                        updateTotalPrice()
                    }
                }

                bottomBt.setOnClickListener {
                    // With no address yet, the default address is fetched asynchronously; the
                    // popup is shown straight away and receives the address when the request
                    // returns.
                    if (viewModel.getAddress() == null) {
                        fetchDefaultAddress()
                    }
                    viewModel.show(rootView)
                    // The payment list is requested again on every tap because the checked amount
                    // may have changed since the last time.
                    refreshPaymentData()

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        // Codes from the popup: 0 opens the address pick window preselecting the current address,
        // 1 opens the add-address screen, and 2 asks first through a confirm pop window.
        viewModel.setListener {
            when (it) {
                0 -> {
                    showAddressPickPop(viewModel.getAddress())
                }
                1 -> {
                    addDefaultAddress()
                }
                2 -> {
                    addressAddPop(window.decorView)
                }
            }
        }

        // On dismiss, -1 reloads the orders and 3 submits the payment; other codes do nothing.
        viewModel.setDismissListener {
            when (it) {
                -1 -> {
                    reloadOrders()
                }
                3 -> {
                    commitPay()
                }
            }
        }

        // Type 7 reloads the payment list, type 1 fetches the merged total for the selected
        // method, and every other type is handed to BaseOrderPayAc.openPayWebByType.
        mPayListAdapter.getMethodAdapter().setSelectionListener {
            LogUtil.debug("MergePayAc", "callback type = $it")
            when (it) {
                7 -> {
                    refreshPaymentData()
                }
                1 -> {
                    fetchMergeOrderTotal()
                }
                else -> {
                    BaseOrderPayAc.openPayWebByType(it, this@MergePayAc)
                }
            }
        }
    }

    private fun showAddressPickPop(addressInfo: AddressInfo?) {
        val addressPop = mAddressListPickPopWindow
        // Both listeners are set again on each call, replacing the ones set before, so the last
        // call decides what edit and selection do.
        addressPop.setEditListener { onEditAddress() }
        addressPop.setListener { onAddressChange(it, mAddressListPickPopWindow.deliveryInfo) }
        addressInfo?.apply {
            // Preselects the popup's current address by id before the fresh list arrives from
            // getAddressList.
            addressPop.selectItem(id)
        }
        addressPop.shouPop(window.decorView)
        getAddressList()
    }


    /**
     * Keeps the number of loaded rows on reload, with at least 30. For example 45 rows reload as
     * page 1 with pageSize 45, and 10 rows reload with pageSize 30.
     */
    private fun reloadOrders() {
        val itemCount = orderAdapter.itemCount
        loadOrderList(1, if (itemCount > 30) itemCount else 30)
    }

    /**
     * 更新已选订单数量
     */
    private fun updateSelectedCount() {
        val text = "已选 ${orderAdapter.getCheckedCount()} 个订单"
        binding?.bottomTv?.text = text
    }

    /**
     * 更新付款按钮状态
     */
    private fun updatePayButton() {
        binding?.run {
            val enabled: Boolean
            // The button is enabled only while at least one order is checked, and the background
            // tells the two states apart.
            if (orderAdapter.getCheckedCount() > 0) {
                bottomBt.background = AppCompatResources.getDrawable(this@MergePayAc, R.drawable.shape_50_solid_orange_gradient)
                enabled = true
            } else {
                bottomBt.background = AppCompatResources.getDrawable(this@MergePayAc, R.drawable.shape_50_solid_orange_gradient_half)
                enabled = false
            }
            bottomBt.isEnabled = enabled
        }
    }

    /**
     * 更新订单合计
     */
    private fun updateTotalPrice() {
        val totalFee = orderAdapter.getCheckedAmount()
        val payBtn = binding?.bottomBt
        // When the checked amount is 0 or lower, the button shows only the label.
        if (totalFee > 0) {
            val price = NumberUtils.formatFenToYuan(totalFee)
            val text = "合并付款 ¥$price"
            val spannableString = SpannableString(text)
            val absoluteSizeSpan = AbsoluteSizeSpan(14, true)
            val originText = "合并付款 ¥"
            // originText has 6 characters, the four-character label plus a space and the currency
            // sign. So 14dp covers index 4 to 6 (the space and the sign), 18dp covers the
            // formatted price from index 6 to the end, and the label keeps the button's own text
            // size.
            spannableString.setSpan(absoluteSizeSpan, 4, originText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val priceSizeSpan = AbsoluteSizeSpan(18, true)
            spannableString.setSpan(priceSizeSpan, originText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            payBtn?.text = spannableString
        } else {
            payBtn?.text = "合并付款"
        }
    }

    /**
     * 更新列表数据
     */
    private fun loadOrders(pageNum: Int, byRefreshView: Boolean = false) {
        // 默认加载 30 条
        val pageSize = 30
        loadOrderList(pageNum, pageSize, byRefreshView)
    }

    private fun loadOrderList(pageNum: Int, pageSize: Int, byRefreshView: Boolean = false) {
        // The full-screen loading view appears only for page 1; a load-more request relies on the
        // refresh footer.
        if (pageNum == 1) {
            showLoading(true)
        }
        LogUtil.debug("MergePayAc", "byRefreshView = $byRefreshView")
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it returns.
        lifecycleScope.launch {
            val orderListData = mergePayOrderListCoroutine(JSONObject().apply {
                put("pageNum", pageNum)
                put("pageSize", pageSize)
            })
            // On failure the adapter keeps its old rows, but refresh and load-more are still
            // finished below and the empty state is still updated.
            if (orderListData.isSuccess) {
                when(pageNum) {
                    1 -> {
                        orderListData.data?.items?.forEach {
                            // On page 1, every order starts checked when the list was empty or the
                            // user pulled to refresh. Otherwise each order keeps the check state
                            // it already had in the adapter. This must run before replaceData below,
                            // because getCheckedState reads the old contents.
                            it.isCheckedSelect = if (orderAdapter.itemCount <= 0 || byRefreshView) {
                                true
                            } else {
                                orderAdapter.getCheckedState(it)
                            }
                        }
                    }
                    else -> {
                        orderListData.data?.items?.forEach {
                            // Each order on a later page arrives checked.
                            it.isCheckedSelect = true
                        }
                    }
                }
                // Page 1 replaces the whole list, while later pages are appended to it.
                if (pageNum == 1) {
                    orderAdapter.replaceData(orderListData.data?.items)
                } else {
                    orderAdapter.addData(orderListData.data?.items)
                }
                // 重新加载多页数据时，按已加载条数换算当前页码
                if ( pageNum == 1 && pageSize > 30) {
                    // Converts a page-1 reload of more than 30 rows back to a page number by
                    // rounding up. For pageSize 45 that is 45/30 = 1 plus 1 for the remainder 15,
                    // giving 2; for 60 it is 2 plus 0, giving 2.
                    val defPageNum = (pageSize / 30) + (if ( pageSize % 30 <= 0) { 0 } else { 1 })
                    orderAdapter.setPageNum(defPageNum)
                } else {
                    orderAdapter.setPageNum(pageNum)
                }
                updatePayButton()
                updateSelectedCount()
                updateTotalPrice()
                updateBottomBarVisibility()
            }

            binding?.run {
                refreshView.finishRefresh()
                refreshView.finishLoadMore()
            }
            showLoading(false)
            // Runs after showLoading(false) so that the paging flags and empty state read the
            // adapter after replaceData or addData.
            onOrderListLoaded(orderListData)
            updateLoadState(orderListData)
        }
    }


    private fun updateBottomBarVisibility() {
        // tipTv is shown only when orderAdapter.hasNonMergeable() returns true.
        binding?.tipTv?.visibility = if (orderAdapter.hasNonMergeable()) View.VISIBLE else View.GONE
    }

    /**
     * 根据总条数判断是否已全部加载
     */
    private fun onOrderListLoaded(orderListData: OrderListData) {
        if (!orderListData.isSuccess) {
            return
        }
        val pageNum = orderAdapter.getPageNum()
        val total = orderListData.data?.total ?: 0
        // Counts pages of 30 with rounding up and compares them with the adapter's page. For total
        // 61 there are 2 + 1 = 3 pages, so page 2 still has more data; for total 0 there are 0
        // pages, so any page means no more data.
        val noMoreData = pageNum >= total / 30 + (if (total % 30 == 0) 0 else 1)
        // The footer appears only when the list is complete and holds at least 3 rows.
        footerAdapter.setVisible(noMoreData && orderAdapter.itemCount >= 3)
        binding?.refreshView?.setNoMoreData(noMoreData)
        binding?.refreshView?.setEnableLoadMore(!noMoreData)
    }

    /**
     * 列表为空时显示空页面
     */
    private fun updateLoadState(orderListData: OrderListData) {
        binding?.run {
            // The three empty cases are chosen in order: a successful but empty response, a
            // failure while the network is available (with a retry button), and a failure without
            // network (also with a retry button).
            if (orderAdapter.itemCount == 0) {
                emptyLayout.container.visibility = View.VISIBLE
                orderRv.visibility = View.INVISIBLE
                if (orderListData.isSuccess) {
                    emptyLayout.tipText.text = "暂无订单~"
                    emptyLayout.tipContentText.text = ""
                    emptyLayout.defaultRefreshButton.visibility = View.GONE
                } else if (NetworkUtils2.isNetworkAvailable(this@MergePayAc)) {
                    emptyLayout.tipText.text = "系统繁忙，请稍后再试~"
                    emptyLayout.tipContentText.text = ""
                    emptyLayout.defaultRefreshButton.visibility = View.VISIBLE
                } else {
                    emptyLayout.tipText.text = "网络异常"
                    emptyLayout.tipContentText.text = "请检查网络链接~"
                    emptyLayout.defaultRefreshButton.visibility = View.VISIBLE
                }
            } else {
                emptyLayout.container.visibility = View.GONE
                orderRv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置是否显示加载中
     * @param isLoading Boolean
     */
    fun showLoading(isLoading: Boolean) {
        // Once the activity is finishing, the loading view is left as it is.
        if (isFinishing) {
            return
        }
        binding?.run {
            if (isLoading) {
                loadingLayout.visibility = View.VISIBLE
            } else {
                loadingLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 重新获取支付方式列表
     */
    private fun refreshPaymentData() {
        // Clears the shown total and covers the popup with setMarkVisible(true) while the payment
        // list is fetched for the current checked amount.
        viewModel.bindOrderTotal(null)
        viewModel.setMarkVisible(true)
        getPaymentListData(orderAdapter.getCheckedAmount(), 9) {
            if (it == 0) {
                // The mark is hidden only when the callback reports 0.
                viewModel.setMarkVisible(false)
            }
        }
    }

    private fun fetchMergeOrderTotal() {
        viewModel.setMarkVisible(true)
        lifecycleScope.launch {
            val mergeOrderTotal = mergeOrderTotalCoroutine(JSONObject().apply {
                // Sends the adapter's currently checked order numbers together with the selected
                // method; the popup's mark is hidden and the result is bound whether or not the
                // request succeeded.
                put("biddingOrderNoList", orderAdapter.getCheckedOrderNos())
                put("payType", mPayListAdapter.getMethodAdapter().getSelectedPaymentType())
            })
            viewModel.setMarkVisible(false)
            viewModel.bindOrderTotal(mergeOrderTotal)
        }
    }

    private fun fetchDefaultAddress() {
        lifecycleScope.launch {
            val data = RequestOtherUtil.getDefaultAddress()
            // The popup's address is replaced with whatever the request returned, and the pick
            // window is then updated from the popup's address.
            viewModel.setAddress(data)
            mAddressListPickPopWindow.apply {
                updateInformation(viewModel.getAddress(), true)
                (this as BaseDeliveryListPop).listener = requestDeliveryTime@{
                    if (isFinishing) {
                        return@requestDeliveryTime
                    }
                    if (it == 1) {
                        val deliveredTime = mAddressListPickPopWindow.deliveryInfo
                        viewModel.setAddressAndDelivery(viewModel.getAddress(), deliveredTime)
                    }
                }
            }
        }
    }

    fun getAddressList() {
        lifecycleScope.launch {
            val dataBean = RequestOtherUtil.getAddressListScope()
            // Resumes on the main thread, so onAddressGet updates the pick window directly.
            onAddressGet(dataBean)
        }
    }

    /**
     * address result
     * @param addressInfo AddressInfo?
     * @param deliveredTime DeliveryTimeInfo?
     */
    fun onAddressChange(addressInfo: AddressInfo?, deliveredTime: DeliveryTimeInfo? = null) {
        LogUtil.debug("MergePayAc", "addressInfo = ${addressInfo == null}")
        // A null address leaves the popup's current address and delivery unchanged.
        if (addressInfo == null) {
            return
        }
        LogUtil.debug("MergePayAc", "addressInfo = $addressInfo")
        // After a choice made in the pick window or returned from the add-address screen, the
        // address tip is hidden and the popup is shown again on the window's decor view.
        viewModel.setAddressAndDelivery(addressInfo, deliveredTime).setAddressTipVisible(false)
        viewModel.show(window.decorView)
    }

    fun addDefaultAddress() {
        val intent = Intent(this, UserAddressAddActivity::class.java)
        // The extra marks the new address to be added as the primary one, and request code 10031
        // routes the answer to the second branch of onActivityResult.
        intent.putExtra(TransferKeys.directAddressPrimaryKey, true)
        startActivityForResult(intent, 10031)
    }

    fun addressAddPop(rootView: View) {
        // Asks for confirmation first; only a true result opens the add-address screen, and false
        // or dismissal does nothing.
        val addressAddPop = OrderCancelPopWindow.create(this)
        addressAddPop.setupTexts()
        addressAddPop
            .setListener setOnResultListener@{
                if (!it) {
                    return@setOnResultListener
                }
                addDefaultAddress()
            }
            .show(rootView)
    }

    fun onEditAddress() {
        val intent = Intent(this, UserAddressListActivity::class.java)
        // Request code 10030 routes the answer to the first branch of onActivityResult, which
        // reloads the address list.
        startActivityForResult(intent, 10030)
    }


    fun onAddressGet(dataBean: AddressListDataBean?) {
        val addressPop = mAddressListPickPopWindow
        // A null bean or any result code other than "0000" only hides the pick window's progress
        // and keeps its old list.
        if (dataBean == null || "0000" != dataBean.result_code) {
            addressPop.setProgressVisible(false)
            return
        }
        LogUtil.debug("MergePayAc", "dataBean address = ${dataBean.result_code}")
        addressPop.setAddressList(dataBean.dataList)
        syncSelectedAddress(dataBean.dataList)
    }

    /**
     * 判断已选择地址是否修改, 修改则更新
     * @param list List<AddressInfo>?
     */
    private fun syncSelectedAddress(list: List<AddressInfo>?) {
        val current = viewModel.getAddress()
        // Runs only while the popup is showing and has an address; the popup's address is then
        // replaced by the fresh entry with the same id, so edits made on the list screen show up.
        // If several entries share that id, the last one wins.
        if (current != null && viewModel.isShowing() && list != null) {
            for (address in list) {
                if (current.id == address.id) {
                    viewModel.setAddress(address)
                }
            }
        }
    }

    /*********************************************结果回调****************************************/

    /**
     * 操作结果回调
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择地址列表回调
        if (requestCode == 10030 && resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                // A missing extra reads as 0, which skips the selection; the address list is
                // reloaded for this request code either way.
                val transformIdResult = data.getLongExtra("transfer_address_id_change", 0)
                LogUtil.debug("MergePayAc", "address id changed result = $transformIdResult")
                if (transformIdResult > 0) {
                    mAddressListPickPopWindow.apply {
                        setChangeCommitId(transformIdResult)
                        selectItem(transformIdResult)
                    }
                }
            }
            getAddressList()
        }

        if (requestCode == 10031 && resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                val transformResult = data.getStringExtra("transfer_primary_address")
                if (transformResult != null) {
                    // The address comes back as a JSON string and is parsed in onAddressNew.
                    onAddressNew(transformResult)
                }
            }
        }
    }

    fun onAddressNew(addressStr: String) {
        LogUtil.debug("MergePayAc", "return addressStr = $addressStr")
        // Blank strings are dropped before parsing, and malformed JSON is caught below, so a bad
        // result leaves the popup unchanged.
        if (TextUtil.isBlankOrNullString(addressStr)) {
            return
        }
        val gson = Gson()
        try {
            val mAddressInfo = gson.fromJson(addressStr, AddressInfo::class.java)
            if (mAddressInfo == null) {
                return
            }
            onAddressChange(mAddressInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 1. 获取支付类型
     *  支付类型:
     *  5 - 钱包支付
     *  9 - 转账支付
     *  10 - 快捷支付
     *  12 - 微企付支付
     * 2. 构造请求数据
     * 3. 网络请求，获取数据
     */
    private fun commitPay() {
        val payType = mPayListAdapter.getMethodAdapter().getSelectedPaymentType()
        // Without a selected method, a toast is shown and no request is sent.
        if (payType == null) {
            ToastUtils.showCenterToast("请选择支付方式")
            return
        }
        // The analytics event is sent before the request, so it is recorded even if the payment
        // then fails.
        trackPayConfirm(payType)
        viewModel.setMarkVisible(true)
        lifecycleScope.launch {
            val requestParams = JSONObject()

            // The order numbers come from the popup here, while fetchMergeOrderTotal sends the
            // adapter's checked list.
            val biddingOrderNoList = viewModel.getOrderNoArray()
            requestParams.put("biddingOrderNoList", biddingOrderNoList)
            requestParams.put("payType", payType)
            if (payType == 12) {
                // 微企付支付回调地址
                requestParams.put("frontCallbackUrl", JSONObject().apply {
                    put("androidUrl", "dh.pay://auction")
                    put("iosUrl", "https://auction.example/callback")
                })
            }
            // Quick pay names the chosen card, as the single order does.
            if (payType == 10) {
                // putQuickPayCard is applied for payType 10 only, on the same requestParams
                // object.
                putQuickPayCard(requestParams)
            }
            val address = JSONObject()

            // With org.json, putting a null value removes the key, so without a popup address
            // these four fields are left out and the address object is sent empty.
            address.put("recipient", viewModel.getAddress()?.name)
            address.put("phone", viewModel.getAddress()?.phone)
            address.put("customerCounty", viewModel.getAddress()?.region)
            address.put("customerAddress", viewModel.getAddress()?.addr)

            requestParams.put("address", address)

            val resultData = BaseOrderPayAc.payNew(requestParams.toString())
            // payNew suspends; if the activity started finishing meanwhile, the mark and the
            // result handling are skipped.
            if (isFinishing) {
                return@launch
            }
            viewModel.setMarkVisible(false)
            dispatchPayResult(resultData, payType)
        }
    }

    private fun dispatchPayResult(resultData: PayResultNew, payType: Int?) {
        // Only "0000" is treated as success; E20055, CB1005 and CB0602 each get their own dialog,
        // and any other code goes to the order-detail check with the server message as a toast.
        // With "0000", any payType not listed below takes no action here.
        if (resultData.code == "0000") {
            when (payType) {
                12 -> {
                    // 微企付支付，调用查询结果接口判断最终结果
                    val rechargeId = resultData.data?.rechargeId
                    val biddingOrderNo = resultData.data?.paymentSubOrderNo
                    // The first callback handles the confirm pop window: when it reports 1, the
                    // pop window is shown, and on either answer it is dismissed and the activity
                    // finishes, with success also sending the "key_item_broadcast" local
                    // broadcast. The second callback carries the queried status and is moved onto
                    // the UI thread before handlePayResult touches views.
                    checkMsePayWithResult(rechargeId, biddingOrderNo, binding?.loadingLayout, {
                        if (it == 1) {
                            payConfirmPop.setListener { success ->
                                payConfirmPop.setPopFocusable(true)
                                payConfirmPop.dismiss()
                                if (success) {
                                    LocalBroadcastManager.getInstance(this@MergePayAc).sendBroadcast(Intent("key_item_broadcast"))
                                    finish()
                                } else {
                                    finish()
                                }
                            }.show(binding?.rootView)
                        }
                    }) { code, data ->
                        LogUtil.debug("MergePayAc", "checkMsePayWithResult = $code - $data")
                        runOnUiThread {
                            handlePayResult(code, data, resultData)
                        }
                    }
                }
                9 -> {
                    val rechargeId = resultData.data?.rechargeId
                    val biddingOrderNo = resultData.data?.paymentSubOrderNo
                    val transactionId = resultData.data?.transactionId
                    // The transfer flow is started with the server's recharge id, sub-order number
                    // and transaction id, and this screen finishes right after starting it.
                    transPay(rechargeId, biddingOrderNo, transactionId, null, 1)
                    finish()
                }
                10 -> {
                    val rechargeId = resultData.data?.rechargeId
                    val subOrderNo = resultData.data?.paymentSubOrderNo
                    val flowParams = createFlowParams(rechargeId, subOrderNo)
                    val mergeOrderTotal = viewModel.getMergeOrderTotal()
                    // The amount shown on the code-input screen is the merged total the popup
                    // holds, with 0 used when no total was fetched.
                    val totalPrice = NumberUtils.formatFenToYuan(mergeOrderTotal?.data?.amountPrice ?: 0L) ?: ""
                    val params = mPayListAdapter.getMethodAdapter().bankInfo.bankAccountNo
                    val transactionId = resultData.data?.transactionId
                    VCInputAc.start(this@MergePayAc, flowParams, totalPrice, params, transactionId, null) {
                    }
                    finish()
                }
                5 -> {
                    // 钱包支付
                    PayResultOrderAc.start(this, resultData.data?.transactionId, null)
                    finish()
                }
            }
        } else if (resultData.code == "E20055") {
            val popupWindow = openPayCardPop
            popupWindow.show(window.decorView)
            // The listener is attached after show; a true answer calls getTwoScope with the
            // loading view, and a false answer goes to jumpOrderDetailCheck, after the pop window
            // is dismissed in both cases.
            popupWindow.setListener {
                popupWindow.dismiss()
                if (it) {
                    getTwoScope(binding?.loadingLayout)
                } else {
                    jumpOrderDetailCheck()
                }
            }
        } else if (resultData.code == "CB1005") {
            AbnormalAccountDialog.create(this).show()
        } else if (resultData.code == "CB0602") {
            // The property object labels where the dialog was opened from, and the server message
            // is passed on as the dialog text.
            BlacklistDialogs.factory.createDialog(this, JSONObject().apply {
                put("入口位置:", "订单合并支付页")
            }, resultData.message).show(window.decorView)
        } else {
            jumpOrderDetailCheck()
            LogUtil.debug("MergePayAc", "resultData.message = ${resultData.message}")
            // The order-detail check runs even when the server sent no message; a toast is shown
            // only when the message is not blank.
            if (!TextUtil.isBlankOrNullString(resultData.message)) {
                ToastUtils.showCenterToast(resultData.message)
            }
        }
    }

    private fun trackPayConfirm(payType: Int) {
        // JSONObject.put declares JSONException, so the whole event is built inside try, and a
        // failure only skips tracking.
        try {
            JSONObject().apply {
                put("order_no_list", viewModel.getOrderNoArray())
                put("pay_method", getPayTypeString(payType))
            }.let {
                SensorsUtils.trackEventWithProperties("B2B_APP_PendingPayment_ConfirmAndPay_Click", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPayTypeString(payType: Int): String {
        // These labels match the codes listed in commitPay's doc comment; any other code maps to
        // an empty string.
        val payTypeString = when (payType) {
            5 -> "钱包支付"
            12 -> "微企付支付"
            9 -> "转账支付"
            10 -> "快捷支付"
            else -> ""
        }
        LogUtil.debug("getPayTypeString", "getPayTypeString = $payType - $payTypeString")
        return payTypeString
    }

    private fun handlePayResult(integer: Int?, map: HashMap<String, Any>?, prn: PayResultNew) {
        // The status query may return after the user has left, so a finishing activity ignores the
        // result.
        if (isFinishing) {
            return
        }
        if (map != null) {
            // Only the "pay_status" entry of the map is read. SUCCEEDED opens the result screen
            // and finishes, FAILED and UNKNOWN show a toast with the code and keep the screen
            // open, and any other value is shown next to the code.
            val payStatus = map["pay_status"]
            LogUtil.debug("MergePayAc", "checkMsePayWithResult = $payStatus")
            when (payStatus) {
                "SUCCEEDED" -> {
                    payConfirmPop.dismiss()
                    PayResultOrderAc.start(this, prn.data?.transactionId, null)
                    finish()
                }
                "FAILED" -> {
                    ToastUtils.showCenterToast("支付失败 - $integer")
                }
                "UNKNOWN" -> {
                    ToastUtils.showCenterToast("支付结果未知 - $integer")
                }
                else -> {
                    ToastUtils.showCenterToast("$integer - $payStatus")
                }
            }
        } else {
            // Without a map, only the code from the query is shown in the toast.
            ToastUtils.showCenterToast(integer.toString())
        }
    }

}
