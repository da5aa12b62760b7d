/*
 * Drives an abstract fixed-price landing page: two category rows (top-level homes and their sub
 * categories), a filter bar whose popups cover model, level and fineness, property, property
 * params, sort and saved frequent filters, and the paged goods list built from the results.
 * Subclasses supply the preselected category id, a hook for frequent-filter clicks and the brand
 * and model loader; loaded data comes back through the public onTypeListCallback, level callbacks
 * and onGoodsDataListCallback. updatePopTypeList copies the page rows' selection into the model
 * popup, and updatePageTypeList copies a confirmed popup selection back. A category change clears
 * the filters that depend on it and reloads property params and goods. Network calls run in
 * lifecycleScope, and most result handlers drop their data once the activity is finishing.
 */
package com.dh.auction.ui.activity.fixedprice

import app.adapter.DevicesListAdapter
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.home.TypeWithLevel
import com.dh.auction.bean.params.SaveFilterParams
import com.dh.auction.retrofit.RequestOtherUtil
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import app.net.NetworkUtils2
import app.popup.CheckMoreAreaPopWindow
import app.util2.LogUtil
import app.util2.ToastUtils
abstract class BaseLandingAc : BaseFixedPriceGoodsListAct() {

    companion object {
        private const val TAG = "BaseLandingAc"
    }

    /**
     * A value above zero marks a preselected sub category; zero or less means none, and then
     * several paths below load goods page 1 themselves instead of waiting for that category to be
     * applied.
     */
    abstract fun getCheckedCategoryId(): Int
    abstract fun onMyFrequentClick()
    /**
     * Receives -1 when no sub category is selected; vodto is passed only when a saved filter has
     * switched the category, so the subclass can apply that filter once the new list is loaded.
     */
    abstract fun loadBrandAndModelList(categoryId: Int, landingPageId: Int, vodto: SaveFilterParams.AppHomeSearchVODTO? = null)

    override fun initView() {
        super.initView()
        // Keeps a reference to the activity, because inside binding.apply `this` is the binding
        // and the popup constructor needs the activity.
        val that = this
        binding.apply {
            updateTopGuideView()
            paramsView.frequentPop.setPosition(1)
            mTypeOneAdapter.attachRecyclerView(typeOneRv)
            mTypeTwoAdapter.bindRecyclerView(typeTwoRv)

            paramsView.modelPop.expanded = true
            // The "more" popup shows the first row's items in a larger list; its dismiss listener
            // puts back the expand icon, so every way of closing it restores the button.
            mAuctionMoreTypePopWindow =
                CheckMoreAreaPopWindow(that, windowManager).apply {
                    setBottomView(refreshLayout)
                    attachRecycler(mTypeOneAdapter.subAdapter)
                    setOnDismissListener2 {
                        onTypePopShow(false)
                        morePopDismiss()
                    }
                }
            // The same button opens and closes the popup; opening first scrolls the app bar and
            // switches the icon through onTypePopShow, then paints the title bar white.
            moreLt.setOnClickListener {
                if (mAuctionMoreTypePopWindow.isShowing) {
                    mAuctionMoreTypePopWindow.dismiss()
                } else {
                    onTypePopShow(true)
                    mAuctionMoreTypePopWindow.show(typeOneRv)
                    titleBar.setBackgroundColor(Color.WHITE)

                    // Posted so the keyword search field is shown on a later pass of the main
                    // loop, after the popup is shown and the title bar is recolored.
                    appBarLayout.post {
                        showKeyWordSearchEt(true)
                    }
                }
            }
            setMViewListener()
        }
    }

    /**
     * When showing, moves the app bar so the top of spaceTwo lines up with the bottom of the title
     * bar. Example: spaceTwo at y=400 and a title bar at y=0 with height 120 give 120-400=-280,
     * which is added to the current offset and shifts the bar up 280 px.
     */
    private fun onTypePopShow(isShow: Boolean) {
        binding.apply {
            if (isShow) {
                // Runs only when the app bar is laid out in a CoordinatorLayout, whose behavior
                // holds the scroll offset changed below.
                if (appBarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                    val lp = IntArray(2)
                    spaceTwo.getLocationOnScreen(lp)
                    val bottomHeight = lp[1]
                    titleBar.getLocationOnScreen(lp)
                    val topHeight = lp[1] + titleBar.height
                    val horizontalOffset = topHeight - bottomHeight
                    val behavior = (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior

                    LogUtil.debug(TAG, "onTypePopShow = $horizontalOffset - $topHeight - $bottomHeight - ${behavior.topAndBottomOffset}")
                    behavior.setTopAndBottomOffset(horizontalOffset + behavior.topAndBottomOffset)
                }

                moreIm.setImageResource(R.mipmap.close_gray_66_icon)
            } else {
                moreIm.setImageResource(R.mipmap.check_more_gray_icon)
            }
        }
    }

    private fun morePopDismiss() {
    }

    /**
     * Resets the filters that depend on the selected category. The property, property-params and
     * level/fineness states are always cleared. withModel=false keeps the model filter, because a
     * confirmed model popup already chose the new category. withFrequent=false keeps the frequent
     * selection when a saved filter caused the switch.
     */
    private fun clearSomeParamsAfterTypeChange(
        withModel: Boolean = true,
        withFrequent: Boolean = true
    ) {
        binding.paramsView.run {
            if (withFrequent) {
                refreshFrequentState()
            }
            if (withModel) {
                refreshModelFilter()
                modelPop.priceAdapter.selectCategory(null)
            }
            refreshLqState()
            refreshPropertyState()
            propertyPop.setDataList(null)
            refreshPropertyParamsState()
            propertyParamsPop.setDataList(null)
            resetPropertyParamsState()
        }
    }

    /**
     * Copies the page rows into the model popup. The popup's first list gets every home except
     * allData, with the page's selection. Its second list gets that home's sub categories, with
     * the same sub category selected. It then loads brands and models for that item, or for -1
     * when nothing is selected.
     */
    fun updatePopTypeList(getGoodsDataList: Boolean = true) {
        binding.apply {
            paramsView.modelPop.categoryAdapter.apply {
                replaceData(mTypeOneAdapter.dataList.filter { it != allData })
                setSelectedHome(mTypeOneAdapter.getSelectedHome())
            }

            paramsView.modelPop.priceAdapter.apply {
                replaceData(paramsView.modelPop.categoryAdapter.getSelectedHome()?.categoryList)
                selectCategory(mTypeTwoAdapter.getSelectedItem())
            }

            paramsView.modelPop.refreshVisibility()
            if (getGoodsDataList) {
                loadBrandAndModelList(paramsView.modelPop.priceAdapter.getSelectedItem()?.categoryId ?: -1, landingPageId)
            }
        }
    }

    /**
     * The "more" button shows only when the first row overflows in either direction. The check is
     * posted because canScrollHorizontally returns a useful value only after layout.
     */
    fun updateTypeOneListVisibility() {
        binding.apply {
            if (mTypeOneAdapter.itemCount < 1) {
                typeOneRv.visibility = View.GONE
                typeLine.visibility = View.INVISIBLE
                moreLt.visibility = View.GONE
            } else {
                typeOneRv.visibility = View.VISIBLE
                typeLine.visibility = View.VISIBLE
                typeOneRv.post {
                    moreLt.visibility =
                        if (typeOneRv.canScrollHorizontally(1) || typeOneRv.canScrollHorizontally(
                                -1
                            )
                        )
                            View.VISIBLE else View.GONE
                }
            }
        }

        updateTopMinHeight()

    }

    /**
     * Sets the top background's minimum height to the title bar's height minus spaceTwo's height,
     * e.g. 120-40=80 px. The work is posted so both views are measured first.
     */
    private fun updateTopMinHeight() {
        binding.apply {
            spaceTwo.post {
                val topHeight = titleBar.height
                val bottomHeight = spaceTwo.height
                val minHeight = topHeight - bottomHeight
                LogUtil.debug(TAG, "updateTopMinHeight = $topHeight - $bottomHeight - $minHeight")

                topBgContainer.setMinHeight(minHeight)
                topBgContainer.minimumHeight = minHeight
                topBgContainer.requestLayout()
                LogUtil.debug(
                    TAG,
                    "updateTopMinHeight 2 = ${titleBar.height} - ${titleBar.minHeight} - ${titleBar.minimumHeight}"
                )

            }
        }
    }

    /**
     * The sub row is hidden below two items, so a home with a single sub category shows no second
     * row. The more popup is closed because the row selection it showed has changed.
     */
    fun updateTypeTwoVisible() {
        binding.apply {
            typeTwoRv.visibility = if (mTypeTwoAdapter.itemCount < 2) View.GONE else View.VISIBLE
        }

        updateTopMinHeight()
        mAuctionMoreTypePopWindow.dismiss()

    }


    private fun setMViewListener() {
        binding.apply {
            // Positions 0 to 5 collapse the app bar without animation, fetch the sort list if it
            // is still empty and call onParamsChecked. The second when adds work for single
            // positions: 6 saves the current filter under the name str without collapsing, 1 syncs
            // the model popup, and 5 reloads the saved filters.
            paramsView.setCallback { pos, str ->
                when (pos) {
                    0, 1, 2, 3, 4, 5 -> {
                        appBarLayout.setExpanded(false, false)
                        getPriceSortList()
                        onParamsChecked()
                    }
                }
                when (pos) {
                    6 -> {
                        saveMineFilter(str)
                    }
                    1 -> {
                        updatePopTypeList()
                    }
                    5 -> getMySavePropertyData()
                }
            }
            // Only a notifying sort change reloads the list from page 1.
            paramsView.sortPop.setListener { _, isNotify ->
                if (isNotify) loadGoodsDataList(1, true)
            }
            // Confirming the model popup pushes its selection back into the page rows before page
            // 1 is reloaded, so the list is fetched for the confirmed category.
            paramsView.modelPop.setOnConfirmListener { _ ->
                updatePageTypeList()
                loadGoodsDataList(1, true)
                paramsView.refreshFrequentState()
            }
            // Only a result of 1 reloads page 1 and refreshes the frequent state; other results
            // are ignored. The property popup below follows the same rule.
            paramsView.lqPop.setOnConfirmListener {
                if (it == 1) {
                    loadGoodsDataList(1, true)
                    paramsView.refreshFrequentState()
                }
            }
            paramsView.propertyPop.setOnSelectionListener {
                if (it == 1) {
                    loadGoodsDataList(1, true)
                    paramsView.refreshFrequentState()
                }
            }
            paramsView.propertyParamsPop.setOnConfirmListener {
                if (it == 1)
                    loadGoodsDataList(1, true)
            }
            // Action 1 with data false applies the selected saved filter, after clearing the quick
            // filter. Action 2 runs only while some sort or filter is active; it refreshes each
            // filter that the selected saved item contains, then reloads page 1. Action 3 saves
            // the current filter only when a model or level is selected, and otherwise shows a
            // toast.
            paramsView.frequentPop.setOnResultListener { action, data ->
                when (action) {
                    1 -> {
                        if (!data) {
                            mQuickFilterOneAdapter.clearSelection()
                            paramsView.refreshPropertyParamsState()
                            val selected = paramsView.frequentPop.getSelectedItem()
                            onFilterClick(selected?.appHomeSearchVO)
                        }
                    }
                    2 -> {
                        if (paramsView.hasActiveSortOrFilter()) {
                            val item = paramsView.frequentPop.getSelectedItem()
                            val vo = item?.appHomeSearchVO
                            if (vo != null) {
                                if (!vo.appHomeModelSearchDTOS.isNullOrEmpty())
                                    paramsView.refreshModelFilter()
                                if (!vo.evaluationLevelList.isNullOrEmpty())
                                    paramsView.refreshLqState()
                                if (!vo.finenessCodeList.isNullOrEmpty())
                                    paramsView.refreshLqState()
                                if (!vo.attributeIdList.isNullOrEmpty())
                                    paramsView.refreshPropertyState()
                                // Called with its defaults, this rebuilds the property popup from
                                // whatever models are still selected.
                                updatePropertyDataList()
                            }
                            paramsView.refreshAllButtonStatus()
                            loadGoodsDataList(1, false)
                        }
                    }
                    3 -> {
                        if (paramsView.hasSelectedModelOrLq()) {
                            paramsView.saveFrequentFilterIfNeeded()
                        } else {
                            ToastUtils.showCenterToast("请先选择筛选条件")
                        }
                    }
                }
            }
        }
        // Only callbacks with pos 0 react; other values leave the rows as they are.
        mTypeOneAdapter.setOnSelected { pos, _, h ->
            if (pos == 0) onOneTypeChange(h)
        }
        mTypeTwoAdapter.setOnItemSelectedListener { pos, _, it ->
            if (pos == 0) {
                onTypeChangeListener(it)
            }
        }
        // Picking a sub category inside the model popup only reloads that popup's brands and
        // models. The page rows stay as they are until the popup is confirmed.
        binding.paramsView.modelPop.priceAdapter.setOnItemSelectedListener { _, _, level ->
            binding.paramsView.modelPop.updateTipVisibility(true)
            loadBrandAndModelList(level.categoryId, landingPageId)
        }
    }

    /**
     * Applies a saved filter. A null filter does nothing. Level and fineness tags are set on both
     * paths, and every button state is refreshed at the end.
     */
    private fun onFilterClick(vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        if (vodto == null) return
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.modelIdList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.evaluationLevelList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.finenessCodeList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${vodto.attributeIdList}")
        LogUtil.debug("onFilterClick", "onFilterClick:${mTypeTwoAdapter.getSelectedItem()?.categoryId}")
        val paramsView = binding.paramsView
        // a saved filter from another category switches the category first
        val changeCategory =
            if (!vodto.appHomeModelSearchDTOS.isNullOrEmpty()
                && vodto.appHomeModelSearchDTOS.size >= 1
                && vodto.appHomeModelSearchDTOS[0].categoryId > 0L
            ) {
                val categoryId = vodto.appHomeModelSearchDTOS[0].categoryId
                // Example: the saved filter's first model entry has category 12 and the page shows
                // 7, giving changeCategory=12. If the page already shows 12, or the entry is
                // missing or 0, the result is -1 and the filter is applied in place.
                if (categoryId != (mTypeTwoAdapter.getSelectedItem()?.categoryId ?: 0).toLong())
                    vodto.appHomeModelSearchDTOS[0].categoryId.toInt()
                else -1
            } else -1
        LogUtil.debug("onFilterClick", "onFilterClick:changeCategory = $changeCategory")
        onMyFrequentClick()
        // After a switch, models and properties are not applied here; vodto goes on to
        // loadBrandAndModelList for the new category instead. Without a switch they are applied at
        // once by updateModelAndPropertyTeamData.
        if (changeCategory > 0) {
            updatePageTypeListL(changeCategory, vodto)
            paramsView.lqPop.setTagList(vodto.evaluationLevelList)
            paramsView.lqPop.setSelectedIds(vodto.finenessCodeList)
        } else {
            paramsView.lqPop.setTagList(vodto.evaluationLevelList)
            paramsView.lqPop.setSelectedIds(vodto.finenessCodeList)
            updateModelAndPropertyTeamData(vodto)
        }
        paramsView.refreshAllButtonStatus()
    }

    /**
     * Both selections are read before the rows are rewritten, so the comparison shows whether the
     * confirmed category differs from what the page showed. Only then are the level and property
     * filters cleared (models are kept) and the property params reloaded. The property list is
     * rebuilt in every case.
     */
    private fun updatePageTypeList() {
        val popLevel = binding.paramsView.modelPop.priceAdapter.getSelectedItem()
        val pageLevel = mTypeTwoAdapter.getSelectedItem()
        LogUtil.debug(
            TAG,
            "updatePageTypeList = ${popLevel?.category} - ${pageLevel?.category} - ${popLevel == pageLevel}"
        )
        mTypeOneAdapter.setSelectedHome(binding.paramsView.modelPop.categoryAdapter.getSelectedHome())
        mTypeTwoAdapter.replaceData(mTypeOneAdapter.getSelectedHome()?.categoryList)
        mTypeTwoAdapter.selectCategory(binding.paramsView.modelPop.priceAdapter.getSelectedItem())
        updateTypeTwoVisible()
        if (popLevel != null && popLevel != pageLevel) {
            clearSomeParamsAfterTypeChange(false)
            loadParamsList(mTypeTwoAdapter.getSelectedItem()?.categoryId ?: 0)
        }
        updatePropertyDataList()
    }

    /**
     * Selects the home containing changeCategory, refills the sub row from it and selects the
     * matching item. It then clears everything except the frequent selection and loads property
     * params and brands and models for that category, passing vodto on.
     */
    private fun updatePageTypeListL(changeCategory: Int, vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        val onePosition = mTypeOneAdapter.findPositionByCategoryId(changeCategory)
        mTypeOneAdapter.setSelectedPosition(onePosition)
        mTypeTwoAdapter.replaceData(mTypeOneAdapter.getSelectedHome()?.categoryList)
        val twoPosition = mTypeTwoAdapter.findPositionByCategory(changeCategory)
        mTypeTwoAdapter.setSelectedPosition(twoPosition)
        updateTypeTwoVisible()
        clearSomeParamsAfterTypeChange(true, false)
        val categoryId = mTypeTwoAdapter.getSelectedItem()?.categoryId ?: -1
        loadParamsList(categoryId)
        loadBrandAndModelList(categoryId, landingPageId, vodto)
        LogUtil.debug(TAG, "onFilterClick: $onePosition - $twoPosition - $categoryId - $changeCategory")
    }

    /**
     * Returns null when no category is preselected or the list is empty; otherwise it returns the
     * home whose sub categories contain the preselected id.
     */
    private fun getSaveOneType(_data: ScreenHomeVir): ScreenHome? {
        val categoryId = getCheckedCategoryId()
        LogUtil.debug(
            TAG,
            "getSaveOneType = $categoryId - ${_data.virtualCategoryList?.joinToString { "、" }}"
        )
        return if (categoryId <= 0 || _data.virtualCategoryList.isNullOrEmpty()) null
        else _data.getOneTypeDataByTwoId(categoryId)
    }

    private fun onTypeChangeListener(it: TypeWithLevel?) {

        // Posted so the reset runs after the current selection callback returns. updatePopTypeList
        // also reloads brands and models, and goods page 1 is loaded here only when no preselected
        // category will drive the load. The two branches differ only in loading property params.
        binding.refreshLayout.post {
            clearSomeParamsAfterTypeChange()
            updatePopTypeList()
            if (it != null) {
                updatePropertyDataList()
                loadParamsList(it.categoryId)
                if (getCheckedCategoryId() <= 0) {
                    loadGoodsDataList(1)
                }
            } else {
                updatePropertyDataList()
                if (getCheckedCategoryId() <= 0) {
                    loadGoodsDataList(1)
                }
            }

        }

    }


    /**
     * Choosing allData empties the sub row and runs the type change with no sub category; any
     * other home fills the sub row with its categories. Either way, the frequent filter selection
     * is cleared.
     */
    private fun onOneTypeChange(home: ScreenHome?) {

        binding.apply {
            if (home == allData) {
                mTypeTwoAdapter.setData(null, true)
                onTypeChangeListener(null)
            } else {
                mTypeTwoAdapter.setData(home?.categoryList, true)
            }

            updateTypeTwoVisible()
            paramsView.frequentPop.clearSelection()
        }

    }

    /**
     * Each resume re-requests the sort list (skipped once it is filled), refreshes the saved
     * filters and loads user info if needed.
     */
    override fun onResume() {
        super.onResume()
        getPriceSortList()
        getMySavePropertyData()
        RequestOtherUtil.loadUserInfoIfNeeded(this)
    }

    private fun getPriceSortList() {
        binding.apply {

            // The sort list is fetched only while the popup has no items, so once it is filled,
            // later calls do nothing.
            if (paramsView.sortPop.itemCount > 0) return
            lifecycleScope.launch {
                paramsView.sortPop.getSorListFixPrice {
                    if (isFinishing) return@getSorListFixPrice
                    paramsView.sortPop.setSortList(it)
                }

            }
        }

    }

    /**
     * A categoryId of zero or less empties and closes the property-params popup. A positive id
     * fetches its parameters, and the result is ignored if the activity is finishing.
     */
    fun loadParamsList(categoryId: Int) {
        binding.apply {
            if (categoryId > 0) {
                paramsView.propertyParamsPop.loadDataList(categoryId) {
                    if (isFinishing) return@loadDataList
                    paramsView.propertyParamsPop.setDataList(it.getPropertyDataList())
                }
            } else {
                paramsView.propertyParamsPop.setDataList(arrayListOf())
                paramsView.propertyParamsPop.dismiss()
            }
        }

    }

    /**
     * While any filter popup is open, Back only closes the popups. super is not called, so the
     * activity's own back handling does not run for that press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.paramsView.isAnyPopShowing()) {
            binding.paramsView.dismissAllPops()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onLevelCallBack(list: ArrayList<TypeWithLevel.LevelBean>?) {
        binding.paramsView.lqPop.setLevelData(list)
    }

    fun onQCallback(list: ArrayList<TypeWithLevel.LevelBean>?) {
        binding.paramsView.lqPop.setOneLevelData(list)
    }

    /**
     * Sets both level lists from one response, doing the work of onLevelCallBack and onQCallback
     * together.
     */
    fun onLevelAndQCallback(data: ScreenHomeVir) {
        binding.paramsView.lqPop.apply {
            setLevelData(data.getEvaluationLevelList())
            setOneLevelData(data.finenessList)
        }
    }

    fun onTypeListCallback(data: ScreenHomeVir) {
        // allData is put at index 0 only when the list has entries, so an empty response stays
        // empty and reaches the fallback at the end.
        if ((data.virtualCategoryList?.size ?: 0) > 0)
            data.virtualCategoryList.add(0, allData)
        val saveHome = getSaveOneType(data)

        // With no preselected home, the first row uses its default selection (true). Otherwise the
        // default is skipped and the saved home is selected. Then either the sub category is
        // restored and the type change fires, or the code falls back to onOneTypeChange when that
        // home or sub item cannot be found.
        if (saveHome == null) {
            mTypeOneAdapter.submitList(data.virtualCategoryList, true)
        } else {
            mTypeOneAdapter.submitList(data.virtualCategoryList, false)
            mTypeOneAdapter.setSelectedHome(saveHome)
            val selectedHome = mTypeOneAdapter.getSelectedHome()
            val saveOne = selectedHome?.getDataById(getCheckedCategoryId())
            if (selectedHome == null || selectedHome == allData || saveOne == null) {
                onOneTypeChange(mTypeOneAdapter.getSelectedHome())
            } else {
                mTypeTwoAdapter.setData(selectedHome.categoryList, false)
                mTypeTwoAdapter.selectCategory(saveOne)
                updateTypeTwoVisible()
                onTypeChangeListener(mTypeTwoAdapter.getSelectedItem())
            }

        }

        updateTypeOneListVisibility()


        // With no homes at all, the rows stay hidden, but the model popup is still synced and
        // goods are loaded when nothing is preselected.
        if (mTypeOneAdapter.itemCount == 0) {
            onOneTypeChange(mTypeOneAdapter.getSelectedHome())
            updatePopTypeList()
            if (getCheckedCategoryId() <= 0)
                loadGoodsDataList(1)
        }
    }

    /**
     * The refresh, load-more and loading flags are reset before the isDisabled check, so a
     * finished request always releases the list. On success the first page also sets the highlight
     * position and the recommended-goods offset.
     */
    fun onGoodsDataListCallback(dataBean: PriceDataList, loadFirst: Boolean) {
        mQuickFilterOneAdapter.setEnabled(true)
        binding.refreshLayout.setTag("")
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        setSlippingAdapter(false)
        enableDeviceListLoading = true
        if (isDisabled) {
            return
        }
        binding.run {
            rvGoodsList.visibility = View.VISIBLE
            emptyLayout.root.visibility = View.GONE
            networkErrorLayout.root.visibility = View.GONE
            deviceAdapter.setSelectFilter(paramsView.hasActiveSortOrFilter())
            if (dataBean.isSuccess) {
                deviceAdapter.setHighlightPosition(dataBean.getExactCountRealTwo())
                if (dataBean.pageNum == 1) {
                    deviceAdapter.setOffset(dataBean.data?.extData?.amountRecommendGoods ?: 0)
                }
                paramsView.applyFilterToDevices(dataBean.data?.items)
            }

            // Page 1 replaces the list, even on failure, and starts the page's sensor tracking.
            // Later pages are appended only on success, together with their page number.
            if (dataBean.pageNum == 1) {
                deviceAdapter.setItems(dataBean.data?.items)
                PriceSensorUtil.onAPPSecondActivityPageGoodsStart()
                onSensorConfirm(dataBean, loadFirst)
            } else {
                if (dataBean.isSuccess) {
                    deviceAdapter.addItems(dataBean.data?.items).setPageNum(
                        (dataBean.pageNum ?: 1).toLong()
                    )
                }

            }

            val dataSize = deviceAdapter.getDataSize()
            val isLastPage = DevicesListAdapter.isLastPage(dataBean)
            deviceAdapter.setShowMoreSimple(isLastPage)
            refreshLayout.setNoMoreData(isLastPage)


            // Without a network, the error layout replaces the list, and the empty layout and
            // total toast are skipped.
            if (!NetworkUtils2.isNetworkAvailable(this@BaseLandingAc)) {
                showNetworkErrorLayout()
                return
            }

            if (dataSize == 0) {
                showEmptyLayout(mMergeTagAdapter.getActiveLayout())
            }

            // The toast with the total count is shown only for the first page of a load that the
            // caller marks as first.
            if (loadFirst && dataBean.pageNum == 1) {
                ToastUtils.showCenterToast("共筛选出${dataBean.data?.total ?: 0}件物品")
            }
        }

    }

    /**
     * true disables all six filter buttons. false re-enables five of them; button four is left to
     * updatePropertyDataList, which enables it only when exactly one model is selected.
     */
    fun setParamsViewDisable(enable: Boolean) {
        binding.paramsView.apply {
            if (enable) {
                setOneBtEnable(false)
                setTwoBtEnable(false)
                setThreeBtEnable(false)
                setFourBtEnable(false, "")
                setFiveBtEnable(false)
                setSixBtEnable(false)
            } else {
                setOneBtEnable(true)
                setTwoBtEnable(true)
                setThreeBtEnable(true)
                setFiveBtEnable(true)
                setSixBtEnable(true)
                refreshAllButtonStatus()
                updatePropertyDataList()
            }
        }
    }

    /**
     * Builds the current search as JSON under the given name and posts it. When the response's
     * data is true, it reloads the saved list and closes the save popup; otherwise it shows the
     * server message, if there is one.
     */
    private fun saveMineFilter(filterName: String?) {
        if (isFinishing) return
        lifecycleScope.launch {
            val inBean = binding.paramsView.buildSearchJson(filterName, 1)
            val response = SearchByFixedPriceVM.getBooleanResponseScope(inBean.toString())
            if (isFinishing) return@launch
            if (response.data) {
                getMySavePropertyData()
                ToastUtils.showCenterToast("保存成功")
                binding.paramsView.saveFrequentPop.popDismiss()
            } else {
                response.message?.let {
                    ToastUtils.showCenterToast(it.toString())
                }
            }
        }
    }

    private fun getMySavePropertyData() {
        // Posted on the root view, then launched; the fetched list replaces the frequent popup's
        // items.
        binding.root.post {
            lifecycleScope.launch {
                val data = SearchByFixedPriceVM.getMineFilterListBeanScope(1)
                binding.paramsView.frequentPop.setItems(data.data)
            }

        }
    }

    /**
     * Applies a saved filter's models and properties. With exactly one model selected, the goods
     * reload waits in updatePropertyDataList's callback until the saved property ids are restored.
     * With zero or several models (e.g. 3), that path never reloads, so the reload happens here.
     */
    fun updateModelAndPropertyTeamData(vodto: SaveFilterParams.AppHomeSearchVODTO?) {
        if (vodto == null) return
        binding.paramsView.apply {
            modelPop.applySavedFilter(vodto.appHomeModelSearchDTOS)
            refreshTwoButtonStatus()
            updatePropertyDataList(vodto.attributeIdList, true)
            if (modelPop.collectModelIdsInt().size != 1) {
                loadGoodsDataList(1)
            }
        }
    }

    /**
     * The property popup works only for exactly one selected model. Example: models [42] load the
     * properties of 42, with the first model name as hint. [42, 43] or [] clear the popup and
     * disable button four with a prompt. Saved ids are restored only when both they and the loaded
     * list are non-empty, and getGoodsDataList applies only to the single-model path.
     */
    fun updatePropertyDataList(
        saveList: List<Int>? = null,
        getGoodsDataList: Boolean = false
    ) {
        binding.run {
            val string = paramsView.modelPop.collectModelIdsInt()
            val saveId =
                if (string.size == 1) string[0]
                else null
            paramsView.refreshPropertyState()
            if (saveId != null) {
                paramsView.propertyPop.apply {
                    this.showHint(paramsView.modelPop.collectModelNames().first())
                    this.loadDataList(saveId) {
                        if (isFinishing) return@loadDataList
                        paramsView.propertyPop.setDataList(it.data)
                        if (!saveList.isNullOrEmpty() && !it.data.isNullOrEmpty()) {
                            paramsView.propertyPop.setTeamIDsList(saveList)
                            paramsView.refreshFourButtonStatus()
                        }
                        if (getGoodsDataList)
                            loadGoodsDataList(1, true)
                    }
                }

                paramsView.setFourBtEnable(true, "")
            } else {
                paramsView.propertyPop.showHint("")
                paramsView.propertyPop.setDataList(null)
                paramsView.setFourBtEnable(false, "请选择单个机型再筛选属性")
            }
        }
    }
}
