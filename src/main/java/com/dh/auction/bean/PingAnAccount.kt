/*
 * Holds a reply's code, message and account data, and decides from them whether the user's account
 * has been opened.
 */
package com.dh.auction.bean

class PingAnAccount {
    var code: String? = null
    var data: PingAnData? = null
    var message: String? = null

    /**
     * 当前用户是否已成功开通平安账户 true已开通false未开通
     */
    fun isPingAnOpened(): Boolean {
        // Only the code "0000" with non-null data counts; any other code or missing data gives
        // false.
        return if (code == "0000" && data != null) {
            // openStatus is nullable, so a null status also gives false.
            data!!.openStatus == true
        } else {
            false
        }
    }

    data class PingAnData(
        val openStatus: Boolean?,//是否已开户
        val auctionAcctAvailBal: Double?,//买家可用余额
        val auctionCashAmt: Double?,//买家保证金金额
        val sellerAcctAvailBal: Double?,//卖家可用余额
        val sellerCashAmt: Double?,//卖家保证金金额
        val userType: Int?,//用户类型
        val isBindBankCard: Boolean?,//是否存在绑定的银行卡
        val bindTransferCard: Boolean?,//是否存在绑定的转账银行卡
        val paActivateIdentity: Int//身份信息是否激活
    ) {

    }
}
