/*
 * Returns the result of RequestUtil.getSortList directly, taking no arguments.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.SortBean

fun sortListByOnePriceScope(): ArrayList<SortBean> {
    return RequestUtil.getSortList()
}
