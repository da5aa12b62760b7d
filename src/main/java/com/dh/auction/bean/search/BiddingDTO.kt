/*
 * Immutable value holding a bidding number, name and id, all non-null.
 */
package com.dh.auction.bean.search

data class BiddingDTO(val biddingNo: Int, val biddingName: String, val id: Int)
