/*
 * Lets the user look up orders by typing a numeric order number, shows the matching orders in a
 * list, and sends each order's actions (pay, cancel, confirm, change pay type) to handlers
 * inherited from the base fragment. onCreateView inflates the binding, subscribes to the
 * OrderViewModel LiveData and then wires the views. Pressing Enter with a parseable number stores
 * it in viewModel.orderNo and calls refreshList, which shows the loading overlay and asks the view
 * model to run the query. The result comes back through orderManageLiveData into
 * onOrderListLoaded, which hides the overlay and submits the items to the adapter. The binding is
 * cleared in onDestroyView, so every view access checks it first.
 */
package com.dh.auction.ui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.bean.OrderManageItemData
import com.dh.auction.bean.total.OrderManageItemListBean
import app.binding.OrderSearchByNumberBinding
import app.flowpath.FlowPathItemDecoration
import app.util2.AppExecutors
import app.util2.LogUtil
import app.util2.ToastUtils
import app.adapter.OrderManageAdapter
/**
 * Implements View.OnClickListener so the back button and the clear button share one onClick
 * dispatcher.
 */
class OrderSearchByNumberFragment: BaseOrderOperateFragment(), View.OnClickListener {

    // 订单视图模型
    override var viewModel: OrderViewModel? = null
    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    private var binding: OrderSearchByNumberBinding? = null
    /**
     * Gives the base class the current root view, which is null once the view is destroyed.
     */
    override val rootView: View?
        get() = binding?.root
    /**
     * Created in initViews only when a context is available, so every use goes through a safe
     * call.
     */
    private var adapter: OrderManageAdapter? = null

    companion object {
        fun create(): OrderSearchByNumberFragment{
            return OrderSearchByNumberFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OrderSearchByNumberBinding.inflate(LayoutInflater.from(context))
        // The view model is obtained here, before initViews installs the key listener that writes
        // orderNo.
        observeViewModel()
        initViews()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only when the adapter already holds at least one item. The first,
        // empty screen therefore sends no query before a number is entered.
        if(adapter != null && adapter?.currentList != null && adapter?.currentList?.isEmpty() != true){
            refreshList()
        }
    }

    // 观察订单 list viewModel
    private fun observeViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, not to its activity.
        viewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        // 获取订单列表
        viewModel?.orderManageLiveData?.observe(viewLifecycleOwner) { order ->
            onOrderListLoaded(order)
        }
        viewModel?.addressLiveData?.observe(viewLifecycleOwner) {
            onAddressListLoaded(it)
        }
        // On a false value, changingOrderNo is cleared so no order stays marked as being changed.
        // The list is refreshed for both values.
        viewModel?.changeOrderAddressLiveData?.observe(viewLifecycleOwner){ isLoading ->
            if (!isLoading){
                changingOrderNo = ""
            }
            refreshList()
        }
    }

    private fun initViews() {
        context?.run {
            adapter = OrderManageAdapter(this)
        }
        binding?.run {
            btnBack.setOnClickListener(this@OrderSearchByNumberFragment)
            // Load-more is off because a number search shows a single result set. Pull-to-refresh
            // re-runs the same query.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener { refreshList() }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(FlowPathItemDecoration())
            adapter?.setOnEmptyChanged {
                if (it) {
                    emptyGroup.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    emptyGroup.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }
            adapter?.setActionListener { action, order ->
                allOrderClickListener(action, order)
            }
            adapter?.setOnExpressNoLongClick {
                onCopy(it)
            }
            // The spinner animates continuously, and setLoading only toggles whether its container
            // is visible.
            loadingLayout.progressImage.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.unfinish_rotate
                )
            )
            loadingLayout.container.setBackgroundResource(R.color.transparent)
            // Focus and the soft keyboard are requested 200 ms after setup, through the field's
            // message queue, rather than directly inside onCreateView.
            etKeyword.postDelayed({
                etKeyword.requestFocus()
                showKeyboard(etKeyword)
            }, 200)
            // Enter is handled only on ACTION_UP and is consumed whatever the outcome; other keys
            // return false. Example: "12345" sets orderNo to 12345L, refreshes and hides the
            // keyboard, while "12a" or a number beyond Long range makes toLongOrNull return null
            // and shows the error toast.
            etKeyword.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    val isEmpty = etKeyword.text.toString().isEmpty()
                    if (isEmpty) {
                        ToastUtils.showCenterToast("请输入内容")
                    } else {
                        val number = etKeyword.text.toString().toLongOrNull()
                        if (number != null) {
                            viewModel?.orderNo = etKeyword.text.toString().toLong()
                            refreshList()
                            hideKeyboard(etKeyword)
                        } else {
                            ToastUtils.showCenterToast("请输入正确订单号")
                        }
                    }
                    return@setOnKeyListener true
                }
                false
            }
            etKeyword.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear button is visible only while the field has text.
                    if (s == null || s.isEmpty()) {
                        btnClearInput.visibility = View.GONE
                    } else {
                        btnClearInput.visibility = View.VISIBLE
                    }
                }
            })
            btnClearInput.setOnClickListener(this@OrderSearchByNumberFragment)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                activity?.finish()
            }
            R.id.btn_clear_input-> {
                // Setting empty text fires afterTextChanged, which hides the clear button. The
                // list and viewModel.orderNo stay as they were.
                binding?.etKeyword?.setText("")
            }
        }
    }

    /**
     * Does nothing once the view is destroyed, so late callers such as the delayed countdown
     * refresh leave no view work. Results arrive through orderManageLiveData.
     */
    override fun refreshList() {
        // load data
        if(binding != null) {
            setLoading(true)
            viewModel?.getOrderListByNumber()
        }
    }

    private fun allOrderClickListener(action: OrderManageAdapter.Action, order: OrderManageItemData) {
        LogUtil.debug("OrderSearchByNumberFragment", "clickType = $action")
        when(action) {
            OrderManageAdapter.Action.PAY_IMMEDIATELY -> {
                payOrder(order)
            }
            OrderManageAdapter.Action.ORDER_CANCEL -> {
                showCancelPop(order)
            }
            OrderManageAdapter.Action.CHECK -> {
                // Status 1 sends CHECK to payImmediately; every other status opens the order
                // detail.
                if (order.status == 1) {
                    payImmediately(order)
                }else {
                    openOrderDetail(order)
                }
            }
            OrderManageAdapter.Action.CONFIRM_TAKE_OVER -> {
                showCancelQuantityPop(order)
            }
            OrderManageAdapter.Action.TICK_FINISH -> {
                // The list is refreshed only if the fragment is resumed both now and again 1200 ms
                // later.
                if(!isResumed) { return }
                // 倒计时结束，稍后刷新列表
                binding?.refreshLayout?.postDelayed(
                    { if(isResumed) refreshList() },
                    1200
                )
            }
            OrderManageAdapter.Action.CHANGE_PAY_TYPE -> {
                // verifyCancelPay runs only when the confirm listener receives true.
                val confirmPop = confirmPop.setListener {
                    if(it){
                        verifyCancelPay(order)
                    }
                }
                confirmPop.show(binding?.root)
            }
            else -> {}
        }
    }

    private fun onOrderListLoaded(orderListBean: OrderManageItemListBean) {
        // A list delivered after the view is destroyed is ignored.
        if(binding == null) { return }
        setLoading(false)
        adapter?.run {
            // pageNum and total are only logged, and all items of the response are submitted at
            // once.
            LogUtil.debug("OrderSearchByNumberFragment", "pageNum = ${orderListBean.pageNum} - total = ${orderListBean.total }")
            submitItems(orderListBean.items)
            // Any open address popup is dismissed after each list load.
            dismissAddressPop()
        }
    }

    fun showKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is shown only if the view actually took focus.
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun payByType(orderManageItemData: OrderManageItemData) {
        // The loading container is the view handed to checkMsePayResult.
        checkMsePayResult(orderManageItemData, binding?.loadingLayout?.container)
    }

    override fun setLoading(isLoading: Boolean) {
        // Posted to the main-thread executor so any thread may call it. The binding is checked
        // when the task runs, not when it is posted.
        AppExecutors.getInstance().mainThreadExecutor.execute {
            binding?.run {
                if(isLoading) {
                    loadingLayout.container.visibility = View.VISIBLE
                } else {
                    loadingLayout.container.visibility = View.GONE
                }
            }
        }
    }

    override fun findOrderByNo(orderNo: String?): OrderManageItemData? {
        // A null order number returns null without asking the adapter, and only orders currently
        // loaded in the adapter can be found.
        return adapter?.findByOrderNo(orderNo ?: return null)
    }

    private fun onCopy(no: String) {
        // An empty express number is ignored with no toast, and the toast shows only when the
        // clipboard service was obtained.
        if (no == "") return
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("expressNo", no)
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData)
            ToastUtils.showCenterToast("已复制快递单号")
        }
    }
}
