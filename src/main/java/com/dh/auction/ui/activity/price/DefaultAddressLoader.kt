/*
 * Suspending wrapper that returns DeviceDetailViewModelTwo.getDefaultAddress() unchanged.
 */
package com.dh.auction.ui.activity.price

import com.dh.auction.bean.AddressInfo

class DefaultAddressLoader {

    suspend fun load(): AddressInfo = DeviceDetailViewModelTwo.getDefaultAddress()

}
