/*
 * Holds one search-page entrance as an immutable value, with its display texts, background image,
 * an optional list of bidding items, countdown settings and activity timing data.
 */
package com.dh.auction.bean.search

/**
 * Every property is nullable and has a default, so callers may pass any subset; unset numbers
 * default to -1 or 0L, strings to empty and the list to null.
 */
data class Entrance(
    val id: Int? = -1,
    val name: String? = "",
    val firstTitle: String? = "",
    val secondTitle: String? = "",
    val description: String? = "",
    val index: Int? = -1,
    val searchTitle: String? = "",
    val searchBackgroundImageUrl: String? = "",
    val biddingList: List<BiddingDTO?>? = null,
    val countdownTime: String? = "",
    val countdownTimeStamp: Long? = 0L,
    val countdownType: Int? = -1,
    val merchandiseCount: Int? = -1,
    val specAreaType: Int? = -1,
    val jumpParam: String? = "",
    val activityNo: Long? = -1L,
    val activityStatus: Int? = -1,
    val landingPageStatus: Int? = -1,
    val type: Int? = -1,
    val activitiesStartTimeStamp: Long? = 0L,
    val activitiesEndTimeStamp: Long? = 0L,
    val notStartShow: Int? = -1,
    val overShow: Int? = -1
)
