/*
 * Holds one invoice title record and turns its raw fields into display text. It maps the numeric
 * status to a label and formats timestamps. It builds attachment validity tips from start/end time
 * pairs and picks an attachment name from the title type, the invoice type and the current user's
 * type. That user is read from BaseApplication at call time.
 */
package com.dh.auction.bean

import com.dh.auction.base.BaseApplication
import app.util2.DateUtil
import app.util2.TextUtil

data class InvoiceTitleBean(
    val titleName: String?,
    val titleType: Int?,
    val invoiceType: Int?,
    val taxNo: String?,
    val registerAddress: String?,
    val registerPhone: String?,
    val bankName: String?,
    val bankAccount: String?,
    val generalTaxpayerFileId: Int?,
    val generalTaxpayerFileUrl: String?,
    val entrustAgentFileId: Int?,
    val entrustAgentFileUrl: String?,
    val isDefault: Boolean?,
    val id: Int?,
    val status: Int?,
    val gmtCreated: Long?,
    val effectiveStartTime: Long?,
    val effectiveEndTime: Long?,
    val disableReason: String?,
    val auditReason: String?,
    val auditTime: Long?,
    val generalTaxpayerFileEffectiveStartTime: Long?,
    val generalTaxpayerFileEffectiveEndTime: Long?,
    val entrustAgentFileEffectiveStartTime: Long?,
    val entrustAgentFileEffectiveEndTime: Long?
){

    /**
     * Status codes 1 to 5 map to fixed labels; any other value, null included, gets the fallback
     * label with the raw value appended, so null yields "其他null".
     */
    fun getStatusStr(): String {
        return if (status == 1) {
            "待审核"
        } else if (status == 2) {
            "审核驳回"
        } else if (status == 3) {
            "待生效"
        } else if (status == 4) {
            "生效中"
        } else if (status == 5) {
            "已失效"
        } else "其他$status"
    }

    /**
     * Status 1 gives an empty tip; for any other status the fixed sentence is appended whether or
     * not getAttachTip produced a date range.
     */
    fun geTentrustAttachTip():String{
        return if (status == 1) {
            ""
        } else {
            getAttachTip(entrustAgentFileEffectiveStartTime, entrustAgentFileEffectiveEndTime)+"，此附件未生效或已失效，无法使用该抬头申请开票。"
        }
    }

    /**
     * Unlike the entrust tip, an empty date range here makes the whole tip empty, so the extra
     * sentence only appears after a valid range.
     */
    fun getGeneralAttachTip():String{
        return if (status == 1) {
            ""
        } else {
            val str = getAttachTipAttach(generalTaxpayerFileEffectiveStartTime, generalTaxpayerFileEffectiveEndTime)
            if (TextUtil.isBlankOrNullString(str)) ""
            else str + "。若资质有效，您可直接申请增值税专用发票；若资质未生效或已过期，根据相关规定，仅可开具增值税普通发票。"
        }
    }

    /**
     * Null, zero or negative times render as "--"; anything else is formatted down to seconds.
     */
    fun getTimeStrPublic(time:Long?):String{
        return if (null!=time&&time>0){
            DateUtil.formatTime(time, "yyyy/MM/dd HH:mm:ss")
        }else "--"
    }

    fun getGmtCreatedStr():String{
        return getTimeStrPublic(gmtCreated)
    }


    /**
     * A range is shown only when both ends are non-null and positive and the end is strictly
     * later, so start = end = 1000 gives an empty string.
     */
    private fun getAttachTip(timeStart:Long?,timeEnd:Long?):String{
        return if (null!=timeStart&&null!=timeEnd&&timeStart>0&&timeEnd>0&&timeEnd>timeStart){
            "注意: 该附件有效期为${
                DateUtil.formatTime(
                    timeStart,
                    "yyyy/MM/dd"
                )
            }~${DateUtil.formatTime(timeEnd, "yyyy/MM/dd")}"
        }else ""
    }

    /**
     * Same range rule as getAttachTip, with a different prefix.
     */
    private fun getAttachTipAttach(timeStart:Long?,timeEnd:Long?):String{
        return if (null!=timeStart&&null!=timeEnd&&timeStart>0&&timeEnd>0&&timeEnd>timeStart){
            "资质有效期为：${
                DateUtil.formatTime(
                    timeStart,
                    "yyyy/MM/dd"
                )
            }~${DateUtil.formatTime(timeEnd, "yyyy/MM/dd")}"
        }else ""
    }

    /**
     * With no entrust file URL there is no name; otherwise only titleType 2 with invoiceType 1 or
     * 2, and titleType 1 with invoiceType 1, yield a name.
     */
    fun getAttachTwoTypeStr():String{
        if (TextUtil.isBlankOrNullString(entrustAgentFileUrl)){
            return ""
        }


        if (titleType==2&&invoiceType==2){
            //企业、专票
            return when (BaseApplication.getCurrentUser()?.type) {
                2 -> {
                    //企业
                    "企业采购委托代理协议"
                }
                else -> {
                    //个人
                    "公司授权个人采购委托书"
                }
            }
        }else if (titleType==2&&invoiceType==1){
            //企业、普票
            return when (BaseApplication.getCurrentUser()?.type) {
                2 -> {
                    //企业
                    "企业采购委托代理协议"
                }
                else -> {
                    //个人
                    "公司授权个人采购委托书"
                }
            }

        }else if (titleType==1&&invoiceType==1){
            //个人、普票
            return when (BaseApplication.getCurrentUser()?.type) {
                // A personal title for a user whose type is not 2 gets an empty name.
                2 -> {
                    //企业
                    "个人授权公司采购委托书"
                }
                else -> {
                    //个人
                    ""
                }
            }
        }


        return ""
    }

}
