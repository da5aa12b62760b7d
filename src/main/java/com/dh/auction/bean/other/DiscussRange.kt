/*
 * Extends BaseBean with nullable minimum and maximum bargaining prices kept as strings.
 */
package com.dh.auction.bean.other

class DiscussRange(val data: RangeData?) : BaseBean() {

    data class RangeData(
        val minBargainingPrice : String?,
        val maxBargainingPrice : String?,
    )
}
