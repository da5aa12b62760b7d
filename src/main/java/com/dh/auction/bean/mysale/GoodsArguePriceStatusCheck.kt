/*
 * Holds a nullable check result with prices, id lists and a message; only deviceCode is mutable
 * and defaults to empty.
 */
package com.dh.auction.bean.mysale

data class GoodsArguePriceStatusCheck(
    val checkResult: Int?,
    val reservePrice: Long?,
    val bargainingPrice: Long?,
    val merchandiseList:List<Long>?,
    val dowmRadio:Double?,
    val ids:List<Int>?,
    val message:String?,
    var deviceCode:String = ""
)
