/*
 * Suspending wrapper that fetches the payment result for the given order id through
 * OrderPayViewModel.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.PingAnPayResult
import com.dh.auction.ui.order.pay.OrderPayViewModel

internal class PingAnResultCoroutine(
    private val orderId: String,
) {
    suspend operator fun invoke(): PingAnPayResult {
        return OrderPayViewModel.getPingAnResult(orderId)
    }
}
