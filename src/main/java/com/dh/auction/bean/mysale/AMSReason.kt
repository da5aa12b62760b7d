/*
 * Immutable holder for one nullable ScmOutAfterSaleOrderReason, so callers must null-check it
 * before use.
 */
package com.dh.auction.bean.mysale

data class AMSReason(
  val scmOutAfterSaleOrderReason: ScmOutAfterSaleOrderReason?
)
