/*
 * When TextUtil finds s empty or null, only hides the progress indicator; otherwise fetches the
 * payment result for s and passes it and s to the module.
 */
package com.dh.auction.ui.activity.price

import app.util2.TextUtil

internal class QuickPayCoroutine(
    private val s: String,
    private val module: BuyModule,
) {
    suspend operator fun invoke() {
        if (TextUtil.isEmptyOrNullString(s)) {
            module.showProgressMain(false, module.window.decorView)
        } else {
            val pingAnPayResult = module.getPingAnPayResult(s)
            module.onPingAnPayResult(pingAnPayResult, s)
        }
    }
}
