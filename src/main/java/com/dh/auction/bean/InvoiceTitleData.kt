/*
 * Wraps a nullable TitleData payload as the data of a BaseBean subclass.
 */
package com.dh.auction.bean

data class InvoiceTitleData(
    val data: TitleData?
) : BaseBean()
