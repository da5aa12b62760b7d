/*
 * Drives the filtered goods search shared by fixed-price search screens. A two-level category
 * strip, a tag strip and a panel of filter popups (model, sort, grade, property, price) all feed
 * one request builder. Changing the category on the page or in the model popup clears the
 * dependent filters, copies the selection to the other side, refreshes brands and property
 * options, and reloads page 1. Every reload goes through getGoodsDataList, which reads the popup
 * state when the coroutine runs and passes the result to the subclass's onDeviceListReceive.
 * getParamsTag loads the category and tag lists, and onShowDefault chooses the empty-state text
 * and retry action.
 */
package com.dh.auction.ui.activity.fixedprice

import app.adapter.AuctionTypeOneAdapter
import app.adapter.AuctionTypeTwoAdapter
import app.adapter.MergeTagAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.home.TypeWithLevel
import com.dh.auction.retrofit.RequestUtil
import kotlinx.coroutines.launch
import app.net.ApiUrls
import app.net.NetworkUtils2
import org.json.JSONArray
import org.json.JSONObject
import app.perf.ListLoadTracker
import home.special.ActivityTracker
import app.util2.LogUtil
import app.util2.TimeUtil

/**
 * Subclasses supply onDeviceListReceive, and the base activity supplies the binding, keyword,
 * landingPageId and product fields used here.
 */
abstract class SearchBaseForParams : BaseSearchActivity() {

    val mMergeTagAdapter: MergeTagAdapter by lazy {
        MergeTagAdapter().apply {
            // Only tag events of type 1 trigger a reload of page 1, with fromPopConfirm and
            // showResultToast both false, unlike the filter popups, which pass true for both.
            setOnTagSelected { type, _ ->
                if (type == 1) {
                    getGoodsDataList(
                        1,
                        30,
                        landingPageId,
                        getSearchKeyWord(),
                        false,
                        false
                    )
                }
            }
        }
    }
    val mTypeOneAdapter: AuctionTypeOneAdapter by lazy { AuctionTypeOneAdapter() }
    val mTypeTwoAdapter: AuctionTypeTwoAdapter by lazy { AuctionTypeTwoAdapter() }
    /**
     * A synthetic "all" entry, created once per activity and matched by equality. It is put first
     * in the first-level list and filtered out before the list reaches the model popup.
     */
    val allData = (ScreenHome()).apply { name = "全部" } // 虚拟全部数据

    companion object {
        private const val TAG = "SearchBaseForParams"

        /**
         * partZero and partOne are each seven characters long, so the span range 7 to 11 used
         * below covers exactly the four characters of partTwo.
         */
        private const val partZero = "网络异常，点击"
        private const val partOne = "查询异常，点击"
        private const val partTwo = " 刷新 "
        private const val partThree = "试试"
    }

    /**
     * Shown for a failed query while the network is up. The refresh word is drawn in blue, and the
     * click listener is set in onShowDefault.
     */
    private val spannableString: SpannableString by lazy {
        val str = "$partOne$partTwo$partThree"
        SpannableString(str).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@SearchBaseForParams,
                        R.color.blue_5098FF
                    )
                ),
                7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Same layout as spannableString, but with the network-error prefix. Used only when
     * NetworkUtils2 reports no network.
     */
    private val spNetError: SpannableString by lazy {
        val str = "$partZero$partTwo$partThree"
        SpannableString(str).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@SearchBaseForParams,
                        R.color.blue_5098FF
                    )
                ),
                7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Receives each goods page. dataList can be null when the request yields nothing, and the
     * flags are passed through unchanged from getGoodsDataList.
     */
    abstract fun onDeviceListReceive(
        dataList: PriceDataList?,
        fromPopConfirm: Boolean,
        showResultToast: Boolean = false,
        fromSearchKey: Boolean = false,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resources are set up before the listeners are attached, so the initial property and
        // parameter loads run with no callbacks yet registered.
        initRes()
        setParamsViewListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but getPriceSortList returns at once once the sort popup has
        // items, so the fetch effectively happens only until the first success.
        getPriceSortList()
    }

    private fun initRes() {
        updatePropertyDataList()
        //加载属性和参数任务
        loadParamsList(-1)

        searchResultBinding.ivEmptyResult.setImageResource(R.drawable.default_icon)

        searchResultBinding.paramsView.resetAllStates()
    }

    // 将页面上的分类选择同步到机型弹窗中（不含虚拟的"全部"）
    private fun updatePopTypeList(needRefreshBrand: Boolean = true) {
        // Mirrors the page's category state into the model popup, the reverse of
        // updatePageTypeList. The popup's second-level list is rebuilt from the selected
        // first-level entry, and its selection is set to the page's second-level choice.
        searchResultBinding.paramsView.modelPop.categoryAdapter.replaceData(
            mTypeOneAdapter.dataList.filter { x -> x != allData }
        )
        searchResultBinding.paramsView.modelPop.categoryAdapter.selectedHome = mTypeOneAdapter.selectedHome
        searchResultBinding.paramsView.modelPop.priceAdapter
            .replaceData(searchResultBinding.paramsView.modelPop.categoryAdapter.selectedHome?.categoryList)
        searchResultBinding.paramsView.modelPop.priceAdapter.selectCategory(mTypeTwoAdapter.getSelectedItem())
        searchResultBinding.paramsView.modelPop.refreshVisibility()
        if (needRefreshBrand) {
            val level = searchResultBinding.paramsView.modelPop.priceAdapter.getSelectedItem()
            // With no second-level selection this passes -1, and loadBrandAndModelList then clears
            // the popup's brand data without making a request.
            loadBrandAndModelList(level?.categoryId ?: -1, landingPageId)
        }
    }

    private fun onOneTypeChange(selectedHome: ScreenHome?) {
        // Choosing "all" leaves no second-level item to select, so the reset and reload are
        // triggered here directly. Any other entry only fills the second-level list, and the
        // reload waits for a second-level selection.
        if (selectedHome == allData) {
            mTypeTwoAdapter.setData(null, true)
            onTypeChangeListener(null)
        } else {
            mTypeTwoAdapter.setData(selectedHome?.categoryList, true)
        }
        // Any first-level change drops the quick-filter selection, as every other filter-driven
        // reload does.
        searchResultBinding.paramsView.frequentPop.clearSelection()
    }

    // 二级分类改变后重置筛选条件并重新加载数据
    private fun onTypeChangeListener(level: TypeWithLevel?) {
        // post queues the work on the view's message queue, so it runs after the current selection
        // callback has returned and the adapters hold their new state.
        searchResultBinding.contentLayout.post {
            clearSomeParamsAfterTypeChange()
            updatePopTypeList()

            // Both branches refresh the property list and reload page 1. Only a real second-level
            // choice also loads that category's parameter list.
            if (level != null) {
                updatePropertyDataList()
                loadParamsList(level.categoryId)
                getGoodsDataList(
                    1,
                    30,
                    landingPageId,
                    getSearchKeyWord(),
                    true,
                    true
                )
            } else {
                updatePropertyDataList()
                getGoodsDataList(
                    1,
                    30,
                    landingPageId,
                    getSearchKeyWord(),
                    true,
                    true
                )
            }
        }
    }

    fun updatePropertyDataListReal() {
        searchResultBinding.paramsView.refreshPropertyState()
        LogUtil.debug(TAG, "updatePropertyDataList = $mProductId")
        // The model popup's choice wins only when exactly one model is selected. With none or
        // several it falls back to mProductId. For example, selecting two models gives null and
        // then mProductId; if that is also null, the value is treated as 0 below.
        val finalProduct = (if (searchResultBinding.paramsView.modelPop.collectModelIdsInt().size == 1) {
            searchResultBinding.paramsView.modelPop.collectModelIdsInt()[0]
        } else {
            null
        }) ?: mProductId
        // Property filtering needs one concrete model id above 0. Otherwise the property popup is
        // emptied and its button is disabled with a hint.
        if ((finalProduct ?: 0) > 0) {
            searchResultBinding.paramsView.propertyPop.showHint(modelName)
            searchResultBinding.paramsView.propertyPop.loadDataList(finalProduct) { p ->
                if (isFinishing) return@loadDataList
                searchResultBinding.paramsView.propertyPop.setDataList(p.data)
            }
            searchResultBinding.paramsView.setFourBtEnable(true, "")
        } else {
            searchResultBinding.paramsView.propertyPop.showHint("")
            searchResultBinding.paramsView.propertyPop.setDataList(null)
            searchResultBinding.paramsView.setFourBtEnable(false, "请选择单个机型再筛选属性")
        }
    }

    /**
     * Chooses the empty-state text, icon and tap action. A supplied tip always wins. When the
     * empty group is visible and no tip is given, the result is chosen in this order: the "no
     * matching goods" text when isSuccess is true, then a network-error retry text when offline,
     * otherwise a query-error retry text.
     */
    fun onShowDefault(isSuccess: Boolean, tip: String) {
        searchResultBinding?.apply {
            // While the empty group is hidden, only the text is updated and the icon and listener
            // stay as they are.
            if (emptyResultGroup.visibility != View.VISIBLE) {
                tvEmptyResult.text = tip
            } else if (tip.isNotEmpty()) {
                tvEmptyResult.text = tip
                ivEmptyResult.setImageResource(R.drawable.default_icon)
            } else if (isSuccess) {
                tvEmptyResult.text = "货架上暂无匹配货品\n稍后再来看看～"
                // The empty listener replaces any retry listener left over from an earlier
                // failure, so tapping the "no goods" text does nothing.
                tvEmptyResult.setOnClickListener {
                }
                ivEmptyResult.setImageResource(R.drawable.default_icon)
            } else if (!NetworkUtils2.isNetworkAvailable(this@SearchBaseForParams)) {
                tvEmptyResult.text = spNetError
                tvEmptyResult.setOnClickListener {
                    // Retrying calls search with the current keyword and true.
                    search(getSearchKeyWord(), true)
                }
                ivEmptyResult.setImageResource(R.mipmap.pay_result_error)
            } else {
                tvEmptyResult.text = spannableString
                tvEmptyResult.setOnClickListener {
                    search(getSearchKeyWord(), true)
                }
                ivEmptyResult.setImageResource(R.mipmap.pay_result_error)
            }
        }
    }

    private fun onTypeListCallback(selectedHome: ScreenHomeVir) {
        selectedHome.virtualCategoryList?.let {
            // The "all" entry is inserted at index 0 of the server list itself, and only when the
            // list has at least one entry. An empty or null list stays without it.
            if (it.size > 0) selectedHome.virtualCategoryList.add(0, allData)
        }
        mTypeOneAdapter.submitList(selectedHome.virtualCategoryList, true)
        // An empty first-level list leaves no selection event to drive loading, so the reset,
        // popup sync and page-1 load are run by hand here.
        if (mTypeOneAdapter.itemCount == 0) { // data list 为 null 且异常显示
            onOneTypeChange(mTypeOneAdapter.selectedHome)
            updatePopTypeList()
            getGoodsDataList(
                1,
                30,
                landingPageId,
                getSearchKeyWord(),
                true,
                true
            )
        }
    }

    fun onLevelListCallBack(list: List<ScreenBrandForSearch.Level>?) {
        // Copies the server grade levels into popup beans, preserving their checked state. A null
        // list yields an empty list, which still resets the popup.
        val levelList: MutableList<TypeWithLevel.LevelBean> = ArrayList()
        if (list != null) {
            for (item in list) {
                val level = TypeWithLevel.LevelBean()
                levelList.add(level)
                level.code = item.code
                level.name = item.name
                level.isChecked = item.isChecked
            }
        }
        searchResultBinding.paramsView.lqPop.setLevelData(levelList)
    }

    /**
     * The same copy as onLevelListCallBack, but for the single-level list in the same popup, set
     * through setOneLevelData.
     */
    fun onQListCallBack(list: List<ScreenBrandForSearch.Level>?) {
        val qList: ArrayList<TypeWithLevel.LevelBean> = ArrayList()
        if (list != null) {
            for (item in list) {
                val level = TypeWithLevel.LevelBean()
                qList.add(level)
                level.code = item.code
                level.name = item.name
                level.isChecked = item.isChecked
            }
        }
        searchResultBinding.paramsView.lqPop.setOneLevelData(qList)
    }

    private fun getPriceSortList() {
        // Already loaded sort options are kept, so repeated resumes and panel clicks do not
        // refetch them.
        if (searchResultBinding.paramsView.sortPop.itemCount > 0) return
        lifecycleScope.launch {
            searchResultBinding.paramsView.sortPop.getSorListFixPrice {
                // The callback can arrive after the activity starts finishing, so the result is
                // dropped then.
                if (isFinishing) return@getSorListFixPrice
                searchResultBinding.paramsView.sortPop.setSortList(it)
            }
        }
    }

    private fun setParamsViewListener() {
        searchResultBinding.apply {
            btnToTop.setOnClickListener {
                rvSearchResult.scrollToPosition(0)
                btnToTop.visibility = View.INVISIBLE
            }

            // The model popup's expanded flag is set to true before any callback is wired.
            paramsView.modelPop.expanded = true
            paramsView.setCallback { viewCode, viewName ->
                if (viewCode == 0
                    || viewCode == 1
                    || viewCode == 2
                    || viewCode == 3
                    || viewCode == 4
                    || viewCode == 5
                ) {
                    getPriceSortList()
                    onParamsClickSensor(false)
                }
                // Code 1 re-syncs the model popup from the page's category state before it shows.
                if (viewCode == 1) {
                    updatePopTypeList()
                }
            }

            // A sort change reloads page 1 and clears the quick-filter selection, and the grade,
            // property and price popups below follow the same pattern. For those three, only
            // result code 1 triggers it.
            paramsView.sortPop.setListener { _, changed ->
                if (changed) {
                    getGoodsDataList(
                        1,
                        30,
                        landingPageId,
                        getSearchKeyWord(),
                        true,
                        true
                    )
                    paramsView.frequentPop.clearSelection()
                }
            }
            paramsView.lqPop.setOnConfirmListener {
                if (it == 1) {
                    getGoodsDataList(
                        1,
                        30,
                        landingPageId,
                        getSearchKeyWord(),
                        true,
                        true
                    )
                    paramsView.frequentPop.clearSelection()
                }
            }
            paramsView.propertyPop.setOnSelectionListener {
                if (it == 1) {
                    getGoodsDataList(
                        1,
                        30,
                        landingPageId,
                        getSearchKeyWord(),
                        true,
                        true
                    )
                    paramsView.frequentPop.clearSelection()
                }
            }
            paramsView.propertyParamsPop.setOnConfirmListener {
                if (it == 1) {
                    getGoodsDataList(
                        1,
                        30,
                        landingPageId,
                        getSearchKeyWord(),
                        true,
                        true
                    )
                    paramsView.frequentPop.clearSelection()
                }
            }

            // The model popup's confirm first copies its category choice back to the page strips,
            // because the request builder reads the categories from mTypeTwoAdapter.
            paramsView.modelPop.setOnConfirmListener {
                updatePageTypeList()
                getGoodsDataList(
                    1,
                    30,
                    landingPageId,
                    getSearchKeyWord(),
                    true,
                    true
                )

                paramsView.frequentPop.clearSelection()
            }
            // Picking a category inside the popup only refreshes that popup's brand list. The page
            // is not updated until confirm.
            paramsView.modelPop.priceAdapter.setOnItemSelectedListener { _, _, data ->
                paramsView.modelPop.updateTipVisibility(true)
                loadBrandAndModelList(data.categoryId, landingPageId)
            }
        }

        mTypeOneAdapter.setOnSelected { type, _, data ->
            if (type == 0) onOneTypeChange(data)
        }
        mTypeTwoAdapter.setOnItemSelectedListener { type, _, data ->
            if (type == 0) onTypeChangeListener(data)
        }
    }

    private fun updatePageTypeList() {
        // level is the popup's second-level choice and level2 is the page's choice before the copy
        // below, which lets the comparison detect a real category change.
        val level = searchResultBinding.paramsView.modelPop.priceAdapter.getSelectedItem()
        val level2 = mTypeTwoAdapter.getSelectedItem()
        LogUtil.debug(
            TAG,
            "updatePageTypeList = "
                    + level?.category + " - " + level2?.category + " - " + (level == level2)
        )
        mTypeOneAdapter.selectedHome = searchResultBinding.paramsView.modelPop.categoryAdapter.selectedHome
        mTypeTwoAdapter.replaceData(mTypeOneAdapter.selectedHome?.categoryList)
        mTypeTwoAdapter.selectCategory(searchResultBinding.paramsView.modelPop.priceAdapter.getSelectedItem())
        // On a real category change the dependent filters are cleared, but mustClearModel is
        // false, so the brand and model selection just confirmed in the popup is kept.
        if (level != null && level != level2) {
            clearSomeParamsAfterTypeChange(mustClearModel = false)
            loadParamsList(mTypeTwoAdapter.getSelectedItem()?.categoryId ?: 0)
        }
        updatePropertyDataList()
    }


    private fun loadParamsList(categoryId: Int) {
    }

    /**
     * dataSource is sent as a string, while categoryId stays numeric. The search keyword narrows
     * the brands and models returned.
     */
    fun loadBrandAndModelList(categoryId: Int, dataSource: Int) {
        // A negative id means no category. The brand list is cleared and no request is made.
        if (categoryId < 0) {
            searchResultBinding.paramsView.modelPop.setBrandData(null)
            return
        }
        val timestamp = TimeUtil.currentTimeString()
        val input = JSONObject()
        input.put("sourceType", 2)
        input.put("dataSource", dataSource.toString())
        input.put("categoryId", categoryId)
        input.put("modelFuzzy", getSearchKeyWord())
        input.put("timestamp", timestamp)
        lifecycleScope.launch {
            val screenHome = RequestUtil.fetchScreenHome(input)
            // The response is applied with no isFinishing check, unlike the other popup loaders.
            searchResultBinding.paramsView.modelPop.setBrandData(screenHome.brandList)
        }
    }

    /**
     * 分类变更后清空筛选条件
     * 包含 -- 清空分类（可选）、清空品牌机型（可选）、清空价格排序、清空属性和参数、清空价格、清空成色评级
     */
    private fun clearSomeParamsAfterTypeChange(mustClearModel: Boolean = true, mustClearType: Boolean = true) {
        // mustClearType resets only the popup's second-level selection. The page strips are left
        // as they are.
        if (mustClearType) {
            searchResultBinding.paramsView.modelPop.priceAdapter.selectCategory(null)
        }
        if (mustClearModel) {
            searchResultBinding.paramsView.refreshModelFilter()
            searchResultBinding.paramsView.modelPop.setBrandData(null)
        }
        searchResultBinding.paramsView.refreshSortState()
        searchResultBinding.paramsView.refreshPropertyState()
        searchResultBinding.paramsView.propertyPop.setDataList(null)
        searchResultBinding.paramsView.resetPropertyParamsState()
        searchResultBinding.paramsView.propertyParamsPop.setDataList(null)
        searchResultBinding.paramsView.refreshLqState()
    }

    /**
     * 生成商品列表请求的 JSON 参数
     */
    private fun getGoodsDataListParamsJo(
        pageNum: Int,
        pageSize: Int,
        from: Int,
        keyWord: String?
    ): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", pageSize)
        // Grade, sort, property and tag values are read from the popups each time a request is
        // built, so the request reflects their current state.
        jsonObject.put("evaluationLevelList", searchResultBinding.paramsView.lqPop.getTwoLevelJson())
        jsonObject.put("finenessCodeList", searchResultBinding.paramsView.lqPop.getOneLevelJson())
        jsonObject.put("orderType", searchResultBinding.paramsView.sortPop.getSelectedPosition())
        jsonObject.put("landingPageId", from)
        jsonObject.put("modelFuzzy", keyWord)
        jsonObject.put("sourceType", 2)
        jsonObject.put("attributeId", searchResultBinding.paramsView.propertyPop.toJsonArray())
        // Category ids come from the page's second-level adapter, and brand and model ids come
        // from the model popup.
        val idArray = mTypeTwoAdapter.getSelectedCategoryParams()
        if (mTypeOneAdapter.selectedHome != allData || idArray.length() >= 0) {
            val modelIds = searchResultBinding.paramsView.modelPop.getModelIdsJson()
            jsonObject.put("categoryIdList", idArray)
            jsonObject.put("brandIdList", searchResultBinding.paramsView.modelPop.toBrandIdArray())
            jsonObject.put("modelIdList", modelIds)
        }
        val maxPrice = searchResultBinding.paramsView.propertyParamsPop.highPrice
        // A negative price means no bound, so that key is left out. Set bounds are multiplied by
        // 100 before sending; for example, 50 is sent as 5000.
        if (maxPrice >= 0) {
            jsonObject.put("maxPrice", maxPrice * 100)
        }
        val minPrice = searchResultBinding.paramsView.propertyParamsPop.lowPrice
        if (minPrice >= 0) {
            jsonObject.put("minPrice", minPrice * 100)
        }
        jsonObject.put("searchTagIdList", mMergeTagAdapter.getAllSelectedJson())
        return jsonObject
    }

    /**
     * 获取商品数据列表
     * @param pageNum Int
     * @param pageSize Int
     * @param landingPageId Int
     * @param keyWord String?
     * @param fromPopConfirm Boolean
     * @param showResultToast Boolean
     * @param fromSearchKey Boolean
     */
    fun getGoodsDataList(
        pageNum: Int,
        pageSize: Int,
        landingPageId: Int,
        keyWord: String?,
        fromPopConfirm: Boolean,
        showResultToast: Boolean = false,
        fromSearchKey: Boolean = false,
    ) {
        ListLoadTracker.recorder.markLoadStart()
        // The full-screen loader appears only for the first page and only when a pull-to-refresh
        // is not already showing its own indicator.
        if (pageNum == 1 && !searchResultBinding.dragLoadMoreLayout.isRefreshing) {
            searchResultBinding.loadingGroup.visibility = View.VISIBLE
        }
        lifecycleScope.launch {
            // The parameters are built inside the coroutine, so they capture the filter state when
            // the coroutine runs, not when this call was made.
            val jo = getGoodsDataListParamsJo(
                pageNum,
                pageSize,
                landingPageId,
                keyWord
            )
            val list = RequestUtil.requestPriceDataList(jo, pageNum, ApiUrls.secondLevelGoodsListUrl)
            // The load end is marked before the subclass handles the list, so the tracked time
            // covers the request but not the rendering.
            ListLoadTracker.recorder.markLoadEnd()
            onDeviceListReceive(list, fromPopConfirm, showResultToast, fromSearchKey)
        }
    }

    fun getParamsTag(skipIfLoaded: Boolean, updateTypeList: Boolean) {
        // When skipIfLoaded is true and both the tags and the category list already have items, no
        // request is made.
        if (skipIfLoaded && mMergeTagAdapter.itemCount > 0 && mTypeOneAdapter.itemCount > 0) return
        lifecycleScope.launch {
            val jo = JSONObject()
            jo.put("dataSource", landingPageId)
            jo.put("sourceType", 2)
            jo.put("modelFuzzy", getSearchKeyWord())
            val screenHome = RequestUtil.fetchTypeListVir(jo)
            // The category strip is replaced only when asked or when it is still empty. The tags
            // are always replaced.
            if (updateTypeList || mTypeOneAdapter.itemCount == 0) onTypeListCallback(screenHome)
            mMergeTagAdapter.setData(screenHome.searchTagConfig?.lineList, false)
        }
    }

    fun getParamsInfoByKey(key: String): String? {
        try {
            // Reads a JSON string from the key_params_info intent extra. A missing extra,
            // malformed JSON or a missing key all end in null, because getString throws for an
            // absent key.
            val paramsInfo = intent.getStringExtra("key_params_info") ?: return null
            val jo = JSONObject(paramsInfo)
            return jo.getString(key)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Joins the array elements with commas, for example [3,7] gives "3,7". An empty array gives
     * "", and any exception also gives "".
     */
    fun getPublicArrayStr(ja: JSONArray): String {
        try {
            val sb = StringBuilder()
            for (i in 0 until ja.length()) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(ja.get(i))
            }
            return sb.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun onParamsClickSensor(fromSearchBox: Boolean) {
        try {
            val minPrice = searchResultBinding.paramsView.propertyParamsPop.lowPrice
            val maxPrice = searchResultBinding.paramsView.propertyParamsPop.highPrice
            // Only bounds above 0 are shown, with "_" for a missing side. For example, min 100 and
            // max 0 give "100 ~ _". This uses a stricter test than the request builder, which
            // sends any bound that is 0 or more.
            val priceRange = if (minPrice > 0L && maxPrice > 0L) {
                "$minPrice ~ $maxPrice"
            } else if (minPrice > 0L) {
                "$minPrice ~ _"
            } else if (maxPrice > 0L) {
                "_ ~ $maxPrice"
            } else ""
            val entrance_type = searchResultBinding.paramsView.frequentPop.getSelectedItem()?.title
            val propertyNames =
                getPublicArrayStr(searchResultBinding.paramsView.propertyParamsPop.getSelectedOptionNames())
            // The whole tracking call is wrapped in a try block, so a failure while reading popup
            // state is printed and never breaks the click that triggered it.
            ActivityTracker.tracker.trackSearchFilter(
                searchResultBinding.paramsView.sortPop.getSelectedText(),
                getPublicArrayStr(searchResultBinding.paramsView.lqPop.getTwoLevelJson()),
                priceRange,
                fromSearchBox,
                "活动搜索结果页",
                getParamsInfoByKey("mainpage_entrance_id"),
                getParamsInfoByKey("mainpage_entrance_name"),
                entrance_type,
                propertyNames
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
