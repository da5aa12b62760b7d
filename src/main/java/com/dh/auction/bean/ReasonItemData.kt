/*
 * Holds a group's id, its name and its option items.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class ReasonItemData(
    val firstCategoryId:Int?,
    val desc:String?,//分组中文名
    val optionItemList: ArrayList<OptionItemData>?,
)
