package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AuctionTypeOneAdapter
import app.adapter.DevicesListAdapter
import app.adapter.MergeTagAdapter
import app.util2.LogUtil
import com.dh.auction.bean.HomeSpecialAreaBean
import com.dh.auction.bean.home.DevicesList
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 首页商品流: the category tabs, the search tags and the paged goods list under the filter bar,
 * and the special areas above them. The list is requested page by page (30 goods) with the
 * chosen category, filters and tags; a tapped goods opens its detail.
 */
abstract class HomeFlow : HomeOther() {

    companion object {
        private const val TAG = "HomeFlow"
        private const val PAGE_SIZE = 30
    }

    /** The category tabs (typeOneRv); empty until the type list has loaded. */
    val categoryAdapter by lazy {
        AuctionTypeOneAdapter().apply {
            setOnSelected { _, _, home -> onCategorySelected(home) }
        }
    }

    /** The search tag rows shown on top of the goods. */
    val searchTagHelper by lazy { MergeTagAdapter() }

    private val goodsAdapter by lazy {
        DevicesListAdapter().setShowFooter(true).setItemClickListener { buyMode, position, item ->
            openGoodsDetail(buyMode, item)
        }
    }

    private var selectedCategory: ScreenHome? = null
    private var currentPage = 0
    private var loading = false
    private var listReady = false
    /** The goods requests sent so far: only the last one's reply is shown. */
    private var goodsRequests = 0

    private fun ensureList() {
        if (listReady) return
        listReady = true
        val vh = binding
        vh.typeOneRv.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        vh.typeOneRv.adapter = categoryAdapter
        vh.goodsRv.adapter = ConcatAdapter(searchTagHelper, goodsAdapter)
        vh.refreshView.setOnLoadMoreListener { loadGoodsPage(currentPage + 1, false) }
        searchTagHelper.onTagSelected = { _, _ -> loadGoodsPage(1, true) }
    }

    /**
     * Shows the special areas of a reply. A reply without areas keeps the areas shown so far; the
     * network error view shows only when there is nothing at all. retry runs when an area asks
     * for a reload (e.g. its time ran out).
     */
    fun applySpecialArea(b: HomeSpecialAreaBean, retry: () -> Unit) {
        val helper = topBarHelper
        helper.setListener { retry() }
        val areas = b.data?.specialAreaList
        if (b.isLoadSuccess && areas != null) {
            helper.setAreas(areas)
            binding.iAreaDefault.root.visibility = View.GONE
        } else if (helper.allAreas.isEmpty()) {
            binding.iAreaDefault.root.visibility = View.VISIBLE
        }
        binding.refreshView.finishRefresh()
    }

    /** Fills the category tabs from the type list and selects the first. */
    fun onScreenDataLoaded(dir: ScreenHomeVir) {
        ensureList()
        val categories = dir.virtualCategoryList ?: emptyList()
        categoryAdapter.replaceData(categories)
        binding.typeOneRv.visibility = if (categories.size > 1) View.VISIBLE else View.GONE
        if (categories.isNotEmpty()) {
            categoryAdapter.selectItem(0)
            selectedCategory = categoryAdapter.getSelectedHome()
        }
    }

    /** Shows the filter bar for the loaded type list and loads the first page of goods. */
    fun applyScreenFilter(dir: ScreenHomeVir) {
        val vh = binding
        val hasData = "0000" == dir.request_code || !dir.virtualCategoryList.isNullOrEmpty()
        vh.paramsSelector.visibility = if (hasData) View.VISIBLE else View.GONE
        if (!hasData && goodsAdapter.itemCount == 0) {
            showGoodsLoadDefault(false)
            return
        }
        loadGoodsPage(1, true)
    }

    private fun onCategorySelected(home: ScreenHome?) {
        selectedCategory = home
        loadGoodsPage(1, true)
    }

    private fun buildGoodsParams(page: Int): JSONObject {
        val selector = binding.paramsSelector
        return JSONObject().apply {
            put("pageNum", page)
            put("pageSize", PAGE_SIZE)
            selectedCategory?.let { home ->
                val ids = JSONArray()
                home.categoryList?.forEach { ids.put(it.categoryId) }
                if (ids.length() > 0) put("categoryIdList", ids)
            }
            val models = selector.getModelPop().getModelIdsJson()
            if (models.length() > 0) put("modelIdList", models)
            val levels = selector.getLqPop().getTwoLevelJson()
            if (levels.length() > 0) put("evaluationLevelList", levels)
            val fineness = selector.getLqPop().getOneLevelJson()
            if (fineness.length() > 0) put("finenessCodeList", fineness)
            val attributes = selector.getPropertyPop().toJsonArray()
            if (attributes.length() > 0) put("attributeIdList", attributes)
            val low = selector.getPropertyParamsPop().lowPrice
            if (low >= 0) put("minPrice", low * 100L)
            val high = selector.getPropertyParamsPop().highPrice
            if (high >= 0) put("maxPrice", high * 100L)
            val tags = searchTagHelper.getAllSelectedJson()
            if (tags.length() > 0) put("searchTagIdList", tags)
        }
    }

    /** Loads one page of goods; page 1 replaces the list, later pages add to it. */
    fun loadGoodsPage(page: Int, showLoading: Boolean) {
        ensureList()
        if (loading && page > 1) return
        loading = true
        if (showLoading) showLoading(true)
        val request = ++goodsRequests
        lifecycleScope.launch {
            val result = try {
                RequestUtil.getPriceDataList(buildGoodsParams(page), page)
            } catch (e: Exception) {
                LogUtil.debug(TAG, "loadGoodsPage = ${e.message}")
                null
            }
            // a later request (another category or filter) was sent meanwhile: its reply, which may
            // come first, is what the person asked for, and this one must not replace it
            if (request != goodsRequests) return@launch
            loading = false
            if (showLoading) showLoading(false)
            val vh = binding
            vh.refreshView.finishRefresh()
            vh.refreshView.finishLoadMore()
            val items = result?.data?.items
            if (result == null || items == null) {
                if (goodsAdapter.itemCount == 0) showGoodsLoadDefault(false)
                return@launch
            }
            currentPage = page
            if (page == 1) goodsAdapter.setItems(items) else goodsAdapter.addItems(items)
            showGoodsLoadDefault(goodsAdapter.itemCount > 0)
            vh.refreshView.setNoMoreData(result.data.hasNextPage != true)
            updateLoadMore()
        }
    }

    /** With goods the list shows; without, the empty/default view does. */
    fun showGoodsLoadDefault(hasGoods: Boolean) {
        val vh = binding
        vh.goodsRv.visibility = if (hasGoods) View.VISIBLE else View.GONE
        vh.iDefault.root.visibility = if (hasGoods) View.GONE else View.VISIBLE
    }

    /** The home tab became visible again: the special areas catch up with the time passed. */
    fun refreshOnVisible() {
        if (!isResumed) return
        topBarHelper.refreshAreas()
    }

    /** The back-to-top button shows once the top of the page has scrolled away. */
    fun updateTopAlpha(verticalOffset: Int) {
        binding.goToTopImg.visibility =
            if (computeTopAlpha(verticalOffset) >= 1f) View.VISIBLE else View.GONE
    }

    private fun openGoodsDetail(buyMode: Int, item: DevicesList) {
        val context = activity ?: return
        val intent = Intent(context, DeviceDetailActivityTwo::class.java)
        intent.putExtra("key_device_info_list_bean", Gson().toJson(item))
        intent.putExtra("buyWay", buyMode)
        startActivity(intent)
    }
}
