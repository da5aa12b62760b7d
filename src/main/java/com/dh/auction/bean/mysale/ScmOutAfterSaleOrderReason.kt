/*
 * Carries the tag list that ScmOutAfterSaleInformation joins into its reason text; both the list
 * and its entries may be null.
 */
package com.dh.auction.bean.mysale

data class ScmOutAfterSaleOrderReason(
    val troubleTagList: List<String?>?
) {

}
