/*
 * Groups a list of reason questions under one classification.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class ReasonQuestionClassify(
    val classifyId: Int?,
    val classifyName: String?,
    var questionList: ArrayList<ReasonQuestion>?
)
