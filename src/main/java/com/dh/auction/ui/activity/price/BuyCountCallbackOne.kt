/*
 * Callback taking a response code and count: only code 2 forwards the count, with first argument 1
 * plus the captured bean and data, to the module's count check.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.PriceDetail

internal class BuyCountCallbackOne(
    private val module: BuyModule,
    private val bean: PriceDetail.DataBean,
    private val data: PriceDetail.DataBean.ConvenientData,
) : (Int, Int) -> Unit {
    override fun invoke(
        code: Int,
        count: Int,
    ) {
        // Only response code 2 triggers the count check
        if (code == 2) {
            module.onBuyCountCheck(1, count, bean, data)
        }
    }
}
