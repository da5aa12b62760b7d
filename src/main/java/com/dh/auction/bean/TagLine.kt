/*
 * Holds a nullable name and a nullable list of TagGroup values.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class TagLine (
    val name: String?,
    val groupList: ArrayList<TagGroup>?
    )
