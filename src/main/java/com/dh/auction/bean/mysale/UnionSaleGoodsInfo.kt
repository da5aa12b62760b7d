/*
 * Holds a goods list plus four nullable counts; the list and result code stay mutable, and the
 * code starts empty.
 */
package com.dh.auction.bean.mysale

data class UnionSaleGoodsInfo(
    var data: GoodsListInfo?,
    val examineFailNum: Int?,
    val waitExamineNum: Int?,
    val waitUpdateDirectNum: Int?,
    val waitUpdateSellerNum: Int?,
    var result_code:String?=""

)
