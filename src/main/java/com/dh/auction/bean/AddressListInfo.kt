package com.dh.auction.bean

/**
 * The address list reply (getAddrUrl) as RequestUtil parses it whole: code, message and the
 * buyer's addresses in data.
 */
data class AddressListInfo(
    val code: String?,
    val message: String?,
    val data: ArrayList<AddressInfo>?,
)
