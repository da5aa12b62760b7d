package com.dh.auction.bean

import com.dh.auction.bean.home.NewHomeConfig

//会场对象
data class FixedPriceLandingConfig(
    val activityLandingName: String?,
    val landingPageId: Int?,
    val activityNo: Long?,
    val activityStatus: Int?,
    val backgroundImageId: Int?,
    val backgroundImageUrl: String?,
    val creator: String?,
    val explanation: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val modifier: String?,
    val ruleExplanation: String?,
    val rules: String?,
    val status: Int?,
    val waterfallConfig: Int?,
    val recommendConfigList: List<RecommendLandingConfig>?,
    val merchandiseRecommendConfigList: List<RecommendGoodsData>?
) {
    //专场的轮播图
    var bannerList: ArrayList<NewHomeConfig.NewBannerBean>? = null
    //快速筛选图标
    var fastFilterConfigList: ArrayList<FastSign>? = null
}
