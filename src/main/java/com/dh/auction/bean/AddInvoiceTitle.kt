/*
 * Carries a nullable AddResult payload inside a response type derived from BaseBean.
 */
package com.dh.auction.bean

data class AddInvoiceTitle(
    val data: AddResult?
) : BaseBean()
