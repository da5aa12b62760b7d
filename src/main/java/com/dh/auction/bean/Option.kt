/*
 * Pairs a nullable id with a non-null display name.
 */
package com.dh.auction.bean

data class Option(val id: Int?, val name: String)
