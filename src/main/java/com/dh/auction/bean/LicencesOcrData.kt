/*
 * Wraps nullable LicencesData as the data of a BaseBean subclass, so callers must handle a null
 * payload.
 */
package com.dh.auction.bean

data class LicencesOcrData(
  val data: LicencesData?
) : BaseBean()
