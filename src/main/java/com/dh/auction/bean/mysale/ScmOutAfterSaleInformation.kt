/*
 * Holds one after-sale record for a sale order, with every field nullable, and builds a single
 * reason string from the nested reason's tag list.
 */
package com.dh.auction.bean.mysale

data class ScmOutAfterSaleInformation(
    val oldMerchandiseId: String?,
    val saleOrderNo: String?,
    val videoFile: String?,
    val phoneImages: String?,
    val extraExplain: String?,
    val number: Int?,
    val type: Int?,
    val makeUpDifferenceAmount: Int?,
    val ossFileDeleted: Boolean?,
    val scmOutChannel: Int?,
    val refundType: Int?,
    val refundMoney: Long?,
    val scmOutAfterSaleOrderReason: ScmOutAfterSaleOrderReason?,
) {
    fun getAmsReason() : String {
        var amsReason =""
        // A null reason or a null tag list leaves the result empty.
        if (scmOutAfterSaleOrderReason != null) {
            val list = scmOutAfterSaleOrderReason.troubleTagList
            if (list != null) {
                for(content  in list) {
                    if (amsReason.isNotEmpty()) {
                        // The separator goes only between tags, so ["A", "B"] gives "A、B" with no
                        // leading or trailing mark.
                        amsReason += "、"
                    }
                    amsReason += content
                }
            }
        }
        return amsReason
    }
}
