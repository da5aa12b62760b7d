/*
 * Adds a nullable AutoInvoiceData payload to a BaseBean.
 */
package com.dh.auction.bean

data class AutoInvoiceDetail(val data: AutoInvoiceData?): BaseBean()
