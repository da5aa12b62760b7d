/*
 * Returns getHomeMarqueeAndFloat's result unchanged; not a suspend function.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.HomeMarqueeAndFloatBean

fun RequestUtil.Companion.homeMarqueeFloatCoroutine() : HomeMarqueeAndFloatBean {
    return getHomeMarqueeAndFloat()
}
