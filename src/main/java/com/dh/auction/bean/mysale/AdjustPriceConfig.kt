/*
 * Immutable holder of two nullable boolean flags and a nullable notice text; callers must
 * null-check each.
 */
package com.dh.auction.bean.mysale

data class AdjustPriceConfig(
  val reversePriceNotEmpty: Boolean?,
  val oncePriceLimit: Boolean?,
  val noticeContent: String?
)
