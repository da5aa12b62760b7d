/*
 * Holds one tag record wrapping a SearchRequestBody; only title, index, topping and canPinTag can
 * change after creation, and canPinTag defaults to true.
 */
package com.dh.auction.bean.search

data class OftenBuyTag(
    val id: Int?,
    var title: String?,
    val evaluationLevels: String?,
    val appHomeSearchDTO: SearchRequestBody?,
    val entering: String?,
    var index: Int?,
    var topping: Int?,
    val modelIds: String?,
    val modelNames: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val userId: String?,
    var canPinTag: Boolean = true,//是否能被置顶
)
