/*
 * Carries automatic invoice settings together with one invoice title's details; every property is
 * nullable, so readers must handle absent values.
 */
package com.dh.auction.bean

data class AutoInvoiceData(
    val email: String?,
    val enableAutoApplyInvoice: Boolean?,
    val effectiveTitleCount: Long?,
    val invoiceTitle: InvoiceTitleBean?,
    val id: Long?,
    val titleName: String?,
    val titleType: Int?,
    val taxNo: String?,
    val registerAddress: String?,
    val registerPhone: String?,
    val bankName: String?,
    val bankAccount: String?,
    val generalTaxpayerFileUrl: String?,
    val entrustAgentFileUrl: String?
)
