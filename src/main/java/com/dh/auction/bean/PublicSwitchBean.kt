/*
 * Response bean carrying nullable switch data beside the fields it inherits from BaseBean.
 */
package com.dh.auction.bean

data class PublicSwitchBean(val data: SwitchData?) : BaseBean() {
}
