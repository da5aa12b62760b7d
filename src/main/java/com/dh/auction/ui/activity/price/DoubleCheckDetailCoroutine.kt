/*
 * Loads the price detail for a listed device and reports a buy click. It then runs the module's
 * purchase check with that detail and a wallet read from a Ref holder, and hides the progress
 * indicator.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.NewWallet
import com.dh.auction.bean.PriceDetail
import com.dh.auction.bean.home.DevicesList
import kotlin.jvm.internal.Ref
import app.util2.SensorEventReporter
internal class DoubleCheckDetailCoroutine(
    private val savedRef: Ref.ObjectRef<PriceDetail>,
    private val module: BuyModule,
    private val list: DevicesList,
    private val type: Int,
    private val walletRef: Ref.ObjectRef<NewWallet>,
    private val s: String,
    private val count: Int,
    private val price: Int,
    private val flag: Int,
    private val mode: Int,
    private val extra: Int,
) {
    suspend operator fun invoke() {
        // The result is stored before the null check, so a null fetch also overwrites the held
        // detail.
        savedRef.element = module.getDetailData(list.id, list.goodsId, type)
        val detail = savedRef.element ?: return
        SensorEventReporter.reportActivityProductBuy1Click(
            detail.data,
            list.experimentId,
            "\u5217\u8868",
            module.getDetailFromStr(),
            list.isRecommend,
            list.recommendItemInfo,
        )
        // Returns before the check, and before hiding progress, when no wallet is held yet.
        module.dealWithCheck(
            s,
            type,
            count,
            price,
            flag,
            mode,
            extra,
            detail,
            walletRef.element ?: return,
        )
        module.showProgressMain(false, module.window.decorView)
    }
}
