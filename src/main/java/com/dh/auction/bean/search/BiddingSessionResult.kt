/*
 * Extends BaseBean with a nullable list of search bidding session entries.
 */
package com.dh.auction.bean.search

import com.dh.auction.bean.BaseBean

data class BiddingSessionResult(val data: ArrayList<SearchBiddingSessionInfo>?) : BaseBean()
