package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHomeVir

/**
 * Not suspend; returns getHomeTypeListStatic's result unchanged.
 */
fun RequestUtil.Companion.homeTypeListCoroutine() : ScreenHomeVir {
    return getHomeTypeListStatic()
}
