/*
 * Serializable pair of a merchandise id and a time value.
 */
package com.dh.auction.bean.video

import java.io.Serializable

data class VideoPoints(
    val merchandiseId:Long,
    val time:Long
): Serializable
