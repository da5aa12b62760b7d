/*
 * Pairs a nullable name with a nullable mutable list of Option entries.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class OutData(
    val name: String?,
    val optionList: ArrayList<Option>?
)
