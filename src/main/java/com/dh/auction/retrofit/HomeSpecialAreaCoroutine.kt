/*
 * Returns getHomeSpecialArea's result unchanged, which may be null; not suspend.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.HomeSpecialAreaBean

fun RequestUtil.Companion.homeSpecialAreaCoroutine() : HomeSpecialAreaBean? {
    return getHomeSpecialArea()
}
