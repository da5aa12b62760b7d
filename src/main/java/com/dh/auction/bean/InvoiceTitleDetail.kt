/*
 * Wraps a nullable InvoiceTitleBean payload as the data of a BaseBean subclass.
 */
package com.dh.auction.bean

data class InvoiceTitleDetail(
    val data: InvoiceTitleBean?
) : BaseBean()
