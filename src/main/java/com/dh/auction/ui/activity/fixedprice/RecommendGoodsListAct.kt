/*
 * Shows a paged list of goods for one recommendation and landing page, fetched from the
 * third-level recommend list endpoint, and it opts out of the brand and model loading of
 * BaseLandingAc. Launch arguments come in as intent extras: model and category values are read in
 * onCreate, the rest in processIntentData. Each page request is assembled from the current state
 * of the filter popups and the merged tag adapter. onResume reloads the property filter and the
 * parameter list. A pull-to-refresh reloads page 1 along with the level, Q-value and search-tag
 * configuration.
 */
package com.dh.auction.ui.activity.fixedprice

import app.adapter.DevicesAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.params.SaveFilterParams
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.retrofit.RequestUtil
import kotlinx.coroutines.launch
import app.net.ApiUrls
import org.json.JSONObject
import app.perf.ServerTimeHelper
import java.util.HashSet

import app.util2.TextUtil
/**
 * @description:  三级列表
 */
class RecommendGoodsListAct : BaseLandingAc() {
    /**
     * Sent as merchandiseRecommendId in both the goods request and the filter config request; it
     * stays 0 when the extra is absent.
     */
    private var recommendId = 0
    private var modelId = 0 // 销售二级页面筛选需要加型号和机型
    private var modelName: String? = ""
    private val showedSet: MutableSet<Long> = HashSet()
    private var mCategoryId: Int? = null
    public override fun preparationWork() {
        processIntentData()
    }

    override fun onMyFrequentClick() {
    }

    /**
     * Builds the body of one page request, with a fixed page size of 30. Prices are added only
     * when set: a value of -1 is left out, while 50 is sent as 5000.
     */
    private fun getGoodsDataListParamsJo(page: Int): JSONObject {
        val params = JSONObject()
        params.put("pageNum", page)
        params.put("pageSize", 30)
        params.put("evaluationLevelList", binding.paramsView.lqPop.getTwoLevelJson())
        params.put("finenessCodeList", binding.paramsView.lqPop.getOneLevelJson())
        params.put("orderType", binding.paramsView.sortPop.getSelectedPosition())
        params.put("merchandiseRecommendId", recommendId)
        params.put("landingPageId", landingPageId)
        params.put("attributeId", binding.paramsView.propertyPop.toJsonArray())
        params.put("specSearchOptionIdList", binding.paramsView.propertyParamsPop.getSelectedIdsJson())
        val maxPrice = binding.paramsView.propertyParamsPop.highPrice
        if (maxPrice >= 0L) {
            // 最大值
            params.put("maxPrice", maxPrice * 100)
        }
        val minPrice = binding.paramsView.propertyParamsPop.lowPrice
        if (minPrice >= 0L) {
            // 最小值
            params.put("minPrice", minPrice * 100)
        }
        // A new request id is made only for page 1, so every later page of the same list is sent
        // with that same id.
        if (page == 1) {
            deviceAdapter.requestId = TextUtil.createRequestId()
        }
        params.put("requestId", deviceAdapter.requestId)
        params.put("searchTagIdList", mMergeTagAdapter.getAllSelectedJson())
        return params
    }

    private fun processIntentData() {
        // Called from preparationWork; landingPageId, entranceId and buyWay are fields inherited
        // from the base class.
        recommendId = intent.getIntExtra(KEY_RECOMMEND_ID, 0)
        landingPageId = intent.getIntExtra(KEY_LANDING_PAGE_ID, 0)
        entranceId = intent.getIntExtra("entranceId", 0)
        buyWay = intent.getIntExtra("buyWay", 0)
        mMergeTagAdapter.lineOneAdapter.sourcePage = intent.getStringExtra(KEY_activityLandingName)
        mMergeTagAdapter.lineOneAdapter.categoryId = landingPageId.toLong()
    }

    override fun initView() {
        super.initView()
        deviceAdapter.setChannelType(DevicesAdapter.ChannelType.TYPE_CHANNEL_FOUR)
        val binding = binding
        // Posting defers the resize until after layout, then shrinks the top background to its
        // minimum height.
        binding.rootLayout.post {
            val view: View = binding.topBgContainer
            val layoutParams = view.layoutParams
            layoutParams.height = view.minimumHeight
            view.layoutParams = layoutParams
        }
        binding.btnSearch.visibility = View.GONE
        binding.tvAnnouncement.visibility = View.GONE
        binding.paramsView.hideButtonTwoAndFive()
    }

    /**
     * The popup callback can arrive after the screen closes, so it is dropped when the activity is
     * finishing. The fourth button is enabled without waiting for that data.
     */
    private fun updatePropertyForGoodsList() {
        val binding = binding
        binding.paramsView.propertyPop.showHint(modelName)
        binding.paramsView.propertyPop.loadDataList(modelId
        ) { result ->
            if (this@RecommendGoodsListAct.isFinishing) {
                return@loadDataList
            }
            binding.paramsView.propertyPop.setDataList(result.data)
        }
        binding.paramsView.setFourBtEnable(true, "")
    }

    override fun loadGoodsDataList(pageNum: Int, byParamsSelect: Boolean) {
        // A first-page load resets the list adapter and hides the empty view before the request
        // starts.
        if (pageNum == 1) {
            setSlippingAdapter(true)
            binding.emptyLayout.container.visibility = View.GONE
        }
        // The start mark here pairs with markRequestEnd, which is given the response code. A
        // response that arrives while the activity is finishing is discarded, and no end mark is
        // made for it.
        ServerTimeHelper.markRequestStart()
        lifecycleScope.launch {
            val requestParams = getGoodsDataListParamsJo(pageNum)
            val priceDataList: PriceDataList = RequestUtil.fetchPriceDataList(
                requestParams,
                pageNum,
                ApiUrls.thirdLevelGoodsRecommendListUrl
            )
            if (this@RecommendGoodsListAct.isFinishing) {
                return@launch
            }
            ServerTimeHelper.markRequestEnd(priceDataList.getCode())
            onGoodsDataListCallback(priceDataList, byParamsSelect)
        }
    }

    override fun loadBrandAndModelList(
        categoryId: Int,
        brandId: Int,
        v0dto: SaveFilterParams.AppHomeSearchVODTO?
    ) {
        // 三级列表不需要
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These extras are read before super.onCreate, so they are already set when the base class
        // starts its setup.
        modelId = intent.getIntExtra(KEY_R_MODEL_ID, 0) // 自定义三级页
        modelName = intent.getStringExtra(KEY_R_MODEL_NAME)
        mCategoryId = intent.getIntExtra(KEY_CATEGORY_ID, -1)
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns -1, so no category is reported as checked on this screen.
     */
    override fun getCheckedCategoryId(): Int {
        return -1
    }

    override fun onRefresh() {
        loadGoodsDataList(1, false)
        // Reading this property has a side effect: it starts the level, Q-value and tag config
        // request.
        levelAndQList
    }

    override fun onResume() {
        super.onResume()
        updatePropertyForGoodsList()
        // mCategoryId falls back to -1 when it is null.
        loadParamsList(mCategoryId ?: -1)
    }

    /**
     * 获取等级和Q值列表
     */
    private val levelAndQList: Unit
        get() {
            getParamsConfig()
        }

    /**
     * The levels, Q values and tag lines all come from one screen-config response, and they are
     * handed to the base callbacks and the tag adapter.
     */
    private fun getParamsConfig() {
        lifecycleScope.launch {
            val actInfo = RequestOtherUtil.getScreenHome(
                JSONObject().apply {
                    put("merchandiseRecommendId", recommendId)
                    put("landingPageId", landingPageId)
                }
            )
            //等级
            onLevelCallBack(actInfo.getEvaluationLevelList())
            //Q值
            onQCallback(actInfo.finenessList)
            mMergeTagAdapter.setData(actInfo.searchTagConfig?.lineList, false)
        }
    }

    companion object {
        const val KEY_RECOMMEND_ID = "recommend_id"
        const val KEY_LANDING_PAGE_ID = "landing_page_id"
        const val KEY_R_MODEL_ID = "model_id"
        const val KEY_R_MODEL_NAME = "model_name"
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_activityLandingName = "key_activityLandingName"

        /**
         * Packs the arguments into extras under the keys defined above, then starts the activity
         * from the given context.
         */
        fun startActivity(activity: Context, recommendId: Int, landingPageId: Int,entranceId:Int?,buyWay:Int?,modelId:Int?,modelName:String?,intentPriceDetailFrom:Int,paramsInfo:String?,categoryId:Int?,activityLandingName:String?) {
            val intent = Intent(activity, RecommendGoodsListAct::class.java).apply {
                putExtra(KEY_RECOMMEND_ID, recommendId)
                putExtra(KEY_LANDING_PAGE_ID, landingPageId)
                putExtra("entranceId", entranceId)
                putExtra("buyWay", buyWay)
                putExtra(KEY_R_MODEL_ID, modelId)
                putExtra(KEY_R_MODEL_NAME, modelName)
                putExtra("key_intent_price_detail_from", intentPriceDetailFrom)
                putExtra("key_params_info", paramsInfo)
                putExtra(KEY_CATEGORY_ID, categoryId)
                putExtra(KEY_activityLandingName, activityLandingName)
            }
            activity.startActivity(intent)
        }
    }
}
