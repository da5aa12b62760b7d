/*
 * One choice with a nullable id, name and picture URL.
 */
package com.dh.auction.bean

data class OptionData(val id: Int?, val name: String?, val pictureUrl: String?)
