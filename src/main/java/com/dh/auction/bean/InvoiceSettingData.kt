/*
 * Invoice settings: email, auto-apply flag and invoice title flags.
 */
package com.dh.auction.bean

data class InvoiceSettingData(
    val email: String?,
    val enableAutoApplyInvoice: Boolean?,
    val hasInvoiceTitle: Boolean?,
    val hasEffectiveInvoiceTitle: Boolean?
)
