/*
 * Wraps one nullable ScreenHomeVir value in a BaseBean subclass.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.ScreenHomeVir

data class OrderGoodsParams(
    val data: ScreenHomeVir?
) : BaseBean()
