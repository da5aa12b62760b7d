/*
 * Stores the current bid check status in the shared UserInfo.bidPriceStatus field.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.UserInfo

suspend fun bidCheckStatusCoroutine() {
    UserInfo.bidPriceStatus = RequestOtherUtil.getBidCheckStatus()
}
