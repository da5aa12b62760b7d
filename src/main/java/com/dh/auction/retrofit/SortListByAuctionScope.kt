/*
 * Passes the data source string unchanged to RequestUtil.getSortListByDataSource.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.SortBean

fun sortListByAuctionScope(dataSource: String): ArrayList<SortBean> {
    return RequestUtil.getSortListByDataSource(dataSource)
}
