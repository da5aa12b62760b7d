/*
 * Holds one page of auction lot listing results with paging info.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.DevicesList
import com.dh.auction.bean.total.DeviceListBean

/**
 * 拍品列表 的 数据 Data
 */
data class GoodsData(
    val items: List<DevicesList>?,
    val total: Long?,
    val hasNextPage: Boolean?,
    val exactCount: Int?,
    val extData: DeviceListBean.ExtData?
) {
    /**
     * Yields -1 when exactCount is null.
     */
    val exactCountReal: Int
        get() = exactCount ?: -1
}
