/*
 * Drives a search screen where the user narrows stock by category, sub-category, brand and model
 * before moving on to a grade screen or a result list. onCreate inflates the binding, wires
 * adapters and click handlers, then attaches LiveData observers on an activity-scoped
 * SearchDataVM; each observer shows the loaded data and then updates the next position or starts
 * the next load, from types through sub-types and brands down to the serial and model list.
 * Selections live in that activity view model and are copied into an application-scoped
 * SearchDataVM just before another screen opens, so the next screen reads them from there.
 * Frequent-buy tags come from an application-scoped OftenBuyTagsVM, and scrolling the model list
 * keeps a side index of serials in sync.
 */
package com.dh.auction.ui.activity.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.bean.search.OftenBuyTag
import com.dh.auction.bean.search.Serial
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.issue.QuickIssueActivity
import com.dh.auction.ui.order.DimensionUtils
import app.binding.SearchByTypeBinding2
import kotlinx.coroutines.launch
import app.adapter.SelectAllAdapter
import app.adapter.SerialAdapter
import app.adapter.SerialIndexAdapter
import app.adapter.SerialIndexAdapter2
import app.search.popup.ModelTypePopup
import app.search.popup.OftenBuyTagsPanel
import app.popup.DeviceFilterPopWindow
import app.search.adapter.BrandAdapter
import app.search.adapter.CategoryAdapter
import app.search.adapter.TagChipAdapter
import app.search.adapter.VirtualCategoryAdapter
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.ShadowBitmapUtils
import kotlin.math.abs

import app.util2.ToastUtils
import app.util2.TextUtil
/**
 * Handles its own view clicks through onClick, which is registered on the search box, the buttons,
 * the banner and the tag panel controls.
 */
class SelectModelAct : BaseStatusActivity(), View.OnClickListener {

  /**
   * Assigned in onCreate before initView and initViewModels, which both read it.
   */
  private lateinit var binding: SearchByTypeBinding2

  /**
   * Rebuilt each time vm.types emits, so it always matches the latest category list.
   */
  private var typeAdapter: VirtualCategoryAdapter? = null
  /**
   * Created once and reused; only its category list is swapped when the top-level type changes.
   */
  private val childTypeAdapter: CategoryAdapter = CategoryAdapter(mutableListOf())

  /**
   * Stays null until the global layout check finds the type row wider than the screen, so the show
   * and dismiss calls on it do nothing before then.
   */
  private var typePopup: ModelTypePopup? = null
  private var tagsAdapter: TagChipAdapter? = null
  private var brandAdapter: BrandAdapter? = null
  private var modelHeader: SelectAllAdapter? = null
  private var modelAdapter: SerialAdapter? = null

  private var serialIndexAdapter: SerialIndexAdapter? = null
  private var serialIndexPopAdapter: SerialIndexAdapter2? = null

  /**
   * Scoped to this activity and holds the live selection; shareVM below has the same class but
   * comes from the application's store, so the two are separate instances.
   */
  private lateinit var vm: SearchDataVM

  private var activityRemind: ActivityRemind? = null // 轮播图

  private lateinit var configWordVM: SearchConfigWordVM

  private lateinit var shareVM: SearchDataVM

  private var tagsPopup: OftenBuyTagsPanel? = null
  /**
   * Application-scoped, so a loaded tag list outlives this activity and onStart skips reloading
   * it.
   */
  private lateinit var tagsVM: OftenBuyTagsVM

  override fun onClick(v: View?) {
    val view = v ?: return
    when (view.id) {
      R.id.btn_back -> finish()
      R.id.btn_search -> {
        // TS Start -- SearchSubmit
        val curHotWord = binding.etKeyword.curHotWord
        // With a hot word in the box the precise result screen opens directly; otherwise the
        // keyword search screen opens with an empty keyword.
        if (!curHotWord.isNullOrEmpty()) {
          SearchTracker.Companion.trackSearchSubmit(
            "4热词",
            curHotWord.toString(),
            "2找货页",
            getPageSource(),
            intent?.getStringExtra("key_entranceName")
          )
          PreciseSearchResultAct.start(this, curHotWord.toString(), 1, 1, false, "3找货页", "4热词", intent?.getStringExtra("key_entranceName"))
        } else {
          SearchByKeyWordActivity.start(this, "2找货页", "", intent?.getStringExtra("key_entranceName"))
        }
        // TS End
      }

      R.id.et_keyword -> {
        // TS Start -- SearchBoxClick
        SearchTracker.Companion.trackSearchBoxClick("2找货页")
        SearchByKeyWordActivity.start(this, "2找货页", "", intent?.getStringExtra("key_entranceName"))
        // TS End
      }

      R.id.btn_select_level -> {
        // 0.5f marks "nothing selected"; the selectedModelInfoRecord observer sets exactly 1.0f or
        // 0.5f, so the exact float comparison holds.
        if (view.alpha == 0.5f) {
          ToastUtils.showToast("请选择机型")
          return
        }
        val selectionVM = vm
        val targetVM = shareVM
        // Later refreshes through this callback copy the activity's selection into shareVM again,
        // using locals captured here.
        shareVM.updateModelInfoCallback = {
          selectionVM.let { targetVM.copyModelValue(it) }
        }
        // Copied before launching so the grade screen reads the current selection; the launch goes
        // through super.startActivity, so the override does not copy a second time.
        shareVM.copyModelValue(vm)

        // TS Start -- search-select-grade-click
        SearchTracker.Companion.trackSelectGradeClick(shareVM.getSelectedBrandListStr(), shareVM.getSelectedModelListStr())
        SearchTracker.Companion.currentSource = ""
        // TS End

        super.startActivity(Intent(this, SelectLevelAct::class.java))
      }

      R.id.btn_show_all_type -> {
        typePopup?.show(binding.popupWindowContainer)
      }

      R.id.btn_clear_select -> {
        SearchTracker.Companion.trackEmptySelectClick()
        clearSelection()
      }

      R.id.banner_image -> {
        openWebUrl(this, activityRemind?.url, false)
      }

      R.id.btn_show_all_tags -> {
        tagsPopup?.showIn(binding.popupWindowContainer)
      }

      R.id.btn_tags_manager -> {
        // TS Start -- tag-management-click
        SearchTracker.Companion.trackTagManagementClick()
        // TS End

        startActivity(Intent(this, OftenBuyTagsManageAct::class.java))
      }
    }
  }

  /**
   * Resets the recorded selection, every brand's counters and the model adapter's selection;
   * called from the clear button and on every type or sub-type change.
   */
  fun clearSelection() {
    vm.clearSelectedModelInfoRecord()

    // Every brand row can change, so the whole list is redrawn rather than single items.
    brandAdapter?.let { adapter ->
      adapter.brands.forEach {
        it.isSelectedAll = false
        it.curSelectedNum = 0
      }
      adapter.notifyDataSetChanged()
    }

    modelAdapter?.clearSelection()
  }

  /**
   * Pushes the model adapter's selected count into the brand adapter, then records the selection
   * in vm, whose observer then sets the grade button's alpha.
   */
  private fun refreshSelectedModels() {
    modelAdapter?.let { adapter ->
      brandAdapter?.updateSelectedNum(false, adapter.getSelectedCount())
    }
    vm.recordSelectedModelInfo()
  }

  // 更新序列号位置
  private fun updateSerialIndexPosition(recyclerView: RecyclerView) {
    // The model list is a ConcatAdapter with one header row, so list position p maps to index p -
    // 1, clamped at 0; for example a first visible row of 5 selects index 4 and the header row 0
    // selects index 0. Negative results are ignored.
    val currentPosition =
      DeviceFilterPopWindow.findCurrentPosition(recyclerView, modelAdapter?.itemCount ?: 0)
    LogUtil.debug("SelectModelAct", "currentPosition = $currentPosition")
    if (currentPosition >= 0) {
      serialIndexAdapter?.selectPositionSilently(maxOf(currentPosition - 1, 0))
    }
  }

  /**
   * initView must run before initViewModels because the observers write into adapters created
   * there, and both must finish before onStart reads tagsVM.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SearchByTypeBinding2.inflate(LayoutInflater.from(this))
    setContentView(binding.root)
    initSystemBar()
    initView()
    initViewModels()
  }

  /**
   * Tags are only fetched for a logged-in user, and only when the shared list is still empty.
   */
  override fun onStart() {
    super.onStart()
    if (BaseApplication.getUserInfo() != null) {
      // 标签列表为空时才加载第一页
      if (tagsVM.tagsList.value.isNullOrEmpty()) {
        tagsVM.loadTagListFirstPage()
      }
    }
  }

  /**
   * Hot words and the banner are fetched again on every resume, not only on first creation.
   */
  override fun onResume() {
    super.onResume()
    getHotWordData()
    loadActivityRemind()
  }

  /**
   * An open type popup is closed first; only a second back press leaves the screen.
   */
  override fun onBackPressed() {
    if (typePopup?.isShowing() == true) {
      typePopup?.dismiss()
      return
    }
    super.onBackPressed()
  }

  /**
   * Every launch through this override first copies the current selection into shareVM;
   * onOftenBuyTagClick and the grade button call super.startActivity instead, since a copy here
   * would run after they have already prepared shareVM.
   */
  override fun startActivity(intent: Intent?) {
    shareVM.copyModelValue(vm)
    super.startActivity(intent)
  }

  private fun initSystemBar() {
    // -0x1 is 0xFFFFFFFF, an opaque white status bar, paired with dark status bar icons via
    // isAppearanceLightStatusBars.
    window?.statusBarColor = -0x1
    WindowCompat.getInsetsController(window, binding.root)?.isAppearanceLightStatusBars = true
  }

  private fun initShadows() {
    // Each background is a bitmap drawn by ShadowBitmapUtils; the side shadows use black at alpha
    // 0x14, while the top and bottom strips span the screen width at alpha 0x0D.
    binding.horizontalShadow.background = BitmapDrawable(
      resources,
      ShadowBitmapUtils.createShadowRoundRect(
        DimensionUtils.dpToPxInt(14), DimensionUtils.dpToPxInt(32), 0f,
        DimensionUtils.dpToPxInt(20).toFloat(), DimensionUtils.dpToPxInt(5).toFloat(), 0f, 0x14000000, 0
      )
    )
    // shadowUp and shadowDown differ only in the sign of the sixth argument, an 8 dp value negated
    // here.
    binding.shadowUp.background = BitmapDrawable(
      resources,
      ShadowBitmapUtils.createShadowRoundRect(
        resources.displayMetrics.widthPixels, DimensionUtils.dpToPxInt(8), 0f,
        DimensionUtils.dpToPxInt(10).toFloat(), 0f, -DimensionUtils.dpToPxInt(8).toFloat(), 0x0D000000, 0
      )
    )
    binding.shadowDown.background = BitmapDrawable(
      resources,
      ShadowBitmapUtils.createShadowRoundRect(
        resources.displayMetrics.widthPixels, DimensionUtils.dpToPxInt(8), 0f,
        DimensionUtils.dpToPxInt(10).toFloat(), 0f, DimensionUtils.dpToPxInt(8).toFloat(), 0x0D000000, 0
      )
    )
    binding.oftenBuyTagsLayout.verticalShadow.background = BitmapDrawable(
      resources,
      ShadowBitmapUtils.createShadowRoundRect(
        DimensionUtils.dpToPxInt(14), DimensionUtils.dpToPxInt(32), 0f,
        DimensionUtils.dpToPxInt(20).toFloat(), DimensionUtils.dpToPxInt(5).toFloat(), 0f, 0x14000000, 0
      )
    )
  }

  private fun initView() {
    val b = binding
    // Picks in the full tag panel go to the same handler as taps on the inline chips.
    tagsPopup = OftenBuyTagsPanel(this).apply {
      onTagSelected = { onOftenBuyTagClick(it) }
    }

    initShadows()

    binding.etKeyword.prefix = "输入搜索 | "

    // 初始时先隐藏清空按钮
    binding.btnClearSelect.visibility = View.INVISIBLE

    // 常买标签
    val tagAdapter = TagChipAdapter(R.drawable.shape_12_f5f6f8_solid)

    tagAdapter.setItemClickListener { item: OftenBuyTag ->
      onOftenBuyTagClick(item)
    }

    tagsAdapter = tagAdapter

    val rvTags = binding.oftenBuyTagsLayout.tagsList
    rvTags.adapter = tagsAdapter

    rvTags.addItemDecoration(TagSpacingDecoration())

    binding.oftenBuyTagsLayout.showAllButton.setImageResource(R.drawable.ic_show_all_tags_gray)
    binding.oftenBuyTagsLayout.root.setBackgroundColor(-0x1)
    binding.oftenBuyTagsLayout.tagsManagerButton.setOnClickListener(this)
    binding.oftenBuyTagsLayout.showAllButton.setOnClickListener(this)

    // 布局完成后判断分类列表是否超出屏幕宽度
    b.rvTypes.viewTreeObserver.addOnGlobalLayoutListener(object :
      ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        val screenWidth = resources.displayMetrics.widthPixels

        // Only laid-out children count, so with a 1080 px screen and visible items totalling 1200
        // px including a partly shown one, the show-all button appears; the popup is built from
        // vm.types at that moment.
        val typesWidth = getTotalItemWidth(b.rvTypes)

        // 数据加载完成后，移除监听器
        if (typesWidth != 0) {
          b.rvTypes.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        if (typesWidth > screenWidth) {
          b.groupShowAllTypeBtn.visibility = View.VISIBLE
          val typeList = vm.types.value ?: mutableListOf()
          typePopup = ModelTypePopup(this@SelectModelAct, typeList)
        }
      }
    })

    b.rvTypes.addItemDecoration(TypeSpacingDecoration())

    // Changing the sub-type resets everything chosen under the previous one and collapses the
    // expanded serial list.
    childTypeAdapter.setOnItemSelectedListener { position: Int ->
      vm.updateCurChildTypePosition(position)
      clearSelection()
      binding.modelSelectView.setMoreExpanded(false)
    }

    b.rvTypeChildTypes.apply {
      adapter = childTypeAdapter
      addItemDecoration(ChildTypeSpacingDecoration())
    }

    // 设置搜索框的点击事件
    binding.etKeyword.setOnClickListener(this)

    // 找货页点击事件
    binding.btnSearch.setOnClickListener(this)
    binding.btnBack.setOnClickListener(this)
    binding.btnShowAllType.setOnClickListener(this)
    binding.btnClearSelect.setOnClickListener(this)
    binding.btnSelectLevel.setOnClickListener(this)
    binding.bannerImage.setOnClickListener(this)

    // 找货页列表
    val header = SelectAllAdapter()
    modelHeader = header
    val modelAdapter = SerialAdapter()
    this.modelAdapter = modelAdapter
    // The header listens to model selection changes, so its select-all state follows the list.
    modelAdapter.setSelectionListener(header)
    // The header takes position 0 and models start at 1, which is why serial scrolling adds 1 and
    // index syncing subtracts 1.
    b.modelSelectView.rvModel.adapter = ConcatAdapter(header, modelAdapter)
    // With no item animator, selection updates redraw rows immediately without change animations.
    b.modelSelectView.rvModel.itemAnimator = null

    // Tapping the header toggles every model, then refreshes the brand count and the recorded
    // selection.
    header.setOnItemSelected {
      modelAdapter.toggleAll()
      refreshSelectedModels()
    }
    modelAdapter.setOnModelClickListener { _, _, _, _ ->
      refreshSelectedModels()
    }
    modelAdapter.setOnSerialClickListener { _, _ ->
      refreshSelectedModels()
    }

    // 初始化序列号适配器
    val serialAdapter = SerialIndexAdapter().also {
      serialIndexAdapter = it
      it.attachTo(b.modelSelectView.rvSerialIndex)
    }

    val serialPopAdapter = SerialIndexAdapter2().also {
      serialIndexPopAdapter = it
    }

    b.modelSelectView.rvSerialIndexPop.adapter = serialIndexPopAdapter

    // Selections in the side index are forwarded to the expanded pop-up index adapter.
    serialAdapter.setListener(serialPopAdapter)

    serialAdapter.setSelectionListener(SerialSelectListener(b, this))

    // 处理child RecyclerView滚动事件
    b.modelSelectView.rvModel.setOnScrollListener(object : RecyclerView.OnScrollListener() {

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        LogUtil.debug("SelectModelAct", "newState = $newState")
        // 当滚动停止时，更新序列号位置
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          updateSerialIndexPosition(b.modelSelectView.rvModel)
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        LogUtil.debug("SelectModelAct", "onScrolled = $dx + $dy")
        if (abs(dy) > 10) {
          updateSerialIndexPosition(b.modelSelectView.rvModel)
        }
      }
    })
  }

  /**
   * Reacts to a serial picked in the side index by collapsing the expanded list and scrolling the
   * model list to that serial's row, offset by the header row.
   */
  private class SerialSelectListener(
    private val b: SearchByTypeBinding2,
    private val act: SelectModelAct
  ) : (Int, Serial, Boolean) -> Unit {
    override fun invoke(position: Int, s: Serial, fromUser: Boolean) {
      // 隐藏序列号列表
      b.modelSelectView.setMoreExpanded(false)

      // 选择某个品牌-》滚动到对应序列号位置
      if (fromUser) {
        // For a user pick it first jumps to the position equal to the pop index adapter's item
        // count, then, in a task posted to the view's queue, jumps to position + 1; other picks
        // jump straight to position + 1.
        val modelList = b.modelSelectView.rvModel
        modelList.scrollToPosition(act.serialIndexPopAdapter?.itemCount ?: 0)
        modelList.post { b.modelSelectView.rvModel.scrollToPosition(position + 1) }
      } else {
        b.modelSelectView.rvModel.scrollToPosition(position + 1)
      }
    }
  }

  private fun initViewModels() {
    val app = applicationContext as BaseApplication
    // Taken from the application's ViewModelStore, so other screens fetching SearchDataVM from the
    // same store get this instance.
    shareVM = ViewModelProvider(app).get(SearchDataVM::class.java)

    vm = ViewModelProvider(this).get(SearchDataVM::class.java)

    // Each category list hides the full-screen loading view, replaces the type adapter and resets
    // the selection to the first type.
    vm.types.observe(this) { categories ->
      binding.loadingBg.visibility = View.GONE

      val typeAdapter = VirtualCategoryAdapter(categories)
      typeAdapter.setOnItemSelectedListener(TypePageListener(this))

      this.typeAdapter = typeAdapter

      binding.rvTypes.adapter = this.typeAdapter

      vm.updateCurTypePosition(0)
    }

    vm.curTypePosition.observe(this) { positionWrapper ->
      if (typeAdapter?.getSelectedPosition() != positionWrapper) {
        typeAdapter?.setSelectedPosition(positionWrapper)
      }

      val categoryNodeDTO = typeAdapter?.getCategoryAt(positionWrapper)
      val subtypeList = categoryNodeDTO?.categoryList
      childTypeAdapter.setCategories(subtypeList)

      // The sub-type row is hidden when there are zero or one sub-types, since there is nothing to
      // choose.
      if (childTypeAdapter.itemCount <= 1) {
        binding.groupChildTypes.visibility = View.GONE
      } else {
        binding.groupChildTypes.visibility = View.VISIBLE
      }
    }

    vm.curChildTypePosition.observe(this) { positionWrapper ->
      if (positionWrapper == null || childTypeAdapter.getSelectedPosition() != positionWrapper) {
        childTypeAdapter.setSelectedPosition(positionWrapper)
      }

      // Brands load only when a category id exists for the sub-type; the brand loading overlay is
      // shown either way.
      val categoryId = vm.getCategoryId(positionWrapper)
      categoryId?.let { vm.loadBrandDataByCategoryId(it.toInt()) }
      binding.modelSelectView.loadingBrandBg.visibility = View.VISIBLE
    }

    vm.brands.observe(this) { brands ->
      binding.modelSelectView.loadingBrandBg.visibility = View.GONE
      // The brand adapter is created on the first emission and reused; later lists only replace
      // its data.
      if (brandAdapter == null) {
        val adapter = BrandAdapter(mutableListOf())
        adapter.setOnItemSelectedListener(BrandPageListener(this))
        brandAdapter = adapter
        binding.modelSelectView.rvBrand.adapter = brandAdapter
      }
      brandAdapter?.replaceBrands(brands)
      // Every new brand list resets the selection to the first brand.
      vm.updateCurBrandPosition(0)
    }

    vm.curBrandPosition.observe(this) { positionWrapper ->
      if (brandAdapter?.getSelectedPosition() != positionWrapper) {
        brandAdapter?.setSelectedPosition(positionWrapper)
      }

      val brandDTO = brandAdapter?.getBrand(positionWrapper)
      // Without a brand at this position no model load starts.
      brandDTO ?: return@observe

      // A missing sub-type position falls back to 0, and missing ids are sent as 0.
      val categoryId = vm.getCategoryId(vm.curChildTypePosition.value ?: 0)
      val brandId = brandDTO.brandId
      vm.loadModelDataFirstPage(categoryId?.toInt() ?: 0, brandId?.toInt() ?: 0, 1)
      binding.modelSelectView.loadingModelBg.visibility = View.VISIBLE
    }

    // One serial list feeds both the side index and the model list, keeping their positions
    // aligned.
    vm.serial.observe(this) { brands ->
      binding.modelSelectView.loadingModelBg.visibility = View.GONE
      serialIndexAdapter?.setSerials(brands)
      modelAdapter?.setData(brands)

      binding.modelSelectView.scheduleMoreUpdate()
    }

    vm.models.observe(this) { }

    // The grade button is dimmed to 0.5f while nothing is selected, which onClick reads to block
    // opening the grade screen.
    vm.selectedModelInfoRecord.observe(this) { selectedModelInfo ->
      // 更新选中的机型信息
      val isSelected = selectedModelInfo.isNotEmpty()
      binding.btnSelectLevel.alpha = if (isSelected) 1.0f else 0.5f
    }

    // The full-screen loading view stays until the types observer hides it.
    binding.loadingBg.visibility = View.VISIBLE
    vm.loadTypeData()

    val appTags = applicationContext as BaseApplication
    tagsVM = ViewModelProvider(appTags).get(OftenBuyTagsVM::class.java)

    // A null or empty list hides the whole tag block.
    tagsVM.tagsList.observe(this) { list ->
      // 无标签：隐藏常买标签整个区域
      if (list == null || list.isEmpty()) {
        binding.oftenBuyTagsLayout.root.visibility = View.GONE
      } else {
        binding.oftenBuyTagsLayout.root.visibility = View.VISIBLE

        // 默认隐藏，标签超过 5 个时显示
        binding.oftenBuyTagsLayout.showAllGroup.visibility = View.GONE

        tagsAdapter?.let { adapter ->
          // 只展示前 5 个标签
          val homeTags = mutableListOf<OftenBuyTag>()
          // Keeps at most five tags inline; for example with seven tags, indices 0 to 4 are kept
          // and index 5 reveals the show-all group and ends the loop.
          for (index in list.indices) {
            if (index < 5) {
              homeTags.add(list[index])
            } else {
              binding.oftenBuyTagsLayout.showAllGroup.visibility = View.VISIBLE
              break
            }
          }
          adapter.submitList(homeTags)
        }
      }
    }

    // SearchConfigWordVM
    configWordVM = ViewModelProvider(this).get(SearchConfigWordVM::class.java)
  }

  fun getHotWordData() {
    // The callback is ignored once the activity is finishing, so no view is touched after it
    // starts closing.
    configWordVM.getHotWordData(2, "") { dataBean ->
      if (isFinishing) return@getHotWordData
      binding.etKeyword.setHotWordsWithHint(dataBean.stringDataList)
    }
  }

  private fun loadActivityRemind() {
    // Runs in lifecycleScope, so the fetch is cancelled with the activity; the banner is updated
    // after the fetch returns.
    lifecycleScope.launch {
      activityRemind = QuickIssueActivity.fetchBannerAsync(1, 2)
      loadBannerImage()
    }
  }

  private fun loadBannerImage() {
    // A blank or null picture URL hides the banner; otherwise Glide loads it and the banner is
    // shown.
    binding.bannerImage.visibility =
      if (TextUtil.isBlankOrNullString(activityRemind?.pictureUrl)) {
        View.GONE
      } else {
        Glide.with(this).load(activityRemind?.pictureUrl).into(binding.bannerImage)
        LogUtil.debug("SelectModelAct", "mActivityRemind?.pictureUrl = ${activityRemind?.pictureUrl}")
        View.VISIBLE
      }
  }

  private fun openWebUrl(activity: FragmentActivity?, url: String?, showStatusBar: Boolean) {
    // Nothing opens without an activity or when ClickFilter rejects the click; the web screen gets
    // the URL and display flags as extras.
    if (activity != null && ClickFilter.isClickAllowed()) {
      val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
      intent.putExtra("Web_Url", url)
      intent.putExtra("is_show_status_bar", showStatusBar)
      intent.putExtra("name", "")
      intent.putExtra("is_show_title_layout", true)
      activity.startActivity(intent)
    }
  }


  /**
   * Handles a tap on a top-level type: selects it, scrolls the row to it, clears the chosen models
   * and brands and collapses the serial list.
   */
  private class TypePageListener(private val act: SelectModelAct) : (Int) -> Unit {
    override fun invoke(position: Int) {
      act.vm.updateCurTypePosition(position)
      act.binding.rvTypes.smoothScrollToPosition(position)

      // 清空已选机型和品牌
      act.clearSelection()

      act.binding.modelSelectView.setMoreExpanded(false)
    }
  }

  /**
   * Handles a tap on a brand by selecting it in vm, which loads that brand's models, and
   * collapsing the serial list.
   */
  class BrandPageListener(private val act: SelectModelAct) : (Int) -> Unit {
    override fun invoke(position: Int) {
      act.vm.updateCurBrandPosition(position)
      act.binding.modelSelectView.setMoreExpanded(false)
    }
  }

  /**
   * Returns null when the extra is absent and "" if reading it throws.
   */
  private fun getPageSource(): String? {
    return kotlin.runCatching {
      val pageSource = intent.getStringExtra("KEY_PAGE_SOURCE")

      LogUtil.debug("SelectModelAct", "pageSource = $pageSource")
      pageSource
    }.onFailure { it.printStackTrace() }.getOrElse { "" }
  }

  /**
   * Sends the user straight to the result list using the search conditions stored on the tapped
   * tag.
   */
  private fun onOftenBuyTagClick(item: OftenBuyTag) {
    // 记录点击的常买标签的 index
    SearchTracker.Companion.trackRegularLabelClick(item.index)
    // 取出标签对应的搜索条件，没有则不处理
    val oftenBuyHomeSearchDTO = item.appHomeSearchDTO ?: return

    // The current selection is copied first, then the tag's own conditions are recorded over it in
    // shareVM.
    shareVM.copyModelValue(vm)

    // The model count is the number of comma-separated ids, for example "12,34,56" gives 3; a null
    // id string gives 0.
    val modelCount: Long = item.modelIds?.split(",")?.size?.toLong() ?: 0
    // A missing tag id is passed as -1.
    shareVM.recordSelectedModelInfo(oftenBuyHomeSearchDTO, modelCount, item.id?.toInt() ?: -1)

    // 跳转 SearchResultAct
    val intent = Intent(this, SearchResultAct::class.java)
    // super.startActivity is used so the override does not copy vm into shareVM again on top of
    // the recorded tag conditions.
    super.startActivity(intent)
  }

  /**
   * Sums decorated widths of the positions that currently have a view; off-screen positions add 0,
   * and a list without an adapter returns 0.
   */
  private fun getTotalItemWidth(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val itemCount = recyclerView.adapter?.itemCount ?: return 0

    var totalWidth = 0

    // 遍历可见项，累加它们的宽度
    for (i in 0 until itemCount) {
      val view = layoutManager.findViewByPosition(i)
      totalWidth += if (view != null) {
        layoutManager.getDecoratedMeasuredWidth(view)
      } else {
        0
      }
    }

    return totalWidth
  }

  /**
   * Gives the first type 15 dp on the left, the last 15 dp on the right and every other type 28 dp
   * on the right; a single item gets 15 dp on both sides.
   */
  private class TypeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      val position = parent.getChildAdapterPosition(view)
      if (position == 0) {
        outRect.left = DimensionUtils.dpToPxInt(15)
      }

      val adapter = parent.adapter
      if (adapter != null && position + 1 == adapter.itemCount) {
        outRect.right = DimensionUtils.dpToPxInt(15)
      } else {
        outRect.right = DimensionUtils.dpToPxInt(28)
      }
    }
  }

  /**
   * Same pattern as the type spacing, with 24 dp between sub-types.
   */
  private class ChildTypeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      val position = parent.getChildAdapterPosition(view)
      if (position == 0) {
        outRect.left = DimensionUtils.dpToPxInt(15)
      }

      val adapter = parent.adapter
      if (adapter != null && position + 1 == adapter.itemCount) {
        outRect.right = DimensionUtils.dpToPxInt(15)
      } else {
        outRect.right = DimensionUtils.dpToPxInt(24)
      }
    }
  }

  // RecyclerView.ItemDecoration 常买标签间距项
  private class TagSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Same pattern again, with 8 dp between tag chips.
     */
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      val position = parent.getChildAdapterPosition(view)
      if (position == 0) {
        outRect.left = DimensionUtils.dpToPxInt(15)
      }
      val adapter = parent.adapter
      if (adapter != null && position + 1 == adapter.itemCount) {
        outRect.right = DimensionUtils.dpToPxInt(15)
      } else {
        outRect.right = DimensionUtils.dpToPxInt(8)
      }
    }
  }

  companion object {
    /**
     * A null context does nothing; the two extras are read back by getPageSource and the search
     * click handlers.
     */
    fun start(context: Context?, pageSource: String?, entranceName: String?) {
      context?.let {
        Intent(context, SelectModelAct::class.java).apply {
          putExtra("KEY_PAGE_SOURCE", pageSource)
          putExtra("key_entranceName", entranceName)
        }.also {
          context.startActivity(it)
        }
      }
    }
  }
}
