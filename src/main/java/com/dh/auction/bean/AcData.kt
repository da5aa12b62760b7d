/*
 * One page of account change items; total is non-null, and the other fields are nullable.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class AcData(
    val total: Long,
    val items: ArrayList<ACItem>?,
    val hasNextPage: Boolean?
)
