package com.dh.auction.bean

/**
 * Every field is nullable, so an absent amount arrives as null, never as zero.
 */
data class AccountData(
    val ownerId : String?,
    val accountType : Int?, //账户类别
    val balance : Long?, //账户金额
    val availableAmount : Long?,//		账户可用金额
    val frozenAmount : Long?,//		账户冻结金额
    val status : Int?//		账户状态
)
