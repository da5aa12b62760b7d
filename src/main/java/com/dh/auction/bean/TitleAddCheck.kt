/*
 * Response that adds a nullable CheckData payload to the fields of BaseBean.
 */
package com.dh.auction.bean

data class TitleAddCheck(
    val data: CheckData?
) : BaseBean()
