/*
 * Wraps price data with a page number and reports its count, or -1 when data is absent.
 */
package com.dh.auction.bean

/**
 * @describe 竞品通数据返回的bean
 */
data class PriceDataList(val data: GoodsData?) : BaseBean() {
    var pageNum: Int? = 0 //分页
    fun getExactCountRealTwo(): Int {
        return data?.exactCountReal ?: -1
    }
}
