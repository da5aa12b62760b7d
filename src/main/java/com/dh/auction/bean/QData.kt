/*
 * Questionnaire payload: identity type, version and a nullable list of questions.
 */
package com.dh.auction.bean

data class QData(
    val identityType: Int?,
    val version: Int?,
    val questions: ArrayList<QItemOne>?
) {

}
