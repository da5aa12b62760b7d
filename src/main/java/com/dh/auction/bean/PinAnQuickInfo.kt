/*
 * Immutable holder for a pay account's bank card and holder details.
 */
package com.dh.auction.bean

data class PinAnQuickInfo(
    val payAccountBankCardId: String?,
    val payAccountBankNo: String?,
    val payAccountBankName: String?,
    val payAccountName: String?
)
