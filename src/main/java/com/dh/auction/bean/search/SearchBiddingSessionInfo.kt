/*
 * Describes a bidding session and works out its remaining countdown from server and local clock
 * readings taken when the object is built.
 */
package com.dh.auction.bean.search

import com.dh.auction.bean.GoodsListData
import app.util2.TimeUtil

data class SearchBiddingSessionInfo(
    val biddingName: String?,
    val biddingNo: String?,
    val countdownTime: Long?,
    val countdownTimeStamp: String?,
    val index: Int?,
    val biddingDTO: GoodsListData?,
) {

    /**
     * 本地当前时间戳
     */
    private val currentLocalTimeStamp = TimeUtil.now()

    /**
     * 服务器当前时间戳
     */
    private val currentServerTimeStamp = TimeUtil.getStartTime()

    /**
     * 获取倒计时减去时间
     */
    fun getCountdownTimeReduceSpace(): Long {
        // Example: countdownTime 10000, server start 4000, 1000 ms elapsed locally gives 5000; a
        // null countdownTime gives 0.
        return if (countdownTime == null) 0
        else countdownTime - currentServerTimeStamp - getLastLocalTimeSpace()
    }

    /**
     * 获取上次到现在的时间间隔(ps:调用一次获取一次)
     */
    private fun getLastLocalTimeSpace(): Long {
        // Read again on every call, so the countdown keeps shrinking as local time passes.
        return TimeUtil.now() - currentLocalTimeStamp
    }

}
