/*
 * Runs the fixed-price search result screen: a two-level category bar, a filter panel
 * (binding.paramsView with sort, model, level/quality, property, price-parameter and saved
 * "frequent" pops) and a refreshable device list. getTypeList fetches categories and hands them to
 * onTypeListCallback, which restores the checked category and fans out to onOneTypeChange or
 * onTypeChangeListener. Those clear old filters, copy the bar's selection into modelPop through
 * refreshTypeSelection, and load brands in loadBrandAndModelList; synchronizedFilterData then
 * re-applies the saved search parameters and asks for page 1. getDataList results come back
 * through handlePriceDataList, which fills the adapter, paging and empty state and, for page 1,
 * reports tracking. The selections held by mTypeOneAdapter and mTypeTwoAdapter, together with the
 * paramsView pops, are the state that every method reads and writes.
 */
package com.dh.auction.ui.activity.search

import app.adapter.AuctionTypeOneAdapter
import app.adapter.AuctionTypeTwoAdapter
import app.adapter.DevicesListAdapter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.home.BrandWithModel
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.home.TypeWithLevel
import com.dh.auction.bean.params.SaveFilterParams
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListVM
import com.dh.auction.ui.activity.fixedprice.PriceSensorUtil
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceVM
import com.dh.auction.view.MySmartRefreshLayout
import app.binding.SearchBidResultBinding
import kotlinx.coroutines.launch
import app.net.NetworkUtils2
import org.json.JSONArray
import app.popup.CheckMoreAreaPopWindow
import home.special.ActivityTracker
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import app.perf.ListLoadTracker
/**
 * The view fields below are lateinit, so onCreate must run bindInitView, initView and
 * setViewListener in that order before anything uses them. deviceAdapter and defaultViewHolder
 * must also be assigned before handlePriceDataList or showEmptyState runs, because both use them
 * without checks.
 */
abstract class PriceBaseResultAc : BasePriceResultActivity() {
    /**
     * Used only in synchronizedFilterData, where it merges the brand/model tree with the saved
     * search parameters.
     */
    private val vm by viewModels<FixedPriceGoodsListVM>()

    lateinit var mainLayout: ConstraintLayout
    lateinit var titleLayout: ConstraintLayout
    lateinit var titleText: TextView
    lateinit var backImage: ImageView
    lateinit var mRefreshLayout: MySmartRefreshLayout
    lateinit var bidRecycler: RecyclerView
    lateinit var defaultViewHolder: BidResultPageView
    lateinit var deviceAdapter: DevicesListAdapter

    /**
     * The first-level adapter holds ScreenHome entries and exposes selectedHome. The second-level
     * adapter below holds each entry's categoryList of TypeWithLevel items. Both are created on
     * first use.
     */
    protected val mTypeOneAdapter by lazy { AuctionTypeOneAdapter() }
    protected val mTypeTwoAdapter by lazy { AuctionTypeTwoAdapter() }
    /**
     * Sentinel "全部" (all) entry. onTypeListCallback puts it at the front of the first-level list
     * only when there is more than one real category. onOneTypeChange, onParamsChecked and
     * refreshTypeSelection compare against it with ==, and it is filtered out of modelPop's
     * category list.
     */
    val allData = ScreenHome().apply {
        name = "全部"
    }
    lateinit var binding: SearchBidResultBinding

    /**
     * Copies the inflated binding's views into the public fields, so it must run after binding is
     * assigned in onCreate.
     */
    private fun bindInitView() {
        mainLayout = binding.contentLayout
        titleLayout = binding.titleLayout
        titleText = binding.titleText
        backImage = binding.backImage
        mRefreshLayout = binding.refreshLayout
        bidRecycler = binding.recycler
    }

    private fun initView() {
        bindParamsViewLayout()

        // The merged tag list is laid out vertically and filled later by getTypeList from
        // searchTagConfig.
        binding.tagRecycler.layoutManager = LinearLayoutManager(this)
        binding.tagRecycler.adapter = getMMergeTagAdapter()

        // The gradient runs from colour 0 (fully transparent) to light gray, so the "more" button
        // fades over the end of the scrolling first-level bar.
        binding.moreShape.background = DrawableUtils.gradientCorners(
            intArrayOf(
                0,
                ContextCompat.getColor(this, R.color.gray_F5F6F8)
            ), 50, GradientDrawable.Orientation.LEFT_RIGHT, 2
        )

        binding.paramsView.frequentPop.setPosition(1)
        // Both adapters are attached before getTypeList can submit data, because
        // onTypeListCallback reads their itemCount and selection.
        mTypeOneAdapter.attachRecyclerView(binding.typeOneRecycler)
        mTypeTwoAdapter.bindRecyclerView(binding.typeTwoRecycler)
        binding.paramsView.modelPop.expanded = false

        // The "more" popup lists the first-level categories through mTypeOneAdapter.subAdapter.
        // Its dismiss listener resets the arrow icon, so closing it from any path restores the
        // button state.
        mAuctionMoreTypePopWindow = CheckMoreAreaPopWindow(this, windowManager)
        mAuctionMoreTypePopWindow.setBottomView(mainLayout)
        mAuctionMoreTypePopWindow.attachRecycler(mTypeOneAdapter.subAdapter)
        mAuctionMoreTypePopWindow.setOnDismissListener2 { onTypePopShow(false) }

        // Tapping the button toggles the popup. The icon is switched before showing, and switched
        // back by the dismiss listener.
        binding.moreLayout.setOnClickListener {
            if (mAuctionMoreTypePopWindow.isShowing) {
                mAuctionMoreTypePopWindow.dismiss()
            } else {
                onTypePopShow(true)
                mAuctionMoreTypePopWindow.show(binding.typeOneRecycler)
            }
        }
    }

    private fun bindParamsViewLayout() {
        binding.paramsView.anchorPopups(binding.paramsView, mainLayout)
    }

    private fun setViewListener() {
        val paramsView = binding.paramsView
        // Callback types 0 to 5 make sure the sort list is loaded and send a filter-click tracking
        // event. Type 1 additionally copies the bar selection into modelPop, type 5 reloads the
        // saved filters, and type 6 only saves the current filter under the given name, without
        // tracking.
        paramsView.setCallback { type, name ->
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
                getPriceSortList()
                onParamsChecked()
            }
            when (type) {
                1 -> refreshTypeSelection()
                5 -> getMySavePropertyData()
                6 -> saveMineFilter(name)
            }
        }
        // Only a real change of sort order reloads page 1; picking the already selected order does
        // nothing.
        paramsView.sortPop.setListener { _, changed ->
            if (changed) {
                getDataList(1, true, true)
            }
        }
        // updatePageTypeList runs first so the category bar follows a category picked inside
        // modelPop before the reload. The frequent-filter selection is then refreshed, because the
        // manual edit no longer matches it.
        paramsView.modelPop.setOnConfirmListener {
            updatePageTypeList()
            getDataList(1, true, true)
            paramsView.refreshFrequentState()
        }
        // Only result code 1 from these pops triggers a reload; any other code leaves the list as
        // it is.
        paramsView.lqPop.setOnConfirmListener {
            if (it == 1) {
                getDataList(1, true, true)
                paramsView.refreshFrequentState()
            }
        }
        paramsView.propertyPop.setOnSelectionListener {
            if (it == 1) {
                getDataList(1, true, true)
                paramsView.refreshFrequentState()
            }
        }
        paramsView.propertyParamsPop.setOnConfirmListener {
            if (it == 1) {
                getDataList(1, true, true)
            }
        }
        // Frequent-filter results are handled by type. Type 1 with checked false applies the
        // selected saved filter through onFilterClick. Type 2 resets each filter group the saved
        // filter had touched and reloads, but only when some sort or filter is active. Type 3
        // saves, and shows a toast asking for a filter condition first when none is active.
        paramsView.frequentPop.setOnResultListener { type, checked ->
            when (type) {
                1 -> if (!checked) {
                    paramsView.refreshPropertyParamsState()
                    onFilterClick(paramsView.frequentPop.selectedItem?.appHomeSearchVO)
                }
                2 -> if (paramsView.hasActiveSortOrFilter()) {
                    val searchVO = paramsView.frequentPop.selectedItem?.appHomeSearchVO
                    if (searchVO != null) {
                        if (!searchVO.appHomeModelSearchDTOS.isNullOrEmpty()) {
                            paramsView.refreshModelFilter()
                        }
                        // Either evaluation levels or fineness codes in the saved filter reset the
                        // same level/quality pop, so refreshLqState may run twice.
                        if (!searchVO.evaluationLevelList.isNullOrEmpty()) {
                            paramsView.refreshLqState()
                        }
                        if (!searchVO.finenessCodeList.isNullOrEmpty()) {
                            paramsView.refreshLqState()
                        }
                        if (!searchVO.attributeIdList.isNullOrEmpty()) {
                            paramsView.refreshPropertyState()
                        }
                        // The property list depends on how many models remain selected, so it is
                        // rebuilt after the model filter reset.
                        updatePropertyDataList()
                    }
                    paramsView.refreshAllButtonStatus()
                    getDataList(1, false, false)
                }
                3 -> if (!paramsView.hasActiveSortOrFilter()) {
                    ToastUtils.showCenterToast("请先选择筛选条件")
                } else {
                    paramsView.saveFrequentFilterIfNeeded()
                }
            }
        }
        // Only type 0 events count as a user selection; other event types from the adapters are
        // ignored.
        mTypeOneAdapter.setOnSelected { type, _, data ->
            if (type == 0) {
                onOneTypeChange(data)
            }
        }
        mTypeTwoAdapter.setOnItemSelectedListener { type, _, data ->
            if (type == 0) {
                onTypeChangeListener(data)
            }
        }
        // Picking a second-level category inside modelPop only reloads that pop's brands. The
        // category bar itself is synced later, when the pop is confirmed, through
        // updatePageTypeList.
        binding.paramsView.modelPop.priceAdapter.setOnItemSelectedListener { _, _, data ->
            binding.paramsView.modelPop.updateTipVisibility(true)
            loadBrandAndModelList(data.categoryId)
        }
    }

    /**
     * Runs only when a category id is checked (greater than 0). It turns modelPop's brand → series
     * → model tree into ScreenBrandForSearch objects and lets vm merge in the saved search
     * parameters. It then rebuilds BrandWithModel objects, brand → model with the series level
     * dropped, for filterTeamBrands. Finally it restores the level/quality selection, clears the
     * stored parameters so they are not applied again, and loads page 1.
     */
    private fun synchronizedFilterData() {
        val oid = getCheckedCategoryId()
        LogUtil.debug("BuyBaseModel", "synchronizedFilterData0 = $oid")
        if (oid > 0) {
            val models = ArrayList<ScreenBrandForSearch.Brand>()
            binding.paramsView.modelPop.brandList.forEach {
                val nBrand = ScreenBrandForSearch.Brand()
                models.add(nBrand)
                nBrand.brand = it.brand
                nBrand.brandId = it.brandId.toInt()
                it.seriesList?.forEach { s ->
                    val serial = ScreenBrandForSearch.Serial()
                    nBrand.serialList.add(serial)
                    serial.seriesName = s.seriesName
                    serial.seriesId = s.seriesId
                    serial.modelList = ArrayList()
                    s.modelList?.forEach { d ->
                        val nModel = ScreenBrandForSearch.Model()
                        serial.modelList.add(nModel)
                        nModel.model = d.model
                        nModel.modelId = d.modelId.toInt()
                        nModel.checked = d.isChecked
                        nModel.operationConfig = d.operationConfig
                    }
                }
            }
            // getSaveBrandModelList works on the converted copy together with
            // getSearchDetailParams(), so the checked flags on the returned models decide which
            // models end up selected.
            val saveData = vm.getSaveBrandModelList(models, getSearchDetailParams())
            val brandList = ArrayList<BrandWithModel>()
            saveData.forEach {
                val nBrand = BrandWithModel()
                brandList.add(nBrand)
                nBrand.brand = it.brand
                nBrand.brandId = it.brandId.toLong()
                nBrand.mModelList = ArrayList()
                it.modelList?.forEach { d ->
                    val nModel = BrandWithModel.ModelBean()
                    nBrand.mModelList.add(nModel)
                    nModel.model = d.model
                    nModel.modelId = d.modelId.toLong()
                    nModel.isChecked = d.checked
                    nModel.operationConfig = d.operationConfig
                }
            }
            binding.paramsView.modelPop.filterTeamBrands(brandList)
            binding.paramsView.modelPop.refreshVisibility()
            // The four loops below only write debug logs and do not change any state.
            getSearchDetailParams().evaluationLevelList.forEach { it ->
                LogUtil.debug("BuyBaseModel", "synchronizedFilterData1 = $it")
            }
            getSearchDetailParams().qualityList.forEach { it ->
                LogUtil.debug("BuyBaseModel", "synchronizedFilterData2 = $it")
            }

            binding.paramsView.lqPop.twoLevelSelected.forEach { it ->
                LogUtil.debug("BuyBaseModel", "synchronizedFilterData3 = ${it.name}")
            }
            binding.paramsView.lqPop.oneLevelSelected.forEach { it ->
                LogUtil.debug("BuyBaseModel", "synchronizedFilterData4 = ${it.name}")
            }
            // Evaluation levels and quality ids come from the saved search parameters, not from
            // the current pop state, so a restored search shows its saved level/quality choice.
            binding.paramsView.lqPop.setTagList(getSearchDetailParams().evaluationLevelList)
            binding.paramsView.lqPop.setSelectedIds(getSearchDetailParams().qualityList)
            binding.paramsView.refreshAllButtonStatus()

            // clearParamsData runs after every saved value has been read from
            // getSearchDetailParams(), because the lines above depend on those values.
            clearParamsData()
            updatePropertyDataList()
            getDataList(1, false, false)
        }
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled with the activity. The category callback
     * runs before the level/quality data and the merged tag list are set.
     */
    fun getTypeList() {
        lifecycleScope.launch {
            val res = RequestUtil.fetchHomeTypeList()
            onTypeListCallback(res)
            onLevelAndQCallback(res)

            getMMergeTagAdapter().setData(
                res.searchTagConfig?.lineList, false
            )
        }
    }

    /**
     * Fills the level/quality pop with the evaluation levels as its second-level data and the
     * fineness list as its first-level data.
     */
    protected fun onLevelAndQCallback(data: ScreenHomeVir) {
        binding.paramsView.lqPop.setLevelData(data.getEvaluationLevelList())
        binding.paramsView.lqPop.setOneLevelData(data.finenessList)
    }

    protected fun onTypeListCallback(vir: ScreenHomeVir) {
        // Elvis binds tighter than >, so this reads (size ?: 0) > 1. With three categories, "全部"
        // is inserted at index 0 and the bar shows four items. With one category nothing is added,
        // and the bar is hidden further down because itemCount is below 2. The received list
        // itself is changed.
        if (vir.virtualCategoryList?.size ?: 0 > 1) vir.virtualCategoryList.add(0, allData)

        val checkedTypeItem = getSaveOneType(vir)
        var checkedTwoType: TypeWithLevel? = null
        // With no saved first-level match, the list is submitted with the true flag and no
        // selection is restored here.
        if (checkedTypeItem == null) mTypeOneAdapter.submitList(vir.virtualCategoryList, true)
        else {
            mTypeOneAdapter.submitList(vir.virtualCategoryList, false)
            mTypeOneAdapter.selectedHome = checkedTypeItem
            val selectedHome = mTypeOneAdapter.selectedHome
            // The saved second-level item is looked up inside the restored first-level entry. Only
            // a real (non-"全部") parent holding that id restores both levels and runs
            // onTypeChangeListener. Any other case falls back to onOneTypeChange with the restored
            // parent.
            checkedTwoType = selectedHome?.getDataById(getCheckedCategoryId())
            if (selectedHome != null && selectedHome != allData && checkedTwoType != null) {
                mTypeTwoAdapter.setData(selectedHome.categoryList, false)
                mTypeTwoAdapter.selectCategory(checkedTwoType)
                updateTypeTwoVisible()
                onTypeChangeListener(mTypeTwoAdapter.getSelectedItem())
            } else {
                onOneTypeChange(mTypeOneAdapter.selectedHome)
            }
        }

        // Fewer than two first-level items hides both the bar and the "more" button, because a
        // single choice needs no switching.
        if (mTypeOneAdapter.itemCount < 2) {
            binding.typeOneRecycler.visibility = View.GONE
            binding.moreLayout.visibility = View.GONE
        } else {
            binding.typeOneRecycler.visibility = View.VISIBLE
            // post delays the scroll check until the RecyclerView has laid out its items;
            // canScrollHorizontally is not reliable before that.
            binding.typeOneRecycler.post {
                // the "more" button is only needed when the first-level list can scroll
                binding.moreLayout.visibility =
                    if (!binding.typeOneRecycler.canScrollHorizontally(1) && !binding.typeOneRecycler.canScrollHorizontally(-1)) View.GONE else View.VISIBLE
            }
        }
        // The bar's visibility may have just changed, so the filter pops are anchored again.
        bindParamsViewLayout()
        // With an empty category list, the filter panel still gets a (null) selection and a brand
        // reset. Page 1 is loaded directly only when no category id is checked. Otherwise the load
        // is left to synchronizedFilterData, reached through loadBrandAndModelList.
        if (mTypeOneAdapter.itemCount == 0) {
            onOneTypeChange(mTypeOneAdapter.selectedHome)
            refreshTypeSelection()
            if (getCheckedCategoryId() <= 0) {
                getDataList(1, false, false)
            }
        }
    }

    /**
     * 动态更新品类列表
     */
    private fun updatePageTypeList() {
        // levelType is read from modelPop before the bar is changed, so the check below can tell
        // whether the user picked a different second-level category. For example, modelPop on
        // category 12 while the bar shows 7 means the two differ and the filters are reset.
        val levelType = binding.paramsView.modelPop.priceAdapter.getSelectedItem()
        val showLevel = mTypeTwoAdapter.getSelectedItem()
        LogUtil.debug("PriceBaseResultAc", "updatePageTypeList = ${levelType?.category} - ${showLevel?.category} - ${levelType == showLevel}")
        // The bar takes over modelPop's first-level and second-level selection, so both views show
        // the same category after confirming.
        mTypeOneAdapter.selectedHome = binding.paramsView.modelPop.categoryAdapter.selectedHome
        mTypeTwoAdapter.replaceData(mTypeOneAdapter.selectedHome?.categoryList)
        mTypeTwoAdapter.selectCategory(binding.paramsView.modelPop.priceAdapter.getSelectedItem())

        updatePropertyDataList()
        // When the category changed, every filter except the model filter and brand data is
        // cleared (clearLQ = false), and the parameter pop is reloaded for the new category. When
        // it did not change, only the property list is refreshed.
        if (levelType != null && levelType != showLevel) {
            clearParamsForTypeChange(false)
            loadParamsList(mTypeTwoAdapter.getSelectedItem()?.categoryId ?: 0)
        }
    }

    /**
     * Applies a saved filter that belongs to another category. It selects the first-level entry
     * holding categoryId, then the matching second-level item, and clears the filters while
     * keeping the frequent selection (clearPriceParams = false). It loads that category's
     * parameters, and passes vodto on so the saved models and properties are applied once the
     * brands arrive.
     */
    fun updatePageTypeListL(categoryId: Int, vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        val onePosition = mTypeOneAdapter.findPositionByCategoryId(categoryId)
        mTypeOneAdapter.selectItem(onePosition)
        mTypeTwoAdapter.replaceData(mTypeOneAdapter.selectedHome?.categoryList)
        val twoPosition = mTypeTwoAdapter.findPositionByCategory(categoryId)
        mTypeTwoAdapter.selectPosition(twoPosition)
        updateTypeTwoVisible()
        clearParamsForTypeChange(true, false)
        loadParamsList(mTypeTwoAdapter.getSelectedItem()?.categoryId ?: 0)
        // -1 makes loadBrandAndModelList clear the brand data when no second-level item could be
        // selected.
        loadBrandAndModelList(mTypeTwoAdapter.getSelectedItem()?.categoryId ?: -1, vodto)
    }

    /**
     * Joins the fineness codes with "、", so ["A","B"] becomes "A、B". Any JSON error yields an
     * empty string, so tracking never fails here.
     */
    private fun getFinenessStr() = try {
        val finenessCodeList = binding.paramsView.lqPop.getOneLevelJson()
        var typeTitle = ""
        (0 until finenessCodeList.length()).forEach {
            if (!TextUtil.isBlankOrNullString(typeTitle)) {
                typeTitle = "$typeTitle、"
            }
            typeTitle += finenessCodeList.getString(it)
        }
        typeTitle
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private fun getPriceSortList() {
        // The sort list is fetched only once; when the pop already has items, this returns
        // immediately.
        if (binding.paramsView.sortPop.itemCount > 0) return
        lifecycleScope.launch {
            binding.paramsView.sortPop.getSorListFixPrice {
                // The request can finish after the activity is closing, so the result is dropped
                // in that case.
                if (isFinishing) return@getSorListFixPrice
                binding.paramsView.sortPop.setSortList(it)
            }
        }
    }

    /**
     * "全部" clears the second-level list and resets the filters through onTypeChangeListener(null).
     * A real category only shows its second-level list here. In both cases the frequent-filter
     * selection is cleared, since it belonged to the previous category.
     */
    private fun onOneTypeChange(checkedTypeItem: ScreenHome?) {
        if (checkedTypeItem == allData) {
            mTypeTwoAdapter.setData(null, true)
            onTypeChangeListener(null)
        } else {
            mTypeTwoAdapter.setData(checkedTypeItem?.categoryList, true)
        }
        updateTypeTwoVisible()
        binding.paramsView.frequentPop.clearSelection()
    }

    private fun onFilterClick(vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        if (vodto == null) return
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.modelIdList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.evaluationLevelList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.finenessCodeList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.attributeIdList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${mTypeTwoAdapter.getSelectedItem()?.categoryId}")
        val paramsView = binding.paramsView
        val modelSearchList = vodto.appHomeModelSearchDTOS
        // a saved filter with a single model of another category switches the category first
        val changeCategory = if (!modelSearchList.isNullOrEmpty() && modelSearchList.size == 1 && modelSearchList[0].categoryId > 0L) {
            // Example: a saved filter holding one model with categoryId 12 while the bar shows 7
            // gives 12, and the page switches category. The same category, several models, or a
            // non-positive id gives -1, and the filter is applied in place.
            if (modelSearchList[0].categoryId != (mTypeTwoAdapter.getSelectedItem()?.categoryId ?: 0).toLong()) {
                modelSearchList[0].categoryId.toInt()
            } else {
                -1
            }
        } else {
            -1
        }
        LogUtil.debug("onFilterClick", "onFilterClick:changeCategory = $changeCategory")
        if (changeCategory > 0) {
            updatePageTypeListL(changeCategory, vodto)
        } else {
            updateModelAndPropertyTeamData(vodto)
        }
        // Level and quality tags are applied in both branches, straight from the saved filter.
        paramsView.lqPop.setTagList(vodto.evaluationLevelList)
        paramsView.lqPop.setSelectedIds(vodto.finenessCodeList)
        paramsView.refreshAllButtonStatus()
    }

    /**
     * Applies saved models to modelPop and loads properties with loadData = true. With exactly one
     * model selected, that property load reloads page 1 when it finishes. Otherwise the reload
     * happens directly below, so each call asks for page 1 once.
     */
    private fun updateModelAndPropertyTeamData(vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        if (vodto == null) return
        val paramsView = binding.paramsView
        paramsView.modelPop.applySavedFilter(vodto.appHomeModelSearchDTOS)
        paramsView.refreshTwoButtonStatus()
        updatePropertyDataList(vodto.attributeIdList, true)
        if (paramsView.modelPop.collectModelIdsInt().size != 1) {
            getDataList(1, false, false)
        }
    }

    fun updatePropertyDataList(attributeIds: List<Int>? = null, loadData: Boolean = false) {
        val paramsView = binding.paramsView
        // Properties are only offered when exactly one model is selected; modelId stays null for
        // zero or several models.
        val modelId = if (paramsView.modelPop.collectModelIdsInt().size == 1) paramsView.modelPop.collectModelIdsInt()[0] else null
        paramsView.refreshPropertyState()
        if (modelId != null) {
            paramsView.propertyPop.showHint(paramsView.modelPop.collectModelNames().first())
            // The load is asynchronous. Saved attribute ids are applied only when both the saved
            // list and the returned data are non-empty, and page 1 is reloaded only when loadData
            // was requested.
            paramsView.propertyPop.loadDataList(modelId) {
                if (isFinishing) return@loadDataList
                paramsView.propertyPop.setDataList(it.data)
                if (!attributeIds.isNullOrEmpty() && !it.data.isNullOrEmpty()) {
                    paramsView.propertyPop.setTeamIDsList(attributeIds)
                    paramsView.refreshFourButtonStatus()
                }
                if (loadData) {
                    getDataList(1, true, false)
                }
            }
            // The property button is enabled right away, before the data arrives.
            paramsView.setFourBtEnable(true, "")
        } else {
            // properties can only be filtered for a single model
            paramsView.propertyPop.showHint("")
            paramsView.propertyPop.setDataList(null)
            // The button is disabled with a message telling the user to pick one model, and the
            // old property data is cleared.
            paramsView.setFourBtEnable(false, "请选择单个机型再筛选属性")
        }
    }

    /**
     * A positive categoryId loads that category's parameter options asynchronously. Zero or a
     * negative id empties the pop and clears its selection.
     */
    private fun loadParamsList(categoryId: Int) {
        if (categoryId > 0) {
            binding.paramsView.propertyParamsPop.loadDataList(categoryId) {
                if (isFinishing) return@loadDataList
                binding.paramsView.propertyParamsPop.setDataList(it.getPropertyDataList())
            }
        } else {
            binding.paramsView.propertyParamsPop.setDataList(ArrayList())
            binding.paramsView.propertyParamsPop.clearAll()
        }
    }

    /**
     * Builds the filter-click tracking event. A price of 0 counts as unset, so min 100 with max 0
     * gives "100 ~ _", and both unset gives "". Any exception is caught so a tracking failure
     * cannot break filtering.
     */
    private fun onParamsChecked() {
        try {
            var priceText = ""
            val min = binding.paramsView.propertyParamsPop.lowPrice
            val max = binding.paramsView.propertyParamsPop.highPrice
            if (min > 0 && max > 0) {
                priceText = "$min ~ $max"
            } else if (min > 0) {
                priceText = "$min ~ _"
            } else if (max > 0) {
                priceText = "_ ~ $max"
            }

            var saveFlag: String? = null
            if (binding.paramsView.frequentPop.selectedItem != null) {
                saveFlag = "常购"
            }
            var propertyFlag: String? = null
            if (binding.paramsView.propertyParamsPop.getSelectedOptionNames().length() > 0) {
                propertyFlag = "筛选"
            }
            // With "全部" selected, the category sent is the "全部" name instead of the second-level
            // category.
            val aTypeStr =
                if (mTypeOneAdapter.selectedHome == allData) allData.name else mTypeTwoAdapter.selectedCategory
            ActivityTracker.tracker.trackFilterClickWithPrice(
                aTypeStr,
                binding.paramsView.modelPop.joinBrandNames(),
                binding.paramsView.modelPop.joinModelNames(),
                getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                binding.paramsView.sortPop.selectedText,
                "找货结果页-一口价列表",
                null,
                null,
                priceText,
                null,
                null,
                saveFlag,
                propertyFlag
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posting to the root view delays the fetch until after the current frame. It runs on every
     * onResume, after a successful save, and for callback type 5, and replaces the frequent pop's
     * items.
     */
    private fun getMySavePropertyData() {
        binding.root.post {
            lifecycleScope.launch {
                val res = SearchByFixedPriceVM.getMineFilterListBeanScope(1)
                binding.paramsView.frequentPop.setItems(res.data)
            }
        }
    }

    /**
     * Sends the current filter as JSON under saveName. On success it reloads the saved list, shows
     * a toast and closes the save pop. On failure it shows the server message when there is one.
     * isFinishing is checked again after the request, because the screen may have closed
     * meanwhile.
     */
    private fun saveMineFilter(saveName: String) {
        if (isFinishing) return
        lifecycleScope.launch {
            val json = binding.paramsView.buildSearchJson(saveName, 1)
            val res = SearchByFixedPriceVM.getBooleanResponseScope(json.toString())
            if (isFinishing) return@launch
            if (res.data) {
                getMySavePropertyData()
                ToastUtils.showCenterToast("保存成功")
                binding.paramsView.saveFrequentPop.popDismiss()
            } else {
                res.message?.let { ToastUtils.showCenterToast(it.toString()) }
            }
        }
    }

    /**
     * Comma-joins the selected property option names for tracking, and returns whatever was built
     * so far if an error occurs.
     */
    private fun getPropertyNames(): String {
        val builder = StringBuilder()
        try {
            binding.paramsView.propertyPop.getSelectedOptionNames().indices.forEach { i ->
                if (builder.length > 0) {
                    builder.append(",")
                }
                builder.append(binding.paramsView.propertyPop.getSelectedOptionNames()[i])
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * Returns the first-level entry that holds the checked second-level id. It returns null when
     * no id is checked (0 or less) or the list is empty.
     */
    protected fun getSaveOneType(vir: ScreenHomeVir): ScreenHome? {
        val one = getCheckedCategoryId()
        LogUtil.debug("PriceBaseResultAc", "getSaveOneType = $one - ${vir.virtualCategoryList?.joinToString { "、" }}")
        return if (one > 0 && !vir.virtualCategoryList.isNullOrEmpty()) vir.getOneTypeDataByTwoId(one) else null
    }

    /**
     * Stops the refresh and load-more spinners and hides the loading view before anything else, so
     * they stop on failure too.
     */
    fun handlePriceDataList(dataBean: PriceDataList, report: Boolean, showCount: Boolean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.tag = ""
        defaultViewHolder.setLoadingVisible(false)
        // A failed page 1 clears the list and shows the error empty state. A failed later page
        // returns without touching the loaded items.
        if (!dataBean.isSuccess) {
            if (dataBean.pageNum == 1) {
                deviceAdapter.clearItems()
                showEmptyState(1, true, dataBean.isSuccess)
            }
            return
        }
        // The current filter is applied to the returned items before they reach the adapter.
        binding.paramsView.applyFilterToDevices(dataBean.data?.items)
        if (dataBean.isSuccess) {
            deviceAdapter.setHighlightPosition(dataBean.getExactCountRealTwo())
            if (dataBean.pageNum == 1) {
                // The recommended-goods offset is set only for page 1, since it describes the
                // start of the list.
                deviceAdapter.setOffset(dataBean.data?.extData?.amountRecommendGoods ?: 0)
            }
        }
        // Later pages are appended, and pageNum is recorded as a Long, with 1 used when it is
        // null. A null pageNum also takes this append branch, because null is not equal to 1.
        if (dataBean.pageNum != 1) {
            if (dataBean.isSuccess) {
                deviceAdapter.addItems(dataBean.data?.items).setPageNum((dataBean.pageNum ?: 1).toLong())
            }
        } else {
            // Page 1 replaces the list and starts page-goods timing, and the result is reported
            // only when asked.
            deviceAdapter.setItems(dataBean.data?.items)
            PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
            if (report) {
                reportPriceResult(dataBean)
            }
        }
        val count = deviceAdapter.dataSize
        // The same last-page decision drives both the adapter footer and the refresh layout's
        // no-more-data state.
        val noMoreData = DevicesListAdapter.isLastPage(dataBean)
        deviceAdapter.setShowMoreSimple(noMoreData)
        mRefreshLayout.setNoMoreData(noMoreData)
        // The empty state follows the adapter's total size, not this page's size. An empty later
        // page therefore keeps showing the earlier items.
        if (count == 0) {
            showEmptyState(1, true, dataBean.isSuccess)
        } else {
            showEmptyState(1, false, true)
        }
        // The total count toast appears only for page 1 and only when showCount is set. A missing
        // total shows as 0.
        if (showCount && dataBean.pageNum == 1) {
            ToastUtils.showCenterToast("共筛选出${dataBean.data?.total ?: 0L}件物品")
        }
    }

    /**
     * Sends the filter-confirm tracking event for a page-1 result. The price text uses the same
     * rules as onParamsChecked, and hasResult reflects only this response's items.
     */
    private fun reportPriceResult(result: PriceDataList) {
        val pricePop = binding.paramsView
        val priceMin = pricePop.propertyParamsPop.lowPrice
        val priceMax = pricePop.propertyParamsPop.highPrice

        val priceStr = if (priceMin > 0 && priceMax > 0) "$priceMin ~ $priceMax"
        else if (priceMin > 0) "$priceMin ~ _"
        else if (priceMax > 0) "_ ~ $priceMax"
        else ""

        val hasResult = if (result.data?.items.isNullOrEmpty()) "否" else "是"
        ActivityTracker.tracker.trackFilterConfirm(
            mTypeTwoAdapter.selectedCategory,
            pricePop.modelPop.joinBrandNames(),
            pricePop.modelPop.joinModelNames(),
            getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
            getFinenessStr(),
            pricePop.sortPop.selectedText,
            getPropertyNames(),
            priceStr,
            "找货结果页-一口价列表",
            pricePop.getModelSelectedFlag(),
            hasResult,
            null,
            null,
            null,
            null,
            if (pricePop.frequentPop.selectedItem == null) "否" else "是",
            pricePop.propertyParamsPop.getSelectedOptionNames(),
            ListLoadTracker.recorder.getFrameDuration(),
            ListLoadTracker.recorder.getFrameDuration() + ListLoadTracker.recorder.getLoadDuration(),
            JSONArray().apply {
                put("api/dh/auction/activities/goods/singleListZone/merchandise")
            },
            JSONArray().apply {
                put(ListLoadTracker.recorder.getLoadDuration())
            },
            deviceAdapter.highlightPosition,
            deviceAdapter.highlightIndex.toLong()
        )
    }

    /**
     * Posting to the refresh layout runs the change after the adapter's selection callback
     * returns. The filters are cleared, modelPop is synced (which reloads brands), and the
     * property list is rebuilt. The parameter pop is loaded only when a level is given. Page 1 is
     * loaded here only when no category id is checked, because otherwise synchronizedFilterData
     * loads it.
     */
    private fun onTypeChangeListener(level: TypeWithLevel?) {
        binding.refreshLayout.post {
            clearParamsForTypeChange()
            refreshTypeSelection()
            if (level != null) {
                updatePropertyDataList()
                loadParamsList(level.categoryId)
                if (getCheckedCategoryId() <= 0) {
                    getDataList(1, false, false)
                }
            } else {
                updatePropertyDataList()
                if (getCheckedCategoryId() <= 0) {
                    getDataList(1, false, false)
                }
            }
        }
    }

    /**
     * Shows the close icon while the "more" popup is open and the expand icon otherwise.
     */
    fun onTypePopShow(show: Boolean) {
        if (show) {
            binding.moreImage.setImageResource(R.mipmap.close_gray_66_icon)
        } else {
            binding.moreImage.setImageResource(R.mipmap.check_more_gray_icon)
        }
    }

    /**
     * Hides the second-level bar for fewer than two items, anchors the filter pops again for the
     * changed layout, and closes the "more" popup. This needs initView to have created the popup.
     */
    private fun updateTypeTwoVisible() {
        binding.typeTwoRecycler.visibility = if (mTypeTwoAdapter.itemCount < 2) View.GONE else View.VISIBLE
        bindParamsViewLayout()
        mAuctionMoreTypePopWindow.dismiss()
    }

    /**
     * All pops are closed first. clearLQ resets the model filter and brand data, while
     * level/quality state is always reset. clearPriceParams resets the frequent selection.
     * Property and parameter pops are always reset and emptied.
     */
    fun clearParamsForTypeChange(clearLQ: Boolean = true, clearPriceParams: Boolean = true) {
        binding.paramsView.dismissAllPops()
        if (clearPriceParams) binding.paramsView.refreshFrequentState()
        if (clearLQ) {
            binding.paramsView.refreshModelFilter()
            binding.paramsView.modelPop.setBrandData(null)
        }
        binding.paramsView.refreshLqState()
        binding.paramsView.refreshPropertyState()
        binding.paramsView.propertyPop.setDataList(null)
        binding.paramsView.refreshPropertyParamsState()
        binding.paramsView.propertyParamsPop.setDataList(null)
    }

    /**
     * Comma-joins any JSONArray's elements, and returns "" if reading the array throws.
     */
    private fun getPublicArrayStr(json: JSONArray) = try {
        val builder = StringBuilder()
        (0 until json.length()).forEach { i ->
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(json[i])
        }
        builder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * Created in initView; updateTypeTwoVisible and the "more" button use it, so neither may run
     * before initView.
     */
    private lateinit var mAuctionMoreTypePopWindow: CheckMoreAreaPopWindow

    /**
     * Copies the bar's first-level list (without "全部") and both selections into modelPop. It then
     * loads brands for the selected second-level category, or clears them with -1 when nothing is
     * selected.
     */
    private fun refreshTypeSelection() {
        val modelPop = binding.paramsView.modelPop
        modelPop.categoryAdapter.replaceData(ArrayList(mTypeOneAdapter.getDataList().filter { it != allData }))
        modelPop.categoryAdapter.selectedHome = mTypeOneAdapter.selectedHome
        modelPop.priceAdapter.replaceData(modelPop.categoryAdapter.selectedHome?.categoryList)
        modelPop.priceAdapter.selectCategory(mTypeTwoAdapter.getSelectedItem())
        modelPop.refreshVisibility()

        val tp = modelPop.priceAdapter.getSelectedItem()
        loadBrandAndModelList(tp?.categoryId ?: -1)
    }

    /**
     * A negative categoryId clears the brand data without any request. Otherwise brands are
     * fetched, the saved filter is applied (nothing happens when vodto is null), and
     * synchronizedFilterData is posted to run after layout.
     */
    private fun loadBrandAndModelList(
        categoryId: Int,
        vodto: SaveFilterParams.AppHomeSearchVODTO? = null
    ) {
        if (categoryId < 0) {
            binding.paramsView.modelPop.setBrandData(null)
        } else {
            lifecycleScope.launch {
                val res = RequestUtil.getHomeBrandAndModelListScope(categoryId)
                binding.paramsView.modelPop.setBrandData(res.brandList)
                updateModelAndPropertyTeamData(vodto)
                binding.root.post {
                    if (isFinishing) return@post
                    try {
                        synchronizedFilterData()
                    } catch (e: java.lang.Exception) {
                        // If synchronizing the saved filter throws, page 1 is still loaded so the
                        // list does not stay empty.
                        e.printStackTrace()
                        getDataList(1, false, false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frame timing starts before inflation, so the durations reported later include screen
        // setup.
        ListLoadTracker.recorder.startFrameCallback()
        binding = SearchBidResultBinding.inflate(layoutInflater)
        bindInitView()
        initView()
        setViewListener()
    }

    /**
     * Saved filters are reloaded on every resume, so filters saved elsewhere appear when returning
     * to the screen.
     */
    override fun onResume() {
        super.onResume()
        getMySavePropertyData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While any filter pop is open, back only closes the pops and skips super.onKeyDown, so
        // the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.paramsView.isAnyPopShowing()) {
            binding.paramsView.dismissAllPops()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * showV false hides the placeholder. With showV true, a successful request shows a "no goods"
     * text that depends on type. A failed one shows a busy or network message, depending on
     * whether a network is available. Type 0 also clears the list and uses a 218 height; type 1
     * keeps the items and uses 250. Any other type shows nothing.
     */
    protected fun showEmptyState(type: Int, showV: Boolean, filterSuccess: Boolean) {
        if (showV) {
            var typeStr: String
            var contentStr: String
            if (filterSuccess) {
                if (type == 0) {
                    typeStr = "货架上暂无您搜索的商品\n下次再来看看~"
                    contentStr = ""
                } else {
                    typeStr = "暂无商品~"
                    contentStr = ""
                }
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    typeStr = "系统繁忙，请稍后再试试"
                    contentStr = "正在努力尝试处理"
                } else {
                    typeStr = "网络异常"
                    contentStr = "去检查一下网络，再刷新一下试试"
                }
            }

            LogUtil.debug("PriceBaseResultAc", "titleStr = $typeStr + contentStr = $contentStr + listNull = $showV")
            when (type) {
                0 -> {
                    deviceAdapter.clearItems()
                    defaultViewHolder.updateDefaultContent(true, 218f,
                        R.mipmap.default_icon_without_product, typeStr, contentStr,
                        filterSuccess.not()
                    )
                }
                1 -> {
                    defaultViewHolder.updateDefaultContent(true, 250f,
                        if (filterSuccess) R.mipmap.default_icon_without_product else R.mipmap.without_network_icon, typeStr, contentStr,
                        filterSuccess.not()
                    )
                }
            }
        } else {
            defaultViewHolder.updateDefaultContent(false, 0f, R.mipmap.without_network_icon, "", "", false)
        }
    }

    /**
     * Sends the scroll-stop exposure event for the visible devices. The sort text is included only
     * when isSorted equals "是", and missing category names are sent as "全部".
     */
    protected fun onSensorDeviceShow() {
        val isSorted = binding.paramsView.isSorted
        val filterItemTry = binding.paramsView.filterItemTry
        val sortStr = if ("是" == isSorted) binding.paramsView.sortPop.selectedText else null
        PriceSensorUtil.onOnePriceResultScrollStop(
            bidRecycler, deviceAdapter, if (binding.paramsView.hasActiveSortOrFilter()) "是" else "否",
            "找货",
            null, null, null, null,
            isSorted, sortStr, filterItemTry, null,
            mTypeOneAdapter.selectedHome?.name ?: "全部",
            mTypeTwoAdapter.getSelectedItem()?.category ?: "全部"
        )
    }

    companion object
}
