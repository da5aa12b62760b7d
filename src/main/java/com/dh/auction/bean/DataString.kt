/*
 * Carries a single nullable string payload as a BaseBean subclass.
 */
package com.dh.auction.bean

data class DataString (
    val data: String?
) : BaseBean()
