/*
 * Holds a single nullable string, redirectFrontUrl, as its only field.
 */
package com.dh.auction.bean

data class MseData(
  val redirectFrontUrl: String?
)
