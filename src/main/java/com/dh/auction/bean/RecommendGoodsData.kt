/*
 * Carries one recommended-goods record, where several values appear both as a single String field
 * and as a List field, such as companyCodeList beside companyCodes.
 */
package com.dh.auction.bean

/**
 * Every property is nullable, so each reader must handle absent values.
 */
data class RecommendGoodsData(
    val chooseType: Int?,
    val companyCodeList: String?,
    val companyCodes: List<String>?,
    val companyIdList: String?,
    val companyIds: List<Int>?,
    val creator: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val activityLandingName: String?,
    val landingPageId: Int?,
    val modelIdList: String?,
    val modelIds: List<Int>?,
    val modelImageId: Int?,
    val modelImageUrl: String?,
    val modelNameList: String?,
    val modelNames: List<String>?,
    val modifier: String?,
    val modelName: String?,
    val price: Long?,
    val brandName: String?,
    val modelId: Int?,
    val categoryId: Int?
)
