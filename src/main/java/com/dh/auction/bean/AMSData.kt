/*
 * One page of after-sale records with page number, total count, and an optional degradation flag
 * and tip.
 */
package com.dh.auction.bean

import com.dh.auction.bean.ams.AfterSaleInformationDTOList

import java.util.ArrayList

data class AMSData(
    val items: ArrayList<AfterSaleInformationDTOList>?,
    val pageNum: Int?,
    val total: Long?,
    val degraded: Boolean?,
    val degradeTip: String?
)
