/*
 * Wraps nullable MseData as the data of a BaseBean subclass.
 */
package com.dh.auction.bean

data class MsePayResult(
  val data: MseData?
) : BaseBean()
