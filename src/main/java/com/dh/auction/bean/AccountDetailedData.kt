/*
 * Wraps a nullable AccountData payload in a BaseBean subclass, so missing account data arrives as
 * null.
 */
package com.dh.auction.bean

data class AccountDetailedData(
    val data: AccountData?
) : BaseBean()
