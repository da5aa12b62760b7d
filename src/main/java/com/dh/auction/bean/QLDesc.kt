/*
 * Response bean carrying nullable description data beside the fields it inherits from BaseBean.
 */
package com.dh.auction.bean

data class QLDesc(val data: DescData?) : BaseBean() {
}
