/*
 * Pairs a title with a search request body, both fixed at construction.
 */
package com.dh.auction.bean.search

data class AddOftenBuyTagBody(
    val title: String,
    val appHomeSearchDTO: SearchRequestBody)
