/*
 * Pairs a nullable integer express company code with its nullable name.
 */
package com.dh.auction.bean

data class LogCompanyBean(
    val expressCompany: Int?,
    val expressCompanyName: String?
)
