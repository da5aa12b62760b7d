/*
 * Account change record with every field nullable; two computed properties turn the numeric codes
 * into display labels.
 */
package com.dh.auction.bean

data class ACItem(
    val detailNo: String?,
    val accountType: Int?,//账户类型
    val bizType: Int?,// 业务类型，1-充值，2-提现预冻结，3-提现，4-同售服务费扣费，5-同售服务费退回
    val changeAmount: Long?,
    val afterBalanceAmount: Long?,//执行交易后的余额
    val afterAvailableAmount: Long?,//执行交易后的可提现余额
    val afterFrozenAmount: Long?,//执行交易后的冻结金额
    val gmtCreated: Long?,
    val showInfo: String?,
    val externalStatus: Int?,//外部状态：1-待处理，2-处理中，3-成功，4-失败，5-取消
) {
    /**
     * Null or any code outside 1..5 gives an empty label.
     */
    val bizTypeStr
        get() = when (bizType) {
            1 -> "充值"
            2 -> "提现预冻结"
            3 -> "提现"
            4 -> "同售服务费扣费"
            5 -> "同售服务费退回"
            else -> ""
        }
    /**
     * Null or unknown status gives "--" rather than an empty label, unlike bizTypeStr.
     */
    val externalStatusStr
        get() = when (externalStatus) {
            1 -> "待处理"
            2 -> "处理中"
            3 -> "成功"
            4 -> "失败"
            5 -> "取消"
            else -> "--"
        }
}
