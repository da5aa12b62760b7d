/*
 * Extends BaseBean with a nullable SignData payload in its data field.
 */
package com.dh.auction.bean

data class SignPath(
    val data: SignData?
) : BaseBean()
