/*
 * Holds a nullable, mutable ArrayList of search words whose contents can change.
 */
package com.dh.auction.bean

data class SearchConfigWordData(
    val items: ArrayList<SearchConfigWord>?
)
