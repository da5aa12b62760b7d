/*
 * Holds a numeric result type and a reason string, and either of them may be null.
 */
package com.dh.auction.bean

data class AddResult(
    val resultType: Int?,
    val reason: String?,
)
