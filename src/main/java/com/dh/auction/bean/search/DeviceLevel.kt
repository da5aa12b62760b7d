/*
 * Level with a nullable grade list and a required, mutable selected set.
 */
package com.dh.auction.bean.search

data class DeviceLevel(
    val level: String?,
    val packGradeList: List<String>?,
    var selectedSet: MutableSet<String>
) {

}
