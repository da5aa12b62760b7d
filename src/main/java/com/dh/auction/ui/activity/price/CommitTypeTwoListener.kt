/*
 * Same as the type-one listener but passes 2 to commit.onBuyCountCheck; it acts only when status
 * is 2 and ignores other statuses.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.PriceDetail

class CommitTypeTwoListener(
    private val commit: DetailOrderCommit,
    private val bean: PriceDetail.DataBean,
    private val data: PriceDetail.DataBean.ConvenientData
) :
    (Int, Int) -> Unit {

    override fun invoke(status: Int, code: Int) {
        if (status == 2) {
            commit.onBuyCountCheck(2, code, bean, data)
        }
    }

}
