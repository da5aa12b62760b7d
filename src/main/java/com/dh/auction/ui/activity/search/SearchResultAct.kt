/*
 * Shows search results for the model, level and quality filters held in an application-scoped
 * SearchDataVM, together with a strip of the user's saved "often buy" tags from OftenBuyTagsVM.
 * onCreate inflates the binding, wires the views and then obtains both view models, whose LiveData
 * observers drive every visible state: the filter badges, the hint, the list, the empty view and
 * the loading view. Filter panels and tags change the selection in the view model and then trigger
 * getSearchResultData. Applying a tag records it in the shared view model and opens a new instance
 * of this activity. Result-card clicks route to other screens depending on the entrance's type
 * fields.
 */
package com.dh.auction.ui.activity.search

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.bean.search.OftenBuyTag
import com.dh.auction.bean.search.SearchRequestBody
import com.dh.auction.ui.activity.LoginActivity
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.auctioncenter.lan.AuctionSearchAc
import com.dh.auction.ui.issue.QuickIssueActivity
import com.dh.auction.ui.order.DimensionUtils
import androidx.core.view.WindowCompat
import enums.BuyWay
import app.search.adapter.SearchResultRvAdapter
import app.search.adapter.TagChipAdapter
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.ShadowBitmapUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
import app.binding.SearchResultBinding2
import app.popup.BidResultLevelPopWindow
import app.popup.TagInputPopup
import app.search.popup.LevelFilterPopup
import app.search.popup.OftenBuyTagsPanel
import app.search.popup.SelectModelPopView
import home.special.ActivityTracker
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 找货结果页
 */
class SearchResultAct : BaseRecommendGoodsAc(), View.OnClickListener {

    /**
     * Assigned in observeViewModels, which onCreate calls before onStart, so onStart and the
     * popups can read it; any code reaching it earlier fails with an uninitialized-property error.
     */
    private lateinit var tagsVm: OftenBuyTagsVM

    /**
     * Nullable because the adapters are only created in initView; observers use safe calls on
     * them.
     */
    private var tagAdapter: TagChipAdapter? = null
    private var resultAdapter: SearchResultRvAdapter? = null

    /**
     * Set when a card countdown ends while the page is below STARTED; onStart consumes it so the
     * skipped refresh still happens once.
     */
    private var pendingRefresh = false
    /**
     * Passed inverted to the first getSearchResultData call in observeViewModels.
     */
    private var initialLoaded = false

    // 型号选择面板
    private val modelPanel by lazy { SelectModelPopView(this) }
    // 成色等级面板
    private val levelPanel by lazy { LevelFilterPopup(this) }
    // 品质面板
    private val qualityPopup by lazy {
        BidResultLevelPopWindow(this).apply { setTitle("成色") }
    }
    // 常买标签面板
    private val tagsPanel by lazy {
        // Picking a tag inside the full tag panel goes through the same path as tapping a chip in
        // the strip.
        OftenBuyTagsPanel(this).apply {
            onTagSelected = { tag -> applyOftenBuyTag(tag) }
        }
    }
    private val tagInputPopup by lazy {
        TagInputPopup(this).apply {
            // The current model and level selections are saved with the typed text; the popup is
            // closed only when addTagResult reports true, so on failure it stays open with the
            // input.
            onConfirm = { text ->
                tagsVm.addOftenBuyTag(
                    text,
                    vm.selectedModelInfoRecord.value,
                    vm.selectedLevelInfoRecord.value
                )
                SearchTracker.Companion.trackResultsCompleteClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and initSystemBar, which both read it.
        binding = SearchResultBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initSystemBar()
        initView()
        initViews()
        // Runs last: it assigns vm and tagsVm, which the listeners set up in initView only touch
        // later when they fire.
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        // Tags are only fetched for a logged-in user, and only when none are loaded yet, so
        // returning to the page does not refetch a list it already holds.
        if (BaseApplication.getCurrentUser() != null) {
            val tags = tagsVm.tagsList.value
            if (tags.isNullOrEmpty()) {
                tagsVm.loadTagListFirstPage()
            }
        }
        // Clearing the flag before searching means one missed countdown leads to exactly one
        // search.
        if (pendingRefresh) {
            pendingRefresh = false
            vm.getSearchResultData()
        }
    }

    override fun onStop() {
        // 重置结果曝光上报状态
        SearchTracker.Companion.resetResultShown()
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Searches again with the selection already in the shared view model, then clears the
        // panels' in-progress UI state.
        vm.getSearchResultData()
        modelPanel.cancelSelection()
        levelPanel.reset()
    }

    override fun onDestroy() {
        // The view models outlive this activity because they are scoped to the application, so the
        // selected tag and the add-tag result are cleared here to keep them from leaking into the
        // next instance.
        vm.clearSelectTag()
        tagsVm.clearAddTagResultStatus()
        super.onDestroy()
    }

    private fun initSystemBar() {
        window?.statusBarColor = Color.WHITE
        // Light-status-bar mode gives dark icons, which stay readable on the white bar set above.
        val controller = WindowCompat.getInsetsController(window, binding.root)
        controller?.setAppearanceLightStatusBars(true)
    }

    private fun initView() {
        val b = binding

        b.refreshLayout.useSmartHeader()
        // Only pull-to-refresh is used; the full list arrives from the view model at once.
        b.refreshLayout.setEnableLoadMore(false)

        // 结果列表
        val adapter = SearchResultRvAdapter(ArrayList())
        // A countdown finishing while the page is not started only sets a flag. onStart then runs
        // the refresh, so no search is issued while the page is in the background.
        adapter.setOnTimerFinishedListener {
            // STARTED covers both started and resumed, so a countdown that ends while the page is
            // visible refreshes immediately.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                pendingRefresh = false
                vm.getSearchResultData()
            } else {
                pendingRefresh = true
            }
        }
        // Branches are checked in order and the first match wins: the description label, then
        // countdownType 1, then specAreaType 3, then specAreaType 4 with type 1 or 2. An entrance
        // that matches none of them does nothing when clicked.
        adapter.setOnItemClickListener { entrance ->
            if (entrance.description == "一口价专区") {
                SearchTracker.Companion.trackEntranceCardClick(entrance.id, entrance.name, "一口价", null, null, entrance.activityNo)
                startActivity(Intent(this, PriceResultActivity::class.java))
            } else if (entrance.countdownType != null && entrance.countdownType == 1) {
                ToastUtils.showCenterToast("火速备货中，先逛逛其它场次")
            } else if (entrance.specAreaType != null && entrance.specAreaType == 3) {
                SearchTracker.Companion.trackEntranceCardClick(entrance.id, entrance.name, "暗拍", null, null, null)
                AuctionSearchAc.start(this, entrance.id)
            } else if (entrance.specAreaType != null && entrance.specAreaType == 4 && entrance.type != null && entrance.type == 1) {
                SearchTracker.Companion.trackEntranceCardClick(entrance.id, entrance.name, "活动专区", entrance.id, entrance.searchTitle, null)
                val status = entrance.landingPageStatus
                // A missing landingPageStatus counts as closed; only 1 opens the list.
                if (status == null || status != 1) {
                    ToastUtils.showCenterToast("火速备货中，请稍后～")
                } else {
                    // Same call as the type-2 branch below except for the buy-way code; the JSON
                    // string carries tracking fields with null zone values.
                    FixedPriceGoodsListAct.startActivity(this, false, true, "" + entrance.id, entrance.id, BuyWay.FIXED_PRICE_SECOND.code, 4,
                        JSONObject().apply {
                            put("Zone_id", null)
                            put("Zone_name", null)
                            put("mainpage_entrance_id", entrance.id.toString())
                            put("mainpage_entrance_name", entrance.name.toString())
                        }.toString())
                }
            } else if (entrance.specAreaType != null && entrance.specAreaType == 4 && entrance.type != null && entrance.type == 2) {
                val now = TimeUtil.now()
                // A missing start defaults to 0 and a missing end to Long.MAX_VALUE, so an open
                // bound never blocks. For example, with now=1000, start=500 and no end, the window
                // is open; with start=2000 it is closed and the toast shows.
                val start: Long = entrance.activitiesStartTimeStamp ?: 0L
                val end: Long = entrance.activitiesEndTimeStamp ?: Long.MAX_VALUE
                // Tracks the entrance name as the area label, falling back to an empty string when
                // the name is null.
                SearchTracker.Companion.trackEntranceCardClick(entrance.id, entrance.name, entrance.name ?: "", entrance.id, entrance.searchTitle, null)
                if (entrance.landingPageStatus == null || entrance.landingPageStatus != 1 || now < start || now > end) {
                    ToastUtils.showCenterToast("火速备货中，请稍后～")
                } else {
                    FixedPriceGoodsListAct.startActivity(this, false, true, "" + entrance.id, entrance.id, BuyWay.SEARCH_FIND.code, 4,
                        JSONObject().apply {
                            put("Zone_id", null)
                            put("Zone_name", null)
                            put("mainpage_entrance_id", entrance.id.toString())
                            put("mainpage_entrance_name", entrance.name.toString())
                        }.toString())
                }
            }
        }
        resultAdapter = adapter
        b.rvResult.adapter = adapter
        // The decoration is added in initView, which runs once per instance, so offsets are not
        // stacked.
        b.rvResult.addItemDecoration(SearchResultRvAdapter.ItemDecoration())

        // 常买标签
        val tagAd = TagChipAdapter(R.drawable.shape_12_white_solid)
        tagAd.setItemClickListener { tag ->
            applyOftenBuyTag(tag)
        }
        tagAdapter = tagAd
        b.oftenBuyTagsLayout.tagsList.adapter = tagAd
        b.oftenBuyTagsLayout.tagsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Example with three chips: position 0 gets 15dp left and 8dp right, position 1
                // gets 8dp right and position 2 gets 15dp right. A single chip gets 15dp on both
                // sides.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(15)
                }
                val adapter = parent.adapter
                // position is -1 for a view that is being removed; that case falls to the 8dp
                // branch.
                if (adapter != null && position + 1 == adapter.itemCount) {
                    outRect.right = DimensionUtils.dpToPxInt(15)
                } else {
                    outRect.right = DimensionUtils.dpToPxInt(8)
                }
            }
        })

        // 常买标签区域样式
        b.oftenBuyTagsLayout.showAllButton.setImageResource(R.drawable.ic_show_all_tags_white)
        b.oftenBuyTagsLayout.root.setBackgroundResource(R.color.gray_F5F6F8)
        b.oftenBuyTagsLayout.background.setBackgroundResource(R.color.gray_F5F6F8)

        // The shadow bitmap is built once, at pixel sizes converted from dp for the current screen
        // density.
        b.oftenBuyTagsLayout.verticalShadow.background = BitmapDrawable(
            resources,
            ShadowBitmapUtils.createShadowRoundRect(
                DimensionUtils.dpToPxInt(14),
                DimensionUtils.dpToPxInt(32),
                0f,
                DimensionUtils.dpToPxInt(20).toFloat(),
                DimensionUtils.dpToPxInt(5).toFloat(),
                0f,
                0x14000000,
                0
            )
        )

        b.oftenBuyTagsLayout.showAllButton.setOnClickListener(this)
        b.oftenBuyTagsLayout.tagsManagerButton.setOnClickListener(this)

        // 型号面板标题箭头联动
        modelPanel.binding.root.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    b.triangleModel.rotation = 180f
                }
                override fun onViewDetachedFromWindow(v: View) {
                    b.triangleModel.rotation = 0f
                }
            }
        )
        // 成色面板标题箭头联动
        levelPanel.binding.root.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    b.triangleLevel.rotation = 180f
                }
                override fun onViewDetachedFromWindow(v: View) {
                    b.triangleLevel.rotation = 0f
                }
            }
        )

        // 刷新结果
        b.refreshLayout.setOnRefreshListener {
            // When no search is started (false result), the header is closed here, because
            // otherwise only the searchResultList observer calls finishRefresh.
            if (!vm.getSearchResultData()) {
                b.refreshLayout.finishRefresh()
            }
        }

        // While the add-tag tip is showing, the first touch on the container hides it and consumes
        // the touch; after that, touches pass through.
        b.popupWindowContainer.setOnTouchListener { _, _ ->
            if (binding.tvAddTagTip.visibility == View.VISIBLE) {
                binding.tvAddTagTip.visibility = View.GONE
                true
            } else {
                false
            }
        }

        // 品质面板：关闭时更新计数，确认时刷新结果
        qualityPopup.setPopDismissListener { updateSelectedCount() }
        qualityPopup.setOnConfirmButtonClickListener {
            vm.getSearchResultData()
        }

        b.btnBack.setOnClickListener(this)
        b.btnAddTag.setOnClickListener(this)
        b.btnSelectLevel.setOnClickListener(this)
        b.btnSelectQuality.setOnClickListener(this)
        b.btnSelectModel.setOnClickListener(this)
        b.btnSelectModel2.setOnClickListener(this)
    }

    private fun observeViewModels() {
        // Both view models come from the application's ViewModelStore, so every instance of this
        // page and other screens using the same store share one SearchDataVM and one
        // OftenBuyTagsVM.
        vm = ViewModelProvider(applicationContext as BaseApplication)
            .get(SearchDataVM::class.java)
        tagsVm = ViewModelProvider(applicationContext as BaseApplication)
            .get(OftenBuyTagsVM::class.java)

        // 型号选中状态
        vm.selectedModelInfoRecord.observe(this) { map ->
            if (map.isEmpty()) {
                binding.tvSelectModel.isSelected = false
                binding.triangleModel.isSelected = false
                binding.tvModelCount.visibility = View.GONE
                val level = vm.selectedLevelInfoRecord.value
                if (level.isNullOrEmpty()) {
                    binding.groupFindGoodsHint.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                } else {
                    binding.groupFindGoodsHint.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                setEmptyGroupVisible(false)
            } else {
                binding.tvSelectModel.isSelected = true
                binding.triangleModel.isSelected = true
                binding.tvModelCount.visibility = View.VISIBLE
                val count = vm.getSelectedModelsNum()
                // Counts above 99 are capped in the badge, for example 150 shows "99+".
                binding.tvModelCount.text = if (count > 99) "99+" else count.toString()
            }
        }

        // 成色选中状态
        vm.selectedLevelInfoRecord.observe(this) { list ->
            if (list.isEmpty()) {
                binding.tvSelectLevel.isSelected = false
                binding.triangleLevel.isSelected = false
                binding.tvLevelCount.visibility = View.GONE
                val model = vm.selectedModelInfoRecord.value
                if (model.isNullOrEmpty()) {
                    binding.groupFindGoodsHint.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                } else {
                    binding.groupFindGoodsHint.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                setEmptyGroupVisible(false)
            } else {
                binding.tvSelectLevel.isSelected = true
                binding.triangleLevel.isSelected = true
                binding.tvLevelCount.visibility = View.VISIBLE
                // The level badge shows the raw list size with no cap.
                binding.tvLevelCount.text = list.size.toString()
            }
        }

        // 搜索结果
        vm.searchResultList.observe(this) { searchList ->
            SearchTracker.Companion.trackResultsShowOnce()
            // Each emission, including an empty one, ends the pull-to-refresh and hides the
            // loading view.
            binding.refreshLayout.finishRefresh()
            resultAdapter?.updateData(searchList)
            binding.loadingBg.visibility = View.GONE

            // A null list is treated like an empty one, so the adapter may receive null; onRefresh
            // is called only in this case.
            if (searchList.isNullOrEmpty()) {
                // 空状态：显示空视图
                setEmptyGroupVisible(true)
                binding.refreshLayout.visibility = View.GONE
                binding.groupFindGoodsHint.visibility = View.GONE
                onRefresh()
            } else {
                // 有数据：显示列表，隐藏空状态
                binding.groupFindGoodsHint.visibility = View.GONE
                setEmptyGroupVisible(false)
                binding.refreshLayout.visibility = View.VISIBLE
            }
        }

        // 当前选中的常买标签 ID
        vm.curSelectTagId.observe(this) { tagId ->
            tagAdapter?.setSelectedId(tagId)
        }

        // 常买标签添加成功回调
        tagsVm.addTagResult.observe(this) { success ->
            if (success == true) {
                tagInputPopup.popDismiss()
                ToastUtils.showCenterToast("添加成功！")
                tagsVm.loadTagListFirstPage()
            }
        }

        // 常买标签列表
        tagsVm.tagsList.observe(this) { tags: List<OftenBuyTag>? ->
            if (tags.isNullOrEmpty()) {
                // 隐藏整个常买标签区域
                binding.oftenBuyTagsLayout.root.visibility = View.GONE
                // 显示添加标签提示（仅一次）
                if (!SharedPrefs.getBoolean("show_add_tag_tip")) {
                    binding.tvAddTagTip.visibility = View.VISIBLE
                    SharedPrefs.putBoolean("show_add_tag_tip", true)
                }
            } else {
                // 显示常买标签区域
                binding.oftenBuyTagsLayout.root.visibility = View.VISIBLE
                binding.oftenBuyTagsLayout.showAllGroup.visibility = View.GONE

                // If the adapter were not yet created, the strip stays visible with its previous
                // chips.
                val ad = tagAdapter ?: return@observe
                val limited = mutableListOf<OftenBuyTag>()
                // At most five tags go into the strip; the show-all group is revealed only when a
                // sixth exists. With seven tags, five are submitted and the group is visible; with
                // exactly five, the loop ends without breaking and the group stays hidden.
                var i = 0
                for (tag in tags) {
                    if (i >= 5) {
                        binding.oftenBuyTagsLayout.showAllGroup.visibility = View.VISIBLE
                        break
                    }
                    limited.add(tag)
                    i++
                }
                ad.submitList(limited)
            }
        }

        // 开始搜索且列表为空时显示加载视图
        vm.startSearchStatus.observe(this) {
            // The loading view covers only an empty list, so a search started over existing
            // results keeps them on screen until new data arrives.
            if (resultAdapter != null && resultAdapter!!.getItemCount() == 0) {
                binding.loadingBg.visibility = View.VISIBLE
            }
        }

        // 品质数据
        vm.qualities.observe(this) { list ->
            qualityPopup.setLevels(list)
        }

        // Observers are registered before these calls, so the first results and qualities are
        // delivered to them.
        vm.loadQualityData()
        vm.getSearchResultData(!initialLoaded)
        if (!initialLoaded) {
            initialLoaded = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }

            // Both model buttons open the same panel; each click starts a new banner fetch for it.
            R.id.btn_select_model,
            R.id.btn_select_model_2 -> {
                // 加载横幅
                getBannerScope()
                // 型号选择
                modelPanel.show(binding.popupWindowContainer)
                SearchTracker.Companion.trackFilterClick(
                    modelPanel.getSelectedTypeName(),
                    vm.getSelectedBrandListStr(),
                    vm.getSelectedModelListStr(),
                    vm.getSelectLevelListStr(),
                    vm.getSelectQualityCodeList(),
                    vm.getSelectQualityList()
                )
                reportResultPage()
            }

            R.id.btn_select_level -> {
                // 成色选择
                levelPanel.show(binding.popupWindowContainer)
                reportResultPage()
            }

            R.id.btn_select_quality -> {
                // 品质选择
                qualityPopup.shouPop(binding.root)
            }

            R.id.btn_add_tag -> {
                // Adding a tag needs a logged-in user and at least one selected model; without
                // login the click is not tracked, while the missing-model toast is still tracked.
                if (BaseApplication.getCurrentUser() == null) {
                    startActivity(Intent(this, LoginActivity::class.java))
                    return
                }
                val modelInfo = vm.selectedModelInfoRecord.value
                if (modelInfo.isNullOrEmpty()) {
                    ToastUtils.showCenterToast("请先选择机型")
                } else {
                    tagInputPopup.shouPop(binding.root)
                }
                SearchTracker.Companion.trackAddRegularLabelClick()
            }

            R.id.btn_show_all_tags -> {
                tagsPanel.showIn(binding.tagsPopContainer)
            }

            R.id.btn_tags_manager -> {
                SearchTracker.Companion.trackTagManagementClick()
                startActivity(Intent(this, OftenBuyTagsManageAct::class.java))
            }
        }
    }

    /**
     * 应用常买标签并打开新的结果页
     */
    private fun applyOftenBuyTag(tag: OftenBuyTag) {
        // Confirming the quality selection before counting keeps the badge in line with what the
        // popup holds when the new page opens.
        qualityPopup.confirmSelection()
        updateSelectedCount()

        SearchTracker.Companion.trackRegularLabelClick(tag.index)

        // Without a saved request body the click is still tracked, but no selection is recorded
        // and no page opens.
        val req: SearchRequestBody = tag.appHomeSearchDTO ?: return
        // modelIds is comma-separated, so "11,12,13" gives 3; a null value gives 0, and a null tag
        // id is passed as -1.
        val modelsCount = tag.modelIds?.split(",")?.size?.toLong() ?: 0L
        vm.recordSelectedModelInfo(req, modelsCount, tag.id ?: -1)

        // The new instance reads the selection just recorded in the shared view model.
        startActivity(Intent(this, SearchResultAct::class.java))
    }

    /**
     * 更新品质按钮上的选中计数角标
     */
    private fun updateSelectedCount() {
        // Zero hides the badge and deselects the title and arrow; any positive count shows the
        // number.
        val count = qualityPopup.selectedCount
        if (count > 0) {
            binding.tvSelectQuality.isSelected = true
            binding.triangleQuality.isSelected = true
            binding.tvQualityCount.visibility = View.VISIBLE
            binding.tvQualityCount.text = count.toString()
        } else {
            binding.tvSelectQuality.isSelected = false
            binding.triangleQuality.isSelected = false
            binding.tvQualityCount.visibility = View.GONE
        }
    }

    /**
     * 上报找货结果页的筛选信息
     */
    private fun reportResultPage() {
        // Tracking failures are caught and printed so a filter click never crashes the page.
        try {
            ActivityTracker.tracker.trackFilterClickWithPrice(
                modelPanel.getSelectedTypeName(),
                vm.getSelectedBrandListStr(),
                vm.getSelectedModelListStr(),
                vm.getSelectLevelListStr(),
                null,
                "找货结果页",
                null,
                null,
                "",
                null,
                null,
                null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back closes the model panel first, then the level panel, and leaves the page only when
        // neither is open.
        when {
            modelPanel.isAttached -> modelPanel.removeFromParent()
            levelPanel.isShowing() -> levelPanel.dismiss()
            else -> super.onBackPressed()
        }
    }


    /**
     * 控制空状态视图的显示
     */
    private fun setEmptyGroupVisible(visible: Boolean) {
        if (visible) {
            binding.groupEmpty.visibility = View.VISIBLE
        } else {
            binding.groupEmpty.visibility = View.GONE
        }
    }

    /**
     * 打开内部 WebView
     */
    private fun openTsWebPage(
        activity: FragmentActivity?,
        url: String?,
        isShowStatusBar: Boolean
    ) {
        // A null activity, or a click rejected by ClickFilter, opens nothing.
        if (activity != null && ClickFilter.isClickAllowed()) {
            val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
            intent.putExtra("Web_Url", url)
            intent.putExtra("is_show_status_bar", isShowStatusBar)
            intent.putExtra("name", "")
            intent.putExtra("is_show_title_layout", true)
            activity.startActivity(intent)
        }
    }
    private fun getBannerScope() {
        val activityTs: FragmentActivity = this
        // Runs in the activity's lifecycleScope, so the fetch is cancelled if the page is
        // destroyed before it returns.
        activityTs.lifecycleScope.launch {
            val r = QuickIssueActivity.fetchBannerAsync(1, 2)
            updateBanner(r)
        }
    }

    /**
     * 展示横幅
     */
    private fun updateBanner(remind: ActivityRemind?) {
        val imageView = modelPanel.binding.bannerImage
        // A null remind or a blank picture URL hides the banner image; otherwise it is loaded and
        // made clickable.
        if (!TextUtil.isBlankOrNullString(remind?.pictureUrl)) {
            Glide.with(imageView)
                .load(remind?.pictureUrl)
                .into(modelPanel.binding.bannerImage)

            LogUtil.debug("updateBanner", "mActivityRemind?.pictureUrl = ${remind?.pictureUrl}")

            // The click opens the remind's url in the in-app web page, with the status bar hidden.
            imageView.setOnClickListener {
                openTsWebPage(this@SearchResultAct, remind?.url, false)
            }
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }
}
