/*
 * Shows the seller's after-sale orders under status tabs, with a row of type filters under every
 * tab but the first, and lets the user refresh, page, open, return or process orders. Tab clicks
 * and filter picks ask AfterSaleManageVM for a first page. Every list it posts flows back through
 * one observer, which closes the refresh and load-more spinners, hides the loader and fills the
 * adapter or shows the empty state. Actions on single orders end in a call to
 * viewModel.refreshData, so the list reloads after a change.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.mysale.AfterSaleOrderListInfo
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.personalcenter.mysale.search.AfterSaleManagerSearchActivity
import com.dh.auction.ui.personalcenter.mysale.search.SearchTrack
import app.aftersale.AfterSaleOrderAdapter
import app.aftersale.FilterTagAdapter
import app.aftersale.AfterSaleTextKt.labelForType
import app.binding.AfterSaleManageBinding
import app.sticker.InspectionRecord
import app.util2.JumpUtils
import kotlinx.coroutines.launch
import app.fragment.PermissionRequester
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.json.JSONObject

import app.util2.ToastUtils
import app.util2.SensorEventReporter
/**
 * 售后管理
 */
class AfterSaleManageAct : BaseStatusActivity() {

    /**
     * Obtained through ViewModelProvider, so the loaded list outlives the activity instance and
     * onStart can tell a first start from a return.
     */
    private val viewModel: AfterSaleManageVM by lazy {
        ViewModelProvider(this).get(AfterSaleManageVM::class.java)
    }

    private val orderAdapter by lazy {
        AfterSaleOrderAdapter().apply {
            // Action 1 shows the loader and reloads the list; action 2 hands the item to
            // delWithConfirm; other codes are ignored. Nothing runs once the activity is
            // finishing.
            actionListener = setActionListener@{ action, item ->
                if (isFinishing) return@setActionListener
                when (action) {
                    1 -> {
                        binding.loadingLayout.root.visibility = View.VISIBLE
                        viewModel.refreshData()
                    }
                    2 -> delWithConfirm(item)
                }
            }
            // Reports the handling event only when a user is logged in, but opens the detail
            // screen either way; null ids are passed as empty strings.
            setCardClickListener {
                BaseApplication.getCurrentUser()?.let { user ->
                    SensorEventReporter.reportAfterSalesHandle(
                        user.sellerUserId,
                        it.orderNo.orEmpty(),
                        labelForType(it.platformReview)
                    )
                }
                AfterSaleDetailAct.start(
                    this@AfterSaleManageAct, it.oldMerchandiseId.orEmpty(),
                    it.orderNo.orEmpty(), false
                )
            }
            setButtonClickListener {
                BaseApplication.getCurrentUser()?.let { user ->
                    SensorEventReporter.reportAfterSalesReturn(
                        user.sellerUserId,
                        it.orderNo.orEmpty()
                    )
                }
                // The outcome comes back through operateResult, which the observer turns into a
                // toast or a refresh.
                viewModel.orderReturnGoods(it.orderNo.orEmpty(), this@AfterSaleManageAct, binding.root)
            }
        }
    }

    private val filterAdapter by lazy {
        FilterTagAdapter().apply {
            replaceTags(filterTabs)
            setOnItemSelectedListener {
                // Positions 1 to 4 follow the order of filterTabs after the leading tag; position
                // 0 and anything out of range fall back to All.
                val category = when (it) {
                    1 -> AfterSaleManageVM.SecondCategory.ReturnGoods
                    2 -> AfterSaleManageVM.SecondCategory.Appeal
                    3 -> AfterSaleManageVM.SecondCategory.MakeUpTheDiff
                    4 -> AfterSaleManageVM.SecondCategory.Refund
                    else -> AfterSaleManageVM.SecondCategory.All
                }
                viewModel.getOrderListFirstPageBySecondCategory(category)
                binding.loadingLayout.root.visibility = View.VISIBLE
            }
        }
    }

    private val indicatorAdapter by lazy {
        object : CommonNavigatorAdapter() {

            /**
             * Mirrors the tab last clicked; it starts at 0 to match the selectCategory(0) made in
             * onStart.
             */
            private var selectedIndex = 0

            override fun getCount() = statusNames.size

            override fun getIndicator(context: Context?): LinePagerIndicator {
                return LinePagerIndicator(this@AfterSaleManageAct).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = DimensionUtils.dpToPxInt(16).toFloat()
                    lineHeight = DimensionUtils.dpToPxInt(3).toFloat()
                    yOffset = DimensionUtils.dpToPxInt(5).toFloat()
                    roundRadius = DimensionUtils.dpToPx(1.5f).toFloat()
                    setColors(-0x18c00)
                }
            }

            override fun getTitleView(context: Context?, index: Int): SimplePagerTitleView {
                return object : SimplePagerTitleView(this@AfterSaleManageAct) {
                    /**
                     * Unselected titles drop to normal weight and selected ones go bold before the
                     * base class applies normalColor or selectedColor.
                     */
                    override fun onDeselected(index: Int, totalCount: Int) {
                        typeface = Typeface.DEFAULT
                        super.onDeselected(index, totalCount)
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        typeface = Typeface.DEFAULT_BOLD
                        super.onSelected(index, totalCount)
                    }
                }.apply {
                    selectedColor = -0xecebeb
                    normalColor = -0x99999a
                    text = statusNames[index]
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15f
                    )
                    setPadding(
                        DimensionUtils.dpToPxInt(15), 0,
                        DimensionUtils.dpToPxInt(15), 0
                    )
                    setOnClickListener {
                        // A click on the tab already shown does nothing, so its list is not
                        // reloaded.
                        if (selectedIndex == index) return@setOnClickListener
                        selectedIndex = index
                        // No pager drives the indicator, so the line is moved by hand before the
                        // list for that tab is requested.
                        binding.indicator.onPageSelected(index)
                        selectCategory(index)
                    }
                }
            }
        }
    }

    private lateinit var binding: AfterSaleManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before initView runs, because the lazy adapters first built there read
        // binding in their listeners.
        binding = AfterSaleManageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initView()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // A null list means nothing has been loaded yet, so the first tab is selected; after a
        // return, for example from the detail or search screen, the list is refreshed instead.
        if (viewModel.orderListInfo.value == null) {
            selectCategory(0)
        } else {
            viewModel.refreshData()
        }
    }

    private fun observeViewModel() {
        viewModel.orderListInfo.observe(this) {
            // The same LiveData answers pull-to-refresh, load-more and category changes, so both
            // spinners are closed and the loader is hidden on every post.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.loadingLayout.root.visibility = View.GONE
            val items = it?.items
            // A null result or an empty item list empties the adapter and shows the empty state.
            if (items.isNullOrEmpty()) {
                orderAdapter.setItems(emptyList())
                showEmptyState()
                return@observe
            } else {
                binding.groupEmpty.visibility = View.GONE
            }
            orderAdapter.setItems(items)
            val listInfoTotal = it.total ?: 0
            // Paging stops once the shown items reach total: 20 items with a total of 45 keep
            // load-more on, while a null total counts as 0 and stops it for any list.
            binding.refreshLayout.setNoMoreData(items.size >= listInfoTotal)
        }

        viewModel.operateResult.observe(this) {
            // false shows a failure toast and leaves the list as it is; true reloads it.
            if (!it) {
                ToastUtils.showCenterToast("操作失败")
                return@observe
            }
            viewModel.refreshData()
        }
    }

    private fun initView() {
        binding.indicator.navigator = CommonNavigator(this).apply {
            adapter = indicatorAdapter
            isAdjustMode = true
        }

        binding.loadingLayout.loadingIcon
            .startAnimation(
                AnimationUtils.loadAnimation(
                    this@AfterSaleManageAct,
                    R.anim.unfinish_rotate
                )
            )

        binding.refreshLayout.setPrimaryColors(ContextCompat.getColor(this, R.color.orange_FF4C00))
        // Both gestures only call into the view model; their results arrive through the
        // orderListInfo observer.
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshData() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMoreData() }

        binding.rvAfterSale.adapter = orderAdapter
        binding.rvAfterSale.addItemDecoration(VerticalSpacingDecoration())

        binding.rvFilter.adapter = filterAdapter
        binding.rvFilter.addItemDecoration(HorizontalSpacingDecoration())

        // 返回
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.loadingLayout.loadingIcon
            .startAnimation(
                AnimationUtils.loadAnimation(
                    this@AfterSaleManageAct,
                    R.anim.unfinish_rotate
                )
            )
        // 扫码
        binding.scanImage.setImageResource(R.mipmap.home_page_scan_page_icon_black)
        // 搜索图标
        binding.searchImage.setImageResource(R.mipmap.icon_search_icon_black)
        binding.scanImage.setOnClickListener {
            // The scan screen opens through PermissionRequester; its callback parses the scan type
            // and text from the result and passes them to jumpToSearch.
            PermissionRequester(this)
                .requestPermissionWithClass(
                    InspectionRecord(),
                    ScanForSellerOrderActivity::class.java
                ) {
                    val count: Int = ScanForSellerOrderActivity.parseScanType(it)
                    val text: String = ScanForSellerOrderActivity.parseScanResult(it)
                    jumpToSearch(count, text)
                }
            SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_orders_scan_click")
        }
        // 埋点 点击搜索的按钮
        binding.searchImage.setOnClickListener {
            startActivity(Intent(this, AfterSaleManagerSearchActivity::class.java))
            SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_orders_search_click")
        }
        binding.serviceIm.setOnClickListener {
            val map = JSONObject()
            map.put("入口位置", "售后订单列表页")
            // The entry position is the only key in the JSON parameters.
            JumpUtils.jumpWithParams(this@AfterSaleManageAct, map, true)
        }
    }


    /**
     * Called only from the observer for a null or empty list; the observer hides groupEmpty again
     * on the next non-empty list.
     */
    private fun showEmptyState() {
        binding.groupEmpty.visibility = View.VISIBLE
        binding.ivEmptyResult.setImageResource(R.drawable.ic_tags_empty)
        binding.tvEmptyResult.text = "暂无订单"
    }

    private fun jumpToSearch(count: Int, text: String) {
        // Packs the scan type and text into a new InspectionRecord so the search screen opens with
        // them; no result callback is passed.
        val inspectionRecord = InspectionRecord()
        inspectionRecord.count = count
        inspectionRecord.text = text
        val activityNavigator = PermissionRequester(this)
        activityNavigator.requestPermissionWithClass(
            inspectionRecord,
            AfterSaleManagerSearchActivity::class.java, null
        )
    }

    private fun selectCategory(index: Int) {
        // index comes from the status tabs, so FirstCategory needs at least as many entries as
        // statusNames; for example, index 2 picks values()[2].
        viewModel.getOrderListFirstPageByFirstCategory(
            AfterSaleManageVM.FirstCategory.values()[index]
        )
        // Every tab switch resets the filter row to its first tag, and the row is hidden on the
        // first tab.
        filterAdapter.setSelectedPosition(0)
        binding.rvFilter.visibility = if (index == 0) View.GONE else View.VISIBLE
        binding.loadingLayout.root.visibility = View.VISIBLE
    }

    private fun delWithConfirm(item: AfterSaleOrderListInfo.Item) {
        // Runs in lifecycleScope so the suspend call is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val orderNo = item.orderNo
            if (orderNo == null) {
                ToastUtils.showCenterToast("缺少订单号")
                return@launch
            }
            // processMethod 1 sends code 10 and 2 sends code 11; any other value leaves the order
            // untouched and shows nothing.
            when (item.processMethod) {
                1, 2 -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                    val bean =
                        viewModel.scmOutMakeUpOrReturnGoods(
                            if (item.processMethod == 1) {
                                10
                            } else {
                                11
                            },
                            orderNo
                        )
                    // The returned message is shown whether or not the call succeeded.
                    bean.message?.let { message -> ToastUtils.showCenterToast(message) }
                    // On success the loader stays up until the refreshed list reaches the
                    // observer; on failure it is hidden here.
                    if (bean.isSuccess) {
                        binding.loadingLayout.root.visibility = View.VISIBLE
                        viewModel.refreshData()
                    } else {
                        binding.loadingLayout.root.visibility = View.GONE
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AfterSaleManageAct::class.java))
        }

        /**
         * Its size sets the tab count, and each position is also an index into
         * FirstCategory.values().
         */
        val statusNames = arrayOf("待处理", "处理中", "处理完成")
        /**
         * Five tags, whose positions 0 to 4 are read by the filter listener.
         */
        val filterTabs = "全部 退货 申诉 补差 退款".split(" ")
    }
}
