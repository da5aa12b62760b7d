/*
 * Response wrapping nullable change-check details, with fields inherited from BaseBean.
 */
package com.dh.auction.bean

data class ChangeCheck (
    val data: ChangeCheckData?
) : BaseBean()
