/*
 * Response that adds a nullable WDData payload to the fields of BaseBean.
 */
package com.dh.auction.bean

data class WithdrawCheck(
    val data: WDData?
) : BaseBean()
