/*
 * Holds a bank card's id, number, bank name and signing flag, all nullable.
 */
package com.dh.auction.bean

data class  Bank(
    val bankCardId: String?,
    val bankCardNo: String?,
    val openBankName: String?,
    val agreementSigning: Boolean?,


)
