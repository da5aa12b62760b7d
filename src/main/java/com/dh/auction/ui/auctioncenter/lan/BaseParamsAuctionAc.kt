/*
 * Connects a filter bar (paramsView, with sort, model, quality, property, property-params and
 * saved-filter popups) to the auction device list that a subclass loads through getDeviceDataList.
 * Most popup confirmations mark a pending report and reload page 1. Category selection is copied
 * both ways between the page's headerAdapter/footerAdapter and the model popup's category and
 * price adapters. Saved filters are fetched on resume and applied by onFilterClick, which either
 * switches category first and applies models once brands arrive, or applies models and properties
 * at once. Async loads run in lifecycleScope or loader callbacks, and several of them return early
 * when the activity is finishing.
 */
package com.dh.auction.ui.auctioncenter.lan

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dh.auction.bean.params.SaveFilterParams
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceVM

import survey2.ExperimentSwitch
import home.special.ActivityTracker
import app.util2.LogUtil
import app.util2.ToastUtils
import app.popup.CheckMoreAreaPopWindow

import kotlinx.coroutines.launch

/**
 * Subclasses supply the list loading; mAuctionMoreTypePopWindow must be assigned before
 * updateTypeTwoVisible runs, because that method dismisses it and reading an unassigned lateinit
 * throws.
 */
abstract class BaseParamsAuctionAc : AuctionSensorAc() {
    lateinit var mAuctionMoreTypePopWindow: CheckMoreAreaPopWindow

    /**
     * Every call here asks for page 1; resetList is false only when a saved filter is deselected,
     * and showLoading is true for user-confirmed changes.
     */
    abstract fun getDeviceDataList(page: Int, resetList: Boolean = true, showLoading: Boolean = false)

    /**
     * Resets popup selections after a category change; updatePageTypeListL passes resetFrequent =
     * false so the saved filter being applied keeps its selected state, and the property lists are
     * emptied because they belong to the old category.
     */
    fun clearParamsSelectAfterTypeChange(resetModel: Boolean = true, resetFrequent: Boolean = true) {
        binding.paramsView.apply {
            if (resetFrequent) refreshFrequentState()
            if (resetModel) {
                modelPop.setBrandData(null)
                refreshModelFilter()
            }
            refreshPropertyState()
            refreshPropertyParamsState()
            dismissAllPops()
            propertyPop.setDataList(null)
            propertyParamsPop.setDataList(null)
        }
    }

    /**
     * Sends a filter-click tracking event built from the current selections; the tag label is set
     * only when a saved filter is selected, and the property label only when property-params
     * option names are non-empty.
     */
    fun trackFilterSensor() {
        try {
            val category = footerAdapter.selectedItem?.category
            val tag = if (binding.paramsView.frequentPop.getSelectedItem() != null) "常购" else null
            val property = if (binding.paramsView.propertyParamsPop.getSelectedOptionNames().length() > 0) "筛选" else null
            ActivityTracker.tracker.trackFilterClick(
                category,
                binding.paramsView.modelPop.joinBrandNames(),
                binding.paramsView.modelPop.joinModelNames(),
                getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                binding.paramsView.sortPop.getSelectedText(),
                bidListAdapter.getSelectedBidding()?.biddingName,
                bidListAdapter.selectedBiddingNo,
                null,
                null,
                tag,
                property
            )
        } catch (e: Exception) {
            // A failure while collecting the tracking fields only prints a stack trace, so filter
            // handling carries on.
            e.printStackTrace()
        }
    }

    /**
     * Copies the page's home and category selection into the model popup before it shows, then
     * loads brands; if no footer category is selected the early return skips the brand request but
     * the adapters are already refreshed.
     */
    fun refreshCategoryData() {
        binding.run {
            paramsView.modelPop.categoryAdapter.replaceData(headerAdapter.dataList)
            paramsView.modelPop.categoryAdapter.setSelectedHome(headerAdapter.selectedHome)
            paramsView.modelPop.priceAdapter.replaceData(paramsView.modelPop.categoryAdapter.selectedHome?.categoryList)
            paramsView.modelPop.priceAdapter.selectCategory(footerAdapter.selectedItem)
            paramsView.modelPop.refreshAdapters()
            getBrandAndModelList(footerAdapter.selectedItem?.categoryId?.toLong() ?: return, bidListAdapter.selectedBiddingNoText)
        }
    }

    /**
     * Does nothing unless ExperimentSwitch is enabled; posting to the root view queues the request
     * on the main thread after pending layout work. It runs on resume, after a successful save and
     * on callback position 5.
     */
    fun getMySavePropertyData() {
        if (!ExperimentSwitch.isEnabled()) return
        binding.root.post {
            lifecycleScope.launch {
                val res = SearchByFixedPriceVM.getMineFilterListBeanScope(2)
                binding.paramsView.frequentPop.setItems(res.data)
            }
        }
    }

    /**
     * A category id of zero or less empties the property-params list instead of loading it; in
     * both branches the sixth button is enabled only when some ids are selected.
     */
    fun loadParamsList(categoryId: Int) = binding.run {
        if (categoryId > 0) {
            paramsView.propertyParamsPop.loadDataList(categoryId) { data ->
                if (isFinishing) return@loadDataList
                paramsView.propertyParamsPop.setDataList(data.getPropertyDataList())
                paramsView.setSixBtEnable(paramsView.propertyParamsPop.getSelectedIds().size > 0)
            }
        } else {
            paramsView.propertyParamsPop.setDataList(ArrayList())
            paramsView.propertyParamsPop.getSelectedIdsJson()
            paramsView.setSixBtEnable(paramsView.propertyParamsPop.getSelectedIds().size > 0)
        }
    }

    /**
     * Popups are anchored and configured before setParamsViewListener attaches the handlers that
     * react to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.paramsView.anchorPopups(binding.guideView, binding.mainLayout)
        binding.paramsView.frequentPop.setPosition(2)
        binding.paramsView.modelPop.expanded = false
        setParamsViewListener()
    }

    fun onFilterClick(vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        vodto ?: return
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.modelIdList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.evaluationLevelList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.finenessCodeList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.attributeIdList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${footerAdapter.selectedItem?.categoryId}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.appHomeModelSearchDTOS}")
        // A single model search from another category switches the page category first
        val changeCategory = if (vodto.appHomeModelSearchDTOS.isNullOrEmpty() ||
            vodto.appHomeModelSearchDTOS.size != 1 || vodto.appHomeModelSearchDTOS[0].categoryId <= 0 ||
            vodto.appHomeModelSearchDTOS[0].categoryId == (footerAdapter.selectedItem?.categoryId?.toLong() ?: 0)
        ) -1 else vodto.appHomeModelSearchDTOS[0].categoryId.toInt()

        LogUtil.debug("onFilterClick", "onFilterClick:changeCategory = $changeCategory")
        // Example: one model search with categoryId 5 while the page shows category 3 gives
        // changeCategory 5; two searches, or a page already on 5, give -1.
        if (changeCategory > 0) {
            // In this branch models are not applied here; updatePageTypeListL passes vodto on to
            // getBrandAndModelList, which applies them after the new category's brands arrive.
            updatePageTypeListL(changeCategory, vodto)
            binding.paramsView.lqPop.setSelectedIds(vodto.finenessCodeList)
            binding.paramsView.lqPop.setTagList(vodto.evaluationLevelList)
        } else {
            binding.paramsView.lqPop.setSelectedIds(vodto.finenessCodeList)
            binding.paramsView.lqPop.setTagList(vodto.evaluationLevelList)
            updateModelAndPropertyTeamData(vodto)
        }
        binding.paramsView.refreshAllButtonStatus()
        clearParamsData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes any open filter popup and consumes the key, so the first press does not
        // leave the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.paramsView.isAnyPopShowing()) {
            binding.paramsView.dismissAllPops()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        getMySavePropertyData()
    }

    /**
     * Shows loading, sends the search JSON with the title, and checks isFinishing again after the
     * suspend call before touching the UI; on success the saved list is reloaded so the new entry
     * appears.
     */
    fun saveMineFilter(title: String?) {
        if (isFinishing) return
        showLoading(true)
        lifecycleScope.launch {
            val bean = saveMineFilterSuspend(
                binding.paramsView.buildSearchJson(title, 2).toString()
            )
            if (isFinishing) return@launch
            showLoading(false)
            if (bean.data) {
                getMySavePropertyData()
                ToastUtils.showCenterToast("保存成功")
                binding.paramsView.saveFrequentPop.popDismiss()
            } else {
                bean.message?.let { ToastUtils.showCenterToast(it.toString()) }
            }
        }
    }

    fun setParamsViewListener() {
        binding.apply {
            paramsView.propertyParamsPop.setFocusable(true)
            paramsView.setCallback {  pos, text ->
                when (pos) {
                    // Positions 0 to 5 collapse the app bar without animation and track the click
                    // before the per-position actions below; position 6 is neither collapsed nor
                    // tracked.
                    0, 1, 2, 3, 4, 5 -> {
                        appBarLayout.setExpanded(false, false)
                        trackFilterSensor()
                    }
                }
                when (pos) {
                    1 -> refreshCategoryData()
                    5 -> getMySavePropertyData()
                    // Position 6 passes the callback text as the title of the filter to save.
                    6 -> saveMineFilter(text)
                }
            }
            // Only a changed sort triggers a reload; picking the current sort again does nothing.
            paramsView.sortPop.setListener { _, changed ->
                if (changed) {
                    setPendingReport(true)
                    getDeviceDataList(1, true, true)
                }
            }
            // Confirming models pushes the popup's category back to the page, reloads properties
            // for the new model set, then reloads the list.
            paramsView.modelPop.setOnConfirmListener { _ ->
                setPendingReport(true)
                updatePageTypeList()
                updatePropertyDataList()
                getDeviceDataList(1, true, true)
                paramsView.refreshFrequentState()
            }
            paramsView.lqPop.setOnConfirmListener {
                // Only result 1 counts as a confirmed change; other values leave the list as it
                // is.
                if (it == 1) {
                    setPendingReport(true)
                    getDeviceDataList(1, true, true)
                    paramsView.refreshFrequentState()
                }
            }
            paramsView.propertyPop.setOnSelectionListener {
                if (it == 1) {
                    setPendingReport(true)
                    getDeviceDataList(1, true, true)
                    paramsView.refreshFrequentState()
                }
            }
            paramsView.propertyParamsPop.setOnConfirmListener {
                if (it == 1) {
                    setPendingReport(true)
                    getDeviceDataList(1, true, true)
                }
            }
            // Type 1 is a saved-filter selection, type 2 a deselection, type 3 a save request.
            paramsView.frequentPop.setOnResultListener { type, isDefault ->
                when (type) {
                    1 -> {
                        setPendingReport(true)
                        // Choosing the default item only marks a pending report; any other item is
                        // applied through onFilterClick after the property-params state is
                        // cleared.
                        if (!isDefault) {
                            paramsView.refreshPropertyParamsState()
                            val item = paramsView.frequentPop.getSelectedItem()
                            onFilterClick(item?.appHomeSearchVO)
                        }
                    }
                    2 -> {
                        // On deselection, each filter group the saved item had set is cleared,
                        // properties are recomputed, and the list reloads while keeping its
                        // current rows, but only if a model or quality choice is still active.
                        if (paramsView.hasSelectedModelOrLq()) {
                            val item = paramsView.frequentPop.getSelectedItem()
                            item?.appHomeSearchVO?.let { vo ->
                                if (!vo.appHomeModelSearchDTOS.isNullOrEmpty()) {
                                    paramsView.refreshModelFilter()
                                }
                                if (!vo.evaluationLevelList.isNullOrEmpty()) {
                                    paramsView.refreshLqState()
                                }
                                if (!vo.finenessCodeList.isNullOrEmpty()) {
                                    paramsView.refreshLqState()
                                }
                                if (!vo.attributeIdList.isNullOrEmpty()) {
                                    paramsView.refreshPropertyState()
                                }
                                updatePropertyDataList()
                            }
                            paramsView.refreshAllButtonStatus()
                            getDeviceDataList(1, false)
                        }
                    }
                    3 -> {
                        // Saving is offered only when some sort or filter is active; otherwise the
                        // user gets a prompt to choose one first.
                        if (paramsView.hasActiveSortOrFilter()) {
                            paramsView.saveFrequentFilterIfNeeded()
                        } else {
                            ToastUtils.showCenterToast("请先选择筛选条件")
                        }
                    }
                }
            }
            // Picking a category in the model popup reloads its brands for that category with the
            // current bidding number.
            paramsView.modelPop.priceAdapter.setOnItemSelectedListener { _, _, cat ->
                getBrandAndModelList(cat.categoryId.toLong(), bidListAdapter.selectedBiddingNoText)
            }
        }
    }

    /**
     * With isReplaceBtnStatus true the property callback reloads the list, but that callback runs
     * only when exactly one model is selected. Example: one model gives one reload after property
     * data arrives; zero or two models skip the property load, so the list reloads here instead.
     */
    fun updateModelAndPropertyTeamData(vodto: SaveFilterParams.AppHomeSearchVODTO?) = binding.run {
        vodto ?: return@run
        paramsView.modelPop.applySavedFilter(vodto.appHomeModelSearchDTOS)
        paramsView.refreshTwoButtonStatus()
        updatePropertyDataList(vodto.attributeIdList, true)
        if (paramsView.modelPop.collectModelIdsLong().size != 1) {
            getDeviceDataList(1, true, true)
        }
    }

    /**
     * Copies the model popup's home and category choice back to the page adapters, the reverse of
     * refreshCategoryData.
     */
    fun updatePageTypeList() {
        headerAdapter.setSelectedHome(binding.paramsView.modelPop.categoryAdapter.selectedHome)
        footerAdapter.replaceData(headerAdapter.selectedHome?.categoryList)
        footerAdapter.selectCategory(binding.paramsView.modelPop.priceAdapter.selectedItem)
        updateTypeTwoVisible()
    }

    /**
     * Selects the page category by id, resets the other popups, loads that category's property
     * params and fetches brands, handing vodto on so the saved models are applied once brands
     * arrive.
     */
    fun updatePageTypeListL(changeCategory: Int, vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        headerAdapter.setSelectedPosition(headerAdapter.findPositionByCategoryId(changeCategory))
        footerAdapter.replaceData(headerAdapter.selectedHome?.categoryList)
        footerAdapter.setSelectedPosition(footerAdapter.findPositionByCategory(changeCategory))
        updateTypeTwoVisible()
        clearParamsSelectAfterTypeChange(resetFrequent = false)
        loadParamsList(footerAdapter.selectedItem?.categoryId?.toInt() ?: 0)
        getBrandAndModelList(
            footerAdapter.selectedItem?.categoryId?.toLong() ?: -1,
            bidListAdapter.selectedBiddingNoText, vodto
        )
    }

    fun updatePropertyDataList(teamIDsList: MutableList<Int>? = null, isReplaceBtnStatus: Boolean = false) =
        binding.run {
            // Properties apply only to a single model: its first int id is used as the key, and
            // any other count takes the else branch.
            val modelInfo = if (paramsView.modelPop.collectModelIdsLong().size == 1) {
                paramsView.modelPop.collectModelIdsInt()[0]
            } else null
            paramsView.refreshPropertyState()
            if (modelInfo != null) {
                paramsView.propertyPop.showHint(paramsView.modelPop.collectModelNames().first())
                paramsView.propertyPop.loadDataList(modelInfo) { propertyData ->
                    if (isFinishing) return@loadDataList
                    paramsView.propertyPop.setDataList(propertyData.data)
                    // Saved property ids are applied only when both the ids and the loaded data
                    // are non-empty.
                    if (!teamIDsList.isNullOrEmpty() && propertyData.data?.isNotEmpty() == true) {
                        paramsView.propertyPop.setTeamIDsList(teamIDsList)
                        paramsView.refreshAllButtonStatus()
                    }
                    if (isReplaceBtnStatus) {
                        getDeviceDataList(1, true, true)
                    }
                }
                paramsView.setFourBtEnable(true, "")
            } else {
                paramsView.propertyPop.showHint("")
                paramsView.propertyPop.setDataList(null)
                // Without exactly one model the fourth button is disabled with a hint asking for a
                // single model.
                paramsView.setFourBtEnable(false, "请选择单个机型再筛选属性")
            }
        }

    fun updateTypeTwoVisible() {
        // Example: a home with one sub-category hides the second row; two or more show it.
        binding.typeTwoRv.visibility =
            if (footerAdapter.itemCount < 2) View.GONE else View.VISIBLE
        updateTopMinHeight()
        mAuctionMoreTypePopWindow.dismiss()
    }

    fun getBrandAndModelList(
        id: Long, dataSource: String,
        vodto: SaveFilterParams.AppHomeSearchVODTO? = null
    ) {
        // Brands are set before updateModelAndPropertyTeamData runs, so saved models can match the
        // loaded brand data; a null vodto makes that call a no-op.
        lifecycleScope.launch {
            val screenHome = getBranchAndModelListScope(id, dataSource)
            binding.paramsView.modelPop.setBrandData(screenHome?.brandList)
            updateModelAndPropertyTeamData(vodto)
            // When a bid-pending state exists, the stored brand, tag and selected-id values are
            // applied, the flag is cleared, and the list reloads without a loading indicator.
            if (hasBidPendingItem()) {
                binding.paramsView.modelPop.filterTeamBrands(brandWithModels)
                binding.paramsView.modelPop.refreshAdapters()
                binding.paramsView.refreshTwoButtonStatus()
                binding.paramsView.lqPop.setTagList(recordIds.filterNotNull())
                binding.paramsView.lqPop.setSelectedIds(positions)
                binding.paramsView.refreshThreeButtonStatus()
                updateBidPending(false)
                updatePropertyDataList()
                getDeviceDataList(1, true)
            }
        }
    }

    fun getSortList(auctionNo: String) {
        lifecycleScope.launch {
            val list = getSortListScope(auctionNo)
            // An empty or null result keeps the old sort list, but the first button is still
            // enabled only when the sort popup has items.
            if (!list.isNullOrEmpty()) {
                binding.paramsView.sortPop.setSortList(list)
            }
            binding.paramsView.setOneBtEnable(binding.paramsView.sortPop.itemCount > 0)
        }
    }

    companion object
}
