/*
 * Holds one after-sale record with all-nullable fields, plus two helpers that read option text
 * from the nested reason list and fall back to an empty string at any missing level.
 */
package com.dh.auction.bean.mysale

import com.dh.auction.bean.ReasonItemData

data class AfterSaleInformationDTO(
    val creator: String?,
    val extraExplain: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val modifier: String?,
    val number: Int?,
    val oldMerchandiseId: String?,
    val phoneImages: String?,
    val saleOrderNo: String?,
    val type: Int?,
    val videoFile: String?,
    val afterSaleVideoDTOS: List<AfterSaleVideoDTOS>?,

    var makeUpDifferenceType: Int?,
    var makeUpDifferenceAmount: Long?,
    val scmOutAfterSaleOrderReason: AfterSaleReason? = null,
    val afterSaleInformationReasonList: ArrayList<ReasonItemData>?,
    val reasonType: Int?,
    val afterSaleType: Int?,
    val reasonFlag: Int?
) {
    /**
     * Reads the name at index in the first option group of the first reason; with three options,
     * index 2 gives the third name and index 3 gives "".
     */
    fun getOptionContentForNoReason(index: Int): String {
        return afterSaleInformationReasonList?.getOrNull(0)?.optionItemList?.getOrNull(0)?.optionList?.getOrNull(
            index
        )?.name
            ?: ""
    }

    /**
     * Here index picks the reason instead, returning the name of that reason's first option group.
     */
    fun getOptionTitleForNoReason(index: Int): String {
        return afterSaleInformationReasonList?.getOrNull(index)?.optionItemList?.getOrNull(0)?.name
            ?: ""
    }

}
