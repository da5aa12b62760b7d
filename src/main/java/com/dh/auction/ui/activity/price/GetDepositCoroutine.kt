/*
 * Fetches the deposit balance, falling back to a default-constructed DepositBalance when the fetch
 * yields null.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.DepositBalance
import app.util2.DepositBalanceUtil

internal class GetDepositCoroutine {
    suspend operator fun invoke(): DepositBalance {
        return DepositBalanceUtil.fetchDepositBalance() ?: DepositBalance()
    }
}
