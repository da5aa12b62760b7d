/*
 * Fetches the wallet into a Ref holder, then runs the module's purchase check with it and a detail
 * read from another holder, and hides the progress indicator.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.NewWallet
import com.dh.auction.bean.PriceDetail
import kotlin.jvm.internal.Ref

internal class DoubleCheckWalletCoroutine(
    private val savedRef: Ref.ObjectRef<NewWallet>,
    private val module: BuyModule,
    private val detailRef: Ref.ObjectRef<PriceDetail>,
    private val s: String,
    private val type: Int,
    private val count: Int,
    private val price: Int,
    private val flag: Int,
    private val mode: Int,
    private val extra: Int,
) {
    suspend operator fun invoke() {
        savedRef.element = module.getNewWallet()
        // Stops without the check or hiding progress if either the held detail or the fetched
        // wallet is null.
        val detail = detailRef.element ?: return
        val wallet = savedRef.element ?: return
        module.dealWithCheck(
            s,
            type,
            count,
            price,
            flag,
            mode,
            extra,
            detail,
            wallet,
        )
        module.showProgressMain(false, module.window.decorView)
    }
}
