/*
 * Wraps a nullable AcData payload in a response type that extends BaseBean.
 */
package com.dh.auction.bean

data class AccountChangeList(
    val data: AcData?
) : BaseBean()
