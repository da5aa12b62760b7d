/*
 * Creates an empty NewWallet, hands it to OrderPayViewModel.getPingAnWallet, and returns that same
 * instance afterwards.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.NewWallet
import com.dh.auction.ui.order.pay.OrderPayViewModel

class NewWalletLoader {

    suspend fun load(): NewWallet {
        val w = NewWallet()
        OrderPayViewModel.getPingAnWallet(w)
        return w
    }

}
