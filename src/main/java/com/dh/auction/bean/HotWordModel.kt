/*
 * Wraps one hot search word, whose text may be null.
 */
package com.dh.auction.bean

data class HotWordModel(
    val model: String?
)
