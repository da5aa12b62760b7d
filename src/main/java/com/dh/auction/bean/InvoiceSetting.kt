/*
 * Response wrapper carrying invoice settings in data, which may be null.
 */
package com.dh.auction.bean

data class InvoiceSetting(
    val data: InvoiceSettingData?
) : BaseBean()
