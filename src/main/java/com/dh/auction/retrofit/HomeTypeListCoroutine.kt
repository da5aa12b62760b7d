package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHomeVir

/**
 * Not suspend; returns getHomeTypeList's result unchanged.
 */
fun RequestUtil.Companion.homeTypeListCoroutine() : ScreenHomeVir {
    return getHomeTypeList()
}
