/*
 * Wraps nullable TotalData in a BaseBean subclass; the backticks leave the property name as plain
 * data.
 */
package com.dh.auction.bean

data class MergeOrderTotal(
  val `data`: TotalData?
) : BaseBean()
