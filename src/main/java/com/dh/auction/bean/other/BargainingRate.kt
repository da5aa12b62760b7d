/*
 * Extends BaseBean with nullable data holding two rate strings, both possibly null.
 */
package com.dh.auction.bean.other

class BargainingRate(val data: BargainingData?) : BaseBean() {

    data class BargainingData(
        val successRate : String?,
        val successRateText : String?
    )
}
