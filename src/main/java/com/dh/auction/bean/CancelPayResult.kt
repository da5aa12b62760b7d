/*
 * Cancel-payment response: code and message, plus nullable cancel details.
 */
package com.dh.auction.bean

data class CancelPayResult(
    var code: String?,
    var message: String?,
    val data: CancelResultData?
)
