/*
 * One question with id, title, type, a required flag and nullable options.
 */
package com.dh.auction.bean

data class QItemOne(val questionId: Int?, val title: String?, val questionType: Int?, val required: Boolean, val options: ArrayList<QItemTwo>?) {

}
