/*
 * One answer option, with an optional extra-input type, placeholder and maximum length.
 */
package com.dh.auction.bean

data class QItemTwo(val optionId: Int?, val content: String?,val description: String?,val extraInputType: Int?,val extraPlaceholder: String?,val extraMaxLength: Int?) {

}
