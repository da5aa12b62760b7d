/*
 * Pairs a nullable url with a nullable title; either may be missing.
 */
package com.dh.auction.bean

data class SignData(
    val url: String?,
    val title: String?,
)
