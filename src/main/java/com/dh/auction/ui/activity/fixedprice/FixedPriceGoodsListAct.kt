/*
 * Runs a fixed-price landing page: it reads intent extras, asks the view model for the page
 * config, and when the config arrives renders the banner, announcement, rule button,
 * recommendation entrances and recommended goods, then fetches the filter type list. Filter-panel
 * picks, quick-filter chips and conditions carried over from the search page all feed
 * getGoodsDataListParamsJo, which builds the paged request that loadGoodsDataList sends. State
 * shared across methods includes mConfig, landingPageId, the search carry-over in
 * mToSearchDetailParams and the cached type list. preparationWork must read the intent before the
 * config is observed, and the type list is only fetched once a config with status 1 arrives.
 */
package com.dh.auction.ui.activity.fixedprice

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.FixedPriceLandingConfig
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.RecommendGoodsData
import com.dh.auction.bean.RecommendLandingConfig
import com.dh.auction.bean.home.BrandWithModel
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.params.SaveFilterParams
import com.dh.auction.bean.search.ToSearchDetailParams
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.search.SearchDataVM
import com.dh.auction.ui.activity.search.SearchTracker
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.order.DimensionUtils
import com.youth.banner.config.IndicatorConfig
import enums.BuyWay
import home.special.ActivityTracker
import app.adapter.DevicesAdapter
import app.adapter.RecommendGoodsAdapter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.net.ApiUrls
import app.perf.ServerTimeHelper
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition as ViewHolderCallback
import com.bumptech.glide.load.MultiTransformation
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.libpag.PAGFile
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import loader.BannerImageLoader
import loader.BannerScaleType

import app.util2.ToastUtils
/**
 * 一口价动态着陆页
 */
class FixedPriceGoodsListAct : BaseLandingAc() {

    /**
     * Filter conditions carried in from the search page; processIntentData fills it,
     * synchronizedFilterData applies it once and then clearParamsData resets categoryId to -1 and
     * empties the lists.
     */
    private val mToSearchDetailParams = ToSearchDetailParams(-1)

    /**
     * Copy of the first-level type list taken only when it was loaded without a quick filter, so
     * onMyFrequentClick can restore it without a new request.
     */
    private var typeListForLandingPage = ArrayList<ScreenHome>()


    /**
     * Picks the key used to load the config: the jump_param extra when opened from the home
     * marquee or float, otherwise entranceId as text (0 when the extra was missing). The result
     * comes back through the LiveData observed in preparationWork.
     */
    override fun onRefresh() {
        val isFromMarqueeOrFloat = intent.getBooleanExtra(KEY_IS_FROM_HOME_MARQUEE_OR_FLOAT, false)
        val jumpParam = if (isFromMarqueeOrFloat) {
            this.jumpParam
        } else {
            "${entranceId}"
        }
        val url = if (isFromMarqueeOrFloat) {
            ApiUrls.secondLevelGoodsConfigUrl
        } else {
            ApiUrls.secondLevelGoodsConfigUrl
        }

        // Records the URL before the request starts so the timing helper can pair it with the
        // later status recorded in the config observer.
        ServerTimeHelper.recordRequestUrl(url)
        vm.getConfigData(isFromMarqueeOrFloat, jumpParam)
    }

    /**
     * Opens customer service through JumpUtils with an entry-position JSON built from the landing
     * name, then sends a Sensors click event tagged with this page.
     */
    private fun onServiceChart() {
        JumpUtils.trackAndJump(
            this,
            JumpUtils.buildEntryPositionJson(activityLandingNameConfig),
            false
        )

        //神策埋点
        val sensorsJo = JSONObject()
        sensorsJo.put("page_position", "一口价列表")
        SensorsUtils.trackEventWithProperties(
            "B2B_APP_CustomerServiceConsultation_Click",
            sensorsJo
        )
    }

    /**
     * Base setup runs first, then this wires search, the banner, both indicators, the quick-filter
     * lists and the recommendation background.
     */
    override fun initView() {
        super.initView()
        initServiceIcon()
        // Tapping the title bar closes any open filter popup and the more-type popup.
        binding.titleBar.setOnClickListener {
            pagePopDismiss()
        }

        // The channel type is derived from the "key_intent_price_detail_from" extra, which
        // defaults to 0 when absent.
        deviceAdapter.setChannelType(
            DevicesAdapter.Companion().getChannelTwoType(
                intent.getIntExtra(
                    "key_intent_price_detail_from",
                    0
                )
            )
        )
        // Both the keyword field and the search button go to toSearch, which does nothing until a
        // config has set landingPageId above 0.
        binding.etKeyword.setOnClickListener {
            toSearch()
        }

        binding.btnSearch.setOnClickListener {
            toSearch()
        }

        // Banner autoplays every 5000 ms; it stays visible here and is hidden later by the config
        // observer when there are no banner images.
        binding.ivBanner.setBackgroundResource(R.color.gray_F5F6F8)
        binding.ivBanner.apply {
            visibility = View.VISIBLE
            indicatorMargin = 7
            setupBanner()
            setBannerMode(1)
            setImageLoader(MyImageLoader())
            setScaleType(BannerScaleType.CENTER_CROP)
            setAutoPlay(true)
            setDelayTime(5000)
            setScrollSpeed(6)
            //设置最上层ImageView 底部间距为0
            val lp = imageView.layoutParams
            if (lp != null) {
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.bottomMargin = 0
                }
            }
            // The tapped index is shifted by one and wraps: with 3 banners, index 0 opens list[1],
            // index 1 opens list[2] and index 2 opens list[0]. Indexes at or past the list size
            // are ignored, as are taps before a config is loaded.
            setOnBannerClick { index ->
                //广告图向后错开一位点击，最后一张回到第一张
                mConfig?.bannerList?.let { list ->
                    if (list.size > index) {
                        var position = index + 1
                        if (position >= list.size) {
                            position = 0
                        }
                        bannerClick(list[position], position)
                    }
                }
            }
            // Each page change moves the top indicator so it tracks the visible banner.
            setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateIndicateTop(position)
                }
            })
        }
        // Styles the top indicator: 80% and 40% translucent black for selected and normal dots, 7
        // dp between dots and a 10 dp bottom margin.
        binding.indicatorTop.apply {
            indicatorConfig?.apply {
                this.setSelectedColor(
                    ContextCompat.getColor(this@FixedPriceGoodsListAct,R.color.black_halt_transparent_80)
                )

                this.setNormalColor(
                    ContextCompat.getColor(this@FixedPriceGoodsListAct,R.color.black_halt_transparent_40)
                )

                this.indicatorSpace = DimenUtils.dpToPx(7F).toInt()

                this.margins = IndicatorConfig.Margins(
                    0,0,0, DimenUtils.dpToPx(10F).toInt()
                )
            }
        }

        binding.recommendTv1.text = "商品精选"

        binding.recommendTv2.text = " | 严选好物 优中选优"

        // The quick-filter grid has 5 columns; the decoration adds an 8 dp left offset to every
        // cell, including the first of each row.
        binding.quickRv.layoutManager =
            GridLayoutManager(this@FixedPriceGoodsListAct, 5)
        binding.quickRv.adapter = mQuickFilterOneAdapter
        binding.quickRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = DimensionUtils.dpToPxInt(8)
            }
        })

        binding.etKeyword.setText("搜索当前场次商品")

        // The horizontal top row shows the adapter's selectionHelper, so it mirrors the grid's
        // selection; the helper is bound to this RecyclerView below and unbound in onDestroy.
        binding.quickRvTop.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.quickRvTop.adapter = mQuickFilterOneAdapter.selectionHelper
        // Acts only when the callback's first argument is 1: it resets the filter panel and
        // refetches the type list, then sends the quick-filter analytics event.
        mQuickFilterOneAdapter.setOnSelectedListener { position, item ->
            if (position == 1) {
                updateParamsButtonStatus()
                onQuickFilterSensor()
            }
        }

        mQuickFilterOneAdapter.selectionHelper.setRecyclerView(binding.quickRvTop)


        // Sets the first indicator state before any config exists; with an indicator size of 0 or
        // 1 this hides both the indicator and the banner's top image view.
        updateIndicateTop(0)

        // White translucent background with radius 10 behind the recommended-goods area.
        binding.recommendGoodsBg.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.white_halt_transparent_b2),
            10
        )
    }

    //统计快速筛选点击事件
    private fun onQuickFilterSensor() {
        // With no quick filter selected no event is sent.
        if (mQuickFilterOneAdapter.selectedItem == null) {
            return
        }
        // Any failure while building the properties is printed and the event is dropped.
        try {
            val params = JSONObject()
            params.put(
                "entrance_id",
                entranceId
            )
            params.put(
                "fall_activity_name",
                activityLandingNameConfig
            )
            // The config id is sent under two keys, activity_page_id and fall_activity_id.
            params.put(
                "activity_page_id",
                mConfig?.id
            )
            params.put(
                "fall_activity_id",
                mConfig?.id
            )
            params.put("Filter_name", mQuickFilterOneAdapter.selectedItem?.name)
            // Position is sent 1-based, so index 0 becomes "1"; a negative index leaves the key
            // out.
            val position = mQuickFilterOneAdapter.selectedIndex
            if (position >= 0) {
                params.put("Filter_position", "${position + 1}")
            }
            // Names are joined with "、": categories A and B become "A、B"; a null name contributes
            // an empty string and a null list puts null.
            params.put("category", mQuickFilterOneAdapter.selectedItem?.categoryList?.let {
                it.joinToString("、") { c -> c.name ?: "" }
            })
            params.put("brand", mQuickFilterOneAdapter.selectedItem?.brandList?.let {
                it.joinToString("、") { b -> b.name ?: "" }
            })
            params.put("model", mQuickFilterOneAdapter.selectedItem?.modelList?.let {
                it.joinToString("、") { m -> m.name ?: "" }
            })
            SensorsUtils.trackEventWithProperties(
                "B2B_APP_SecondActivityPage_QuickFilter_Click",
                params
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the recommended-goods group for a null or empty list; otherwise builds a new adapter
     * each call, replacing any earlier one.
     */
    private fun initRecommendGoodsList(list: List<RecommendGoodsData>?) {
        binding.apply {
            if (list == null || list.isEmpty()) {
                groupRecommendGoods.visibility = View.GONE
            } else {
                groupRecommendGoods.visibility = View.VISIBLE

                rvRecommendGoods.adapter = RecommendGoodsAdapter().apply {
                    setGoods(list)
                    // Every click is tracked first; a goods item with no price only shows a
                    // sold-out toast, otherwise its list page opens with id falling back to 0 and
                    // landing page to -1.
                    setOnItemClick { position, goods ->
                        ActivityTracker.tracker.trackRecommendGoodsClick(
                            position,
                            goods.brandName ?: "",
                            goods.modelName ?: "",
                            goods.price?.toString() ?: "0",
                            "${mConfig?.activityLandingName}",
                            "${mConfig?.id}")

                        if (goods.price == null) {
                            ToastUtils.showCenterToast("商品已售罄，火速备货中")
                        } else {
                            RecommendGoodsListAct.startActivity(
                                this@FixedPriceGoodsListAct,
                                goods.id ?: 0,
                                goods.landingPageId ?: -1,
                                entranceId,
                                BuyWay.RECOMMENDATION_THIRD.code,
                                goods.modelId,
                                goods.modelName,
                                getDetailFrom(),
                                getAreaInfoObj()?.toString(),
                                goods.categoryId,
                                activityLandingNameConfig,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first two entries are used; a third or later entry is ignored. A null or empty list
     * hides both entrance groups.
     */
    private fun initRecommendEntrance(list: List<RecommendLandingConfig>?) {
        if (list == null || list.isEmpty()) {
            binding.groupEntrance1.visibility = View.GONE
            binding.groupEntrance2.visibility = View.GONE
        } else {
            binding.groupEntrance1.visibility = View.VISIBLE
            val entrance1 = list[0]
            // Title size starts at 14 for the two-entrance layout and is raised to 16 below when
            // there is no second entrance.
            binding.tvEntranceTitle1.setTextSize(14f)
            binding.tvEntranceTitle1.text = entrance1.firstTitle
            binding.tvEntranceDesc1.text = entrance1.secondTitle
            Glide.with(this)
                .load(entrance1.theCoverImageUrl)
                .into(binding.btnEntrance1)
            binding.btnEntrance1.setOnClickListener {
                val merchandiseNum = entrance1.merchandiseNum
                // A null or zero merchandise count shows a restocking toast instead of opening the
                // list.
                if (merchandiseNum != null && merchandiseNum >= 1L) {
                    // The entrance id for tracking comes from the sensor-params extra;
                    // getParamsFromPage returns null when that extra or key is missing.
                    ActivityTracker.tracker.trackRecommendActivityClick(
                        getParamsFromPage("mainpage_entrance_id")?.toInt(),
                        "${entrance1.firstTitle}",
                        "${mConfig?.activityLandingName}",
                        "${mConfig?.id}"
                    )
                    RecommendFixedPriceListAct.startActivity(
                        this,
                        entrance1.id ?: 0,
                        entrance1.landingPageId ?: -1,
                        entranceId,
                        BuyWay.FIXED_PRICE_THIRD.code,
                        getDetailFrom(),
                        getAreaInfoObj()?.toString(),
                    )
                } else {
                    ToastUtils.showCenterToast("火速备货中，刷新试试～")
                }
            }
            // getOrNull keeps a one-item list from throwing here.
            val entrance2 = list.getOrNull(1)
            if (entrance2 != null) {
                binding.groupEntrance2.visibility = View.VISIBLE
                binding.tvEntranceTitle2.text = entrance2.firstTitle
                binding.tvEntranceDesc2.text = entrance2.secondTitle
                Glide.with(this)
                    .load(entrance2.theCoverImageUrl)
                    .into(binding.btnEntrance2)
                binding.btnEntrance2.setOnClickListener {
                    val merchandiseNum = entrance2.merchandiseNum
                    if (merchandiseNum != null && merchandiseNum >= 1L) {
                        ActivityTracker.tracker.trackRecommendActivityClick(
                            getParamsFromPage("mainpage_entrance_id")?.toInt(),
                            "${entrance2.firstTitle}",
                            "${mConfig?.activityLandingName}",
                            "${mConfig?.id}"
                        )
                        RecommendFixedPriceListAct.startActivity(
                            this,
                            entrance2.id ?: 0,
                            entrance2.landingPageId
                                ?: -1,
                            entranceId,
                            BuyWay.FIXED_PRICE_THIRD.code,
                            getDetailFrom(),
                            getAreaInfoObj()?.toString(),
                        )
                    } else {
                        ToastUtils.showCenterToast("火速备货中，刷新试试～")
                    }
                }
            } else {
                binding.tvEntranceTitle1.setTextSize(16f)
                binding.groupEntrance2.visibility = View.GONE
            }
        }
    }

    /**
     * 根据商品推荐和入口推荐的数量调整顶部背景图的宽高比
     */
    private fun initBannerHeight(goodsCount: Int, entranceCount: Int) {
        // In a ConstraintLayout, "H,375:n" computes the height from the width: at 375 wide the
        // height is 200 with no recommendations, 276 with only entrances, 400 with only goods and
        // 468 with both.
        val topBg = binding.ivTopBg
        val lp = binding.ivTopBg.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = if (goodsCount <= 0 && entranceCount <= 0) {
            "H,375:200"
        } else if (goodsCount <= 0) {
            "H,375:276"
        } else if (entranceCount <= 0) {
            "H,375:400"
        } else {
            "H,375:468"
        }
        // Reassigning layoutParams applies the new ratio; callers also call requestLayout
        // afterwards.
        topBg.layoutParams = lp
    }

    /**
     * Builds a fresh JSON each call from the sensor-params extra plus the landing name and page
     * id. Returns null when no config is loaded yet, the extra is blank or it fails to parse.
     */
    private fun getAreaInfoObj(): JSONObject? {
        val c = mConfig ?: return null
        return try {
            val areaInfoStr = intent.getStringExtra(KEY_PARAMS_INFO_FOR_SENSOR)

            if (TextUtil.isBlankOrNullString(areaInfoStr)) {
                return null
            }

            val jsonObject = JSONObject(areaInfoStr)
            jsonObject.put("fall_activity_name", c.activityLandingName)
            jsonObject.put(
                "activity_page_id",
                c.id.toString()
            )
            jsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the string value for key from the sensor-params extra, or null when the extra is
     * absent; a missing key makes getString throw, which is caught and also gives null.
     */
    private fun getParamsFromPage(key: String): String? {
        try {
            val areaInfoStr = intent.getStringExtra(KEY_PARAMS_INFO_FOR_SENSOR)
            if (areaInfoStr != null) {
                return JSONObject(areaInfoStr).getString(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Runs when the quick-filter selection changes: popups close, every panel state resets, and
     * the type list is refetched so the new quick-filter id takes effect.
     */
    private fun updateParamsButtonStatus() {
        binding.paramsView.dismissAllPops()
        resetParamsView()

        getTypeAndLQList(landingPageId)
    }

    /**
     * Fetches the type list, levels and qualities for a landing page. The quick-filter id counts
     * as 0 when there is none and is sent only when above 0.
     */
    private fun getTypeAndLQList(landingPageId: Int) {
        ServerTimeHelper.recordRequestStart()
        lifecycleScope.launch {
            val fastFilterId = getFastFilterId() ?: 0
            val params = JSONObject().apply {
                if (fastFilterId > 0) {
                    put("fastFilterId", fastFilterId)
                }
                put("dataSource", landingPageId)
                put("sourceType", 1)
                //如果有快速筛选id，需要传,没有不需要传。
            }
            // Records the response code before the callbacks so timing sees the result even if a
            // callback fails.
            val em = RequestUtil.fetchTypeListVir(params)
            ServerTimeHelper.recordResponseCode(em.request_code)
            onTypeListCallback(em)
            // Level and quality options are replaced only for the unfiltered list; with a quick
            // filter active the previous ones stay.
            if (fastFilterId <= 0) {
                onLevelAndQCallback(em)
            }
            mMergeTagAdapter.setData(em.searchTagConfig?.lineList, false)

            // The cache holds only the unfiltered list, so onMyFrequentClick always restores the
            // full landing-page types.
            if (fastFilterId <= 0) {
                typeListForLandingPage.clear()
                typeListForLandingPage.addAll(mTypeOneAdapter.dataList)
            }
            // Scroll-enabled marks a quick-filtered type list; onMyFrequentClick checks this flag
            // before restoring the cache.
            mTypeOneAdapter.setScrollEnabled(fastFilterId > 0)

            upDateParamsViewVisibility()
        }
    }

    /**
     * Category carried in from the search page; -1 or 0 means none, and synchronizedFilterData
     * then does nothing.
     */
    override fun getCheckedCategoryId(): Int {
        return mToSearchDetailParams.categoryId
    }

    /**
     * A negative category clears the brand data without a request. Otherwise it fetches the brands
     * for this category and data source, adding the quick-filter id only when above 0.
     */
    override fun loadBrandAndModelList(
        categoryId: Int,
        dataSource: Int,
        searchVODTO: SaveFilterParams.AppHomeSearchVODTO?,
    ) {
        if (categoryId < 0) {
            binding.paramsView.modelPop.setBrandData(null)
            return
        }
        val timeStr = TimeUtil.currentTimeString()
        val params = JSONObject().apply {
            put("sourceType", 1)
            // dataSource is sent as text while categoryId stays numeric.
            put("dataSource", "$dataSource")
            put("categoryId", categoryId)
            put("timestamp", timeStr)
            val fastFilterId = getFastFilterId()
            if (fastFilterId != null && fastFilterId > 0) {
                put("fastFilterId", fastFilterId)
            }
        }
        lifecycleScope.launch {
            val data = RequestUtil.fetchScreenHome(params)
            binding.paramsView.modelPop.setBrandData(data.brandList)

            updateModelAndPropertyTeamData(searchVODTO)
            // Posting delays the search-page sync until after the panel has taken the new brand
            // data; it is skipped if the activity is finishing.
            binding.root.post {
                if (!isFinishing) {
                    synchronizedFilterData()
                }
            }
        }
    }

    /**
     * Page 1 starts a fresh list and hides the empty layout. Quick-filter taps are disabled while
     * a load runs; onResume enables them again.
     */
    override fun loadGoodsDataList(pageNum: Int, byParamsSelect: Boolean) {
        if (pageNum == 1) {
            setSlippingAdapter(true)
            binding.emptyLayout.root.visibility = View.GONE
        }
        mQuickFilterOneAdapter.setEnabled(false)
        ServerTimeHelper.recordLoadStart()
        // When the filter panel is disabled, page 1 is answered with an empty PriceDataList and no
        // request is made.
        if (pageNum == 1 && isDisableParamsView()) {
            val aa = PriceDataList(null)
            aa.pageNum = pageNum
            onGoodsDataListCallback(aa, byParamsSelect)
            return
        }
        lifecycleScope.launch {
            val params = getGoodsDataListParamsJo(pageNum)
            LogUtil.debug("BuyBaseModel", "loadGoodsDataList = $params")

            val listUrl = ApiUrls.secondLevelGoodsListUrl

            val priceDataList = RequestUtil.fetchPriceDataList(params, pageNum, listUrl)
            ServerTimeHelper.recordListCode(priceDataList.code)
            // A response that arrives after the activity starts finishing is dropped.
            if (!isFinishing) {
                onGoodsDataListCallback(priceDataList, byParamsSelect)
            }
        }
    }

    /**
     * Builds the goods request: 30 per page, sort from the sort popup, and levels and qualities
     * from the two levels of the quality popup.
     */
    private fun getGoodsDataListParamsJo(pageNum: Int): JSONObject {
        return JSONObject().apply {
            put("pageNum", pageNum)
            put("pageSize", 30)
            put("landingPageId", landingPageId)
            put("orderType", binding.paramsView.sortPop.selectedPosition)
            val lq = binding.paramsView.lqPop
            val evaluationLevelList = lq.twoLevelJson
            val qualityCodeList = lq.oneLevelJson
            put("evaluationLevelList", evaluationLevelList)
            put("finenessCodeList", qualityCodeList)
            put("sourceType", 1);
            val jsonParamsArray = mTypeTwoAdapter.selectedCategoryParams
            // Category, brand, model, attribute and spec filters are sent only when a first-level
            // type other than allData is selected or a second-level category is picked.
            if (mTypeOneAdapter.selectedHome != allData || jsonParamsArray.length() > 0) {
                val modelList = binding.paramsView.modelPop.modelIdsJson
                put("categoryIdList", jsonParamsArray)
                put("brandIdList", binding.paramsView.modelPop.toBrandIdArray())
                put("modelIdList", modelList)
                put("attributeId", binding.paramsView.propertyPop.toJsonArray())
                put("specSearchOptionIdList",
                    binding.paramsView.propertyParamsPop.getSelectedIdsJson())
            }
            // Prices from the panel are multiplied by 100, so 150 becomes 15000; a negative value
            // means unset and the key is omitted.
            val maxPrice = binding.paramsView.propertyParamsPop.highPrice
            if (maxPrice >= 0L) {
                put("maxPrice", maxPrice * 100L)
            }
            val minPrice = binding.paramsView.propertyParamsPop.lowPrice
            if (minPrice >= 0L) {
                put("minPrice", minPrice * 100L)
            }

            // A new request id is created only for page 1, so later pages of the same list send
            // the same id.
            if (pageNum == 1) {
                deviceAdapter.requestId = TextUtil.createRequestId()
            }
            put("requestId", deviceAdapter.requestId)

            val fastFilterId = getFastFilterId()
            if (fastFilterId != null && fastFilterId > 0) {
                put("fastFilterId", fastFilterId)
            }
            put("searchTagIdList", mMergeTagAdapter.allSelectedJson)
        }
    }

    override fun onResume() {
        super.onResume()
        mQuickFilterOneAdapter.setEnabled(true)
    }

    /**
     * Sends the second-level page show event each time the page stops.
     */
    override fun onStop() {
        super.onStop()
        ActivityTracker.tracker.trackSecondActivityShow()
    }

    /**
     * Clears quick-filter data, unbinds the selection helper, stops the service animation and
     * releases the top image and banner.
     */
    override fun onDestroy() {
        super.onDestroy()
        mQuickFilterOneAdapter.dataList.clear()
        mQuickFilterOneAdapter.selectionHelper.setRecyclerView(null)
        freeServiceAni()
        binding.ivTopBg.setImageDrawable(null)
        binding.ivBanner.releaseBanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * processIntentData must run first so search carry-over is in place before the config arrives.
     * Each emission ends refresh and load-more and marks no more data on the refresh layout.
     */
    override fun preparationWork() {
        processIntentData()
        vm.getFixedPriceLandingConfig().observe(this) {
            // A null config is recorded with an empty status and any other with "0000".
            ServerTimeHelper.recordConfigStatus(
                if (it == null) {
                    ""
                } else {"0000"}
            )
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setNoMoreData(true)
            // These static fields are written before the null check, so a null config clears them.
            activityLandingNameConfig = it?.activityLandingName
            landingPageIdConfig = it?.id
            mMergeTagAdapter.lineOneAdapter.sourcePage = it?.activityLandingName
            mMergeTagAdapter.lineOneAdapter.categoryId = it?.id?.toLong()
            mQuickFilterOneAdapter.setData(it?.fastFilterConfigList)
            updateQuickRvTopVisible()
            // A null config shows the ended layout and skips the rest.
            if (it == null) {
                showActivityDefault()
                return@observe
            }

            landingPageId = it.id ?: -1
            if (it.explanation.isNullOrEmpty()) {
                binding.tvAnnouncement.visibility = View.GONE
            } else {
                binding.tvAnnouncement.visibility = View.VISIBLE
                binding.tvAnnouncement.text = it.explanation
            }

            if (TextUtil.isBlankOrNullString(it.ruleExplanation)) {
                binding.imRule.visibility = View.GONE
            } else {
                binding.imRule.visibility = View.VISIBLE
                binding.imRule.setOnClickListener { _ ->
                    //跳转规则
                    toRule(it.ruleExplanation, it.explanation)
                }
            }
            // Only banner image URLs go to the banner; an empty list hides it, and the indicator
            // gets one dot per image.
            val bl = ArrayList<String>()
            it.bannerList?.forEach { bannerBean ->
                bl.add(bannerBean.image)
            }
            mConfig = it
            binding.ivBanner.visibility = if (bl.size > 0) View.VISIBLE else View.GONE
            binding.ivBanner.setImages(bl)
            binding.indicatorTop.indicatorConfig.setIndicatorSize(bl.size)
            updateIndicateTop(0)

            // Only status 1 counts as active; any other value shows the ended layout and stops
            // before the show event.
            isDisabled = it.status != 1
            if (!isDisabled) {
                initRecommendEntrance(it.recommendConfigList)
                initBannerHeight(
                    it.merchandiseRecommendConfigList?.size ?: 0,
                    it.recommendConfigList?.size ?: 0
                )
                // Forces a layout pass so the ratio set in initBannerHeight is used.
                binding.ivTopBg.requestLayout()
                initRecommendGoodsList(it.merchandiseRecommendConfigList)

                // The type list is fetched only for an active page, after landingPageId has been
                // set above.
                getTypeAndLQList(landingPageId)

            } else {
                showActivityDefault()
                return@observe
            }

            ActivityTracker.tracker.markSecondActivityShow(it.id, it.activityLandingName, it.activityNo)
            // Called again because updateIndicateTop depends on the entrance and goods groups,
            // whose visibility is only final at this point.
            updateIndicateTop(0)
        }
    }

    /**
     * Disables the filter panel whenever isDisableParamsView reports it should be.
     */
    private fun upDateParamsViewVisibility() {
        setParamsViewDisable(isDisableParamsView())
    }

    /**
     * Acts only while the type list is quick-filtered. It restores the cached full list and clears
     * the second level, or refetches when the cache is empty, then marks the list as unfiltered.
     */
    override fun onMyFrequentClick() {
        if (mTypeOneAdapter.isScrollEnabled) {
            if (typeListForLandingPage.size > 0) {
                mTypeOneAdapter.submitList(typeListForLandingPage, false)
                mTypeTwoAdapter.setData(null, false)

                updateTypeOneListVisibility()
                upDateParamsViewVisibility()
            } else {
                getTypeAndLQList(landingPageId)
            }
            mTypeOneAdapter.setScrollEnabled(false)
        }
    }

    /**
     * Resets the search carry-over so later brand loads do not apply it again.
     */
    private fun clearParamsData() {
        mToSearchDetailParams.let {
            it.categoryId = -1
            it.evaluationLevelList.clear()
            it.qualityList.clear()
            it.brandList.clear()
        }
    }

    /**
     * Closes the filter popups and the more-type popup together.
     */
    private fun pagePopDismiss() {
        binding.paramsView.dismissAllPops()
        mAuctionMoreTypePopWindow.dismiss()
    }

    /**
     * Clears both type selections to -1 and reloads the parameter list, passing category 0 when no
     * second-level item is selected.
     */
    private fun resetParamsView() {
        binding.paramsView.apply {
            resetAllStates()
            mTypeOneAdapter.setSelectedPosition(-1)
            mTypeTwoAdapter.setSelectedPosition(-1)
            updatePopTypeList(false)
            loadParamsList(
                mTypeTwoAdapter.selectedItem?.categoryId ?: 0
            )
            updatePropertyDataList()
            refreshAllButtonStatus()
        }
    }

    /**
     * 把搜索页带入的筛选条件同步到筛选面板，并刷新商品列表
     */
    fun synchronizedFilterData() {

        // Applies the search page's category, brands, models, levels and qualities to the filter
        // panel and reloads page 1. It returns early when no category came from search.
        val categoryId = getCheckedCategoryId()
        LogUtil.debug("BuyBaseModel", "synchronizedFilterData0 = $categoryId")
        if (categoryId <= 0) {
            return
        }
        //品牌型号同步
        val tempList = ArrayList<ScreenBrandForSearch.Brand>()
        binding.paramsView.modelPop.brandList.forEach {
            val tp1 = ScreenBrandForSearch.Brand()
            tempList.add(tp1)
            tp1.brand = it.brand

            tp1.brandId = it.brandId.toInt()

            it.seriesList?.forEach { tpDn ->

                val brand = ScreenBrandForSearch.Serial()

                tp1.serialList.add(brand)
                brand.seriesName = tpDn.seriesName
                brand.seriesId = tpDn.seriesId
                brand.modelList = ArrayList()
                tpDn.modelList?.forEach {
                    val db = ScreenBrandForSearch.Model()
                    brand.modelList.add(db)
                    db.model = it.model
                    db.modelId = it.modelId.toInt()
                    db.checked = it.isChecked
                    db.operationConfig = it.operationConfig
                }
            }
        }
        // The view model's result is converted back into the panel's shape with ids widened to
        // Long and passed to the model popup.
        val sj = vm.getSaveBrandModelList(tempList, mToSearchDetailParams)
        val tempList2 = ArrayList<BrandWithModel>()
        sj.forEach {
            val tp1 = BrandWithModel()
            tempList2.add(tp1)
            tp1.brand = it.brand

            tp1.brandId = it.brandId.toLong()

            tp1.mModelList = ArrayList()
            it.modelList?.forEach {

                val db = BrandWithModel.ModelBean()
                tp1.mModelList.add(db)
                db.model = it.model
                db.modelId = it.modelId.toLong()
                db.isChecked = it.checked
                db.operationConfig = it.operationConfig
            }
        }
        binding.paramsView.modelPop.filterTeamBrands(tempList2)
        binding.paramsView.modelPop.refreshVisibility()

        // These loops only write debug logs.
        mToSearchDetailParams.evaluationLevelList.forEach {
            LogUtil.debug("BuyBaseModel", "synchronizedFilterData1 = $it")
        }
        mToSearchDetailParams.qualityList.forEach {
            LogUtil.debug("BuyBaseModel", "synchronizedFilterData2 = $it")
        }

        binding.paramsView.lqPop.twoLevelSelected.forEach {
            LogUtil.debug("BuyBaseModel", "synchronizedFilterData3 = ${it.name}")
        }
        binding.paramsView.lqPop.oneLevelSelected.forEach {
            LogUtil.debug("BuyBaseModel", "synchronizedFilterData4 = ${it.name}")
        }

        // Evaluation levels go to the second level of the quality popup and quality codes to the
        // first, matching how getGoodsDataListParamsJo reads them back.
        binding.paramsView.lqPop.setTagList(mToSearchDetailParams.evaluationLevelList)
        binding.paramsView.lqPop.setSelectedIds(mToSearchDetailParams.qualityList)

        updatePropertyList()
        binding.paramsView.refreshAllButtonStatus()
        // Cleared after use so this sync runs only once for the carried-in conditions.
        clearParamsData()
        //刷新商品列表
        loadGoodsDataList(1)
    }

    /**
     * Property filtering is allowed only when exactly one model is selected; that single model id
     * is what loadDataList receives. With 0 or 2 models the property list is cleared and the
     * fourth button is disabled with a hint.
     */
    private fun updatePropertyList() {
        val categoryId = binding.paramsView.modelPop.collectModelIdsInt().let {
            if (it.size == 1) {
                it[0]
            } else {
                null
            }
        }
        binding.paramsView.refreshPropertyState()
        if (categoryId != null) {
            binding.paramsView.propertyPop.let {
                it.showHint(binding.paramsView.modelPop.collectModelNames().firstOrNull())
                // The result is applied only if the activity is not finishing.
                it.loadDataList(categoryId) {
                    if (!isFinishing) {
                        val list = it.data
                        binding.paramsView.propertyPop.setDataList(list)
                    }
                }
            }
            binding.paramsView.setFourBtEnable(true, "")
        } else {
            binding.paramsView.propertyPop.let {
                it.showHint("")
                it.setDataList(null)
            }

            binding.paramsView.setFourBtEnable(false, "请选择单个机型再筛选属性")
        }
    }

    /**
     * Banner image loader: the Glide request is sized to the view, so while the view has no width
     * or height the load waits for the next layout pass via post.
     */
    class MyImageLoader : BannerImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            val roundCorner = RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.TOP)
            //裁剪
            MultiTransformation(CenterCrop(), roundCorner)

            LogUtil.debug(
                "BuyBaseModel",
                "displayImage = ${imageView.width} - ${imageView.height}"
            )



            // A view measured at 0 in either direction defers the load; errors in either path are
            // printed and the image is left as it was.
            if (imageView.width == 0 || imageView.height == 0) {
                imageView.post {
                    try {
                        postDisplayImage(context, path, imageView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    postDisplayImage(context, path, imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun createImageView(context: Context): ImageView {
            return ImageView(context)
        }

        /**
         * Placeholder and error use the same default banner image. A custom target passes the
         * drawable through setImageMatrix instead of letting Glide set it directly.
         */
        private fun postDisplayImage(context: Context, path: Any, imageView: ImageView) {
            LogUtil.debug(
                "BuyBaseModel",
                "displayImage1 = ${imageView.width} - ${imageView.height}"
            )

            context.let {
                Glide.with(it)
                    .load(path.toString())
                    .placeholder(R.mipmap.new_home_page_banner_default_image)
                    .error(R.mipmap.new_home_page_banner_default_image)
                    .apply(
                        RequestOptions().override(
                            imageView.width,
                            imageView.height
                        )
                    )
                    .into(object : CustomTarget<Drawable>(){
                        // When Glide clears the request, the placeholder is put back on the view.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            try {
                                imageView.setImageDrawable(placeholder)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: ViewHolderCallback<in Drawable>?
                        ) {
                            LogUtil.debug(
                                "BuyBaseModel",
                                "onResourceReady = ${imageView.width} - ${imageView.height}"
                            )
                            setImageMatrix(resource, imageView)
                        }
                    })
            }
        }

        /**
         * Scales the drawable uniformly by the width ratio: a 1500 px wide image in a 750 px view
         * gets 0.5 on both axes. A view width of 0, or an intrinsic width of -1 for drawables
         * without a size, gives a ratio of 0 or less and falls back to 1.
         */
        fun setImageMatrix(drawable: Drawable, imageView: ImageView) {
            val measuredWidth = drawable.intrinsicWidth
            val measuredHeight = drawable.intrinsicHeight
            val viewWidth = imageView.width
            val viewHeight = imageView.height
            val scaleX = 1.0f * viewWidth / measuredWidth
            val scaleY = 1.0f * viewHeight / measuredHeight
            val matrix = Matrix()
            val scale = Math.max(scaleX, scaleY)
            val sx = if (scaleX <= 0f) 1.0f else scaleX
            LogUtil.debug(
                "BuyBaseModel",
                "onResourceReady = $scaleX - $scaleY - $sx - $viewWidth - $viewHeight"
            )

            matrix.setScale(sx, sx)
            matrix.postTranslate(0f, 0f);
            imageView.imageMatrix = matrix
            try {
                imageView.setImageDrawable(drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Raw jump_param extra; onRefresh uses it only when the page was opened from the home marquee
     * or float.
     */
    private var jumpParam = ""

    /**
     * Latest non-null config; banner clicks, tracking and getAreaInfoObj read it, and it stays
     * null until the first active or inactive config arrives.
     */
    private var mConfig: FixedPriceLandingConfig? = null

    /**
     * Loads the PAG animation from assets; a repeat count of 0 loops it. The service layout is
     * shown only if loading succeeds, and play is posted until after layout.
     */
    private fun initServiceIcon() {

        try {
            val pagFile = PAGFile.Load(
                assets, "service_icon.pag"
            )
            binding.serviceIm.setComposition(pagFile)
            binding.serviceIm.setRepeatCount(0)

            binding.serviceIm.setOnClickListener {
                onServiceChart()
            }

            binding.serviceLt.visibility = View.VISIBLE

            binding.serviceLt.post {
                binding.serviceIm.play()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the animation and frees its cache; failures are printed.
     */
    private fun freeServiceAni() {
        val binding = binding
        try {
            binding.serviceIm.stop()
            binding.serviceIm.freeCache()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the ended-page state: the ended layout, a disabled panel, empty type lists, hidden
     * entrance and goods groups, and the shortest 375:200 top background.
     */
    private fun showActivityDefault() {
        showActivityEndLayout()
        setParamsViewDisable(true)
        mTypeOneAdapter.submitList(null, true)
        mTypeTwoAdapter.setData(null, true)
        updateTypeOneListVisibility()
        updateTypeTwoVisible()
        initRecommendEntrance(ArrayList())
        initBannerHeight(0, 0)
        binding.ivTopBg.requestLayout()
        initRecommendGoodsList(ArrayList())
    }

    /**
     * 处理页面数据
     */
    private fun processIntentData() {
        // A missing jump param becomes "", and missing entranceId or buyWay become 0.
        val params = intent.getStringExtra(KEY_JUMP_PARAM)
        jumpParam = params ?: ""
        entranceId = intent.getIntExtra("entranceId", 0)
        buyWay = intent.getIntExtra("buyWay", 0)
        if (intent.getBooleanExtra(KEY_IS_FROM_SEARCH, false)) {
            // The search view model is taken from the application's ViewModelStore, so it is
            // shared with the search page; when it holds no params, nothing is copied.
            val searchDataVM = ViewModelProvider(
                BaseApplication.getAppContext() as BaseApplication
            ).get(SearchDataVM::class.java)
            val rootData = searchDataVM.getToSearchDetailParams() ?: return

            mToSearchDetailParams.let {
                it.categoryId = rootData.categoryId
                it.brandList.addAll(rootData.brandList)
                it.evaluationLevelList.addAll(rootData.evaluationLevelList)
                it.qualityList.addAll(rootData.qualityList)

            }
        }
    }

    /**
     * Ignored until a config has set landingPageId above 0. The click is tracked only when the
     * sensor-params JSON can be built, and popups close before the search page opens.
     */
    private fun toSearch() {
        if (landingPageId <= 0) return
        getAreaInfoObj()?.let {
            ActivityTracker.tracker.trackSearchClick(it)
        }

        SearchTracker.setCurrentSource("4活动二级页")
        pagePopDismiss()
        SearchByFixedPriceActivity.startActivity(
            this,
            landingPageId,
            intent.getIntExtra("key_intent_price_detail_from", 0),
            intent.getStringExtra(KEY_PARAMS_INFO_FOR_SENSOR),
            activityLandingNameConfig,
        )
    }

    /**
     * With 0 or 1 banner images both the indicator and the banner's top image view hide. With
     * more, the top indicator shows whenever any entrance or goods group is visible, otherwise the
     * banner's own top image view shows: 3 images and no recommendations give the image view and
     * no indicator.
     */
    private fun updateIndicateTop(position: Int) {
        binding.indicatorTop.indicatorConfig?.setCurrentPosition(position)
        val paramIs1 = (binding.indicatorTop.indicatorConfig?.indicatorSize
            ?: 0) <= 1
        if (paramIs1) {
            binding.indicatorTop.visibility = View.GONE
            binding.ivBanner.imageView?.visibility = View.GONE
        } else {
            if (binding.groupEntrance1.visibility == View.VISIBLE
                || binding.groupEntrance2.visibility == View.VISIBLE
                || binding.groupRecommendGoods.visibility == View.VISIBLE
            ) {
                binding.ivBanner.imageView?.visibility = View.GONE
                binding.indicatorTop.visibility = View.VISIBLE
            } else {
                binding.ivBanner.imageView?.visibility = View.VISIBLE
                binding.indicatorTop.visibility = View.GONE
            }
        }

        binding.indicatorTop.invalidate()
    }

    /**
     * Opens the rule article in a web view without a status bar, sending ruleExplanation as id and
     * explanation as title in the query string.
     */
    private fun toRule(content: String?, title: String?) {
        val url = ApiUrls.articleDetailsUrl
        val param = PayParamsCreator.getPublicH5Object()
        param.put("id", content)
        param.put("title", title)
        val tempUrl = url + PayParamsCreator.toQueryString(param)
        LogUtil.debug("BuyBaseModel", "toRule = $tempUrl")
        val intent = Intent(this@FixedPriceGoodsListAct, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", tempUrl)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    /**
     * Intent extra keys that startActivity writes and processIntentData and the other readers use.
     */
    companion object {
        const val KEY_IS_FROM_SEARCH = "is_from_search"
        const val KEY_JUMP_PARAM = "jump_param"
        const val KEY_IS_FROM_HOME_MARQUEE_OR_FLOAT = "is_from_home_marquee_or_float"
        const val KEY_PARAMS_INFO_FOR_SENSOR = "key_params_info"
        const val KEY_ACTIVITY_NO = "activity_no"

        /**
         * Process-wide values overwritten by every config this page loads, so the most recently
         * loaded page wins.
         */
        var activityLandingNameConfig: String? = null
        var landingPageIdConfig: Int? = null

        /**
         * A null jumpParam is stored as an empty string; the sensor-params string is later parsed
         * as JSON by getAreaInfoObj and getParamsFromPage.
         */
        fun startActivity(
            activity: Context,
            isFromHomeMarqueeOrFloat: Boolean,
            isFromSearch: Boolean,
            jumpParam: String?,
            entranceId: Int?,
            buyWay: Int?,
            fromPage: Int,
            paramsInfoForSensor: String,
        ) {
            activity.startActivity(
                Intent(activity, FixedPriceGoodsListAct::class.java).apply {
                    putExtra(KEY_IS_FROM_SEARCH, isFromSearch)
                    putExtra(KEY_JUMP_PARAM, jumpParam ?: "")
                    putExtra(KEY_IS_FROM_HOME_MARQUEE_OR_FLOAT, isFromHomeMarqueeOrFloat)
                    putExtra("entranceId", entranceId)
                    putExtra("buyWay", buyWay)

                    putExtra(
                        "key_intent_price_detail_from",
                        fromPage
                    )
                    putExtra(KEY_PARAMS_INFO_FOR_SENSOR, paramsInfoForSensor)
                }
            )
        }
    }
}
