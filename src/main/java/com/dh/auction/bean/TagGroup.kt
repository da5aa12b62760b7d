/*
 * Names a group of search tags; both the name and the list may be null.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.ScreenHomeVir

data class TagGroup(
    val name: String?,
    val searchTagList: ArrayList<ScreenHomeVir.ParamsTAG>?
)
