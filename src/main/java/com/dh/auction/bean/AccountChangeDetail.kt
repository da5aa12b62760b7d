package com.dh.auction.bean

/**
 * 账户变动详情 数据bean
 */
data class AccountChangeDetail(val data: ACItem?) : BaseBean()
