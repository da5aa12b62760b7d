/*
 * Cancel outcome: a nullable status and a non-nullable failure reason.
 */
package com.dh.auction.bean

data class CancelResultData(
    val status: Int?,
    val failReason: String // 原因
)
