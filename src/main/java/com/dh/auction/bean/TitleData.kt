/*
 * One page of invoice titles with total count and page number, all nullable.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class TitleData(
    val items: ArrayList<InvoiceTitleBean>?,
    val total: Long?,
    val pageNum: Int?
)
