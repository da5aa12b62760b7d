/*
 * Holds a question's options and derives read-only views from their selection flags: the answer
 * text to show, and whether the user's choice differs from the detected one.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class ReasonQuestion(
    val questionId: Int?,
    val questionName: String?,
    var optionList: ArrayList<ReasonOption>?,
    var openList: Boolean?
) {

    val optionText: String?
        get() {
            optionList?.forEach {
                if (it.userSelected == true) {
                    return it.optionName
                }
            }

            // Reached only when no option has userSelected true, so a user pick always wins over
            // the detection result.
            optionList?.forEach {
                if (it.detectionInformationSelected == true) {
                    return it.optionName
                }
            }

            // Null when optionList is null or no option carries either flag.
            return null
        }

    // True when the user picked an option that the detection did not select
    @get:JvmName("getIsChangedSelected")
    val isChangedSelected: Boolean
        get() {
            optionList?.forEach {
                if (it.userSelected == true && it.detectionInformationSelected != true) {
                    return true
                }
            }
            return false
        }
}
