/*
 * Shows the seller's finished after-sale records one category at a time. A MagicIndicator tab row,
 * not backed by a ViewPager, picks the category, and AfterSaleRecordActVM loads pages into
 * recordListInfo. One observer of recordListInfo ends refresh and load-more, hides the loading
 * overlay, and fills either the list or the empty view. A card opens AfterSaleDetailAct and the
 * express action opens ExpressDetailAct. Search and scan both open AfterSaleRecordSearchActivity.
 * onStart loads the first category once and reloads on every later start.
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
import app.aftersale.AfterSaleRecordAdapter
import app.binding.AfterSaleRecordBinding
import app.util2.JumpUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.personalcenter.mysale.search.AfterSaleRecordSearchActivity
import com.dh.auction.ui.personalcenter.mysale.search.SearchTrack
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.json.JSONObject

/**
 * 售后完成: the seller's finished after-sale records by category (AfterSaleRecordActVM), with
 * search, and the detail of each record.
 */
class AfterSaleRecordAct : BaseStatusActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AfterSaleRecordAct::class.java))
        }

        /**
         * Titles in the order of AfterSaleRecordActVM.RecordCategory, since a title's index picks
         * the category.
         */
        val categoryNames = arrayOf("全部", "补差", "退货", "退款", "申诉")
    }

    private val viewModel: AfterSaleRecordActVM by lazy {
        ViewModelProvider(this).get(AfterSaleRecordActVM::class.java)
    }

    private lateinit var binding: AfterSaleRecordBinding

    /**
     * A card opens the detail with the record's merchandise id and sale order number, each blank
     * when null. The express action opens the tracking of the given number and ignores its second
     * argument.
     */
    private val recordAdapter by lazy {
        AfterSaleRecordAdapter().apply {
            setCardClickListener { record ->
                AfterSaleDetailAct.start(
                    this@AfterSaleRecordAct,
                    record.saleMerchandiseId ?: "",
                    record.saleOrderNo ?: "",
                    true
                )
            }
            actionListener = { expressNo, _ ->
                ExpressDetailAct.start(this@AfterSaleRecordAct, expressNo)
            }
        }
    }

    private val indicatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            /**
             * Index of the highlighted title, kept in the adapter. A tap on the already selected
             * title is ignored, so it triggers no reload.
             */
            private var selectedIndex = 0

            override fun getCount() = categoryNames.size

            override fun getIndicator(context: Context?): LinePagerIndicator {
                return LinePagerIndicator(this@AfterSaleRecordAct).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = DimensionUtils.dpToPxInt(16).toFloat()
                    lineHeight = DimensionUtils.dpToPxInt(3).toFloat()
                    yOffset = DimensionUtils.dpToPxInt(5).toFloat()
                    roundRadius = DimensionUtils.dpToPx(1.5f).toFloat()
                    setColors(-0x18c00)
                }
            }

            /**
             * The selected title turns bold and the others regular, in addition to the base view's
             * own selection handling.
             */
            override fun getTitleView(context: Context?, index: Int): SimplePagerTitleView {
                return object : SimplePagerTitleView(this@AfterSaleRecordAct) {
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
                    text = categoryNames[index]
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setPadding(DimensionUtils.dpToPxInt(15), 0, DimensionUtils.dpToPxInt(15), 0)
                    setOnClickListener {
                        if (selectedIndex == index) return@setOnClickListener
                        selectedIndex = index
                        // No ViewPager drives this navigator, so the indicator is moved by hand.
                        binding.magicIndicator.onPageSelected(index)
                        selectCategory(index)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AfterSaleRecordBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    /**
     * The test is for null rather than an empty list. A category that once loaded empty is
     * therefore refreshed on return, not reset to the first tab.
     */
    override fun onStart() {
        super.onStart()
        // The first start loads the first category; a return from detail or search reloads it.
        if (viewModel.recordListInfo.value == null) {
            selectCategory(0)
        } else {
            viewModel.refreshData()
        }
    }

    private fun initView() {
        binding.titleText.text = "售后完成"
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            adapter = indicatorAdapter
            // Adjust mode spreads the titles across the row's width.
            isAdjustMode = true
        }
        binding.loadingLayout.progressImage.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        )
        binding.refreshLayout.setPrimaryColors(ContextCompat.getColor(this, R.color.orange_FF4C00))
        // Pull-to-refresh and load-more both go to the view model, and both end in the
        // recordListInfo observer.
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshData() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMoreData() }
        binding.afterSaleList.adapter = recordAdapter

        binding.backButton.setOnClickListener { finish() }
        // Search and scan open the same screen and differ only in the tracked event.
        binding.searchImage.setOnClickListener {
            startActivity(Intent(this, AfterSaleRecordSearchActivity::class.java))
            SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_completion_search_click")
        }
        // The search screen has the scanner.
        binding.scanImage.setOnClickListener {
            startActivity(Intent(this, AfterSaleRecordSearchActivity::class.java))
            SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_completion_scan_click")
        }
        binding.serviceImage.setOnClickListener {
            val map = JSONObject()
            map.put("入口位置", "售后完成列表页")
            JumpUtils.jumpWithParams(this, map, true)
        }
    }

    private fun observeViewModel() {
        // Both finish calls run on every update, since the same emission answers a refresh, a
        // load-more or a category change.
        viewModel.recordListInfo.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.loadingLayout.root.visibility = View.GONE
            val items = it?.items
            // A null info, null items or an empty list shows the empty view and disables
            // load-more.
            if (items.isNullOrEmpty()) {
                recordAdapter.setItems(ArrayList())
                binding.emptyGroup.visibility = View.VISIBLE
                binding.emptyText.text = "暂无记录"
                binding.refreshLayout.setNoMoreData(true)
                return@observe
            }
            binding.emptyGroup.visibility = View.GONE
            // The adapter receives the whole list each time, and load-more stops once its size
            // reaches total. For example, 20 items of a total of 35 keeps loading on, while 35 of
            // 35 turns it off. A null total counts as 0, so any non-empty list ends paging.
            recordAdapter.setItems(items)
            binding.refreshLayout.setNoMoreData(items.size >= (it.total ?: 0))
        }
    }

    private fun selectCategory(index: Int) {
        // The title index maps straight onto RecordCategory.values(), so categoryNames must stay
        // in the enum's order. The loading overlay shown here is hidden by the observer.
        viewModel.getOrderListFirstPageByCategory(AfterSaleRecordActVM.RecordCategory.values()[index])
        binding.loadingLayout.root.visibility = View.VISIBLE
    }
}
