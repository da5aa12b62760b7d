/*
 * Drives a search-result screen that lists goods either at a fixed price (searchType 1) or in a
 * sealed-bid auction session (searchType 2), filtered by a panel of popups under
 * binding.paramsView. Filter confirmations, category picks and session picks all end in
 * loadGoodsList, which builds a JSON request from the current popup state and routes it to the
 * fixed-price or auction endpoint. The goodsRequests counter is shared by both request paths so
 * that only the newest reply reaches the abstract callbacks that subclasses implement. Category
 * data flows from loadTypeList into the page's first- and second-level adapters and is mirrored
 * into the model popup by updatePopTypeList. The reverse copy, from popup to page, is done by
 * updatePageTypeList.
 */
package com.dh.auction.ui.activity.search

import app.adapter.AuctionListAdapter
import app.adapter.AuctionTypeOneAdapter
import app.adapter.AuctionTypeTwoAdapter
import app.adapter.MergeTagAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.bean.GoodsListData
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.SortBean
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.home.TypeWithLevel
import com.dh.auction.bean.total.DeviceListBean
import com.dh.auction.model.TimeViewModel
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.price.BuyModule
import app.net.ApiUrls
import app.binding.PreciseSearchResultBinding
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import perf.PerfMonitor
import app.search.adapter.SearchBiddingSessionAdapter
import home.special.ActivityTracker
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.TimeUtil

import app.net.NetworkUtils2
import app.util2.SensorEventReporter
/**
 * 搜索货物列表
 */
abstract class PreciseGoodsAc : BuyModule() {

    companion object {
    }

    /**
     * Assigned in onCreate before initView and setViewListener run, because both read it at once.
     */
    protected lateinit var binding: PreciseSearchResultBinding
    /**
     * Invoked from the retry text in onShowDefault: with 1 after a network failure and with 2
     * after a failed query.
     */
    protected var tabSelectListener: ((Int) -> Unit)? = null

    /**
     * The span 7..11 covers characters 7 to 10, which are the refresh word and the spaces on
     * either side of it, so only that word is coloured blue.
     */
    protected val spNetError by lazy {
        SpannableString("网络异常，点击 刷新 试试").also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_5098FF)),
                7,
                11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    /**
     * Same layout and span range as spNetError, with the query-failure prefix in place of the
     * network one.
     */
    protected val spannableString by lazy {
        SpannableString("查询异常，点击 刷新 试试").also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_5098FF)),
                7,
                11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    protected val trackHelper: TimeViewModel by viewModels()
    protected var keyWord = ""
    /**
     * Every request builder, empty-state branch and tracking call reads this value to pick the
     * fixed-price or auction behaviour.
     */
    protected var searchType = 1 // 1->一口价 2->暗拍

    val mMergeTagAdapter: MergeTagAdapter by lazy {
        MergeTagAdapter()
    }

    val mTypeOneAdapter: AuctionTypeOneAdapter by lazy { AuctionTypeOneAdapter() }
    val mTypeTwoAdapter: AuctionTypeTwoAdapter by lazy { AuctionTypeTwoAdapter() }
    /**
     * A synthetic first-level entry that the builders compare against; while it is selected, no
     * model, attribute or spec filters are sent.
     */
    val allData: ScreenHome = ScreenHome().also {
        it.name = "全部"
    }
    /**
     * Supplies lastQuery, which buildAuctionGoodsParams sends as incrFlag for pages after the
     * first.
     */
    protected var auctionAdapter = AuctionListAdapter()

    protected fun resetAndReload(level: TypeWithLevel?) {
        //重新加载品牌型号
        //更新属性
        //更新属性参数
        //更新列表
        binding.paramsView.frequentPop.dismiss()
        // Every model, property and property-param popup is cleared before reloading, so filters
        // from the previous category cannot leak into the new request.
        binding.paramsView.refreshModelFilter()
        binding.paramsView.modelPop.setBrandData(null)
        binding.paramsView.refreshPropertyState()
        binding.paramsView.propertyPop.setDataList(null)
        binding.paramsView.refreshPropertyParamsState()
        binding.paramsView.propertyParamsPop.setDataList(null)
        // false makes the brand reload skip its own page-1 goods load; the loadGoodsList(1) below
        // then runs only once.
        updatePopTypeList(false)
        if (level != null) {
            updatePropertyDataList()
            loadParamsList(level.categoryId)
            loadGoodsList(1)
        } else {
            updatePropertyDataList()
            loadGoodsList(1)
        }
    }

    /**
     * 查询一口价或者竞拍的品牌数据
     * @param keyWord 搜索关键词
     * @param categoryId 分类id
     * @param brandBack 品牌回调
     */
    protected fun loadTypeOrBrandList(
        keyWord: String,
        categoryId: Int?,
        isLogin: Boolean,
        brandBack: ((ScreenHomeVir) -> Unit)? = null,
    ) {
        // A null category means no second-level choice yet, so the whole condition set
        // (categories, levels, tags) is fetched instead of brands.
        if (categoryId == null) {
            loadTypeList(keyWord, isLogin, brandBack)
        } else {
            loadBrandAndModelList(keyWord, categoryId, isLogin)
        }
    }

    /**
     * 获取品牌型号数据
     */
    protected open fun loadBrandAndModelList(
        keyWord: String,
        categoryId: Int,
        isLogin: Boolean,
        isLoadGoods: Boolean = true
    ) {
        // The keyword always goes into the request. A negative categoryId, such as the -1 that
        // updatePopTypeList passes when nothing is selected, leaves categoryId out entirely.
        val jo = JSONObject().apply {
            put("modelFuzzy", keyWord)
            if (categoryId >= 0) {
                put("categoryId", categoryId)
            }
        }
        val url = if (isLogin) {
            ApiUrls.bidSearchConditionUrl
        } else {
            ApiUrls.activitySearchConditionUrl
        }
        // The loading tip stays on until the coroutine has set the new brand data.
        setModelPopLoadingState(true)
        lifecycleScope.launch {
            val data = RequestUtil.fetchScreenHomeByPath(jo, url)

            binding.paramsView.modelPop.setBrandData(data.brandList)
            setModelPopLoadingState(false)
            // Callers that only need the brand list pass false here to avoid a second page-1 goods
            // request.
            if (isLoadGoods) {
                loadGoodsList(1)
            }
        }
    }

    /**
     * 埋点
     */
    private fun trackSearchResult() {
        // Any exception from the popups or from buildBiddingInfo is printed and swallowed, so
        // tracking never interrupts a filter action. For auctions buildBiddingInfo is called
        // twice, once for the name and once for the number.
        try {
            ActivityTracker.tracker.trackFilterClickWithPrice(
                binding.paramsView.modelPop.priceAdapter.selectedCategory,
                binding.paramsView.modelPop.joinBrandNames(),
                binding.paramsView.modelPop.joinModelNames(),
                getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson()),
                binding.paramsView.sortPop.getSelectedText(),
                "搜索结果页",
                null, null,
                "",
                if (searchType == 2) buildBiddingInfo().biddingName.toString() else null,
                if (searchType == 2) buildBiddingInfo().biddingNo.toString() else null,
                null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 筛选条件埋点
     */
    private fun trackFilterResult() {
        try {
            SensorEventReporter.reportModelFilter(
                binding.paramsView.modelPop.priceAdapter.selectedCategory,
                binding.paramsView.modelPop.joinBrandNames(),
                binding.paramsView.modelPop.joinModelNames(),
            )
            // The grade event is sent only when at least one level is selected; an empty array
            // joins to "".
            val gradeData = getPublicArrayStr(binding.paramsView.lqPop.getTwoLevelJson())
            if (gradeData.isNotEmpty()) {
                SensorEventReporter.reportGradeFilter(gradeData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun onFinenessCallback(data: ScreenHomeVir) {
        binding.paramsView.lqPop.setOneLevelData(data.finenessList)
    }

    /**
     * 校验 当前界面销毁后 禁止 操作view
     */
    fun setModelPopLoadingState(loading: Boolean) {
        // Checked both before posting and again inside the posted block, because the activity can
        // finish between the two.
        if (isFinishing) return
        binding.paramsView.post {
            setModelPopLoading(loading)
        }
    }

    private fun setModelPopLoading(loading: Boolean) {
        if (isFinishing) return
        binding.paramsView.modelPop.updateTipVisibility(loading)
    }

    /**
     * 校验 当前界面销毁后 禁止 操作view
     */
    private fun setSortList(data: ArrayList<SortBean>) {
        // Sort data arrives from async callbacks, so the check stops writes into a finishing
        // screen.
        if (isFinishing) return
        binding.paramsView.sortPop.setSortList(data)
    }

    protected abstract fun onAuctionGoodsListCallback(
        data: DeviceListBean,
        isReSet: Boolean,
        needRefreshSort: Boolean = false
    )

    protected abstract fun onFixedPriceGoodsListCallback(
        data: PriceDataList,
        isLoadMore: Boolean,
        isForceRefresh: Boolean
    )

    /**
     * 绑定筛选弹窗的锚点布局
     */
    protected fun bindParamsView() {
        binding.paramsView.anchorPopups(binding.paramsView, binding.rootLayout)
    }

    /**
     * 将JSONArray拼接为逗号分隔的字符串
     */
    protected fun getPublicArrayStr(ja: JSONArray): String {
        // Joins with no spaces, for example ["A","B",3] gives "A,B,3". An empty array gives "".
        // Any exception while reading elements also returns "".
        try {
            val levels = StringBuilder()
            for (i in 0 until ja.length()) {
                if (levels.isNotEmpty()) {
                    levels.append(",")
                }
                levels.append(ja[i])
            }
            return levels.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    protected fun initView() {
        bindParamsView()
        binding.emptyResultImage.setImageResource(R.drawable.default_icon)
        // Opens with the frequent-filter popup at position 1 and the model popup expanded.
        binding.paramsView.frequentPop.setPosition(1)
        binding.paramsView.modelPop.expanded = true
    }

    private fun onTypeChangeListener(typeId: TypeWithLevel?) {
        // Posting defers the reset until after the adapter's selection callback has returned.
        binding.refreshLayout.post {
            resetAndReload(typeId)
        }
    }

    protected fun loadGoodsListOnUiThread(
        page: Int,
        isLoadMore: Boolean,
        biddingNo: String? = null,
        isForceRefresh: Boolean = false
    ) {
        runOnUiThread {
            loadGoodsListOnUi(biddingNo, page, isLoadMore, isForceRefresh)
        }
    }

    protected fun loadGoodsListOnUi(
        biddingNo: String?,
        page: Int,
        isLoadMore: Boolean,
        isForceRefresh: Boolean
    ) {
        LogUtil.debug("PreciseGoodsAc", "getGoodsDataListWithBiddingNo 1 = $biddingNo - $searchType")
        // Only a first-page load hides the empty state. The full-screen loading group is shown
        // only when pull-to-refresh is not already active.
        if (page == 1) {
            binding.emptyResultGroup.visibility = View.GONE
            if (!binding.refreshLayout.isRefreshing()) {
                binding.loadingGroup.visibility = View.VISIBLE
            }
        }
        if (searchType == 1) {
            requestFixedPriceGoodsList(buildGoodsParams(page), page, isLoadMore, isForceRefresh)
        } else {
            // loadGoodsList turns a missing session into "0", because buildBiddingInfo defaults
            // biddingNo to 0L. No request is sent in that case; instead goodsRequests is bumped so
            // any reply still in flight is dropped, and an empty page carrying the requested
            // pageNum is delivered as the result.
            if (biddingNo.isNullOrEmpty() || biddingNo == "0") {
                ++goodsRequests
                val emptyData = DeviceListBean()
                emptyData.pageNum = page.toLong()
                onAuctionGoodsListCallback(emptyData, isLoadMore)
            } else {
                requestAuctionGoodsList(
                    buildAuctionGoodsParams(page, biddingNo),
                    page,
                    isLoadMore,
                    isForceRefresh
                )
            }
        }
    }

    /**
     * 获取货物列表
     * @param page 页码
     */
    protected fun loadGoodsList(page: Int, isLoadMore: Boolean = false, forceRefresh: Boolean = false) {
        // biddingNo is read only for auctions; fixed-price loads pass null, and the auction branch
        // above ignores it.
        val biddingNo = if (searchType == 2) buildBiddingInfo().biddingNo else null
        LogUtil.debug("PreciseGoodsAc", "getGoodsDataListWithBiddingNo = $biddingNo - $searchType")
        loadGoodsListOnUiThread(page, isLoadMore, biddingNo?.toString(), forceRefresh)
    }

    /**
     * 一口价参数
     */
    protected open fun buildGoodsParams(isLoadMore: Int): JSONObject {
        // isLoadMore carries the page number, which is sent as pageNum.
        return JSONObject().apply {
            put("pageNum", isLoadMore)
            put("pageSize", 30)
            put("modelFuzzy", keyWord)
            put("evaluationLevelList", binding.paramsView.lqPop.getTwoLevelJson())
            put("finenessCodeList", binding.paramsView.lqPop.getOneLevelJson())
            put("orderType", binding.paramsView.sortPop.getSelectedPosition())
            // Model, attribute and spec filters apply only under a concrete first-level category,
            // not under the synthetic entry.
            if (mTypeOneAdapter.selectedHome != allData) {
                put("modelIdList", binding.paramsView.modelPop.getModelIdsJson())
                put("attributeId", binding.paramsView.propertyPop.toJsonArray())
                put(
                    "specSearchOptionIdList",
                    binding.paramsView.propertyParamsPop.getSelectedIdsJson()
                )
            }
            // A negative price means no bound is set. A set value is multiplied by 100, so a
            // highPrice of 25 is sent as maxPrice 2500.
            binding.paramsView.propertyParamsPop.highPrice.apply {
                if (this >= 0) {
                    put("maxPrice", this * 100)
                }
            }
            binding.paramsView.propertyParamsPop.lowPrice.apply {
                if (this >= 0) {
                    put("minPrice", this * 100)
                }
            }
            put("searchTagIdList", mMergeTagAdapter.getAllSelectedJson())
        }
    }

    /**
     * 获取竞拍的参数
     * @param page 首次加载为1，加载更多为2+
     */
    protected open fun buildAuctionGoodsParams(page: Int, biddingNo: String?): JSONObject {
        // Shares the common fields with buildGoodsParams but adds biddingNo and version 2, leaves
        // out specSearchOptionIdList, and puts the tag list before the category check.
        return JSONObject().apply {
            put("pageNum", page)
            put("pageSize", 30)
            put("modelFuzzy", keyWord)
            put("evaluationLevelList", binding.paramsView.lqPop.getTwoLevelJson())
            put("finenessCodeList", binding.paramsView.lqPop.getOneLevelJson())
            put("orderType", binding.paramsView.sortPop.getSelectedPosition())
            put("biddingNo", biddingNo)
            put("version", 2)
            put("searchTagIdList", mMergeTagAdapter.getAllSelectedJson())
            if (mTypeOneAdapter.selectedHome != allData) {
                put("modelIdList", binding.paramsView.modelPop.getModelIdsJson())
                put("attributeId", binding.paramsView.propertyPop.toJsonArray())
            }
            // Only follow-up pages send incrFlag, so page 1 always starts without the adapter's
            // previous lastQuery.
            if (page > 1) {
                put("incrFlag", auctionAdapter.lastQuery)
            }
            binding.paramsView.propertyParamsPop.highPrice.apply {
                if (this >= 0) {
                    put("maxPrice", this * 100)
                }
            }
            binding.paramsView.propertyParamsPop.lowPrice.apply {
                if (this >= 0) {
                    put("minPrice", this * 100)
                }
            }
        }
    }

    protected open fun buildBiddingInfo(): GoodsListData {
        return GoodsListData().also {
            // With no adapter, or no selected session, the result is a blank GoodsListData, and
            // its biddingNo later reads as no session.
            if (binding.auctionSessionList.adapter == null) return@also
            // Assumes the session list adapter is a SearchBiddingSessionAdapter. Any other adapter
            // type throws here.
            val sessionAdapter = binding.auctionSessionList.adapter as SearchBiddingSessionAdapter
            val biddingInfo =
                sessionAdapter.selectedItem ?: return@also
            // A countdown that is missing or not numeric counts as 0, which puts gmtStart at
            // TimeUtil.getStartTime() itself.
            val countDown =
                biddingInfo.countdownTimeStamp?.toLongOrNull() ?: 0L
            it.gmtStart = DateUtil.formatDateTime(TimeUtil.getStartTime() - countDown)
            it.gmtExpire = DateUtil.formatDateTime(biddingInfo.countdownTime ?: 0L)
            // A biddingNo that cannot be parsed becomes 0L, and loadGoodsListOnUi treats that as
            // no session.
            it.biddingNo = biddingInfo.biddingNo?.toLongOrNull() ?: 0L
            // showReferPrice falls back to 1 when the session has no biddingDTO.
            it.showReferPrice = biddingInfo.biddingDTO?.showReferPrice ?: 1
            it.biddingName = biddingInfo.biddingName
            it.serviceFeeRuleVersion = biddingInfo.biddingDTO?.serviceFeeRuleVersion
        }
    }

    /**
     * The goods requests sent so far: only the last one's reply is shown. The page sends page 1 twice as it
     * opens, and a filter chosen before the second reply came was undone by it.
     */
    private var goodsRequests = 0

    /**
     * 加载竞拍货物列表
     * @param page 页码
     */
    protected open fun requestAuctionGoodsList(
        jo: JSONObject,
        page: Int,
        isLoadMore: Boolean,
        isForceRefresh: Boolean,
    ) {
        // Perf timing is recorded for every reply, including stale ones that are dropped below.
        PerfMonitor.onRequestStart()
        // Each call takes a new token. If any later request, or the empty-session shortcut, has
        // bumped the counter by the time this reply lands, the reply is discarded.
        val request = ++goodsRequests
        lifecycleScope.launch {
            val data = RequestUtil.fetchDeviceList(jo, page, ApiUrls.PRECISE_AUCTION_GOODS_LIST, "")
            PerfMonitor.onRequestEnd(data.result_code)
            if (request != goodsRequests) return@launch
            onAuctionGoodsListCallback(data, isLoadMore, isForceRefresh)
            LogUtil.debug("PreciseGoodsAc", "getAuctionGoodsList 2 = $jo")
        }
    }

    /**
     * 加载一口价货物列表
     */
    private fun requestFixedPriceGoodsList(
        jo: JSONObject,
        page: Int,
        isLoadMore: Boolean,
        isForceRefresh: Boolean
    ) {
        PerfMonitor.onRequestStart()
        // Uses the same counter as the auction path, so switching between the two types also drops
        // the older reply.
        val request = ++goodsRequests
        lifecycleScope.launch {
            val data = RequestUtil.requestPriceDataList(jo, page, ApiUrls.PRECISE_FIXED_PRICE_GOODS_LIST)
            PerfMonitor.onRequestEnd(data.code)
            if (request != goodsRequests) return@launch
            onFixedPriceGoodsListCallback(data, isLoadMore, isForceRefresh)
        }
    }

    protected fun loadParamsList(id: Int) {
        // Empties and closes the property-param popup; the id argument is not read here.
        binding.paramsView.propertyParamsPop.setDataList(arrayListOf())
        binding.paramsView.propertyParamsPop.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and setViewListener, which both dereference it.
        binding = PreciseSearchResultBinding.inflate(LayoutInflater.from(this))
        initView()
        setViewListener()
    }

    protected fun onLevelAndQCallback(data: ScreenHomeVir) {
        binding.paramsView.lqPop.setLevelData(data.getEvaluationLevelList())
    }

    /**
     * 空数据或异常时的提示
     */
    fun onShowDefault(isRequestSuccess: Boolean, tip: String) {
        // When the empty group is hidden, only the text is set; image and click handler stay as
        // they were.
        if (binding.emptyResultGroup.visibility != View.VISIBLE) {
            binding.emptyResultText.text = tip
        } else if (tip.isNotEmpty()) {
            binding.emptyResultText.text = tip
            binding.emptyResultImage.setImageResource(R.drawable.default_icon)
            binding.emptyResultText.setOnClickListener { }
        } else if (!NetworkUtils2.isNetworkAvailable(this)) {
            binding.emptyResultText.text = spNetError
            binding.emptyResultText.setOnClickListener { tabSelectListener?.invoke(1) }
            binding.emptyResultImage.setImageResource(R.mipmap.pay_result_error)
        } else if (!isRequestSuccess) {
            binding.emptyResultText.text = spannableString
            binding.emptyResultText.setOnClickListener { tabSelectListener?.invoke(2) }
            binding.emptyResultImage.setImageResource(R.mipmap.pay_result_error)
        } else if (searchType == 2) {
            binding.emptyResultText.text =
                "暗拍暂未开场或暂无库存\n" + "开场时间【11点/15点/19点】，请开场再来看看~"
            binding.emptyResultImage.setImageResource(R.drawable.default_icon_book)
            binding.emptyResultText.setOnClickListener { }
        } else {
            binding.emptyResultImage.setImageResource(R.drawable.default_icon)
            binding.emptyResultText.text = "货架上暂无匹配货品\n稍后再来看看～"
            binding.emptyResultText.setOnClickListener { }
        }
    }

    protected fun setViewListener() {
        //刷新数据
        binding.paramsView.setCallback { pos1, pos2 ->
            if (pos1 == 0 || pos1 == 1 || pos1 == 2 || pos1 == 3 || pos1 == 4 || pos1 == 5) {
                trackSearchResult()
            }
            // Tab 1 resyncs the category lists into the model popup, which also reloads brands and
            // then page 1 of goods.
            if (pos1 == 1) {
                updatePopTypeList()
            }
        }

        binding.paramsView.sortPop.setListener { _, isChange ->
            if (isChange) {
                // Reloads only when the sort actually changed.
                loadGoodsList(1, true, true)
                binding.paramsView.frequentPop.dismiss()
                trackFilterResult()
            }
        }

        // The page adapters are synced from the popup first, and properties are rebuilt next
        // because they depend on the chosen model ids. Only after that does the goods request read
        // all of this state.
        binding.paramsView.modelPop.setOnConfirmListener { _ ->
            updatePageTypeList()
            //加载属性请求 依赖型号id
            updatePropertyDataList()
            loadGoodsList(1, true, true)
            binding.paramsView.frequentPop.dismiss()
            trackFilterResult()
        }

        //等色 等新成色筛选
        binding.paramsView.lqPop.setOnConfirmListener { pos ->
            if (pos == 1) {
                loadGoodsList(1, true, true)
                binding.paramsView.frequentPop.dismiss()
                trackFilterResult()
            }
        }

        //属性回调
        binding.paramsView.propertyPop.setOnSelectionListener { pos ->
            if (pos == 1) {
                loadGoodsList(1, true, true)
                binding.paramsView.frequentPop.dismiss()
                trackFilterResult()
            }
        }

        //属性参数回调
        binding.paramsView.propertyParamsPop.setOnConfirmListener { pos ->
            if (pos == 1) {
                loadGoodsList(1, true, true)
                binding.paramsView.frequentPop.dismiss()
                trackFilterResult()
            }
        }

        //一级类目
        mTypeOneAdapter.setOnSelected { pos, _, data ->
            if (pos == 0) {
                onOneTypeChange(data)
            }
        }
        mTypeTwoAdapter.setOnItemSelectedListener { pos, _, data ->
            if (pos == 0) {
                onTypeChangeListener(data)
            }
        }
        //二级类目
        binding.paramsView.modelPop.priceAdapter.setOnItemSelectedListener { _, _, data ->
            val isLogin = binding.typeSelector.getCheckedChildPosition() != 0
            loadBrandAndModelList(keyWord, data.categoryId, isLogin)
        }
    }

    private fun onOneTypeChange(it: ScreenHome?) {
        // Choosing the synthetic entry clears the second level and resets everything with a null
        // level. Any other entry only fills the second level and triggers no reload here.
        if (it == allData) {
            //处理全部选中的情况
            mTypeTwoAdapter.setData(null, true)
            onTypeChangeListener(null)
        } else {
            mTypeTwoAdapter.setData(it?.categoryList, true)
        }
        binding.paramsView.frequentPop.dismiss()
    }

    /**
     * 刷新一级类目,二级品类和抽屉
     */
    private fun updatePageTypeList() {
        //一级类目重新保存上一次的ID
        mTypeOneAdapter.setSelectedHome(binding.paramsView.modelPop.categoryAdapter.selectedHome)
        //二级类目重新保存上一次选择的
        mTypeTwoAdapter.replaceData(mTypeOneAdapter.selectedHome?.categoryList)
        mTypeTwoAdapter.selectCategory(binding.paramsView.modelPop.priceAdapter.selectedItem)
        //更新属性参数
        loadParamsList(mTypeTwoAdapter.selectedItem?.categoryId ?: 0)
    }

    protected fun onTypeListCallback(data: ScreenHomeVir) {
        //add all button
        val list = data.virtualCategoryList
        // The synthetic entry is added only when there is more than one real category: three
        // categories become four entries, while a single category stays alone. This changes the
        // list held by data itself.
        if (list != null && list.size > 1) {
            list.add(0, allData)
        }
        mTypeOneAdapter.submitList(data.virtualCategoryList, true)
        bindParamsView()
        // When the adapter ends up empty, the selection and the popup sync run right away instead
        // of waiting for a user pick.
        if (mTypeOneAdapter.itemCount == 0) {
            onOneTypeChange(mTypeOneAdapter.selectedHome)
            updatePopTypeList()
        }
    }

    /**
     * 同步一级和二级类目到筛选弹窗
     */
    protected fun updatePopTypeList(load: Boolean = true) {
        binding.paramsView.modelPop.categoryAdapter.replaceData(
            mTypeOneAdapter.dataList.filter {
                it != allData
            }
        )
        binding.paramsView.modelPop.categoryAdapter.setSelectedHome(mTypeOneAdapter.selectedHome)
        binding.paramsView.modelPop.priceAdapter
            .replaceData(binding.paramsView.modelPop.categoryAdapter.selectedHome?.categoryList)
        //根据一级类目重新保存上一次选择的
        binding.paramsView.modelPop.priceAdapter
            .selectCategory(mTypeTwoAdapter.selectedItem)
        binding.paramsView.modelPop.refreshViews()
        //加载品牌和型号列表
        loadBrandAndModelList(
            keyWord,
            binding.paramsView.modelPop.priceAdapter.selectedItem?.categoryId ?: -1,
            binding.typeSelector.getCheckedChildPosition() != 0,
            load
        )
    }

    /**
     * 更新属性集合
     */
    private fun updatePropertyDataList() {
        val modelIds = binding.paramsView.modelPop.collectModelIdsInt()
        // The attribute popup is enabled only when exactly one model is selected. With zero models
        // or two or more, it is cleared and disabled, and a hint tells the user to pick a single
        // model.
        val modelId = if (modelIds.size == 1) modelIds[0] else null
        binding.paramsView.refreshPropertyState()
        if (modelId != null) {
            binding.paramsView.propertyPop.showHint(
                binding.paramsView.modelPop.collectModelNames().firstOrNull()
            )
            binding.paramsView.propertyPop.loadDataList(modelId) {
                // The data arrives asynchronously, so the check stops writes into a finishing
                // screen.
                if (isFinishing) return@loadDataList
                binding.paramsView.propertyPop.setDataList(it.data)
            }
            binding.paramsView.setFourBtEnable(true, "")
        } else {
            binding.paramsView.propertyPop.showHint("")
            binding.paramsView.propertyPop.setDataList(null)
            binding.paramsView.setFourBtEnable(false, "请选择单个机型再筛选属性")
        }
    }

    /**
     * 加载排序列表，传入等级时去掉价格排序项
     */
    protected fun loadPriceSortList(selectedLevelsPrice: String? = null) {
        LogUtil.debug("PreciseGoodsAc", "getPriceSortList = $selectedLevelsPrice")
        lifecycleScope.launch {
            // A level string means the auction sort list, from which entries naming
            // high-price-first or low-price-first are removed. Entries with a null name are
            // dropped as well.
            if (selectedLevelsPrice != null) {
                binding.paramsView.sortPop.getSorListAuction(selectedLevelsPrice) { list ->
                    val filtered = ArrayList<SortBean>()
                    for (bean in list.orEmpty()) {
                        if (bean.name != null && !bean.name.contains("高价优先")
                            && !bean.name.contains("低价优先")
                        ) {
                            filtered.add(bean)
                        }
                    }
                    setSortList(filtered)
                }
            } else {
                binding.paramsView.sortPop.getSorListFixPrice {
                    // A null fixed-price list becomes an empty one, so the sort popup is always
                    // given a list.
                    setSortList(it ?: ArrayList())
                }
            }
        }
    }

    /**
     * 获取筛选条件数据
     * @param keyWord 搜索关键词
     * @param callBrackFine 等级e，等级q数据回调
     */
    protected open fun loadTypeList(
        keyWord: String,
        isLogin: Boolean,
        callBrackFine: ((ScreenHomeVir) -> Unit)?
    ) {
        lifecycleScope.launch {
            val jo = JSONObject().apply {
                put("modelFuzzy", keyWord)
            }
            val url = if (isLogin) {
                ApiUrls.bidSearchConditionUrl
            } else {
                ApiUrls.activitySearchConditionUrl
            }
            val data = RequestUtil.fetchTypeListByDataSourcePath(jo, url)
            // The reply is applied only when login mode and searchType agree: logged in goes with
            // auction (2), not logged in goes with fixed price (1). Any other pairing discards the
            // reply.
            val isRight = (isLogin && searchType == 2) || (!isLogin && searchType == 1)
            LogUtil.debug("PreciseGoodsAc", "getTypeList isRight = $isRight - $isLogin - $searchType")
            if (isRight) {
                // The optional callback runs first, then the category, level and fineness updates.
                // Search tag lines are applied only in the not-logged-in, fixed-price case.
                callBrackFine?.invoke(data)
                onTypeListCallback(data)
                onLevelAndQCallback(data)
                onFinenessCallback(data)
                if (!isLogin) {
                    mMergeTagAdapter.setData(data.searchTagConfig?.lineList, false)
                }
            }
        }
    }

}
