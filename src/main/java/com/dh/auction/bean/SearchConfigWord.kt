/*
 * Wraps one configured search word; its name may be null.
 */
package com.dh.auction.bean

data class SearchConfigWord(
    val name: String?
)
