/*
 * Wraps a nullable ArrayList of LogCompanyBean entries in a BaseBean subclass; a null list is
 * distinct from an empty one.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class LogCompany(
  val data: ArrayList<LogCompanyBean>?
) : BaseBean()
