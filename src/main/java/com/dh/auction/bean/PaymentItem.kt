/*
 * Models one selectable payment method with visibility, enable reason, fee, banks, label and sort
 * fields, nearly all nullable. The var fields let selection, enablement and label state change in
 * place after construction, and the description getters never return null.
 */
package com.dh.auction.bean

import android.content.Context
import android.text.SpannableString
import app.util2.LogUtil

data class PaymentItem(

    val showPaymentMethod: Boolean?,
    var enablePaymentMethod: Boolean?,
    val paymentMethodUnableType: Int?,
    val paymentMethodDesc: String?,
    val paymentMethodName: String?,
    val paymentMethodType: Int?,
    val feeRate: Double?,
    val feeRateShow: String?,
    val bankInfoList: ArrayList<Bank>?,
    var isSelected: Boolean?,
    var localChangeValue: Long? = null,
    var labelEnable: Boolean?,//是否展示标签
    var labelText: String?,//标签文本
    var labelJumpEnable: Boolean?,//标签是否可点击（跳转到文本）
    var labelArticleId: String?,//标签跳转文本id
    var sortNo: Int?
) {
    /**
     * Logs the raw value first, so a null description still appears in the log as the text null.
     */
    fun getPaymentMethodDescFee(): String {
        LogUtil.debug("PaymentItem", "getPaymentMethodDescFee = $paymentMethodDesc")
        return paymentMethodDesc ?: ""
    }


    /**
     * Uses the same text as getPaymentMethodDescFee, so a null description yields an empty
     * SpannableString.
     */
    fun getPaymentMethodDescFeeBuild(context: Context): SpannableString {
        return SpannableString(getPaymentMethodDescFee())
    }
}
