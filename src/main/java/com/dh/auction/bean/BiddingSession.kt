/*
 * Response carrying a nullable list of bidding session search results.
 */
package com.dh.auction.bean

import com.dh.auction.bean.search.SearchBiddingSessionInfo

import java.util.ArrayList

data class BiddingSession(
    val data: ArrayList<SearchBiddingSessionInfo>?
) : BaseBean()
