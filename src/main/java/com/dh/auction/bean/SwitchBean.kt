/*
 * Extends BaseBean with a single nullable Boolean in its data field.
 */
package com.dh.auction.bean

data class SwitchBean(
    val data: Boolean?
):BaseBean()
