/*
 * Shows a recommendation landing page as a paged, filterable product list. preparationWork reads
 * the recommendation and landing page ids from the launching Intent, then observes the landing
 * config from vm. A null config shows the ended state and clears the filters. A valid config
 * styles the header and fetches the category and filter data. Every brand, goods and type-list
 * request built here carries both ids, so processIntentData has to run before any of them.
 */
package com.dh.auction.ui.activity.fixedprice

import app.adapter.DevicesAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dh.auction.bean.params.SaveFilterParams
import com.dh.auction.retrofit.RequestUtil
import kotlinx.coroutines.launch
import app.net.ApiUrls
import org.json.JSONObject
import app.perf.ServerTimeHelper
import app.util2.TextUtil

/**
 *
 * Description: 推荐页面落地-商品列表页
 *
 */
class RecommendFixedPriceListAct : BaseLandingAc() {

    /**
     * Stays 0 until processIntentData runs, and is then sent as activityRecommendId in every
     * request.
     */
    private var recommendId = 0

    /**
     * Builds one page's goods query from the current filter popups and adapters, with a fixed page
     * size of 30.
     */
    private fun getGoodsDataListParamsJo(pageIndex: Int): JSONObject {
        val jo = JSONObject()
        jo.put("pageNum", pageIndex)
        jo.put("pageSize", 30)
        jo.put("evaluationLevelList", binding.paramsView.lqPop.twoLevelJson)
        jo.put("finenessCodeList", binding.paramsView.lqPop.oneLevelJson)
        jo.put("orderType", binding.paramsView.sortPop.selectedPosition)
        jo.put("activityRecommendId", recommendId)
        jo.put("landingPageId", landingPageId)
        val categoryIdArray = mTypeTwoAdapter.getSelectedCategoryParams()
        // With the all-data home type selected and no second-level category chosen, the brand,
        // model, property, spec and category filters are left out of the query entirely.
        val disableThirdAttr = mTypeOneAdapter.getSelectedHome() == allData && categoryIdArray.length() <= 0
        if (!disableThirdAttr) {
            val modelIdArray = binding.paramsView.modelPop.getModelIdsJson()
            // categoryIdList is skipped only when no model is chosen and spaceTwo is not visible.
            val noChooseThird = modelIdArray.length() <= 0 && binding.spaceTwo.visibility != View.VISIBLE
            if (noChooseThird) {
                //没有选中三级 不传递前端分类id
            } else {
                jo.put("categoryIdList", categoryIdArray)
            }
            jo.put("brandIdList", binding.paramsView.modelPop.toBrandIdArray())
            jo.put("modelIdList", modelIdArray)
            jo.put("attributeId", binding.paramsView.propertyPop.toJsonArray())
            jo.put("specSearchOptionIdList", binding.paramsView.propertyParamsPop.getSelectedIdsJson())
        }
        // A negative price means unset and is not sent; otherwise it is multiplied by 100, so 250
        // becomes 25000.
        val maxPrice = binding.paramsView.propertyParamsPop.highPrice
        if (maxPrice >= 0) jo.put("maxPrice", maxPrice * 100)

        val minPrice = binding.paramsView.propertyParamsPop.lowPrice
        if (minPrice >= 0) jo.put("minPrice", minPrice * 100)

        // A new requestId is made only for page 1, so every later page of the same listing reuses
        // that id.
        if (pageIndex == 1) deviceAdapter.requestId = TextUtil.createRequestId()

        jo.put("requestId", deviceAdapter.requestId)
        jo.put("searchTagIdList", mMergeTagAdapter.getAllSelectedJson())

        return jo
    }

    override fun initView() {
        super.initView()
        deviceAdapter.setChannelType(DevicesAdapter.ChannelType.TYPE_CHANNEL_THREE)
        binding.btnSearch.isGone = true
        binding.tvAnnouncement.isGone = true
        val layoutParams = binding.ivTopBg.layoutParams as ConstraintLayout.LayoutParams
        // The height follows the width at 375:172, so a width of 750 gives a height of 344.
        layoutParams.dimensionRatio = "H,375:172"
        binding.ivTopBg.layoutParams = layoutParams
    }

    /**
     * A negative categoryId clears the brand list without making a request.
     */
    override fun loadBrandAndModelList(categoryId: Int, landingPageId: Int, searchVODTO: SaveFilterParams.AppHomeSearchVODTO?) {
        if (categoryId < 0) {
            binding.paramsView.modelPop.setBrandData(null)
            return
        }
        val jo = JSONObject()
        jo.put("activityRecommendId", recommendId)
        jo.put("landingPageId", landingPageId)
        val searchJo = JSONObject()
        searchJo.put("categoryId", categoryId)
        jo.put("appSearchConditionSeriesProductDTO", searchJo)
        lifecycleScope.launch {
            val it = RequestUtil.fetchScreenHome(jo)
            // Brands are set before updateModelAndPropertyTeamData, so the update sees the newly
            // loaded brands.
            binding.paramsView.modelPop.setBrandData(it.brandList)
            updateModelAndPropertyTeamData(searchVODTO)
        }
    }

    override fun loadGoodsDataList(pageIndex: Int, inputSearch: Boolean) {
        // Page 1 resets the list state and hides the empty layout before the request runs.
        if (pageIndex == 1) {
            setSlippingAdapter(true)
            binding.emptyLayout.root.isGone = true
        }
        // Server time is synced before the request, and the response code is checked against it
        // afterwards.
        ServerTimeHelper.syncServerTime()
        lifecycleScope.launch {
            val jo = getGoodsDataListParamsJo(pageIndex)
            val it = RequestUtil.fetchPriceDataList(jo, pageIndex, ApiUrls.thirdLevelGoodsRecommendListUrl)
            // Drops the response if the activity is finishing by the time the request returns.
            if (isFinishing) return@launch
            ServerTimeHelper.checkServerTime(it.code)
            onGoodsDataListCallback(it, inputSearch)

        }
    }

    override fun getCheckedCategoryId() = -1

    override fun onMyFrequentClick() {

    }

    /**
     * Only asks vm for the config again; the refresh indicators are stopped in the observer
     * registered in preparationWork.
     */
    override fun onRefresh() {
        vm.getRecommendConfigData(recommendId, landingPageId)
    }

    override fun preparationWork() {
        processIntentData()
        // On every config update, refresh and load-more are finished and further paging is turned
        // off before the config is examined.
        vm.getRecommendLandingConfig().observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setNoMoreData(true)
            isDisabled = false
            if (it == null) {
                isDisabled = true
                showActivityDefault()
                return@observe
            }
            mMergeTagAdapter.lineOneAdapter.sourcePage = it.activityLandingName
            mMergeTagAdapter.lineOneAdapter.categoryId = it.landingPageId?.toLong()
            // Without a background image, the header shrinks to its minimum height and the title
            // bar turns white. With one, the header wraps the image and the title bar is
            // transparent.
            if (it.backgroundImageUrl.isNullOrEmpty()) {
                binding.topBgContainer.layoutParams = binding.topBgContainer.layoutParams.apply {
                    height = binding.topBgContainer.minimumHeight
                }
                binding.titleBar.setBackgroundColor(Color.WHITE)
            } else {
                binding.topBgContainer.layoutParams = binding.topBgContainer.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
                binding.ivTopBg.scaleType = ImageView.ScaleType.MATRIX
                // Resets the image matrix to identity so the MATRIX scale type draws the loaded
                // image unscaled from the top-left corner.
                binding.ivTopBg.imageMatrix = Matrix()
                Glide.with(this).load(it.backgroundImageUrl).into(binding.ivTopBg)
            }
            if (isDisabled) {
                showActivityDefault()
            } else {
                // Hides the network error, enables the filter views and then fetches the category
                // and filter data.
                binding.networkErrorLayout.root.visibility = View.GONE
                setParamsViewDisable(false)
                //获取筛选器的数据
                getRecommendTypeList()
            }
        }
    }


    /**
     * 获取二级分类和筛选器的级联数据
     */
    private fun getRecommendTypeList() {
        // A single response feeds the type list, the level and quality filters, and the tag rows,
        // in that order.
        lifecycleScope.launch {
            val requestJo = JSONObject()
            requestJo.put("activityRecommendId", recommendId)
            requestJo.put("landingPageId", landingPageId)
            val it = RequestUtil.fetchTypeListByDataSource(requestJo)
            onTypeListCallback(it)
            onLevelAndQCallback(it)
            mMergeTagAdapter.setData(it.searchTagConfig?.lineList, false)
        }
    }

    private fun processIntentData() {
        // Each missing extra falls back to 0.
        recommendId = intent.getIntExtra(KEY_RECOMMEND_ID, 0)
        landingPageId = intent.getIntExtra(KEY_LANDING_PAGE_ID, 0)
        entranceId = intent.getIntExtra("entranceId", 0)
        buyWay = intent.getIntExtra("buyWay", 0)
    }

    /**
     * Shows the ended layout, disables the filters and empties both type lists before refreshing
     * their visibility.
     */
    private fun showActivityDefault() {
        showActivityEndLayout()
        setParamsViewDisable(true)
        mTypeOneAdapter.submitList(null, true)
        mTypeTwoAdapter.setData(null, true)
        updateTypeOneListVisibility()
        updateTypeTwoVisible()
    }

    companion object {
        const val KEY_RECOMMEND_ID = "recommend_id"
        const val KEY_LANDING_PAGE_ID = "landing_page_id"
        /**
         * Starts this activity with the ids under the same keys that processIntentData reads back.
         * The price-detail source and params info extras are not read in this class.
         */
        fun startActivity(
            activity: Context,
            recommendId: Int,
            landingPageId: Int,
            entranceId: Int?,
            buyWay: Int?,
            priceDetailFrom: Int,
            paramsInfo: String?
        ) {
            activity.startActivity(
                Intent(activity, RecommendFixedPriceListAct::class.java).apply {
                    putExtra(KEY_RECOMMEND_ID, recommendId)
                    putExtra(KEY_LANDING_PAGE_ID, landingPageId)
                    putExtra("entranceId", entranceId)
                    putExtra("buyWay", buyWay)
                    putExtra("key_intent_price_detail_from", priceDetailFrom)
                    putExtra("key_params_info", paramsInfo)
                }
            )
        }
    }


}
