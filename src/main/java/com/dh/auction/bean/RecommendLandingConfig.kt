/*
 * Holds one recommendation landing configuration as an immutable data class; each of its 24
 * properties is nullable with no default, so every argument must be passed, even as null.
 */
package com.dh.auction.bean

/**
 * Fields named as lists are single strings, not collections.
 */
data class RecommendLandingConfig(
    val backgroundImageId: Int?,
    val backgroundImageUrl: String?,
    val chooseType: Int?,
    val companyCodeList: String?,
    val companyIdList: String?,
    val creator: String?,
    val evaluationLevels: String?,
    val firstTitle: String?,
    val forwardType: Int?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val jumpParam: String?,
    val activityLandingName: String?,
    val landingPageId: Int?,
    val maxPrice: Long?,
    val minPrice: Long?,
    val modelIdList: String?,
    val modelNameList: String?,
    val modifier: String?,
    val secondTitle: String?,
    val theCoverImageId: Int?,
    val theCoverImageUrl: String?,  //封面图片URL
    val merchandiseNum: Long?
)
