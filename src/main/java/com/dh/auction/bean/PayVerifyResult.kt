/*
 * Holds only a mutable code and message, both nullable and required at construction.
 */
package com.dh.auction.bean

data class PayVerifyResult(
    var code: String?,
    var message: String?,
)
