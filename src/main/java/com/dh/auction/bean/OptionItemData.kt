/*
 * Groups a nullable list of OptionData choices under an id and a name.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class OptionItemData(val id: Int?, val name: String?, val optionList: ArrayList<OptionData>?)
