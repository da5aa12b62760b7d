/*
 * Response wrapper that holds AMSData under data and inherits shared fields from BaseBean.
 */
package com.dh.auction.bean

data class AMSListData(val data: AMSData?) : BaseBean()
