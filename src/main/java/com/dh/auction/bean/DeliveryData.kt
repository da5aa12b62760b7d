/*
 * Turns estimated payment and delivery timestamps into a Chinese prompt giving the payment
 * deadline and expected arrival. getShowTimeStr delegates to the private builder, which reads the
 * timestamps through payTime and ariTime (null becomes 0). It labels each timestamp by its
 * day-of-month offset from TimeUtil.getStartTime() and joins the two labels. The
 * showEstimatedDeliveryTime argument, not the property of that name, selects the wording.
 */
package com.dh.auction.bean

import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil

data class DeliveryData (
    var showEstimatedDeliveryTime: Boolean?,
    val region: String?,
    val address: String?,
    val estimatedPaymentTime:Long?,//预计付款时间(时间戳)
    val estimatedShippingTime:Long?,//预计发货时间(时间戳)
    val estimatedDeliveryTime:Long?,//预计送达时间(时间戳)
    val tipArticle: TipArticle?,
    val tipContent:String?
) {


    /**
     * tipContent is added only after a non-blank phrase, so missing timestamps give an empty
     * string even when a tip exists.
     */
    fun getShowTimeStr(showEstimatedDeliveryTime:Boolean = false, startTime: Long? = null): String {
        var payStr = getShowTimeStrPartOne(showEstimatedDeliveryTime, startTime)
        if(!TextUtil.isBlankOrNullString(payStr) && !TextUtil.isBlankOrNullString(tipContent))
            payStr += tipContent
        return payStr
    }

    /**
     * @param showEstimatedDeliveryTime : 是否显示送达时间
     * */
    private fun getShowTimeStrPartOne(showEstimatedDeliveryTime:Boolean = false, startTime: Long? = null):String{
        // The caller's startTime becomes the reference only when delivery wording is requested and
        // the value is positive; otherwise TimeUtil.getStartTime() is used.
        val tmpStartTime = if(showEstimatedDeliveryTime && startTime != null && startTime > 0) startTime else TimeUtil.getStartTime()
        try {

        // Logging sits in a try block so a formatting error cannot stop the phrase from being
        // built.
        LogUtil.debug("getShowTimeStr","getShowTimeStr  - ${startTime} -  - ${estimatedPaymentTime}= ${DateUtil.formatTime(startTime?:0, "yyyy-MM-dd HH:mm:ss")} - ${DateUtil.formatTime(estimatedPaymentTime?:0, "yyyy-MM-dd HH:mm:ss")}")
        }catch (e:Exception){e.printStackTrace()}
        // Both timestamps must be positive; a null one reads as 0 and yields the empty string.
        if (payTime > 0 && ariTime > 0) {
            val payStr =
                if (DateUtil.getDayOfMonth(payTime) == DateUtil.getDayOfMonth(TimeUtil.getStartTime())) {
                    // Same day: a deadline after the reference shows its time; a passed one moves
                    // to tomorrow only with delivery wording, otherwise the text says to pay the
                    // same day.
                    if ((estimatedPaymentTime?:0) > tmpStartTime) {
                        "${DateUtil.formatTime(payTime, "HH:mm")}前付款，"
                    } else if(showEstimatedDeliveryTime){
                        "明天${DateUtil.formatTime(payTime, "HH:mm")}前付款，"
                    }
                    else
                        "当天付款，"
                } else if (DateUtil.getDayOfMonth(payTime) - DateUtil.getDayOfMonth(TimeUtil.getStartTime()) == 1) {
                    // Offsets compare day-of-month only, so payment on the 1st seen on the 31st
                    // gives -30 and reaches the last branch.
                    if(!showEstimatedDeliveryTime)
                        "当天付款，"
                    else
                        "明天${DateUtil.formatTime(payTime, "HH:mm")}前付款，"
                } else if (DateUtil.getDayOfMonth(payTime) - DateUtil.getDayOfMonth(TimeUtil.getStartTime()) == 2) {
                    if(!showEstimatedDeliveryTime)
                        "当天付款，"
                    else
                        "后天${DateUtil.formatTime(payTime, "HH:mm")}前付款，"
                } else {
                    if(!showEstimatedDeliveryTime)
                        "当天付款，"
                    else
                        "${DateUtil.formatTime(payTime, "MM月dd日 HH:mm")}前付款，"
                }

            val ariStr =
                if (DateUtil.getDayOfMonth(ariTime) == DateUtil.getDayOfMonth(TimeUtil.getStartTime())) {
                    DateUtil.formatTime(ariTime, "HH:mm")
                } else if (DateUtil.getDayOfMonth(ariTime) - DateUtil.getDayOfMonth(TimeUtil.getStartTime()) == 1) {
                    "明天(${DateUtil.formatTime(ariTime, "MM月dd日")})"
                } else if (DateUtil.getDayOfMonth(ariTime) - DateUtil.getDayOfMonth(TimeUtil.getStartTime()) == 2) {
                    "后天(${DateUtil.formatTime(ariTime, "MM月dd日")})"
                } else if (DateUtil.getMonth(ariTime) - DateUtil.getMonth(TimeUtil.getStartTime()) == 1) {
                    // For arrival in the next month the day-of-month offset is unusable, so
                    // getDayDiff decides between tomorrow, the day after and a plain date.
                    val dayDiff = DateUtil.getDayDiff(ariTime)
                    if (dayDiff == 1L) {
                        "明天(${DateUtil.formatTime(ariTime, "MM月dd日")})"
                    } else if (dayDiff == 2L) {
                        "后天(${DateUtil.formatTime(ariTime, "MM月dd日")})"
                    } else {
                        "${DateUtil.formatTime(ariTime, "MM月dd日")}"
                    }
                }else
                    "${DateUtil.formatTime(ariTime, "MM月dd日")}"
            // For example, an 18:00 deadline today and a 20:00 arrival today give
            // 18:00前付款，预计20:00送达.
            return "${payStr}预计$ariStr" +"送达"
        } else
            return ""
    }

    /**
     * 预计送达
     */
    private val ariTime: Long get() = estimatedDeliveryTime ?: 0

    /**
     * 预计付款
     */
    private val payTime: Long get() = estimatedPaymentTime ?: 0

}
