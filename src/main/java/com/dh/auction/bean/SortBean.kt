/*
 * Pairs a non-null integer id with a nullable name.
 */
package com.dh.auction.bean

data class SortBean(val id: Int,
                    val name: String?)
